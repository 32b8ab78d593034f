/*
 * Callback for a cancelled download; the app info may be null.
 */
package com.huawei.feedskit.widget.ad;

import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.inter.data.AppInfo;

public interface OnDownloadCanceledListener {
    void onCanceled(@Nullable final AppInfo appInfo);
}
