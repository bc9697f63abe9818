/*
 * Shows an HTML ad in a WebViewContainer. createView loads the markup and reports the ad as
 * loaded. It then wires impression and click callbacks that notify the listener and send the
 * response's tracking URLs.
 */
package com.obtador.ads.core.view;

import android.content.Context;
import android.view.View;

import com.obtador.ads.core.ImpressionListener;
import com.obtador.ads.core.InteractionChecker;
import com.obtador.ads.core.click.AdClickHandler;
import com.obtador.ads.core.webview.WebViewContainer;
import com.obtador.ads.model.response.ad.AdResponse;

/**
 * WebView 广告界面
 */
public final class WebBannerAdView extends BaseAdView {
    private WebViewContainer webView;
    private InteractionChecker interactionChecker;

    public WebBannerAdView(Context context, AdResponse adResponse) {
        super(context, adResponse);
    }

    @Override
    public final View createView(String html) {
        webView = new WebViewContainer(context, null);
        webView.loadHtml(html);

        if (adListener != null) {
            adListener.onAdLoaded();
        }

        // The checker is created once per view object and reused if createView runs again.
        if (interactionChecker == null) {
            interactionChecker = new InteractionChecker(context);
        }
        // Only a visible impression counts. Both onAdShown and impression reporting are skipped
        // when no listener is set, and hiding is ignored.
        interactionChecker.registerForImpression(webView, new ImpressionListener() {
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

        webView.setAdClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a listener, a click is neither handled nor reported.
                if (adListener != null) {
                    adListener.onAdClicked();
                    AdClickHandler.handleWebClick(context, adResponse);
                    reportClicks(adResponse.clickTrackers);
                }
            }
        });

        return webView;
    }

}
