/*
 * Callbacks for a rewarded video ad, from load or load failure through playback, reward, click and
 * close.
 */
package com.obtador.ads;

public interface NathRewardedVideoAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(NathAdError nathAdError);

    void onAdShown();

    void onVideoStart();

    void onVideoCompleted();

    void onRewarded(NathRewardedAds.RewardItem rewardItem);

    void onAdClicked();

    void onAdClosed();
}
