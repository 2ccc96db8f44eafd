/*
 * Stores the running Application in a static field during onCreate, so code without a context can
 * reach it.
 */
package com.mivorio.dev623844.app683653;

import android.app.Application;

public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MivorioApplication getInstance() {
        return instance;
    }
}
