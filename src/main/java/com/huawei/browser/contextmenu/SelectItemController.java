/*
 * Routes context-menu selections from a web page to static handlers through an immutable map from
 * action code to callback. Codes missing from the map are ignored, and codes mapped to null are
 * accepted but do nothing. A lazily created singleton keeps state shared by all calls: the
 * referrer used when saving images, the tab switcher listener and share delegates keyed by id.
 * onItemSelected picks the delegate stored under the activity context's hashCode and packs
 * everything into ActionArgs. It refuses to run any handler until addShareDelegate has created the
 * delegate map. Image handlers fetch bytes on the UI thread from the webview cache first and then
 * from the long-pressed node. Link handlers build an intent aimed at this app's package and fall
 * back to any app that resolves it.
 */
package com.huawei.browser.contextmenu;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.customtab.CustomTabReporter;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.ShareUtil;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.viewmodel.listener.ShareDelegate;
import com.huawei.browser.viewmodel.listener.TabSwitcherContainerListener;
import com.huawei.browser.webapps.WebappActivityHelper;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.report.CloudDiskReporter;
import com.huawei.feedskit.utils.CloudDiskFastAppHelper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hms.ml.scan.HmsScan;

import browser.scanwifi.QrcodeUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Handles the items selected in the web page context menu
 */
public class SelectItemController implements OnItemSelectListener {
    private static final String TAG = "SelectItemController";

    /**
     * Sent as Browser.EXTRA_APPLICATION_ID when a link is opened from the custom-tab flow, in
     * place of the current webapp id.
     */
    private static final String CCT_APP_ID = "com.huawei.browser.cct";

    /**
     * Whether a key is present decides whether an action is recognised at all; a null value means
     * it is recognised but does no work here.
     */
    private static final Map<Integer, ActionCallback> actionCallbacks;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SelectItemController instance;

    /**
     * Read by saveImageBytes through the singleton, so a value set here applies to every later
     * image save.
     */
    @Nullable
    private String referrer;

    /**
     * Copied into each ActionArgs at dispatch time; the tab handlers skip their work when it is
     * null.
     */
    @Nullable
    private TabSwitcherContainerListener tabSwitcherListener;

    /**
     * Created by the first addShareDelegate call; while it is null, onItemSelected returns before
     * any handler runs, including handlers that never share.
     */
    @Nullable
    private HashMap<Integer, ShareDelegate> shareDelegates;

    /**
     * Interface of action callback
     */
    interface ActionCallback {
        /**
         * do some action
         *
         * @param args arguments
         */
        void call(@NonNull SelectItemController.ActionArgs args);
    }

    static {
        // actions mapped to null are known but handled elsewhere
        final Map<Integer, ActionCallback> itemActionCallbacks = new HashMap<>();
        // For these codes containsKey is true but the value is null, so onItemSelected logs and
        // returns without building ActionArgs.
        itemActionCallbacks.put(66846721, null);
        itemActionCallbacks.put(66846722, null);
        itemActionCallbacks.put(66846723, null);
        itemActionCallbacks.put(66846724, null);
        itemActionCallbacks.put(66846727, null);
        itemActionCallbacks.put(66846732, null);
        itemActionCallbacks.put(66846734, null);
        itemActionCallbacks.put(66846735, null);
        itemActionCallbacks.put(66846736, null);
        itemActionCallbacks.put(66846737, null);
        itemActionCallbacks.put(66846739, null);
        itemActionCallbacks.put(66846740, null);
        itemActionCallbacks.put(66846741, null);
        itemActionCallbacks.put(66846742, null);
        // Each remaining code maps to one static handler that receives the ActionArgs built in
        // onItemSelected.
        itemActionCallbacks.put(66846728, SelectItemController::handleOpenInNewTab);
        itemActionCallbacks.put(66846729, SelectItemController::handleSelectAndCopy);
        itemActionCallbacks.put(66846730, SelectItemController::handleCopyLink);
        itemActionCallbacks.put(66846731, SelectItemController::handleReportOnly);
        itemActionCallbacks.put(66846725, SelectItemController::handleDownloadImage);
        itemActionCallbacks.put(66846726, SelectItemController::handleLoadUrl);
        itemActionCallbacks.put(66846738, SelectItemController::handleShareImage);
        itemActionCallbacks.put(66846733, SelectItemController::handleOpenInBackgroundTab);
        itemActionCallbacks.put(66846743, SelectItemController::handleOpenInBrowser);
        itemActionCallbacks.put(66846745, SelectItemController::handleOpenInCct);
        itemActionCallbacks.put(66846744, SelectItemController::handleOpenInCctSetup);
        itemActionCallbacks.put(66846746, SelectItemController::handleScanImage);
        itemActionCallbacks.put(66846747, SelectItemController::handleDownloadImageOnly);
        itemActionCallbacks.put(66846748, SelectItemController::handleBlockAd);
        itemActionCallbacks.put(66846749, SelectItemController::handleSaveCloudImage);
        // The map is wrapped read-only once the static block finishes and never changes
        // afterwards.
        actionCallbacks = Collections.unmodifiableMap(itemActionCallbacks);
    }

