/*
 * Holds the string result codes for splash ad opening and the check that classifies a result as
 * success. Results are compared as strings by equals, so only exact matches count. Success codes
 * sit in the hundreds, while failure codes run from "0" to "28", so no failure code is classified
 * as success.
 */
package com.huawei.browser.ad.splashad.config;

import androidx.annotation.Nullable;

public class SplashAdConstants {
    public static final String OPEN_AD_RESULT = "open_ad_result";

    public static final String FROM_OUTSIDE = "from_outside";

    /**
     * Calls equals on each constant, never on the argument, so a null result simply yields false.
     * Example: "101" matches HOT_SUCCESS and returns true; "1" (NET_ERROR) matches none and
     * returns false; "102" is not listed and also returns false.
     */
    public static boolean isSuccess(@Nullable String result) {
        return SuccessResult.COLD_SUCCESS.equals(result) || SuccessResult.HOT_SUCCESS.equals(result)
            || SuccessResult.SETTING_AVAILABLE.equals(result);
    }

    /**
     * Only these three values make isSuccess return true.
     */
    public interface SuccessResult {
        String COLD_SUCCESS = "100";
        String HOT_SUCCESS = "101";

        /**
         * 开屏广告设置可用
         */
        String SETTING_AVAILABLE = "103";
    }

    /**
     * Failure reasons as decimal strings; none is read by isSuccess, which tests only the success
     * codes.
     */
    public interface FailResult {
        /**
         * 启动类型不匹配
         */
        String START_TYPE_NOT_MATCH = "0";

        /**
         * 网络错误
         */
        String NET_ERROR = "1";

        /**
         * 体验模式
         */
        String TRIAL_MODE = "2";

        /**
         * 开屏广告配置信息为空
         */
        String CONFIG_DATA_EMPTY = "3";

        /**
         * 开屏广告总投放开关关闭
         */
        String AD_GLOBAL_ENABLE_FALSE = "4";

        /**
         * 开屏广告热启动开关关闭
         */
        String AD_HOT_START_ENABLE_FALSE = "5";


        /**
         * HMSCore版本太低
         */
        String LOW_HMS_CORE_VERSION = "6";

        /**
         * 设备类型为PC
         */
        String DEVICE_TYPE_PC = "7";

        /**
         * 无障碍
         */
        String ACCESSIBILITY = "8";

        /**
         * A2国家或地区
         */
        String A2_COUNTRY = "9";

        /**
         * 儿童模式
         */
        String CHILD_MODE = "10";

        /**
         * 跨package查询
         */
        String CROSS_PACKAGE = "11";

        /**
         * OOBE 模式
         */
        String OOBE_MODE = "12";

        String NO_SIGN = "13";

        /**
         * 多窗口
         */
        String MULTI_WINDOW = "14";

        /**
         * 频率限制
         */
        String FREQUENCY_LIMIT = "15";

        /**
         * ISupport检测开关阻止
         */
        String IS_SUPPORT = "16";

        /**
         * 热启动超出切换后台消失广告拉起最大限制
         */
        String HOT_START_SWTICH_BACKGROUND_LIMIT = "17";

        /**
         * 冷启动广告拉起开关阻止
         */
        String AD_COLD_START_ENABLE_FALSE = "18";

        /**
         * 冷启动启动类型是URL拉起时，开关阻止
         */
        String COLD_START_PULL_UP_URL_ENABLE_FALSE = "19";

        /**
         * 冷启动启动类型是shortcut拉起时，开关阻止
         */
        String COLD_START_PULL_UP_SHORTCUT_ENABLE_FALSE = "20";

        /**
         * 冷启动启动类型是pushIcon拉起时，开关阻止
         */
        String COLD_START_PULL_UP_PUSH_ENABLE_FALSE = "21";

        /**
         * 热启动启动类型是URL拉起时，开关阻止
         */
        String HOT_START_PULL_UP_URL_ENABLE_FALSE = "22";

        /**
         * 热启动启动类型是shortcut拉起时，开关阻止
         */
        String HOT_START_PULL_UP_SHORTCUT_ENABLE_FALSE = "23";

        /**
         * 热启动启动类型是pushIcon拉起时，开关阻止
         */
        String HOT_START_PULL_UP_PUSH_ENABLE_FALSE = "24";

        /**
         * 跳过开屏时推送广告配置开关阻止
         */
        String SKIP_SPLASH_AD_PUSH_ENABLE_FALSE = "25";

        /**
         * 热启动未成年人账号拉起广告开关阻止
         */
        String TEENS_ACCOUNT_AD_GLOBAL_ENABLE_FALSE = "26";

        /**
         * 热启动时由百度拉起
         */
        String HOT_START_LAUNCH_BAIDU_BOX = "27";

        /**
         * 热启动时由微信拉起
         */
        String HOT_START_LAUNCH_WEIXIN = "28";
    }
}
