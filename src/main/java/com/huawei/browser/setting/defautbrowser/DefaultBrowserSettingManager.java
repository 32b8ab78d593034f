/*
 * Decides whether the user may be prompted to make this app the default browser and, when allowed,
 * starts that flow through DefaultBrowserUtils with a callback that shows toasts and reports
 * events. canSetDefaultBrowser reads the interval, the limit and the prompt history from
 * BrowserPreferenceManager. startSetDefaultBrowser checks it, launches the flow, then records the
 * prompt time and increments the prompt count, which later checks read. Reported events carry a
 * status derived from the device's Android version.
 */
package com.huawei.browser.setting.defautbrowser;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import org.json.JSONArray;

/**
 * 设置默认浏览器管理类
 */
public class DefaultBrowserSettingManager {
    private static final String TAG = "DefaultBrowserSettingManager";
    // 一小时的毫秒数
    private static final long MILLIS_PER_HOUR = 60 * 60 * 1000L;

    /**
     * 低于安卓Q时的状态值
     */
    public static final int STATUS_NONE = 0;

    public static final int STATUS_SET = 1;

    /**
     * 安卓Q及以上时的状态值
     */
    public static final int STATUS_ANDROID_Q = 1;

    private static final DefaultBrowserSettingManager INSTANCE = new DefaultBrowserSettingManager();

    /**
     * Package name compared with the current default browser when GMS is supported.
     */
    public static final String CHROME_PACKAGE = "com.android.chrome";

    private DefaultBrowserSettingManager() {
    }

    /**
     * 获取实例
     *
     * @return 类实例
     */
    public static DefaultBrowserSettingManager getInstance() {
        return INSTANCE;
    }

    private int getDefaultBrowserStatus() {
        // Yields STATUS_NONE below Android Q and STATUS_ANDROID_Q from Q on; it is sent with the
        // 602 and 603 events.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? STATUS_NONE : STATUS_ANDROID_Q;
    }

