/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which calls its maker's servers:
 * only the members this app calls, answering from Android's LocationManager.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
