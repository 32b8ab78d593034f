/*
 * A Gson model for the authorization-dialog settings, which holds one nested DialogPolicy.
 * DialogPolicy limits how many times the dialog pops up and sets the wait before popups may start
 * again once that limit is reached. Both values default through field initializers (3 times, 720
 * hours). The min and max constants are declared but are not enforced by these accessors.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 静态文件中的授权弹窗配置
 */
public class OaidCfg {

    /**
     * 授权弹窗配置策略
     */
    @SerializedName(value = "dialogPolicy")
    @Nullable
    private DialogPolicy dialogPolicy;

    /**
     * getter
     *
     * @return DialogPolicy
     */
    @Nullable
    public DialogPolicy getDialogPolicy() {
        // Returns null when the "dialogPolicy" key is absent. Callers then have no policy object
        // and get none of its defaults.
        return dialogPolicy;
    }

    /**
     * setter
     *
     * @param mDialogPolicy DialogPolicy
     */
    public void setDialogPolicy(@Nullable DialogPolicy mDialogPolicy) {
        this.dialogPolicy = mDialogPolicy;
    }

    /**
     * 授权弹窗控制
     */
    public static class DialogPolicy {
        /**
         * 默认最大弹窗次数
         */
        private static final int DEFAULT_POPUP_MAX_TIMES = 3;

        /**
         * 最小最大弹窗次数
         */
        public static final int POPUP_MAX_TIMES_MIN = 0;


        /**
         * 最大弹窗次数
         */
        public static final int POPUP_MAX_TIMES_MAX = 999;

        /**
         * 默认的达到最大弹窗次数后再次弹窗的时间(30天)
         */
        private static final int DEFAULT_POPUP_RESET_INTERVAL = 30 * 24;

        /**
         * 最小达到最大弹窗次数后再次弹窗的时间(48小时)
         */
        public static final int POPUP_RESET_INTERVAL_MIN = 48;

        /**
         * 最大达到最大弹窗次数后再次弹窗的时间(1年)
         */
        public static final int POPUP_RESET_INTERVAL_MAX = 365 * 24;

        /**
         * 授权弹窗最大弹窗次数
         */
        @SerializedName(value = "popupMaxTimes")
        private int popupMaxTimes = DEFAULT_POPUP_MAX_TIMES;

        /**
         * 达到最大弹窗次数后再次弹窗的时间
         */
        @SerializedName(value = "popupResetInterval")
        private int popupResetInterval = DEFAULT_POPUP_RESET_INTERVAL;

        /**
         * getter
         *
         * @return 授权弹窗最大弹窗次数
         */
        public int getPopupMaxTimes() {
            // Returns 3 when the key is absent. The 0 to 999 bounds are not checked here.
            return popupMaxTimes;
        }

        /**
         * getter
         *
         * @return 达到最大弹窗次数后再次弹窗的时间
         */
        public int getPopupResetInterval() {
            // The value is in hours, as the constants show: the default of 30 * 24 is 720 hours
            // (30 days), and the bounds run from 48 up to 365 * 24 = 8760.
            return popupResetInterval;
        }

        /**
         * setter
         *
         * @param mPopupMaxTimes 授权弹窗最大弹窗次数
         */
        public void setPopupMaxTimes(int mPopupMaxTimes) {
            // Stores the value as given, with no clamping to POPUP_MAX_TIMES_MIN or
            // POPUP_MAX_TIMES_MAX.
            this.popupMaxTimes = mPopupMaxTimes;
        }

        /**
         * setter
         *
         * @param mPopupResetInterval 达到最大弹窗次数后再次弹窗的时间
         */
        public void setPopupResetInterval(int mPopupResetInterval) {
            this.popupResetInterval = mPopupResetInterval;
        }
    }
}