    /**
     * Compose data structure of Action
     */
    private static class ActionArgs {
        /**
         * Never null in practice, because onItemSelected returns early on a null webView.
         */
        private BaseWebViewWrapper webView;

        @NonNull
        private Context context;

        @Nullable
        private String extra;

        @Nullable
        private String refererUrl;

        private int refererPolicy;

        @NonNull
        private IHiSurfWebViewExtension webViewExtension;

        // it can be null
        @Nullable
        private TabSwitcherContainerListener tabSwitcherListener;

        /**
         * Null when no delegate is registered under the activity context's hashCode;
         * shareImageBytes then only logs.
         */
        @Nullable
        private ShareDelegate shareDelegate;

        @Nullable
        private Parcelable data;

        @Nullable
        private byte[] extraByteArray;

        /**
         * When present, handleLoadUrl passes the URL here instead of loading it into the webView.
         */
        @Nullable private final Action1<String> viewImageAction;

        /**
         * Constructor of ActionArgs
         *
         * @param webView BaseWebViewWrapper
         * @param context Context
         * @param extra extra
         * @param refererUrl refererUrl
         * @param refererPolicy refererPolicy
         * @param webViewExtension IHiSurfWebViewExtension
         * @param tabSwitcherListener TabSwitcherContainerListener
         * @param shareDelegate ShareDelegate
         * @param data data
         * @param extraByteArray extra byte array
         * @param viewImageAction Action1
         */
        ActionArgs(@NonNull BaseWebViewWrapper webView, @NonNull Context context, @Nullable String extra,
            @Nullable String refererUrl, int refererPolicy, @NonNull IHiSurfWebViewExtension webViewExtension,
            @Nullable TabSwitcherContainerListener tabSwitcherListener, @Nullable ShareDelegate shareDelegate,
            @Nullable Parcelable data, @Nullable byte[] extraByteArray,
            @Nullable Action1<String> viewImageAction) {
            this.webView = webView;
            this.context = context;
            this.extra = extra;
            this.refererUrl = refererUrl;
            this.refererPolicy = refererPolicy;
            this.webViewExtension = webViewExtension;
            this.tabSwitcherListener = tabSwitcherListener;
            this.shareDelegate = shareDelegate;
            this.data = data;
            this.extraByteArray = extraByteArray;
            this.viewImageAction = viewImageAction;
        }
    }

    /**
     * Exact string comparison against four schemes; any other scheme makes openLinkInBrowser send
     * a search intent instead of a view intent.
     */
    private static boolean isSupportedScheme(String scheme) {
        if (StringUtils.isEmpty(scheme, true)) {
            Logger.p(TAG, "scheme is isEmpty or null.");
            return false;
        }
        Logger.p(TAG, "scheme is " + scheme);
        return ("http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
            || "javascript".equals(scheme));
    }

