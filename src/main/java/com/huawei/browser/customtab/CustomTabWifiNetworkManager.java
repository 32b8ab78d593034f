/*
 * Binds the whole app process to a network that arrives as an intent extra, and releases that
 * binding again. bindNetworkFromIntent binds at launch and remembers the launch network.
 * updateNetworkBinding later rebinds to that network or unbinds, depending on the activity's bound
 * flag. onOtherActivityOpened drops the binding when a different screen opens. The singleton's
 * isNetworkBound and launchNetwork are shared across all calls, and each custom tab activity
 * carries its own bound flag. markCallerSystemApp writes a marker extra into the intent, which
 * isCallerSystemApp reads back together with the network extra.
 */
package com.huawei.browser.customtab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.lang.reflect.Field;

/**
 * Description: this class used to custom tab with wifi bind process
 */

public class CustomTabWifiNetworkManager {
    private static final String TAG = "WifiCustomizeNetWorkManager";

    /**
     * Intent extra marking that the custom tab was opened by a system app through the interface
     */
    public static final String CALLER_IS_SYSTEM_APP_KEY =
            "caller_is_system_app";

    /**
     * Volatile together with the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    @Nullable
    private static volatile CustomTabWifiNetworkManager instance;

    /**
     * Set true when bindProcessToNetwork succeeds and cleared only by unbindNetwork;
     * onOtherActivityOpened and updateNetworkBinding read it to decide whether an unbind is
     * needed.
     */
    private boolean isNetworkBound;

    /**
     * Network from the launching intent, kept only after a launch-time bind succeeds;
     * updateNetworkBinding rebinds to it, and a failed bind clears it.
     */
    @Nullable
    private Network launchNetwork;

