/*
 * Builds a tab exposure event report whose extInfo lists exposed page URLs together with the pages
 * that carry big and small marketing icons.
 */
package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.report.model.PageListReport;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;
import java.util.function.Consumer;

/**
 * Tab expose report with the exposed pages and their marketing icon pages.
 */
public class TabExposeReport extends BaseFeedsEventReport {
    @SerializedName("extInfo")
    @Nullable
    private PageListReport extInfo;

    /**
     * constructor
     *
     * @param allURLs                 allURLs
     * @param bigMUrlList             bigMUrlList
     * @param smallUrlList            smallUrlList
     */
    public TabExposeReport(@Nullable List<String> allURLs, @Nullable List<String> bigMUrlList,
            @Nullable List<String> smallUrlList) {
        super("BOCE", "tab_expose");
        // Without any exposed URL, extInfo stays null and both icon lists are ignored even when
        // they have entries.
        if (allURLs == null || ListUtil.isEmpty(allURLs)) {
            return;
        }
        PageListReport pageListReport = new PageListReport();
        acceptPages(allURLs, pageListReport::addPage);
        acceptPages(bigMUrlList, pageListReport::addBigMarketingIconPage);
        acceptPages(smallUrlList, pageListReport::addSmallMarketingIconPage);
        extInfo = pageListReport;
    }

    private void acceptPages(@Nullable List<String> pages, @NonNull Consumer<String> accept) {
        if (pages == null || ListUtil.isEmpty(pages)) {
            return;
        }
        // Order is kept and null entries are skipped, so [a, null, b] adds a, then b.
        for (String page : pages) {
            if (page != null) {
                accept.accept(page);
            }
        }
    }
}
