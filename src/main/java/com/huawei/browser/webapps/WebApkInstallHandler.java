/*
 * Turns web-side install requests and received manifests into WebAPK install or update work. An
 * install request shows an add-to-screen snackbar whose icon is the manifest bitmap or, when that
 * is absent, a favicon found asynchronously and decoded on the disk IO executor. The snackbar, and
 * the smart tip kept on the tab when it is dismissed unhandled, report the user's choice back
 * through the page's callback and can start the install. A received manifest skips the snackbar
 * and goes straight to an update check. The one shared instance sends all package work through a
 * single WebApkInstaller.
 */
package com.huawei.browser.webapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.smarttips.SmartTipActionListener;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.browser.widget.snackbar.WebappSnackBar;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * Handles install and update of WebAPKs requested from the web.
 *
 */
public class WebApkInstallHandler {
    private static final String TAG = "WebApkInstallHandler";
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final WebApkInstallHandler INSTANCE = new WebApkInstallHandler();
    /**
     * Every install, update and install-state query from this class goes through this one
     * installer.
     */
    private WebApkInstaller installer = new WebApkInstaller();

    private WebApkInstallHandler() {}

    /**
     * Used by both the snackbar action button and the smart tip's positive action. It passes the
     * manifest's icon URL as icon data and reports USER_INSTALL to the page only when a callback
     * was supplied.
     */
    private void installWebapp(
            WebAppManager.AppInfo appInfo,
            ValueCallback<WebAppManager.RequestResult> jsCallback,
            @Nullable String pwaUrl) {
        WebApkInstallHandler.getInstance().install(appInfo, appInfo.iconUrl, pwaUrl);
        if (jsCallback != null) {
            jsCallback.onReceiveValue(WebAppManager.RequestResult.USER_INSTALL);
        }
    }

