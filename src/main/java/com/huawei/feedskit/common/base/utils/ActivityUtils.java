package com.huawei.feedskit.common.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

/**
 * Activity helpers.
 */
public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    /**
     * The activity a context belongs to, unwrapping context wrappers; null if there is none.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    /**
     * Opens the system network settings.
     */
    public static void openSettingActivity(@Nullable Context context) {
        if (context == null) {
            Logger.w(TAG, "openSettingActivity: context is null");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "openSettingActivity failed: " + e.getClass().getSimpleName());
        }
    }

    /**
     * A lifecycle event of one activity, sent to the kit's dispatcher. State codes: 1 started,
     * 2 resumed, 3 paused, 4 stopped, 6 destroyed.
     */
    public static class ActivityState {
        private final int hashCode;

        private final int state;

        public ActivityState(int hashCode, int state) {
            this.hashCode = hashCode;
            this.state = state;
        }

        public int getHashCode() {
            return hashCode;
        }

        public int getState() {
            return state;
        }
    }
}
