package com.huawei.browser.browserservices;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsSessionToken;

/**
 * Manage customization methods in Custom tab.
 *
 */
public interface SessionHandler {

    /**
     * 获取对应session token，没有则返回null。
     */
    @Nullable
    CustomTabsSessionToken getSession();

    /**
     *  更新custom tab中的按钮
     */
    boolean updateCustomButton(@NonNull Bitmap bitmap, @NonNull String contentDescription);

    /**
     * 更新custom tab中的remoteViews
     */
    boolean updateRemoteViews(RemoteViews remoteViews, int[] clickableIDs, PendingIntent pendingIntent);
}
