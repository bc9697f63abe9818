/*
 * Builds a line item's adapter by reflection from its class name and initialises it; any failure
 * gives null.
 */
package com.tornerel.ads.core.internal.factory;

import android.content.Context;

import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.adapter.AdAdapter;
import com.tornerel.ads.core.internal.config.model.LineItem;

public class AdFactory {
    /**
     * Builds the adapter class the line item names; null when it can't be built.
     */
    public static AdAdapter createAdapter(Context context, LineItem lineItem) {
        try {
            // Needs an accessible no-argument constructor; an empty or unknown class name throws
            // here, and the error is logged.
            Object object = Class.forName(lineItem.getClassName()).getDeclaredConstructor().newInstance();
            // An object that is not an AdAdapter is dropped without a log entry and gives null.
            if (object instanceof AdAdapter) {
                AdAdapter adapter = (AdAdapter) object;
                adapter.init(context, lineItem);
                return adapter;
            }
        } catch (Exception e) {
            LogUtil.d("AdFactory", "Create Adapter Failed: " + e);
        }
        return null;
    }
}
