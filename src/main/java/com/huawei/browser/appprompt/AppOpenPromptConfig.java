/*
 * Reads the auto-launch section of the cloud UI config from ClientDiversionUiConfigCache and turns
 * each field into a checked value for the app open prompt. Every method fetches the config again
 * on each call, and a missing config maps to a fallback. Each numeric getter replaces an
 * out-of-range value with a default or an invalid marker and logs the rejection. isCloudParaValid
 * combines three getters to decide whether a prompt may be shown at all. DisplayTimeStore compares
 * its inputs against the public INVALID and UNLIMITED markers defined here.
 */
package com.huawei.browser.appprompt;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.AutoLaunchConfig;
import com.huawei.browser.log.Logger;

import java.util.Optional;

/**
 * Description：拉起提示云参配置
 */
public class AppOpenPromptConfig {

    private static final String TAG = "AppOpenPromptCloudPara";

    /**
     * 默认倒计时多久后自动拉起应用；云参不合法时使用此默认值。
     */
    private static final int DEFAULT_COUNTDOWN_TO_AUTO_LAUNCH = 5;

    /**
     * Inclusive bounds for getCountdownToAutoLaunch; the value is returned as delivered, with no
     * unit conversion in this class.
     */
    private static final int MIN_COUNTDOWN_TO_AUTO_LAUNCH = 1;

    private static final int MAX_COUNTDOWN_TO_AUTO_LAUNCH = 99;

    /**
     * 默认倒计时多久后拉起失败提示消失；云参不合法时使用此默认值。
     */
    private static final int DEFAULT_COUNTDOWN_TO_DISAPPEAR = 5;

    private static final int MIN_COUNTDOWN_TO_DISAPPEAR = 1;

    private static final int MAX_COUNTDOWN_TO_DISAPPEAR = 99;

    /**
     * 默认一段时间内允许弹出的次数
     */
    private static final int DEFAULT_POPUP_TIMES = 3;

    private static final int MIN_POPUP_TIMES = 0;

    private static final int MAX_POPUP_TIMES = 10;

    /**
     * 默认弹出间隔（分钟）
     */
    private static final long DEFAULT_POPUP_INTERVAL = 30;

    private static final int MIN_POPUP_INTERVAL = 1;

    private static final int MAX_POPUP_INTERVAL = 100;

    /**
     * Bounds in minutes for getDisplayInterval, checked before the value is converted to
     * milliseconds.
     */
    private static final int MIN_DISPLAY_INTERVAL = 1;

    private static final int MAX_DISPLAY_INTERVAL = 10080;

    /**
     * 默认对一个资源位提示弹窗的最大显示次数：0代表无效；-1代表总是显示；云参不合法时返回无效值。
     */
    private static final int DEFAULT_MAX_DISPLAY_TIMES = 0;

    public static final int INVALID_MAX_DISPLAY_TIMES = 0;

    private static final int MIN_MAX_DISPLAY_TIMES = 1;

    private static final int MAX_MAX_DISPLAY_TIMES = 99;

    /**
     * 无限制：-1代表无限次
     */
    public static final int UNLIMITED_TIMES_MAX_DISPLAY_TIMES = -1;

    /**
     * 弹窗策略自动拉起的值
     */
    private static final int AUTO_LAUNCH_POLICY = 1;

    /**
     * 默认时长：0 ms，代表无效
     */
    public static final long INVALID_DISPLAY_INTERVAL = 0;

    private static final int AUTO_LAUNCH_ENABLED = 1;

    /**
     * 拉起提示的条件都是大于0，才算生效。
     */
    private static final int INVALID = 0;

    /**
     * 判断拉起询问是否已经下发（是否可以弹出）
     *
     * @return true-可以弹出；false-不可以弹出
     */
    public static boolean isCloudParaValid() {
        // getPopupTimes accepts 0 as in range, so a delivered 0 passes that getter but still fails
        // here.
        if (getPopupTimes() == INVALID) {
            Logger.e(TAG, "getPopupTimes == 0");
            return false;
        }
        // With no config, getDisplayInterval falls back to the invalid marker, so an absent config
        // always fails this check.
        if (getDisplayInterval() == INVALID_DISPLAY_INTERVAL) {
            Logger.e(TAG, "getDisplayInterval == 0");
            return false;
        }
        // getMaxDisplayTimes returns only 1..99 or -1 as usable values; anything else, including
        // an absent config, comes back as 0.
        if (getMaxDisplayTimes() == INVALID) {
            Logger.e(TAG, "getMaxDisplayTimes == 0");
            return false;
        }
        return true;
    }

    /**
     * 判断应用拉起开关是否打开
     *
     * @return true-打开；false-关闭
     */
    public static boolean isAutoLaunchEnabled() {
        // A missing config maps to 0, so the switch counts as on only when enable is exactly 1.
        return Optional.ofNullable(ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getEnable)
                .orElse(0) == AUTO_LAUNCH_ENABLED;
    }

