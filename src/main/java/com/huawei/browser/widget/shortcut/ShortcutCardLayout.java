/*
 * Card layout that, once its bound card has stayed fully visible for 1000 ms, reports what the
 * card shows through EventReporter. The cardModel binding adapter stores the card, and
 * doExposeReport, called by the inherited exposure handler, picks the operation-card or top-pick
 * path by the card's runtime type. Each path flattens the card's sites into SiteListConfig
 * entries, serialises them with Gson and sends one event; the top-pick path also sends a separate
 * ad exposure for each PPS site. Repeat reporting keeps the base default, so a card reports again
 * after it has been fully hidden and shown.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.ad.AdvReportUtils;
import com.huawei.browser.download.ppsad.PpsDownloadAppProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdReportInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.shortcut.model.OperationCardItem;
import com.huawei.browser.shortcut.model.SiteListConfig;
import com.huawei.browser.shortcut.model.TopPickCard;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷方式卡片布局：精选卡及运营卡的曝光上报。
 *
 */
public class ShortcutCardLayout extends ShortcutBaseLayout {
    private static final String TAG = "ShortcutCardExposeLayout";

    private static final long DEFAULT_VALID_EXPOSE_TIME = 1000L;

    /**
     * Null until the binding adapter runs; while null, doExposeReport sends nothing.
     */
    @Nullable
    private BaseShortcutCard cardModel;

    public ShortcutCardLayout(Context context) {
        this(context, null);
    }

