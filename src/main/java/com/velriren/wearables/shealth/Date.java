/*
 * Adds the default zone's offset at that instant to its epoch millis, so 00:00 UTC under UTC+9
 * gives the millis of 09:00 UTC.
 */
package com.velriren.wearables.shealth;

import java.time.Instant;
import java.util.TimeZone;

public class Date {
    /**
     * The instant's wall-clock time in the device's time zone, as epoch milliseconds.
     */
    public static long toLocalEpochMilli(Instant instant) {
        long millis = instant.toEpochMilli();
        return millis + TimeZone.getDefault().getOffset(millis);
    }
}
