/*
 * Decides which blocks on the default channel are drawn grey. Blocks up to the index where the
 * running sum of measured heights reaches the list height times the configured refresh number get
 * scenario 2, and later blocks get 0. calculateGrayedPosition records view heights in a static map
 * and, through calculateHeight, moves the shared targetPosition and rebinds the affected range.
 * getGrayedScenario reads targetPosition during binding. All state is static and shared
 * process-wide until resetTargetPosition clears the target.
 */
package com.huawei.feedskit.melnerel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.widget.NewsListLinearLayoutManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.HashMap;
import java.util.Map;

/**
 * 哀悼日页面信息流view工具类
 */
public class InfoFlowViewUtils {
    private static final String TAG = "InfoFlowViewUtils";

    /**
     * RecyclerView height at the last reset; it starts at -1, so the first measured height counts
     * as a change.
     */
    private static int recyclerViewHeight = -1;
    /**
     * Last block index still grey; -1 means not computed, which makes getGrayedScenario fall back
     * to 2.
     */
    private static int targetPosition = -1;

    /**
     * Height plus vertical margins per adapter position. Entries are only added or overwritten, so
     * a position measured earlier still counts in later sums.
     */
    private static Map<Integer, Integer> heightMap = new HashMap<>();

    /**
     * 计算当前页面子view的高度(包括margin)
     *
     * @param layoutManager 布局管理器
     * @param recyclerView RecyclerView
     */
    public static void calculateGrayedPosition(NewsListLinearLayoutManager layoutManager,
                                               RecyclerView recyclerView) {
        if (layoutManager == null || recyclerView == null) {
            Logger.e(TAG, "calculateGrayedPosition manager or recyclerview is null");
            return;
        }
        // Read once before the loop, so after a height change every attached view in this pass
        // takes the reset branch below.
        final int lastHeight = recyclerViewHeight;
        int currentHeight = recyclerView.getHeight();
        int itemCount = layoutManager.getItemCount();
        for (int position = 0; position < itemCount; position++) {
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                continue;
            }
            int current = view.getHeight();
            ViewGroup.MarginLayoutParams params = ClassCastUtils.cast(view.getLayoutParams());
            if (params != null) {
                current += params.bottomMargin + params.topMargin;
            }

            if (targetPosition == -1 || lastHeight != currentHeight) {
                Logger.i(TAG, "calculateGrayedPosition not set or height changed");
                heightMap.put(position, current);
                recyclerViewHeight = currentHeight;
                int previousTarget = targetPosition;
                targetPosition = -1;
                calculateHeight(itemCount, currentHeight, recyclerView);
                // When the target moved down or was lost (-1), positions 0..previousTarget are
                // rebound so blocks past the new target update.
                if (previousTarget > targetPosition) {
                    notifyItem(recyclerView, previousTarget + 1);
                }
                continue;
            }

            Integer height = heightMap.get(position);
            // A first sighting only records the height; the target is recomputed only when a known
            // height changes or the list height changes.
            if (height == null) {
                heightMap.put(position, current);
                continue;
            }

            heightMap.put(position, current);
            // Only a height change at or above the target can move where the running sum crosses the
            // threshold.
            if (height != current && targetPosition >= position) {
                Logger.i(TAG, "calculateTargetPosition view height changed, position: " + position);
                calculateHeight(itemCount, currentHeight, recyclerView);
            }
        }
    }

    private static void calculateHeight(int itemCount, int currentHeight, RecyclerView recyclerView) {
        if (currentHeight <= 0) {
            Logger.e(TAG, "calculateHeight pageHeight illegal");
            return;
        }
        // Example: list height 2000 and refresh number 2 give a threshold of 4000.
        int targetHeight = currentHeight * MelneRelConfig.getInstance().getRefreshNumber();
        int sumHeight = 0;
        // Stops at the first index where the total reaches the threshold; e.g. heights 1500, 1500,
        // 1200 reach 4200 at index 2, so the target becomes 2. If the threshold is never reached,
        // targetPosition keeps its value.
        for (int i = 0; i <= itemCount; i++) {
            // 未记录高度的位置按0计算
            Integer height = heightMap.get(i);
            if (height == null) {
                height = 0;
            } else {
                height = SafeUnbox.unbox(height, 0);
            }
            sumHeight += height;
            Logger.d(TAG, "calculateHeight: " + i + ", height: " + height + ", totalHeight: " + sumHeight
                    + ", targetHeight: " + targetHeight);
            if (sumHeight < targetHeight) {
                continue;
            }

            Logger.i(TAG, "calculateHeight set target position: " + i);
            // Rebinding up to the larger of the old and new target covers every block whose
            // scenario may flip.
            final int tempPosition = targetPosition > i ? targetPosition : i;
            notifyItem(recyclerView, tempPosition + 1);
            targetPosition = i;
            break;
        }
    }

    /**
     * 获取block的灰色场景
     *
     * @param grayedScenario 灰色场景
     * @return 浅色场景 0；默认灰色场景 2
     */
    public static int getGrayedScenario(@NonNull GrayedScenario grayedScenario) {
        int channelPos = grayedScenario.getChannelPos();
        int pageNumber = grayedScenario.getPageNumber();
        int configScenario = grayedScenario.getConfigScenario();
        int configRefreshNumber = grayedScenario.getConfigRefreshNumber();
        int position = grayedScenario.getPosition();
        Logger.d(TAG, "getGrayedScenario scenario: " + configScenario + ", configRefreshNumber: "
                + configRefreshNumber + ", pageNumber: " + pageNumber + ", channelPos: " + channelPos
                + ", position: " + position + ", targetPosition: " + targetPosition);
        if (configRefreshNumber == -1) {
            // -1代表默认场景
            return 2;
        }
        if (configScenario != 2) {
            return 2;
        }
        // Blocks on other channels, or with a refresh number of 0, are always light.
        if (channelPos != ChannelManage.getDefaultChannelPos() || configRefreshNumber == 0) {
            return 0;
        }
        if (targetPosition == -1) {
            // 默认场景
            return 2;
        }
        // Blocks up to and including the target stay grey; e.g. with target 5, position 5 returns
        // 2 and position 6 returns 0.
        return position > targetPosition ? 0 : 2;
    }

    /**
     * 是否需要根据刷新滑窗数计算灰色场景
     *
     * @return true - 需要计算场景，false - 不需要计算
     */
    public static boolean needCalculateScenario() {
        // True only when scenario is 2 and the refresh number is positive, the settings under
        // which a grey threshold exists.
        return MelneRelConfig.getInstance().getScenario() == 2
                && MelneRelConfig.getInstance().getRefreshNumber() > 0;
    }

    /**
     * 刷新view，改变灰色状态
     *
     * @param recyclerView RecyclerView
     * @param itemCount 需要刷新的数量
     */
    private static void notifyItem(RecyclerView recyclerView, int itemCount) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof NewsAdapter)) {
            Logger.e(TAG, "notifyItem not news adapter");
            return;
        }
        Logger.i(TAG, "notifyItemRangeChanged itemCount: " + itemCount);
        // RecyclerView rejects adapter change notifications while it computes layout, so in that
        // case the call is posted to run afterwards.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemRangeChanged(0, itemCount);
                }
            });
        } else {
            adapter.notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * 重置目标位置
     */
    public static void resetTargetPosition() {
        // Only the target is cleared; recorded heights and recyclerViewHeight stay, and the next
        // calculateGrayedPosition recomputes the target.
        targetPosition = -1;
    }
}
