/*
 * Turns one ad object from the server's JSON into an AdResponse that the banner views read.
 * parseResponse copies the flat fields and hands each nested section (banner, video, native, app,
 * deep link) to a helper. Each helper returns null when its section is absent, so any of these
 * references may be null. createWithKeyValue builds a bare instance that carries only a key and
 * value pair, with every other field at its initial value.
 */
package com.obtador.ads.model.response.ad;

import com.obtador.ads.util.JsonUtils;
import com.obtador.ads.model.response.AppInfo;
import com.obtador.ads.model.response.BannerInfo;
import com.obtador.ads.model.response.DeepLinkInfo;
import com.obtador.ads.model.response.NativeAd;
import com.obtador.ads.model.response.VideoAd;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 广告数据描述,服务器返回的原始数据处理后
 */
public final class AdResponse implements Serializable {

    private String source;
    private float price;
    public String iconUrl;
    public String landingUrl;
    public String callToAction;
    private String iconTitle;
    private String sourceLogo;
    /**
     * These initializers give instances from createWithKeyValue empty lists; parseResponse
     * replaces both with whatever JsonUtils.parseStringList returns.
     */
    public ArrayList<String> impressionTrackers = new ArrayList<>();
    public ArrayList<String> clickTrackers = new ArrayList<>();
    public int clickAction;
    public String adId;
    public String key;
    public String value;
    public String extraText;
    public String extraUrl;
    private VideoAd video;
    public BannerInfo banner;
    public NativeAd nativeAd;
    public AppInfo appInfo;
    public DeepLinkInfo deepLink;
    public long loadTime;
    public long expireTime;

    private AdResponse() {}

    /**
     * data must not be null, since every read goes through it. Absent values fall back to
     * optString's empty string, optInt's 0 and optDouble's NaN. So a missing price is stored as
     * NaN and a missing clickaction as 0. key, value, extraText, extraUrl, loadTime and expireTime
     * are not set here.
     */
    public static AdResponse parseResponse(JSONObject data) {
        AdResponse adResponse = new AdResponse();

        adResponse.banner = parseBannerInfo(data.optJSONObject("banner"));
        adResponse.video = VideoAd.parseVideo(data.optJSONObject("video"));
        adResponse.nativeAd = parseNativeAd(data.optJSONObject("native"));
        adResponse.adId = data.optString("adid");
        adResponse.price = (float) data.optDouble("price");
        adResponse.appInfo = parseAppInfo(data.optJSONObject("app"));
        adResponse.impressionTrackers = JsonUtils.parseStringList(data.optJSONArray("imptacker"));
        adResponse.clickTrackers = JsonUtils.parseStringList(data.optJSONArray("clicktracker"));
        adResponse.clickAction = data.optInt("clickaction");
        adResponse.landingUrl = data.optString("landing");
        adResponse.callToAction = data.optString("cta");
        adResponse.iconTitle = data.optString("icontitle");
        adResponse.iconUrl = data.optString("iconurl");
        adResponse.source = data.optString("source");
        adResponse.sourceLogo = data.optString("sourcelogo");
        adResponse.deepLink = parseDeepLink(data.optJSONObject("deeplink"));

        return adResponse;
    }

    /**
     * Null when the banner key is missing or not an object. Width and height default to 0 when
     * absent; ImageBannerAdView converts them from dp for its container.
     */
    private static BannerInfo parseBannerInfo(JSONObject bannerObj) {
        if (bannerObj == null) return null;

        BannerInfo banner = new BannerInfo();
        banner.imageUrl = bannerObj.optString("imageurl");
        banner.html = bannerObj.optString("html");
        banner.width = bannerObj.optInt("w");
        banner.height = bannerObj.optInt("h");
        return banner;
    }

    /**
     * The native section can hold its own video, parsed by the same VideoAd.parseVideo as the
     * top-level one. Its images go through NativeAd.parseImages.
     */
    private static NativeAd parseNativeAd(JSONObject nativeObj) {
        if (nativeObj == null) return null;

        NativeAd nativeAd = new NativeAd();
        nativeAd.title = nativeObj.optString("title");
        nativeAd.description = nativeObj.optString("desc");
        nativeAd.video = VideoAd.parseVideo(nativeObj.optJSONObject("video"));
        nativeAd.images =
                NativeAd.parseImages(nativeObj.optJSONArray("images"));
        return nativeAd;
    }

    /**
     * Score is read as a double and narrowed to float, so a missing score is NaN. The five dn_
     * arrays each become a separate list.
     */
    private static AppInfo parseAppInfo(JSONObject appObj) {
        if (appObj == null) return null;

        AppInfo appInfo = new AppInfo();
        appInfo.name = appObj.optString("name");
        appInfo.bundle = appObj.optString("bundle");
        appInfo.version = appObj.optString("ver");
        appInfo.downloadNum = appObj.optInt("downloadnum");
        appInfo.score = (float) appObj.optDouble("score");
        appInfo.comments = appObj.optInt("comments");
        appInfo.dnStart = JsonUtils.parseStringList(appObj.optJSONArray("dn_start"));
        appInfo.dnSucc = JsonUtils.parseStringList(appObj.optJSONArray("dn_succ"));
        appInfo.dnInstStart = JsonUtils.parseStringList(appObj.optJSONArray("dn_inst_start"));
        appInfo.dnInstSucc = JsonUtils.parseStringList(appObj.optJSONArray("dn_inst_succ"));
        appInfo.dnActive = JsonUtils.parseStringList(appObj.optJSONArray("dn_active"));
        return appInfo;
    }

    /**
     * Returns null when no deep link object is present; the link and the three dp_ tracker lists
     * are read independently.
     */
    private static DeepLinkInfo parseDeepLink(JSONObject deepLinkObj) {
        if (deepLinkObj == null) return null;

        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.link = deepLinkObj.optString("link");
        deepLinkInfo.dpStart = JsonUtils.parseStringList(deepLinkObj.optJSONArray("dp_start"));
        deepLinkInfo.dpSucc = JsonUtils.parseStringList(deepLinkObj.optJSONArray("dp_succ"));
        deepLinkInfo.dpFail = JsonUtils.parseStringList(deepLinkObj.optJSONArray("dp_fail"));
        return deepLinkInfo;
    }

    public VideoAd getVideo() {
        return video;
    }

    /**
     * Skips JSON parsing entirely: only key and value are assigned, so banner, nativeAd, video and
     * the other sections stay null.
     */
    public static AdResponse createWithKeyValue(String key, String value) {
        AdResponse response = new AdResponse();
        response.key = key;
        response.value = value;
        return response;
    }

}