    public static CustomTabWifiNetworkManager getInstance() {
        if (instance == null) {
            synchronized (CustomTabWifiNetworkManager.class) {
                if (instance == null) {
                    instance = new CustomTabWifiNetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds only at launch or when the activity already records a binding. For example,
     * updateNetworkBinding with a bound activity but a null launchNetwork returns at the first
     * check.
     */
    private void bindNetwork(final BrowserCustomTabActivity activity, final boolean launchByWifi,
                             @Nullable final Network network) {
        if (network == null) {
            Logger.infoLog(TAG, "not valid network");
            return;
        }
        if (!launchByWifi && !activity.isBound()) {
            Logger.infoLog(TAG, "no need bind");
            return;
        }
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return;
        }
        // Skips the system call when the process is already bound to this network, leaving every
        // flag unchanged.
        if (isBoundToNetwork(manager, network)) {
            Logger.infoLog(TAG, "bind the same network");
            return;
        }
        if (manager.bindProcessToNetwork(network)) {
            activity.setBound(true);
            isNetworkBound = true;
            if (launchByWifi) {
                Logger.infoLog(TAG, "launchByWifi, bound success");
                launchNetwork = network;
            }
        } else {
            // On failure the process binding is reset to the default and the launch network is
            // forgotten, so updateNetworkBinding has no network left to rebind.
            manager.bindProcessToNetwork(null);
            activity.setBound(false);
            launchNetwork = null;
            Logger.infoLog(TAG, "bindNetWork fail");
        }
    }

    /**
     * The flag lets callers skip the work when nothing is bound; the activity's own bound flag is
     * left untouched here.
     */
    private void unbindNetwork(final boolean isBindNetwork) {
        if (!isBindNetwork) {
            Logger.infoLog(TAG, "mIsBindNetwork is false");
            return;
        }
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return;
        }
        Logger.infoLog(TAG, "unBindNetWork to null");
        manager.bindProcessToNetwork(null);
        isNetworkBound = false;
    }

    /**
     * Any activity other than a custom tab releases the process binding. The custom tab's bound
     * flag survives, so updateNetworkBinding can rebind it later.
     */
    public void onOtherActivityOpened(@NonNull final Activity activity) {
        if (activity instanceof BrowserCustomTabActivity) {
            return;
        }
        unbindNetwork(isNetworkBound);
    }

    public void bindNetworkFromIntent(@NonNull final BrowserCustomTabActivity activity,
                                      @NonNull final Intent intent) {
        Network network = getNetworkFromIntent(intent);
        if (network == null) {
            Logger.infoLog(TAG, "network is null");
            return;
        }
        // Passing true marks a launch-time bind, the only path that records launchNetwork.
        bindNetwork(activity, true, network);
    }

    public void unbindNetworkIfNeeded(final BrowserCustomTabActivity activity) {
        if (activity == null) {
            return;
        }
        if (!activity.isBound()) {
            Logger.infoLog(TAG, "no need unbind");
            return;
        }
        unbindNetwork(true);
    }

    /**
     * Reconciles the process binding with one custom tab's flag: bound tabs rebind to the
     * remembered launch network, while other tabs release any binding.
     */
    public void updateNetworkBinding(final BrowserCustomTabActivity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isBound()) {
            Logger.infoLog(TAG, "bindNetWork");
            bindNetwork(activity, false, launchNetwork);
        } else {
            Logger.infoLog(TAG, "unBindNetWork, cct switch to foreground");
            unbindNetwork(isNetworkBound);
        }
    }

    public Network getNetworkFromIntent(@NonNull final Intent intent) {
        return IntentUtils.safeGetParcelableExtra(intent, "android.net.extra.NETWORK", Network.class);
    }

    /**
     * 判断本次请求是通过接口还是从应用内打开，只有接口打开才替换成true
     *
     * @param activity activity
     * @param intent intent
     */
    public void markCallerSystemApp(final Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        // The marker is first forced to false, overwriting any value already in the intent, so
        // only the checks below can set it true.
        intent.putExtra(CALLER_IS_SYSTEM_APP_KEY, false);
        if (getNetworkFromIntent(intent) == null) {
            Logger.infoLog(TAG, "don't contain EXTRA_NETWORK param");
            return;
        }
        // The referrer comes from a reflected field and is an empty string when reflection fails;
        // that value goes to the system-app check unchanged.
        String referrer = getReferrer(activity);
        boolean isSysApp = PackageUtils.isTargetAppSystemApp(AppContextHolder.getAppContext(), referrer);
        Logger.infoLog(TAG, "isSysApp = " + isSysApp);
        if (isSysApp) {
            intent.putExtra(CALLER_IS_SYSTEM_APP_KEY, true);
        }
    }

    /**
     * 判断调用方是否是系统应用且wifi参数存在
     *
     * @param intent intent
     * @return whether the caller is a system app and the network extra exists
     */
    public boolean isCallerSystemApp(@NonNull final Intent intent) {
        // Both conditions must hold, so an intent marked true whose network extra is missing reads
        // as false.
        return intent.getBooleanExtra(CALLER_IS_SYSTEM_APP_KEY, false) && getNetworkFromIntent(intent) != null;
    }

    /**
     * 获取打开cct的页面的referrer
     *
     * @param activity activity
     * @return referrer
     */
    private String getReferrer(final Activity activity) {
        try {
            // Reads the non-public referrer field by reflection; a missing field or denied access
            // is logged, and an empty string is returned.
            Field mReferrer = Activity.class.getDeclaredField("mReferrer"); // 反射Activity类
            mReferrer.setAccessible(true); // 设置属性可读写
            // 获取cctActivity对应属性Object
            return (String) mReferrer.get(activity);
        } catch (NoSuchFieldException e) {
            Logger.warnLog(TAG, "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            Logger.warnLog(TAG, "IllegalAccessException");
        }
        return "";
    }

    @Nullable
    private ConnectivityManager getConnectivityManager() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logger.warnLog(TAG, "ConnectivityManager is null");
        }
        return cm;
    }

    private boolean isBoundToNetwork(@NonNull ConnectivityManager cm, final Network network) {
        if (network == null) {
            return false;
        }
        // Compares against the network the process is currently bound to; equals gives false when
        // that is null.
        return network.equals(cm.getBoundNetworkForProcess());
    }
}
