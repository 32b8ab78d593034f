/*
 * A card view for one navigation block entry that reports its own exposure and opens the entry's
 * redirection links on a tap. Its adapter, block record and navigation data come in through the
 * three setters. Exposure needs the adapter and the data; a click also needs the block record and
 * a non-empty redirection list, and otherwise both paths return silently. Most exposure hooks
 * inherited from InfoFlowBaseView are emptied, leaving only the duration-based exposeInfoFlow to
 * send a navigation expose report. A click turns the redirections into a NewsFeedInfo, registers
 * it under the block's uuid and hands it to the adapter's news callback.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.NavigationData;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

public class NavigationItemView extends InfoFlowBaseView {
    /**
     * Returned as the minimum effective show time.
     */
    private static final long DEFAULT_EXPOSE_TIME = 1000L;
    /**
     * The same value serves as both the effective-show ratio and the minimum display ratio.
     */
    private static final int DEFAULT_MIN_EFFECTIVE_SHOW_RATIO = 100;

    @Nullable
    private NavigationData navigationData;
    @Nullable
    private InfoFlowAdapterDelegate mAdapter;
    @Nullable
    private NavigationBlockRecord mNavigationBlockRecord;

    public NavigationItemView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false so no show-start event is recorded; the empty overrides below likewise drop
     * the base class's other exposure reports.
     */
    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    protected void exposeInfoFlowStart(long timeInMillisecond) {

    }

    @Override
    protected void exposeAcButton() {

    }

    @Override
    protected void exposeInfoFlow(@NonNull InfoFlowRecord infoFlowRecord) {

    }

    @Override
    protected void exposeInfoFlow(long duration) {
        // The duration argument is not used. The report carries the navigation id, the adapter's
        // channel id and the expose report type, with an empty link type and url.
        if (mAdapter == null || navigationData == null) {
            return;
        }
        BlockInstanceReport.navigationClickOrExposeReport(mNavigationBlockRecord,
                navigationData.getNavigationId(), "",
                "expose_report_type",
                mAdapter.getChannelId(), "");
    }

    @Override
    protected void exposeAdv(boolean started, long duration) {

    }

    @Override
    protected final boolean isFollowHeadViewShow() {
        return false;
    }

    @Override
    protected int calTopicHeadPercent() {
        return 0;
    }

    @Override
    public long getMinEffectiveShowTime() {
        return DEFAULT_EXPOSE_TIME;
    }

    @Override
    protected boolean isTopicHeadShow() {
        return false;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public int getMinEffectiveShowRatio() {
        return DEFAULT_MIN_EFFECTIVE_SHOW_RATIO;
    }

    @Override
    public int getMinDisplayRatio() {
        return DEFAULT_MIN_EFFECTIVE_SHOW_RATIO;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (navigationData == null) {
            return;
        }
        List<PageLink> redirectionList = navigationData.getRedirections();
        // Nothing opens without at least one redirection, an adapter and a block record.
        if (redirectionList == null || ListUtil.isEmpty(redirectionList) || mAdapter == null
                || mNavigationBlockRecord == null) {
            return;
        }
        NewsFeedInfo information = new NewsFeedInfo();
        List<DefineMultiLink> definedLinks = BlockBaseView.pageLinkToDefineMultiLink(redirectionList, information);
        // Stops when none of the page links could be converted.
        if (ListUtil.isEmpty(definedLinks)) {
            return;
        }
        information.setDefineMultiLinks(definedLinks);
        // Captured now, so the later link-type callback reports the channel the adapter had at
        // click time.
        final String mChannelId = mAdapter.getChannelId();
        information.setUuid(mNavigationBlockRecord.getBlockUd());
        information.setDistributingCards(true);
        // Called later with the link type that was opened. It reports the click with the URL of
        // the first converted link of that type, or "" if none matches.
        information.setLinkTypeCallBack(linkType -> {
            if (navigationData == null) {
                return;
            }
            String url = definedLinks.stream().filter(multiLink -> StringUtils.equals(multiLink.getType(), linkType)).
                    findFirst().map(DefineMultiLink::getUrl).orElse("");
            BlockInstanceReport.navigationClickOrExposeReport(mNavigationBlockRecord,
                    navigationData.getNavigationId(), linkType,
                    "click_report_type", mChannelId, url);
            // For an H5 open, only the first H5 link's URL is registered for detail reporting,
            // tagged with block instance type "109".
            if (StringUtils.equals(linkType, "H5")) {
                for (DefineMultiLink tempLink : definedLinks) {
                    if (!StringUtils.equals(tempLink.getType(), "H5")) {
                        continue;
                    }
                    InfoFlowDataForReport dataForReport = new InfoFlowDataForReport();
                    dataForReport.setBlockInstanceType("109");
                    InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(tempLink.getUrl(),
                            dataForReport, true);
                    break;
                }
            }
        });
        information.setCallerType(1);
        // Added to NewsFeedInfoManager, keyed by the block uuid set above, before the callback
        // runs; without a callback the info is still registered.
        NewsFeedInfoManager.newsFeedInstance().add(information, information.getUuid());
        NewsFeedCallback callback = mAdapter.getOnNewsFeedCallback();
        if (callback != null) {
            callback.onNewsClick(information);
        }
    }

    /**
     * Kept in this class's own field, which the exposure and click paths here read.
     */
    public void setAdapter(@NonNull InfoFlowAdapterDelegate adapter) {
        this.mAdapter = adapter;
    }


    public void setNavigationBlockRecord(@Nullable NavigationBlockRecord infoFlowRecord) {
        this.mNavigationBlockRecord = infoFlowRecord;
    }

    public void setNavigationData(@Nullable NavigationData data) {
        this.navigationData = data;
    }
}
