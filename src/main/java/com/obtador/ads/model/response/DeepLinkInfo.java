/*
 * Serializable deep link with tracker URL lists for its start, success and failure.
 */
package com.obtador.ads.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public final class DeepLinkInfo implements Serializable {
    public String link;
    public ArrayList<String> dpStart;
    public ArrayList<String> dpSucc;
    public ArrayList<String> dpFail;
}
