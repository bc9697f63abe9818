package com.zalmelia.insight.report;

import android.content.Context;

import com.tornerel.ads.core.api.utils.LogUtil;
import com.zalmelia.insight.cache.TrackCache;

/**
 * Ends one cached track's upload: the file goes on success and stays for a later try on failure.
 */
public class UploadCallback {
    private final Context context;
    private final TrackCache.CachedTrack track;

    public UploadCallback(Context context, TrackCache.CachedTrack track) {
        this.context = context;
        this.track = track;
    }

    public void onSuccess() {
        if (track != null) {
            LogUtil.d("Submitter", "uploaded " + track.name);
            TrackCache.get(context).delete(track);
        }
    }

    public void onFailure(String reason) {
        LogUtil.d("Submitter", "upload failed, kept " + (track == null ? null : track.name) + ": " + reason);
    }
}
