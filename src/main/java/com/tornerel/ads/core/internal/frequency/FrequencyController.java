/*
 * Counts the impressions of each line item and tells whether its cap or its pace blocks it now.
 */
package com.tornerel.ads.core.internal.frequency;

import com.tornerel.ads.core.internal.config.model.LineItem;
import com.tornerel.ads.core.internal.frequency.limit.ImpressionCap;
import com.tornerel.ads.core.internal.frequency.limit.ImpressionPace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequencyController {
    private static final FrequencyController INSTANCE = new FrequencyController();
    /**
     * Impression times in epoch milliseconds, keyed by line item name; entries are only ever added
     * and last for the life of the process.
     */
    private final Map<String, List<Long>> impressions = new HashMap<>();

    public static FrequencyController getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the loader when an adapter reports shown. All three methods are synchronized
     * because they share the map.
     */
    public synchronized void onImpression(LineItem lineItem) {
        List<Long> times = impressions.get(lineItem.getName());
        if (times == null) {
            times = new ArrayList<>();
            impressions.put(lineItem.getName(), times);
        }
        times.add(System.currentTimeMillis());
    }

    public synchronized boolean isOverImpressionCap(LineItem lineItem) {
        ImpressionCap cap = lineItem.getImpressionCap();
        if (cap == null || !cap.getEnabled()) {
            return false;
        }
        // Window length by cap type: 60,000 ms for minute, 3,600,000 for hour, 86,400,000 for day,
        // and 0 for any other type.
        long window = cap.isMinuteType() ? 60 * 1000L : cap.isHourType() ? 60 * 60 * 1000L
                : cap.isDayType() ? 24 * 60 * 60 * 1000L : 0;
        long since = System.currentTimeMillis() - window;
        int count = 0;
        List<Long> times = impressions.get(lineItem.getName());
        if (times != null) {
            for (long time : times) {
                // Counts only times strictly newer than the window start; a cap of 3 per hour with
                // impressions 10, 30 and 50 minutes ago counts 3 and blocks.
                if (time > since) {
                    count++;
                }
            }
        }
        // A cap count of 0 or less blocks even when there are no impressions.
        return count >= cap.getCount();
    }

    public synchronized boolean isInImpressionPace(LineItem lineItem) {
        ImpressionPace pace = lineItem.getImpressionPace();
        List<Long> times = impressions.get(lineItem.getName());
        if (pace == null || !pace.getEnabled() || times == null || times.isEmpty()) {
            return false;
        }
        // Only the latest impression matters; with a 30,000 ms pace and the last impression 20,000
        // ms ago, this returns true.
        return System.currentTimeMillis() - times.get(times.size() - 1) < pace.getIntervalMillis();
    }
}
