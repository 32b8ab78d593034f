/*
 * Holds one offline-report-mode flag on an eagerly created singleton; the flag starts false and
 * setOfflineReportMode returns the manager for chaining. reportToCloud returns without reading or
 * changing the flag.
 */
package com.huawei.hiassistant.platform.base.policy;
public class OfflineReportManager {
    private boolean offlineReportMode;
    private static final com.huawei.hiassistant.platform.base.policy.OfflineReportManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.policy.OfflineReportManager();
    public static com.huawei.hiassistant.platform.base.policy.OfflineReportManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public boolean isOfflineReportMode() {
        return offlineReportMode;
    }
    public com.huawei.hiassistant.platform.base.policy.OfflineReportManager setOfflineReportMode(boolean offlineReportMode) {
        this.offlineReportMode = offlineReportMode;
        return this;
    }
    public void reportToCloud() {
    }
}
