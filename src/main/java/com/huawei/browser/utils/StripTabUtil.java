/*
 * Keeps the current tab of a horizontal strip of overlapping tabs in view when the screen width
 * changes, and answers layout questions about the strip. Static state holds the last seen width in
 * pixels (NO_INDEX until first set) and three pixel dimensions loaded by initDimensions. The first
 * adjustScrollOnConfigChange call only records the width and loads the dimensions. Later calls try
 * the edge cases in scrollForEdgeCase, then post a scroll that depends on whether the strip grew
 * or shrank, and store the new width. isCreateNewIconShown returns false until a width has been
 * recorded.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public class StripTabUtil {
    private static final String TAG = "StripTabUtil";
    /**
     * Marks mWidthRecord as not yet recorded; getWidthRecord returns it until a width is known.
     */
    private static final int NO_INDEX = -1;

    /**
     * Last screen width in pixels seen by adjustScrollOnConfigChange; the next change is measured
     * against it.
     */
    private static int mWidthRecord = NO_INDEX;
    /**
     * Pixel sizes from initDimensions; they stay 0 until it runs. Neighbouring tabs overlap by
     * stackLength, so each extra tab adds tabWidth - stackLength to the strip.
     */
    private static int tabWidth;
    private static int createNewWidth;
    private static int stackLength;

    public static void adjustScrollOnConfigChange(
            HwRecyclerView recyclerView, int currentTabIndex, Configuration newConfig) {
        if (recyclerView == null) {
            return;
        }
        // screenWidthDp is converted to pixels so it can be compared with the pixel dimensions.
        int enterscreenWidth = DensityUtil.dpToPx(newConfig.screenWidthDp);
        if (mWidthRecord == NO_INDEX) {
            mWidthRecord = enterscreenWidth;
            initDimensions(mWidthRecord, recyclerView.getContext());
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int lastCompletelyVisibleItemPosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Space left for tabs once the create-new control's width is taken from the new screen
        // width.
        int totalStackLength = enterscreenWidth - createNewWidth;
        // ratiooneTabWidth is the overlap, used as the horizontal step of the edge-case scrolls;
        // ratiomWidthRecord is the current vertical scroll offset, passed as the second argument
        // of those scrolls.
        int ratiooneTabWidth = stackLength;
        int ratiomWidthRecord = recyclerView.getScrollY();
        // When an edge case has scheduled a scroll, the width is stored and the growth logic below
        // is skipped.
        if (scrollForEdgeCase(recyclerView, currentTabIndex, enterscreenWidth, firstVisibleItemPosition,
                firstCompletelyVisibleItemPosition, lastVisibleItemPosition, lastCompletelyVisibleItemPosition,
                ratiooneTabWidth, ratiomWidthRecord)) {
            mWidthRecord = enterscreenWidth;
            return;
        }

        int leftOfCurrentTab = getItemScreenX(recyclerView, currentTabIndex);
        if (leftOfCurrentTab == -1) {
            mWidthRecord = enterscreenWidth;
            return;
        }
        // createNewWidth cancels out, so widthGrowth is just the change in screen width.
        // enterratiooneTabWidth counts how many tab steps (tabWidth - stackLength) that change
        // covers; e.g. a change of 600 px with a step of 150 gives 4.
        int widthGrowth = totalStackLength - (mWidthRecord - createNewWidth);
        int enterstackLength = tabWidth - ratiooneTabWidth;
        int enterratiooneTabWidth = Math.abs(widthGrowth) / enterstackLength;
        if (enterscreenWidth > mWidthRecord) {
            Logger.i(TAG, "enterscreenWidth > mWidthRecord");
            // When the screen gets wider and the current tab's centre lay right of the old screen
            // centre, the scroll target moves left by that many tabs, clamped to 0, to bring
            // earlier tabs in.
            if (leftOfCurrentTab + tabWidth / 2 > mWidthRecord / 2) {
                int afterTrans = firstVisibleItemPosition - enterratiooneTabWidth;
                if (afterTrans < 0) {
                    afterTrans = 0;
                }
                // If the current tab would no longer fit after the shift, the target moves one tab
                // back to the right.
                if (isOverflowAfterShift(afterTrans, currentTabIndex, totalStackLength)) {
                    afterTrans = afterTrans + 1;
                }
                final int finalAfterTrans2 = afterTrans;
                // Scrolls are posted, so they run on a later turn of the UI loop, after this
                // method has stored the new width.
                recyclerView.post(() -> scrollToIndexPost(recyclerView, finalAfterTrans2));
            }
        } else {
            Logger.i(TAG, "enterscreenWidth <= mWidthRecord");
            // When the screen gets narrower or keeps its width and the current tab's right edge
            // still fits in the tab space, the strip scrolls straight to that tab.
            if (leftOfCurrentTab + tabWidth < totalStackLength) {
                recyclerView.post(() -> scrollToTabIndex(recyclerView, currentTabIndex));
            } else {
                // Otherwise it scrolls by the width lost; e.g. going from 1200 to 1000 px scrolls
                // 200 px.
                int scrollX = Math.abs(mWidthRecord - enterscreenWidth);
                Logger.i(TAG, "enter 6 3 scrollX:" + scrollX);
                recyclerView.post(() ->
                        smoothScrollByStackOffset(recyclerView, scrollX, ratiomWidthRecord));
            }
        }

        // Stored last so every computation above compares against the previous width.
        mWidthRecord = enterscreenWidth;
    }

    public static int getWidthRecord() {
        return mWidthRecord;
    }

    /**
     * Returns the item's left x in window coordinates, or -1 when the adapter is missing, the
     * position is past the item count, or the item has no view because it is not laid out.
     */
    private static int getItemScreenX(@NonNull HwRecyclerView recyclerView, int itemPosition) {
        if (recyclerView == null) {
            return -1;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= itemPosition) {
            return -1;
        }
        int[] localC = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        View itemView = layoutManager.findViewByPosition(itemPosition);
        if (itemView == null) {
            return -1;
        }
        itemView.getLocationInWindow(localC);
        return localC[0];
    }

    /**
     * Seeds mWidthRecord only when it is unset, so later calls just reload the dimensions. The
     * scroll and icon computations read these dimensions, so this must run before them.
     */
    public static void initDimensions(int enterscreenWidth, Context context) {
        if (mWidthRecord == NO_INDEX) {
            mWidthRecord = enterscreenWidth;
        }
        Logger.i(TAG, "mWidthRecord：" + mWidthRecord);
        int dimensionPixelSize =
                ResUtils.getDimensionPixelSize(context, R.dimen.strip_tab_create_new_width);
        tabWidth = ResUtils.getDimensionPixelSize(context, R.dimen.strip_tab_width);
        stackLength = ResUtils.getDimensionPixelSize(context, R.dimen.strip_tab_stack_length);
        createNewWidth = dimensionPixelSize;
    }

    /**
     * Shows the outer create-new icon when the stacked tabs leave less than createNewWidth on
     * screen. Example: width 1000, create-new 120, tab 200, overlap 50, five tabs: 150 * 5 + 50 =
     * 800 leaves 200, so false; six tabs take 950 and leave 50, so true.
     */
    public static boolean isCreateNewIconShown(int totalItems, Context context) {
        Logger.d(TAG, "setIsCreateNewOuterIconShowInLabelBar screenWidth:"
                + mWidthRecord + " count: " + totalItems);
        if (mWidthRecord == NO_INDEX) {
            return false;
        }
        // 新建页的宽度
        int totalWidth = createNewWidth;

        int singleWidth = tabWidth;
        // 标签的堆叠间隔长度
        int tabstackLength = stackLength;
        // Width each tab adds after the first, since neighbours overlap by the stack length.
        int stackWidth = singleWidth - tabstackLength;
        int totalStackWidth = stackWidth * totalItems + tabstackLength;
        if (mWidthRecord - totalStackWidth < totalWidth) {
            return true;
        }
        return false;
    }

    /**
     * True when item 0 is fully visible or there is no layout manager; when no item is fully
     * visible the position is -1, so the result is false.
     */
    public static boolean isLeftCompletelyVisible(RecyclerView recyclerView) {
        boolean result = true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        int firstCompletelyVisibleItemPosition =
                ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition == 0) {
            result = true;
        } else {
            result = false;
        }
        Logger.i(TAG, "isLeftCompletelyVisible :" + result);
        return result;
    }

    /**
     * Width from the shifted start through the end of the current tab: one full tab plus one step
     * for each tab before it. E.g. tab 200, overlap 50, current 6, start 2: 200 + 4 * 150 = 800,
     * which overflows a 700 px tab space.
     */
    private static boolean isOverflowAfterShift(int afterTrans, int currentTabIndex, int totalStackLength) {
        int totalWidth =
        tabWidth + (currentTabIndex - afterTrans) * (tabWidth - stackLength);
        return  totalWidth > totalStackLength;
    }

    /**
     * True when the last adapter item is fully visible, or when the layout manager or adapter is
     * missing. An empty adapter gives a target of -1, which matches the -1 reported when nothing
     * is visible, so it also gives true.
     */
    public static boolean isRightCompletelyVisible(RecyclerView recyclerView) {
        boolean result = true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        int lastCompletelyVisibleItemPosition =
                ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        if (recyclerView.getAdapter() == null) {
            return true;
        }
        int adapterCount = recyclerView.getAdapter().getItemCount() - 1;
        if (lastCompletelyVisibleItemPosition == adapterCount) {
            result = true;
        } else {
            result = false;
        }
        Logger.i(TAG, "isRightCompletelyVisible :" + result);
        return result;
    }

    /**
     * Each of these helpers wraps one RecyclerView scroll call for one case of
     * adjustScrollOnConfigChange or scrollForEdgeCase.
     */
    private static void scrollToFirstVisible(HwRecyclerView recyclerView, int currentTabIndex) {
        recyclerView.smoothScrollToPosition(currentTabIndex);
    }

    private static void smoothScrollByStack(HwRecyclerView recyclerView, int stackWidth, int scrollY) {
        recyclerView.smoothScrollBy(stackWidth, scrollY);
    }

    private static void scrollToCompleteVisible(HwRecyclerView recyclerView, int currentTabIndex) {
        recyclerView.smoothScrollToPosition(currentTabIndex);
    }

    private static void scrollToLastVisible(HwRecyclerView recyclerView, int currentTabIndex) {
        recyclerView.smoothScrollToPosition(currentTabIndex);
    }

    private static void smoothScrollByOffset(HwRecyclerView recyclerView, int stackWidth, int scrollY) {
        recyclerView.smoothScrollBy(stackWidth, scrollY);
    }

    private static void scrollToIndexPost(HwRecyclerView recyclerView, int currentIndex) {
        recyclerView.smoothScrollToPosition(currentIndex);
    }

    private static void scrollToTabIndex(HwRecyclerView recyclerView, int currentTabIndex) {
        recyclerView.smoothScrollToPosition(currentTabIndex);
    }

    private static void smoothScrollByStackOffset(HwRecyclerView recyclerView, int scrollX, int scrollY) {
        recyclerView.smoothScrollBy(scrollX, scrollY);
    }

    /**
     * Setting NO_INDEX makes the next adjustScrollOnConfigChange act as a first call again and
     * reload the dimensions.
     */
    public static void setWidthRecord(int width) {
        mWidthRecord = width;
    }

    /**
     * Acts only when the current tab lies right of the last fully visible item; tabs cut off at
     * the left are left alone. Out-of-range indexes and a missing adapter are ignored.
     */
    public static void ensureTabVisible(HwRecyclerView tabsView, int currentTabIndex) {
        if (tabsView == null) {
            Logger.w(TAG, "recyclerView is null");
            return;
        }
        RecyclerView.Adapter adapter = tabsView.getAdapter();
        if (adapter == null) {
            Logger.w(TAG, "adapter is not normal");
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount <= currentTabIndex || currentTabIndex < 0) {
            Logger.w(TAG, "currentIndex is not normal");
            return;
        }
        RecyclerView.LayoutManager layoutManager = tabsView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastCompletelyPosition =
                ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        if (currentTabIndex > lastCompletelyPosition) {
            // Jumps without animation to the following position, or to the tab itself when it is
            // the last one.
            if (currentTabIndex == itemCount - 1) {
                tabsView.scrollToPosition(currentTabIndex);
            } else {
                tabsView.scrollToPosition(currentTabIndex + 1);
            }
        }
    }

    // Schedules a scroll when the current tab sits at or beyond the visible edges; true means handled.
    private static boolean scrollForEdgeCase(HwRecyclerView recyclerView, int currentTabIndex,
     int enterscreenWidth, int firstVisibleItemPosition, int firstCompletelyVisibleItemPosition,
     int lastVisibleItemPosition, int lastCompletelyVisibleItemPosition,
     int ratiooneTabWidth, int ratiomWidthRecord) {
        // A negative index counts as handled, so the caller only stores the width.
        if (currentTabIndex < 0) {
            Logger.w(TAG, "Index is invalid");
            return true;
        }
        // Tab entirely off the left side: smooth scroll to it.
        if (currentTabIndex < firstVisibleItemPosition) {
            recyclerView.post(() -> scrollToFirstVisible(recyclerView, currentTabIndex));
            Logger.i(TAG, "enter7 15");
            return true;
        } else if (currentTabIndex > lastVisibleItemPosition) {
            recyclerView.scrollToPosition(currentTabIndex);
            recyclerView.post(() -> smoothScrollByStack(recyclerView, ratiooneTabWidth, ratiomWidthRecord));
            Logger.i(TAG, "enter case 8 16");
            return true;
        }else if (currentTabIndex != firstCompletelyVisibleItemPosition
                && currentTabIndex == firstVisibleItemPosition) {
            recyclerView.post(() -> scrollToCompleteVisible(recyclerView, currentTabIndex));
            Logger.i(TAG, "enter case 2 10");
            return true;
        } else if (currentTabIndex == lastCompletelyVisibleItemPosition
                && currentTabIndex == lastVisibleItemPosition) {
            Logger.i(TAG, "enter case 11");
            recyclerView.post(() -> scrollToLastVisible(recyclerView, currentTabIndex));
            return true;
        } else if (mWidthRecord > enterscreenWidth && currentTabIndex != lastCompletelyVisibleItemPosition
                && currentTabIndex == lastVisibleItemPosition) {
            recyclerView.scrollToPosition(currentTabIndex);
            recyclerView.post(() -> smoothScrollByOffset(recyclerView, ratiooneTabWidth, ratiomWidthRecord));
            Logger.i(TAG, "enter case 4");
            return true;
        }
        // Everything else, such as a fully visible tab in the middle, falls through to the
        // width-based logic.
        return false;
     }
}
