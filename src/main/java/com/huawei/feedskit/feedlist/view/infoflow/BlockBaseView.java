/*
 * Base for feed views that show a block record. It supplies the visibility thresholds that
 * exposure tracking reads, turns off every exposure report, and gives subclasses hooks for
 * scheduled work and for deleting stale data. The three thresholds are read from the self-config
 * cache as strings when the view is built, and they are parsed again on each getter call. If any
 * one of them is not a usable number, all three fall back to their defaults together. setData must
 * run before handleInvalidData, because it stores the adapter and position that handleInvalidData
 * uses.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BlockBaseView<T extends BaseBlockRecord<?, ?>> extends InfoFlowBaseView {
    /**
     * Two minutes in milliseconds, kept for subclasses that schedule periodic work.
     */
    protected static final long DEFAULT_SCHEDULE_TIME = 2 * 60 * 1000L;
    private static final String FEEDS_DISPLAY_RATIO = "FeedsminDisplayRatio";
    private static final String FEEDS_SHOW_RATIO = "FeedsminEffectiveShowRatio";
    private static final String FEEDS_SHOW_TIME = "FeedsMinEffectiveShowTime";
    private static final int DISPLAY_RATIO_DEFAULT_VALUE = 50;
    private static final int SHOW_RATIO_DEFAULT_VALUE = 50;
    private static final int SHOW_TIME_DEFAULT_VALUE = 1000;
    /**
     * Upper bound passed when parsing the show time: five minutes in milliseconds.
     */
    private static final int MAX_SHOW_TIME = 5 * 60 * 1000;

    /**
     * Font scale above which text sizes are pinned back by setUsingSuperLargestSysFontScale.
     */
    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f;

    @Nullable
    protected String mMinDisplayRatio = InfoFlowSelfCfgCache.instance().getValue(FEEDS_DISPLAY_RATIO);
    @Nullable
    protected String mMinShowRatio = InfoFlowSelfCfgCache.instance().getValue(FEEDS_SHOW_RATIO);
    @Nullable
    protected String mMinShowTime = InfoFlowSelfCfgCache.instance().getValue(FEEDS_SHOW_TIME);

    /**
     * Captured once per view, so a font-scale change reaches only views created after it.
     */
    private final float fontSizeScale = FontUtil.getCurSystemFontScale();

    public BlockBaseView(@NonNull Context context) {
        this(context, null);
    }

    public BlockBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getFeedsMinDisplayRatio() {
        // If any one of the three config strings is unusable, this returns the default even when
        // the display ratio itself is valid.
        if (isNotEffectiveParameter()) {
            return DISPLAY_RATIO_DEFAULT_VALUE;
        }
        // The display ratio is tied to the show ratio. For example, display "80" with show "60"
        // returns 60, and a display value that fails to parse also yields 60.
        int minShowRatio = getFeedsMinEffectiveShowRatio();
        try {
            int minDisplay = Integer.parseInt(mMinDisplayRatio);
            if (minDisplay > minShowRatio) {
                return minShowRatio;
            }
        } catch (NumberFormatException numberFormatException) {
            return minShowRatio;
        }
        // Reached only when the display value parses and is not above the show ratio; the call
        // receives 0 and minShowRatio as its bounds.
        return StringUtils.parseInt(mMinDisplayRatio, DISPLAY_RATIO_DEFAULT_VALUE, 0, minShowRatio);
    }

    private int getFeedsMinEffectiveShowRatio() {
        if (isNotEffectiveParameter()) {
            return SHOW_RATIO_DEFAULT_VALUE;
        }
        // Parsed with 0 and 100 passed as bounds and 50 as the fallback.
        return StringUtils.parseInt(mMinShowRatio, SHOW_RATIO_DEFAULT_VALUE, 0, 100);
    }

    private int getFeedsMinEffectiveShowTime() {
        if (isNotEffectiveParameter()) {
            return SHOW_TIME_DEFAULT_VALUE;
        }
        return StringUtils.parseInt(mMinShowTime, SHOW_TIME_DEFAULT_VALUE, 0,
                MAX_SHOW_TIME);
    }

    private boolean isNotEffectiveParameter() {
        // One check covers all three strings, which keeps the three getters on either all-config
        // or all-default values.
        return StringUtils.isNotEffectiveNumeric(mMinDisplayRatio)
                || StringUtils.isNotEffectiveNumeric(mMinShowRatio)
                || StringUtils.isNotEffectiveNumeric(mMinShowTime);
    }

    /**
     * Links with a null type or null url are skipped. Type codes map as "1" to WEB, "0" to H5, "3"
     * to APP and "2" to FASTAPP. A link with any other code is still added, but setType is never
     * called on it.
     */
    public static List<DefineMultiLink> pageLinkToDefineMultiLink(@NonNull List<PageLink> pageLinks,
                                                                  @NonNull NewsFeedInfo info) {
        List<DefineMultiLink> defineMultiLinks = new ArrayList<>();
        for (PageLink pageLink : pageLinks) {
            DefineMultiLink defineMultiLink = new DefineMultiLink();
            String type = pageLink.getType();
            String url = pageLink.getUrl();
            if (type != null && url != null) {
                if (TextUtils.equals(type, "1")) {
                    defineMultiLink.setType("WEB");
                } else if (TextUtils.equals(type, "0")) {
                    defineMultiLink.setType("H5");
                    // Side effect on the caller's info: with several "0" links, the last one's url
                    // is the one left as the original url.
                    info.setOrgUrl(url);
                } else if (TextUtils.equals(type, "3")) {
                    defineMultiLink.setType("APP");
                } else if (TextUtils.equals(type, "2")) {
                    defineMultiLink.setType("FASTAPP");
                }

                defineMultiLink.setUrl(url);
                defineMultiLinks.add(defineMultiLink);
            }
        }
        return defineMultiLinks;
    }

    /**
     * 获取显示比例
     *
     * @return int
     */
    @Override
    public int getMinDisplayRatio() {
        return getFeedsMinDisplayRatio();
    }


    /**
     * 获取最小可见比
     *
     * @return int
     */
    @Override
    public int getMinEffectiveShowRatio() {
        return getFeedsMinEffectiveShowRatio();
    }

    /**
     * 获取最小可见时间
     *
     * @return long
     */
    @Override
    public long getMinEffectiveShowTime() {
        return getFeedsMinEffectiveShowTime();
    }

    /**
     * Block views have no topic head, top flag or follow head, so these overrides report none. The
     * follow-head one is final.
     */
    @Override
    protected int calTopicHeadPercent() {
        return 0;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    protected boolean isTopicHeadShow() {
        return false;
    }

    @Override
    protected final boolean isFollowHeadViewShow() {
        return false;
    }

    @Override
    public abstract void onClick(View view);

    /**
     * Stores only the adapter and position, which handleInvalidData later uses to find the row to
     * drop; subclasses bind the record itself.
     */
    public void setData(@NonNull T data, int position, @NonNull InfoFlowAdapterDelegate adapter, boolean partRefresh) {
        mAdapter = adapter;
        mPosition = position;
    }

    /**
     * Every exposure hook is empty, so block views send no exposure reports. All but
     * exposeInfoFlow(long) are final, so subclasses cannot turn the others back on.
     */
    @Override
    protected void exposeInfoFlow(long minExposeTime) {
    }

    @Override
    protected final void exposeInfoFlow(@NonNull InfoFlowRecord data) {
        //暂不支持曝光上报
    }

    @Override
    protected final void exposeInfoFlowStart(long minExposeTime) {
    }

    @Override
    protected final void exposeAdv(boolean readOpt, long minExposeTime) {
    }

    @Override
    protected final void exposeAcButton() {
    }

    /**
     * Empty hooks. They are called on attach and on becoming visible (add), and on detach and on
     * becoming hidden (remove), so an override should tolerate repeated calls.
     */
    protected void addScheduleTask() {
    }

    protected void removeScheduleTask() {
    }


    /**
     * Removes the row from the adapter first, then deletes the record by bud from both the
     * info-flow table and the block index table. A null adapter skips only the list removal.
     */
    @WorkerThread
    protected void handleInvalidData(@Nullable String bud) {
        // 删除过期数据
        if (mAdapter != null) {
            mAdapter.removeItemByBud(bud, mPosition);
        }
        NewsFeedDatabase.instance().infoFlowDataDao().deleteRecord(bud);
        NewsFeedDatabase.instance().blockIndexDao().deleteRecordByBud(bud);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addScheduleTask();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeScheduleTask();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            addScheduleTask();
        } else {
            removeScheduleTask();
        }
    }

    /**
     * When the system font scale is above 1.45, the given dimension is rescaled to the 1.45 level.
     * Example: a 32 px dimension at scale 2.0 gives 16, then 1.45 × 16 = 23.2, which rounds to 23
     * px. Null views in the array are skipped.
     */
    protected void setUsingSuperLargestSysFontScale(@DimenRes int id, TextView... textViews) {
        if (ArrayUtils.isEmpty(textViews)) {
            return;
        }
        if (MAX_NORMAL_SYSTEM_FONT_SCALE >= fontSizeScale) {
            return;
        }
        int sizePributeDp = Math.round(getResources().getDimension(id) / fontSizeScale);
        float mFontSizePx = Math.round(MAX_NORMAL_SYSTEM_FONT_SCALE * sizePributeDp);
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSizePx);
            }
        }
    }
}
