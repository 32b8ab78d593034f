/*
 * Interface supplying the home tab's type, a snapshot view for a URL, and location bar placement.
 */
package com.huawei.browser.tab.snapshot;

import android.view.View;

import androidx.annotation.Nullable;

public interface HomeSnapshotCaptor {
    @Nullable
    String getHomeTabType();

    @Nullable
    View getHomeTabSnapshotView(@Nullable final String url);

    boolean isLocationBarShownOnTop();
}
