package com.huawei.feedskit.webview.util;

/**
 * usage scenario type
 */
public class UsageScenarioType {

    /**
     * normal tab info
     */
    public static final int USAGE_SCENARIO_TAB_TYPE = 1;

    /**
     * cct type
     */
    public static final int USAGE_SCENARIO_CCT_TYPE = 2;

    /**
     * pwa type
     */
    public static final int USAGE_SCENARIO_PWA_TYPE = 3;

    /**
     * WebUI type
     */
    public static final int USAGE_SCENARIO_WEBUI_TYPE = 4;

    /**
     * Infoflow type
     */
    public static final int USAGE_SCENARIO_FEEDSPAGE_TYPE = 5;

    /**
     * other type
     */
    public static final int USAGE_SCENARIO_OTHER_TYPE = 99;

}