    /**
     * Load image bytes
     *
     * @param imageUrl image url
     * @param webViewExtension WebViewExtension
     * @param imageCallback Action1
     * @param isDownloadImageAction true or false
     */
    public static void loadImageBytes(@Nullable String imageUrl, @NonNull IHiSurfWebViewExtension webViewExtension,
        @NonNull Action1<byte[]> imageCallback, boolean isDownloadImageAction) {
        // Every image fetch starts on the UI thread. imageCallback receives the bytes from cache
        // or from the context node, or null when both give nothing or no-image mode stops a
        // download.
        ThreadUtils.runOnUiThread(
            () -> fetchImage(webViewExtension, imageUrl, imageCallback, isDownloadImageAction));
    }

    /**
     * Singleton double check
     *
     * @return result
     */
    public static SelectItemController getInstance() {
        // The first check avoids locking once the instance exists; the second, under the class
        // lock, stops two threads from each creating one.
        if (null == instance) {
            synchronized (SelectItemController.class) {
                if (null == instance) {
                    instance = new SelectItemController();
                }
            }
        }
        return instance;
    }

    private static void shareImageBytes(Context context, @Nullable byte[] shareImage,
        @Nullable ShareDelegate shareDelegate) {
        // Missing or empty bytes show the share_fail toast, while a missing delegate only logs, so
        // the user sees nothing in that case.
        if (null == shareImage || 0 == shareImage.length) {
            Logger.c(TAG, "shareImage is null");
            ToastUtils.toastShortMsg(context, R.string.share_fail);
            return;
        }
        if (null == shareDelegate) {
            Logger.c(TAG, "share delegate is null");
            return;
        }

        // Saving to a URI is asynchronous; onShareImageUriReady receives the promise result later.
        ShareUtil.saveImageBytesToUri(context, shareImage)
            .thenAccept(result -> onShareImageUriReady(shareDelegate, result));
    }

    private static void onImageBytesFromNode(Action1 action, byte[] imgBytes) {
        // Empty arrays are turned into null, so callers only need to test for null.
        if (imgBytes == null || imgBytes.length == 0) {
            Logger.c(TAG, "get image failed");
            action.call(null);
            return;
        }

        Logger.p(TAG, "get image from context node");
        action.call(imgBytes);
    }

    /**
     * Order of sources: a non-empty cache hit returns at once. On a miss, a download action in any
     * non-zero no-image status gives null. Otherwise the bytes come from the long-pressed node.
     */
    private static void onImageBytesFromCache(Action1 action, boolean isDownloadImageAction,
        IHiSurfWebViewExtension extension, String imageUrl, byte[] imgBytes1) {
        if (imgBytes1 != null && imgBytes1.length != 0) {
            Logger.p(TAG, "get image from cache");
            action.call(imgBytes1);
            return;
        }
        if (SmartNoImageUtils.getNoImageStatus() != 0
            && isDownloadImageAction) {
            action.call(null);
            return;
        }
        extension.getImageFromContextNode(imgBytes -> onImageBytesFromNode(action, imgBytes));
    }

    private static void fetchImage(IHiSurfWebViewExtension extension, String imageUrl, Action1 action,
        boolean isDownloadImageAction) {
        // The url handed to onImageBytesFromCache is the one the extension passes back, not the
        // imageUrl argument.
        extension.getImageFromCache(imageUrl, (url, bytes) -> {
            onImageBytesFromCache(action, isDownloadImageAction, extension, url, bytes);
        });
    }

    private static void notifyImageShareClick(ShareDelegate delegate, Uri uri) {
        delegate.onImageShareClick(uri);
    }

    private static void onShareImageUriReady(ShareDelegate delegate, Promise.Result result) {
        // A null result or a null payload both become a null uri; a non-null payload is cast to
        // Uri.
        Uri uri = (Uri) Optional.ofNullable(result).map(Promise.Result::getResult).orElse(null);
        if (uri == null) {
            Logger.c(TAG, "get image uri failed");
            return;
        }
        // onImageShareClick is posted to the UI thread rather than called on whichever thread
        // completes the promise.
        ThreadUtils.runOnUiThread(() -> notifyImageShareClick(delegate, uri));
    }

    private static void saveImageBytes(SelectItemController.ActionArgs args, byte[] imgBytes) {
        // imgBytes is passed as received, including null from a failed fetch, together with the
        // singleton's current referrer.
        DownloadController.getInstance()
            .saveImageFromUrl(args.extra, imgBytes, getInstance().getReferrer(), args.context);
    }

