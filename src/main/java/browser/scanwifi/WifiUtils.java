/*
 * Static helpers around the system Wi-Fi manager. They obtain the manager from a context, check
 * whether Wi-Fi is on or whether the user may not configure it, switch Wi-Fi on, join a supplied
 * network, and inspect the hotspot state. Each helper that takes a manager returns false for null
 * instead of throwing. Opening the Wi-Fi settings screen resolves the intent first and shows a
 * no-app toast when nothing matches.
 */
package browser.scanwifi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.UserManager;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class WifiUtils {
    private static final String TAG = "WifiUtils";

    /**
     * Hotspot state value treated as disabled when compared with the result of the reflected
     * getWifiApState call.
     */
    private static final int AP_STATE_DISABLED = 11;

    /**
     * Adds the configuration, drops the current connection, then enables the new network with
     * attemptConnect set. Returns false for null input or when addNetwork reports -1; otherwise
     * returns the enableNetwork result.
     */
    public static boolean connectToWifi(WifiManager wifiManager, WifiConfiguration conf) {
        if (wifiManager == null || conf == null) {
            Logger.errorLog(TAG, "connectToWifi, parameter is null");
            return false;
        }
        int netId = wifiManager.addNetwork(conf);
        if (netId == -1) {
            Logger.errorLog(TAG, "connectToWifi, addNetwork failed");
            return false;
        }
        wifiManager.disconnect();
        return wifiManager.enableNetwork(netId, true);
    }

    /**
     * Returns null when the system service is missing or is not a Wi-Fi manager, so callers must
     * handle null; the other helpers here accept it.
     */
    @Nullable
    public static WifiManager getWifiManager(Context context) {
        Object wifiServiceObj = context.getSystemService(Context.WIFI_SERVICE);
        if (wifiServiceObj instanceof WifiManager) {
            return (WifiManager) wifiServiceObj;
        } else {
            Logger.errorLog(TAG, "getWifiManager failed");
        }
        return null;
    }

    /**
     * Returns true when the hotspot is in any state other than disabled, such as enabling or
     * enabled, which signals that a close-hotspot tip should be shown.
     */
    public static boolean isNeedShowCloseApTips(WifiManager wifiManager) {
        if (wifiManager == null) {
            Logger.errorLog(TAG, "isNeedShowCloseApTips, wifiManager is null");
            return false;
        }
        try {
            // Looked up by reflection, so a device without this method returns false through the
            // catch instead of failing.
            Method getWifiApStateMethod = wifiManager.getClass().getMethod("getWifiApState");
            // A null return makes the unboxing throw, and the RuntimeException branch turns that
            // into false.
            int state = (Integer) getWifiApStateMethod.invoke(wifiManager);
            return state != AP_STATE_DISABLED;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException exception) {
            Logger.warnLog(TAG, "isNeedShowCloseApTips, invoke exception");
            return false;
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "isNeedShowCloseApTips, RuntimeException");
            return false;
        } catch (Exception e) {
            Logger.errorLog(TAG, "isNeedShowCloseApTips, exception");
            return false;
        }
    }

    /**
     * Checks the no_config_wifi user restriction. A missing user service or any exception yields
     * false, meaning no restriction is assumed.
     */
    public static boolean isUserRestriction(Context context) {
        boolean isUserRestriction = false;
        try {
            Object userService = context.getSystemService(Context.USER_SERVICE);
            if (!(userService instanceof UserManager)) {
                Logger.errorLog(TAG, "isUserRestriction, get UserManager failed");
                return false;
            }
            UserManager userManager = (UserManager) userService;
            isUserRestriction = userManager.hasUserRestriction("no_config_wifi");
        } catch (Exception e) {
            Logger.errorLog(TAG, "isUserRestriction exception");
        }
        return isUserRestriction;
    }

    public static boolean isWifiEnable(WifiManager wifiManager) {
        if (wifiManager == null) {
            Logger.errorLog(TAG, "isWifiEnable, WifiManager is null");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Opens the Wi-Fi settings screen. For cross-package products it uses the generic settings
     * action; otherwise it targets an explicit component in the system settings app and starts it
     * in a new task.
     */
    public static void jumpToWifiSettings(Context context) {
        Intent intent = new Intent();
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            intent.setAction("android.settings.WIFI_SETTINGS");
        } else {
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The intent is resolved before starting it; an empty or failed query shows the no-app
        // toast and returns.
        List<ResolveInfo> resolveInfoList = QrcodeUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ListUtil.isEmpty(resolveInfoList)) {
            Logger.errorLog(TAG, "queryIntentActivities result is empty");
            ToastUtils.toastShortMsg(context, R.string.no_app_open);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorLog(TAG, "jumpToWifiSettings, ActivityNotFoundException");
            ToastUtils.toastShortMsg(context, R.string.no_app_open);
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "jumpToWifiSettings, RuntimeException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "jumpToWifiSettings, Exception");
        }
    }

    /**
     * Returns the result of setWifiEnabled(true), or false for a null manager.
     */
    public static boolean openWifi(WifiManager wifiManager) {
        if (wifiManager == null) {
            Logger.errorLog(TAG, "openWifi, wifiManager is null");
            return false;
        }
        return wifiManager.setWifiEnabled(true);
    }
}
