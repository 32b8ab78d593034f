/*
 * Holds per-list state for a native news feed list: business and content-provider labels, ad
 * inventory replacement settings, channel ids and positions, refresh header sizes and
 * pull-to-refresh options, all read and written directly by classes in this package. Its only
 * logic, needNotifyDataSetChanged, tells callers whether to refresh the list, tracking screen
 * orientation across calls to decide.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;

import java.util.List;

public class NativeNewsListParams {
    @Nullable
    String mBusiness;
    int mCityNum;
    @Nullable
    String mCpPowerBy;
    @Nullable
    String mCpTitle;
    /**
     * Static, so both header heights are shared by every instance rather than kept per list.
     */
    static int sHorizontalRefreshHeadViewHeight;
    static int sVerticalRefreshHeadViewHeight;

    int mInventoryReplaceCount;
    @Nullable
    List<String> mInventorySlotIdList;
    boolean mSupportReplaceAdvertise;

    int mOrientation;
    /**
     * -1 means no orientation has been recorded yet; needNotifyDataSetChanged updates it only in
     * multi-window mode.
     */
    int mLastOrientation = -1;

    boolean dataInit = false;

    boolean mHomeIsOnRefreshing;

    // cpsign view height
    float mCpSignViewHeight = 0;
    // headview height
    int mRefreshHeadViewHeight = 0;
    /**
     * 位置channelId
     */
    String mLocationChannelId = "";
    String mChannelId = "";

    /**
     * channel 在channel list中的位置.
     */
    int mChannelPos = -1;

    /**
     * channel 在rtl顺序中的位置
     */
    int mRtlChannelPos = -1;

    boolean mEnablePullDownRefresh = true;
    float mHeaderMaxDragRate = 3.45f;
    boolean isEnableAutoRefreshFling = false;

    int getInventoryReplaceCount() {
        return mInventoryReplaceCount;
    }

    @Nullable
    List<String> getInventorySlotIdList() {
        return mInventorySlotIdList;
    }

    void setInventoryReplaceCount(int inventoryReplaceCount) {
        this.mInventoryReplaceCount = inventoryReplaceCount;
    }

    void setInventorySlotIdList(@Nullable List<String> inventorySlotIdList) {
        this.mInventorySlotIdList = inventorySlotIdList;
    }

    boolean isSupportReplaceAdvertise() {
        return mSupportReplaceAdvertise;
    }

    void setSupportReplaceAdvertise(boolean supportReplaceAdvertise) {
        this.mSupportReplaceAdvertise = supportReplaceAdvertise;
    }

    boolean needNotifyDataSetChanged(Context context) {
        // if it is not multi-window mode, just notify dataset change.
        if (!MultiWindowUtils.isInMultiWindowMode(context)) {
            return true;
        }

        // check if orientation of screen changes since last update.
        final int curOrientation = OrientationUtil.getOrientation();
        // In multi-window mode the first call only records the orientation and returns false;
        // later calls return true just when the orientation differs from the previous call, e.g.
        // portrait, portrait, landscape gives false, false, true.
        final boolean orientationChanged = (mLastOrientation != -1) && (mLastOrientation != curOrientation);
        mLastOrientation = curOrientation;
        return orientationChanged;
    }
}
