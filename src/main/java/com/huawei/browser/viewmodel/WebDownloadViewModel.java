/*
 * Abstract view model for a web download surface that also recommends apps. It gathers observable
 * state for the current download item, the recommended apps being shown, the chosen app and
 * several popup flags. It fixes constants for recommendation list sizes, dialog close modes,
 * backtrace popup buttons and download scene codes. It takes on the download, PPS download and
 * recommendation interfaces, but leaves every callback abstract. A subclass therefore receives
 * each download and install event and decides how it changes this state.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.download.DownloadWrapperListener;
import com.huawei.browser.download.PpsDownloadListener;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.browser.download.recommend.RecommendHostApi;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.hicloud.databinding.binder.ItemBinder;

import java.util.List;

import recommend.RecommendAppItem;

public abstract class WebDownloadViewModel extends AndroidViewModel
    implements DownloadWrapperListener, PpsDownloadListener, RecommendCallback, RecommendHostApi {
    /**
     * The list size is three times the show size: 9 versus 3.
     */
    public static final int RECOMMEND_APP_LIST_SIZE = 9;
    public static final int RECOMMEND_APP_SHOW_SIZE = 3;
    /**
     * Close mode codes 1 to 5 are the values handed to reportRecommendAppDialogCloseEvent, each
     * marking a different way the dialog was closed.
     */
    public static final int CLOSE_MODE_OUTSIDE = 1;
    public static final int CLOSE_MODE_ARROW_CLICK = 2;
    public static final int CLOSE_MODE_SLIDE = 3;
    public static final int CLOSE_MODE_BACK_PRESSED = 4;
    public static final int CLOSE_MODE_TASK_CLEAR = 5;
    private static final String TAG = "WebDownloadViewModel";
    /**
     * All observable fields are final, so observers never lose their instance; each starts without
     * a value until a subclass sets one.
     */
    public final MutableLiveData<DownloadItem> currentWebDownloadItem = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableChangeRecommendApp = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enablePersonalRecommend = new MutableLiveData<>();
    public final MutableLiveData<List<RecommendAppItem>> showingRecommendApps =
            new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFullClickZone = new MutableLiveData<>();
    public final MutableLiveData<RecommendAppItem> recommendApp = new MutableLiveData<>();
    // 是否显示安全告知弹窗
    public final MutableLiveData<Boolean> securePopShow = new MutableLiveData<>();

    public WebDownloadViewModel(Application application) {
        super(application);
    }

    @Nullable
    public abstract String getScene();

    public abstract void showPrivacyPage();

    public abstract void showPermissionPage();

    public abstract void dismissRequestInstallDialog(boolean isProhibitShowDialog);

    public abstract void resetCurrentWebDownloadItem();

    /**
     * actionClick has no nullable mark while actionClickCancel accepts null, so a cancel can be
     * reported without an item.
     */
    public abstract void actionClick(DownloadItem downloadItem);

    public abstract void actionClickCancel(@Nullable DownloadItem downloadItem);

    public abstract void updateDownloadApkInfo();

    public abstract void reportRecommendAppDialogCloseEvent(int closeMode);

    public abstract ItemBinder<RecommendAppItem> recommendAppViewBinder();

    /**
     * The page URL may be null.
     */
    public abstract void setHostId(@Nullable String webPageUrl);

    /**
     * 切换推荐应用
     */
    public abstract void onClickRecommendAppChange();

    /**
     * 从官网安装
     */
    public abstract void onClickChoosePopInstallFromOfficial();

    /**
     * 从网页安装
     */
    public abstract void onClickChoosePopInstallFromWebpage();

    /**
     * 上报回退选择弹窗隐藏
     */
    public abstract void reportBacktraceChoosePopupHide();

    /**
     * 展开半屏
     */
    public abstract void showHalfDetailPage();

    /**
     * 从回退选择弹窗中开始下载
     */
    public abstract void startDownloadFromBackTraceChoosePop();

    public abstract void openLastApkFileAfterRequestPermission();

    /**
     * Events from DownloadWrapperListener carry the whole DownloadItem, unlike the PPS callbacks
     * further down.
     */
    @Override
    public abstract void onCreated(DownloadItem downloadItem);

    @Override
    public abstract void onFailed(DownloadItem downloadItem);

    @Override
    public abstract void onInstallFailed(DownloadItem downloadItem);

    @Override
    public abstract void onInstallState(String packageName, ItemState state, boolean changed);

    @Override
    public abstract void onInstallSuccess(DownloadItem downloadItem);

    @Override
    public abstract void onInstalling(DownloadItem downloadItem);

    @Override
    public abstract void onPaused(DownloadItem downloadItem);

    /**
     * PPS callbacks name the app only by package name, so a subclass must match that name against
     * its own item to update the state.
     */
    @Override
    public abstract void onPpsDownloadCancelled(String packageName);

    @Override
    public abstract void onPpsDownloadCreated(AdAppInfo appInfo, String packageName);

    @Override
    public abstract void onPpsDownloadCreatedFailed(String packageName);

    @Override
    public abstract void onPpsDownloadFailed(String packageName);

    @Override
    public abstract void onPpsDownloadInstallSuccess(String packageName);

    @Override
    public abstract void onPpsDownloadInstalling(String packageName);

    @Override
    public abstract void onPpsDownloadPaused(String packageName);

    /**
     * Progress arrives as an int alongside the package name; its range is set by the caller.
     */
    @Override
    public abstract void onPpsDownloadProgress(String packageName, int progress);

    @Override
    public abstract void onPpsDownloadResume(String packageName);

    @Override
    public abstract void onPpsDownloadResumeFailed(String packageName);

    @Override
    public abstract void onPpsDownloadStarted(String packageName);

    @Override
    public abstract void onPpsDownloadSuccess(String packageName);

    @Override
    public abstract void onPpsDownloadWaiting(String packageName);

    @Override
    public abstract void onPpsDownloadWaitingForWifi(String packageName);

    @Override
    public abstract void onPpsDownloading(String packageName);

    @Override
    public abstract void onPpsInstallFailed(String packageName);

    @Override
    public abstract void onPpsInstallWaiting(String packageName);

    @Override
    public abstract void onProgress(DownloadItem downloadItem);

    /**
     * Removal reports only an id string, not the item itself.
     */
    @Override
    public abstract void onRemove(String id);

    @Override
    public abstract void onStarted(DownloadItem downloadItem);

    @Override
    public abstract void onSuccess(DownloadItem downloadItem);

    @Override
    public abstract void onWaitDownload(DownloadItem downloadItem);

    /**
     * Codes for which button of the backtrace choose popup was pressed; 0 means no button was
     * pressed.
     */
    public interface ClickBackTraceChoosePopButtonFrom {
        int NONE_CLICK = 0;
        int CLICK_INSTALL = 1;
        int CLICK_WEB_INSTALL = 2;
    }

    /**
     * Scene codes are the strings "0", "1" and "2", which fits getScene returning a String that
     * may also be null.
     */
    public interface Scene {
        String NORMAL_WEBSITE_DOWNLOAD = "0";
        String EXTERNAL_FORWARD_DOWNLOAD = "1";
        String CCT_DOWNLOAD = "2";
    }
}
