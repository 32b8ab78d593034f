/*
 * Replaces the column padding of a card column layout for the slide-video block. In phone style,
 * the superclass padding is kept. On an expanded fold whose window is under 840, the start and end
 * padding are set to zero. Otherwise, both sides get 16 dp plus the column indentation for the
 * current column width and type. HorizontalRecyclerView applies its own start padding using
 * similar width and fold tests.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.CardColumnLinearLayout;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

/**
 * 用来处理slideVideoColumn内部的padding的差异
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class HorizontalSlideVideoColumnLayout extends CardColumnLinearLayout {
    private static final String TAG = "HorizontalSlideVideoColumnLayout";

    public HorizontalSlideVideoColumnLayout(Context context) {
        this(context, null);
    }

    public HorizontalSlideVideoColumnLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideVideoColumnLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setColumnPadding() {
        // Phone style is checked first, so it takes priority over the fold-screen case.
        if (isPhoneStyle(getContext())) {
            Logger.i(TAG, "is phone style");
            super.setColumnPadding();
            return;
        }
        boolean isLargeWidth = UIUtils.getAppWindowWidth(getContext()) >= 840;
        if (DeviceUtils.isAppFoldScreenExpand(ActivityUtils.getActivity(getContext())) && !isLargeWidth) {
            Logger.i(TAG, "is app fold screen expand");
            setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
            return;
        }

        int widthColumn = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
        // Start and end get the same value, so the content sits symmetrically inside the column.
        int left = DensityUtil.dp2px(16) + ColumnContainerUtil
            .getIndentation2px(getContext(), widthColumn, getColumnType());
        // setPaddingRelative keeps start and end correct in RTL as well.
        setPaddingRelative(left, getPaddingTop(), left, getPaddingBottom());
    }

    // 手机设备、窄窗口或自由窗口时走手机样式
    private static boolean isPhoneStyle(@Nullable Context context) {
        // The checks run in order, the first match returns true, and any one of them is enough for
        // phone style.
        if (DeviceUtils.getDeviceType(context) == 0) {
            return true;
        }
        if (UIUtils.getAppWindowWidth(context) <= 600) {
            Logger.i(TAG, "app width less than 600 dp, is phone style");
            return true;
        }

        // The free-form window test uses the activity from ActivityManager, not this view's
        // context.
        if (MultiWindowUtils.isInMultiWindowFreeform(ActivityManager.getInstance().getCurrentActivity())) {
            Logger.i(TAG, "is in multi window free");
            return true;
        }
        return false;
    }
}
