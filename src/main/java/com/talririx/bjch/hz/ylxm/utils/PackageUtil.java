package com.talririx.bjch.hz.ylxm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talririx.bjch.hz.ylxm.R;

/**
 * 地图导航: hands a destination over to the Gaode (AMap) or Baidu map app for route planning, if
 * that app is installed; otherwise the user is told to install it. The coordinates are the
 * GCJ-02 ones the app gets from AMap and the backend.
 */
public class PackageUtil {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Whether the app with this package name is installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens Gaode's route planning from here to (latitude, longitude), named address.
     */
    public static void goGaodeMap(Context context, double latitude, double longitude, String address) {
        if (!isInstalled(context, GAODE_PACKAGE)) {
            SysToast.showShort(R.string.package_no_gaode_map);
            return;
        }
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + latitude
                + "&dlon=" + longitude
                + "&dname=" + Uri.encode(address == null ? "" : address)
                + "&dev=0&t=0");
        open(context, uri, GAODE_PACKAGE, R.string.package_no_gaode_map);
    }

    /**
     * Opens Baidu's driving directions from here to (latitude, longitude), named address.
     */
    public static void goBaiduMap(Context context, double latitude, double longitude, String address) {
        if (!isInstalled(context, BAIDU_PACKAGE)) {
            SysToast.showShort(R.string.package_no_baidu_map);
            return;
        }
        String destination = "latlng:" + latitude + "," + longitude
                + "|name:" + (address == null ? "" : address);
        Uri uri = Uri.parse("baidumap://map/direction?destination=" + Uri.encode(destination, ":,|")
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName()));
        open(context, uri, BAIDU_PACKAGE, R.string.package_no_baidu_map);
    }

    private static void open(Context context, Uri uri, String packageName, int notInstalledRes) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Installed but too old to know the URI.
            SysToast.showShort(notInstalledRes);
        }
    }
}
