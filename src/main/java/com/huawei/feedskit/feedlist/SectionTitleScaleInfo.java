/*
 * Holds the shared state that SectionTitleScaleHelper reads and updates: the full height of the
 * title area, how far it has moved, the outside height left over, a three-value scale state, two
 * animation flags, a weak reference to the latest title view, and a per-uuid cache of scale
 * factors. updateInfoOnTranslate feeds in the drag distances. calcScale turns the distances into a
 * scale between 0.8 and 1.0 through the cached factor. The init, clear and feed-mode methods reset
 * that cache or the heights for a new round.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.TodayTitleView;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 第一个item的今日title sectionTitle缩放大小组件包整体控制类
 * 该组件包更新规则分三种情况下：
 *  1、initTitleViewSize, 初始化时，用于赋值cardInfo;
 *  2、onScrolled/onBinding，滑动live或者显示今日title
 *  3、onTranslate，触发实质滑动
 */
public class SectionTitleScaleInfo {

    /**
     * 日志tag
     */
    private static final String TAG = "SectionTitleScaleInfo";

    /**
     * 初始化状态
     */
    private static final int SCALE_STATE_INIT = 0;

    /**
     * 位移状态：滑动距离在SectionTitle大小变化内
     */
    private static final int SCALE_STATE_ON_TRANSLATE = 1;

    /**
     * 位移已经超越SectionTitle大小变化阈值
     */
    private static final int SCALE_STATE_HAS_OVER_TOP = 2;

    /**
     * 最大缩放百分比值
     */
    public static final float MAX_SCALE = 1.0f;

    /**
     * 最小缩放百分比值
     */
    public static final float MIN_SCALE = 0.8f;

    /**
     * 关键变化点的阈值
     */
    public static final int DP_ANIM_THRESHOLD = 56;

    /**
     * 动画帧数
     */
    public static final int FRAMES = 51;

    /**
     * 缩放状态
     */
    private int scaleState = SCALE_STATE_INIT;

    private boolean isDisplay = false; // 识别动画是否显示过

    private boolean isRunning = false; // 识别动画还在播放中

    /**
     * These three values change together in updateOutsideHeight; after that call, curOutsideHeight
     * equals totalHeight minus curMoveDistance, and feed mode sets it to 0.
     */
    private int totalHeight;

    private int curOutsideHeight;

    private int curMoveDistance;

    /**
     * The factor per record uuid is fixed by the first calculation, so later scales follow one
     * straight line until clearScaleFactorMap runs.
     */
    @NonNull
    private final Map<String, Float> scaleFactorMap = new HashMap<>();

    /**
     * A weak reference does not keep a recycled view alive, so getBrieflingTitle may return null.
     */
    @NonNull
    private WeakReference<TodayTitleView> brieflingTitle = new WeakReference<>(null);

    private void setOverTopState() {
        this.scaleState = SCALE_STATE_HAS_OVER_TOP;
    }

    /**
     * 初始化缩放比率因子
     *
     * @param curY 滑动距离
     * @param curCivilizedHeight 当前流间距
     * @param uuid uuid
     * @return 缩放比率因子
     */
    private float initScaleFactor(final float curY, final float curCivilizedHeight, final String uuid) {
        if (uuid == null) {
            return -1;
        }

        final float curYAndHeight = curY + curCivilizedHeight;
        // A zero denominator would give an infinite factor; -1 makes the callers skip scaling.
        if (Float.compare(curYAndHeight, 0) == 0) {
            Logger.i(TAG, "The denominator curY + curOutsideHeight is zero!");
            return -1;
        }
        float scaleFactor = SafeUnbox.unbox(scaleFactorMap.get(uuid));
        // A positive cached factor wins, so the denominator counts only on the first call after a
        // clear.
        if (scaleFactor > 0) {
            return scaleFactor;
        }

        // The factor spreads the 0.2 scale range over the first measured distance; for example, a
        // first sum of 200 gives 0.001.
        scaleFactor = (MAX_SCALE - MIN_SCALE) / curYAndHeight;
        scaleFactorMap.put(uuid, scaleFactor);
        return scaleFactor;
    }

