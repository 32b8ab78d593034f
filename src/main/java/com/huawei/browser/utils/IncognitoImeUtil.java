package com.huawei.browser.utils;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 *  IncognitoImeUtil
 *
 */
public class IncognitoImeUtil {
    /**
     * Check whether it's incognito mode.
     *
     * @return True if incognito mode is open.
     */
    public static boolean isIncognitoMode() {
        return BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
    }

    /**
     * Set keyboard learning mode based on incognito mode.
     *
     * @param editText editText
     */
    public static void applyIncognitoImeOptions(@Nullable View editText) {
        setImeOptionsForMode(editText, isIncognitoMode());
    }

    /**
     * ime shield options
     *
     * @param editText   editText
     * @param incognitoMode  incognitoMode
     */
    public static void setImeOptionsForMode(@Nullable View editText, boolean incognitoMode) {
        if (editText == null) {
            return;
        }

        if (editText instanceof EditText) {
            EditText et = (EditText) editText;
            int options = et.getImeOptions();
            if (incognitoMode) {
                // Enable system-wide keyboard incognito mode
                et.setImeOptions(options | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
            } else {
                // Close system-wide keyboard incognito mode
                et.setImeOptions(options & ~EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
            }
        }
    }
}
