package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Usage scenarios of the marker object.
 */
@Api
public class ScenarioType {
    // WebView UI
    public static final int SCENARIO_WEBUI_TYPE = 4;

    // Tab
    public static final int SCENARIO_TAB_TYPE = 1;

    // CCT
    public static final int SCENARIO_CCT_TYPE = 2;

    // PWA
    public static final int SCENARIO_PWA_TYPE = 3;

    // FeedsPage
    public static final int SCENARIO_FEEDSPAGE_TYPE = 5;

    // Marker objects used for other scenarios.
    public static final int SCENARIO_OTHER_TYPE = 99;
}