    /**
     * 更新流间距
     *
     * @param totalHeight sectionTitle的原大小高度
     * @param curMoveDistance 移动距离
     */
    private void updateOutsideHeight(final int totalHeight, int curMoveDistance) {
        // Overshoot is clamped; for example, a total of 300 with a move of 350 stores a move of
        // 300 and an outside height of 0.
        if (curMoveDistance > totalHeight) {
            Logger.d(TAG, "updateOutsideHeight error, curMoveDistance:" + curMoveDistance +
                ", totalHeight:" + totalHeight);
            curMoveDistance = totalHeight;
        }

        this.totalHeight = totalHeight;
        this.curMoveDistance = curMoveDistance;
        this.curOutsideHeight = totalHeight - curMoveDistance;
    }

    /**
     * 计算缩放尺寸
     *
     * @param curY 滑动距离
     * @param uuid uuid
     * @return 缩放尺寸
     */
    public float calcScale(final float curY, @Nullable final String uuid) {
        if (uuid == null) {
            return -1;
        }

        // 如果卡片已经开始往上移动，则直接变最大值，然后让cardInfo自然滚走
        if (curY <= 0 && curOutsideHeight <= 0) {
            setOverTopState();
            Logger.d(TAG, "calcScale max, start top, curY:" + curY + ", curOutsideHeight:" + curOutsideHeight);
            return MAX_SCALE;
        }

        float factor = getScaleFactor(uuid);
        if (factor <= 0) {
            factor = initScaleFactor(curY, curOutsideHeight, uuid);
            if (factor <= 0) {
                Logger.d(TAG, "calcScale, init scaleFactor failed, factor:" + factor + ", curY:"
                    + curY + ", curOutsideHeight:" + curOutsideHeight);
                return -1;
            }
            Logger.d(TAG, "calcScale, init scaleFactor successful, factor:" + factor);
        }

        // With a factor of 0.001: a sum of 200 gives 0.8, a sum of 100 gives 0.9, and a sum of 0
        // gives 1.0.
        float curScale = MAX_SCALE - (curOutsideHeight + curY) * factor;
        Logger.d(TAG, "calcScale, curScale:" + curScale + ", curY:" + curY + ", curOutsideHeight:" + curOutsideHeight);
        final float minScale = 0.8f;
        final float maxScale = 1.0f;
        // A sum larger than the one that built the factor would drop below 0.8, and this clamp
        // catches it.
        return Math.max(minScale, Math.min(curScale, maxScale));
    }

    /**
     * 清除 scaleFactor Map
     */
    public void clearScaleFactorMap() {
        scaleFactorMap.clear();
    }

    /**
     * 获取今日标题view
     *
     * @return TodayTitleView
     */
    @Nullable
    public TodayTitleView getBrieflingTitle() {
        return brieflingTitle.get();
    }

    /**
     * 获取当前移动的距离
     *
     * @return 移动的距离
     */
    public int getCurMoveDistance() {
        return curMoveDistance;
    }

    /**
     * 获取当前流间距
     *
     * @return 流间距
     */
    public int getCurOutsideHeight() {
        return curOutsideHeight;
    }

    /**
     * 获取uuid缩放比率因子
     *
     * @param uuid uuid
     * @return 缩放比率因子
     */
    public float getScaleFactor(@Nullable final String uuid) {
        if (uuid == null) {
            return -1;
        }
        // A null uuid yields -1, which every caller treats as having no factor.
        return SafeUnbox.unbox(scaleFactorMap.get(uuid));
    }

    /**
     * 返回是否已经显示过识别动画
     *
     * @return 是否已经显示过识别动画
     */
    public boolean isAnimationExecuted() {
        return isDisplay;
    }

