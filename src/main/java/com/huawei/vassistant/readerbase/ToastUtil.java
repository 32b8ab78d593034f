/*
 * Creates and shows toasts so that each new toast cancels the one this class showed before it, as
 * long as that toast is still reachable through the weak reference. The resource-id variants load
 * the string from a context and then go through showToastText. makeToast returns an empty Optional
 * for unusable input, so showing does nothing in that case.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Toast消息弹窗
 */
public class ToastUtil {
    /**
     * Held weakly so this class does not keep a toast alive. Once the toast has been collected,
     * there is nothing left to cancel.
     */
    private static volatile WeakReference<Toast> lastToast;

    /**
     * 制作Toast
     *
     * @param context 上下文
     * @param text 文本
     * @param duration 持续时间
     * @return 制作Toast
     */
    public static synchronized Optional<Toast> makeToast(Context context, String text, int duration) {
        // A null context or empty text gives an empty Optional, so the show methods do nothing for
        // such input.
        if (context == null) {
            ReaderLog.warn("ToastUtil","context is null");
            return Optional.empty();
        }
        if (TextUtils.isEmpty(text)) {
            ReaderLog.warn("ToastUtil","text is empty.");
            return Optional.empty();
        }
        return Optional.of(Toast.makeText(context, text, duration));
    }

    /**
     * @param strId id
     * @param duration 持续时间
     */
    public static void showThemedToast(int strId, int duration) {
        Context context = AppConfig.getAppContext();
        Resources resources = context.getResources();
        // Looks up the theme by resource name and applies it to the app context before the string
        // is loaded. The toast built from that context then uses this theme.
        int identifier = resources.getIdentifier("androidhwext:style/Theme.Emui", null, null);
        context.setTheme(identifier);
        showToastText(context, context.getString(strId), duration);
    }

    /**
     * @param context 上下文
     * @param strId id
     * @param duration 持续时间
     */
    public static synchronized void showToastRes(Context context, int strId, int duration) {
        if (context == null) {
            return;
        }
        showToastText(context, context.getString(strId), duration);
    }

    private static void showToastObject(Toast toast) {
        replaceAndShow(toast);
    }

    /**
     * @param context 上下文
     * @param text 文本
     * @param duration 持续时间
     */
    public static synchronized void showToastText(Context context, String text, int duration) {
        makeToast(context, text, duration).ifPresent(ToastUtil::showToastObject);
    }

    private static void replaceAndShow(Toast toast) {
        if (toast == null) {
            return;
        }
        // Cancelling the previous toast before showing the new one stops messages from queuing
        // behind each other.
        if (lastToast != null) {
            Toast oldToast = lastToast.get();
            if (oldToast != null) {
                oldToast.cancel();
            }
        }
        lastToast = new WeakReference<>(toast);
        toast.show();
    }
}
