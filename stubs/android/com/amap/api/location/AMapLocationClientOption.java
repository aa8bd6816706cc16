/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which calls its maker's servers:
 * only the members this app calls, answering from Android's LocationManager.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private long interval = 2000;

    /** Android's LocationManager picks its own provider; the mode is not used. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
