/*
 * Computes column indentation for a view width and layout type by passing fold and multi-window
 * flags to ColumnContainer, in dp or converted to pixels.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Provides methods for adjusting view layout in different screen modes.
 */
public class ColumnContainerUtil {
    /**
     * Takes the fold-expanded and multi-window flags from the shared MultiWindowManager state
     * rather than from a particular activity.
     */
    public static int getIndentation(int viewWidth, int type) {
        return ColumnContainer.getIndentation(viewWidth,
            MultiWindowManager.getInstance().isAppFoldScreenExpand(),
            MultiWindowManager.getInstance().isInMultiWindowMode(), type);
    }

    /**
     * A null context yields 0 instead of converting the dp value to pixels.
     */
    public static int getIndentation2px(@Nullable Context context, int viewWidth, int type) {
        if (context == null) {
            return 0;
        }
        return ViewUtils.dp2px(context, getIndentation(viewWidth, type));
    }

    public static int getIndentation(Activity activity, int viewWidth, int type) {
        // 可折叠设备是否处于展开态布局
        boolean isAppFoldScreenExpand = DeviceUtils.isFoldableScreenExpandLayout(viewWidth, activity);
        boolean isInMultiWindowFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        // 非分屏且非悬浮窗时才采取可折叠设备展开态的缩进策略
        boolean isNeedStrategyWithWebPageLayout = isAppFoldScreenExpand
            && !isInMultiWindowMode && !isInMultiWindowFreeform;
        // The fold-expanded flag passed here is false whenever the activity is in split-screen or
        // freeform, so the expanded foldable strategy applies only to a full window; all flags
        // come from this activity and width.
        return ColumnContainer.getIndentation(viewWidth,
            isNeedStrategyWithWebPageLayout,
            isInMultiWindowMode, type);
    }
}