    private static void handleDownloadImage(SelectItemController.ActionArgs args) {
        // true marks a download, so in no-image mode the cache miss ends with null instead of
        // reading the node.
        loadImageBytes(args.extra, args.webViewExtension,
            imgBytes -> saveImageBytes(args, imgBytes), true);

        // The event is reported as soon as loading starts, before any bytes arrive or the save
        // runs.
        EventReporter.getInstance().reportEvent(233, null);
    }

    private static void shareImageFromAction(SelectItemController.ActionArgs args, byte[] imgBytes2) {
        shareImageBytes(args.context, imgBytes2, args.shareDelegate);
    }

    private static void handleShareImage(SelectItemController.ActionArgs args) {
        // false means the node is always tried after a cache miss, whatever the no-image status.
        loadImageBytes(args.extra, args.webViewExtension,
            imgBytes2 -> shareImageFromAction(args, imgBytes2), false);
    }

    private static void handleScanImage(SelectItemController.ActionArgs args) {
        // The report is sent before the check, so it counts selections that carry no scan result
        // too.
        QrcodeUtils.reportIfEnabled("scanAfterLongPressPic");
        if (!(args.data instanceof HmsScan)) {
            Logger.u(TAG, "no scan result");
            return;
        }
        HmsScan hsmScan = (HmsScan) (args.data);
        QrcodeUtils.handleScan(args.context, hsmScan, false);
    }

    private static void handleBlockAd(SelectItemController.ActionArgs args) {
        args.webViewExtension.manuallyBlockAd();
        EventReporter.getInstance()
            .reportEvent(556,
                new MetricsDataModel.HostData(UriUtils.getHost(Uri.parse(args.webView.getUrl()))));
    }

    private static void handleSaveCloudImage(SelectItemController.ActionArgs args) {
        CloudDiskReporter.reportPageLongPressSaveCloudDisk();
        // extra is the image address and refererUrl the page it came from; both go to the
        // cloud-disk fast app.
        CloudDiskFastAppHelper.openCloudDiskFastAppBySaveImage(args.context, args.extra, args.refererUrl,
            FastAppInfo.SceneType.OTHERS, new CloudDiskFastAppHelper.DefaultCloudDiskFastViewListener(TAG));
    }

    private static void handleOpenInBrowser(SelectItemController.ActionArgs args) {
        openInBrowser(args.context, args.extra);
    }

    private static void handleOpenInCct(SelectItemController.ActionArgs args) {
        openInCctAfterTabs(args.context, args.extra);
    }

    private static void handleOpenInCctSetup(SelectItemController.ActionArgs args) {
        openInCctAfterSetup(args.context, args.extra);
    }

    private static void downloadImageBytes(SelectItemController.ActionArgs args, byte[] imgBytes1) {
        // The fetched bytes, possibly null, go to DownloadController.copyImage along with the
        // image address.
        DownloadController.getInstance().copyImage(args.extra, imgBytes1, args.context);
    }

    private static void handleDownloadImageOnly(SelectItemController.ActionArgs args) {
        // false keeps the node fallback in no-image mode, unlike handleDownloadImage.
        loadImageBytes(args.extra, args.webViewExtension, imgBytes1 -> downloadImageBytes(args, imgBytes1), false);
        EventReporter.getInstance().reportEvent(543, null);
    }

    private static void handleOpenInNewTab(SelectItemController.ActionArgs args) {
        // A tab opens only with a listener and a non-empty URL that contains neither error-page
        // marker; the event is reported in every case.
        if (args.tabSwitcherListener != null && args.extra != null && !args.extra.isEmpty()
            && !args.extra.contains("hwwebview://net_error_details/")
            && !args.extra.contains("chrome-error://chromewebdata/")) {
            args.tabSwitcherListener.onCreateNewTabInForeground(args.extra, args.refererUrl, args.refererPolicy);
        }
        EventReporter.getInstance().reportEvent(230, null);
    }

    private static void handleSelectAndCopy(SelectItemController.ActionArgs args) {
        args.webViewExtension.selectAndCopy();
        EventReporter.getInstance().reportEvent(232, null);
    }