    public static WebApkInstallHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the disk IO executor, so the blocking bitmap load stays off the UI thread. The icon
     * is loaded at the snackbar icon size before the snackbar is built.
     */
    private void showIconAndSnackBar(
            Promise.Result iconPath,
            SnackBarData snackBarData,
            Tab tab,
            WebAppManager.AppInfo appInfo,
            ValueCallback jsCallback,
            String pwaUrl) {
        int iconDimension =
                ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(), R.dimen.snack_bar_icon_size);
        // The lookup result is cast to String, so it must hold the icon path or URL.
        Bitmap bitmapFromUrl = ImageLoaderFacade.getBitmapFromUrl(
                (String) iconPath.getResult(), iconDimension);
        snackBarData.setIconBitmap(bitmapFromUrl);
        showWebappSnackBar(tab, appInfo, jsCallback, snackBarData, pwaUrl);
    }

    /**
     * Called when the favicon lookup in onInstallRequest completes. A null result ends here with
     * only a log: no snackbar appears and the page's callback is not called on this path.
     */
    private void loadIconThenShow(
            SnackBarData snackBarData,
            Tab tab,
            WebAppManager.AppInfo appInfo,
            ValueCallback jsCallback,
            String pwaUrl,
            Promise.Result iconPath) {
        if (iconPath == null) {
            Logger.errorLog(TAG, "Get icon url failed.");
            return;
        }
        AppExecutors appExecutors = AppExecutors.getInstance();
        appExecutors
                .getDiskIo()
                .submit(
                        () -> {
                            showIconAndSnackBar(iconPath, snackBarData, tab, appInfo, jsCallback, pwaUrl);
                        });
    }

    private static void showSmartTip(Tab tab, WebappSnackBar snackBar, SmartTipModel model) {
        tab.showSnackBar(snackBar, model);
    }

    private void updateWebapp(WebAppManager.AppInfo appInfo, Promise.Result iconUrl) {
        if (iconUrl == null) {
            Logger.errorLog(TAG, "update, get icon url failed.");
            return;
        }
        // The favicon location found by the lookup becomes the icon data. onManifestReceived
        // passes an empty string instead when the manifest already carries a bitmap.
        installer.updateAsyncIfNecessary(appInfo, (String) iconUrl.getResult());
    }

    private void showWebappSnackBar(
            Tab tab,
            WebAppManager.AppInfo appInfo,
            ValueCallback<WebAppManager.RequestResult> jsCallback,
            SnackBarData snackBarData,
            @Nullable String pwaUrl) {
        Logger.debugLog(TAG, "showWebappSnackBar");
        // All three are used inside the listeners below. If any is null, the request is dropped
        // and the page gets no answer.
        if (appInfo == null || jsCallback == null || snackBarData == null) {
            Logger.errorLog(TAG, "appInfo or callback or snackBarData is null");
            return;
        }
        // This is the listener of the smart tip that is left on the tab after an unhandled
        // dismissal. Its positive action installs exactly as the snackbar button does; its
        // negative action does nothing.
        SmartTipActionListener listener =
                new SmartTipActionListener() {
                    @Override
                    public void onPositiveAction() {
                        // 添加动作
                        installWebapp(appInfo, jsCallback, pwaUrl);
                    }

                    @Override
                    public void onNegativeAction() {
                        // 不支持
                    }
                };
        SmartTipModel smartTipModel =
                new SmartTipModel(
                        pwaUrl,
                        appInfo.name,
                        SmartTipModel.SmartTipType.ADD_PWA,
                        new BitmapDrawable(AppContextHolder.getAppContext().getResources(), appInfo.icon),
                        listener);
        // The scope derived from the manifest and start URLs serves as the snackbar's start URL
        // and as the key for every user-action report below.
        String originStartUrl = WebAppShortcutHelper.getWebAppScope(appInfo.manifestUrl, appInfo.startUrl);
        WebappSnackBar snackBar =
                new WebappSnackBar(
                        BrowserSnackBar.SnackBarType.ADD_TO_SCREEN,
                        snackBarData,
                        new BrowserSnackBar.SnackBarListener() {
                            @Override
                            public void onShow() {}

                            @Override
                            public void onActionClick() {
                                installWebapp(appInfo, jsCallback, pwaUrl);
                                // Report codes used here: 1 for install, 2 for close, 3 for a
                                // dismissal that was not handled.
                                PwaUtil.reportUserAction(1, originStartUrl);
                            }

                            @Override
                            public void onCloseClick() {
                                jsCallback.onReceiveValue(WebAppManager.RequestResult.USER_REREJECT);
                                PwaUtil.reportUserAction(2, originStartUrl);
                            }

                            // When isHandled is true the method returns at once. Otherwise the
                            // offer is kept on the tab as a smart tip, the page hears USER_NO_OP,
                            // and code 3 is reported.
                            @Override
                            public void onDismiss(boolean isHandled, boolean dismissedByTimeout,
                                boolean dismissedByClick) {
                                Logger.debugLog(TAG, "onDismiss isHandled: " + isHandled);
                                if (isHandled) {
                                    return;
                                }

                                tab.addSmartTipData(smartTipModel);
                                jsCallback.onReceiveValue(WebAppManager.RequestResult.USER_NO_OP);
                                PwaUtil.reportUserAction(3, originStartUrl);
                            }
                        });
        snackBar.setStartUrl(originStartUrl);
        // This method can be reached from the disk IO thread, so showing the snackbar is posted to
        // the UI thread.
        ThreadUtils.postOnUiThread(
                () -> {
                    showSmartTip(tab, snackBar, smartTipModel);
                });
    }

    /**
     * Returns immediately; installAsync does the work.
     */
    public void install(
            @NonNull WebAppManager.AppInfo appInfo, String iconData, @Nullable String pwaUrl) {
        installer.installAsync(appInfo, iconData, pwaUrl);
    }

    /**
     * The answer arrives later through the returned Promise.
     */
    public Promise<WebAppManager.InstalledResult> isInstalled(String manifestUrl) {
        return installer.queryInstallStateAsync(manifestUrl);
    }

    public void onInstallRequest(
            @NonNull Tab tab,
            WebAppManager.AppInfo appInfo,
            WebAppManager.PromptType promptType,
            ValueCallback<WebAppManager.RequestResult> jsCallback,
            @Nullable String pwaUrl,
            @Nullable String baseUrl) {
        // A null appInfo is only logged, and jsCallback is not called.
        if (appInfo == null) {
            Logger.errorLog(TAG, "onWebAppInstallRequest, appInfo is null");
            return;
        }
        Context context = AppContextHolder.getAppContext();
        String title = context.getString(R.string.snack_bar_add_title, appInfo.name);
        String description = context.getString(R.string.snack_bar_add_desc);
        SnackBarData snackBarData = new SnackBarData(title, description);
        // A manifest bitmap is used directly, so the snackbar is requested at once. Otherwise the
        // favicon is looked up from the PWA URL, base URL and manifest icon URL, and the snackbar
        // appears only after that lookup and the bitmap load have finished.
        if (appInfo.icon != null) {
            snackBarData.setIconBitmap(appInfo.icon);
            showWebappSnackBar(tab, appInfo, jsCallback, snackBarData, pwaUrl);
        } else {
            FaviconProvider.getInstance()
                    .getFaviconUrlAsync(pwaUrl, baseUrl, appInfo.iconUrl)
                    .thenAccept(
                            (iconPath) -> {
                                loadIconThenShow(snackBarData, tab, appInfo, jsCallback, pwaUrl, iconPath);
                            });
        }
    }

    public void onManifestReceived(
            @Nullable WebAppManager.AppInfo appInfo,
            @Nullable String pwaUrl,
            @Nullable String baseUrl) {
        if (appInfo == null) {
            Logger.errorLog(TAG, "onReceivedWebManifest, appInfo is null");
            return;
        }
        // When a bitmap is present no lookup is needed, so the update check runs at once with
        // empty icon data. Otherwise it waits for the favicon lookup.
        if (appInfo.icon != null) {
            installer.updateAsyncIfNecessary(appInfo, "");
        } else {
            FaviconProvider.getInstance()
                    .getFaviconUrlAsync(pwaUrl, baseUrl, appInfo.iconUrl)
                    .thenAccept(
                            (iconUrl) -> {
                                updateWebapp(appInfo, iconUrl);
                            });
        }
    }
}
