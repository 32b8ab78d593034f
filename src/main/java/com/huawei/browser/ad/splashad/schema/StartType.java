/*
 * Sorts a browser launch into one of four kinds: hot or cold, each either plain or started from a
 * scene. Each kind has its own rule for choosing the splash ad slot ID and for adjusting the
 * status and navigation bars. Callers get a constant from of(), then call getAdSlotId() with the
 * ad config and setSystemUI() with the activity that shows the ad.
 */
package com.huawei.browser.ad.splashad.schema;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.SplashAdConfigUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

/**
 * 启动类型
 */
public enum StartType {
    /**
     * Hot start with no scene: uses the desktop pull-up slot ID, or falls back to the effective
     * hot-start slot ID when that is empty.
     */
    HOT_START(2) {
        @Override
        @Nullable
        public String getAdSlotId(@NonNull SplashAdConfig splashAdConfig,
                @Nullable MetricsDataModel.EStartType eStartType) {
            String desktopSlotId = splashAdConfig.getDesktopPullUpSplashAdSlotId();
            if (StringUtils.isEmpty(desktopSlotId)) {
                Logger.infoLog(name(), "getAdSlotId desktop slot id is empty!");
                return splashAdConfig.getEffectiveHotStartSlotId();
            } else {
                return desktopSlotId;
            }
        }

        // Lays content out edge to edge and hides only the navigation bar; the status bar is not
        // hidden here, unlike HOT_START_FROM_INTENT.
        @Override
        public void setSystemUI(@NonNull Activity context) {
            StatusBarUtil.setEdgeToEdgeLayout(context);
            StatusBarUtil.hideNavigationBar(context);
        }
    },
    /**
     * Hot start from a shortcut, push or URL scene: logs the scene and passes slot selection to
     * SplashAdConfigUtil, with the effective hot-start slot ID as the base ID; the desktop pull-up
     * slot is not consulted.
     */
    HOT_START_FROM_INTENT(2) {
        @Override
        @Nullable
        public String getAdSlotId(@NonNull SplashAdConfig splashAdConfig,
                @Nullable MetricsDataModel.EStartType eStartType) {
            Logger.infoLog(name(), "getAdSlotId with scene: " + eStartType);
            return SplashAdConfigUtil
                    .getSplashAdSlotIdForIntent(splashAdConfig, splashAdConfig.getEffectiveHotStartSlotId(),
                        eStartType);
        }

        @Override
        public void setSystemUI(@NonNull Activity context) {
            StatusBarUtil.hideStatusBar(context);
            StatusBarUtil.hideNavigationBar(context);
        }

        @Override
        public boolean isFromIntent() {
            return true;
        }
    },
    /**
     * Cold boot from a scene: same delegation as the hot variant, but with the regular splash slot
     * ID as the base; it is the only constant that returns true from both isFromIntent and
     * isColdBoot.
     */
    COLD_BOOT_FROM_INTENT(1) {
        @Override
        @Nullable
        public String getAdSlotId(@NonNull SplashAdConfig splashAdConfig,
                @Nullable MetricsDataModel.EStartType eStartType) {
            Logger.infoLog(name(), "getAdSlotId with scene: " + eStartType);
            return SplashAdConfigUtil
                    .getSplashAdSlotIdForIntent(splashAdConfig, splashAdConfig.getSplashAdSlotId(), eStartType);
        }

        @Override
        public void setSystemUI(@NonNull Activity context) {
            StatusBarUtil.hideNavigationBar(context);
        }

        @Override
        public boolean isFromIntent() {
            return true;
        }

        @Override
        public boolean isColdBoot() {
            return true;
        }
    },
    /**
     * Cold boot with no scene: uses the desktop pull-up slot ID if it is non-empty, otherwise the
     * regular splash slot ID.
     */
    COLD_BOOT(1) {
        @Override
        @Nullable
        public String getAdSlotId(@NonNull SplashAdConfig splashAdConfig,
                @Nullable MetricsDataModel.EStartType eStartType) {
            String desktopSlotId = splashAdConfig.getDesktopPullUpSplashAdSlotId();
            if (StringUtils.isEmpty(desktopSlotId)) {
                Logger.infoLog(name(), "getAdSlotId desktop slot id is empty!");
                return splashAdConfig.getSplashAdSlotId();
            } else {
                return desktopSlotId;
            }
        }

        @Override
        public void setSystemUI(@NonNull Activity context) {
            StatusBarUtil.hideNavigationBar(context);
        }

        @Override
        public boolean isColdBoot() {
            return true;
        }
    };

    /**
     * Chooses a constant from the two inputs: of(false, PUSH) gives COLD_BOOT_FROM_INTENT, while
     * of(true, null) gives HOT_START because a null scene never counts as from an intent.
     */
    @NonNull
    public static StartType of(boolean isHotStart, @Nullable MetricsDataModel.EStartType eStartType) {
        Logger.infoLog("StartType",
                String.format(Locale.ENGLISH, "Create StartType for isHotStart: %s, startScene: %s", isHotStart,
                        eStartType));
        if (isHotStart) {
            return isFromIntent(eStartType) ? HOT_START_FROM_INTENT : HOT_START;
        } else {
            return isFromIntent(eStartType) ? COLD_BOOT_FROM_INTENT : COLD_BOOT;
        }
    }

    /**
     * Numeric launch kind returned by getType(): 2 for both hot constants and 1 for both cold
     * ones.
     */
    private final int type;

    StartType(int type) {
        this.type = type;
    }

    @Nullable
    public abstract String getAdSlotId(@NonNull SplashAdConfig splashAdConfig,
            @Nullable MetricsDataModel.EStartType eStartType);

    /**
     * Convenience overload that passes a null scene; the two from-intent constants forward that
     * null to SplashAdConfigUtil, and the other two ignore the scene.
     */
    @Nullable
    public String getAdSlotId(@NonNull SplashAdConfig splashAdConfig) {
        return getAdSlotId(splashAdConfig, null);
    }

    public int getType() {
        return type;
    }

    /**
     * Both this and isFromIntent() default to false; only the cold-boot constants override this
     * one, and only the from-intent constants override the other.
     */
    public boolean isColdBoot() {
        return false;
    }

    public boolean isFromIntent() {
        return false;
    }

    public abstract void setSystemUI(@NonNull Activity context);

    /**
     * Static overload called only by of(): SHORTCUT, PUSH and URL scenes count as from an intent,
     * and any other scene or null does not.
     */
    private static boolean isFromIntent(@Nullable MetricsDataModel.EStartType eStartType) {
        if (eStartType == null) {
            return false;
        }
        return eStartType == MetricsDataModel.EStartType.SHORTCUT || eStartType == MetricsDataModel.EStartType.PUSH
                || eStartType == MetricsDataModel.EStartType.URL;
    }
}
