package com.talririx.bjch.hz.ylxm.base;

import android.app.Application;

/**
 * The app's Application: sets up the global context that SysToast shows through.
 */
public class DimidiateApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DimidiateCore.init(this);
    }
}
