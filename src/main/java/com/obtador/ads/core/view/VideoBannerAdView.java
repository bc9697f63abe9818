/*
 * Builds a video ad view from an AdInteraction created for the response, using a NathMediaView
 * bound to that response. The media view's own click handling and click tracking flags are turned
 * off. This class's click listener merges the response's and the interaction's click trackers,
 * reports them, and picks landing, deep link or landing-page handling by clickAction. Impressions
 * are reported the same way, with merged impression trackers.
 */
package com.obtador.ads.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obtador.ads.NathAdError;
import com.obtador.ads.NathRewardedAds;
import com.obtador.ads.NathRewardedVideoAdListener;
import com.obtador.ads.core.ImpressionListener;
import com.obtador.ads.core.InteractionChecker;
import com.obtador.ads.core.click.AdClickHandler;
import com.obtador.ads.core.click.AdLandingHandler;
import com.obtador.ads.core.interaction.AdInteraction;
import com.obtador.ads.core.interaction.AdInteractionFactory;
import com.obtador.ads.model.response.ad.AdResponse;
import com.obtador.ads.widget.NathMediaView;

import java.util.ArrayList;

/**
 * 视频广告界面
 */
public final class VideoBannerAdView extends BaseAdView {
    private final String tag = "BannerAdViewVideo";
    private NathMediaView mediaView;
    private InteractionChecker interactionChecker;

    ArrayList<String> videoImpressionTrackers;
    ArrayList<String> videoClickTrackers;

    public VideoBannerAdView(Context context, AdResponse adResponse) {
        super(context, adResponse);
    }

    @Override
    public final View createView(String html) {
        // Stays null when the factory returns no interaction; then no listener callback fires and
        // the caller gets null.
        View adView = null;
        final AdInteraction adInteraction = AdInteractionFactory.create(context, adResponse);
        if (adInteraction != null) {
            if (adListener != null) {
                adListener.onAdLoaded();
            }

            mediaView = new NathMediaView(context);
            // Of the rewarded-video callbacks, only close and click are forwarded to the banner
            // listener; the rest do nothing.
            mediaView.rewardedVideoAdListener = new NathRewardedVideoAdListener() {
                @Override
                public void onRewarded(NathRewardedAds.RewardItem rewardItem) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(NathAdError nathAdError) {

                }

                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdClosed() {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            };
            mediaView.bind(adResponse);
            // Clicks are left to the listener set below, which reports trackers and opens the
            // target itself.
            mediaView.setNeedHandleClick(false);
            mediaView.setNeedReportClickTrack(false);
            if (interactionChecker == null) {
                interactionChecker = new InteractionChecker(context);
            }
            interactionChecker.registerForImpression(mediaView, new ImpressionListener() {
                @Override
                public void onImpression(boolean isVisible) {
                    // Unlike the web and image banners, trackers are reported on a visible
                    // impression even without a listener; only onAdShown needs one.
                    if (isVisible) {
                        if (adListener != null) {
                            adListener.onAdShown();
                        }

                        // The list sent holds the response's impression trackers followed by the
                        // interaction's.
                        videoImpressionTrackers = new ArrayList<>(adResponse.impressionTrackers);
                        videoImpressionTrackers.addAll(adInteraction.impressionTrackers);
                        reportImpressions(videoImpressionTrackers);
                    }
                }

                @Override
                public void onHide() {
                }
            });

            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClickTrackers = new ArrayList<>(adResponse.clickTrackers);
                    videoClickTrackers.addAll(adInteraction.clickTrackers);

                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    reportClicks(videoClickTrackers);
                    // Value 2 prefers the landing URL and falls back to the deep link when it is
                    // empty; for example, landingUrl "" goes to handleDeepLinkClick. Value 1 opens
                    // the landing page through AdLandingHandler. Any other value only reports the
                    // click.
                    if (adInteraction.clickAction == 2) {
                        if (!TextUtils.isEmpty(adResponse.landingUrl)) {
                            AdClickHandler.handleLandingClick(context, adResponse);
                        } else {
                            AdClickHandler.handleDeepLinkClick(context, adResponse);
                        }
                    } else if (adInteraction.clickAction == 1) {
                        AdLandingHandler.openLanding(context, adResponse);
                    }
                }
            });
            adView = mediaView;
        }

        return adView;
    }

}
