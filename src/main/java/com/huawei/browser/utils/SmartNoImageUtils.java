/*
 * Reads and writes the no-image setting in browser preferences and reports which no-image mode was
 * chosen. getNoImageStatus returns MODE_TWO the first time the initialization flag is set, stores
 * it, and clears the flag; after that it returns whatever status is stored. Both report methods
 * have one shape. When ServiceLocationManager allows notification push, they send event 10014 with
 * a type label. Otherwise they send their own event ID with no payload.
 */
package com.huawei.browser.utils;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;

/**
 * SmartNoImageUtils
 *
 */
public class SmartNoImageUtils {

    private static final String logTag = "SmartNoImageUtils";

    /**
     * Type label sent with event 10014 by reportNoImageAllNetwork.
     */
    private static final String ALL_NETWORK_KEY = "noImgAllNetwork";

    /**
     * Type label sent with event 10014 by reportNoImageDataNetwork.
     */
    private static final String DATA_NETWORK_KEY = "noImgDataNetwork";

    /**
     * get no image status
     *
     * @return no image status
     */
    public static int getNoImageStatus() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        int resultStatus;
        // On first check, default to MODE_TWO and clear the initialization flag.
        if (preferenceManager.isNoImageInitialized()) {
            resultStatus = StateConstants.MODE_TWO;
            // Stored before the flag is cleared, so the next call's else branch reads MODE_TWO
            // back.
            SmartNoImageUtils.setNoImageStatus(StateConstants.MODE_TWO);
            preferenceManager.setNoImageInitialized(false);
        } else {
            resultStatus = preferenceManager.getNewNoImageEnableStatus();
        }
        return resultStatus;
    }

    /**
     * Whole network use
     */
    public static void reportNoImageAllNetwork() {
        // The branch depends on the push-permission check, not on the no-image status itself.
        boolean isChecked = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        if (isChecked) {
            ReportMetrics.TypeMetrics typeLabelMetrics = new ReportMetrics.TypeMetrics(SmartNoImageUtils.ALL_NETWORK_KEY);
            EventReporter.getInstance().reportEvent(10014, typeLabelMetrics);
        } else {
            // No payload; the separate IDs 461 and 462 tell the two modes apart.
            EventReporter.getInstance().reportEvent(461, null);
        }
    }

    /**
     * Traffic only
     */
    public static void reportNoImageDataNetwork() {
        boolean isChecked = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        if (isChecked) {
            ReportMetrics.TypeMetrics typeLabelMetrics = new ReportMetrics.TypeMetrics(SmartNoImageUtils.DATA_NETWORK_KEY);
            EventReporter.getInstance().reportEvent(10014, typeLabelMetrics);
        } else {
            EventReporter.getInstance().reportEvent(462, null);
        }
    }


    /**
     * set no image status
     *
     * @param status no image status
     */
    public static void setNoImageStatus(int status){
        // Stores any int without a range check; getNoImageStatus hands it back unchanged.
        BrowserPreferenceManager.getInstance().setNewNoImageEnableStatus(status);
    }
    
}
