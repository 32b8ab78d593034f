/*
 * Joins two events that can arrive in either order: the engine's init result, delivered through
 * applyResult, and a request to apply settings, delivered through tryApply. Whichever arrives
 * second triggers WebViewInit.onKernelInit with the stored result. Both methods are synchronized,
 * and once both flags are set later calls return early, so onKernelInit runs at most once per
 * reset.
 */
package com.huawei.browser.webview.wrapper;

import androidx.annotation.UiThread;

import androidx.annotation.VisibleForTesting;
import com.huawei.browser.log.Logger;

/**
 * 统筹内核初始化结果与设置请求，两者都就绪后才设置WebView静态参数.
 */
public class WebViewStaticSettingController {
    private static final String TAG = "WebViewStaticSettingController";

    private static final WebViewStaticSettingController INSTANCE
            = new WebViewStaticSettingController();

    private volatile boolean settingsApplied;
    private volatile boolean applyRequested;
    /**
     * Holds the first result given to applyResult until a settings request arrives.
     */
    private volatile boolean result = false;

    private WebViewStaticSettingController() {
        reset();
    }

    public static WebViewStaticSettingController getInstance() {
        return INSTANCE;
    }

    private boolean isReady() {
        return settingsApplied && applyRequested;
    }

    /**
     * 重置设置标志.
     */
    @VisibleForTesting
    @UiThread
    final synchronized void reset() {
        settingsApplied = false;
        applyRequested = false;
    }

    /**
     * 内核初始化完成后，调用该方法来设置标志位，表名WebView相关信息.
     *
     * @param result boolean 内核加载成功的结果
     */
    public synchronized void applyResult(boolean result) {
        Logger.infoLog(TAG, "settingWebViewStaticParas");
        // Only the first result counts; later results are ignored, even ones that differ.
        if (this.settingsApplied) {
            Logger.warnLog(TAG, "settingWebViewStaticParas has init");
            return;
        }
        this.result = result;
        this.settingsApplied = true;
        if (this.applyRequested) {
            WebViewInit.onKernelInit(this.result);
        }
    }

    /**
     * 请求设置WebView静态参数，内核初始化结果已到达时立即执行.
     */
    public synchronized void tryApply() {
        Logger.infoLog(TAG, "trySettingWebViewStaticParas");
        // After both events have arrived, repeated requests do nothing, so onKernelInit is never
        // called twice.
        if (isReady()) {
            Logger.warnLog(TAG, "trySettingWebViewStaticParas has init");
            return;
        }
        this.applyRequested = true;
        if (this.settingsApplied) {
            WebViewInit.onKernelInit(this.result);
        }
    }
}
