// Stand-in for the unserved mobile-services push SDK: plain stand-in for PushAnalyticsCenter.
package com.huawei.hms.push.utils.ha;

public class PushAnalyticsCenter {
    public static com.huawei.hms.push.utils.ha.PushAnalyticsCenter getInstance() {
        return null;
    }

    public com.huawei.hms.push.plugin.analytics.inner.PushAnalyticsInnerProxy getPushAnalytics() {
        return null;
    }

    public void register(com.huawei.hms.push.plugin.analytics.inner.PushAnalyticsInnerProxy p0) {
        
    }
}
