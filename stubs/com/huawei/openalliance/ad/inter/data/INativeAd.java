// Stand-in for the unserved ads (PPS) SDK: plain stand-in for INativeAd.
package com.huawei.openalliance.ad.inter.data;

public interface INativeAd extends com.huawei.openalliance.ad.inter.data.IAd {
    void onAdClose(android.content.Context p0, java.util.List p1);

    boolean onFeedback(android.content.Context p0, int p1, java.util.List p2);

    int getCreativeType();

    java.lang.String getUniqueId();

    boolean recordClickEvent(android.content.Context p0, java.lang.Object p1);

    boolean recordImpressionEvent(android.content.Context p0, java.lang.Object p1);

    boolean recordShowStartEvent(android.content.Context p0, java.lang.Object p1);

    boolean triggerClick(android.content.Context p0, java.lang.Object p1);

    com.huawei.openalliance.ad.inter.data.AppInfo getAppInfo();

    java.util.List getFeedbackInfoList();

    java.lang.String getContentId();

    default java.lang.Object getShowId() {
        return null;
    }

    default java.lang.Object getLabel() {
        return null;
    }

    default java.lang.Object getAdSign() {
        return null;
    }

    default java.lang.String getDescription() {
        return null;
    }

    default java.lang.Object getTitle() {
        return null;
    }

    default com.huawei.openalliance.ad.inter.data.ImageInfo getIcon() {
        return null;
    }

    default java.util.List getImageInfos() {
        return null;
    }

    default java.util.List getAdCloseKeyWords() {
        return null;
    }

    /**
     * Both converters return null here, so an ad does not survive a round trip, unlike the SDK
     * converter, which turns an ad into text and back.
     */
    public static class Converter {
        public static java.lang.String serialization(com.huawei.openalliance.ad.inter.data.INativeAd ad) {
            return null;
        }
    
        public static com.huawei.openalliance.ad.inter.data.INativeAd deserialization(java.lang.String text) {
            return null;
        }
    }
}
