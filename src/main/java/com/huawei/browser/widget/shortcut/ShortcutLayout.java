/*
 * Tracks when the shortcut page is bound as shown and is on screen, and two seconds later reports
 * exposure events for the fast-app count, the common cards and the pick cards. Data binding pushes
 * card lists, column counts and the show flag in through bindShortcutLayout, and visibility
 * changes also reach updateExpose, which either schedules or cancels one delayed task.
 * scheduleExpose and cancelExpose are synchronized and share exposeScheduled and exposeFuture, so
 * scheduleExpose never leaves two reports pending. The task clears that state before sending the
 * three reports, and card ids and urls are laid out into row and column positions and serialized
 * as JSON.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.database.entity.CommonCard;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.pick.PickCard;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.EventModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shortcut layout to handle the page expose.
 */
public class ShortcutLayout extends LinearLayout {
    private static final String TAG = "ShortcutLayout";

    /**
     * Delay between scheduling and reporting; the layout must still be shown when it elapses or
     * the report is dropped.
     */
    private static final long EXPOSE_DELAY_MILLIS = 2000L;

    private String behavior;

    private String pageMode;

    private boolean shortcutPageShow;

    private int commonCardCol;

    private int pickCardCol;

    private List<PickCard> pickCardItems;

    private List<CommonCard> commonCardItems;

    /**
     * True from scheduleExpose until cancelExpose; blocks a second schedule while one is pending,
     * and is only changed under this object's lock.
     */
    private boolean exposeScheduled;

    private Runnable exposeTask;

    /**
     * Handle that cancelExpose uses to stop the pending task; null when nothing is pending.
     */
    private ScheduledFuture exposeFuture;

    /**
     * Reused buffer for getLocalVisibleRect so each visibility check does not allocate a new Rect.
     */
    private Rect visibleRect;

    /**
     * Last show flag seen by updateCards; only a change triggers updateExpose, so rebinding the
     * same flag neither reschedules nor cancels.
     */
    private boolean lastShortcutPageShow;

    /**
     * Instantiates a new Shortcut layout.
     *
     * @param context the context
     */
    public ShortcutLayout(Context context) {
        super(context);
        initData();
    }

    /**
     * With requireAll = false a layout may bind any subset of these attributes; unset ones arrive
     * as 0, null or false.
     */
    @BindingAdapter(
            requireAll = false,
            value = {
                    "commonCardCol",
                    "commonCardItems",
                    "pickCardCol",
                    "pickCardItems",
                    "isShortcutPageShow"
            }
    )
    public static void bindShortcutLayout(@NonNull ShortcutLayout shortcutLayout,
            int commonCardCol,
            List<CommonCard> commonCardItems,
            int pickCardCol,
            List<PickCard> pickCardItems,
            boolean shortcutPageShow) {
        shortcutLayout.updateCards(commonCardCol, commonCardItems, pickCardCol, pickCardItems,
                shortcutPageShow);
    }

    /**
     * Schedules only when the bound show flag is set and this view and all its ancestors are
     * visible; any other case cancels a pending report.
     */
    private void updateExpose() {
        if (shortcutPageShow && isShown()) {
            if (isShown()) {
                scheduleExpose();
            }
        } else {
            cancelExpose();
        }
    }

    /**
     * Returns width times height of the part of this view visible in its own coordinates, or 0
     * when none is; a visible rect from (0,0) to (1080,300) gives 324000.
     */
    private int getVisibleArea() {
        boolean globalVisibleRect = getLocalVisibleRect(visibleRect);
        if (!globalVisibleRect) {
            return 0;
        }
        int width = visibleRect.right - visibleRect.left;
        int height = visibleRect.bottom - visibleRect.top;
        return width * height;
    }

    private void reportShortcutExpose() {
        // Runs on the scheduler thread. cancelExpose first calls cancel(false), which does not
        // interrupt this running task, and drops the references so a later scheduleExpose starts a
        // fresh delay.
        cancelExpose();
        // The fast-app count is fetched asynchronously, so its event may be sent after the two
        // card events below.
        reportFastAppCount();
        reportCommonCards();
        reportPickCards();
    }

