package com.huawei.fastapp.pwa;

import android.content.Context;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * Context checks of the PWA client.
 */
public final class DataShieldBeanTransformer {
    private DataShieldBeanTransformer() {
    }

    public static boolean isContextMissing(WeakReference<Context> contextRef) {
        return contextRef == null || contextRef.get() == null;
    }

    /**
     * Whether the user turned on the data shield, under which no quick app service may be bound.
     * A missing context counts as shielded.
     */
    public static boolean isDataShieldEnabled(WeakReference<Context> contextRef) {
        if (isContextMissing(contextRef)) {
            return true;
        }
        try {
            return Settings.Secure.getInt(contextRef.get().getContentResolver(), "pps_data_shield", 0) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
