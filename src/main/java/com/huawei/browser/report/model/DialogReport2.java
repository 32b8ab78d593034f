/*
 * Builds the ordered key/value metrics for a dialog event. A DialogReportData is filled through
 * its setters, and toMap turns each set field into a string entry in a fixed order: host, pkgName,
 * fileName, dialogLevel, userAction. The three identifying fields are emitted only when
 * ServiceLocationManager reports notification push as allowed. The level and action are emitted
 * whenever they are set.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class DialogReport2 {
    /**
     * When passed to setDialogLevel, these reach the map from toMap as decimal text, e.g.
     * DIALOG_LEVEL_3 becomes "3" under dialogLevel.
     */
    public static final int DIALOG_LEVEL_2 = 2;
    public static final int DIALOG_LEVEL_3 = 3;

    /**
     * Like the levels, these codes reach the map from setUserAction as their decimal text, e.g.
     * USER_ACTION_10 as "10".
     */
    public static final int USER_ACTION_1 = 1;
    public static final int USER_ACTION_2 = 2;
    public static final int USER_ACTION_3 = 3;
    public static final int USER_ACTION_4 = 4;
    public static final int USER_ACTION_5 = 5;
    public static final int USER_ACTION_6 = 6;
    public static final int USER_ACTION_7 = 7;
    public static final int USER_ACTION_8 = 8;
    public static final int USER_ACTION_9 = 9;
    public static final int USER_ACTION_10 = 10;

    /**
     * Map keys, emitted in the order of the puts in toMap, which the LinkedHashMap preserves.
     */
    private static final String HOST_KEY = "host";
    private static final String PKG_NAME_KEY = "pkgName";
    private static final String FILE_NAME_KEY = "fileName";
    private static final String DIALOG_LEVEL_KEY = "dialogLevel";
    private static final String USER_ACTION_KEY = "userAction";

    /**
     * All fields start null, and a field left null is omitted from toMap rather than written as an
     * empty value.
     */
    public static class DialogReportData implements MetricsData {
        @Nullable
        private String host;

        @Nullable
        private String pkgName;

        @Nullable
        private String fileName;

        @Nullable
        private Integer dialogLevel;

        @Nullable
        private Integer userAction;

        public void setDialogLevel(Integer dialogLevel) {
            this.dialogLevel = dialogLevel;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setUserAction(Integer userAction) {
            this.userAction = userAction;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // Read once per call, so each toMap reflects the setting at that moment. When it is
            // false, host, pkgName and fileName are left out even if set, so a fully set object
            // yields only dialogLevel and userAction.
            boolean isUserAgree =
                    ServiceLocationManager.getInstance().isNotificationPushAllowed();
            if (host != null && isUserAgree) {
                data.put(HOST_KEY, host);
            }

            if (pkgName != null && isUserAgree) {
                data.put(PKG_NAME_KEY, pkgName);
            }
            if (fileName != null && isUserAgree) {
                data.put(FILE_NAME_KEY, fileName);
            }
            if (dialogLevel != null) {
                data.put(DIALOG_LEVEL_KEY, String.valueOf(dialogLevel));
            }
            if (userAction != null) {
                data.put(USER_ACTION_KEY, String.valueOf(userAction));
            }
            return data;
        }
    }
}
