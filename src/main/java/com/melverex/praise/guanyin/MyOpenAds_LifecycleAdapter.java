/*
 * Lifecycle adapter that forwards the process ON_START event to MyOpenAds.onMoveToForeground. It
 * ignores other events and any on-any dispatch. When a CallRegistry is given, bit 1 of its
 * "onMoveToForeground" entry makes the call happen once per registry.
 */
package com.melverex.praise.guanyin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

import support.CallRegistry;

public class MyOpenAds_LifecycleAdapter implements GeneratedAdapter {
  public final MyOpenAds mReceiver;

  public MyOpenAds_LifecycleAdapter(MyOpenAds paramMyOpenAds) {
    this.mReceiver = paramMyOpenAds;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    // The lifecycle's own logger is not passed on; null turns the once-only check off.
    callMethods(event, onAny, null);
  }

  public final void callMethods(Lifecycle.Event paramEvent, boolean paramBoolean, CallRegistry logger) {
    boolean hasLogger = logger != null;
    if (paramBoolean) {
      return;
    }
    if (paramEvent == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // call onMoveToForeground only once per logger
        Integer calls = (Integer) ((Map) logger.entries).get("onMoveToForeground");
        int mask;
        if (calls != null) {
          mask = calls;
        } else {
          mask = 0;
        }
        // For example, an absent entry reads as 0, is stored as 1 and the call proceeds; a later
        // ON_START with the same registry sees bit 1 set and returns.
        boolean wasCalled = (mask & 1) != 0;
        ((Map) logger.entries).put("onMoveToForeground", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      this.mReceiver.onMoveToForeground();
    }
  }
}