    private static void handleCopyLink(SelectItemController.ActionArgs args) {
        // Only null is rejected; an empty string is still copied, and the toast appears only when
        // saveToClipboard returns true.
        if (args.extra == null) {
            Logger.c(TAG, "copy link, extra or clipboard is null!");
            return;
        }
        if (ClipboardUtil.saveToClipboard(args.context, "COPY_LINK", args.extra)) {
            ToastUtils.toastShortMsg(args.context, R.string.copy_link_text_hint);
        }
        EventReporter.getInstance().reportEvent(231, null);
    }

    private static void handleReportOnly(SelectItemController.ActionArgs args) {
        EventReporter.getInstance().reportEvent(234, null);
    }

    private static void handleOpenInBackgroundTab(SelectItemController.ActionArgs args) {
        // Same guard as handleOpenInNewTab, but the tab is created in the background and a
        // different event is reported.
        if (args.tabSwitcherListener != null && args.extra != null && !args.extra.isEmpty()
            && !args.extra.contains("hwwebview://net_error_details/")
            && !args.extra.contains("chrome-error://chromewebdata/")) {
            args.tabSwitcherListener.onCreateNewTabInBackground(args.extra, args.refererUrl, args.refererPolicy);
        }
        EventReporter.getInstance().reportEvent(229, null);
    }

    private static void handleLoadUrl(SelectItemController.ActionArgs args) {
        // A null URL does nothing, and no event is reported for this action.
        if (args.extra != null) {
            Logger.l(TAG, "webview.loadUrl ", args.extra);
            if (args.viewImageAction != null) {
                Logger.p(TAG, "show image by viewImageAction");
                args.viewImageAction.call(args.extra);
            } else {
                args.webView.loadUrl(args.extra);
            }
            // The listener hears about the URL whether it went to viewImageAction or to the
            // webView.
            if (args.tabSwitcherListener != null) {
                args.tabSwitcherListener.onTabLoadUrl(args.extra);
            }
        }
    }

    /**
     * Open link in browser
     *
     * @param context Context
     * @param linkUrl linkUrl
     */
    public static void openInBrowser(Context context, @Nullable String linkUrl) {
        Logger.p(TAG, "openInBrowser");
        openLinkInBrowser(context, linkUrl, null);
    }

    private static void openLinkInBrowser(Context context, @Nullable String linkUrl, @Nullable String appId) {
        if (linkUrl == null || linkUrl.isEmpty()) {
            Logger.p(TAG, "Link url is empty, no need to open by browser.");
            return;
        }
        // Steps: pick a view or search intent, aim it at this package, set the application id,
        // then fall back to any app if this package cannot handle it.
        Logger.b(TAG, "linkUrl = " + linkUrl);
        Context appContext = AppContextHolder.getAppContext();
        Uri uri = Uri.parse(linkUrl);
        Intent intent;
        // For example "foo bar" has no scheme, so the whole string becomes a SearchManager.QUERY
        // search.
        if (uri == null || !isSupportedScheme(UriUtils.getScheme(uri))) {
            Logger.p(TAG, "Scheme is not support, will use Intent.ACTION_SEARCH.");
            intent = new Intent(Intent.ACTION_SEARCH);
            intent.putExtra(SearchManager.QUERY, linkUrl);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        SafeIntentUtils.safeSetPackage(intent, appContext.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Without an explicit appId the current webapp id for the given context is sent instead.
        if (appId == null) {
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, WebappActivityHelper.getCurrentWebappId(context));
        } else {
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, appId);
        }

        if (AppContextHolder.getAppContext().getPackageManager() == null) {
            Logger.p(TAG, "openInBrowser failed. PackageManager is null.");
            return;
        }

        if (queryActivities(intent).isEmpty()) {
            // nothing in this package handles the intent, so let any app handle it
            SafeIntentUtils.safeSetPackage(intent, null);

            // This second query runs without the package restriction; if it is empty too, nothing
            // is started.
            if (queryActivities(intent).isEmpty()) {
                Logger.p(TAG, "No application can open this link.");
                return;
            }
        }
        IntentUtils.safeStartActivity(appContext, intent);
    }

