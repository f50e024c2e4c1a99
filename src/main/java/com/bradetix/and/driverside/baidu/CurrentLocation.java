/*
 * Keeps one process-wide latest position and time in static fields, shared by all code that reads
 * or writes them.
 */
package com.bradetix.and.driverside.baidu;

public class CurrentLocation {
    public static double latitude;

    public static double longitude;

    public static long locTime;
}
