package com.obtador.ads.core.interaction;

import java.util.ArrayList;

/**
 * The trackers and click action of a video ad, added to the response's own.
 */
public class AdInteraction {
    public ArrayList<String> impressionTrackers = new ArrayList<>();
    public ArrayList<String> clickTrackers = new ArrayList<>();
    public int clickAction;
}
