/*
 * Turns a millisecond count into clock text, adding the hour field only when the duration reaches
 * a full hour.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import java.util.Locale;

public class MyUtilsMira {
    /**
     * A duration in milliseconds as text: "1:02:03" from an hour up, else "02:03".
     */
    public static String millisecondToHour(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        // Minutes within the hour: 3723000 ms gives 3723 s, 1 h, 2 min, 3 s, so "1:02:03";
        // leftover milliseconds are dropped.
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
