/*
 * Wraps registering, unregistering and sending broadcasts. A null argument makes a method return
 * without acting, and the global register method logs a warning when it does. The global calls go
 * through Context and catch any RuntimeException, logging only its class name. The local calls go
 * through LocalBroadcastManager, which delivers only inside this process, and are not wrapped in
 * try.
 */
package com.huawei.hicloud.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.log.Logger;

/**
 * Registers and unregisters broadcast receivers without letting a failure reach the caller.
 */
public class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    public static void safeRegisterBroadcast(@Nullable Context context, @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter) {
        // With a null permission any sender can reach the receiver, and with a null handler it
        // runs on the main thread.
        safeRegisterBroadcast(context, receiver, filter, null, null);
    }

    /**
     * Registers the receiver; only senders holding the permission reach it when one is given.
     */
    public static void safeRegisterBroadcast(@Nullable Context context, @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter, @Nullable String permission, @Nullable Handler handler) {
        if (context == null || receiver == null || filter == null) {
            Logger.w(TAG, "safeRegisterBroadcast: null argument");
            return;
        }
        try {
            // The exported flag lets broadcasts from other apps be delivered, limited only by the
            // permission when one is given.
            context.registerReceiver(receiver, filter, permission, handler, Context.RECEIVER_EXPORTED);
        } catch (RuntimeException e) {
            // Only the exception's class name is logged, not its message.
            Logger.e(TAG, "safeRegisterBroadcast failed: " + e.getClass().getSimpleName());
        }
    }

    public static void safeUnregisterBroadcast(@Nullable Context context, @Nullable BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it makes a second unregister harmless.
            context.unregisterReceiver(receiver);
        } catch (RuntimeException e) {
            Logger.e(TAG, "safeUnregisterBroadcast failed: " + e.getClass().getSimpleName());
        }
    }

    public static void registerLocalReceiver(@Nullable Context context, @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return;
        }
        // Unlike the global register, this call is not wrapped in try, so a failure reaches the
        // caller.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(@Nullable Context context, @Nullable BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Sends the intent, with the action given, to the receivers of this process.
     */
    public static void sendLocalBroadcast(@Nullable Context context, @Nullable String action, @Nullable Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // A null action keeps whatever action the intent already has; a given action overwrites it
        // on the caller's intent.
        if (action != null) {
            intent.setAction(action);
        }
        // Delivery is queued to the main thread rather than run inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
