package com.huawei.hiassistant.platform.base.util;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Reads extras from intents and bundles without letting a malformed parcel throw.
 */
public class SecureIntentUtil {
    private static final String TAG = "SecureIntentUtil";

    public static String getSecureIntentString(Intent intent, String key) {
        return getSecureIntentString(intent, key, null);
    }

    public static String getSecureIntentString(Intent intent, String key, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            String value = intent.getStringExtra(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureIntentString error");
            return defaultValue;
        }
    }

    public static int getSecureIntentInt(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureIntentInt error");
            return defaultValue;
        }
    }

    public static boolean getSecureIntentBoolean(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(key, defaultValue);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureIntentBoolean error");
            return defaultValue;
        }
    }

    public static String[] getSecureIntentStringArray(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringArrayExtra(key);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureIntentStringArray error");
            return null;
        }
    }

    public static Bundle getSecureIntentExtras(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getExtras();
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureIntentExtras error");
            return null;
        }
    }

    /**
     * Copies an int extra from one intent to another when the source holds it.
     */
    public static void transferIntExtra(Intent from, Intent to, String key) {
        if (from == null || to == null) {
            return;
        }
        try {
            if (!from.hasExtra(key)) {
                return;
            }
        } catch (RuntimeException e) {
            KitLog.error(TAG, "transferIntExtra error");
            return;
        }
        to.putExtra(key, getSecureIntentInt(from, key, 0));
    }

    public static String getSecureBundleString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getString(key, defaultValue);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleString error");
            return defaultValue;
        }
    }

    public static int getSecureBundleInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleInt error");
            return defaultValue;
        }
    }

    public static boolean getSecureBundleBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleBoolean error");
            return defaultValue;
        }
    }

    public static String[] getSecureBundleStringArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getStringArray(key);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleStringArray error");
            return null;
        }
    }

    public static String[] getSecureBundleStringArray(Bundle bundle, String key, String[] defaultValue) {
        String[] value = getSecureBundleStringArray(bundle, key);
        return value == null ? defaultValue : value;
    }

    public static ArrayList<String> getSecureBundleArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getStringArrayList(key);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleArrayList error");
            return null;
        }
    }

    public static Object getSecureBundleObject(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.get(key);
        } catch (RuntimeException e) {
            KitLog.error(TAG, "getSecureBundleObject error");
            return null;
        }
    }
}
