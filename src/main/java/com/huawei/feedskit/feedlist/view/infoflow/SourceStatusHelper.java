/*
 * Declares read access to a source's follow and logo states plus a resettable ad-exposure-consumed
 * flag.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import androidx.annotation.Nullable;

public interface SourceStatusHelper {

    @Nullable
    String getAllowFollow();

    @Nullable
    String getFollowStatus();

    String getLogoShowStatus();

    void resetAdExposeConsumed();

    boolean hasAdExposeConsumed();
}
