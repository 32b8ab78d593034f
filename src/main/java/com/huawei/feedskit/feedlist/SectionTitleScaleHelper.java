/*
 * Resizes the first item's "today" section title to between 0.8 and 1.0 of its full size as the
 * feed is bound, scrolled or dragged, and for Chinese it swaps between the start image and the end
 * image. Each of the three public scale entry points first passes needHandleScaleEvent, which also
 * records the title view in the shared SectionTitleScaleInfo. The entry points then read that
 * object's move distance, outside height, state and cached per-uuid factor to choose full size,
 * minimum size or a computed scale. In this class, only scaleTitleOnTranslate moves the info into
 * its translate state. initTitleViewSize resets sizes, images and factors for a new round.
 */
package com.huawei.feedskit.feedlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.view.infoflow.TodayTitleView;
import com.huawei.feedskit.skinloader.SkinManager;

/**
 * 第一个item的今日title sectionTitle缩放大小
 */
public class SectionTitleScaleHelper {
    /**
     * 日志tag
     */
    private static final String TAG = "SectionTitleScaleHelper";

    /**
     * sectionTitle是否需要处理缩放事件
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param info SectionTitleScale组件包控制类
     * @return true:是否需要是否缩放事件
     */
    private static boolean needHandleScaleEvent(@Nullable final InfoFlowRecord sectionTitleRecord,
            @Nullable final TodayTitleView brieflingTitle, @Nullable final SectionTitleScaleInfo info) {
        // Scaling applies only to a record whose show-title flag is 1 and whose section type is 1,
        // and only when a view is present.
        if (sectionTitleRecord == null) {
            return false;
        }
        final int showSectionTitle = 1;
        if (sectionTitleRecord.getShowSectionTitle() != showSectionTitle) {
            return false;
        }

        final int sectionType = 1;
        if (sectionTitleRecord.getSectionType() != sectionType) {
            return false;
        }

        if (brieflingTitle == null) {
            return false;
        }

        // As a side effect, the info's weak reference always points at the view last checked here,
        // and initTitleViewSize later resizes that view as well.
        if (info != null) {
            info.setBrieflingTitle(brieflingTitle);
        }
        return true;
    }

    /**
     * 重置动画状态为下一次做准备
     *
     * @param scaleInfo scaleInfo
     * @param curCivilizedHeight 当前流间距
     * @param isChinese 是否中文
     * @param isFeedMode 是否是视频流模式，否则为资讯流模式
     * @param brieflingTitle brieflingTitle
     */
    private static void resetAnimationStatus(@NonNull SectionTitleScaleInfo scaleInfo, float curCivilizedHeight,
        boolean isChinese, boolean isFeedMode, @Nullable TodayTitleView brieflingTitle) {
        // The translate flag is read before the early returns, so the three cases below all see
        // the same state.
        final boolean onTranslateState = scaleInfo.isOnTranslateState();
        // 非中文，不需要清除识别显示
        if (!isChinese) {
            return;
        }

        // The animation counts as started when it is either playing now or has already been shown
        // once.
        final boolean isOnAnimationStatus = scaleInfo.isAnimationRunning() || scaleInfo.isAnimationExecuted();
        //中文，不是视频流模式 高度<=0并且为初始化状态，有可能识别显示，不清除显示状态
        if (!onTranslateState && !isOnAnimationStatus && curCivilizedHeight <= 0) {
            // A title that has never moved or animated and still has no outside height is left
            // alone, so an animation that may be about to show is not cut off.
            return;
        }

        //中文，不是视频流模式，有高度并且为位移状态，重新显示识别动画
        if (!isFeedMode && curCivilizedHeight > 0 && onTranslateState) {
            // In home mode, once the title has room again while translating, the start image comes
            // back and both flags are cleared, so the recognition animation can play again.
            SkinManager.getInstance()
                .setImageDrawable(brieflingTitle, R.drawable.news_today_cn);
            scaleInfo.setDisplayState(false);
            scaleInfo.setRunningState(false);
        }
    }

