/*
 * Adds, deletes and lists shortcut navigation sites on the config server, and reports each outcome
 * through a Callback posted to the UI thread. Each public async method checks its input and then
 * calls a private do* method. That method submits one request to the network IO executor and
 * checks the response in a fixed order: HTTP status, non-null body, token error, account error,
 * then the server's string result code. Before an add, each site's icon is fetched, checked to be
 * square and large enough, and written as Base64 into the same site objects that are sent.
 * getErrMsg turns failure codes into localized messages.
 */
package com.huawei.browser.configserver.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.NetworkResourceFetcher;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.BitmapUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.util.SafeBase64;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * 导航面板快捷导航SiteManager
 *
 */
public class ShortcutNavSiteManager {
    private static final String TAG = "ShortcutNavSiteManager";

    /**
     * Limits for a prefetched icon: decoding is bounded at 1024 pixels per side, and the decoded
     * bitmap must be square with each side at least 128, otherwise no icon data is attached.
     */
    public static final int ICON_RESOLUTION_MAX = 1024;
    public static final int ICON_RESOLUTION_MIN = 128;

    /**
     * An add that fails with ERROR_CODE_IMAGE_SAVE_FAILED is resent while retriedCount is below
     * this value, so with 1 there is at most one resend, two requests in total.
     */
    public static final int MAX_RETRY_COUNT = 1;

    /**
     * Server result codes, compared after the response's string code is parsed; getErrMsg gives
     * the first three their own messages, while the image codes get the generic server-busy text.
     */
    public static final int ERROR_CODE_SHORTCUT_COUNT_EXCEED_LIMIT = 16003001;
    public static final int ERROR_CODE_NEW_SHORTCUT_EXISTS = 16003002;
    public static final int ERROR_CODE_DEL_SHORTCUT_NOT_EXISTS = 16003003;
    public static final int ERROR_CODE_IMAGE_FORMAT_ILLEGAL = 16003009;
    public static final int ERROR_CODE_IMAGE_FILE_SIZE_EXCEED = 16003010;
    public static final int ERROR_CODE_IMAGE_SAVE_FAILED = 16003011;

    /**
     * Matched against the suffix that starts at the last dot of the URL's last path segment,
     * lowercased, dot included.
     */
    private final List<String> supportImageTypes =
            Arrays.asList(".ico", ".png", ".jpg", ".jpeg", ".webp", ".bmp", ".gif");

    public interface RetryOperation {
        /**
         * 重试操作
         */
        void retry();
    }

    /**
     * 回调函数，用于处理方法执行成功或失败时的回调。
     *
     * @param <T> 方法执行成功时返回的数据对象
     */
    public interface Callback<T> {
        /**
         * 当方法执行成功时调用此方法。
         *
         * @param data 方法执行成功时返回的数据对象
         */
        void onSuccess(@Nullable T data);

        /**
         * 当方法执行失败时调用此方法。
         *
         * @param code    方法执行失败的错误代码
         * @param message 方法执行失败的错误信息
         */
        void onFailure(int code, String message);
    }

    /**
     * Runs the add request on the network IO executor; the calling thread only submits it. When
     * isNeedPreFetchIcon is true, icons are fetched first, which changes the sites in addingSites
     * in place. retriedCount is the number of resends already made; the public entry passes 0 and
     * true.
     */
    @WorkerThread
    private void doAddNavSites(final Context context, final String type,
                               final List<ShortcutSite> addingSites,
                               final Callback<List<ShortcutSite>> callback, final int retriedCount,
                               final boolean isNeedPreFetchIcon) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            Logger.infoLog(TAG, "doAddNavSites");

            if (isNeedPreFetchIcon) {
                prefetchIconRawDataSync(addingSites);
            }

            BasicConfigServer.ConfigResult<AddNavSitesResponse> result =
                    ConfigServerClient.getInstance().addNavSites(context, type, addingSites, null);

            int httpCode = result.getCode();

