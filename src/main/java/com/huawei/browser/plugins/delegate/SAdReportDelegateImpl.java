/*
 * Implements the ad-report delegate by forwarding pause, resume and cancel calls to
 * AgdDownloadController, and listener registration to SAdReportHelper. startDownload generates a
 * request id and goes through startAgdDownloadTask, which looks up the DownloadItem for that id.
 * It resumes the item when its file still exists and it is unfinished. Otherwise it builds and
 * submits a new AgdDownloadRequest from the appInfo JSON. syncDownloadEnable allows downloads only
 * when the current tab's host counts as a browser self domain in the common JS SDK config.
 */
package com.huawei.browser.plugins.delegate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.browser.agd.utils.GpAgdUtils;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.SAdReportHelper;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.hwbrplugin.agd.SAdReportDelegate;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * report delegate
 */
public class SAdReportDelegateImpl implements SAdReportDelegate {
    private static final String logTag = "SAdReportDelegateImpl";

    /**
     * Used only by syncDownloadEnable, which returns false while this is null.
     */
    @Nullable
    private final MainViewModel mainViewModel;

    public SAdReportDelegateImpl(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    @Override
    public void cancelDownloadTask(String packageName) {
        AgdDownloadController.getInstance().cancel(packageName);
    }

    @Override
    public void pauseDownload(String packageName) {
        AgdDownloadController.getInstance().pause(packageName);
    }

    @Override
    public void registerDownloadManagerCallback(@Nullable IDownloadCallback downloadCallBack) {
        SAdReportHelper.registerDownloadListener(downloadCallBack);
    }

    @Override
    public void resumeDownload(String packageName) {
        AgdDownloadController.getInstance().resume(packageName);
    }

    @Override
    public void unRegisterDownloadManagerCallback(@Nullable IDownloadCallback downloadCallBack) {
        SAdReportHelper.unregisterDownloadListener(downloadCallBack);
    }

    public void startAgdDownloadTask(String reqId, @Nullable String adParam,
            @Nullable String appInfo, @Nullable String pkg, @Nullable String ref,
            @Nullable String installType, @Nullable String contentId) {
        // The request is handled inside the lookup callback, using the item found for reqId or
        // null.
        queryDownloadItem(reqId, downloadItem -> handleDownloadRequest(appInfo, contentId,
                pkg, adParam, ref, reqId, installType, downloadItem));
    }

    private void queryDownloadItem(String downloadRequestId, @NonNull Action1<DownloadItem> callback) {
        // An empty or null id calls back with null straight away, and that leads to a new download
        // being built from appInfo.
        if (TextUtils.isEmpty(downloadRequestId)) {
            Logger.e(logTag, "getDownloadItem downloadRequestId can not be null");
            callback.call(null);
            return;
        }
        DownloadController.getInstance().getItemByRequestId(downloadRequestId, callback);
    }

    private static void handleDownloadRequest(String appInfo, String contentId, String pkg,
            String adParam, String ref, String reqId, String installType, DownloadItem downloadItem) {
        // An existing item is reused only while its file still exists. With no item, or with its
        // file gone, a fresh request is built in the else branch.
        if (downloadItem != null && FileUtils.fileExists(downloadItem.getContentUri())) {
            ItemState itemState = downloadItem.getState();
            // A COMPLETE or INSTALL_SUC item is left alone. Any other state is resumed by package
            // name, unless that name is empty.
            if (itemState != ItemState.COMPLETE && itemState != ItemState.INSTALL_SUC) {
                if (TextUtils.isEmpty(downloadItem.getPackageName())) {
                    return;
                }
                Logger.i(logTag, "resume");
                AgdDownloadController.getInstance().resume(downloadItem.getPackageName());
            }
        } else {
            // Without appInfo nothing is started. Malformed JSON is caught below and only logged.
            if (appInfo == null) {
                Logger.e(logTag, "appInfoStr is null");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(appInfo);

                String appName = jsonObject.optString("appName");
                String uuid = jsonObject.optString("uuid");
                String icon = jsonObject.optString("icon");
                String scene = jsonObject.optString("scene");
                // optString gives an empty string for a missing key, so a missing size falls to
                // the 0 fallback passed to parseLong. A size of "2048" becomes 2048.
                long size = StringUtils.parseLong(jsonObject.optString("size"), 0L);
                Map<String, String> map = new HashMap<>();
                map.put("scene", scene);
                // An empty uuid is replaced by a newly generated one. Scene, uuid and contentId
                // are then serialised to JSON and stored as ext1.
                map.put("uuid", StringUtils.isEmpty(uuid) ? StringUtils.generateUUID() : uuid);
                map.put("contentId", contentId);

                // The start time is the current wall-clock time in milliseconds, and the request
                // id is the one used for the lookup.
                AgdDownloadRequest request = new AgdDownloadRequest.Builder(8).setPackageName(pkg)
                        .setAgdDownloadParams(adParam).setReferrer(ref).setAppName(appName)
                        .setExt1(GsonUtils.instance().toJson(map))
                        .setRequestId(reqId).setTotalLength(size).setIconUrl(icon).setAllowNetworkType(2)
                        .setStartTime(System.currentTimeMillis()).setInstallType(installType).build();
                AgdDownloadController.getInstance().addTask(AppContextHolder.getAppContext(), request);
            } catch (Exception e) {
                Logger.e(logTag, "appInfo parse is exception. ");
            }
        }
    }

    @Override
    public void startDownload(String adParam, String pkg, String ref, String installType,
            String appInfo, String contentId) {
        // Each call gets a newly generated request id, which then goes through the same
        // lookup-then-start path.
        startAgdDownloadTask(GpAgdUtils.generateId(), adParam, appInfo, pkg, ref, installType,
                contentId);
    }

    @Override
    public boolean syncDownloadEnable() {
        // Without a view model there is no tab to check, so downloads are reported as not enabled.
        if (mainViewModel == null) {
            Logger.e(logTag, "syncDownloadEnable: viewModel is null");
            return false;
        }
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.e(logTag, "syncDownloadEnable: tab is null");
            return false;
        }
        // Only the host of the current tab URL is checked against the config, so any path on an
        // allowed host passes.
        return ClientDiversionUiConfigCache.getInstance().getCommonJsSdkCfg().isBrowserSelfDomain(
                UriUtil.getHostByURI(tab.getUrl()));
    }
}
