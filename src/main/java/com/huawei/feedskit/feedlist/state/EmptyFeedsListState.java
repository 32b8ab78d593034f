/*
 * Fallback state used when no registered feeds-list state is active. It reports itself inactive,
 * logs each unsupported call, and returns fixed defaults: enter-channel mode 1 and no navigation
 * card doc id.
 */
package com.huawei.feedskit.feedlist.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.data.log.Logger;

class EmptyFeedsListState implements IFeedslistState {
    private static final String TAG = "EmptyFeedsListState";

    @Override
    public boolean isActive() {
        Logger.i(TAG, "isActive not implemented.");
        return false;
    }

    @Override
    public int getEnterChannelMode() {
        Logger.i(TAG, "getEnterChannelMode not implemented.");
        return 1;
    }

    @Override
    public void updateEnterChannelMode(int enterChannelMode, String enterChannelScene) {
        Logger.i(TAG, "updateEnterChannelMode not implemented.");
    }

    @Nullable
    @Override
    public String getNavigationCardDocId() {
        Logger.i(TAG, "getNavigationCardDocId not implemented.");
        return null;
    }

    @Override
    public int calculateRefreshPos(@NonNull String articlePos, int adPos, @NonNull String articleId, AdContainerType adContainerType) {
        // Article position, article id and container type are ignored, so an adPos of 5 yields a
        // refresh position of 5.
        return adPos;
    }
}
