/*
 * Defines the payloads HbIdManager sends through EventReporter. Each nested class fixes its values
 * at construction, and toMap turns them into an insertion-ordered string map with fixed keys
 * through putNonNullToMap. The SCENE constants tell why a calibration report, event 672, was sent.
 */
package com.huawei.browser.hbid;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class HbIdReports {
    /**
     * EVENT_ID: 674，帐号变更时的 hbid 状态上报
     */
    public static class HbIdStateReport implements MetricsData {
        /**
         * The account id is the raw id or "guest" as HbIdManager passes it; the state it sends is
         * always formal.
         */
        private static final String KEY_ACCOUNT_ID = "accountID";
        private static final String KEY_HBID = "hbid";
        private static final String KEY_HBID_STATE = "hbIdState";
        private final String accountId;
        private final String hbId;
        private final String hbIdState;

        public HbIdStateReport(String accountId, String hbid, String state) {
            this.accountId = accountId;
            this.hbId = hbid;
            this.hbIdState = state;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Keys are added in a fixed order: account, id, state.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_ACCOUNT_ID, accountId);
            putNonNullToMap(map, KEY_HBID, hbId);
            putNonNullToMap(map, KEY_HBID_STATE, hbIdState);
            return map;
        }
    }

    /**
     * EVENT_ID: 673，hbid更新时上报新旧id，并带上帐号标识
     */
    public static class HbIdUpgradeReport implements MetricsData {
        /**
         * Built when a regeneration replaces an id, carrying both the old and the new id.
         */
        private static final String KEY_ACCOUNT_ID = "accountID";
        private static final String KEY_OLD_HBID = "oldHbid";
        private static final String KEY_NEW_HBID = "newHbid";
        private final String accountId;
        private final String oldHbId;
        private final String newHbId;

        public HbIdUpgradeReport(String accountId, String oldHbId, String newHbId) {
            this.accountId = accountId;
            this.oldHbId = oldHbId;
            this.newHbId = newHbId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_ACCOUNT_ID, accountId);
            putNonNullToMap(map, KEY_OLD_HBID, oldHbId);
            putNonNullToMap(map, KEY_NEW_HBID, newHbId);
            return map;
        }
    }

    /**
     * EVENT_ID：672，hbid校准状态上报
     */
    public static class HbIdCalibrationReport implements MetricsData {
        /**
         * Before and after values are serialized cache JSON; the after value may be null when
         * serialization gives null.
         */
        private static final String KEY_BEFORE_CALIBRATION_STATE = "beforeCalibrationState";
        private static final String KEY_AFTER_CALIBRATION_STATE = "afterCalibrationState";
        private static final String KEY_CALIBRATION_SCENE = "calibrationScene";
        private final String beforeCalibrationState;
        private final @Nullable String afterCalibrationState;
        private final String calibrationScene;

        public HbIdCalibrationReport(String beforeCalibrationState,
            @Nullable String afterCalibrationState, String calibrationScene) {
            this.beforeCalibrationState = beforeCalibrationState;
            this.afterCalibrationState = afterCalibrationState;
            this.calibrationScene = calibrationScene;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_BEFORE_CALIBRATION_STATE, beforeCalibrationState);
            putNonNullToMap(map, KEY_AFTER_CALIBRATION_STATE, afterCalibrationState);
            putNonNullToMap(map, KEY_CALIBRATION_SCENE, calibrationScene);
            return map;
        }
    }

    /**
     * Scenes 1 to 3 follow the delegate's response state in updateHbIdStatus; scene 4 is used when
     * refreshHbIdIfNeeded regenerates an id after the reset time.
     */
    public static final String SCENE_CLOUD_MATCHED = "1";
    public static final String SCENE_CLOUD_FALLBACK = "2";
    public static final String SCENE_CLOUD_EXPIRED = "3";
    public static final String SCENE_UPGRADE = "4";
}