            // On a transport failure the HTTP status itself becomes the error code; for example,
            // 500 reaches onFailure as 500 with the server-busy text from getErrMsg's default
            // branch.
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Logger.infoLog(TAG, "Result failed, http code=" + httpCode);
                doCallbackOnFailure(httpCode, "", callback);
                return;
            }

            AddNavSitesResponse addNavSitesResponse = result.getBody();

            // A 200 response with no parsed body fails with code 200, which getErrMsg also maps to
            // the generic message.
            if (addNavSitesResponse == null) {
                Logger.infoLog(TAG, "addNavSitesResponse is null");
                doCallbackOnFailure(httpCode, "", callback);
                return;
            }

            // Token refresh errors are checked before the result code: they show a login-failed
            // toast and report the token code as an int, or -1 if it is not numeric.
            String tokenCode = addNavSitesResponse.getTokenCode();
            if (AccountUtil.isTokenRefreshErrorCode(tokenCode)) {
                ToastUtils.toastShortMsg(context, ResourcesUtil.getString(R.string.account_huawei_id_login_failed));
                doCallbackOnFailure(getIntCode(tokenCode), "", callback);
                return;
            }

            String code = addNavSitesResponse.getCode();
            // Parsed before the account check so that the same int is reported; a null or
            // non-numeric code becomes -1 and so counts as a failure below.
            int shortcutResultCode = getIntCode(code);
            if (AccountUtil.isAccountRefreshErrorCode(code)) {
                ToastUtils.toastShortMsg(context, ResourcesUtil.getString(R.string.account_huawei_id_login_failed));
                doCallbackOnFailure(shortcutResultCode, "", callback);
                return;
            }

            if (shortcutResultCode != 0) {
                Logger.infoLog(TAG, "Result failed, code=" + shortcutResultCode);
                // Only an image save failure is retried, and the resend skips prefetching because
                // the sites already carry the icon data filled on the first attempt. Trace: the
                // first call with retriedCount 0 gets 16003011 and resends with 1; if that also
                // returns 16003011, 1 < 1 is false and the failure is reported.
                if (shortcutResultCode == ERROR_CODE_IMAGE_SAVE_FAILED && retriedCount < MAX_RETRY_COUNT) {
                    Logger.infoLog(TAG, "Save image failed");
                    doAddNavSites(context, type, addingSites, callback, retriedCount + 1, false);
                } else {
                    doCallbackOnFailure(shortcutResultCode, "", callback);
                }
                return;
            }

            // A zero result code with no returned sites is still a failure; it is reported with
            // code 0, which getErrMsg maps to the generic message.
            if (ListUtil.isEmpty(addNavSitesResponse.getData())) {
                Logger.infoLog(TAG, "addNavSitesResponse's data is null");
                doCallbackOnFailure(shortcutResultCode, "", callback);
                return;
            }

            Logger.infoLog(TAG, "Successfully to add nav sites data");
            doCallbackOnSuccess(addNavSitesResponse.getData(), callback);
        });
    }

    /**
     * Posts onFailure to the UI thread; a null callback is allowed, and then the outcome is only
     * logged. An empty errMsg, which every call here passes, is replaced with the localized text
     * from getErrMsg.
     */
    private void doCallbackOnFailure(final int errCode, final String errMsg,
                                     final Callback<List<ShortcutSite>> callback) {
        if (callback == null) {
            Logger.infoLog(TAG, "doCallbackOnFailure callback is null");
            return;
        }
        ThreadUtils.postOnUiThread(() -> callback.onFailure(errCode,
                TextUtils.isEmpty(errMsg) ? getErrMsg(errCode) : errMsg));
    }

    /**
     * Posts onSuccess to the UI thread with the list as given; it is not checked for null or
     * emptiness here.
     */
    private void doCallbackOnSuccess(@Nullable final List<ShortcutSite> sites,
                                     final Callback<List<ShortcutSite>> callback) {
        if (callback == null) {
            Logger.infoLog(TAG, "doCallbackOnSuccess callback is null");
            return;
        }
        ThreadUtils.postOnUiThread(() -> callback.onSuccess(sites));
    }

    /**
     * Uses the same order of checks as doAddNavSites, but with no icon prefetch and no resend.
     */
    @WorkerThread
    private void doDelNavSites(final Context context, final String type,
                               final List<ShortcutSite> deletingSites,
                               final Callback<List<ShortcutSite>> callback, final int retriedCount) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            Logger.infoLog(TAG, "doDelNavSites");

            BasicConfigServer.ConfigResult<DelNavSitesResponse> result =
                    ConfigServerClient.getInstance().delNavSites(context, type, deletingSites, null);

            int httpCode = result.getCode();

            if (httpCode != HttpURLConnection.HTTP_OK) {
                Logger.infoLog(TAG, "Result failed, http code=" + httpCode);
                doCallbackOnFailure(httpCode, "", callback);
                return;
            }

            DelNavSitesResponse delNavSitesResponse = result.getBody();
            if (delNavSitesResponse == null) {
                Logger.infoLog(TAG, "delNavSitesResponse is null");
                doCallbackOnFailure(httpCode, "", callback);
                return;
            }

            String tokenCode = delNavSitesResponse.getTokenCode();
            if (AccountUtil.isTokenRefreshErrorCode(tokenCode)) {
                ToastUtils.toastShortMsg(context, ResourcesUtil.getString(R.string.account_huawei_id_login_failed));
                doCallbackOnFailure(getIntCode(tokenCode), "", callback);
                return;
            }

            String code = delNavSitesResponse.getCode();
            int shortcutResultCode = getIntCode(code);
            if (AccountUtil.isAccountRefreshErrorCode(code)) {
                ToastUtils.toastShortMsg(context, ResourcesUtil.getString(R.string.account_huawei_id_login_failed));
                doCallbackOnFailure(shortcutResultCode, "", callback);
                return;
            }

            // ERROR_CODE_DEL_SHORTCUT_NOT_EXISTS falls through to success, so deleting a site that
            // is already gone is not reported as a failure.
            if (shortcutResultCode != 0
                    && shortcutResultCode != ERROR_CODE_DEL_SHORTCUT_NOT_EXISTS) {
                Logger.infoLog(TAG, "Result failed, code not success, code=" + shortcutResultCode);
                doCallbackOnFailure(shortcutResultCode, "", callback);
                return;
            }

            Logger.infoLog(TAG, "Successfully to del nav sites data");
            // In the not-exists case the server's data is replaced with the requested sites, so
            // the caller gets back the list it asked to delete.
            if (shortcutResultCode == ERROR_CODE_DEL_SHORTCUT_NOT_EXISTS) {
                delNavSitesResponse.setData(deletingSites);
            }
            doCallbackOnSuccess(delNavSitesResponse.getData(), callback);
        });
    }

    /**
     * Queries the sites of the given type. Unlike add and delete, it has no token or account
     * check, treats any non-zero result code as failure, and passes the server's list to onSuccess
     * without an emptiness check.
     */
    @WorkerThread
    private void doGetNavSites(Context context, String type, Callback<List<ShortcutSite>> callback) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            Logger.infoLog(TAG, "doGetNavSites");

            BasicConfigServer.ConfigResult<GetNavSitesResponse> result =
                    ConfigServerClient.getInstance().queryNavSites(context, type, null);

            int httpCode = result.getCode();

            if (result.getCode() != HttpURLConnection.HTTP_OK) {
                Logger.infoLog(TAG, "Result failed, http code=" + httpCode);
                doCallbackOnFailure(result.getCode(), "", callback);
                return;
            }

            GetNavSitesResponse getNavSitesResponse = result.getBody();
            if (getNavSitesResponse == null) {
                Logger.infoLog(TAG, "getNavSitesResponse is null");
                doCallbackOnFailure(httpCode, "", callback);
                return;
            }

            int shortcutResultCode = getIntCode(getNavSitesResponse.getCode());
            if (shortcutResultCode != 0) {
                Logger.infoLog(TAG, "Result failed, code=" + shortcutResultCode);
                doCallbackOnFailure(shortcutResultCode, "", callback);
                return;
            }

            Logger.infoLog(TAG, "Successfully to get nav sites data");
            doCallbackOnSuccess(getNavSitesResponse.getData(), callback);
        });
    }

    /**
     * Stores the raw icon bytes as a Base64 string in iconData. When no usable bytes came back, it
     * sets the icon URL to null and leaves iconData as it was.
     */
    private void fillIconData(@NonNull ShortcutSite site, @Nullable byte[] iconRawData) {
        if (iconRawData == null || iconRawData.length == 0) {
            Logger.infoLog(TAG, "Fetch icon data is empty!");
            site.setBookmarkIconUrl(null);
        } else {
            site.setIconData(SafeBase64.encodeToString(iconRawData, 2));
        }
    }

    /**
     * Reads its strings through the application context. HTTP statuses, -1, 0 and the three image
     * codes all fall through to the server-busy string.
     */
    private String getErrMsg(int errCode) {
        Context context = AppContextHolder.getAppContext();
        switch (errCode) {
            case ERROR_CODE_SHORTCUT_COUNT_EXCEED_LIMIT:
                return context.getResources().getString(R.string.shortcut_fulled);
            case ERROR_CODE_NEW_SHORTCUT_EXISTS:
                return context.getResources().getString(R.string.shortcut_exist);
            case ERROR_CODE_DEL_SHORTCUT_NOT_EXISTS:
                return context.getResources().getString(R.string.shortcut_removed);
            case ERROR_CODE_IMAGE_FORMAT_ILLEGAL:
            case ERROR_CODE_IMAGE_FILE_SIZE_EXCEED:
            case ERROR_CODE_IMAGE_SAVE_FAILED:
            default:
                return context.getResources().getString(R.string.shortcut_error_server_busy);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both give -1; for example, "16003002" gives 16003002 and "abc" gives -1.
     */
    private int getIntCode(@Nullable String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Fetches each icon synchronously on the calling thread, which is the network executor when
     * called from doAddNavSites. Null entries are skipped, and a site whose icon URL fails
     * isSupportImageType gets an empty URL and no fetch.
     */
    private void prefetchIconRawDataSync(@NonNull final List<ShortcutSite> sites) {
        Logger.infoLog(TAG, String.format(Locale.ENGLISH, "prefetchIconRawDataSync %s sites", sites.size()));

        for (ShortcutSite site : sites) {
            if (site == null) {
                Logger.infoLog(TAG, "site is null");
                continue;
            }

            // 图片格式不支持时直接置为"",不在客户端进行拉取
            if (!isSupportImageType(site.getBookmarkIconUrl())) {
                Logger.infoLog(TAG, site.getName() + "'s format is not supported");
                site.setBookmarkIconUrl("");
                continue;
            }
            // The fetched bytes are kept only if they are non-empty and decode, within the 1024
            // bound, into a square bitmap of at least 128 per side; otherwise null goes to
            // fillIconData. Example: a 256x256 image is encoded, while a 200x100 or 64x64 image
            // clears the icon URL to null.
            fillIconData(site, Optional.of(NetworkResourceFetcher.fetchBytes(site.getBookmarkIconUrl()))
                    .filter(bytes -> bytes.length > 0)
                    .filter(bytes -> {
                        final Bitmap bitmap = BitmapUtils.decodeByteArray(bytes,
                                ICON_RESOLUTION_MAX, ICON_RESOLUTION_MAX);
                        if (bitmap == null) {
                            Logger.infoLog(TAG, "bitmap is null");
                            return false;
                        }
                        final int bitmapWidth = bitmap.getWidth();
                        final int bitmapHeight = bitmap.getHeight();
                        // The bitmap is needed only for its size, so it is recycled as soon as its
                        // width and height are read.
                        bitmap.recycle();

                        return (bitmapWidth >= ICON_RESOLUTION_MIN && bitmapHeight >= ICON_RESOLUTION_MIN
                                && bitmapWidth == bitmapHeight);
                    }).orElse(null));
        }
    }

    /**
     * 增加快捷导航站点信息
     *
     * @param context  Application Context
     * @param from     调用方,展示页面使用
     * @param site     添加快捷导航站点信息
     * @param callback 添加操作回调处理
     */
    public void addNavSiteAsync(@NonNull Context context, String from, ShortcutSite site,
                                Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "addNavSite");

        // Wraps the single site in a one-element list and takes the batch path.
        List<ShortcutSite> sites = new ArrayList<>();
        sites.add(site);
        addNavSitesAsync(context, from, sites, callback);
    }

    /**
     * 增加快捷导航站点信息
     *
     * @param context  Application Context
     * @param from     调用方,展示页面使用
     * @param sites    添加快捷导航站点信息
     * @param callback 添加操作回调处理
     */
    public void addNavSitesAsync(@NonNull Context context, String from,
                                 List<ShortcutSite> sites, Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "addNavSites");

        // When ListUtil.isEmpty reports the list empty, the method returns without calling the
        // callback, so the caller receives no outcome.
        if (ListUtil.isEmpty(sites)) {
            Logger.infoLog(TAG, "site is null or empty");
            return;
        }

        // When BookmarkUtils.checkNetworkReady returns false, the add is dropped, also without a
        // callback; the delete path makes no such check.
        if (!BookmarkUtils.checkNetworkReady()) {
            return;
        }

        // Starts with no resends made and with icon prefetch turned on.
        doAddNavSites(context, from, sites, callback, 0, true);
    }

    /**
     * 删除快捷导航
     *
     * @param context  Application Context
     * @param from     调用方,展示页面使用
     * @param site     删除快捷导航站点信息
     * @param callback 删除操作回调处理
     */
    public void deleteNavSiteAsync(@NonNull Context context, String from, @NonNull ShortcutSite site,
                                   Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "deleteNavSite");


        List<ShortcutSite> sites = new ArrayList<>();
        sites.add(site);
        deleteNavSitesAsync(context, from, sites, callback);
    }

    /**
     * 删除快捷导航
     *
     * @param context  Application Context
     * @param from     调用方,展示页面使用
     * @param sites    删除快捷导航站点信息
     * @param callback 删除操作回调处理
     */
    public void deleteNavSitesAsync(@NonNull Context context, String from, List<ShortcutSite> sites,
                                    Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "deleteNavSites");

        // As on the add path, an empty list returns without calling the callback.
        if (ListUtil.isEmpty(sites)) {
            Logger.infoLog(TAG, "site is null or empty");
            return;
        }

        doDelNavSites(context, from, sites, callback, 0);
    }

    /**
     * 获取快捷导航
     *
     * @param context  Application Context
     * @param from     调用方,展示页面使用
     * @param callback 获取操作回调处理
     */
    public void getAllNavSitesAsync(@NonNull Context context, String from, Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "getAllNavSites");

        // A null callback is rejected here, whereas add and delete accept one and only log when
        // the outcome arrives.
        if (callback == null) {
            Logger.infoLog(TAG, "callback is null");
            return;
        }

        doGetNavSites(context, from, callback);
    }

    /**
     * 根据URL判断是否为支持的图片类型
     *
     * @param url icon URL
     * @return 布尔值，是否为支持的图片类型
     */
    public boolean isSupportImageType(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url is null or empty");
            return false;
        }

        // Decides from the URL text alone, without fetching anything; the text is trimmed before
        // parsing.
        Uri uri = Uri.parse(url.trim());
        String lastPathSegment = UriUtils.getLastPathSegment(uri);
        if (TextUtils.isEmpty(lastPathSegment)) {
            Logger.infoLog(TAG, "iconFile is null or empty");
            return false;
        }

        // Uses the last dot, so only the final suffix counts. Example: icon.PNG gives .png and
        // passes, favicon has no dot and fails, and a.tar.gz gives .gz and fails.
        int dotPos = lastPathSegment.lastIndexOf(".");
        if (dotPos < 0) {
            Logger.infoLog(TAG, "dotPos is " + dotPos);
            return false;
        }

        String extension = lastPathSegment.substring(dotPos);
        if (!supportImageTypes.contains(extension.toLowerCase(Locale.ENGLISH))) {
            Logger.infoLog(TAG, "Not support file extension: " + extension);
            return false;
        }
        return true;
    }
}
