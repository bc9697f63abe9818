/*
 * Sends one "imp" or "click" record of an ad. The record is cached first and its file removed once
 * the upload succeeds, so a failed send stays in the cache for the next init.
 */
package com.zalmelia.insight.report;

import android.content.Context;

import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.zalmelia.insight.cache.TrackCache;

import org.json.JSONObject;

public class TrackReporter {
    static final String URL = "https://config.tracker.example/ggza";

    public static void report(Context context, TrackerInfo info, String type) {
        if (context == null || info == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("type", type);
            record.put("time", System.currentTimeMillis());
            record.put("app", context.getPackageName());
            record.put("adUnitId", info.getAdUnitId());
            record.put("adUnitName", info.getAdUnitName());
            record.put("networkId", info.getNetworkId());
            record.put("networkAdUnitId", info.getNetworkAdUnitId());
            record.put("adType", info.getAdType());
            record.put("ecpm", (double) info.geteCPM());
            String content = record.toString();
            LogUtil.d("TrackReporter", "report " + content);
            TrackCache.CachedTrack track = TrackCache.get(context).save(content);
            TrackUploader.upload(URL, content, new UploadCallback(context, track));
        } catch (Exception e) {
            LogUtil.d("TrackReporter", "report failed: " + e);
        }
    }
}
