/*
 * Static helpers behind bookmark add flows and bookmark list display. The central path starts in
 * handleAddBookmarkResult. It reads the add page's result intent and, by checkbox bits, adds a
 * homepage shortcut site, a bookmark and a top navigation entry (the last two on the database
 * executor), and a desktop shortcut or web app install fed by an asynchronous favicon lookup.
 * Dialogs for duplicate bookmarks, the bookmark limit, login and personal-site consent are built
 * here, shown through the caller's UiChangeViewModel, and their follow-up work is posted back to
 * the UI thread. Static state is shared by all callers: the last accepted click time, a flag
 * telling a button answer from a plain dismissal, and a held list of bookmark luids. The rest
 * converts between the two bookmark record types, classifies records, builds display strings and
 * moves orphaned bookmarks into a repair folder.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.ShortcutNavSiteManager;
import com.huawei.browser.configserver.model.ShortcutSite;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.shortcut.SettingShortcutManager;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.sync.guide.BookmarkAddCloudSyncGuideManager;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.webapps.WebApkInstallHandler;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.ui.BaseDialog.OnAction;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签相关工具类 或 处理函数集合
 */
public class BookmarkUtils {

    /**
     * Default for the checkbox extra in handleAddBookmarkResult, so an intent without that extra
     * selects none of the four add targets.
     */
    public static final int TYPE_NONE = 0;
    public static final int DEFAULT_ICON_SIZE = 8;
    private static final String TAG = "BookmarkUtils";
    /**
     * Window used by isNotRapidClick: a click within 500 ms of the last accepted one is refused.
     */
    private static final int MIN_CLICK_INTERVAL_MS = 500;
    /**
     * Delay before accessibility announcements, and before top navigation toasts when a bookmark
     * add is also under way.
     */
    private static final int LONG_DELAY_MS = 1000;
    /**
     * Time of the last click accepted by isNotRapidClick; it starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime;
    public static final int DELAY_MS = 1000;


    /**
     * 隐私授权弹窗响应标识
     */
    private static boolean isDialogAnswered = false;

    /**
     * Held reference set by setBookmarkLuidList and handed back as is by getBookmarkLuidList; the
     * list is not copied, so later changes made by its owner are visible through the getter.
     */
    @Nullable
    private static List<String> bookmarkLuidList;

    public static final String ADD_SOURCE_USER = "user add";
    public static final String ADD_SOURCE_SYNC = "sync add";
    public static final String ADD_SOURCE_CLONE = "clone add";

    /**
     * add shortcut to screen
     *
     * @param title title
     * @param url url
     * @param bigIconUrl bigIconUrl
     * @param webAppIconUrl webAppIconUrl
     * @param appInfo web应用信息 不为空表示添加webApp
     */
    private static void addShortcutToScreen(String title, @NonNull String url,
            String bigIconUrl, String webAppIconUrl, @Nullable WebAppManager.AppInfo appInfo) {
        Logger.p(TAG, "Enter addShortcutToScreen");
        // Without app info a plain desktop shortcut is built from a fetched or bundled icon; with
        // it, the favicon lookup result goes to the web app installer. Both branches return before
        // any icon work has finished.
        if (appInfo == null) {
            Logger.p(TAG, "appInfo is null, common page addShortcutToScreen");
            addShortcutWithDefaultIcon(title, url, bigIconUrl, webAppIconUrl);
        } else {
            Logger.p(TAG, "appInfo is not null, webapp page addShortcutToScreen");
            // Here the app's own icon URL is the third candidate for the favicon lookup, where the
            // plain path passes webAppIconUrl instead.
            FaviconProvider.getInstance().getFaviconUrlAsync(url, bigIconUrl, appInfo.iconUrl)
                    .thenAccept(result -> installWebAppShortcut(appInfo, url, result));
        }
    }

    /**
     * Saves whether the home screen is full
     */
    public static void setHomeScreenFull(boolean isHomeScreenFull) {
        Logger.p(TAG, "setHomeScreenFull: isHomeScreenFull = " + isHomeScreenFull);
        // Kept in browser preferences so isHomeScreenFull can read the same value back later.
        BrowserPreferenceManager.getInstance().setHomeScreenFull(isHomeScreenFull);
    }

    private static void addTopNavigationInBackground(String title, String url,
            String bigIconUrl, boolean addBookmarkFlag, String webAppIconUrl) {
        // addTopNavigation queries and writes the top navigation store, so it is submitted to the
        // database executor; its toasts are posted back to the UI thread from there.
        AppExecutors.getInstance()
                .getDb()
                .submit(
                        () -> {
                            addTopNavigation(title, url, addBookmarkFlag, bigIconUrl, webAppIconUrl);
                        });
    }

