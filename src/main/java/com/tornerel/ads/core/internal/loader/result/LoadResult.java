/*
 * Outcome of creating a line item's adapter: either an error or an adapter.
 */
package com.tornerel.ads.core.internal.loader.result;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.internal.adapter.AdAdapter;

public class LoadResult<T extends AdAdapter> {
    public AdError error;
    public T adapter;
}
