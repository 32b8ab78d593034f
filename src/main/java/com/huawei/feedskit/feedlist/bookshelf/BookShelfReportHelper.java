/*
 * Turns a bookshelf card into click or exposure report data and hands it to NewsCylaVel, with a
 * fixed event code for each kind. Both methods take the source name and id from the card's
 * SourceInfo, three trace strings from its TraceInfo, and the book id from the card's ebook JSON.
 * Any value whose holder is missing stays null. The event is then filled with fixed bookshelf page
 * type and cp values.
 */
package com.huawei.feedskit.feedlist.bookshelf;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.SourceInfo;
import com.huawei.feedskit.data.model.inventory.TraceInfo;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Report helper class for user bookshelf
 */
public class BookShelfReportHelper {
    public static final String TAG = "BookShelfReportHelper";

    /**
     * Same value as the page type set on the bookshelf request in UserBookshelfProvider.
     */
    private static final String BOOKSHELF_PAGE_TYPE = "9998";

    private static final String BOOKSHELF_CP = "666";

    private static final String BOOKSHELF_U = "0";

    /**
     * Report click event for book card
     */
    public static void bookClickReport(@Nullable FeedsCardInfo cardInfo) {
        // With a null card nothing is logged or reported.
        if (cardInfo == null) {
            return;
        }
        Logger.i(TAG, "click report.");
        String sourceName = null;
        String cpId = null;
        String pipelineTraceInfo = null;
        String trafficTraceInfo = null;
        String cpTrafficTraceInfo = null;
        String bookId = null;
        SourceInfo sourceInfo = cardInfo.getSourceInfo();
        if (sourceInfo != null) {
            sourceName = sourceInfo.getSourceName();
            cpId = sourceInfo.getSourceId();
        }
        TraceInfo traceInfo = cardInfo.getTraceInfo();
        if (traceInfo != null) {
            pipelineTraceInfo = traceInfo.getPipelineTraceInfo();
            trafficTraceInfo = traceInfo.getTrafficTraceInfo();
            cpTrafficTraceInfo = traceInfo.getCpTrafficTraceInfo();
        }
        // Ebook info is held on the card as JSON text and parsed again on every report; a null
        // parse result leaves the book id null.
        EbookInfo ebookInfo = GsonUtils.instance().fromJson(cardInfo.getEbookInfo(), EbookInfo.class);
        if (ebookInfo != null) {
            bookId = ebookInfo.getHwBookId();
        }
        // BOOKSHELF_CP fills the slot before the source name, while the source id goes in as cpId;
        // the argument order must match ClickArticleData's constructor.
        ArticleEventDataModel.ClickArticleData clickArticleData = new ArticleEventDataModel.ClickArticleData(cardInfo,
            BOOKSHELF_CP, sourceName, pipelineTraceInfo, cpId, BOOKSHELF_PAGE_TYPE, trafficTraceInfo,
            cpTrafficTraceInfo, bookId);
        // Clicks are reported under code 10005; exposures use 10008.
        NewsCylaVel.instance().doReport(10005,
            clickArticleData);
    }

    /**
     * Report expose event for book card
     */
    public static void bookExposeReport(@Nullable FeedsCardInfo cardInfo) {
        // With a null card nothing is logged or reported.
        if (cardInfo == null) {
            return;
        }
        Logger.i(TAG, "expose report.");
        String sourceName = null;
        String cpId = null;
        String pipelineTraceInfo = null;
        String trafficTraceInfo = null;
        String cpTrafficTraceInfo = null;
        String bookId = null;
        SourceInfo sourceInfo = cardInfo.getSourceInfo();
        if (sourceInfo != null) {
            sourceName = sourceInfo.getSourceName();
            cpId = sourceInfo.getSourceId();
        }
        TraceInfo traceInfo = cardInfo.getTraceInfo();
        if (traceInfo != null) {
            pipelineTraceInfo = traceInfo.getPipelineTraceInfo();
            trafficTraceInfo = traceInfo.getTrafficTraceInfo();
            cpTrafficTraceInfo = traceInfo.getCpTrafficTraceInfo();
        }
        EbookInfo ebookInfo = GsonUtils.instance().fromJson(cardInfo.getEbookInfo(), EbookInfo.class);
        if (ebookInfo != null) {
            bookId = ebookInfo.getHwBookId();
        }
        // Unlike the click data, exposure data has a null argument after cpId and the fixed
        // BOOKSHELF_U value before the page type.
        ArticleEventDataModel.ShowArticleData exposureArticleData = new ArticleEventDataModel.ShowArticleData(cardInfo,
            BOOKSHELF_CP, sourceName, pipelineTraceInfo, cpId, null, BOOKSHELF_U, BOOKSHELF_PAGE_TYPE,
            trafficTraceInfo, cpTrafficTraceInfo, bookId);
        NewsCylaVel.instance().doReport(10008,
            exposureArticleData);
    }
}