    private void reportCommonCards() {
        // Without common cards there is nothing to report, and buildPagesJson would return an
        // empty string anyway.
        if (ListUtil.isEmpty(commonCardItems)) {
            return;
        }

        List<String> ids = buildCommonIds(commonCardItems);
        String json = buildPagesJson(commonCardCol, ids);
        // Event 10009 with position type "9" carries the common cards; pick cards use the same
        // event with "10".
        EventReporter.getInstance()
                .reportEvent(10009,
                        new ReportMetrics.PosUrlMetrics(
                                "9",
                                "",
                                "",
                                json
                        ));
    }

    private void reportFastAppCount() {
        // Both values must be set through setBehavior and setPageMode before the count event can
        // be built.
        if (StringUtils.isEmpty(behavior) || StringUtils.isEmpty(pageMode)) {
            Logger.info(TAG, "mBehavior or mPageMode is invalid");
            return;
        }
        // The callback reads commonCardItems when the result arrives, so the count reflects the
        // list bound at that moment, not at scheduling.
        FastViewProvider.getInstance().getRecordCountAsync().thenAccept(result -> {
            if (result == null) {
                Logger.info(TAG, "GetFastAppCount result is null");
                return;
            }
            Integer count = result.getResult();
            if (count == null) {
                Logger.info(TAG, "count is null");
                return;
            }
            String fastAppCount = Integer.toString(count);
            // A null or empty list is reported as "0".
            String commonCardCount =
                    !ListUtil.isEmpty(commonCardItems) ? Integer.toString(commonCardItems.size())
                            : "0";
            EventReporter.getInstance()
                    .reportEvent(525,
                            new EventModel.FastAppCountEvent(behavior,
                                    pageMode,
                                    commonCardCount,
                                    fastAppCount
                            ));
        });
    }

    private void reportPickCards() {
        // A null or empty pick list yields an empty url list, buildPagesJson returns "", and the
        // event is sent with that empty json.
        List<String> urls = buildPickUrls(pickCardItems);
        String json = buildPagesJson(pickCardCol, urls);
        EventReporter.getInstance()
                .reportEvent(10009,
                        new ReportMetrics.PosUrlMetrics(
                                "10",
                                "",
                                "",
                                json
                        ));
    }

    /**
     * Shared by every constructor; starts with nothing scheduled and lastShortcutPageShow false,
     * so the first binding with the flag true reaches updateExpose.
     */
    private void initData() {
        Logger.info(TAG, "initData");
        exposeScheduled = false;
        lastShortcutPageShow = false;
        exposeTask = null;
        exposeFuture = null;
        visibleRect = new Rect();
    }

    /**
     * Schedule expose.
     */
    public synchronized void scheduleExpose() {
        // Nothing is scheduled while no part of the view is visible; exposeScheduled stays false
        // so a later call can try again.
        if (getVisibleArea() <= 0) {
            Logger.info(TAG, "displayArea less than zero");
            return;
        }
        // A report is already pending: keep its original countdown instead of restarting the two
        // seconds.
        if (exposeScheduled) {
            return;
        }
        exposeScheduled = true;
        // Re-checks visibility when the delay ends, so a view hidden in the meantime cancels
        // instead of reporting.
        exposeTask = () -> {
            if (isShown()) {
                reportShortcutExpose();
            } else {
                cancelExpose();
            }
        };
        exposeFuture = AppExecutors.getInstance().getScheduler().schedule(
                exposeTask,
                EXPOSE_DELAY_MILLIS,
                TimeUnit.MILLISECONDS
        );
        Logger.info(TAG, "add shortcut expose");
    }

    /**
     * Cancel expose.
     */
    public synchronized void cancelExpose() {
        // cancel(false) lets a running task finish but stops a pending one from starting; clearing
        // the flag lets the next scheduleExpose proceed.
        exposeScheduled = false;
        if (exposeFuture != null) {
            exposeFuture.cancel(false);
            exposeFuture = null;
            Logger.info(TAG, "cancel shortcut expose");
        }
        exposeTask = null;
    }

