/*
 * Shows a telegram block as a flipper of title lines, with an empty view when no line is shown. A
 * tap turns into a NewsFeedInfo that is passed to the adapter's news callback. setData stores the
 * record and its config, applies the refresh policy and fills the flipper; onClick reads that
 * stored state, so a tap before setData only logs. processRefreshPolicy sets mData and
 * scheduleTime, which addScheduleTask and removeScheduleTask use to register a timed
 * refreshRequest with ChannelTaskManage. refreshRequest keeps at most one query in flight,
 * replaces the block's stored rows with fetched ones and asks the adapter to rebind this position.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.ContentDisplay;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.block.PageRedirection;
import com.huawei.feedskit.data.model.block.RefreshPolicy;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.ChannelTaskManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.repository.QueryNewsLetter;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Optional;

public class NewsletterView extends FlipperBlockBaseView<TelegramBlockRecord> {
    private static final String TAG = "NewsletterView";
    @Nullable
    private View emptyView;
    @Nullable
    private TelegramBlockRecord mData;
    @Nullable
    private TelegramBlockRecord telegramBlockRecord;
    @Nullable
    private TelegramConfig telegramConfig;
    @Nullable
    private Promise<List<InfoFlowDataRecord>> queryNewsLetterPromise;
    /**
     * Interval handed to ChannelTaskManage.addTask, in the same unit as RefreshPolicy.getInterval;
     * 120000 is the default and is restored when the policy list is null.
     */
    private long scheduleTime = 120000;
    /**
     * Channel of the adapter from the latest setData, used as the channel key of the refresh task;
     * it is empty until the first bind.
     */
    private String mChannelId = "";

    public NewsletterView(@NonNull Context context) {
        this(context, null);
    }

    public NewsletterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsletterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        InfoFlowAdapterDelegate adapter = getNewsAdapter();
        TelegramData telegramData = Optional.ofNullable(telegramConfig)
                .map(TelegramConfig::getJumpPage).orElse(null);
        if (telegramData == null || adapter == null || telegramBlockRecord == null) {
            Logger.w(TAG, " telegramData or mAdapter or telegramBlockRecord is null");
            return;
        }
        PageRedirection pageRedirection = Optional.of(telegramData)
                .map(TelegramData::getPageRedirection).orElse(null);
        if (pageRedirection == null) {
            Logger.w(TAG, " pageRedirection is null");
            return;
        }
        List<PageLink> pageLinks = pageRedirection.getPageLinks();
        if (pageLinks == null || ListUtil.isEmpty(pageLinks)) {
            Logger.i(TAG, " pageLinks is isEmpty");
            return;
        }
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
        // The links are converted before any other field is set, and an empty result stops the
        // click.
        List<DefineMultiLink> defineMultiLinkList = pageLinkToDefineMultiLink(pageLinks, newsFeedInfo);
        if (ListUtil.isEmpty(defineMultiLinkList)) {
            Logger.i(TAG, " defineMultiLinkList is isEmpty");
            return;
        }
        // The channel is read at click time and captured by the link-type callback below, so later
        // reports use the channel of this click.
        String channelId = adapter.getChannelId();
        newsFeedInfo.setDefineMultiLinks(defineMultiLinkList);
        newsFeedInfo.setPageType(pageRedirection.getPageType());
        newsFeedInfo.setCType(telegramData.getCType());
        newsFeedInfo.setUuid(telegramBlockRecord.getBlockUd());
        newsFeedInfo.setDistributingCards(true);
        // A cp mode that cannot be parsed falls back to the default argument 1.
        newsFeedInfo.setCpCooperationMode(StringUtils.parseInt(telegramData.getCpMode(), 1));
        // Runs once the opened link type is known: it always sends a click report, and for "H5" it
        // registers the URL of the first H5 link for module reporting; the break skips any further
        // H5 links.
        newsFeedInfo.setLinkTypeCallBack((openLinkType) -> {
            BlockInstanceReport.telegramClickOrExposeReport(telegramBlockRecord, openLinkType,
                    "click_report_type", channelId);
            if (StringUtils.equals(openLinkType, "H5")) {
                for (DefineMultiLink defineMultiLink : defineMultiLinkList) {
                    if (StringUtils.equals(defineMultiLink.getType(), "H5")) {
                        InfoFlowDataForReport data = new InfoFlowDataForReport(telegramBlockRecord, channelId);
                        InfoFlowModuleReport.getInstance()
                                .addInfoFlowFeedsDetail(defineMultiLink.getUrl(), data, true);
                        break;
                    }
                }
            }
        });
        newsFeedInfo.setCallerType(1);
        // Registered under the block id before the callback runs.
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        NewsFeedCallback callback = adapter.getOnNewsFeedCallback();
        if (callback != null) {
            callback.onNewsClick(newsFeedInfo);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Both views are looked up here; setData returns early while viewFlipper is null, and
        // showViewFlipper does nothing while either view is null.
        super.onFinishInflate();
        viewFlipper = findViewById(R.id.newsletter_view_flipper);
        emptyView = findViewById(R.id.newsletter_view_empty);
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    public void setData(@NonNull TelegramBlockRecord telegramBlockRecord, int position, @NonNull InfoFlowAdapterDelegate adapter,
        boolean shouldPartRefresh) {
        super.setData(telegramBlockRecord, position, adapter, shouldPartRefresh);
        // The channel is stored before the flipper check, so the refresh task key stays current
        // even when the view has no flipper.
        mChannelId = adapter.getChannelId();
        if (viewFlipper == null) {
            return;
        }
        this.telegramBlockRecord = telegramBlockRecord;
        List<TelegramData> telegramData = telegramBlockRecord.getData();
        telegramConfig = telegramBlockRecord.getConfig();
        if (telegramConfig == null) {
            Logger.e(TAG, "telegramConfig is null");
            return;
        }
        // The scenario and refresh policy are applied before the empty-data check, so an empty
        // block still gets its schedule and an immediate fetch.
        setCardScenario(adapter.getChannelPosition(), telegramConfig.getPageNumber());
        processRefreshPolicy(telegramBlockRecord, telegramConfig.getRefreshPolicies(), shouldPartRefresh);
        // With no entries, the empty view is shown and no flipping starts.
        if (telegramData == null || ListUtil.isEmpty(telegramData)) {
            Logger.i(TAG, "displayContent is isEmpty");
            showViewFlipper(true);
            return;
        }
        // Entries with no display or an empty title are skipped; each remaining entry adds one
        // inflated title TextView.
        telegramData.forEach(data -> {
            ContentDisplay display = data.getDisplay();
            if (display == null) {
                return;
            }
            if (StringUtils.isEmpty(display.getTitle())) {
                return;
            }
            TextView titleView = (TextView) View.inflate(getContext(), R.layout.feedskit_section_card_item_newsletter_title, null);
            titleView.setText(display.getTitle());
            if (viewFlipper != null) {
                viewFlipper.addView(titleView);
            }
        });
        Logger.i(TAG, "display count: " + viewFlipper.getChildCount());
        startFlipping(false);
        // If every entry was skipped, the child count stays 0 and the visibility is left as it
        // was.
        if (viewFlipper.getChildCount() > 0) {
            showViewFlipper(false);
        }
    }

    @Override
    public boolean showDivideLine(@NonNull InfoFlowBaseView infoFlowBaseView) {
        return !(infoFlowBaseView instanceof NewsCarouselView);
    }

    @Override
    protected void addScheduleTask() {
        Optional.ofNullable(mData).ifPresent(data -> {
            String blockUd = data.getBlockUd();
            ChannelTaskManage.getInstance().addTask(mChannelId, blockUd, () -> refreshRequest(data), scheduleTime);
        });
    }

    @Override
    protected void removeScheduleTask() {
        Optional.ofNullable(mData).ifPresent(data -> {
            String blockUd = data.getBlockUd();
            ChannelTaskManage.getInstance().removeTask(blockUd);
        });
    }

    @Override
    protected void exposeInfoFlow(long updateTime) {
        InfoFlowAdapterDelegate adapter = getNewsAdapter();
        if (adapter == null) {
            return;
        }
        BlockInstanceReport.telegramClickOrExposeReport(telegramBlockRecord, "", "expose_report_type", adapter.getChannelId());
    }

    /**
     * A partial refresh changes no schedule and skips the fetch. A null list schedules with the
     * default interval, and an empty list leaves mData and scheduleTime as they were. For a
     * non-empty list, each type 1 policy overwrites the interval, so the last one wins. Example:
     * policies [type 2, type 1 with interval 60000] give mData = record and scheduleTime = 60000.
     */
    private void processRefreshPolicy(@NonNull TelegramBlockRecord telegramBlockRecord, @Nullable List<RefreshPolicy> refreshPolicies, boolean shouldPartRefresh) {
        Logger.i(TAG, "processRefreshPolicy partRefresh = " + shouldPartRefresh);
        if (shouldPartRefresh) {
            return;
        }
        if (refreshPolicies == null) {
            Logger.i(TAG, "processRefreshPolicy refreshPolicyList is null");
            mData = telegramBlockRecord;
            scheduleTime = 120000;
        } else if (!ListUtil.isEmpty(refreshPolicies)) {
            Logger.i(TAG, "processRefreshPolicy refreshPolicyList not null");
            refreshPolicies.forEach(refreshPolicy -> Optional.ofNullable(refreshPolicy).ifPresent(policy -> {
                if (policy.getType() == 1) {
                    mData = telegramBlockRecord;
                    scheduleTime = policy.getInterval();
                }
            }));
        }
        // Whatever the policy, a block with no entries fetches at once.
        if (ListUtil.isEmpty(telegramBlockRecord.getData())) {
            refreshRequest(telegramBlockRecord);
        }
    }

    private void refreshRequest(@NonNull TelegramBlockRecord telegramBlockRecord) {
        // A query still running makes repeat calls no-ops, so a timer tick during a fetch does not
        // start a second one.
        if (queryNewsLetterPromise != null && !queryNewsLetterPromise.isDone()) {
            Logger.i(TAG, "refreshRequest: queryNewsLetterPromise is running.");
            return;
        }
        Logger.i(TAG, "refreshRequest");
        queryNewsLetterPromise = QueryNewsLetter.queryNewsLetterAsync(telegramBlockRecord);
        // A non-empty result replaces the stored rows of this block and asks the adapter to rebind
        // the item. An empty result is handled only when the record has no entries either, and
        // then the block is passed to handleInvalidData; otherwise the shown content stays.
        queryNewsLetterPromise.thenAcceptAsync(result -> {
            List<InfoFlowDataRecord> data = result.getResult();
            String blockUd = telegramBlockRecord.getBlockUd();
            InfoFlowAdapterDelegate adapter = getNewsAdapter();
            if (!ListUtil.isEmpty(data)) {
                // The delete runs before the save so that old rows for this block do not remain
                // next to the new ones.
                NewsFeedDatabase.instance().infoFlowDataDao().deleteRecord(blockUd);
                NewsFeedDatabase.instance().infoFlowDataDao().saveRecord(data);
                Logger.i(TAG, "deleteRecord blockUd:" + blockUd
                        + " saveRecord size:" + data.size());
                if (adapter != null) {
                    adapter.updateItemByBud(blockUd, null, getPosition());
                }
            } else if (ListUtil.isEmpty(telegramBlockRecord.getData())) {
                handleInvalidData(blockUd);
                Logger.i(TAG, "new list is invalid");
            }
        });
    }

    /**
     * true shows the empty view and hides the flipper, false does the reverse.
     */
    public void showViewFlipper(boolean isShow) {
        if (emptyView == null || viewFlipper == null) {
            return;
        }
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
        }
    }
}
