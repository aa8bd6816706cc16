/*
 * Process-wide singleton that, once init has run, holds the application Context, the external
 * storage root path and the UMENG_CHANNEL meta value. getInstance returns null until init is
 * called.
 */
package com.talririx.bjch.hz.ylxm.base;

import android.content.Context;
import android.os.Environment;

/**
 * 类说明 全局上下文
 */
public class DimidiateCore {
    /**
     * 友盟渠道
     */
    public static String UMENG_CHANNEL;

    public final String mExternalCacheDir
            = Environment.getExternalStorageDirectory().getPath();

    private final Context mContext;

    private static DimidiateCore instance;
    public static void init(Context c) {
        // Only the first init creates the instance; later calls change nothing, even when they
        // pass another Context.
        if (instance == null) {
            instance = new DimidiateCore(c);
        }
    }
    public static DimidiateCore getInstance() {
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    private DimidiateCore(Context c) {
        mContext = c.getApplicationContext();
        UMENG_CHANNEL = Utils.getMetaString(c, "UMENG_CHANNEL");
    }

    public String getCacheDir() {
        return mExternalCacheDir;
    }
}