    /**
     * 根据sectionTitle 缩放sectionTitle
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param curCivilizedHeight 滑动距离
     * @param scaleInfo SectionTitleScale组件包控制类
     */
    private static void scaleSectionTitle(@Nullable final InfoFlowRecord sectionTitleRecord,
        @Nullable final TodayTitleView brieflingTitle, final float curCivilizedHeight,
        @NonNull SectionTitleScaleInfo scaleInfo) {
        if (sectionTitleRecord == null) {
            return;
        }

        // calcScale returns -1 when there is no uuid or no factor can be built; only a positive
        // result is applied, so in those cases the view keeps its last size.
        final float curScale = scaleInfo.calcScale(curCivilizedHeight, sectionTitleRecord.getUuid());
        if (curScale > 0) {
            scaleView(curScale, brieflingTitle);
        }
    }

    /**
     * 根据sectionTitle 缩放sectionTitle，onBindViewHolder 时使用
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param curCivilizedHeight 滑动距离
     * @param sectionTitleScaleInfo SectionTitleScale组件包控制类
     * @param isChinese 是否中文
     */
    public static void scaleTitleOnBind(@Nullable final InfoFlowRecord sectionTitleRecord,
        @Nullable final TodayTitleView brieflingTitle, final float curCivilizedHeight,
        @Nullable SectionTitleScaleInfo sectionTitleScaleInfo, boolean isChinese) {
        // 是否需要处理
        if (!needHandleScaleEvent(sectionTitleRecord, brieflingTitle, sectionTitleScaleInfo)) {
            return;
        }

        // The mode is read on every call rather than cached, so a switch between feed and home
        // mode takes effect on the next bind.
        boolean isFeedMode = FeedKitStatus.isFeedMode();
        if (sectionTitleScaleInfo == null) {
            Logger.d(TAG, "scaleTitleOnBind info is null, isFeedMode:" + isFeedMode
                + ", curY:" + curCivilizedHeight);
            // Without an info object there is no scale state, so feed mode simply shows the title
            // at full size with its end image, and home mode changes nothing.
            if (isFeedMode) {
                scaleView(1.0f, brieflingTitle);
                setBrieflingTitleEndStatus(isChinese, brieflingTitle);
            }
            return;
        }
        final boolean onTranslateState = sectionTitleScaleInfo.isOnTranslateState();
        float curOutSideHeight = sectionTitleScaleInfo.getCurOutsideHeight();
        Logger.d(TAG, "scaleTitleOnBind isFeedMode:" + isFeedMode + ", onTranslate:"
            + onTranslateState + ", curY:" + curCivilizedHeight
            + ", curOutsideHeight:" + curOutSideHeight);

        // 如果是视频流模式，首次不需要缩放
        if (isFeedMode && !onTranslateState) {
            // While playing, the animation keeps its own image; the end image is set only when no
            // animation is running.
            scaleView(1.0f, brieflingTitle);
            if (!sectionTitleScaleInfo.isAnimationRunning()) {
                setBrieflingTitleEndStatus(isChinese, brieflingTitle);
            }
            return;
        }

        final float curMoveDistance = sectionTitleScaleInfo.getCurMoveDistance();
        // 移动距离小于56dp时使用最小缩放
        final int distance = DensityUtil.dp2px(56);
        // Home mode keeps the title at the minimum 0.8 scale until the list has moved at least
        // 56dp.
        if (!isFeedMode && curMoveDistance < distance) {
            Logger.d(TAG, "scaleTitleOnBind curMoveDistance < threshold, reset min scale");
            scaleView(SectionTitleScaleInfo.MIN_SCALE, brieflingTitle);
            return;
        }

        // Binding scales the title only when a factor for this uuid already exists, so a view
        // bound before any drag keeps its size; the scroll and translate paths are the ones that
        // can create that factor.
        if (sectionTitleScaleInfo.getScaleFactor(sectionTitleRecord.getUuid()) > 0) {
            scaleSectionTitle(sectionTitleRecord, brieflingTitle, curCivilizedHeight,
                sectionTitleScaleInfo);

            // 重置动画状态为下一次做准备
            resetAnimationStatus(sectionTitleScaleInfo, curOutSideHeight, isChinese, isFeedMode,
                brieflingTitle);
        }
    }

