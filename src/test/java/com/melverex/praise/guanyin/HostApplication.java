/*
 * Application Robolectric runs for the tests. Right after its base context is attached, and before
 * its onCreate, AppHost resets the process-wide state for the new test.
 */
package com.melverex.praise.guanyin;

import android.content.Context;

/**
 * The app as Robolectric hosts it (robolectric.properties): MyOpenAds in a process that starts
 * afresh for each test.
 */
public class HostApplication extends MyOpenAds {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppHost.newProcess(this);
    }
}
