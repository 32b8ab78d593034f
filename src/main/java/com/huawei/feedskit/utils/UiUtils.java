/*
 * Wraps keyboard visibility checks and hiding from KeyboardUtils, and holds a process-wide flag
 * recording whether the system WebView is in use.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.view.View;

import com.huawei.hicloud.framework.utils.KeyboardUtils;

/** UI工具类 */
public class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * Volatile, so a value written by setIsSystemWebView on one thread is seen by readers on other
     * threads.
     */
    private static volatile boolean isSystemWebView = false;

    private UiUtils() {
    }

    public static boolean isKeyboardShowing(Context context, View editText) {
        return KeyboardUtils.isKeyboardShowing(context, editText);
    }

    public static boolean hideKeyboard(View view) {
        return KeyboardUtils.hideKeyboard(view);
    }

    public static boolean isSystemWebView() {
        return isSystemWebView;
    }

    public static void setIsSystemWebView(boolean useSysWebview) {
        isSystemWebView = useSysWebview;
    }
}