    /**
     * 根据sectionTitle 缩放sectionTitle，onScrolled 中使用
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param curCivilizedHeight 滑动距离
     * @param info SectionTitleScale组件包控制类
     * @param isChinese 是否中文
     */
    public static void scaleTitleOnScroll(@Nullable InfoFlowRecord sectionTitleRecord,
        @Nullable TodayTitleView brieflingTitle, float curCivilizedHeight,
        @Nullable SectionTitleScaleInfo info, boolean isChinese) {
        // 是否需要处理
        if (!needHandleScaleEvent(sectionTitleRecord, brieflingTitle, info)) {
            return;
        }

        // The steps match the bind path, except that the factor is not required in advance and no
        // animation reset follows.
        boolean isFeedMode = FeedKitStatus.isFeedMode();
        if (info == null) {
            Logger.d(TAG, "scaleTitleOnScroll info is null, isFeedMode:" + isFeedMode
                + ", curY:" + curCivilizedHeight);
            if (isFeedMode) {
                scaleView(1.0f, brieflingTitle);
                setBrieflingTitleEndStatus(isChinese, brieflingTitle);
            }
            return;
        }

        final boolean onTranslateState = info.isOnTranslateState();
        // 如果是视频流模式，首次不需要缩放
        if (isFeedMode && !onTranslateState) {
            scaleView(1.0f, brieflingTitle);
            if (!info.isAnimationRunning()) {
                setBrieflingTitleEndStatus(isChinese, brieflingTitle);
            }
            return;
        }

        final float curMoveDistance = info.getCurMoveDistance();
        // 移动距离小于56dp时使用最小缩放
        final int distance = DensityUtil.dp2px(56);
        if (!isFeedMode && curMoveDistance < distance) {
            scaleView(SectionTitleScaleInfo.MIN_SCALE, brieflingTitle);
            return;
        }
        // This call may build and cache the factor from the current distances if none exists yet
        // for this uuid.
        scaleSectionTitle(sectionTitleRecord, brieflingTitle, curCivilizedHeight, info);
    }

    /**
     * 根据sectionTitle 缩放sectionTitle
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param curCivilizedHeight 滑动距离
     * @param info SectionTitleScale组件包控制类
     * @param isChinese 是否中文
     */
    public static void scaleTitleOnTranslate(@Nullable final InfoFlowRecord sectionTitleRecord,
        @Nullable final TodayTitleView brieflingTitle, final float curCivilizedHeight,
        @NonNull SectionTitleScaleInfo info, boolean isChinese) {
        // 是否能处理
        if (!needHandleScaleEvent(sectionTitleRecord, brieflingTitle, info)) {
            return;
        }

        final float curMoveDistance = info.getCurMoveDistance();
        // Two heights are kept apart here: the argument drives the scale, and the info's outside
        // height decides the reset.
        final float curCivilizedHeight2 = info.getCurOutsideHeight();
        boolean isFeedMode = FeedKitStatus.isFeedMode();
        if (isFeedMode) {
            Logger.d(TAG, "scaleTitleOnTranslate is FeedMode, curMoveDistance:" + curMoveDistance
                + ", curY:" + curCivilizedHeight
                + ", curOutsideHeight:" + curCivilizedHeight2);
            // In feed mode a drag changes neither the size nor the state; it only shows the end
            // image.
            setBrieflingTitleEndStatus(isChinese, brieflingTitle);
            return;
        } else {
            // The translate state is set before the threshold check, so later bind and scroll
            // calls see a dragged list even when it has moved back under 56dp.
            info.setOnTranslateState();
            final int distance = DensityUtil.dp2px(56);
            if (curMoveDistance < distance) {
                Logger.d(TAG, "scaleTitleOnTranslate clear scale state, curMoveDistance:" + curMoveDistance
                        + ", curY:" + curCivilizedHeight
                        + ", curOutsideHeight:" + curCivilizedHeight2);
                // 说明回到初始状态了，清除旧的动画状态
                info.clearScaleFactorMap();

                // 来到初始状态，更新新一轮的动画状态
                scaleView(SectionTitleScaleInfo.MIN_SCALE, brieflingTitle);
                setBrieflingTitleStartStatus(isChinese, brieflingTitle);
                return;
            }
        }

        // Past the threshold, the scale follows the drag, and the animation flags are then reset
        // for the next appearance.
        scaleSectionTitle(sectionTitleRecord, brieflingTitle, curCivilizedHeight, info);

        // 重置动画状态为下一次做准备
        resetAnimationStatus(info, curCivilizedHeight2, isChinese, isFeedMode, brieflingTitle);
    }

