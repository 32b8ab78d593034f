/*
 * Builds a translucent overlay view for an error page, but only for error type 1. Every other
 * type, and a null context, give null. The overlay colour follows night mode. ErrorTypes lists the
 * codes callers pass in.
 */
package com.huawei.browser.errorpage;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * error mask view
 *
 */
public class ErrorMaskView {

    private static final String TAG = "BrowserErrorMaskView";

    /**
     * Create error mask view
     *
     * @param context  context
     * @param errorType  errorType
     * @param isNightMode isNightMode
     * @return a mask view for error type 1, otherwise null.
     */
    @Nullable
    public static View getErrorMaskView(Context context, int errorType, boolean isNightMode) {
        if (context == null) {
            Logger.errorLog(TAG, "getErrorMaskView input params invalid!");
            return null;
        }
        Logger.infoLog(TAG, "getErrorMaskView: " + errorType + ", " + isNightMode);
        if (errorType == ErrorTypes.ERROR_TYPE_1) {
            // Night mode picks the dark gray colour and day mode plain white. For example,
            // errorType 1 with isNightMode true gives a translucent dark overlay.
            int colorRes = isNightMode ? R.color.emui_color_gray_4_night : R.color.const_white;
            return ViewLayoutUtils
                    .createTranslucentView(context, ResUtils.getColor(context, colorRes));
        }
        return null;
    }

    /**
     * Integer codes 0 to 5 for error types. Only ERROR_TYPE_1 is checked in this file.
     */
    public static class ErrorTypes {
        public static final int ERROR_TYPE_0 = 0;
        public static final int ERROR_TYPE_1 = 1;
        public static final int ERROR_TYPE_2 = 2;
        public static final int ERROR_TYPE_3 = 3;
        public static final int ERROR_TYPE_4 = 4;
        public static final int ERROR_TYPE_5 = 5;
    }
}
