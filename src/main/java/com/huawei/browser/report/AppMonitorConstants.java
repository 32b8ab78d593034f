/*
 * Shared string constants naming monitoring actions: two for direct-search navigation exposure and
 * click, and six for direct app download and install outcomes such as click, cancel, failure and
 * completion.
 */
package com.huawei.browser.report;

public interface AppMonitorConstants {

    String DIRECT_SEARCH_MONITOR_EXPOSURE = "action_direct_search_navigation_exposure";

    String DIRECT_SEARCH_MONITOR_CLICK = "action_direct_search_navigation_click";

    String DOWNLOAD_CLICK = "action_directapp_download_app_clicked";

    String DOWNLOAD_CANCEL = "action_directapp_download_app_canceled";

    String DOWNLOAD_FAIL = "action_directapp_download_app_failed";

    String DOWNLOAD_APP = "action_directapp_download_app_downloaded";

    String INSTALL_APP = "action_directapp_download_app_installed";

    String INSTALL_FAIL = "action_directapp_install_app_failed";
}
