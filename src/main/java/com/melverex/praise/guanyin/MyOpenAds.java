/*
 * Application class that sets up the ads settings manager, tracks the most recently started
 * activity and shows an app-open ad when the process comes to the foreground. onCreate registers
 * itself for activity callbacks, runs or joins the ads initialization, then observes the process
 * lifecycle and creates the AppOpenAdManager. onActivityStarted records currentActivity.
 * onMoveToForeground is called on ON_START through MyOpenAds_LifecycleAdapter and hands that
 * activity to the manager.
 */
package com.melverex.praise.guanyin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.AdLog;

import callbacks.SimpleCallback;

import pray.AdsInitListener;
import app.pray.ui.AppOpenAdManager;

import ads.RequestSettings;

import adcore.AdConfig;
import adcore.AdExecutors;
import adcore.AdapterCallback;
import adcore.InitFlags;

import mobileads.AdsSettingsManager;
import mobileads.ClientSettings;
import mobileads.InitCallback;
import mobileads.InitRunnable;
import mobileads.RequestConfigParcel;

public class MyOpenAds extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public Activity currentActivity;
    public AppOpenAdManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize Google AdMob
        registerActivityLifecycleCallbacks(this);

        AdsInitListener initListener = new AdsInitListener();

        AdsSettingsManager settingsManager = AdsSettingsManager.getInstance();
        boolean startInitialization = false;
        // Under the listener lock there are three cases. If an init is in progress, the listener
        // is only queued. If init has finished, notifyInitialized is called without queuing it.
        // Otherwise this call marks init as started, queues the listener and becomes the one that
        // runs the setup below.
        synchronized(settingsManager.listenerLock) {
            if (settingsManager.initializing) {
                settingsManager.listeners.add(initListener);
            } else if (settingsManager.initialized) {
                settingsManager.notifyInitialized();
            } else {
                settingsManager.initializing = true;
                settingsManager.listeners.add(initListener);
                startInitialization = true;
            }
        }
        // The settings lock is taken only after the listener lock is released
        if (startInitialization) {
            // The whole setup runs while holding settingsLock, so other code locking it waits
            // until the service, callbacks and init path are set.
            synchronized(settingsManager.settingsLock) {
                try {
                    settingsManager.connectService(this);
                    settingsManager.service.setInitCallback(new InitCallback(settingsManager));
                    settingsManager.service.setAdapterCallback(new AdapterCallback());
                    RequestSettings requestConfiguration = settingsManager.requestSettings;
                    // The request configuration is sent to the service only when at least one tag
                    // differs from -1; a RemoteException here is logged as a warning and setup
                    // goes on.
                    if (requestConfiguration.primaryTag != -1 || requestConfiguration.secondaryTag != -1) {
                        try {
                            settingsManager.service.setRequestConfiguration(new RequestConfigParcel(requestConfiguration));
                        }
                        catch (RemoteException e) {
                            AdLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                }
                catch (RemoteException e2) {
                    // A failure while connecting or setting callbacks is logged, yet
                    // AdConfig.initialize and the thread choice below still run.
                    AdLog.error("MobileAdsSettingManager initialization failed", e2);
                }

                AdConfig.initialize(this);
                // Both async branches also need the client flag under AdConfig.initThreadFlag, and
                // bgThreadInit is checked before bgExecutorInit. If neither pair holds, init runs
                // synchronously on this thread while still inside settingsLock.
                if ((Boolean) InitFlags.bgThreadInit.value() && (Boolean) ClientSettings.instance.flags.get(AdConfig.initThreadFlag)) {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.background.execute(new InitRunnable(settingsManager, this, 0));
                }
                else if ((Boolean) InitFlags.bgExecutorInit.value() && (Boolean) ClientSettings.instance.flags.get(AdConfig.initThreadFlag)) {
                    AdExecutors.secondary.execute(new InitRunnable(settingsManager, this, 1));
                }
                else {
                    AdLog.info("Initializing on calling thread");
                    settingsManager.initializeOnCurrentThread(this);
                }
            }
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenManager = new AppOpenAdManager(this);
    }

    // ActivityLifecycleCallback methods
    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public final void onActivityStarted(Activity activity) {
        // While the manager reports an ad showing, a newly started activity does not replace
        // currentActivity.
        if (!appOpenManager.showing)
            currentActivity = activity;
    }
    @Override public final void onActivityResumed(Activity activity) {  }
    @Override public final void onActivityPaused(Activity activity) {  }
    @Override public final void onActivityStopped(Activity activity) {  }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {  }
    @Override public final void onActivityDestroyed(Activity activity) {  }

    /**
     * Runs on the process ON_START. currentActivity is null until some activity has started, and
     * it is passed to the manager as is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad when the app moves to foreground.
        appOpenManager.showAd(currentActivity, new SimpleCallback(0));
    }
}