    /**
     * 计算倒计时自动拉起的时间
     *
     * @return 时长
     */
    public static int getCountdownToAutoLaunch() {
        int countdown = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getCountdownToAutoLaunch)
                .orElse(DEFAULT_COUNTDOWN_TO_AUTO_LAUNCH);
        // The range is inclusive; for example a delivered 0 or 120 is logged and replaced by 5.
        if (countdown >= MIN_COUNTDOWN_TO_AUTO_LAUNCH && countdown <= MAX_COUNTDOWN_TO_AUTO_LAUNCH) {
            return countdown;
        }
        Logger.e(TAG, "Invalid cloud para");
        return DEFAULT_COUNTDOWN_TO_AUTO_LAUNCH;
    }

    /**
     * 计算倒计时拉起失败提示消失时间
     *
     * @return 时长
     */
    public static int getCountdownToDisappear() {
        int countdown = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getCountdownToDisappear)
                .orElse(DEFAULT_COUNTDOWN_TO_DISAPPEAR);
        // Uses the same inclusive 1..99 check as the auto-launch countdown and falls back to 5.
        if (countdown >= MIN_COUNTDOWN_TO_DISAPPEAR && countdown <= MAX_COUNTDOWN_TO_DISAPPEAR) {
            return countdown;
        }
        Logger.e(TAG, "Invalid cloud para");
        return DEFAULT_COUNTDOWN_TO_DISAPPEAR;
    }

    /**
     * 返回两次提示弹出间隔时长
     *
     * @return 时长（毫秒）
     */
    public static long getDisplayInterval() {
        // Unlike the other getters, the fallback here is the invalid marker 0, which lies outside
        // 1..10080 and so is logged and returned as 0.
        long time = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getDisplayInterval)
                .orElse(INVALID_DISPLAY_INTERVAL);
        if (time >= MIN_DISPLAY_INTERVAL && time <= MAX_DISPLAY_INTERVAL) {
            // The config value is in minutes; for example 30 becomes 30 * 60 * 1000 = 1,800,000
            // ms.
            return time * 60 * 1000;
        }
        Logger.e(TAG, "Invalid cloud para");
        return INVALID_DISPLAY_INTERVAL;
    }

    /**
     * 提示最大显示次数
     *
     * @return 次数
     */
    public static int getMaxDisplayTimes() {
        int popTime = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getMaxDisplayTimes)
                .orElse(DEFAULT_MAX_DISPLAY_TIMES);
        // -1 is accepted as the unlimited marker alongside 1..99; 0 and other negatives are
        // rejected and returned as the invalid marker.
        if ((popTime >= MIN_MAX_DISPLAY_TIMES && popTime <= MAX_MAX_DISPLAY_TIMES)
                || popTime == UNLIMITED_TIMES_MAX_DISPLAY_TIMES) {
            return popTime;
        }
        Logger.e(TAG, "Invalid cloud para");
        return INVALID_MAX_DISPLAY_TIMES;
    }

    /**
     * 返回两次拉起询问弹出的时间间隔
     *
     * @return 间隔（分钟）
     */
    public static long getPopupInterval() {
        // Returned in minutes, unlike getDisplayInterval, which converts to milliseconds;
        // out-of-range values fall back to 30.
        long interval = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getPopupInterval)
                .orElse(DEFAULT_POPUP_INTERVAL);
        if (interval >= MIN_POPUP_INTERVAL && interval <= MAX_POPUP_INTERVAL) {
            return interval;
        }
        Logger.e(TAG, "Invalid cloud para");
        return DEFAULT_POPUP_INTERVAL;
    }

    /**
     * 返回一段时间内允许弹出的次数
     *
     * @return 次数
     */
    public static int getPopupTimes() {
        int popTime = Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getPopupTimes)
                .orElse(DEFAULT_POPUP_TIMES);
        // The lower bound 0 is inclusive, so 0 is returned as is rather than replaced by the
        // default 3.
        if (popTime >= MIN_POPUP_TIMES && popTime <= MAX_POPUP_TIMES) {
            return popTime;
        }
        Logger.e(TAG, "Invalid cloud para");
        return DEFAULT_POPUP_TIMES;
    }

    /**
     * 返回弹窗策略是否不是自动拉起
     *
     * @return true-非自动拉起策略；false-自动拉起策略
     */
    public static boolean isManualPopupPolicy() {
        // A missing config maps to 0, so only an explicit policy of 1 counts as auto launch; every
        // other value reads as manual.
        return Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getAutoLaunchConfig())
                .map(AutoLaunchConfig::getPopupPolicy)
                .orElse(0) != AUTO_LAUNCH_POLICY;
    }
}
