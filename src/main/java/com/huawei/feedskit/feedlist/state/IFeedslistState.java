/*
 * Contract for a feeds-list screen's state. It covers whether the screen is active, its
 * channel-entry mode, the navigation card's doc id, and how an ad's refresh position is computed.
 */
package com.huawei.feedskit.feedlist.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;

public interface IFeedslistState {
    boolean isActive();

    int getEnterChannelMode();

    @Deprecated
    void updateEnterChannelMode(int enterChannelMode, String enterChannelScene);

    @Nullable
    String getNavigationCardDocId();

    int calculateRefreshPos(@NonNull String articlePos, int adPos, @NonNull String articleId, AdContainerType adContainerType);
}