    /**
     * 识别动画是否正在播放
     *
     * @return true:识别动画正在播放
     */
    public boolean isAnimationRunning() {
        return isRunning;
    }

    /**
     * 是否是位移状态
     *
     * @return true：位移状态
     */
    public boolean isOnTranslateState() {
        // Only state 1 counts, so both the initial and the over-top states read as false.
        return this.scaleState == SCALE_STATE_ON_TRANSLATE;
    }

    /**
     * 更新最新的TodayTitleView
     *
     * @param brieflingTitle brieflingTitle
     */
    public void setBrieflingTitle(@NonNull TodayTitleView brieflingTitle) {
        TodayTitleView oldTitleView = this.brieflingTitle.get();
        // Binding the same view again leaves the existing reference in place.
        if (brieflingTitle.equals(oldTitleView)) {
            return;
        }
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "setBrieflingTitle, old:" + oldTitleView + ", new:" + brieflingTitle);
        }

        this.brieflingTitle = new WeakReference<>(brieflingTitle);
    }

    /**
     * 更新识别动画是否显示过
     *
     * @param display 是否显示过
     */
    public void setDisplayState(boolean display) {
        this.isDisplay = display;
    }

    /**
     * 更新scale状态为位移状态
     */
    public void setOnTranslateState() {
        this.scaleState = SCALE_STATE_ON_TRANSLATE;
    }

    /**
     * 更新识别动画运行状态
     *
     * @param running true:正在运行中
     */
    public void setRunningState(boolean running) {
        this.isRunning = running;
    }

    /**
     * FeedMode下将移动距离置为总高度，流间距置为0
     */
    public void updateHeightOnFeedMode() {
        // Feed mode treats the title as fully moved, which sends calcScale to its full-size
        // branch.
        this.curMoveDistance = totalHeight;
        this.curOutsideHeight = 0;
    }

    /**
     * 初始化时更新组件包
     *
     * @param isFeedMode 是否是视频流，否则为资讯流模式
     */
    public void updateInfoOnInit(boolean isFeedMode) {
        if (isFeedMode) {
            Logger.d(TAG, "updateInfoOnInit FeedMode init. ");
            updateHeightOnFeedMode();
        } else {
            Logger.d(TAG, "updateInfoOnInit HomeMode init. ");
            clearScaleFactorMap();
        }
    }

    /**
     * 触发条件当前播放实质滑动 根据移动的距离，sectionTitle缩放尺寸， 更新组件包
     *
     * @param totalHeight sectionTitle的原大小高度
     * @param curMoveDistance 当前移动的距离
     */
    public void updateInfoOnTranslate(final int totalHeight, int curMoveDistance) {
        // Distances are stored in both modes, so the helper reads up-to-date heights even in feed
        // mode.
        updateOutsideHeight(totalHeight, curMoveDistance);

        if(FeedKitStatus.isFeedMode()){
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "updateInfoOnTranslate in FeedMode, curMoveDistance:"
                    + curMoveDistance + ", curOutsideHeight:" + curOutsideHeight);
            }
            return;
        }else{
            // As in the helper's translate path, the state is set before the threshold check.
            setOnTranslateState();
            // 移动距离小于56dp阈值时重置状态
            final int distance = DensityUtil.dp2px(DP_ANIM_THRESHOLD);
            // Moving back under 56dp clears the factors, so the next drag past the threshold
            // builds a new factor from its own distances.
            if (curMoveDistance < distance) {
                if (Logger.isDebuggable()) {
                    Logger.d(TAG, "updateInfoOnTranslate clear scale state, curMoveDistance:"
                        + curMoveDistance + ", curOutsideHeight:" + curOutsideHeight);
                }
                // 说明回到初始状态了，清除旧的动画状态
                clearScaleFactorMap();
                return;
            }
        }
    }
}
