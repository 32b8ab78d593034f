/*
 * Connects one web view wrapper to the swan-app helpers. It answers whether a given HTTP header is
 * being injected for that web view, launches a swan app from a deeplink once the host package
 * advertises support, and asks BaiduBoxCloudParaManager to push the cloud header parameters. Each
 * instance registers itself as a config listener on construction and, in primary mode, owns a
 * BaiduBoxJsInterface. onDestroy must be called to unregister both, because the manager's listener
 * queue otherwise keeps this client reachable.
 */
package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.errorLog;
import static com.huawei.browser.log.Logger.infoLog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.BaiduBoxConfig;
import com.huawei.browser.openapp.StartExternalAppTimeRecorder;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.HwWebViewExtension;
import com.huawei.fastengine.fastview.swanapp.SwanAppManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Baidu box client implementation.
 *
 */
public class BaiduBoxClientImpl implements BaiduBoxClient, BaiduBoxConfigChangeManager.ConfigChangeListener {
    private static final String TAG = "BaiduBoxClientImpl";

    private static final String SWAN_SUPPORT_META_KEY = "com.huawei.fastapp.swanapp.support";

    /**
     * Null when the client was not built in primary mode; no JavaScript bridge exists then, and
     * onDestroy skips it.
     */
    @Nullable
    private BaiduBoxJsInterface jsInterface;

    /**
     * Weak so this client does not keep the web view alive; getWebView yields empty after the
     * wrapper is collected.
     */
    @Nullable
    private final WeakReference<BaseWebViewWrapper> webViewRef;

    /**
     * Constructor for a baidu box client.
     *
     * @param webView the web view.
     * @param isPrimaryMode whether to register the js interface on the web view.
     */
    @UiThread
    public BaiduBoxClientImpl(@NonNull BaseWebViewWrapper webView, boolean isPrimaryMode) {
        // Constructing BaiduBoxJsInterface registers the bridge on the web view right away, inside
        // its superclass constructor.
        if (isPrimaryMode) {
            jsInterface = new BaiduBoxJsInterface(webView);
        }
        this.webViewRef = new WeakReference<>(webView);
        // Stays registered with the singleton until onDestroy removes it.
        BaiduBoxConfigChangeManager.getInstance().addListener(this);
    }

    @Override
    public boolean isHttpHeadersAdded(@NonNull String httpHeader) {
        // Resolves the web view, then its extension, then asks the extension; a collected web view
        // or a null extension ends the chain and yields false.
        return getWebView().map(HwWebViewExtension::getHiSurfWebViewExtension)
            .map(extension -> checkHttpHeaders(httpHeader, extension))
            .orElse(Boolean.FALSE);
    }

    @Override
    public void launchSwanAppByDeeplink(@NonNull Activity activity, @NonNull String deeplink) {
        infoLog(TAG, "launchSwanAppByDeeplink ");
        // The metadata check targets the fixed package name given here, not the caller's own
        // package; if support is not declared, the user gets a short toast and nothing is
        // launched, timed or reported.
        if (!isSwanAppSupported(activity, "com.huawei.fastapp")) {
            ToastUtils.toastShortMsg(activity, R.string.baidu_box_exit_and_retry_toast);
            return;
        }
        SwanAppManager.getInstance().launchSwanAppByDeeplink(activity, deeplink);
        // The timestamp under "baidu_box" is taken after the launch call, and the deeplink is
        // reported last.
        StartExternalAppTimeRecorder.getInstance().recordTime("baidu_box",
            System.currentTimeMillis());
        BaiduBoxReporter.reportLaunchUrl(deeplink);
    }

    @Override
    @UiThread
    public void onConfigChange(@NonNull BaiduBoxConfig config) {

    }

    @Override
    @UiThread
    public void onDestroy() {
        // Removing the listener first stops later config dispatches from reaching a client that is
        // being torn down.
        BaiduBoxConfigChangeManager.getInstance().removeListener(this);
        if (jsInterface != null) {
            jsInterface.onDestroy();
        }
    }

    @Override
    @UiThread
    public void setBaiduBoxParasToWebView() {
        // The singleton reads the cached config and only acts when a swan message is cached.
        BaiduBoxCloudParaManager.getInstance().setParasToWebView();
    }

    /**
     * Returns true only when the package's application metadata holds the support key set to true;
     * a missing package manager, missing metadata or an unknown package all give false.
     */
    private boolean isSwanAppSupported(@NonNull Context context, @NonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            errorLog(TAG, "packageManager is null.");
            return false;
        }
        try {
            Bundle metaData = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return false;
            }
            // Bundle.getBoolean returns false when the key is absent or not a boolean.
            return metaData.getBoolean(SWAN_SUPPORT_META_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            errorLog(TAG, "failed: " + e.getMessage());
        }
        return false;
    }

    @NonNull
    private Optional<BaseWebViewWrapper> getWebView() {
        return Optional.ofNullable(webViewRef).map(WeakReference::get);
    }

    private static Boolean checkHttpHeaders(String httpHeader,
        IHiSurfWebViewExtension extension) {
        // The extension reports the header as a string; any non-empty value counts as added.
        return !StringUtils.isEmpty(extension.isHttpHeadersAdded(httpHeader));
    }
}