    /**
     * open in browser from cct
     *
     * @param context Context
     * @param linkUrl url of link
     */
    public static void openInBrowserFromCct(Context context, @Nullable String linkUrl) {
        Logger.p(TAG, "openInBrowserFromCCT");
        openLinkInBrowser(context, linkUrl, CCT_APP_ID);
    }

    @NonNull
    private static List<ResolveInfo> queryActivities(Intent intent) {
        try {
            return AppContextHolder.getAppContext().getPackageManager().queryIntentActivities(intent, 0);
        } catch (RuntimeException e) {
            Logger.c(TAG, "queryIntentActivities RuntimeException");
            return Collections.emptyList();
        }
    }

    /**
     * Reports the long-press picture-link event, then opens the link with the custom-tab
     * application id.
     */
    private static void openInCctAfterTabs(Context context, @Nullable String linkUrl) {
        CustomTabReporter.reportLongPressPicLink();
        openInBrowserFromCct(context, linkUrl);
    }

    /**
     * Same as openInCctAfterTabs but reports the long-press text-link event.
     */
    private static void openInCctAfterSetup(Context context, @Nullable String linkUrl) {
        CustomTabReporter.reportLongPressTextLink();
        openInBrowserFromCct(context, linkUrl);
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    @Nullable
    public ShareDelegate getShareDelegate(int delegateId) {
        // Returns null both when no delegate was ever added and when the id is not registered.
        if (shareDelegates == null) {
            Logger.c(TAG, "getShareDelegate, mShareDelegate == null");
            return null;
        }
        return shareDelegates.getOrDefault(delegateId, null);
    }

    @UiThread
    public void removeShareDelegate(int id) {
        if (shareDelegates == null) {
            Logger.p(TAG, "mShareDelegate is null");
            return;
        }
        // Removing an id lets a later addShareDelegate with that id register a new delegate.
        shareDelegates.remove(id);
    }

    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }

    public void setTabSwitcherListener(@Nullable TabSwitcherContainerListener tabSwitcherCtrListener) {
        this.tabSwitcherListener = tabSwitcherCtrListener;
    }

    @Override
    public void onItemSelected(BaseWebViewWrapper webView, Context activityContext, int action, String extra,
        String refererUrl, int refererPolicy, Parcelable data, byte[] extraByteArray,
        @Nullable Action1<String> viewImageAction) {
        // Both the webView and its extension must exist, because handlers read them from
        // ActionArgs without further checks.
        if (webView == null) {
            Logger.c(TAG, "please setWebview() in ListViewAdapter");
            return;
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.c(TAG, "Exception on WebViewExtension");
            return;
        }
        // Unknown codes fall through silently, with no log.
        if (actionCallbacks.containsKey(action)) {
            ActionCallback callback = actionCallbacks.get(action);
            if (callback == null) {
                Logger.p(TAG, "ActionCallback is null.");
                return;
            }
            if (shareDelegates == null) {
                Logger.c(TAG, "onItemSelected, mShareDelegate == null");
                return;
            }
            // The delegate is looked up by activityContext.hashCode(), so it is found only if it
            // was registered under that value as its id.
            SelectItemController.ActionArgs actionArgs = new ActionArgs(webView, activityContext, extra,
                refererUrl, refererPolicy, webViewExtension, tabSwitcherListener,
                shareDelegates.get(activityContext.hashCode()), data, extraByteArray, viewImageAction);

            // The handler runs on the calling thread; the image handlers then move their fetch
            // onto the UI thread.
            callback.call(actionArgs);
        }
    }

    /**
     * Add share delegate
     *
     * @param id id
     * @param shareDelegate ShareDelegate
     */
    @UiThread
    @SuppressLint("UseSparseArrays")
    public void addShareDelegate(int id, @Nullable ShareDelegate shareDelegate) {
        // The first registration for an id wins, even a null delegate; later calls with that id
        // are ignored until removeShareDelegate clears it.
        if (shareDelegates == null) {
            shareDelegates = new HashMap<>();
        }
        if (!shareDelegates.containsKey(id)) {
            shareDelegates.put(id, shareDelegate);
        }
    }
}
