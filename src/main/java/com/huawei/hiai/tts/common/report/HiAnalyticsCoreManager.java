/*
 * An eagerly built singleton whose initHiAnalytics takes a context and does nothing with it.
 */
package com.huawei.hiai.tts.common.report;
import android.content.Context;

public class HiAnalyticsCoreManager {
    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static final com.huawei.hiai.tts.common.report.HiAnalyticsCoreManager GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.common.report.HiAnalyticsCoreManager();
    public static com.huawei.hiai.tts.common.report.HiAnalyticsCoreManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void initHiAnalytics(Context context) {
    }
}
