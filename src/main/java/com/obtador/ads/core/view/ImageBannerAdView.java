/*
 * Builds an image ad: a sized FrameLayout holding an ImageView filled from a URL on a background
 * thread, plus a small text label in the bottom-start corner. After assembling the view it reports
 * the ad as loaded and registers impression tracking on the container. It also makes the whole
 * container clickable to report clicks and open the landing target.
 */
package com.obtador.ads.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.ads.core.ImpressionListener;
import com.obtador.ads.core.InteractionChecker;
import com.obtador.ads.core.click.AdLandingHandler;
import com.obtador.ads.util.DisplayUtils;
import com.obtador.ads.util.ImageLoader;
import com.obtador.ads.model.response.ad.AdResponse;

/**
 * 图片广告界面
 */
public final class ImageBannerAdView extends BaseAdView {
    private InteractionChecker interactionChecker;
    private FrameLayout container;

    public ImageBannerAdView(Context context, AdResponse adResponse) {
        super(context, adResponse);
    }

    @Override
    public final View createView(final String imageUrl) {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Size comes from the banner's w and h when a banner exists, otherwise from the first
        // native image. With neither, the container wraps its content. Both values are treated as
        // dp and converted to pixels through dpToPx.
        if (adResponse.banner != null) {
            containerParams.width = DisplayUtils.dpToPx(context, adResponse.banner.width);
            containerParams.height = DisplayUtils.dpToPx(context, adResponse.banner.height);
        } else if (adResponse.nativeAd != null) {
            containerParams.width = DisplayUtils.dpToPx(context, adResponse.nativeAd.images.get(0).width);
            containerParams.height = DisplayUtils.dpToPx(context, adResponse.nativeAd.images.get(0).height);
        }
        container.setLayoutParams(containerParams);

        final ImageView imageView = new ImageView(context);
        // The download runs on a new thread, and post hands the bitmap back to the ImageView's UI
        // thread, since views may only be changed there. As a result, onAdLoaded below fires
        // before the image has arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.loadBitmap(imageUrl);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
        containerParams.gravity = Gravity.CENTER;
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvLabel = new TextView(context);
        tvLabel.setText("广告");
        tvLabel.setTextSize(8f);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.START | Gravity.BOTTOM;
        container.addView(tvLabel, labelParams);

        if (adListener != null) {
            adListener.onAdLoaded();
        }

        if (interactionChecker == null) {
            interactionChecker = new InteractionChecker(context);
        }
        // Impressions are reported only when the container becomes visible and a listener is set.
        interactionChecker.registerForImpression(container, new ImpressionListener() {
            @Override
            public void onImpression(boolean isVisible) {
                if (isVisible && adListener != null) {
                    adListener.onAdShown();
                    reportImpressions(adResponse.impressionTrackers);
                }
            }

            @Override
            public void onHide() {
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the web banner, click trackers are sent and the landing target is opened
                // even without a listener; only the callback depends on it.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                reportClicks(adResponse.clickTrackers);
                AdLandingHandler.openLanding(context, adResponse);
            }
        });

        return container;
    }

}
