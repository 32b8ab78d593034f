package com.huawei.browser.browserservices;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.huawei.browser.customtab.CustomButton;

/**
 * Defines how the custom tabs UI should be changed.
 */
public interface CustomViewDelegate {
    /**
     * Updates custom view for the custom tabs UI.
     *
     * @param remoteViews the views to update.
     * @param clickableIDs the clickable view ids.
     * @param pendingIntent onclick listener.
     */
    void updateRemoteViews(@Nullable RemoteViews remoteViews, int[] clickableIDs,
        PendingIntent pendingIntent);

    /**
     * Updates custom button for the custom tabs UI.
     *
     * @param customButton the custom button to update.
     */
    void updateCustomButton(CustomButton customButton);
}
