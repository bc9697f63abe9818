/*
 * Serializable data of an advertised app, with its store figures and the tracker URL lists for
 * each download and install step.
 */
package com.obtador.ads.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public final class AppInfo implements Serializable {
    public String name;
    public String bundle;
    public String version;
    public int downloadNum;
    public float score;
    public int comments;
    public ArrayList<String> dnStart;
    public ArrayList<String> dnSucc;
    public ArrayList<String> dnInstStart;
    public ArrayList<String> dnInstSucc;
    public ArrayList<String> dnActive;
}
