/*
 * Turns the action-button bundle of a custom tabs intent into an immutable value object for the
 * toolbar. fromIntent is the only way to build one, and it returns null unless the bundle carries
 * both an icon bitmap and a non-empty description, while the pending intent may be missing. The
 * getters then hand the parts to the toolbar code.
 */
package com.huawei.browser.customtab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.huawei.browser.log.Logger;

/**
 * The action button a custom tab caller puts on the toolbar: icon, description and the pending
 * intent sent when it is clicked.
 */
public class CustomButton {
    private static final String TAG = "CustomButton";

    @NonNull
    private final Bitmap icon;

    @NonNull
    private final String description;

    @Nullable
    private final PendingIntent pendingIntent;

    private CustomButton(@NonNull Bitmap icon, @NonNull String description, @Nullable PendingIntent pendingIntent) {
        this.icon = icon;
        this.description = description;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Reads the action button bundle of a custom tabs intent.
     *
     * @return the button, or null when the intent has none or it is incomplete
     */
    @Nullable
    public static CustomButton fromIntent(@Nullable Context context, @Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle bundle;
        // Any RuntimeException thrown while reading the extra is logged and treated as no button,
        // so malformed caller data does not propagate from here.
        try {
            bundle = intent.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE);
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "bad action button bundle");
            return null;
        }
        if (bundle == null) {
            return null;
        }
        Bitmap bitmap = bundle.getParcelable(CustomTabsIntent.KEY_ICON);
        String description = bundle.getString(CustomTabsIntent.KEY_DESCRIPTION);
        if (bitmap == null || description == null || description.isEmpty()) {
            Logger.warnLog(TAG, "action button without icon or description");
            return null;
        }
        // The pending intent is optional, so a button with a null one is still built, and callers
        // of getPendingIntent then get null.
        PendingIntent pendingIntent = bundle.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        return new CustomButton(bitmap, description, pendingIntent);
    }

    @NonNull
    public Drawable getIcon(@NonNull Context context) {
        // Each call wraps the same bitmap in a new drawable, scaled by the resources of the given
        // context.
        return new BitmapDrawable(context.getResources(), icon);
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
