/*
 * Gson maps the snackbar JSON onto three levels: SnackbarConfig holds a popup count and interval
 * plus sceneList, each SnackBarScene pairs a scene string with a SnackBarPolicy, and each policy
 * carries three int limits. No value is validated or parsed here. Readers walk config, then scene,
 * then policy, and must null-check at each step.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The snackbar config.
 */
public class SnackbarConfig {
    /**
     * Count and interval are kept as strings, not numbers, so any numeric use needs the caller to
     * parse them; each is null when its key is absent.
     */
    @SerializedName("notificationPopupNum")
    @Nullable
    private String notificationPopupNum;

    @SerializedName("notificationPopupInterval")
    @Nullable
    private String notificationPopupInterval;

    /**
     * May be null or empty, and any entry may itself carry a null scene or policy.
     */
    @SerializedName("sceneList")
    @Nullable
    private List<SnackBarScene> sceneList;

    @Nullable
    public String getNotificationPopupInterval() {
        return notificationPopupInterval;
    }

    @Nullable
    public String getNotificationPopupNum() {
        return notificationPopupNum;
    }

    @Nullable
    public List<SnackBarScene> getSceneList() {
        return sceneList;
    }

    public void setNotificationPopupInterval(@Nullable String notificationPopupInterval) {
        this.notificationPopupInterval = notificationPopupInterval;
    }

    public void setNotificationPopupNum(@Nullable String notificationPopupNum) {
        this.notificationPopupNum = notificationPopupNum;
    }

    public void setSceneList(@Nullable List<SnackBarScene> sceneList) {
        this.sceneList = sceneList;
    }

    /**
     * The snackbar policy.
     */
    public static class SnackBarPolicy {
        /**
         * Primitive ints read as 0 when the key is missing, rather than null.
         */
        @SerializedName("popupResetInterval")
        private int popupResetInterval;

        @SerializedName("popupDuration")
        private int popupDuration;

        @SerializedName("popupMaxTimes")
        private int popupMaxTimes;

        /**
         * Leaves all three limits at 0 until they are set.
         */
        public SnackBarPolicy() {
        }

        /**
         * Arguments go max times, reset interval, duration, which is not the field order; swapped
         * ints still compile.
         */
        public SnackBarPolicy(int popupMaxTimes, int popupResetInterval, int popupDuration) {
            this.popupMaxTimes = popupMaxTimes;
            this.popupResetInterval = popupResetInterval;
            this.popupDuration = popupDuration;
        }

        public int getPopupDuration() {
            return popupDuration;
        }

        public int getPopupMaxTimes() {
            return popupMaxTimes;
        }

        public int getPopupResetInterval() {
            return popupResetInterval;
        }

        public void setPopupDuration(int popupDuration) {
            this.popupDuration = popupDuration;
        }

        public void setPopupMaxTimes(int popupMaxTimes) {
            this.popupMaxTimes = popupMaxTimes;
        }

        public void setPopupResetInterval(int popupResetInterval) {
            this.popupResetInterval = popupResetInterval;
        }
    }

    /**
     * The snackbar scene.
     */
    public static class SnackBarScene {
        @SerializedName("scene")
        @Nullable
        private String scene;

        /**
         * Null when the scene's JSON has no policy object.
         */
        @SerializedName("policy")
        @Nullable
        private SnackBarPolicy policy;

        @Nullable
        public SnackBarPolicy getPolicy() {
            return policy;
        }

        @Nullable
        public String getScene() {
            return scene;
        }

        public void setPolicy(@Nullable SnackBarPolicy policy) {
            this.policy = policy;
        }

        public void setScene(@Nullable String scene) {
            this.scene = scene;
        }
    }

}
