/*
 * Registers a PushAnalyticsInnerProxy with the PushAnalyticsCenter singleton when the provider is
 * created, but only if no analytics implementation is present yet, so a repeated onCreate keeps
 * the first registration. A null context makes onCreate return false.
 */
package com.huawei.hms.push.plugin.analytics.inner;

import com.huawei.hms.push.plugin.base.init.BasePluginProvider;
import com.huawei.hms.push.utils.ha.PushAnalyticsCenter;
import com.huawei.hms.support.log.HMSLog;

public class PushAnalyticsInnerInitProvider extends BasePluginProvider {
    public static final String TAG = "PushAnalyticsInnerInitProvider";

    @Override
    public boolean onCreate() {
        if (getContext() == null) {
            HMSLog.e(TAG, "context is null");
            return false;
        }
        if (PushAnalyticsCenter.getInstance().getPushAnalytics() == null) {
            HMSLog.i(TAG, "start to init PushAnalyticsInnerProxy");
            PushAnalyticsCenter.getInstance().register(new PushAnalyticsInnerProxy());
        } else {
            HMSLog.i(TAG, "no need to init PushAnalyticsInnerProxy again");
        }
        return true;
    }
}
