/*
 * Decides whether a web page's request to open an external app is let through, blocked or left
 * undecided, and shows the prompt that asks the user. handleOpenApp first checks a local white
 * list and then the operation type from the filter control cache. It either opens the app through
 * OpenAppUtil or ignores the request, reporting the outcome, and it returns false when it decides
 * nothing. showOpenAppPrompt shows a snack bar offering to open the app and keeps a smart tip when
 * the bar is dismissed without a user action. Both entry points read all their inputs from one
 * OpenAppParams.
 */
package com.huawei.browser.openapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.cache.AppFilterCtrlInfoCache;
import com.huawei.browser.cache.AppFilterWhiteCache;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.model.OperReport;
import com.huawei.browser.smarttips.SmartTipActionListener;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.OpenAndDownloadSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WhiteOrBlackListHandler {
    private static final String TAG = "OpenAppWhiteOrBlackListHandler";

    /**
     * Package-private entry for reporting that an app was opened from the prompt. Both prompt
     * callbacks below call it after OpenAppUtil.openApp.
     */
    static void reportAppOpen(String url, String pkgName) {
        reportAppOpenEvent(url, pkgName);
    }

    /**
     * Sends two reports: first the page URL after UrlUtils.fixupUrl together with the package
     * name, then event 507 with no payload.
     */
    private static void reportAppOpenEvent(@Nullable final String url, final String pkgName) {
        IntelligentReport.reportAppInstall(UrlUtils.fixupUrl(url), pkgName);
        EventReporter.getInstance().reportEvent(507, null);
    }

    /**
     * Title and subtitle come from string resources and the icon is looked up by package name.
     * appName may be null.
     */
    private static SnackBarData buildSnackBarContent(@NonNull final Activity activity,
            @NonNull String packageName, @Nullable String appName) {
        String title = activity.getString(R.string.snack_bar_request_open_app);
        String subTitle = activity.getString(R.string.snack_bar_open_desc);
        Drawable appIcon = PackageUtils.getIconByPkgName(activity, packageName);

        return new SnackBarData(appIcon, title, appName, subTitle);
    }

    /**
     * Chooses the tab the smart tip belongs to. If the tab's web view wrapper reports that it
     * cannot move zero steps in history, the tab is replaced by its parent when one can be found;
     * otherwise the given tab is kept.
     */
    private static Tab resolveCurrentTab(@Nullable TabManager tabManager, Tab tab) {
        if (!tab.getWebViewWrapper().canGoBackOrForward(0)){
            tab = findTabByIndex(tabManager, tab);
        }
        return tab;
    }

    /**
     * Returns the tab whose id equals this tab's parent id. It falls back to the given tab when
     * there is no manager, when the parent id is -1, or when no tab has that id.
     */
    private static Tab findTabByIndex(@Nullable TabManager tabManager, @NonNull Tab tab) {
        if (tabManager == null) {
            return tab;
        }

        int parentId = tab.getParentId();

        if (parentId == -1) {
            return tab;
        }

        Tab parentTab = tabManager.findTabById(parentId);

        if (parentTab == null) {
            return tab;
        }

        return parentTab;
    }

    /**
     * Collects the package names of every app the platform lists as a web browser, so that
     * handleOpenApp can leave a browser target undecided instead of opening it. A null list gives
     * an empty set, and entries without activityInfo are skipped.
     */
    @NonNull
    private static Set<String> queryBrowserPackages() {
        List<ResolveInfo> resolveInfos =
                com.huawei.hicloud.framework.utils.PackageUtils.queryAllWebBrowsersInfo(
                        AppContextHolder.getAppContext());
        Set<String> pkgs = new HashSet<>();
        if (resolveInfos == null) {
            return pkgs;
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            // activityInfo may null
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            pkgs.add(activityInfo.packageName);
        }
        return pkgs;
    }

    private static boolean isHttpsUrl(@Nullable String url) {
        return url != null && url.startsWith("https://");
    }

    /**
     * handle request open application.
     *
     * @param params parameters for open application. see {@link OpenAppParams}.
     *
     * @return true if the request is handled by the white or black list.
     */
    public static boolean handleOpenApp(@NonNull OpenAppParams params) {
        // isSamePkg becomes true only when there are at least two resolved activities and all of
        // them belong to one package. For example, two entries from package p give the set {p} of
        // size 1. An entry without activityInfo maps to an empty name, so that entry plus one from
        // p gives two names and the flag stays false.
        boolean isSamePkg = false;
        List<ResolveInfo> resolveInfos = params.getResolveInfos();
        if (resolveInfos != null && resolveInfos.size() > 1) {
            Set<String> pkgNames = resolveInfos.stream()
                    .map(WhiteOrBlackListHandler::resolveInfoPackage)
                    .collect(Collectors.toSet());
            isSamePkg = pkgNames.size() == 1;
            if (isSamePkg) {
                Logger.infoLog(TAG, "isSamePkg");
            }
        }

        final Tab tab = params.getTab();
        final String packageName = params.getPackageName();
        OpenAppDelegate delegate = params.getDelegate();
        Intent intent = params.getIntent();
        String host = params.getHost();
        String webUrl = params.getWebUrl();

        // here we need check whether packageName is in whiteList;
        if (AppFilterCtrlInfoCache.getInstance().getCache() == null && isHttpsUrl(webUrl)
                && !isSamePkg && AppFilterWhiteCache.getInstance()
                .checkAppFilterWhiteList(packageName)) {
            // The white-list shortcut applies only while the filter control cache is empty, the
            // page is https, isSamePkg is false and the package is white-listed. It opens the app
            // at once and reports a PASS with the delegate's scene.
            Logger.infoLog(TAG, "in whiteList, startApp");
            OpenAppUtil.openApp(params);
            EventReporter.getInstance().reportEvent(683,
                    new OperReport.OperReportData(host, packageName,
                            OpenAppDelegate.OPER_TYPE_PASS, delegate.getScene()));
            return true;
        }
        // The intent's data string is passed to the control cache as the scheme, together with the
        // package name, host and page URL, to get the operation type.
        SafeIntent safeIntent = new SafeIntent(intent);
        String scheme = safeIntent.getDataString();

        //激活策略
        AppFilterCtrlInfoCache.AppFilterCtrlOperType appFilterCtrlOperType = AppFilterCtrlInfoCache.getInstance()
                .getOperType(packageName, host, scheme, webUrl);

        // PASS opens the app only for an https page when isSamePkg is false. Otherwise the request
        // falls through to return false, as does any operation type other than PASS and NOT_PASS.
        if (appFilterCtrlOperType == AppFilterCtrlInfoCache.AppFilterCtrlOperType.OPER_PASS
                && isHttpsUrl(webUrl) && !isSamePkg) {
            // Even under PASS, a target that is itself a web browser is not opened here; returning
            // false leaves the request undecided.
            Set<String> pkgSet = queryBrowserPackages();
            if (pkgSet.contains(packageName)) {
                Logger.infoLog(TAG, "is insecure intent to other browser");
                return false;
            }
            Logger.infoLog(TAG, "in whiteList, startApp");
            OpenAppUtil.openApp(params);
            EventReporter.getInstance().reportEvent(683,
                    new OperReport.OperReportData(host, packageName,
                            OpenAppDelegate.OPER_TYPE_PASS, delegate.getScene()));
            return true;
        } else if (appFilterCtrlOperType == AppFilterCtrlInfoCache.AppFilterCtrlOperType.OPER_NOT_PASS) {
            //else if strategyOperType=NOT_PASS, ignore the intent
            Logger.warnLog(TAG, "in blacklist, ignore open app");
            // NOT_PASS blocks the request. The tab's privacy report is updated and its
            // consumed-event flag reset, an INTERCEPT is reported, and true tells the caller the
            // request has been handled.
            tab.updatePrivacyReportOnNavigation();
            tab.resetEventConsumed();
            // 匹配到黑名单后就不打开，记录黑名单成功的埋点
            EventReporter.getInstance().reportEvent(683,
                    new OperReport.OperReportData(host, packageName,
                            OpenAppDelegate.OPER_TYPE_INTERCEPT, delegate.getScene()));
            return true;
        }
        // Reached for PASS on a page that is not https or when isSamePkg is true, and for any
        // other operation type.
        return false;
    }

    /**
     * Maps a resolved activity to its package name, using an empty string for a null entry or one
     * without activityInfo, so the set built in handleOpenApp never holds null.
     */
    private static String resolveInfoPackage(ResolveInfo info) {
        if (info == null || info.activityInfo == null) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    /**
     * show tip of request open application.
     *
     * @param params parameters for open application. see {@link OpenAppParams}.
     */
    public static void showOpenAppPrompt(@NonNull OpenAppParams params) {
        Activity activity = params.getActivity();
        Tab tab = params.getTab();
        String packageName = params.getPackageName();
        TabManager tabManager = params.getTabManager();
        String appName = params.getAppName();
        String webUrl = params.getWebUrl();
        BrowserSnackBar.SnackBarListener snackBarListener = params.getSnackBarListener();
        Action1<Boolean> onShowAction = params.getShowSnackBarAction();
        OpenAppParams.OpenType openType = params.getOpenType();

        // The snack bar and the smart tip use the same subtitle and the same icon lookup, and the
        // positive action of either one opens the app and reports it.
        SnackBarData snackBarData = buildSnackBarContent(activity, packageName, appName);
        SmartTipActionListener tipActionListener = new SmartTipActionListener() {
            @Override
            public void onPositiveAction() {
                OpenAppUtil.openApp(params);
                reportAppOpen(webUrl, packageName);
            }

            @Override
            public void onNegativeAction() {
            }
        };
        // Only APPLICATION requests may move the tip to the parent tab through resolveCurrentTab;
        // Weixin mini program requests keep the request's tab. The tip records showTab's URL, but
        // the snack bar itself is always shown on the request's tab.
        Tab showTab = (openType == OpenAppParams.OpenType.APPLICATION) ? resolveCurrentTab(tabManager, tab) : tab;
        final SmartTipModel smartTipModel = new SmartTipModel(showTab.getUrl(),
            snackBarData.getSubTitle(), SmartTipModel.SmartTipType.OPEN_APP,
            PackageUtils.getIconByPkgName(activity, packageName), tipActionListener);

        //称为final，方便在内部类使用
        final Tab dismissTab = showTab;
        // the result of showing the snack bar is passed to onShowSnackBarAction
        ActionUtils.call(onShowAction, tab.showSnackBar(
                new OpenAndDownloadSnackBar(BrowserSnackBar.SnackBarType.OPEN_APP,
                        snackBarData, new SnackBarListenerWrapper(snackBarListener) {
            // Opens the app first, then forwards the click to the caller's listener, and only then
            // reports the open.
            @Override
            public void onActionClick() {
                OpenAppUtil.openApp(params);
                super.onActionClick();
                reportAppOpen(webUrl, packageName);
            }

            @Override
            public void onCloseClick() {
                super.onCloseClick();
            }

            // The caller's listener is told first. A dismissal that is not a user action then adds
            // the smart tip to showTab, which keeps the offer as a smart tip.
            @Override
            public void onDismiss(boolean isUserAction, boolean isTimeout, boolean hasClicked) {
                Logger.infoLog(TAG,
                    "onDismiss isHandled: " + isUserAction + " isTimeout: "
                    + isTimeout + " hasClicked:" + hasClicked);
                super.onDismiss(isUserAction, isTimeout, hasClicked);
                if (isUserAction == false) {
                    dismissTab.addSmartTipData(smartTipModel);
                }

            }

            @Override
            public void onShow() {
                super.onShow();
            }
        }), smartTipModel));
    }

    /**
     * Forwards each snack bar callback to an optional listener supplied by the caller and does
     * nothing when it is null. This lets showOpenAppPrompt override callbacks and call super so
     * the caller is still informed.
     */
    static class SnackBarListenerWrapper implements BrowserSnackBar.SnackBarListener {

        @Nullable
        private final BrowserSnackBar.SnackBarListener listener;

        public SnackBarListenerWrapper(@Nullable BrowserSnackBar.SnackBarListener listener) {
            this.listener = listener;
        }

        @Override
        public void onActionClick() {
            if (listener != null) {
                listener.onActionClick();
            }
        }

        @Override
        public void onCloseClick() {
            if (listener != null) {
                listener.onCloseClick();
            }
        }

        @Override
        public void onDismiss(boolean isHandled, boolean isTimeout, boolean hasClicked) {
            if (listener != null) {
                listener.onDismiss(isHandled, isTimeout, hasClicked);
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
            }
        }
    }
}
