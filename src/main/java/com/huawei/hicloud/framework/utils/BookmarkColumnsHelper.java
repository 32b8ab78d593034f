/*
 * Keeps one process-wide flag for whether the bookmark column is open and tells registered
 * listeners when it is set. The width and offset helpers read that flag, or a flag the caller
 * passes in, to size the app area and place tips beside the column.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;

public class BookmarkColumnsHelper {
    private static final String TAG = "BookmarkColumnsHelper";

    /**
     * Column width; getOffsetColumnsPx treats it as dp and converts it, while getBookMarkWidth and
     * getAppWidthWithBookmark use the raw 280.
     */
    private static final int WIDTH = 280;

    /**
     * Shared static state, false until setBookmarkColumnsOpen is called.
     */
    private static boolean bookmarkColumnsOpen;

    /**
     * Listeners are kept until removeColumnsChangeListener is called.
     */
    private static final ArrayList<ColumnsChangeListener> mListeners = new ArrayList<>();

    public interface ColumnsChangeListener {
        void change(boolean open);
    }

    /**
     * Null and duplicates (by equals) are not added.
     */
    public static void addColumnsChangeListener(ColumnsChangeListener cl) {
        if (cl != null && !mListeners.contains(cl)) {
            mListeners.add(cl);
        } else {
            Logger.i(TAG, "ColumnsChangeListener is null or already added");
        }
    }

    /**
     * Subtracts 280 only when the column is open, inView is true and the window is at least 280
     * wide. Example: 1200 gives 920, while 200 stays 200.
     */
    public static int getAppWidthWithBookmark(@Nullable Context activity,
                                              boolean inView) {
        int bookmarkWidth = bookmarkColumnsOpen ? WIDTH : 0;
        int appWidth = UIUtils.getAppWindowWidth(activity);
        if (bookmarkWidth != 0 && appWidth >= bookmarkWidth && inView) {
            appWidth -= bookmarkWidth;
        }
        return appWidth;
    }

    public static int getBookMarkWidth() {
        return bookmarkColumnsOpen ? WIDTH : 0;
    }

    public static int getOffsetColumnsPx() {
        return getOffsetColumnsPx(bookmarkColumnsOpen);
    }

    /**
     * The parameter shadows the static flag, so the caller's value decides; it picks one of four
     * dimens by column state and upgrade flag.
     */
    public static int getOffsetUaTips(boolean bookmarkColumnsOpen, boolean imageUpgrade) {
        int offsetDp = ResUtils.getDimensionPixelSize(ContextUtils.getApplicationContext(),
            imageUpgrade ? R.dimen.tips_triangle_bg_pad_margin_end_upgrade
                : R.dimen.tips_triangle_bg_pad_margin_end);
        if (bookmarkColumnsOpen) {
            offsetDp = ResUtils.getDimensionPixelSize(ContextUtils.getApplicationContext(),
                imageUpgrade ? R.dimen.tips_triangle_bg_pad_margin_end_upgrade_columns
                    : R.dimen.tips_triangle_bg_pad_margin_end_columns);
        }
        return offsetDp;
    }

    public static boolean isBookmarkColumnsOpen() {
        return bookmarkColumnsOpen;
    }

    public static void removeColumnsChangeListener(@Nullable ColumnsChangeListener cl) {
        if (cl == null) {
            return;
        }
        mListeners.remove(cl);
    }

    /**
     * Every listener is notified even if the value did not change; a listener must not add or
     * remove listeners during change, or ArrayList.forEach throws ConcurrentModificationException.
     */
    public static void setBookmarkColumnsOpen(boolean bookmarkColumnsOpen) {
        BookmarkColumnsHelper.bookmarkColumnsOpen = bookmarkColumnsOpen;
        mListeners.forEach(columnsChangeListener -> {
            if (columnsChangeListener != null) {
                columnsChangeListener.change(bookmarkColumnsOpen);
            }
        });
    }

    /**
     * 0 when closed, otherwise 280 dp converted to px with the application context.
     */
    public static int getOffsetColumnsPx(boolean bookmarkOpen) {
        int tempMarginEnd = 0;
        if (bookmarkOpen) {
            tempMarginEnd = UIUtils.dp2px(ContextUtils.getApplicationContext(), (float) WIDTH);
        }
        return tempMarginEnd;
    }

    /**
     * Example: open with offset 16 gives the px of 280 dp plus 16.
     */
    public static int getOffsetColumnsPx(boolean bookmarkOpen, int offset) {
        return getOffsetColumnsPx(bookmarkOpen) + offset;
    }

}
