/*
 * Maps a base string resource id to display text for one of two package variants. ODMS or Honor
 * preset packages, as reported by ProductDataUtils, get text from the matching "_f" resources; all
 * other packages get the base resource itself. Both tables are filled once in the static
 * initializer, so text is resolved in the language active when the class first loads.
 * AppContextHolder must already hold the app context at that point.
 */
package com.huawei.browser.utils;

import android.util.SparseArray;

import com.huawei.browser.R;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.HashMap;

/**
 * Use the string corresponding to variant.
 */
public class HuaweiDeviceStringUtils {
    private static final int VARIANT_PRESET = 1;
    private static final int VARIANT_DEFAULT_PRESET = VARIANT_PRESET;
    private static final int VARIANT_STANDARD = 2;
    /**
     * The key is the variant number; each SparseArray maps a base resource id to its resolved
     * text.
     */
    private static HashMap<Integer, SparseArray<String>> sStringsByVariant = new HashMap<>();

    static {
        SparseArray<String> presetStrings = new SparseArray<>();
        presetStrings.put(R.string.Using_the_huawei_browser_2,
                BrowserTextUtils.getStringById(R.string.Using_the_huawei_browser_2_f));
        presetStrings.put(R.string.feedback_email_subject,
                BrowserTextUtils.getStringById(R.string.feedback_email_subject_f));
        presetStrings.put(R.string.service_location_switch_message,
                BrowserTextUtils.getStringById(R.string.service_location_switch_message_f));
        // The formatted entry receives the variant constant value 1 as its format argument in both
        // tables.
        presetStrings.put(R.string.custom_engine_addr_first_step,
                BrowserTextUtils.getFormattedString(R.string.custom_engine_addr_first_step_f,
                VARIANT_DEFAULT_PRESET));
        presetStrings.put(R.string.custom_engine_privacy,
                BrowserTextUtils.getStringById(R.string.custom_engine_privacy_f));
        sStringsByVariant.put(VARIANT_DEFAULT_PRESET, presetStrings);

        SparseArray<String> standardStrings = new SparseArray<>();
        standardStrings.put(R.string.Using_the_huawei_browser_2,
                BrowserTextUtils.getStringById(R.string.Using_the_huawei_browser_2));
        standardStrings.put(R.string.feedback_email_subject,
                BrowserTextUtils.getStringById(R.string.feedback_email_subject));
        standardStrings.put(R.string.service_location_switch_message,
                BrowserTextUtils.getStringById(R.string.service_location_switch_message));
        standardStrings.put(R.string.custom_engine_addr_first_step,
                BrowserTextUtils.getFormattedString(R.string.custom_engine_addr_first_step, VARIANT_PRESET));
        standardStrings.put(R.string.custom_engine_privacy,
                BrowserTextUtils.getStringById(R.string.custom_engine_privacy));
        sStringsByVariant.put(VARIANT_STANDARD, standardStrings);
    }

    private static int getVariant() {
        return isPresetPackage() ? VARIANT_PRESET : VARIANT_STANDARD;
    }

    public static String getDeviceString(int huaweiDeviceStringResId) {
        SparseArray<String> strings = sStringsByVariant.get(getVariant());
        // An id that is not placed in the tables gives null from SparseArray.get, not the empty
        // string.
        return strings == null ? "" : strings.get(huaweiDeviceStringResId);
    }

    /**
     * The package check runs on every lookup and is not cached.
     */
    private static boolean isPresetPackage() {
        return ProductDataUtils.isOdmsPresetPackage(AppContextHolder.getAppContext())
                || ProductDataUtils.isHonorPresetPackage(AppContextHolder.getAppContext());
    }
}