    /**
     * 缩放sectionTitle view
     *
     * @param scale 缩放尺寸
     * @param brieflingTitle 今日标题view
     */
    private static void scaleView(float scale, @Nullable TodayTitleView brieflingTitle) {
        final float min = 1.0f;
        final float max = 0.8f;
        // Despite their names, min is the upper bound and max is the lower bound, so any input is
        // clamped to 0.8..1.0; for example, 0.5 becomes 0.8 and 1.3 becomes 1.0.
        float scaleNum = Math.min(min, Math.max(max, scale));

        if (brieflingTitle == null) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = brieflingTitle.getLayoutParams();
        int oldHeight = layoutParams.height;
        int oldWidth = layoutParams.width;
        // Sizes are floored from the view's own full title size; for example, a height of 101 at
        // scale 0.9 gives floor(90.9) = 90.
        int newHeight = (int) Math.floor(brieflingTitle.getTitleHeight() * scaleNum);
        int newWidth = (int) Math.floor(brieflingTitle.getTitleWidth() * scaleNum);

        // Layout params are written only when the size actually changes, which avoids a new layout
        // pass on every scroll event at the same scale.
        if (oldWidth != newWidth || oldHeight != newHeight) {
            layoutParams.height = newHeight;
            layoutParams.width = newWidth;
            brieflingTitle.setLayoutParams(layoutParams);

            // 设置中心点为左下角
            brieflingTitle.setPivotX(0f);
            brieflingTitle.setPivotY(brieflingTitle.getHeight());
        }
    }

    /**
     * 设置结束动画
     * @param isChinese 是否中文
     * @param brieflingTitle 今日标题view
     */
    private static void setBrieflingTitleEndStatus(boolean isChinese, @Nullable TodayTitleView brieflingTitle) {
        // Only the Chinese title has separate start and end images, so other languages keep their
        // drawable.
        if (isChinese && brieflingTitle != null) {
            SkinManager.getInstance()
                .setImageDrawable(brieflingTitle, R.drawable.news_today_cn_end);
        }
    }

    /**
     * 设置开始动画
     * @param isChinese 是否中文
     * @param brieflingTitle 今日标题view
     */
    private static void setBrieflingTitleStartStatus(boolean isChinese, @Nullable TodayTitleView brieflingTitle) {
        if (isChinese && brieflingTitle != null) {
            SkinManager.getInstance()
                .setImageDrawable(brieflingTitle, R.drawable.news_today_cn);
        }
    }

    /**
     * 初始化今日标题view的大小
     *
     * @param sectionTitleRecord sectionTitleRecord
     * @param brieflingTitle 今日标题view
     * @param isFeedMode 是否是视频流模式，否则为资讯流模式
     * @param info 用于缓存缩放信息的对象
     * @param isChinese 是否中文
     */
    public static void initTitleViewSize(@Nullable final InfoFlowRecord sectionTitleRecord,
        @Nullable final TodayTitleView brieflingTitle, boolean isFeedMode,
        @NonNull final SectionTitleScaleInfo info, boolean isChinese) {
        Logger.d(TAG, "initTitleViewSize isFeedMode:" + isFeedMode);
        // Feed mode only marks the title as fully moved in the info; home mode restores the
        // minimum size and the start image.
        if (isFeedMode) {
            info.updateHeightOnFeedMode();
        } else {
            info.clearScaleFactorMap();
            scaleView(SectionTitleScaleInfo.MIN_SCALE, brieflingTitle);
            // The view passed in and the view last stored in the info may differ after recycling,
            // so both are reset.
            scaleView(SectionTitleScaleInfo.MIN_SCALE, info.getBrieflingTitle());
            setBrieflingTitleStartStatus(isChinese, info.getBrieflingTitle());
            setBrieflingTitleStartStatus(isChinese, brieflingTitle);
        }
    }
}
