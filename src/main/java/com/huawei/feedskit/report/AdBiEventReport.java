/*
 * Sends an ad exposure or click event for a feed item. The event type string picks an action code,
 * fields from the item and its ad material fill an InfoFlowAdvData record, and the record goes to
 * NewsCylaVel.instance().doReport. Null input and unknown types send nothing.
 */
package com.huawei.feedskit.report;

import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

public class AdBiEventReport {
    private static final String EVENT_AD_CLICK = "click";
    private static final String EVENT_AD_EXPOSURE = "exposure";

    public static void reportAdBiEvent(
            FeedInfo item, ExtFeedDetail extFeedDetail, String type) {
        if (item == null || type == null) {
            return;
        }
        // 110: 曝光, 111: 点击, -1: 不上报
        int action = -1;
        // Only "exposure" and "click" map to a code; any other string leaves action at -1 and
        // returns below.
        if (type.equals(EVENT_AD_EXPOSURE)) {
            action = 110;
        } else if (type.equals(EVENT_AD_CLICK)) {
            action = 111;
        }
        if (action == -1) {
            return;
        }
        // docId comes from the item, and an empty one falls back to the ad material's ad ID: item
        // docId "" with adId "a1" reports "a1". Without ad material, source and title stay null.
        String docId;
        String source = null;
        String title = null;
        AdMaterial adMaterial = item.getAdMaterial();
        docId = item.getDocId();
        if (adMaterial != null) {
            source = adMaterial.getSource();
            title = adMaterial.getTitle();
            if (StringUtils.isEmpty(docId)) {
                docId = adMaterial.getAdId();
            }
        }
        // A null extFeedDetail, or one with no block type, gives a null blockType instead of an
        // exception.
        String blockType = Optional.ofNullable(extFeedDetail)
                .map(ExtFeedDetail::getBlockType)
                .orElse(null);
        MetricsDataModel.InfoFlowAdvData data = new MetricsDataModel.InfoFlowAdvData( // 用于上报信息流广告数据
                docId, null, item.getRecommendCpId(), title, item.getUuid(), null, null, source,
                null, item.getCpId(), "3", item.getRefreshN(), item.getPos(),
                true, blockType);

        NewsCylaVel.instance().doReport(action, data);
    }
}
