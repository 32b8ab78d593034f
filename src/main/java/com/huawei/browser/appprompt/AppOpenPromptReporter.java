/*
 * Sends app open prompt events to the feeds SDK's app-installed provider as OpenReportData.
 * reportByType carries the caller's type with an empty second value. reportByReason always uses
 * type "1" and carries the caller's reason. Both methods attach the request ID. The PROMPT_TYPE
 * and LAUNCH_RESULT constant sets both use the values "2" to "6".
 */
package com.huawei.browser.appprompt;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.download.prompt.OpenReportData;

/**
 * Description: 拉起提示事件上报
 */
class AppOpenPromptReporter {

    private static final String APP_PROMPT_TYPE_ATRR = "1";

    static final String PROMPT_TYPE_CANCEL = "2";

    static final String PROMPT_TYPE_NOT_INSTALLED = "3";

    static final String PROMPT_TYPE_INVALID_CLOUD_PARA = "4";

    static final String PROMPT_TYPE_LIMIT_FREQ = "5";

    static final String PROMPT_TYPE_CLOSE_AUTO_LAUNCH = "6";

    /**
     * 拉起结果枚举：同意拉起
     */
    static final String LAUNCH_RESULT_AGREE_TYPE = "1";

    /**
     * 拉起结果枚举：取消
     */
    static final String LAUNCH_RESULT_CANCEL_TYPE = "2";

    /**
     * 拉起结果枚举：未安装
     */
    static final String LAUNCH_RESULT_UNSIP_TYPE = "3";

    /**
     * 拉起结果枚举：无效下发
     */
    static final String LAUNCH_RESULT_INVALID_CLOUD_PARA_TYPE = "4";

    /**
     * 拉起结果枚举：限频
     */
    static final String LAUNCH_RESULT_LIMIT_FREQ_TYPE = "5";

    /**
     * 拉起结果枚举：未打开拉起开关
     */
    static final String LAUNCH_RESULT_CLOSE_AUTO_LAUNCH_TYPE = "6";

    private static final AppOpenPromptReporter INSTANCE = new AppOpenPromptReporter();

    private AppOpenPromptReporter() {
    }

    /**
     * 静态方法返回生成类单例对象
     *
     * @return 单例对象
     */
    static AppOpenPromptReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 按类型上报拉起提示事件
     *
     * @param type      上报类型
     * @param requestId 请求ID
     */
    void reportByType(String type, String requestId) {
        // The type goes first and the second value is left empty, the reverse of reportByReason,
        // which fixes the type and fills the second value.
        OpenReportData openReportData = new OpenReportData(type,
                "", requestId);
        NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().report(openReportData);
    }

    /**
     * 上报提示未弹出及其原因
     *
     * @param reason    未弹出原因
     * @param requestId 请求ID
     */
    void reportByReason(String reason, String requestId) {
        // The type is fixed to APP_PROMPT_TYPE_ATRR, so the reason is the only part that varies
        // between these reports.
        OpenReportData openReportData = new OpenReportData(APP_PROMPT_TYPE_ATRR,
                reason, requestId);
        NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().report(openReportData);
    }
}
