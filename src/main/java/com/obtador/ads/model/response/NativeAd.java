/*
 * Describes a native ad (title, description, optional video, images) and turns a JSON array of
 * image objects into ImageInfo entries; AdResponse fills the public fields.
 */
package com.obtador.ads.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告描述类
 */
public final class NativeAd implements Serializable {

    public String title;
    public String description;
    public VideoAd video;
    public ArrayList<ImageInfo> images;

    /**
     * A null array gives null. Each element is reparsed from its text. A JSONException ends the
     * loop but keeps the images already added. Missing keys give 0 or an empty string.
     */
    public static ArrayList<ImageInfo> parseImages(JSONArray array) {
        if (array == null) return null;

        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        try {
            ImageInfo imageInfo;
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject imageObj = new JSONObject(array.get(i).toString());
                imageInfo = new ImageInfo();
                imageInfo.index = imageObj.optInt("sn");
                imageInfo.imageUrl = imageObj.optString("imageurl");
                imageInfo.width = imageObj.optInt("w");
                imageInfo.height = imageObj.optInt("h");
                imageInfoList.add(imageInfo);
            }
        } catch (JSONException e) {
        }

        return imageInfoList;
    }

}
