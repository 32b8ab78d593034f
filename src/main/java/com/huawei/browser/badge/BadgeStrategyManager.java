/*
 * For each cloud badge config, decides whether to set, clear or leave the launcher badge. Two
 * BadgeTimeManager histories, kept under separate names, limit how often each action happens.
 * handleBadgeConfig first cancels any pending delayed hide posted by hideBadgeDelayed. When the
 * config is absent, switched off, set to do nothing, has an unknown policy or is over its limit,
 * that cancelled hide is carried out at once instead. Each outcome except the null, switch-off and
 * unknown-policy cases is reported as event 565, with the config as JSON and a reason code.
 */
package com.huawei.browser.badge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.UserGrowthBadgeConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * Description：Badge策略管理器
 */
public class BadgeStrategyManager {

    public static final String TAG = "BadgeStrategyManager";
    public static final String SP_KEY_DISPLAY_TIMES = "display_times";
    public static final String SP_KEY_CLEAR_TIMES = "clear_times";
    /**
     * 不处理Badge
     */
    private static final int DO_NOTHING = 0;
    /**
     * 显示Badge
     */
    private static final int SHOW_BADGE = 1;
    /**
     * 隐藏Badge
     */
    private static final int HIDE_BADGE = 2;

    /**
     * Bound to the main looper, so the delayed hide runs on the main thread whichever thread posts
     * or removes it.
     */
    private final Handler handler = new BadgeHandler(Looper.getMainLooper());

    /**
     * 展示Badge Manager
     */
    @NonNull
    public BadgeTimeManager displayTimeManager;
    /**
     * 隐藏Badge Manager
     */
    @NonNull
    public BadgeTimeManager clearTimeManager;

    private BadgeStrategyManager() {
        // The distinct names keep the show and hide histories apart, so one action's count never
        // limits the other.
        displayTimeManager = new BadgeTimeManager(SP_KEY_DISPLAY_TIMES);
        clearTimeManager = new BadgeTimeManager(SP_KEY_CLEAR_TIMES);
    }

    /**
     * 获取BadgeStrategyManager实例
     *
     * @return BadgeStrategyManager
     */
    public static BadgeStrategyManager getInstance() {
        return BadgeStrategyHolder.INSTANCE;
    }

    /**
     * 上报Badge操作事件
     *
     * @param config Badge配置
     * @param reason 结果码
     */
    private void reportBadgeOperation(UserGrowthBadgeConfig config, String reason) {
        MetricsDataModel.BadgeOperationData badgeOperationData =
                new MetricsDataModel.BadgeOperationData(GsonUtils.instance().toJson(config), reason);
        EventReporter.getInstance().reportEvent(565, badgeOperationData);
    }

    /**
     * 若已取消延时隐藏任务，则继续隐藏Badge
     *
     * @param hasCancelHideBadge hasCancelHideBadge
     */
    private void continueHidingBadge(boolean hasCancelHideBadge) {
        // Nothing is hidden unless a pending delayed hide was actually removed by
        // handleBadgeConfig.
        if (hasCancelHideBadge) {
            Logger.i(TAG, "Continue hiding badge");
            LauncherBadgeUtil.hideBadgeAndReport(AppContextHolder.getAppContext(), 1);
        }
    }

    /**
     * 处理隐藏Badge
     *
     * @param badgeConfig    云侧下发Badge配置
     * @param requiredPeriod 配置间隔周期
     * @param hasCancelHideBadge 是否已取消延时隐藏
     */
    private void handleClearBadge(UserGrowthBadgeConfig badgeConfig, long requiredPeriod,
            boolean hasCancelHideBadge) {
        // True means the clear is allowed: fewer than getClearTimes clears are recorded, or the
        // oldest of the last that many is older than requiredPeriod.
        boolean isRecent = clearTimeManager.checkLimit(badgeConfig.getClearTimes(), requiredPeriod);
        if (!isRecent) {
            Logger.i(TAG, "clearTimes = " + badgeConfig.getClearTimes() + ", interval = " + requiredPeriod);
            reportBadgeOperation(badgeConfig, "4");
            continueHidingBadge(hasCancelHideBadge);
            return;
        }
        // Only a permitted clear is recorded; refused clears leave the history unchanged.
        clearTimeManager.recordTime();
        LauncherBadgeUtil.hideBadgeAndReport(AppContextHolder.getAppContext(), 3);
        reportBadgeOperation(badgeConfig, "2");
    }

