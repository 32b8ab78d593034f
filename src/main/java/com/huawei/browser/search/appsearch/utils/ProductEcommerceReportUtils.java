/*
 * Reports an expose or click for an e-commerce product card in app search. reportEcommerce reads
 * the goods id, merchant name and product name from the card's ECommerceDataSource and adds the
 * card info's ext info and ad id. It also takes the positions, session, key and request id from
 * ReportData. It then sends a MediaSearchMetrics under 10010 and a FullSearchMetrics under 30002,
 * both with subType "10".
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics.FullSearchMetrics;
import com.huawei.browser.report.model.ReportMetrics.MediaSearchMetrics;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.ECommerceDataSource;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Optional;

/**
 * 直达app电商投放信息上报
 */
public class ProductEcommerceReportUtils {
    /**
     * 上报时日志标识
     */
    private static final String LOG_TAG = "ProductECommerceReportUtils";

    /**
     * A null result here empties the Optional chain in reportEcommerce, so the goods id, merchant
     * name and product name all become null.
     */
    private static ECommerceDataSource getECommerceDataSource(Card card) {
        return (ECommerceDataSource) ClassCastUtils.cast(card.getDataSourceObj(ECommerceDataSource.class));
    }

    /**
     * 直达app电商投放信息上报。
     *
     * @param cardInfo 服务器返回的卡片信息
     * @param reportData 上报需要的数据
     * @param eventType 事件类型
     */
    public static void reportEcommerce(@NonNull SearchCenterCardInfo cardInfo,
            @NonNull ReportData reportData, @NonNull @ReportEventType String eventType) {
        Logger.infoLog(LOG_TAG, "ecommerce report, mode=" + eventType);
        ProductCreative creative = cardInfo.getCreative();
        // Only a missing creative stops the report. A creative without card data still sends both
        // events, with null source fields.
        if (creative == null) {
            Logger.infoLog(LOG_TAG, "product creative is null.");
            return;
        }
        String entrance = creative.getTrafficTraceInfo();
        // Positions are sent as strings, so an unset position from ReportData goes out as "-1".
        String pos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        Optional<ECommerceDataSource> ecommerceDataSource = Optional.ofNullable(
            creative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getCard)
            .map(card -> getECommerceDataSource(card));
        String sourceId = ecommerceDataSource.map(ECommerceDataSource::getGoodsId).orElse(null);
        String sourceName = ecommerceDataSource.map(ECommerceDataSource::getMerchantName)
            .orElse(null);
        String merchInfo = ecommerceDataSource.map(ECommerceDataSource::getProductName)
            .orElse(null);
        String extInfo = cardInfo.getExtInfo();
        String adId = cardInfo.getAdId();

        // Both metrics leave the monitor id null and put "1" in the slot that the PPS direct path
        // uses for the referrer.
        MediaSearchMetrics metrics = new MediaSearchMetrics("10", sourceId,
            null, eventType, merchInfo, extInfo,
            adId, null, pos,
            relativePos, "1", null,
            null, entrance, sourceName, null, null, null, null, null);

        EventReporter.getInstance().reportEvent(10010, metrics);

        FullSearchMetrics fullMetrics = new FullSearchMetrics("10",
            sourceId, eventType, merchInfo, extInfo,
            adId, null, reportData.getSessionId(),
            pos, relativePos, reportData.getKey(),
            reportData.getSearchReqIdValue(),
            "1", null, null, null,
            entrance, sourceName, null, null, null, null);

        EventReporter.getInstance().reportEvent(30002, fullMetrics);
    }

    /**
     * 上报类型，唯一允许的值为：
     * {@link ReportEventType#EXPOSE}
     * {@link ReportEventType#CLICK}
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportEventType {
        /**
         * 曝光
         */
        String EXPOSE = "201";

        /**
         * 点击
         */
        String CLICK = "202";
    }
}