    public ShortcutCardLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Sets the delay in the constructor; without this call the base handler never schedules a
        // report.
        exposeHandler.initValidExposeTime(DEFAULT_VALID_EXPOSE_TIME);
    }

    /**
     * 绑定卡片数据。
     *
     * @param cardLayout 卡片
     * @param baseShortcutCard 卡片model
     */
    @BindingAdapter("cardModel")
    public static void setCardModel(@NonNull ShortcutCardLayout cardLayout, BaseShortcutCard baseShortcutCard) {
        cardLayout.setData(baseShortcutCard);
    }

    private void reportOperationCard(OperationCard operationCard) {
        if (operationCard == null) {
            Logger.p(TAG, "operationCard is null");
            return;
        }
        List<OperationCardItem> operationCardItems = operationCard.getItems();
        // Nothing is reported for a card that is not displayed or that has no items.
        if (operationCard.isDisplay() && !ListUtil.isEmpty(operationCardItems)) {
            List<SiteListConfig.SiteEntry> sitesEntries = buildSiteEntriesFromCards(operationCardItems);
            // Every item can have an empty site list, for example two items with no sites give an
            // empty result, so this second check is needed before an event is sent.
            if (ListUtil.isEmpty(sitesEntries)) {
                return;
            }
            SiteListConfig siteListConfig = new SiteListConfig(sitesEntries, operationCard.getItemStyle());
            // The event title is a fixed prefix followed by the card's report name, and all site
            // entries go as one JSON string in the last metric field.
            String displayTitle = "12_" + operationCard.getReportCardName();
            EventReporter.getInstance().reportEvent(10009,
                    new ReportMetrics.PosUrlMetrics(displayTitle, "", "",
                            GsonUtils.instance().toJson(siteListConfig)));
        }
    }

    private void reportTopPickCard(TopPickCard topPickCard) {
        if (topPickCard == null) {
            Logger.p(TAG, "topPickCard is null");
            return;
        }
        List<SiteItem> sitesItemList = topPickCard.getSites();
        if (topPickCard.isDisplay() && !ListUtil.isEmpty(sitesItemList)) {
            List<SiteListConfig.SiteEntry> siteEntries = buildSiteEntries(sitesItemList);
            if (ListUtil.isEmpty(siteEntries)) {
                return;
            }
            SiteListConfig siteListConfig = new SiteListConfig(siteEntries, topPickCard.getItemStyle());
            // Top-pick cards put the card title after the same prefix instead of a report name.
            String displayTitle = "12_" + topPickCard.getTitle();
            EventReporter.getInstance().reportEvent(10009,
                    new ReportMetrics.PosUrlMetrics(displayTitle, "", "",
                            GsonUtils.instance().toJson(siteListConfig)));

            // Receives the original site list rather than the built entries, because ad reporting
            // needs each site's ad material and download request id.
            reportSiteExposure(sitesItemList);
        }
    }

    @NonNull
    private List<SiteListConfig.SiteEntry> buildSiteEntriesFromCards(@NonNull List<OperationCardItem> cardItems) {
        // Flattens the sites of all items in order; for example, items with 3 sites and 2 sites,
        // one of them null, give 4 entries.
        List<SiteListConfig.SiteEntry> sitesList = new ArrayList<>();
        for (OperationCardItem operationCardItem : cardItems) {
            List<SiteItem> sitesItems = operationCardItem.getSites();
            if (ListUtil.isEmpty(sitesItems)) {
                Logger.p(TAG, "sitesItems is empty");
                continue;
            }
            for (SiteItem siteItem : sitesItems) {
                if (siteItem == null) {
                    continue;
                }
                sitesList.add(new SiteListConfig.SiteEntry(
                        siteItem.getDisplayTitle(),
                        siteItem.getReportPos(),
                        siteItem.getUrlForReport(siteItem.getReportTypeCode())));
            }
        }
        return sitesList;
    }

    @NonNull
    private List<SiteListConfig.SiteEntry> buildSiteEntries(@NonNull List<SiteItem> sitesItemList) {
        List<SiteListConfig.SiteEntry> sitesList = new ArrayList<>();
        for (SiteItem siteItem : sitesItemList) {
            if (siteItem == null) {
                Logger.p(TAG, "sitesItem is null");
                continue;
            }
            // Only sites for which isDefaultUserDefinition is true keep their name and URL; other
            // sites are reported by position alone, with both text fields set to empty strings.
            boolean isDefined = siteItem.isDefaultUserDefinition();
            String reportTypeCode = siteItem.getReportTypeCode();
            String siteUrl = isDefined ? siteItem.getUrlForReport(reportTypeCode) : "";
            String siteName = isDefined ? siteItem.getDisplayTitle() : "";
            sitesList.add(new SiteListConfig.SiteEntry(siteName, siteItem.getReportPos(), siteUrl));
        }
        return sitesList;
    }

    private void reportSiteExposure(@NonNull List<SiteItem> sitesItemList) {
        for (SiteItem siteItem : sitesItemList) {
            // Only PPS sites get ad reporting; null and other sites are skipped.
            if (siteItem != null && siteItem.isPpsSite()) {
                // A new id is made for each site on each report and is shared by the event payload
                // and AdvReportUtils.reportViewUrls, so both carry the same id.
                String responseId = StringUtils.generateUUID();
                String reportInfo = GsonUtils.instance().toJson(new AdReportInfo(siteItem.getAdMaterial(), responseId));
                EventReporter.getInstance().reportEvent(10009,
                        new ReportMetrics.PosUrlMetrics("22",
                                siteItem.getReportPos(), siteItem.getUrlForReport(siteItem.getReportTypeCode()), reportInfo));

                AdvReportUtils.reportViewUrls(siteItem.getAdMaterial(), responseId);

                if (!StringUtils.isEmpty(siteItem.getDownloadRequestId())) {
                    // Stores the exposure time as a millisecond timestamp string in the
                    // PpsDownloadAppProvider cache, keyed by download request id; sites without an
                    // id are not cached.
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    PpsDownloadAppProvider.getInstance().getCache().put(siteItem.getDownloadRequestId(), currentTime);
                }
            }
        }
    }

    private void setData(BaseShortcutCard baseShortcutCard) {
        cardModel = baseShortcutCard;
    }

    @Override
    protected void doExposeReport() {
        // A null card or any other card type falls through and sends nothing, yet the handler
        // still marks the exposure as reported.
        if (cardModel instanceof OperationCard) {
            reportOperationCard((OperationCard) cardModel);
        } else if (cardModel instanceof TopPickCard) {
            reportTopPickCard((TopPickCard) cardModel);
        }
    }
}
