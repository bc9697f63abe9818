/*
 * What an ad shows: texts, advertiser, package and click URL, as far as the network tells them.
 */
package com.tornerel.ads.core.api.tracker.contentinfo;

import android.support.annotation.NonNull;

/**
 * Any field may be null. The wrapper types on isApp and contentType let a missing value be told
 * apart from false or 0.
 */
public class AdContentInfo {
    private final String title;
    private final String subTitle;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final String pkgName;
    /**
     * Null when the network did not say whether the ad promotes an app.
     */
    private final Boolean isApp;
    private final Integer contentType;
    /**
     * Kept only as a string; nothing here opens or checks it.
     */
    private final String clickUrl;

    public AdContentInfo(String title, String subTitle, String body, String callToAction, String advertiser,
                         String pkgName, Boolean isApp, Integer contentType, String clickUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.pkgName = pkgName;
        this.isApp = isApp;
        this.contentType = contentType;
        this.clickUrl = clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Returns the Boolean as stored, so unboxing the result directly throws when it is null.
     */
    public Boolean getIsApp() {
        return isApp;
    }

    /**
     * Returns the Integer as stored; a null result must be checked before it is unboxed.
     */
    public Integer getContentType() {
        return contentType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the word null, and callToAction and pkgName appear under the
        // shorter keys cta and pkg.
        return "AdContentInfo{title=" + title + ", subTitle=" + subTitle + ", body=" + body + ", cta=" + callToAction
                + ", advertiser=" + advertiser + ", pkg=" + pkgName + ", isApp=" + isApp + ", contentType="
                + contentType + ", clickUrl=" + clickUrl + "}";
    }
}
