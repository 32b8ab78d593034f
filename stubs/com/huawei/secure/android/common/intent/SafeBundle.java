// Stand-in for the unserved secure-component library: Bundle reader whose getters answer the default instead of throwing.
package com.huawei.secure.android.common.intent;

import android.os.Bundle;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle() {
        this(null);
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public int getInt(String key) {
        try {
            return bundle.getInt(key);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public Bundle getBundle(String key) {
        try {
            return bundle.getBundle(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
