/*
 * Maps a video JSON object to a VideoAd. It holds the video URL, VAST markup, start and end
 * images, end HTML, a duration, and one tracking URL list per playback event: start, quartiles,
 * complete, pause, resume, skip, mute, replay, close and fullscreen changes. The constructor is
 * private, so parseVideo is the only way to build one. AdResponse calls it for both a top-level
 * video and a native ad's video.
 */
package com.obtador.ads.model.response;

import com.obtador.ads.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 视频广告描述类
 */
public final class VideoAd implements Serializable {

    public String videoUrl;
    public String vastXml;
    public String preImage;
    public String endImage;
    public String endHtml;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0.
     */
    public int duration;
    public ArrayList<String> videoStart;
    public ArrayList<String> videoOneQuarter;
    public ArrayList<String> videoOneHalf;
    public ArrayList<String> videoThreeQuarter;
    public ArrayList<String> videoComplete;
    public ArrayList<String> videoPause;
    public ArrayList<String> videoResume;
    public ArrayList<String> videoSkip;
    public ArrayList<String> videoMute;
    public ArrayList<String> videoUnmute;
    public ArrayList<String> videoReplay;
    public ArrayList<String> videoClose;
    public ArrayList<String> videoFull;
    public ArrayList<String> videoExitFull;

    private VideoAd() {
    }

    /**
     * A null object gives null, so callers see no video when the key is absent. String fields use
     * optString and become an empty string, not null, when their key is missing. Each list comes
     * from JsonUtils.parseStringList on the matching array, which is passed null when that key is
     * missing or not an array.
     */
    public static VideoAd parseVideo(JSONObject videoObj) {
        if (videoObj == null) return null;

        VideoAd videoAd = new VideoAd();
        videoAd.videoUrl = videoObj.optString("videourl");
        videoAd.vastXml = videoObj.optString("vast");
        videoAd.preImage = videoObj.optString("preimage");
        videoAd.endImage = videoObj.optString("endimage");
        videoAd.endHtml = videoObj.optString("endhtml");
        videoAd.duration = videoObj.optInt("duration");
        videoAd.videoStart = JsonUtils.parseStringList(videoObj.optJSONArray("video_start"));
        videoAd.videoOneQuarter = JsonUtils.parseStringList(videoObj.optJSONArray("video_one_quarter"));
        videoAd.videoOneHalf = JsonUtils.parseStringList(videoObj.optJSONArray("video_one_half"));
        videoAd.videoThreeQuarter = JsonUtils.parseStringList(videoObj.optJSONArray("video_three_quarter"));
        videoAd.videoComplete = JsonUtils.parseStringList(videoObj.optJSONArray("video_complete"));
        videoAd.videoPause = JsonUtils.parseStringList(videoObj.optJSONArray("video_pause"));
        videoAd.videoResume = JsonUtils.parseStringList(videoObj.optJSONArray("video_resume"));
        videoAd.videoSkip = JsonUtils.parseStringList(videoObj.optJSONArray("video_skip"));
        videoAd.videoMute = JsonUtils.parseStringList(videoObj.optJSONArray("video_mute"));
        videoAd.videoUnmute = JsonUtils.parseStringList(videoObj.optJSONArray("video_unmute"));
        videoAd.videoReplay = JsonUtils.parseStringList(videoObj.optJSONArray("video_replay"));
        videoAd.videoClose = JsonUtils.parseStringList(videoObj.optJSONArray("video_close"));
        videoAd.videoFull = JsonUtils.parseStringList(videoObj.optJSONArray("video_full"));
        videoAd.videoExitFull = JsonUtils.parseStringList(videoObj.optJSONArray("video_exit_full"));

        return videoAd;
    }

}
