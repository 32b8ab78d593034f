package com.huawei.browser.ui.notification;

/**
 * Tags naming where media came from. MediaNotifyHandler checks FROM_CCT and FROM_EMUI_CCT against
 * intent flags.
 */
public interface MediaNotificationSource {
    String DEFAULT = "default";

    /**
     * src media come from web apk.
     */
    String FROM_WEB_APK = "webapk";

    /**
     * src media come from web app.
     */
    String FROM_WEB_APP = "webapp";

    /**
     * src media come from cct.
     */
    String FROM_CCT = "cct";

    /**
     * src media come from emui cct.
     */
    String FROM_EMUI_CCT = "emuicct";

    /**
     * src media come from an offline page.
     */
    String FROM_OFFLINE_PAGE = "offline";
}