    /**
     * 处理显示Badge
     *
     * @param badgeConfig    云侧下发Badge配置
     * @param requiredPeriod 配置间隔周期
     * @param hasCancelHideBadge 是否已取消延时隐藏
     */
    private void handleDisplayBadge(UserGrowthBadgeConfig badgeConfig, long requiredPeriod,
            boolean hasCancelHideBadge) {
        // Same test as for clearing, but against the display history and getDisplayTimes.
        boolean isRecent = displayTimeManager.checkLimit(badgeConfig.getDisplayTimes(), requiredPeriod);
        if (!isRecent) {
            Logger.i(TAG, "displayTimes = " + badgeConfig.getDisplayTimes() + ", interval = " + requiredPeriod);
            reportBadgeOperation(badgeConfig, "3");
            continueHidingBadge(hasCancelHideBadge);
            return;
        }
        displayTimeManager.recordTime();
        // A successful show does not carry out a cancelled delayed hide, so the newly set badge
        // stays.
        LauncherBadgeUtil.setBadgeNum(AppContextHolder.getAppContext(), 1, 1);
        reportBadgeOperation(badgeConfig, "1");
    }

    /**
     * 处理云侧下发Badge
     *
     * @param badgeConfig 云侧下发Badge配置
     */
    public void handleBadgeConfig(@Nullable UserGrowthBadgeConfig badgeConfig) {
        Logger.i(TAG, "handleBadgeConfig");
        boolean hasCancelHideBadge = false;
        // Any pending hide is removed up front so it cannot clear a badge this call sets; the flag
        // lets the other paths run that hide immediately.
        if (handler.hasMessages(HIDE_BADGE)) {
            handler.removeMessages(HIDE_BADGE);
            Logger.i(TAG, "Removing clear badge task");
            hasCancelHideBadge = true;
        }
        if (badgeConfig == null) {
            Logger.i(TAG, "UserGrowthDisplayBadgeConfig is null");
            continueHidingBadge(hasCancelHideBadge);
            return;
        }
        if (badgeConfig.getBadgeConfigSwitch() == 0) {
            Logger.i(TAG, "badgeConfigSwitch = " + badgeConfig.getBadgeConfigSwitch());
            continueHidingBadge(hasCancelHideBadge);
            return;
        }
        int policyValue = badgeConfig.getPolicyValue();
        Logger.i(TAG, "badge policy = " + policyValue);
        if (policyValue == DO_NOTHING) {
            reportBadgeOperation(badgeConfig, "5");
            continueHidingBadge(hasCancelHideBadge);
            return;
        }
        // 分钟转为毫秒
        long requiredPeriod = badgeConfig.getInterval() * 60L * 1000L;
        // For example, an interval of 60 gives 60 * 60 * 1000 = 3,600,000 ms; the long literals
        // make the multiplication long, so large intervals do not overflow int.
        if (policyValue == SHOW_BADGE) {
            handleDisplayBadge(badgeConfig, requiredPeriod, hasCancelHideBadge);
        } else if (policyValue == HIDE_BADGE) {
            handleClearBadge(badgeConfig, requiredPeriod, hasCancelHideBadge);
        } else {
            Logger.w(TAG, "policy value invalid");
            continueHidingBadge(hasCancelHideBadge);
        }
    }

    /**
     * 延时隐藏Badge
     *
     * @param timeoutMillis timeoutMillis
     */
    public void hideBadgeDelayed(long timeoutMillis) {
        // A later handleBadgeConfig call cancels this message if it has not fired yet; calling
        // this again adds another message rather than replacing the first.
        handler.sendEmptyMessageDelayed(HIDE_BADGE, timeoutMillis);
    }

    /**
     * 隐藏Badge内部handler
     */
    private static class BadgeHandler extends Handler {
        public BadgeHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what != HIDE_BADGE) {
                return;
            }
            // When the message fires, the badge is hidden only if StartTypeUtils reports an
            // unknown start type; otherwise the message has no effect.
            if (StartTypeUtils.isUnknownStartType(StartTypeUtils.getStartType())) {
                Logger.i(TAG, "hideBadge delayed");
                LauncherBadgeUtil.hideBadgeAndReport(AppContextHolder.getAppContext(), 1);
            }
        }
    }

    /**
     * 单例持有类
     */
    private static class BadgeStrategyHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization ensures this happens once.
         */
        private static final BadgeStrategyManager INSTANCE = new BadgeStrategyManager();
    }
}
