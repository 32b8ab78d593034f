/*
 * Reads and writes one integer in the system settings table that marks silent login as allowed (0)
 * or forbidden (1). Access goes through a lazily created singleton bound to the application
 * context. A failed read falls back to allowed, and a failed write is logged and dropped.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 修改系统参数
 */
public class SettingSystemManager {
    /**
     * 允许HwBrowser静默登录
     */
    public static final int ALLOW_HW_BROWSER_SILENT_LOGIN = 0;

    /**
     * 禁止HwBrowser静默登录
     */
    public static final int FORBID_HW_BROWSER_SILENT_LOGIN = 1;

    private static final String HW_BROWSER_FORBID_SILENT_LOGIN = "hwBrowserForbidSilentLogin";

    private static final String TAG = "SettingSystemManager";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    @Nullable
    private static volatile SettingSystemManager instance;
    @NonNull
    private final Context mContext;

    private SettingSystemManager() {
        mContext = ContextUtils.getApplicationContext();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static SettingSystemManager getInstance() {
        if (instance == null) {
            synchronized (SettingSystemManager.class) {
                if (instance == null) {
                    instance = new SettingSystemManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取hwBrowserForbidSilentLogin值
     *
     * @return 0-允许中消息静默登录，1-禁掉中消息静默登录
     */
    public int getForbidSilentLoginStatus() {
        int ret = ALLOW_HW_BROWSER_SILENT_LOGIN;
        try {
            // A missing key yields the default 0, and an exception also leaves ret at 0, so errors
            // read as allowed.
            ret = Settings.System.getInt(mContext.getContentResolver(), HW_BROWSER_FORBID_SILENT_LOGIN, ALLOW_HW_BROWSER_SILENT_LOGIN);
        } catch (Exception e) {
            Logger.e(TAG, "getHwBrowserForbidSilentLogin failed");
        }
        return ret;
    }

    /**
     * 是否允许静默登录
     *
     * @return true为允许
     */
    public boolean isAllowSilentLogin() {
        // Only 0 counts as allowed; 1 or any other stored value is treated as forbidden.
        return getForbidSilentLoginStatus() == ALLOW_HW_BROWSER_SILENT_LOGIN;

    }

    /**
     * 设置hwBrowserForbidSilentLogin值
     *
     * @param status 0-允许中消息静默登录，1-禁掉中消息静默登录
     */
    public void setForbidSilentLoginStatus(int status) {
        try {
            // The status is written without range checks. Settings.System.putInt throws a
            // SecurityException when the app may not write system settings, and the catch below
            // logs and swallows it.
            Settings.System.putInt(mContext.getContentResolver(), HW_BROWSER_FORBID_SILENT_LOGIN,
                    status);
        } catch (Exception e) {
            Logger.e(TAG, "setHwBrowserForbidSilentLogin failed");
        }
    }
}
