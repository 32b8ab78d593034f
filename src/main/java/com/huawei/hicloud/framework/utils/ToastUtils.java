/*
 * Shows toasts from a string resource id or from text, so that at most one toast made by these
 * methods is on screen at a time. Every call other than toastMsgMultInstance goes through
 * makeToast, which cancels the toast held in the shared static field and stores a new one; the
 * caller then shows it. Rapid clicks therefore replace the message instead of queuing more toasts.
 * Calls made off the main thread are posted to the main looper, and each toast is built with the
 * current activity when one is known.
 */
package com.huawei.hicloud.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.log.Logger;

/**
 * 显示Toast，避免频繁点击导致一直显示
 */
@SuppressLint("ShowToast")
public abstract class ToastUtils {
    private static final String TAG = "ToastUtils";

    /**
     * Millisecond values that match the platform's long and short toast durations; the methods
     * here pass Toast.LENGTH_LONG and LENGTH_SHORT instead.
     */
    public static final int LONG_TOAST_TIME = 3500;

    public static final int SHORT_TOAST_TIME = 2000;

    /**
     * The one toast that makeToast replaces and cancelToast cancels. Toasts from
     * toastMsgMultInstance are never stored here, so cancelToast cannot hide them.
     */
    @Nullable
    private static Toast toast;

    /**
     * 取消Toast显示
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static Context getCurrentActivity(@NonNull Context context) {
        // An Activity context is used as is. Otherwise the BaseApplication's current activity is
        // preferred, and the given context is used when the application is not a BaseApplication
        // or has no current activity.
        if (context instanceof Activity) {
            return context;
        }

        Context currentActivity = null;
        Context pickContext = context.getApplicationContext();

        if (pickContext instanceof BaseApplication) {
            currentActivity = ((BaseApplication) pickContext).getCurrentActivity();
        }

        return currentActivity != null ? currentActivity : context;
    }

    private static void makeToast(@NonNull Context context, CharSequence text, int duration) {
        try {
            // Canceling before replacing removes the previous message at once, so repeated taps
            // show only the newest one.
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(getCurrentActivity(context), text, duration);
            toast.setText(text);
        } catch (Resources.NotFoundException resNotFound) {
            Logger.e(TAG, resNotFound.getMessage());
        }
    }

    /**
     * 显示长Toast
     *
     * @param context 上下文
     * @param res     资源文件Id
     *                R.string.xxx
     */
    public static void toastLongMsg(@NonNull final Context context, final int res) {
        // If the caller is on the main thread the toast is shown right away; otherwise the work is
        // posted to a Handler on the main looper and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, res);
        } else {
            new Handler(context.getApplicationContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastLongMsgImpl(context, res);
                }
            });
        }
    }

    private static void toastLongMsgImpl(@NonNull Context context, String res) {
        // Null or empty text returns without canceling, so any toast already on screen stays.
        if (TextUtils.isEmpty(res)) {
            return;
        }

        makeToast(context, res, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 弹出Toast
     *
     * @param context 上下文
     * @param resId   资源文件Id
     */
    public static void toastMsgMultInstance(@NonNull Context context, final int resId) {
        // Always posts, even from the main thread, and keeps the toast in a local variable, so
        // several of these can be on screen or queued at once.
        new Handler(context.getApplicationContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toastTemp = Toast.makeText(getCurrentActivity(context), resId, Toast.LENGTH_SHORT);
                    toastTemp.setText(resId);
                    toastTemp.show();
                } catch (Resources.NotFoundException resNotFound) {
                    Logger.e(TAG, resNotFound);
                }
            }
        });
    }

    /**
     * 显示短Toast
     *
     * @param context 上下文
     * @param res     资源文件Id
     *                R.string.xxx
     */
    public static void toastShortMsg(@NonNull final Context context, final int res) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, res);
        } else {
            new Handler(context.getApplicationContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastShortMsgImpl(context, res);
                }
            });
        }
    }

    private static void toastShortMsgImpl(@NonNull Context context, String res) {
        if (TextUtils.isEmpty(res)) {
            return;
        }

        makeToast(context, res, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 显示长Toast
     *
     * @param context 上下文
     * @param res     文字string
     */
    public static void toastLongMsg(@NonNull final Context context, final String res) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, res);
        } else {
            new Handler(context.getApplicationContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastLongMsgImpl(context, res);
                }
            });
        }
    }

    /**
     * 显示短Toast
     *
     * @param context 上下文
     * @param res     文字string
     */
    public static void toastShortMsg(@NonNull final Context context, final String res) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, res);
        } else {
            new Handler(context.getApplicationContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastShortMsgImpl(context, res);
                }
            });
        }
    }

    private static void toastLongMsgImpl(@NonNull Context context, int res) {
        try {
            makeToast(context, res, Toast.LENGTH_LONG);
            if (toast != null) {
                toast.show();
            }
        } catch (Resources.NotFoundException resNotFound) {
            Logger.e(TAG, resNotFound);
        }
    }

    private static void toastShortMsgImpl(@NonNull Context context, int res) {
        try {
            makeToast(context, res, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }
        } catch (Resources.NotFoundException resNotFound) {
            Logger.e(TAG, resNotFound);
        }
    }

    private static void makeToast(@NonNull Context context, int res, int duration) {
        try {
            if (toast != null) {
                toast.cancel();
            }

            // Toast.makeText with an id resolves the string and throws Resources.NotFoundException
            // for an unknown id.
            toast = Toast.makeText(getCurrentActivity(context), res, duration);
            toast.setText(res);
        } catch (Resources.NotFoundException resNotFound) {
            // Clearing the field when a resource is missing makes the callers' null checks skip
            // show.
            toast = null;
            Logger.e(TAG, resNotFound.getMessage());
        }
    }
}