    /**
     * 启动设置默认浏览器流程
     *
     * @param context 上下文
     */
    public void startSetDefaultBrowser(Context context) {
        // An activity is required because DefaultBrowserUtils.setDefaultBrowser takes a
        // BaseActivity; any other Context ends the flow with only a log line.
        if (!(context instanceof BaseActivity)) {
            Logger.infoLog(TAG, "is not BaseActivity!");
            return;
        }

        if (!canSetDefaultBrowser(context)) {
            return;
        }

        Logger.infoLog(TAG, "start set default browser");
        // The callbacks capture context and run whenever DefaultBrowserUtils invokes them.
        DefaultBrowserUtils.setDefaultBrowser((BaseActivity) context, new DefaultBrowserSettingCallBack() {
            @Override
            public void clearCacheFail() {
                ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.clear_default_fail));
            }

            @Override
            public void clearCacheShow() {
                reportSettingMetrics(true, DefaultBrowserUtils.getDefaultBrowser(context));
            }

            @Override
            public void defaultBrowserSettingShow() {
                reportSettingMetrics(false, DefaultBrowserUtils.getDefaultBrowser(context));
            }

            @Override
            public void onCompleteQ() {
                // Success is judged by reading the default browser again; the toast and result 1
                // are reported only when it equals the package com.hicloud.browser.
                if (StringUtils.equals(DefaultBrowserUtils.getDefaultBrowser(context),
                        "com.hicloud.browser")) {
                    ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.setting_default_success));
                    reportSettingResult(1);
                }
            }
        });
        // Recorded right after the flow starts, whatever the user later chooses, so the interval
        // and total-count checks in canSetDefaultBrowser count this attempt.
        recordPromptShown();
    }

    /**
     * 检查是否可以设置默认浏览器
     *
     */
    public boolean canSetDefaultBrowser(Context context) {
        Logger.infoLog(TAG, "isSetDefaultBrowser");

        if (context == null) {
            Logger.errorLog(TAG, "current activity is null");
            return false;
        }

        if (ProductDataUtils.isCrossPackage(context)) {
            Logger.infoLog(TAG, "is cross package!");
            return false;
        }

        // The interval is in hours; any value outside 1 to 999999 disables the prompt.
        int interval = BrowserPreferenceManager.getInstance().getDefaultBrowserSetInterval();
        final int maxValueLimit = 999999;
        if (interval <= 0 || interval > maxValueLimit) {
            Logger.infoLog(TAG, "invalid <= 0 or invalid too large!");
            return false;
        }

        long lastTime = BrowserPreferenceManager.getInstance().getLatestDefaultBrowserSetTime();
        // Elapsed hours are truncated by integer division. Example: an interval of 24 and a last
        // prompt 23.9 hours ago gives 23 < 24, so the prompt is refused; a lastTime of 0 passes
        // any valid interval.
        if ((System.currentTimeMillis() - lastTime) / MILLIS_PER_HOUR < interval) {
            Logger.infoLog(TAG, "interval time too short!");
            return false;
        }

        int limit = BrowserPreferenceManager.getInstance().getDefaultBrowserSetLimit();
        int min = 0;
        // A negative limit or one above 999999 disables the prompt.
        if (limit < min || limit > maxValueLimit) {
            Logger.infoLog(TAG, "invalid param!");
            return false;
        }

        // A limit of 0 puts no cap on the number of prompts; with a limit of 3, a stored total of
        // 3 refuses further prompts.
        if (BrowserPreferenceManager.getInstance().getTotalAmountDefaultBrowserSet() >= limit && limit != min) {
            Logger.infoLog(TAG, "The maximum number of times has been reached.");
            return false;
        }

        String defaultBrowser = DefaultBrowserUtils.getDefaultBrowser(context);
        // An empty result from DefaultBrowserUtils.getDefaultBrowser blocks the prompt.
        if (StringUtils.isEmpty(defaultBrowser)) {
            Logger.infoLog(TAG, "The default browser is empty!");
            return false;
        }

        if (StringUtils.equals("com.hicloud.browser", defaultBrowser)) {
            Logger.infoLog(TAG, "The Huawei browser has been set as the default browser");
            return false;
        }

        if (GmsUtil.isGmsSupported(context) && StringUtils.equals(CHROME_PACKAGE, defaultBrowser)) {
            Logger.infoLog(TAG, "GMS supported and Chrome has been set as the default browser");
            return false;
        }

        // When no SplashAdStateProvider is found, the Optional maps to false and this check
        // passes.
        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isAdShowing).orElse(false)) {
            Logger.infoLog(TAG, "Splash ad showing.");
            return false;
        }

        return true;
    }

    /**
     * 记录提示显示
     */
    private void recordPromptShown() {
        BrowserPreferenceManager.getInstance().setLatestDefaultBrowserSetTime(System.currentTimeMillis());
        // Read then write on preferences; the count grows by one for each started flow.
        int count = BrowserPreferenceManager.getInstance().getTotalAmountDefaultBrowserSet();
        BrowserPreferenceManager.getInstance().setTotalAmountDefaultBrowserSet(count + 1);
    }

    /**
     * 上报设置默认浏览器的点击事件
     *
     * @param isClearCache 是否用户触发了清除缓存动作
     */
    private void reportSettingMetrics(boolean isClearCache, @Nullable String defaultBrowser) {
        JSONArray browsersNameArray = new JSONArray();
        // A null or empty name leaves the JSON array empty, so it is sent as "[]".
        if (!StringUtils.isEmpty(defaultBrowser)) {
            browsersNameArray.put(defaultBrowser);
        }

        if (isClearCache) {
            // The clear-default event sends a null status, while the settings event below sends
            // the status derived from the OS version.
            EventReporter.getInstance().reportEvent(604,
                    new MetricsDataModel.DefaultBrowserData(null, browsersNameArray.toString()));
        } else {
            EventReporter.getInstance().reportEvent(602,
                    new MetricsDataModel.DefaultBrowserData(getDefaultBrowserStatus(), browsersNameArray.toString()));
        }
    }

    /**
     * 上报设置浏览器结果
     *
     * @param defaultBrowserState 浏览器状态
     */
    public void reportSettingResult(int defaultBrowserState) {
        // Public; within this class it is called only with 1, from onCompleteQ.
        EventReporter.getInstance().reportEvent(603,
                new MetricsDataModel.OsVersionResultData(getDefaultBrowserStatus(), defaultBrowserState));
    }
}
