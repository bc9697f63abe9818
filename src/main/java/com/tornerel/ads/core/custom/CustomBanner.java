/*
 * The banner adapter a publisher writes for a network of its own. The loader hands it the network
 * configs and the ad unit's config; auto refresh follows the config's "autoRefresh" interval in
 * milliseconds, 0 or none turning it off.
 */
package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.internal.adapter.BannerAd;

import org.json.JSONObject;

public abstract class CustomBanner extends BannerAd {
    protected JSONObject networkConfigs;
    protected JSONObject adConfig;

    public void setNetworkConfigs(JSONObject networkConfigs) {
        this.networkConfigs = networkConfigs;
    }

    public void setAdConfig(JSONObject adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return getAutoRefreshInterval() > 0;
    }

    @Override
    public int getAutoRefreshInterval() {
        return adConfig == null ? 0 : adConfig.optInt("autoRefresh");
    }
}
