package com.huawei.browser.baidubox;

import androidx.annotation.NonNull;

import com.huawei.browser.report.EventReporter;

/**
 * Baidu box usage reporter. Here are all of its event reporting logic.
 *
 */
public class BaiduBoxReporter {
    /**
     * Use State.
     */
    public static final int STATE_OPENED = 1;

    /**
     * Not use State.
     */
    public static final int STATE_CLOSED = 0;

    /**
     * Jump fail status code.
     */
    public static final int RESULT_CODE_10 = 10;

    /**
     * Fastapp center jump fail code.
     */
    public static final int RESULT_CODE_11 = 11;

    /**
     * The center host is empty.
     */
    public static final int RESULT_CODE_12 = 12;

    /**
     * The pkg name is not identity.
     */
    public static final int RESULT_CODE_13 = 13;

    /**
     * other fail status code.
     */
    public static final int RESULT_CODE_99 = 99;

    private static final int RESULT_FAILURE = 0;

    private static final int RESULT_SUCCESS = 1;

    /**
     * Report baidu box usage.
     *
     * @param result Result of report
     */
    public static void reportResult(int result) {
        // Each report method uses its own fixed event id; the result is passed through unchanged.
        EventReporter.getInstance().reportEvent(662, new ReportEvents.ResultEvent(result));
    }

    /**
     * Report baidu box status.
     *
     * @param isOpened Switch status
     */
    public static void reportOpenState(boolean isOpened) {
        EventReporter.getInstance().reportEvent(645,
            new ReportEvents.OpenStateEvent(isOpened ? STATE_OPENED : STATE_CLOSED));
    }

    /**
     * Report launch url.
     *
     * @param deeplinkUrl deeplink url.
     */
    public static void reportLaunchUrl(@NonNull String deeplinkUrl) {
        // The deeplink is reported exactly as given to the launch.
        EventReporter.getInstance().reportEvent(634, new ReportEvents.LinkEvent(deeplinkUrl));
    }
}
