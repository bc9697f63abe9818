package com.obtador.ads.core.click;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.ads.model.response.ad.AdResponse;

public class AdLandingHandler {
    /**
     * A deep link, when the response has one, goes first; otherwise the landing URL opens.
     */
    public static void openLanding(Context context, AdResponse adResponse) {
        if (adResponse.deepLink != null && !TextUtils.isEmpty(adResponse.deepLink.link)) {
            AdClickHandler.handleDeepLinkClick(context, adResponse);
        } else {
            AdClickHandler.handleLandingClick(context, adResponse);
        }
    }
}
