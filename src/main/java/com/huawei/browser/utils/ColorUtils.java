package com.huawei.browser.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.StatFs;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

/**
 * Small helpers over platform APIs: resource colors and drawables, task and activity finishing,
 * keyguard and notification state, notification settings intents and storage block counts.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(@NonNull Resources resources, int colorId) {
        return resources.getColor(colorId, null);
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Resources resources, int colorId) {
        return resources.getColorStateList(colorId, null);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Resources resources, int drawableId) {
        return resources.getDrawable(drawableId, null);
    }

    /**
     * The flag that opens an activity as a new document in the recents list.
     */
    public static int getNewDocumentFlag() {
        return Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    }

    /**
     * Finishes the activity and removes its task from the recents list.
     */
    public static void finishTask(@NonNull Activity activity) {
        activity.finishAndRemoveTask();
    }

    public static void finishActivity(@NonNull Activity activity) {
        activity.finish();
    }

    /**
     * The UI mode type of the configuration, e.g. Configuration.UI_MODE_TYPE_NORMAL (1).
     */
    public static int getUiModeType(@NonNull Configuration configuration) {
        return configuration.uiMode & Configuration.UI_MODE_TYPE_MASK;
    }

    /**
     * Whether the device has a keyguard (lock screen), locked or not.
     */
    public static boolean isKeyguardEnabled(@NonNull Context context) {
        return context.getSystemService(KeyguardManager.class) != null;
    }

    public static boolean isKeyguardSecure(@NonNull Context context) {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * Whether the system lets this app post notifications.
     */
    public static boolean isNotificationEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether the system push (notification) switch of this app is on.
     */
    public static boolean isSystemPushSwitchEnabled(@NonNull Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * The intent that opens the notification settings of this app.
     */
    @Nullable
    public static Intent getNotificationSettingsIntent(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }

    @Nullable
    public static Intent getSystemPushSettingIntent(@NonNull Context context) {
        return getNotificationSettingsIntent(context);
    }

    public static long getAvailableBlocks(@NonNull StatFs statFs) {
        return statFs.getAvailableBlocksLong();
    }

    public static long getBlockSize(@NonNull StatFs statFs) {
        return statFs.getBlockSizeLong();
    }
}
