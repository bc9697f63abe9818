package com.obtador.ads.core.interaction;

import android.content.Context;

import com.obtador.ads.model.response.VideoAd;
import com.obtador.ads.model.response.ad.AdResponse;

public class AdInteractionFactory {
    /**
     * Null when the response carries no video, top-level or native; the video's start trackers
     * count as its impression trackers.
     */
    public static AdInteraction create(Context context, AdResponse adResponse) {
        VideoAd video = adResponse.getVideo();
        if (video == null && adResponse.nativeAd != null) {
            video = adResponse.nativeAd.video;
        }
        if (video == null) {
            return null;
        }
        AdInteraction interaction = new AdInteraction();
        interaction.impressionTrackers.addAll(video.videoStart);
        interaction.clickAction = adResponse.clickAction;
        return interaction;
    }
}
