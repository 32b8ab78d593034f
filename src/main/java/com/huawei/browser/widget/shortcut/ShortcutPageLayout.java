/*
 * Shortcut page view that sends an exposure report through its inherited exposure handling. When
 * doExposeReport runs, behavior and page mode are read from ExposeManager at once, then an
 * asynchronous record count is awaited. Event 525 is then sent with that total and the number of
 * apps on the bound commonly used card. getVisiblePercent gives the inherited logic the share of
 * the view on screen, and canRepeatExpose returns false.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * 快捷导航页面.
 *
 */
public class ShortcutPageLayout extends ShortcutBaseLayout {
    private static final String TAG = "ShortcutPageExposeLayout";

    /**
     * Passed once to the inherited expose handler in the constructor.
     */
    private static final long exposeValidTime = 2000L;

    @Nullable
    private CommonlyUsedCard commonlyUsedCard;

    public ShortcutPageLayout(Context context) {
        this(context, null);
    }

    public ShortcutPageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutPageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        exposeHandler.initValidExposeTime(exposeValidTime);
    }

    @Override
    public void onScrollChanged() {

    }

    /**
     * Data-binding hook for the commonlyUsedCard attribute; the stored card supplies the shown-app
     * count at report time, and with a null card no report is sent.
     */
    @BindingAdapter(requireAll = false, value = { "commonlyUsedCard"})
    public static void bindCommonlyUsedCard(@NonNull ShortcutPageLayout view,
                                            CommonlyUsedCard card) {
        view.setCommonlyUsedCard(card);
    }

    @Override
    protected boolean canRepeatExpose() {
        return false;
    }

    /**
     * 上报快捷页曝光事件.
     *
     */
    private void reportExposure() {
        // Read before the count query, so the report carries the values current at exposure time
        // and not those current when the count arrives.
        String behavior = ExposeManager.getInstance().getBehavior();
        String pageMode = ExposeManager.getInstance().getPageMode();
        FastViewProvider.getInstance().getRecordCountAsync().thenAcceptAsync(result -> sendExposeReport(behavior, pageMode, result));
    }

    private void sendExposeReport(String behavior, String pageMode, Promise.Result integerResult) {
        if (commonlyUsedCard == null) {
            Logger.p(TAG, "commonlyUsedCard is null");
            return;
        }

        if (integerResult == null) {
            Logger.p(TAG, "getFastAppCount result is null");
            return;
        }

        // The report is sent only with a non-null count; each missing piece is logged and the
        // report is dropped.
        Integer count = (Integer) integerResult.getResult();
        if (count == null) {
            Logger.p(TAG, "count is null");
            return;
        }
        // Example: a card holding 8 apps with 20 records in total is sent as show count "8" and
        // whole count "20"; a null or empty app list sends "0".
        int wholeCount = count;
        int showCount = 0;
        List<UserFastApp> listApps = commonlyUsedCard.getApps();
        if (listApps != null && !ListUtil.isEmpty(listApps)) {
            showCount = listApps.size();
        }

        EventReporter.getInstance().reportEvent(525,
                new ReportMetrics.FastAppMetrics(behavior, pageMode,
                        String.valueOf(showCount),
                        String.valueOf(wholeCount)));
    }

    private void setCommonlyUsedCard(CommonlyUsedCard card) {
        this.commonlyUsedCard = card;
    }

    /**
     * 触发曝光上报动作.
     */
    @Override
    protected void doExposeReport() {
        reportExposure();
    }

    /**
     * Returns the visible area as a percentage of the whole view area. Example: a visible rect of
     * 1080 x 600 in a 1080 x 1200 view gives 50. It is 0 when this is not the shortcut page, when
     * the view is not shown, or when no part of it is visible.
     */
    @Override
    protected int getVisiblePercent() {
        if (!isShortcutPage) {
            return 0;
        }

        if (!isShown()) {
            return 0;
        }

        Rect rect = new Rect();
        if (!getLocalVisibleRect(rect)) {
            return 0;
        }

        // The products are computed in long so a large view's area cannot overflow int, and a
        // non-positive area returns 0 before any division.
        long totalArea = (long) getWidth() * getHeight();
        if (totalArea <= 0) {
            return 0;
        }
        long visibleArea = Math.max((long) (rect.bottom - rect.top) * (rect.right - rect.left), 0L);
        return (int) (visibleArea * 100 / totalArea);
    }
}
