/*
 * One broadcast receiver class covers eight behaviours, chosen by the kind number, and each casts
 * the untyped target to the type it needs. Most kinds forward straight to the target. Kind 3 fans
 * an intent out to locally registered receivers, and kind 7 classifies the active network into a
 * small number for a NetworkTypeObserver. Kind 2 and any unknown kind post a task to the target's
 * handler. The two constructors differ only in argument order.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.worker.NetworkTypeCallback;
import app.worker.TaskRunnable;
import app.worker.HandlerTarget;
import app.worker.DeviceInfo;
import app.worker.NetworkTypeObserver;
import app.worker.EventDispatcher;
import app.worker.StateUpdater;

public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public EventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean present = false;
        int i = 0;
        // Starts at 1 and keeps that value when there is no active network or it is not connected.
        int networkType = 1;
        // Every case except 7 returns inside the switch, so only kind 7 reaches the network code
        // below.
        switch (this.kind) {
            case 0:
                ((NightModeController) this.target).update();
                return;
            case 1:
                // A null intent is ignored here rather than handed to the processor.
                if (intent != null) {
                    ((intents.IntentProcessor) this.target).process(intent);
                    return;
                }
                return;
            case 2:
            default:
                ((HandlerTarget) this.target).handler.post(new TaskRunnable(15, (HandlerTarget) this.target));
                return;
            case 3:
                broadcast.LocalBroadcastRegistry registry = (broadcast.LocalBroadcastRegistry) this.target;
                // Matching receivers are collected while the registry's lock is held. Each is then
                // called with the same context and intent, in the map's iteration order, still
                // inside the lock.
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) registry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    while (i < size) {
                        ((BroadcastReceiver) arrayList.get(i)).onReceive(context, intent);
                        i++;
                    }
                }
                return;
            case 4:
                // USER_PRESENT sets the flag true, SCREEN_OFF sets it false, and any other action
                // returns without touching it.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    present = true;
                } else if (!"android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    return;
                }
                ((device.ScreenState) this.target).userPresent = present;
                return;
            case 5:
                ((EventDispatcher) this.target).dispatch();
                return;
            case 6:
                StateUpdater updater = (StateUpdater) this.target;
                int sharedState = StateUpdater.sharedState;
                updater.update(3);
                return;
            case 7:
                break;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // A missing connectivity service gives 0, as does a SecurityException thrown while reading
        // the active network.
        if (connectivityManager == null) {
            networkType = 0;
        } else {
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    int type = networkInfo.getType();
                    // Types 0, 4 and 5 are classified by subtype. For example, subtype 13 gives 5,
                    // subtype 2 gives 3, subtype 18 gives 2, and an unlisted subtype such as 16
                    // gives 6.
                    if (type == 0 || type == 4 || type == 5) {
                        int subtype = networkInfo.getSubtype();
                        if (subtype == 13) {
                            networkType = 5;
                        } else if (subtype != 20) {
                            switch (subtype) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        } else {
                            // Subtype 20 gives 9 from SDK 29 upward and 0 below it.
                            networkType = DeviceInfo.sdkInt >= 29 ? 9 : 0;
                        }
                    } else if (type == 1) {
                        // Type 1 gives 2, the same value that subtype 18 yields.
                        networkType = 2;
                    } else if (type == 6) {
                        networkType = 5;
                    } else if (type == 9) {
                        networkType = 7;
                    } else {
                        // Any connected type not matched above gives 8.
                        networkType = 8;
                    }
                }
            } catch (SecurityException e) {
                networkType = 0;
            }
        }
        // A result of 5 on SDK 31 or later is the only case routed through the telephony callback;
        // every other result goes straight to the observer.
        if (DeviceInfo.sdkInt < 31 || networkType != 5) {
            NetworkTypeObserver.updateNetworkType(networkType, (NetworkTypeObserver) this.target);
            return;
        }
        // On API 31+ type 5 is refined through a telephony callback
        NetworkTypeObserver observer = (NetworkTypeObserver) this.target;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            NetworkTypeCallback callback = new NetworkTypeCallback(observer);
            // The callback is registered on the main executor and unregistered right after. Any
            // RuntimeException on the way, such as a SecurityException or a null manager, falls
            // back to reporting 5 directly.
            telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
            telephonyManager.unregisterTelephonyCallback(callback);
            return;
        } catch (RuntimeException e) {
            NetworkTypeObserver.updateNetworkType(5, observer);
        }
    }
}
