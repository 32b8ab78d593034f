package com.huawei.browser;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;

/**
 * 海外包首页版本效果选择工具.
 *
 */
public class OverseaChecker {
    private static final String TAG = "HomePageChooseHelper";

    public static final int MODE_NORMAL = 0;

    public static final int MODE_LOADING = 1;

    public static final int MODE_STRIP = 2;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final OverseaChecker INSTANCE = new OverseaChecker();

    public static OverseaChecker getInstance() {
        return INSTANCE;
    }

    private boolean isOverseaAllowed() {
        // The oversea home page is allowed exactly when the service location does not allow
        // notification push.
        return !ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    /**
     * Obtains the corresponding display layouts of the home page based on whether to display the information flow
     * and the background mode of the start page.
     *
     * @param isTablet Indicates the facade is only for the tablet.
     * @param bgMode Specifies the mode for the background.
     * @return Return the layout ID.
     */
    public int getPreShowLayoutId(boolean isTablet, int bgMode) {
        // Both MODE_LOADING and MODE_STRIP take precedence over the tablet and oversea checks. Any
        // other bgMode falls through to those checks.
        Logger.infoLog(TAG, "getPreShowLayoutId, isPadFacade = " + isTablet + ", browserStartBgMode = " + bgMode);
        if (bgMode == MODE_LOADING) {
            return R.layout.browser_main_start_night;
        } else if (bgMode == MODE_STRIP) {
            return R.layout.browser_main_start_loading;
        } else if (isTablet) {
            return R.layout.browser_main_start_strip;
        } else if (getInstance().isOverseaHomePage()) {
            return R.layout.browser_main_start_oversea;
        } else {
            return R.layout.browser_main_start;
        }
    }

    public boolean isOverseaHomePage() {
        // Once info flow config is updated: showing info flow gives the domestic layout, a blocked
        // info flow defers to isOverseaAllowed, and otherwise the oversea layout is used. Before
        // the update only isOverseaAllowed decides.
        if (InfoFlowDisplayManager.getInstance().isInfoFlowConfigureUpdated()) {
            if (InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
                Logger.infoLog(TAG, "show domestic homepage layout");
                return false;
            }
            if (InfoFlowDisplayManager.getInstance().isInfoFlowBlocked()) {
                Logger.infoLog(TAG, "not show infoFlow");
                return isOverseaAllowed();
            }
            Logger.infoLog(TAG, "show oversea homepage layout");
            return true;
        }
        Logger.infoLog(TAG, "isHomePageOversea: hasInfoFlowConfigure failed!");
        return isOverseaAllowed();
    }
}