    /**
     * Called for changes to this view or any ancestor, so hiding a parent also cancels the pending
     * report.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateExpose();
    }

    /**
     * Sets behavior.
     *
     * @param behavior the behavior
     */
    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    /**
     * Sets page mode.
     *
     * @param pageMode the page mode
     */
    public void setPageMode(String pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Stores every bound value on each call but reacts only when the show flag flips; new card
     * lists alone schedule nothing and only change what a pending report sends.
     */
    private void updateCards(int commonCardCol, List<CommonCard> commonCardItems,
            int pickCardCol, List<PickCard> pickCardItems, boolean shortcutPageShow) {
        this.commonCardCol = commonCardCol;
        this.commonCardItems = commonCardItems;
        this.pickCardCol = pickCardCol;
        this.pickCardItems = pickCardItems;
        this.shortcutPageShow = shortcutPageShow;
        if (lastShortcutPageShow != this.shortcutPageShow) {
            lastShortcutPageShow = this.shortcutPageShow;
            updateExpose();
        }
    }

    public ShortcutLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ShortcutLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public ShortcutLayout(Context context, AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData();
    }

    /**
     * Each non-null card gives one entry: an invalid card keeps its slot as "", a valid one gives
     * its report url chosen by whether its url is a fast-view url. Null cards are skipped,
     * shifting later positions up.
     */
    private List<String> buildPickUrls(@Nullable List<PickCard> pickCards) {
        if (ListUtil.isEmpty(pickCards)) {
            return Collections.emptyList();
        }
        List<String> urls = new ArrayList<>();
        for (PickCard pickCard : pickCards) {
            if (pickCard == null) {
                continue;
            }
            if (!pickCard.isValid()) {
                urls.add("");
                continue;
            }
            boolean fastViewUrl = FastViewUtil.isFastViewUrl(pickCard.getUrl());
            urls.add(pickCard.getReportUrl(fastViewUrl));
        }
        return urls;
    }

    /**
     * Null cards and empty ids still take a slot as "", so each position matches its list index.
     */
    private List<String> buildCommonIds(@Nullable List<CommonCard> commonCards) {
        if (ListUtil.isEmpty(commonCards)) {
            return Collections.emptyList();
        }
        List<String> urls = new ArrayList<>();
        for (CommonCard commonCard : commonCards) {
            String id = commonCard != null && !StringUtils.isEmpty(commonCard.getId())
                    ? commonCard.getId()
                    : "";
            urls.add(id);
        }
        return urls;
    }

    /**
     * Lays the ids out in rows of pageItemCount and serializes each with its 1-based "row,column" position.
     */
    private String buildPagesJson(int pageItemCount, @Nullable List<String> ids) {
        if (ListUtil.isEmpty(ids)) {
            return "";
        }
        // Also keeps the division and modulo below from dividing by zero.
        if (pageItemCount <= 0) {
            return "";
        }
        int idsCount = ids.size();
        // For 7 ids and 3 columns the remainder is 1, so pageCount is 2 + 1 = 3 and positions run
        // 1,1 to 1,3, then 2,1 to 2,3, then 3,1.
        int remainderItemCount = idsCount % pageItemCount;
        int pageCount = idsCount / pageItemCount;
        if (remainderItemCount != 0) {
            pageCount++;
        }
        List<ShortcutEntry> entries = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            for (int j = 0; j < pageItemCount; j++) {
                int index = i * pageItemCount + j;
                // Only the last row can run short; in the 7-id example the break stops it after
                // index 6.
                if (index >= ids.size()) {
                    break;
                }
                String id = ids.get(index);
                String pos = (i + 1) + "," + (j + 1);
                entries.add(new ShortcutEntry(pos, id));
            }
        }
        // Produces a list like [{"pos":"1,1","url":"a"}]; for common cards the url field holds
        // card ids.
        return GsonUtils.instance().toJson(entries);
    }

    /**
     * Gson model for one position entry, serialized with the keys "pos" and "url".
     */
    public static class ShortcutEntry {
        @SerializedName("pos")
        String pos;

        @SerializedName("url")
        String url;

        public ShortcutEntry(String pos, String url) {
            this.pos = pos;
            this.url = url;
        }

        public String getPos() {
            return pos;
        }

        public String getUrl() {
            return url;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