    /**
     * 显示隐私授权弹窗
     *
     * @param viewModel ViewModel
     * @param site 待添加的网页
     */
    private static void showPrivacyAllowDialog(UiChangeViewModel viewModel, final ShortcutSite site) {
        // Shown when the user is logged in but the personal sites switch is off. Each button sets
        // the shared answered flag, so the dismiss listener does not also report the dialog as 99.
        BrowserDialog dialog = new BrowserDialog();
        Context context = AppContextHolder.getAppContext();
        dialog.setMessage(ResUtils.getString(context, R.string.shortcut_privacy_allow_add_bookmarks))
                .setPositive(ResUtils.getString(context, R.string.shortcut_privacy_agree))
                .setNegative(ResUtils.getString(context, R.string.cancel));

        // Agreeing turns the personal sites switch on before adding the site, then reports result
        // 1 for operation 1.
        dialog.onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                isDialogAnswered = true;
                Logger.p(TAG, "agree add personalized bookmarks or websites to the shortcut");
                SettingShortcutManager.getInstance().savePersonalSitesEnable(true);
                addNavSite(site);
                reportPrivacyDialogResult("1", "1");
                return super.call();
            }
        });

        dialog.onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                isDialogAnswered = true;
                reportPrivacyDialogResult("0", "1");
                Logger.p(TAG, "cancel agree add personalized bookmarks or websites to the shortcut");
                return super.call();
            }
        });
        // The dismiss listener reports only when neither button ran, then clears the flag for the
        // next dialog.
        dialog.onDismiss(BookmarkUtils::onShortcutPrivacyDismiss);
        viewModel.showDialog(dialog);
    }

    /**
     * 选中项数目变化并延迟后的声音播报
     *
     * @param view selected text view
     * @param selectedNum selected num
     */
    public static void announceCheckedStatusChanged(View view, int selectedNum) {
        // A null view is logged and ignored, and nothing is announced while accessibility is off.
        if (view == null) {
            Logger.c(TAG, "announceForItemCheckedStatusChanged: view is null");
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (!AccessibilityUtil.isAccessibilityEnabled(context)) {
            return;
        }
        String string;
        // A positive count picks the plural selected text, with the count as both quantity and
        // format argument, so 3 gives the form for three; zero or a negative count gives the
        // unselected text.
        if (selectedNum > 0) {
            string = ResUtils.getQuantityString(context, R.plurals.download_title_selected,
                    selectedNum, selectedNum);
        } else {
            string = ResUtils.getString(context, R.string.bookmark_title_unselect);
        }
        if (!StringUtils.isEmpty(string)) {
            String announcement = string;
            // The announcement is posted on the view 1000 ms later, held in a final local so the
            // lambda can capture it.
            view.postDelayed(() -> announceForAccessibility(view, announcement), LONG_DELAY_MS);
        }
    }

    /**
     * 显示登录并同意授权弹窗
     *
     * @param viewModel ViewModel
     * @param site 待添加的网页
     */
    private static void showLoginAndAgreeDialog(UiChangeViewModel viewModel,
            final ShortcutSite site) {
        // Shown when the user is logged out and the personal sites switch is off. Without a
        // network it only toasts and returns, so no dialog and no report follow.
        Logger.p(TAG, "showLoginAndAgreeDialog");
        if (!checkNetworkReady()) {
            return;
        }
        final Context context = AppContextHolder.getAppContext();
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(context, R.string.shortcut_privacy_login_add_bookmarks))
                .setPositive(ResUtils.getString(context, R.string.ok))
                .setNegative(ResUtils.getString(context, R.string.cancel));

        dialog.onPositiveClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        Logger.p(TAG, "login and agree add personalized bookmarks or websites to the shortcut");
                        isDialogAnswered = true;
                        // Login is started from the current activity. The switch is saved as on
                        // and result 1 is reported at once, before the account result arrives, so
                        // a failed login still leaves the switch on.
                        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
                        HwAccountManager.getInstance().getAccountPromise(true, activity)
                                .thenAccept(result -> handleAccountResult(context, site, result));
                        SettingShortcutManager.getInstance().savePersonalSitesEnable(true);
                        reportPrivacyDialogResult("1", "3");
                        return super.call();
                    }

                    // The site is added only when a result arrived with a non-null payload and
                    // code 0. Any other outcome shows the login-failed toast. On success,
                    // addNavSite and its toasts are posted to the UI thread with runOnUiThread.
                    private static void handleAccountResult(final Context context,
                            final ShortcutSite site, final Promise.Result result) {
                        Logger.p(TAG, "getAccountPromise");
                        // 通过帐号接口获取用户是否登录结果
                        if (result == null || result.getResult() == null || result.getCode() != 0) {
                            Logger.c(TAG, "Get account failed");
                            ToastUtils.toastShortMsg(context,
                                    ResUtils.getString(context, R.string.account_huawei_id_login_failed));
                            return;
                        }
                        ThreadUtils.runOnUiThread(() -> addSiteOnUiThread(site));
                    }

                    private static void addSiteOnUiThread(final ShortcutSite site) {
                        addNavSite(site);
                    }
                });
        dialog.onNegativeClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        Logger.p(TAG, "cancel login agree or add personalized bookmarks or websites to the shortcut");
                        // Cancelling reports 0 for operation 3 and adds nothing.
                        isDialogAnswered = true;
                        reportPrivacyDialogResult("0", "3");
                        return super.call();
                    }
                });
        dialog.onDismiss(BookmarkUtils::onLoginDialogDismiss);
        viewModel.showDialog(dialog);
    }

    /**
     * check network ready
     */
    public static boolean checkNetworkReady() {
        // Returns false with a no-internet toast when disconnected. Both login dialogs call this
        // first and are not shown at all on false.
        Context context = AppContextHolder.getAppContext();
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.p(TAG, "checkNetworkReady failed");
            ToastUtils.toastShortMsg(context,
                    context.getResources().getString(R.string.shortcut_error_no_internet));
            return false;
        }
        return true;
    }

    /**
     * 显示登录弹窗
     *
     * @param viewModel ViewModel
     * @param site 待添加的网页
     */
    private static void showLoginDialog(UiChangeViewModel viewModel, final ShortcutSite site,
            @Nullable BookmarkAddDelegate.ShortcutAddResultListener addResultListener) {
        // Shown when the personal sites switch is on but nobody is logged in. As in
        // showLoginAndAgreeDialog, the site is added only after a successful account result. Here,
        // though, the switch is left untouched and results go to the login report.
        Logger.p(TAG, "showLoginDialog");
        if (!checkNetworkReady()) {
            return;
        }
        final Context context = AppContextHolder.getAppContext();
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(context, R.string.shortcut_login_add_shortcut))
                .setPositive(ResUtils.getString(context, R.string.shortcut_login))
                .setNegative(ResUtils.getString(context, R.string.cancel));

        dialog.onPositiveClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        Logger.p(TAG, "onPositiveClick: login");
                        isDialogAnswered = true;
                        // Result 1 is reported as soon as login starts, before its outcome is
                        // known.
                        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
                        HwAccountManager.getInstance().getAccountPromise(true, activity)
                                .thenAccept(result -> handleAccountResult(context, site, result));
                        reportLoginDialogResult("1");
                        return super.call();
                    }

                    private static void handleAccountResult(final Context context,
                            final ShortcutSite site, final Promise.Result result) {
                        Logger.p(TAG, "getAccountPromise");
                        // 通过帐号接口获取用户是否登录结果
                        if (result == null || result.getResult() == null || result.getCode() != 0) {
                            Logger.c(TAG, "Get account failed");
                            ToastUtils.toastShortMsg(context,
                                    context.getResources().getString(R.string.account_huawei_id_login_failed));
                            return;
                        }
                        ThreadUtils.runOnUiThread(() -> addSiteOnUiThread(site));
                    }

                    private static void addSiteOnUiThread(final ShortcutSite site) {
                        addNavSite(site);
                    }
                });
        dialog.onNegativeClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        Logger.p(TAG, "onNegativeClick: not save");
                        isDialogAnswered = true;
                        reportLoginDialogResult("0");

                        // Only the cancel button notifies the listener, with code -1 and an empty
                        // message. A missing network, a failed login or a plain dismissal never
                        // call it.
                        if (addResultListener != null) {
                            addResultListener.onAddShortcutFailed(-1, "");
                        }
                        return super.call();
                    }
                });
        // This listener reports 99 to the login report, not the privacy one, when neither button
        // was pressed.
        dialog.onDismiss(BookmarkUtils::onLoginOnlyDialogDismiss);
        viewModel.showDialog(dialog);
    }

    @Nullable
    public static BookmarkNewItemRecord toBookmark(
            @Nullable BookmarkNewItemRecordUpgrade bookmarkTemp) {
        // Null in gives null out, and toBookmarkList keeps that as a null element. Fields are
        // copied one by one, but the id is not among them, while toBookmarkTemp does copy it.
        if (bookmarkTemp == null) {
            return null;
        }
        BookmarkNewItemRecord bookmark = new BookmarkNewItemRecord();
        bookmark.setCloudGuid(bookmarkTemp.getCloudGuid());
        bookmark.setCloudLuid(bookmarkTemp.getLuid());
        bookmark.setCreateTime(bookmarkTemp.getCreateTime());
        bookmark.setDeviceType(bookmarkTemp.getDeviceType());
        bookmark.setDirty(bookmarkTemp.getDirty());
        bookmark.setExt1(bookmarkTemp.getExt1());
        bookmark.setExt2(bookmarkTemp.getExt2());
        bookmark.setExt3(bookmarkTemp.getExt3());
        bookmark.setGuid(bookmarkTemp.getGuid());
        bookmark.setHomeAdd(bookmarkTemp.getHomeAdd());
        bookmark.setHomeIconUrl(bookmarkTemp.getHomeIconUrl());
        bookmark.setHomeOrder(bookmarkTemp.getHomeOrder());
        bookmark.setIconUrl(bookmarkTemp.getIconUrl());
        bookmark.setIsDirectory(bookmarkTemp.getIsDirectory());
        bookmark.setLastModify(bookmarkTemp.getLastModify());
        bookmark.setLuid(bookmarkTemp.getLuid());
        bookmark.setNextLuid(bookmarkTemp.getNextLuid());
        bookmark.setNextLuidCloud(bookmarkTemp.getNextLuidCloud());
        bookmark.setOrderTime(bookmarkTemp.getOrderTime());
        bookmark.setOrderTimeCloud(bookmarkTemp.getOrderTimeCloud());
        bookmark.setParentLuid(bookmarkTemp.getParentLuid());
        bookmark.setTitle(bookmarkTemp.getTitle());
        bookmark.setPosition(bookmarkTemp.getPosition());
        bookmark.setResourceId(bookmarkTemp.getResourceId());
        bookmark.setUrl(bookmarkTemp.getUrl());
        bookmark.setBaiduUri(bookmarkTemp.getBaiduUri());
        bookmark.setBigIconUrl(bookmarkTemp.getBigIconUrl());
        bookmark.setBaiduUKey(bookmarkTemp.getBaiduUKey());
        return bookmark;
    }

    private static void showMaxBookmarkDialog(UiChangeViewModel viewModel) {
        // Shown by addBookmarkWithLimit, on the UI thread, when the store already counts 5000
        // bookmarks.
        BrowserDialog bookmarkMaxNumDialog = new BrowserDialog(false);
        bookmarkMaxNumDialog
                .setMessage(
                        ResUtils.getString(
                                AppContextHolder.getAppContext(), R.string.bookmark_page_max_num_confirm_dialog))
                .setPositive(ResUtils.getString(AppContextHolder.getAppContext(), R.string.ok))
                .setNegative(ResUtils.getString(AppContextHolder.getAppContext(), R.string.cancel));
        bookmarkMaxNumDialog.onPositiveClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        Intent intent = new Intent();
                        // NEW_TASK with CLEAR_TOP opens the bookmark and history screen; if it is
                        // already in its task, the activities above it are cleared instead of
                        // stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        viewModel.startActivity(BookmarkHistoryActivity.class, intent);
                        return super.call();
                    }
                });
        bookmarkMaxNumDialog.onNegativeClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        // Cancel only closes the dialog; nothing is opened and no bookmark is
                        // added.
                        return super.call();
                    }
                });
        viewModel.showDialog(bookmarkMaxNumDialog);
    }

    @NonNull
    public static List<BookmarkNewItemRecord> toBookmarkList(
            @NonNull List<BookmarkNewItemRecordUpgrade> bookmarkTemps) {
        // The list is pre-sized to the input and every element is converted; null elements become
        // null entries rather than being dropped.
        List<BookmarkNewItemRecord> bookmarks = new ArrayList<>(bookmarkTemps.size());
        for (BookmarkNewItemRecordUpgrade bookmarkTemp : bookmarkTemps) {
            bookmarks.add(toBookmark(bookmarkTemp));
        }
        return bookmarks;
    }

    private static void showOverrideDialog(
            final UiChangeViewModel viewModel,
            final BookmarkNewItemRecord record,
            final String title,
            boolean bootedInternallyFlag) {
        // Shown when the target folder already has a bookmark with the same URL. Overwrite keeps
        // that record's luid and URL and replaces only its title, then toasts, reports event 177
        // and schedules a cloud sync.
        Logger.p(TAG, "showOverrideDialog");
        BrowserDialog bookmarkOverrideDialog = new BrowserDialog(false);
        bookmarkOverrideDialog
                .setMessage(ResourcesUtil.getString(R.string.bookmark_add_duplicate_dialog))
                .setPositive(ResourcesUtil.getString(R.string.bookmark_confirm_dialog_overwrite))
                .setNegative(ResourcesUtil.getString(R.string.confirm_dialog_cancel));
        bookmarkOverrideDialog.onPositiveClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        BookmarkProvider.getInstance()
                                .updateBookmark(record.getLuid(), title, record.getUrl());
                        ToastUtils.toastShortMsg(
                                AppContextHolder.getAppContext(), R.string.bookmark_overwrite_success);
                        EventReporter.getInstance().reportEvent(177, null);
                        CloudSyncUtils.scheduleBookmarkSync();
                        // Either button closes the calling activity unless it was started from
                        // inside the browser, because addBookmark left the activity open while
                        // this dialog was up.
                        if (!bootedInternallyFlag) {
                            viewModel.finishActivity();
                        }
                        return super.call();
                    }
                });
        bookmarkOverrideDialog.onNegativeClick(
                new OnAction() {
                    @Override
                    public boolean call() {
                        if (!bootedInternallyFlag) {
                            viewModel.finishActivity();
                        }
                        return super.call();
                    }
                });
        viewModel.showDialog(bookmarkOverrideDialog);
    }

    @NonNull
    public static BookmarkNewItemRecordUpgrade toBookmarkTemp(@NonNull BookmarkNewItemRecord bookmark) {
        // The input must not be null. It copies the same fields as toBookmark plus the id, so a
        // round trip through toBookmark drops the id again.
        BookmarkNewItemRecordUpgrade bookmarkTemp = new BookmarkNewItemRecordUpgrade();
        bookmarkTemp.setCloudGuid(bookmark.getCloudGuid());
        bookmarkTemp.setCloudLuid(bookmark.getLuid());
        bookmarkTemp.setCreateTime(bookmark.getCreateTime());
        bookmarkTemp.setDeviceType(bookmark.getDeviceType());
        bookmarkTemp.setDirty(bookmark.getDirty());
        bookmarkTemp.setExt1(bookmark.getExt1());
        bookmarkTemp.setExt2(bookmark.getExt2());
        bookmarkTemp.setExt3(bookmark.getExt3());
        bookmarkTemp.setGuid(bookmark.getGuid());
        bookmarkTemp.setHomeAdd(bookmark.getHomeAdd());
        bookmarkTemp.setHomeIconUrl(bookmark.getHomeIconUrl());
        bookmarkTemp.setHomeOrder(bookmark.getHomeOrder());
        bookmarkTemp.setIconUrl(bookmark.getIconUrl());
        bookmarkTemp.setId(bookmark.getId());
        bookmarkTemp.setIsDirectory(bookmark.getIsDirectory());
        bookmarkTemp.setLastModify(bookmark.getLastModify());
        bookmarkTemp.setLuid(bookmark.getLuid());
        bookmarkTemp.setNextLuid(bookmark.getNextLuid());
        bookmarkTemp.setNextLuidCloud(bookmark.getNextLuidCloud());
        bookmarkTemp.setOrderTime(bookmark.getOrderTime());
        bookmarkTemp.setOrderTimeCloud(bookmark.getOrderTimeCloud());
        bookmarkTemp.setParentLuid(bookmark.getParentLuid());
        bookmarkTemp.setTitle(bookmark.getTitle());
        bookmarkTemp.setPosition(bookmark.getPosition());
        bookmarkTemp.setResourceId(bookmark.getResourceId());
        bookmarkTemp.setUrl(bookmark.getUrl());
        bookmarkTemp.setBigIconUrl(bookmark.getBigIconUrl());
        return bookmarkTemp;
    }

    @NonNull
    public static List<BookmarkNewItemRecordUpgrade> toBookmarkTempList(
            @NonNull List<BookmarkNewItemRecord> bookmarks) {
        // Each element is passed straight to toBookmarkTemp, which dereferences it, so the list
        // must hold only non-null records.
        List<BookmarkNewItemRecordUpgrade> bookmarkTemps = new ArrayList<>(bookmarks.size());
        for (BookmarkNewItemRecord bookmark : bookmarks) {
            bookmarkTemps.add(toBookmarkTemp(bookmark));
        }
        return bookmarkTemps;
    }

    @NonNull
    public static List<BookmarkNewItemRecordUpgrade> toBookmarkTempArray(@NonNull BookmarkNewItemRecord... bookmarks) {
        // Varargs form of toBookmarkTempList; passing one record yields a one-element list.
        List<BookmarkNewItemRecordUpgrade> bookmarkTemps = new ArrayList<>(bookmarks.length);
        for (BookmarkNewItemRecord bookmark : bookmarks) {
            bookmarkTemps.add(toBookmarkTemp(bookmark));
        }
        return bookmarkTemps;
    }

    /**
     * 个人资源快捷方式添加网页
     *
     * @param site 待添加的网页
     */
    private static void addNavSite(final ShortcutSite site) {
        // Sends the site to the shortcut navigation manager asynchronously under the webPage
        // source. Success toasts that it was added and reports event 586 with result 1. Failure
        // shows the manager's own error message and reports result 0. The returned site list is
        // not used.
        final Context context = AppContextHolder.getAppContext();
        new ShortcutNavSiteManager().addNavSiteAsync(context, "webPage", site,
                new ShortcutNavSiteManager.Callback<List<ShortcutSite>>() {
            @Override
            public void onSuccess(@Nullable List<ShortcutSite> data) {
                ToastUtils.toastShortMsg(context, R.string.shortcut_added);
                EventReporter.getInstance().reportEvent(586, new MetricsDataModel.ResultOnlyData("1"));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Logger.p(TAG, "doAddShortcut onFailure, errCode=" + errCode);
                ToastUtils.toastShortMsg(context, errMsg);
                EventReporter.getInstance().reportEvent(586, new MetricsDataModel.ResultOnlyData("0"));
            }
        });
    }

    @Nullable
    public static String formatUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        if (TextUtils.isEmpty(UriUtils.getScheme(uri))) {
            Logger.u(TAG, "formatURL Scheme is null, add default: http");
            return "http://" + (url.startsWith(":") ? url.substring(1) : url);
        }
        return url;
    }

    public static String generateUuid() {
        return StringUtils.generateUUID();
    }

    public static String getBookmarkCountText(BaseBookmarkModel baseBookmarkModel) {
        if (baseBookmarkModel == null) {
            Logger.c(TAG, "getBookmarkCount, bookmark is null!");
            return "";
        }
        // The plural form is chosen with the count clamped to Integer.MAX_VALUE, while the
        // unclamped long is what gets formatted. So 3000000000 selects the form for 2147483647 but
        // still displays 3000000000. A null model yields an empty string, and subscription folders
        // use their own plural.
        long realCount = baseBookmarkModel.getBookmarkCounts();
        int count = (realCount > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) realCount;
        final Context context = AppContextHolder.getAppContext();
        if (isSubscriptionFolder(baseBookmarkModel)) {
            return ResUtils.getQuantityString(
                    context, R.plurals.subscription_bookmark_in_folder_count, count, realCount);
        }
        return ResUtils.getQuantityString(context, R.plurals.bookmark_in_folder_count, count,
                realCount);
    }

    /**
     * 统计收藏列表开头连续的文件夹个数
     *
     * @param baseList 收藏列表
     * @return 文件夹个数，列表中全为文件夹时减一
     */
    public static int countBookmarkItems(@NonNull List<BaseBookmarkModel> baseList) {
        // Counts directories from the start of the list, skipping nulls and entries whose type is
        // not 0. The first type-0 entry that is not a directory ends the walk and returns the
        // folders seen so far; reaching the end subtracts one. So [folder, folder, item] gives 2,
        // [folder, folder] gives 1 and an empty list gives -1.
        int count = 0;
        for (BaseBookmarkModel base : baseList) {
            if (base == null || base.getType() != 0) {
                continue;
            }
            if (base.getIsDirectory() == 1) {
                count++;
                continue;
            }
            return count;
        }
        return count - 1;
    }

    @Nullable
    public static List<String> getBookmarkLuidList() {
        return bookmarkLuidList;
    }

    @NonNull
    public static String getBookmarkSubtitle(@NonNull BaseBookmarkModel baseBookmarkModel) {
        // Folders show their item count. Other entries show the host of their URL, falling back to
        // the whole URL when no host comes back, and to an empty string when the URL is null.
        if (baseBookmarkModel.getIsDirectory() == 1) {
            return getBookmarkCountText(baseBookmarkModel);
        }
        String url = baseBookmarkModel.getUrl();
        String baseUrl = UriUtil.getHostByURI(url);
        if (!StringUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return (url == null) ? "" : url;
    }

    @Nullable
    public static String getBookmarkSummary(BookmarkNewItemRecord bookmark) {
        return "";
    }

    @Nullable
    private static BookmarkNewItemRecord getRepairedFolder() {
        // Looks the repair folder up by its fixed luid; null means it is not in the store yet.
        return BookmarkProvider.getInstance().findByLuid("bookmarks_repaired");
    }

    @Nullable
    public static String getBookmarkDisplayName(BookmarkNewItemRecord bookmark) {
        // A null record yields the back label with no folder suffix, since isFolder is false for
        // null. A folder titled Work yields Work, a space and the localized folder word.
        final Context context = AppContextHolder.getAppContext();
        String name = bookmark == null ?
                ResUtils.getString(context, R.string.bookmark_back) :
                UrlUtils.stripProtocolHeader(bookmark.getTitle());
        return !isFolder(bookmark) ? name :
                name + " " + ResUtils.getString(context, R.string.folder);
    }

    @Nullable
    public static String getModelDisplayName(BaseBookmarkModel model) {
        // Same suffix rule as getBookmarkDisplayName but keyed on the model's directory flag. A
        // null model yields an empty string instead of the back label.
        if (model == null) {
            return "";
        } else {
            String title = UrlUtils.stripProtocolHeader(model.getTitle());
            return model.getIsDirectory() != 1 ? title : title + " "
                    + ResUtils.getString(AppContextHolder.getAppContext(), R.string.folder);
        }
    }

    @Nullable
    public static String getPlaceholderLuidText(@Nullable String luid) {
        return "";
    }

    /**
     * 检查收藏列表是否存在收藏项
     *
     * @param bookmarks 收藏列表
     * @return true，存在收藏项，false，不存在
     */
    public static boolean hasBookmarkItems(@NonNull List<BookmarkNewItemRecord> bookmarks) {
        // Stops at the first record whose directory flag is 0. Null records are skipped and an
        // empty list gives false. A flag other than 0 or 1 counts as neither item nor folder, here
        // or in hasFolderItems.
        boolean result = false;
        for (BookmarkNewItemRecord bookmark : bookmarks) {
            if (bookmark == null) {
                Logger.p(TAG, "bookmark is null");
                continue;
            }

            if (bookmark.getIsDirectory() == 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 检查收藏列表是否存在文件夹项
     *
     * @param bookmarks 收藏列表
     * @return true，存在文件夹项，false，不存在
     */
    public static boolean hasFolderItems(@NonNull List<BookmarkNewItemRecord> bookmarks) {
        // Mirrors hasBookmarkItems, stopping at the first record flagged 1.
        boolean result = false;
        for (BookmarkNewItemRecord bookmark : bookmarks) {
            if (bookmark == null) {
                Logger.p(TAG, "bookmark is null");
                continue;
            }

            if (bookmark.getIsDirectory() == 1) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 判断书签项是否为收藏项
     *
     * @param bookmark 书签
     * @return true，为收藏项，false，不是收藏项
     */
    public static boolean isBookmarkItem(BookmarkNewItemRecord bookmark) {
        return bookmark != null && bookmark.getIsDirectory() == 0;
    }

    public static boolean isNotRapidClick() {
        // The absolute difference also accepts a click once the clock has moved backwards by more
        // than 500 ms. Only accepted clicks move lastClickTime: after a click at 1000, a call at
        // 1400 is refused, 1500 is still refused, and 1501 is accepted.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 判断书签项是否为文件夹项
     *
     * @param bookmark 书签
     * @return true，为文件夹项，false，不是文件夹项
     */
    public static boolean isFolder(BookmarkNewItemRecord bookmark) {
        return bookmark != null && bookmark.getIsDirectory() == 1;
    }

    /**
     * Whether the bookmark cannot be edited in the list: no record, or a folder.
     *
     * @param bookmark 书签
     * @return true if editing is disabled
     */
    public static boolean isEditDisabled(@Nullable BookmarkNewItemRecord bookmark) {
        return bookmark == null || isFolder(bookmark);
    }

    /**
     * Check if the home screen is full
     *
     * @return true—full；false—not full
     */
    public static boolean isHomeScreenFull() {
        return BrowserPreferenceManager.getInstance().isHomeScreenFull();
    }

    /**
     * 判断指定书签是否为特殊书签类型
     *
     * @param baseBookmarkModel 指定书签的数据模型
     */
    public static boolean isSpecialBookmarkType(@NonNull BaseBookmarkModel baseBookmarkModel) {
        // Type codes 1 and 4 are the special ones; the model must not be null.
        return baseBookmarkModel.getType() == 1
                || baseBookmarkModel.getType() == 4;
    }

    /**
     * Determine whether to add bookmarks from other applications
     *
     * @param intent Intent
     * @return true for adding other app, otherwise false
     */
    public static boolean isBookmarkAddFromOtherApp(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Only an exact match of the intent's URL with the bookmarks content URI counts; a null
        // intent, an empty URL or any other URL gives false.
        String url = IntentHandler.getUrlFromIntent(intent);
        if (!TextUtils.isEmpty(url) && url.equals("content://browser/bookmarks")) {
            Logger.p(TAG, "start BookmarkAddActivity from other app");
            return true;
        }
        return false;
    }

    /**
     * 判断指定书签是否为订阅的文件夹类型
     *
     * @param baseBookmarkModel 指定书签的数据模型
     */
    private static boolean isSubscriptionFolder(BaseBookmarkModel baseBookmarkModel) {
        // True only for a directory whose type is 2; a null model gives false.
        boolean result = false;
        if (baseBookmarkModel == null) {
            return false;
        }
        if (baseBookmarkModel.getType() == 2
                && baseBookmarkModel.getIsDirectory() == 1) {
            result = true;
        }
        return result;
    }

    /**
     * 显示书签数量已达上限弹窗
     *
     * @param viewModel UiChangeViewModel
     */

    private static void showMaxBookmarkDialogOnUi(UiChangeViewModel viewModel) {
        // Called from the lambda that addBookmarkWithLimit posts to the UI thread.
        showMaxBookmarkDialog(viewModel);
    }

    /**
     * 控制书签总数上限
     *
     * @param viewModel UiChangeViewModel
     * @param context Context
     * @param parentIDStr parentstr
     * @param title title
     * @param url url
     * @param iconUrl iconUrl
     * @param bigIconUrl bigiconUrl
     * @param bootedInternallyFlag 启动标志
     */

    private static void addBookmarkWithLimit(
            UiChangeViewModel viewModel,
            Context context,
            String parentIDStr,
            String title,
            String url,
            String iconUrl,
            String bigIconUrl,
            boolean bootedInternallyFlag) {
        // if total bookmarks >=maxnum
        if (BookmarkProvider.getInstance().getAllBookmarkCount() >= 5000) {
            // This check runs on the database executor. With 4999 bookmarks counted the add goes
            // ahead, while at 5000 only the limit dialog is posted, and the calling activity is
            // left open behind it.
            Logger.u(TAG, "bookmark has reached maximum number, cannot add bookmark");
            ThreadUtils.runOnUiThread(() -> {
                showMaxBookmarkDialogOnUi(viewModel);
            });
        } else {
            addBookmark(
                    context, viewModel, parentIDStr, title, url, iconUrl, bigIconUrl, bootedInternallyFlag);
        }
    }

    /**
     * 书签重复时显示覆盖弹窗
     *
     * @param viewModel uichangeviewmodel
     * @param record bookmark
     * @param title title
     * @param bootedInternallyFlag 启动标志
     */

    private static void showOverrideDialogOnUi(
            UiChangeViewModel viewModel,
            BookmarkNewItemRecord record,
            String title,
            boolean bootedInternallyFlag) {
        // Called from the lambda that addBookmark posts to the UI thread for a duplicate.
        showOverrideDialog(viewModel, record, title, bootedInternallyFlag);
    }

    /**
     * 调用桌面快捷方式接口
     *
     * @param title 标题
     * @param url 网址
     * @param context context
     * @param decodedBitmap 描画内容
     */

    private static void addShortcutWithIcon(
            String title, String url, Context context, Bitmap decodedBitmap) {
        // Builds the launch intent for the URL and hands it, with the title and bitmap, to the
        // shared shortcut sender's addShortcutAndNotify.
        Intent addShortcutIntent = WebAppShortcutHelper.createShortcutIntent(title, url, context);
        WebAppShortcutHelper.SHORTCUT_SENDER.addShortcutAndNotify(title, decodedBitmap, addShortcutIntent);
    }

    /**
     * addShortcut Icon
     *
     * @param defaultIconSize defaultIconSize
     * @param context context
     * @param title title
     * @param url url
     * @param result result
     */

    private static void createShortcutIcon(
            int defaultIconSize, Context context, String title, String url, Promise.Result result) {
        Logger.p(TAG, "addShortcutToScreen create bitmap.");
        // The icon URL from the favicon result is tried first, loaded at defaultIconSize. If there
        // is no usable URL or the load gives null, the bundled desktop bookmark drawable is
        // decoded and scaled to a defaultIconSize square without filtering. If even that decode
        // fails, no shortcut is created.
        Bitmap decodedBitmap = null;
        if (result != null && !StringUtils.isEmpty((String) result.getResult(), true)) {
            Logger.p(TAG, "Create bitmap by url from getBigIconUrl.");
            decodedBitmap =
                    ImageLoaderFacade.getBitmapFromUrl((String) result.getResult(), defaultIconSize);
        }
        if (decodedBitmap == null) {
            Logger.p(TAG, "icon from top1000 or favicon is null, will use default icon.");
            Bitmap decodeBitmapFromRes =
                    BitmapUtil.decodeResourceToScreen(
                            context.getResources(), R.drawable.ic_browser_desktop_bookmark);
            if (decodeBitmapFromRes == null) {
                Logger.c(TAG, "decodeResource failed");
                return;
            }
            decodedBitmap =
                    Bitmap.createScaledBitmap(
                            decodeBitmapFromRes, defaultIconSize, defaultIconSize, false);
        }
        final Bitmap finalBitmap = decodedBitmap;
        // The shortcut request itself is posted to the UI thread with whichever bitmap was chosen.
        ThreadUtils.runOnUiThread(() -> addShortcutWithIcon(title, url, context, finalBitmap));
    }

    /**
     * is repaired folder
     *
     * @param record record
     * @return boolean
     */

    private static boolean isRepairedFolder(BookmarkNewItemRecord record) {
        // The repair folder can turn up among the parentless records; this test lets
        // repairOrphanBookmarksList drop it so it is not made its own child.
        if (StringUtils.equal(record.getLuid(), "bookmarks_repaired")) {
            Logger.c(TAG, "bookmarkRepairedFolder has not parent");
            return true;
        }
        return false;
    }

    /**
     * install app
     *
     * @param appInfo appInfo
     * @param url url
     * @param result result
     */

    private static void installWebAppShortcut(WebAppManager.AppInfo appInfo, String url, Promise.Result result) {
        // A null favicon result stops the install; otherwise the result's payload is cast to
        // String and passed as the icon URL.
        if (result == null) {
            Logger.c(TAG, "install webapp failed");
            return;
        }
        WebApkInstallHandler.getInstance().install(appInfo, (String) result.getResult(), url);
    }

    /**
     * top navigation tips
     */

    private static void showPinnedToTopToast() {
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.pinned_to_top);
    }

    /**
     * top navigation full tips
     */

    private static void showTopNavigationFullToast() {
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.top_navigation_is_full);
    }

    /**
     * addTopNavigation
     *
     * @param title title
     * @param url url
     * @param addBookmarkFlag whether to delay the toast
     * @param bigIconUrl bigIconUrl
     * @param webAppIconUrl webAppIconUrl
     */

    private static void addTopNavigation(
            String title, String url, boolean addBookmarkFlag, String bigIconUrl, String webAppIconUrl) {
        Logger.p(TAG, "addTopNavigation ");
        // An empty title or URL makes the whole request a silent no-op.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }

        // If the top navigation already exists, return directly
        TopNavigation findNavById =
                TopNavigationProvider.getInstance()
                        .findTopNavigationByUrl(new SiteLinks.SiteLinksBuilder().setSiteUrl(url).build());
        // A URL already in top navigation only brings the pinned-to-top toast, delayed 1000 ms
        // when a bookmark add is also under way.
        if (findNavById != null) {
            // Tip that it is already pinned to the top
            ThreadUtils.postOnUiThreadDelayed(
                    () -> showPinnedToTopToast(), addBookmarkFlag ? LONG_DELAY_MS : 0);
            return;
        }

        HomePageResponse config = HomePageCache.getInstance().getCache();
        // Without a cached homepage config there is no known capacity, so the entry is added with
        // no fullness check.
        if (config == null) {
            addTopNavigationAfterIconFetch(title, url, bigIconUrl, addBookmarkFlag, webAppIconUrl);
            return;
        }
        // 获取顶部导航位数量
        int numberOfTopNavLocation = NtpShortcutUtils.getLayoutItemCount(config);
        Logger.p(TAG, "numbernOfTopNavLocation = " + numberOfTopNavLocation);
        List<TopNavigation> topNaviAllList =
                TopNavigationProvider.getInstance().getAllTopNavigation();
        // A null list counts as empty. The store counts as full one slot below the layout count:
        // with 10 slots, 9 stored entries already trigger the full toast, while 8 let the add go
        // ahead.
        int size = topNaviAllList != null ? topNaviAllList.size() : 0;
        // 顶部导航已满则开启吐司提醒
        if (size >= numberOfTopNavLocation - 1) {
            ThreadUtils.postOnUiThreadDelayed(
                    () -> showTopNavigationFullToast(),
                    addBookmarkFlag ? LONG_DELAY_MS : 0);
        } else {
            // Add top navigation
            addTopNavigationAfterIconFetch(title, url, bigIconUrl, addBookmarkFlag, webAppIconUrl);
        }
    }

    /**
     * accessibility announce
     *
     * @param view view
     * @param announcement speech content
     */

    private static void announceForAccessibility(View view, String announcement) {
        view.announceForAccessibility(announcement);
    }

    /**
     * Add the shortcut prompt of the top navigation bar
     */

    private static void showPinnedToTopNavigationToast() {
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.pinned_to_top_navigation);
    }

    /**
     * addTopNavigationWithIcon
     *
     * @param url String
     * @param title String
     * @param addBookmarkFlag boolean
     * @param result Result
     */

    private static void addTopNavigationWithIcon(
            String url, String title, boolean addBookmarkFlag, Promise.Result result) {
        // A null favicon result falls back to an empty icon URL instead of skipping the add.
        String webSiteIconUrl = result != null ? (String) result.getResult() : "";
        // Write new top navigation data
        SiteLinks siteLinks = new SiteLinks.SiteLinksBuilder().setSiteUrl(url).build();
        TopNavigation newnav =
                TopNavigationProvider.getInstance()
                        .addTopNavigation(title, siteLinks, webSiteIconUrl, 1, false);
        // Only a successful insert sends dispatcher message 23 with the URL and shows the pinned
        // toast; a null return stays silent.
        if (newnav != null) {
            // Refresh data on the homepage
            BrowserDispatcher.getInstance().send(23, url);
            ThreadUtils.postOnUiThreadDelayed(
                    () -> showPinnedToTopNavigationToast(), addBookmarkFlag ? LONG_DELAY_MS : 0);
        }
    }

    /**
     * 设置书签 List 数据
     *
     * @param luidList 书签的 luid 列表
     */
    public static void setBookmarkLuidList(@Nullable List<String> luidList) {
        // Passing null clears the held list.
        bookmarkLuidList = luidList;
    }

    /**
     * Reports the result of the privacy authorization dialog
     *
     * @param result 1: ok, 0: cancel, 99: dismissed
     * @param operation operation id
     */

    private static void reportPrivacyDialogResult(String result, String operation) {
        // Operation 1 comes from showPrivacyAllowDialog and 3 from showLoginAndAgreeDialog; the
        // trailing value is 1 for both.
        EventReporter.getInstance()
                .reportEvent(
                        593,
                        new MetricsDataModel.ResultTypeSceneData(result, operation, "1"));
    }

    /**
     * repairOrphanBookmarks
     */
    public static void repairOrphanBookmarks() {
        // Loads every parentless record from the provider and hands them to the list repair.
        repairOrphanBookmarksList(BookmarkProvider.getInstance().getNoParentData());
    }

    /**
     * repairOrphanBookmarksList
     *
     * @param noParentBookmarks list
     */
    public static synchronized void repairOrphanBookmarksList(
            List<BookmarkNewItemRecord> noParentBookmarks) {
        // Synchronized on the class, so two repairs cannot interleave the folder check and the
        // reparenting. The list must be non-null and mutable, because the repair folder is removed
        // from it in place and the caller sees that change.
        Logger.b(TAG, "addOrphanBookmark noParentBookmarkCount = " + noParentBookmarks.size());
        // need repair
        if (noParentBookmarks.size() > 0) {
            // find repairedFolder
            BookmarkNewItemRecord repairedFolder = getRepairedFolder();
            // repairedFolder not in book table
            if (repairedFolder == null) {
                // add repairedFolder to book table
                Logger.u(TAG, "addOrphanBookmark BookmarkRepairedFolder not exists.");
                // When the repair folder is missing, ensureRootFolderSync is called before any
                // record is pointed at it.
                BookmarkProvider.getInstance().ensureRootFolderSync();
            }
            // filter repairedFoler
            noParentBookmarks.removeIf(record -> isRepairedFolder(record));

            // Each remaining record gets the repair folder's luid as parent, and all are written
            // back in one updateList call. Orphans [A, repair folder, B] end as A and B under the
            // repair folder. If only the folder itself was orphaned, the update list is empty.
            List<BookmarkNewItemRecord> updateBookMarks = new ArrayList<>();
            for (BookmarkNewItemRecord record : noParentBookmarks) {
                record.setParentLuid("bookmarks_repaired");
                updateBookMarks.add(record);
            }
            // update book
            BookmarkProvider.getInstance()
                    .updateList(updateBookMarks);
        }
    }

    /**
     * addTopNavigationAfterFetchWebSiteIcon
     *
     * @param title title
     * @param url url
     * @param addBookmarkFlag addBookmarkFlag
     * @param webAppIconUrl webAppIconUrl
     * @param  bigIconUrl bigIconUrl
     */

    private static void addTopNavigationAfterIconFetch(
            @NonNull String title,
            @NonNull String url,
            String bigIconUrl,
            boolean addBookmarkFlag,
            String webAppIconUrl) {
        // The insert happens in the continuation of the asynchronous favicon lookup, so the caller
        // returns before the entry exists.
        FaviconProvider.getInstance()
                .getFaviconUrlAsync(url, bigIconUrl, webAppIconUrl)
                .thenAccept(result -> addTopNavigationWithIcon(url, title, addBookmarkFlag, result));
    }

    /**
     * 添加首页快捷方式网页
     *
     * @param viewModel  viewMode.
     * @param title 链接标题.
     * @param url    链接 URL.
     * @param iconUrl  链接logo URL.
     * @param bigIconUrl  显示的logo的URL.
     * @param webAppIconUrl web应用 logo URL.
     * @param addResultListener 添加快捷方式结果.
     */

    private static void addShortcut(
            UiChangeViewModel viewModel,
            String title,
            String url,
            String iconUrl,
            String bigIconUrl,
            String webAppIconUrl,
            @Nullable BookmarkAddDelegate.ShortcutAddResultListener addResultListener) {
        // Builds the homepage site with a fresh UUID, the webPage source and data type 1, and
        // picks its icon synchronously from the three candidate URLs. Switch on and logged in adds
        // at once; switch on and logged out shows the login dialog; switch off and logged out
        // shows the login-and-consent dialog; switch off and logged in shows the consent dialog.
        // The listener reaches only the login dialog.
        Logger.p(TAG, "addShortcut");
        ShortcutSite site = new ShortcutSite();
        site.setId(StringUtils.generateUUID());
        site.setName(title);
        site.setBookmarkSiteUrl(url);
        site.setBookmarkIconUrl(
                FaviconProvider.getInstance().getBigIconUrlSync(iconUrl, bigIconUrl, webAppIconUrl));
        site.setSource("webPage");
        site.setDataType(1);
        // Personalize resource switch
        // If the user is logged in, add the shortcut directly to the homepage;
        // if the user is not logged in, pop up the login prompt
        if (BrowserPreferenceManager.getInstance().isPersonalSitesEnabled()) {
            // Determine whether user is logged in
            if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                // Login dialog
                Logger.p(TAG, "user not login");
                showLoginDialog(viewModel, site, addResultListener);
                return;
            } else {
                // Add to homepage
                addNavSite(site);
            }
        } else {
            if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                Logger.p(TAG, "user not login and personal site switch is close");
                showLoginAndAgreeDialog(viewModel, site);
            } else {
                Logger.p(TAG, "personal site switch is close");
                showPrivacyAllowDialog(viewModel, site);
            }
        }
    }

    /**
     * Privacy dialog dismiss listener
     */

    private static void onShortcutPrivacyDismiss() {
        // A dismissal with no button answer reports 99 for operation 1. The flag is reset either
        // way, so the next dialog starts unanswered.
        if (!isDialogAnswered) {
            reportPrivacyDialogResult("99", "1");
        }
        isDialogAnswered = false;
    }

    /**
     * Login and agree dialog dismiss listener
     */

    private static void onLoginDialogDismiss() {
        // Same rule as onShortcutPrivacyDismiss, for operation 3.
        if (!isDialogAnswered) {
            reportPrivacyDialogResult("99", "3");
        }
        isDialogAnswered = false;
    }

    /**
     * Login dialog dismiss listener
     */

    private static void onLoginOnlyDialogDismiss() {
        // Same rule again, but the 99 goes to the login report.
        if (!isDialogAnswered) {
            reportLoginDialogResult("99");
        }
        isDialogAnswered = false;
    }

    /**
     * Reports the result of the login dialog
     *
     * @param result 1: login, 0: cancel, 99: dismissed
     */

    private static void reportLoginDialogResult(String result) {
        // Event 583 carries the result with a fixed scene value of 1.
        EventReporter.getInstance()
                .reportEvent(
                        583, new MetricsDataModel.ResultSceneData(result, "1"));
    }

    /**
     * addBookmarkInBackground
     *
     * @param context context
     * @param viewModel UiChangeViewModel
     * @param parentIDStr parent str
     * @param title title
     * @param url url
     * @param iconUrl iconUrl
     * @param bigIconUrl bigIconUrl
     * @param bootedInternallyFlag bootflag
     */

    private static void addBookmarkInBackground(
            @Nullable Context context,
            UiChangeViewModel viewModel,
            String parentIDStr,
            String title,
            String url,
            String iconUrl,
            String bigIconUrl,
            boolean bootedInternallyFlag) {
        // Moves the limit check and the insert onto the database executor. The context may be
        // null, which only changes how addBookmark announces success.
        AppExecutors.getInstance()
                .getDb()
                .submit(
                        () -> {
                            addBookmarkWithLimit(
                                    viewModel,
                                    context,
                                    parentIDStr,
                                    title,
                                    url,
                                    iconUrl,
                                    bigIconUrl,
                                    bootedInternallyFlag);
                        });
    }

    /**
     * Handles the result of the bookmark add page
     *
     * @param context   Context
     * @param viewModel UiChangeViewModel
     * @param data      Intent，binding bookmark url, icon, and favorites options
     * @param appInfo web应用信息 不为空表示添加webApp
     * @param addResultListener 添加快捷方式结果
     */
    public static void handleAddBookmarkResult(
            @Nullable Context context,
            UiChangeViewModel viewModel,
            Intent data,
            @Nullable WebAppManager.AppInfo appInfo,
            @Nullable BookmarkAddDelegate.ShortcutAddResultListener addResultListener) {
        // A null view model drops the result without closing anything.
        if (viewModel == null) {
            return;
        }
        SafeIntent intent = new SafeIntent(data);
        // The invalid marker defaults to true, so a result intent lacking it is ignored, again
        // without closing the activity.
        boolean booleanExtra =
                intent.getBooleanExtra("BookmarkAddActivity.IntentInvalid", true);
        if (booleanExtra) {
            Logger.c(TAG, "onAddBookmarkResult: intent invalid");
            return;
        }
        final String title = intent.getStringExtra("BookmarkAddActivity.BookmarkTitle");
        final String url = intent.getStringExtra("BookmarkAddActivity.BookmarkURL");
        final String iconUrl = intent.getStringExtra("BookmarkAddActivity.BookmarkIconURL");
        final String parentId = intent.getStringExtra("BookmarkAddActivity.BookmarkParentID");
        // A flag of 0x0A, for instance, asks for a bookmark and a top navigation entry; bits other
        // than the four listed are not read.
        final int flag = intent.getIntExtra("BookmarkAddActivity.CheckboxFlag", TYPE_NONE);
        // checkbox bits: 0x2 bookmark, 0x4 desktop shortcut, 0x8 top navigation, 0x10 homepage shortcut
        boolean isBookmark = (flag & 2) != 0;
        boolean isAddShortCut = (flag & 4) != 0;
        boolean isAddNav = (flag & 8) != 0;
        boolean isAddNavSite = (flag & 0x10) != 0;

        final String bigIconUrl = intent.getStringExtra("BigFavicon");
        boolean bootedInternallyFlag = intent.getBooleanExtra("BootedInternally", false);
        String webAppIconUrl = intent.getStringExtra("WebappIconUrl");
        // parentId is required even when no bookmark is asked for, and title and URL must be
        // non-empty. Failing any check closes the activity unless it was started internally.
        if (parentId == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            Logger.c(TAG, "parentId or title or url is empty.");
            if (!bootedInternallyFlag) {
                viewModel.finishActivity();
            }
            return;
        }

        // The homepage site comes first and may open a dialog. The bookmark and top navigation
        // work is queued on the database executor, and the desktop shortcut waits on a favicon
        // lookup, so their completions are not ordered against each other here.
        if (isAddNavSite) {
            addShortcut(
                    viewModel, title, url, iconUrl, bigIconUrl, webAppIconUrl, addResultListener);
        }
        if (isBookmark) {
            addBookmarkInBackground(
                    context, viewModel, parentId, title, url, iconUrl, bigIconUrl, bootedInternallyFlag);
        }
        if (isAddNav) {
            // isBookmark doubles as the toast-delay flag, so top navigation toasts wait 1000 ms
            // whenever a bookmark add is queued too.
            addTopNavigationInBackground(
                    title, url, bigIconUrl, isBookmark, webAppIconUrl);
        }
        if (isAddShortCut) {
            addShortcutToScreen(title, url, bigIconUrl, webAppIconUrl, appInfo);
        }

        // When a bookmark was requested, closing is left to addBookmark, the overwrite dialog or
        // the limit path, so it is not done here.
        if (!bootedInternallyFlag && !isBookmark) {
            viewModel.finishActivity();
        }
    }

    /**
     * add bookmark
     *
     * @param context Context
     * @param viewModel UiChangeViewModel
     * @param parentIDStr String parent id
     * @param title accretion title
     * @param url accretion url
     * @param iconUrl iconUrl
     * @param bigIconUrl  bigIcon
     * @param bootedInternallyFlag boolean
     * @return BookmarkNewItem
     */

    @Nullable
    private static BookmarkNewItemRecord addBookmark(
            @Nullable Context context,
            UiChangeViewModel viewModel,
            String parentIDStr,
            String title,
            String url,
            String iconUrl,
            String bigIconUrl,
            boolean bootedInternallyFlag) {
        // Runs on the database executor through addBookmarkWithLimit. Duplicates are matched per
        // folder, so the same URL in a different folder is added again.
        BookmarkProvider bookmarkProvider = BookmarkProvider.getInstance();
        BookmarkNewItemRecord record = bookmarkProvider.findItemByParentLuidAndUrl(parentIDStr, url);
        if (record != null) {
            Logger.p(TAG, "Bookmark exists in current folder");
            // A duplicate returns the existing record and leaves the activity open; the overwrite
            // dialog, posted to the UI thread, decides and closes it.
            ThreadUtils.runOnUiThread(() -> {
                showOverrideDialogOnUi(viewModel, record, title, bootedInternallyFlag);
            });
            return record;
        }
        BookmarkNewItemRecord newItem;
        newItem =
                BookmarkProvider.getInstance()
                        .addBookmarkRecord(parentIDStr, title, url, iconUrl, bigIconUrl, null, null);
        if (newItem != null) {
            // With a context, the cloud sync guide may be shown in place of the success toast;
            // without one, the toast is shown.
            if (context == null
                    || !BookmarkAddCloudSyncGuideManager.getInstance()
                    .showBookmarkAddCloudSyncGuide(context)) {
                ToastUtils.toastShortMsg(
                        AppContextHolder.getAppContext(), R.string.bookmark_add_success);
            }
            CloudSyncUtils.scheduleBookmarkSync();
        } else {
            // A null insert is reported as error 101_007001 with the parent id, and no sync is
            // scheduled.
            EventReporter.getInstance()
                    .reportEvent(
                            9999,
                            new ErrorReport(url, "101_007001", "parentIdStr:" + parentIDStr));
            Logger.c(TAG, "onAddBookmarkResult addBookmark failed");
        }
        // After an insert attempt, successful or not, the activity closes unless it was started
        // internally, and event 177 is reported.
        if (!bootedInternallyFlag) {
            viewModel.finishActivity();
        }
        EventReporter.getInstance().reportEvent(177, null);
        return newItem;
    }

    /**
     * Reports an error
     *
     * @param reason reason
     * @param sum sum
     * @param type type
     */

    public static void reportBookmarkError(String reason, int sum, String type) {
        // The three values are joined into one detail string such as reason=x, sum=3, type=y, sent
        // under error code 101_007003 with no URL.
        EventReporter.getInstance()
                .reportEvent(
                        9999,
                        new ErrorReport(null, "101_007003",
                                "reason=" + reason + ", sum=" + sum + ", type=" + type));
    }

    /**
     * default icon
     *
     * @param title title
     * @param url url
     * @param bigIconUrl bigIconUrl
     * @param webAppIconUrl webAppIconUrl
     */

    private static void addShortcutWithDefaultIcon(
            String title, @NonNull String url, String bigIconUrl, String webAppIconUrl) {
        // The icon size is read from a dimension resource. The bitmap work runs in the async
        // continuation of the favicon lookup, and createShortcutIcon then posts the shortcut to
        // the UI thread.
        final Context context = AppContextHolder.getAppContext();
        final int defaultIconSize =
                ResourcesUtil.getDimensionSize(R.dimen.bookmark_desktop_shortcut_size);
        FaviconProvider.getInstance()
                .getFaviconUrlAsync(url, bigIconUrl, webAppIconUrl)
                .thenAcceptAsync(
                        result -> createShortcutIcon(defaultIconSize, context, title, url, result));
    }

}
