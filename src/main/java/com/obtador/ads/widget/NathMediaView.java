/*
 * Plays a response's video in a VideoView, reports its start and complete trackers, and tells the
 * rewarded video listener how playback goes. Unless turned off, a click on it reports the click
 * trackers and opens the landing target itself.
 */
package com.obtador.ads.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.obtador.ads.NathAdError;
import com.obtador.ads.NathRewardedAds;
import com.obtador.ads.NathRewardedVideoAdListener;
import com.obtador.ads.core.click.AdLandingHandler;
import com.obtador.ads.core.view.BaseAdView;
import com.obtador.ads.model.response.VideoAd;
import com.obtador.ads.model.response.ad.AdResponse;

/**
 * bind stores the response the click listener reads. The listener, set in the constructor, reads
 * adResponse and both flags at click time, so changing them after bind still takes effect.
 */
public class NathMediaView extends FrameLayout {
    /**
     * Optional; every callback checks it for null first, so with no listener the video still plays
     * and the complete trackers are still sent.
     */
    public NathRewardedVideoAdListener rewardedVideoAdListener;
    private final VideoView videoView;
    private AdResponse adResponse;
    /**
     * Both default to true: a click then sends the click trackers and opens the landing target.
     */
    private boolean needHandleClick = true;
    private boolean needReportClickTrack = true;

    public NathMediaView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before bind does nothing, not even the listener callback.
                if (adResponse == null) {
                    return;
                }
                // Order on click: listener, then click trackers, then landing.
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onAdClicked();
                }
                if (needReportClickTrack) {
                    BaseAdView.sendTrackers(adResponse.clickTrackers);
                }
                if (needHandleClick) {
                    AdLandingHandler.openLanding(getContext(), adResponse);
                }
            }
        });
    }

    public void bind(AdResponse response) {
        adResponse = response;
        // The top-level video wins and the native ad's video is the fallback, the same choice
        // AdInteractionFactory makes.
        VideoAd video = response.getVideo() != null ? response.getVideo()
                : response.nativeAd != null ? response.nativeAd.video : null;
        // With no video the listener gets code 1, No Video, and no player listeners are set;
        // adResponse is still stored, so clicks still work.
        if (video == null) {
            if (rewardedVideoAdListener != null) {
                rewardedVideoAdListener.onAdFailedToLoad(new NathAdError(1, "No Video"));
            }
            return;
        }
        final VideoAd videoAd = video;
        // Once prepared, the listener hears loaded and shown, playback starts, then it hears video
        // start.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onAdLoaded();
                    rewardedVideoAdListener.onAdShown();
                }
                videoView.start();
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onVideoStart();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion sends the complete trackers whether or not a listener exists, then
                // grants a fixed reward of type video and amount 1.
                BaseAdView.sendTrackers(videoAd.videoComplete);
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onVideoCompleted();
                    rewardedVideoAdListener.onRewarded(new NathRewardedAds.RewardItem("video", 1));
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A playback error is reported as a load failure, with the player's what code and
                // extra in the message: what 1 and extra 5 give code 1 and Play Error 5.
                if (rewardedVideoAdListener != null) {
                    rewardedVideoAdListener.onAdFailedToLoad(new NathAdError(what, "Play Error " + extra));
                }
                // Returning true marks the error handled, so VideoView shows no dialog and does
                // not call the completion listener.
                return true;
            }
        });
        // Setting the URI starts preparation, which later fires onPrepared; the listeners are set
        // first so none of their events is missed.
        videoView.setVideoURI(Uri.parse(videoAd.videoUrl));
    }

    public void setNeedHandleClick(boolean needHandleClick) {
        this.needHandleClick = needHandleClick;
    }

    public void setNeedReportClickTrack(boolean needReportClickTrack) {
        this.needReportClickTrack = needReportClickTrack;
    }
}
