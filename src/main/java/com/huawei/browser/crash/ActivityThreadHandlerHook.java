/*
 * Installs a Handler.Callback on the main ActivityThread handler through reflection, so each
 * message that handler dispatches is logged first, including the lifecycle request when the
 * payload is a ClientTransaction. init is the entry point. It calls hookHandlerCallback, catches
 * any failure so the app keeps running, and warns when installing takes longer than
 * SLOW_CALLBACK_MS. The installed callback delegates to inspectMessage, which always returns
 * false, so the handler still processes every message itself after it is logged.
 */
package com.huawei.browser.crash;

import android.app.servertransaction.ClientTransaction;
import android.os.Handler;
import android.os.Message;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ActivityThreadHandlerHook {
    private static final String TAG = "ReflectActivityThreadHandlerLogger";
    private static final ActivityThreadHandlerHook INSTANCE = new ActivityThreadHandlerHook();
    // Record lifecycle performance more than 10 millisecond
    private static final int SLOW_CALLBACK_MS = 10;

    private ActivityThreadHandlerHook() {
    }

    static ActivityThreadHandlerHook getInstance() {
        return INSTANCE;
    }

    /**
     * Gets the ActivityThread object from its static currentActivityThread method, reads its mH
     * handler, then overwrites that handler's mCallback field. Any reflection failure propagates
     * to init, which catches it.
     */
    private void hookHandlerCallback() throws Throwable {
        // -21 signals that unsealing hidden API access failed
        if (ReflectionCompat.getUnsealResult() == -21) {
            Logger.errorLog(TAG, "Reflection.unseal failed");
            return;
        }

        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
        final Object currentActivityThread = currentActivityThreadMethod.invoke(null);
        Field field = activityThreadClass.getDeclaredField("mH");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(currentActivityThread);
        Field callbackField = Handler.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        // Handler.dispatchMessage asks mCallback first and skips handleMessage only when the
        // callback returns true, so returning false leaves normal dispatch in place.
        callbackField.set(handler, (Handler.Callback) msg -> {
            return inspectMessage(msg);
        });
    }
    private static boolean inspectMessage(Message msg) {
        if (msg == null) {
            Logger.errorLog(TAG, "msg is null");
            return false;
        }
        long begin = System.currentTimeMillis();
        // When the cast gives a non-null ClientTransaction, its mLifecycleStateRequest is read
        // reflectively and logged. Otherwise only msg.what is logged.
        ClientTransaction clientTransaction = ClassCastUtils.cast(msg.obj, ClientTransaction.class);
        if (clientTransaction != null) {
            try {
                Field field = ClientTransaction.class.getDeclaredField("mLifecycleStateRequest");
                field.setAccessible(true);
                Object obj = field.get(msg.obj);
                Logger.infoLog(TAG, "clientTransaction: true,  msg what: " + msg.what + " ,mLifecycleStateRequest: " + obj);
            } catch (NoSuchFieldException e) {
                Logger.infoLog(TAG, "NoSuchFieldException " + e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.infoLog(TAG, "IllegalAccessException " + e.getMessage());
            } catch (Throwable e) { // Prevent the App from dying in case of exceptions
                Logger.infoLog(TAG, "Throwable " + e.getMessage());
            }
        } else {
            Logger.infoLog(TAG, "clientTransaction: false, msg what: " + msg.what);
        }

        long end = System.currentTimeMillis();
        // Times only the logging above. For example, begin 1000 and end 1012 give 12, which is
        // over 10, so a warning is logged.
        if (end - begin > SLOW_CALLBACK_MS) {
            Logger.warnLog(TAG, "callback took time  " + (end - begin));
        }
        // Always returns false, so the callback never claims the message.
        return false;
    }

    public void init() {
        Logger.infoLog(TAG, "init");
        long begin = System.currentTimeMillis();
        try {
            hookHandlerCallback();
        } catch (Throwable e) {
            Logger.errorLog(TAG, "init error  " + e.getMessage());
            return;
        }
        long end = System.currentTimeMillis();
        if (end - begin > SLOW_CALLBACK_MS) {
            Logger.warnLog(TAG, "init operation took time  " + (end - begin));
        }
    }
}
