/*
 * Maps the one-letter unit codes used by the cap and pace settings to display labels, falling back
 * to "Unknown" for any other code.
 */
package com.tornerel.ads.core.internal.frequency.limit;

public class TimeUnitNames {

    /**
     * @param type m: minute, h: hour, d: day
     * @return describe
     */
    public static String toLabel(String type) {
        if (type.equals("m")) {
            return "Min";
        } else if (type.equals("h")) {
            return "Hour";
        } else if (type.equals("d")) {
            return "Day";
        }
        return "Unknown";
    }
}
