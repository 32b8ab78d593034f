/*
 * Drives the download or open button of a video ad card on the detail page. Data is bound in one
 * of two ways: from an AdDownloadInfo, which builds a new InfoFlowRecord that copies the reporting
 * fields, or from an existing InfoFlowRecord. Both ways resolve a task id, register this
 * controller as a DownloadAdAppHelper observer for it, pass a configured
 * BaseAdAppDownloadDelegate.Builder to the superclass bindData and attach a click listener that
 * ignores repeated clicks. The updateDownloadProgress override maps each state to a button state,
 * and package changes reported by DownloadManagerWrapper rebind the progress. removeAllControl
 * detaches the observer and the package listener.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.ad.BaseAdAppDownloadDelegate;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.feedlist.utils.DownloadUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.newsfeedv2.NewsFeedAdV2Provider;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.AdDownloadProgress;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.Optional;

/**
 * 下载按钮视图的入口类
 */
public class AdDetailPageVideoCardViewController extends BaseAdAppDownloadDelegate {
    /**
     * Minimum gap in milliseconds between accepted clicks on the download button, handed to
     * OnNoRepeatClickListener.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static final String TAG = "AdDetailPageVideoCardViewController";

    protected Context mContext;

    @Nullable
    private AppInfo mAppInfo;

    @Nullable
    private AdDownloadProgress mDownloadTv;

    @Nullable
    private IVideoCardView mDownloadView;

    @Nullable
    private DownloadManagerWrapper.PackageChangeListener mPackageChangeListener;

    @Nullable
    private InfoFlowRecord mInfoFlowRecord;

    @Nullable
    private AppDlInfo mAppDlInfo;

    /**
     * Set only by setAdType; the value 3 widens install detection and changes how state 6 is
     * handled when no AppInfo is bound.
     */
    private int mAdType;

    /**
     * AdDetailPageVideoCardViewController
     *
     * @param context context
     * @param adVideoCardView video view
     */
    public AdDetailPageVideoCardViewController(Context context, @Nullable IVideoCardView adVideoCardView) {
        mContext = context;
        // initView leaves mDownloadView and mDownloadTv null when the context has no activity or
        // the view is null; later button updates and click setup then return early.
        initView(adVideoCardView);
    }

    /**
     * bind data
     *
     * @param nativeAdDetailInfo native ad detail info
     * @param infoFlowRecord infoFlowRecord
     */
    public void bindData(@NonNull AdDownloadInfo nativeAdDetailInfo, InfoFlowRecord infoFlowRecord) {
        bindData(nativeAdDetailInfo, infoFlowRecord, null);
    }

    /**
     * bindData
     *
     * @param adDownloadInfo adDownloadInfo
     * @param infoFlowRecord infoFlowRecord
     * @param taskIdFromJs taskIdFromJs
     */
    public void bindData(@NonNull AdDownloadInfo adDownloadInfo, InfoFlowRecord infoFlowRecord,
        @Nullable final String taskIdFromJs) {
        mAppInfo = adDownloadInfo.getAppInfo();
        // Without AppInfo nothing further happens: no observer, no record and no click listener.
        // mAppInfo is still overwritten with null.
        if (mAppInfo == null) {
            Logger.e(TAG, "mAppInfo is null");
            return;
        }
        mAppDlInfo = adDownloadInfo.getAppDlInfo();

        String taskId;
        // A task id coming from JS wins. Otherwise one is derived from the AppInfo SHA-256 through
        // generateRequestId, and an empty result stops binding before any observer is added.
        if (TextUtils.isEmpty(taskIdFromJs)) {
            taskId = NewsFeedAdV2Util.generateRequestId(mAppInfo.getSha256());
            if (TextUtils.isEmpty(taskId)) {
                Logger.e(TAG, "taskId is null");
                return;
            }
        } else {
            taskId = taskIdFromJs;
            Logger.i(TAG, "ad video card bind taskId from js.");
        }

        initObserver(taskId);

        // A fresh record is built from the download info plus the style, interaction type,
        // call-to-action and privacy URL read from the passed record, which may be null.
        mInfoFlowRecord = new InfoFlowRecord(adDownloadInfo.getAppDlInfo(),
            BaseNewsAdUtils.getStyleCode(infoFlowRecord), BaseNewsAdUtils.getInteractiontype(infoFlowRecord),
            NewsAdUtils.getCta(infoFlowRecord), NewsAdUtils.getPrivacyUrl(infoFlowRecord));
        // copy the reporting fields of the original record
        if (infoFlowRecord != null) {
            mInfoFlowRecord.setExtFeedDetail(infoFlowRecord.getExtFeedDetail());
            mInfoFlowRecord.setCpId(infoFlowRecord.getCpId());
            mInfoFlowRecord.setUuid(infoFlowRecord.getUuid());
            mInfoFlowRecord.setChannelId(infoFlowRecord.getChannelId());
            mInfoFlowRecord.setPageNumber(infoFlowRecord.getPageNumber());
            mInfoFlowRecord.setIndependentSum(infoFlowRecord.getIndependentSum());
            mInfoFlowRecord.setReplaceTimes(infoFlowRecord.getReplaceTimes());
            mInfoFlowRecord.setTrafficTraceInfo(infoFlowRecord.getTrafficTraceInfo());
            mInfoFlowRecord.setCpTrafficTraceInfo(infoFlowRecord.getCpTrafficTraceInfo());
        }
        String referrer = DownloadUtils
            .getAgdReferer(NewsAdUtils.getAdMaterial(mInfoFlowRecord), "100003");
        BaseAdAppDownloadDelegate.Builder builder = new BaseAdAppDownloadDelegate.Builder().setAppInfo(mAppInfo)
            .setContext(mContext)
            .setInfoFlowRecord(mInfoFlowRecord)
            .setTaskId(taskId)
            .setReferer(referrer)
            .setState(-1)
            .setBiFrom("1")
            .setDisplayForm("2")
            .setFrom("2")
            .setVideoAd(true)
            .check();
        // The superclass bindData receives the checked builder, and the click listener is attached
        // only after that.
        bindData(builder);
        initClickListener();
    }

    /**
     * bindData
     *
     * @param infoFlowRecord infoFlowRecord
     */
    public void bindData(@NonNull InfoFlowRecord infoFlowRecord) {
        mInfoFlowRecord = infoFlowRecord;
        // Unlike the AdDownloadInfo path, AppInfo is read from the record itself and the task id
        // is looked up in DownloadAdAppHelper rather than generated.
        mAppInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        if (mAppInfo == null) {
            Logger.e(TAG, "mAppInfo is null");
            return;
        }
        String taskId = DownloadAdAppHelper.getInstance().getTaskId(mInfoFlowRecord);
        if (TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId is null");
            return;
        }

        initObserver(taskId);

        String referrer = DownloadUtils
            .getAgdReferer(NewsAdUtils.getAdMaterial(infoFlowRecord), "100003");
        BaseAdAppDownloadDelegate.Builder builder = new BaseAdAppDownloadDelegate.Builder().setAppInfo(mAppInfo)
            .setContext(mContext)
            .setInfoFlowRecord(mInfoFlowRecord)
            .setReferer(referrer)
            .setTaskId(taskId)
            .setState(-1)
            .setBiFrom("1")
            .setDisplayForm("2")
            .setFrom("2")
            .setVideoAd(true)
            .check();
        bindData(builder);
        initClickListener();
    }

    private void initClickListener() {
        // With no card view there is nothing to attach to, so button clicks are not handled.
        if (mDownloadView == null) {
            return;
        }
        mDownloadView.setDownButtonClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View view) {
                // Each accepted click goes to the superclass initClickOperation with "11" and no
                // extra argument.
                initClickOperation("11", null);
            }
        }, null);
    }

    private void initObserver(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            // removeObserver runs before addObserver, so a rebind first detaches this controller
            // before attaching it under the new task id.
            DownloadAdAppHelper.getInstance().removeObserver(this);
            DownloadAdAppHelper.getInstance().addObserver(taskId, this);
        }
    }

    private void initView(@Nullable IVideoCardView adVideoCardView) {
        if (ActivityUtils.getActivity(mContext) == null || adVideoCardView == null) {
            Logger.e(TAG, "activity or adVideoCardView is null");
            return;
        }
        mDownloadView = adVideoCardView;
        mDownloadTv = mDownloadView.getAdDownloadProgressButton();
        setPackageChangeListener();
    }

    @Override
    public boolean enableStartApp(@Nullable Context context, @Nullable String packageName,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable String referer) {
        // The open-app report is sent before the superclass decides whether the app may start, so
        // it is sent whether or not the start is allowed.
        NewsAdUtils.reportPpsOpenApp(infoFlowRecord, "1", null, true,
            3, packageName, false, "5",
            "");
        return super.enableStartApp(context, packageName, infoFlowRecord, referer);
    }

    @Override
    protected void cacheAdInfo() {
        // Caching happens only for a non-empty newsfeed v2 task id with AppInfo bound; it stores
        // the package name and the AppDlInfo as JSON under that task id.
        String taskId = getTaskId();
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "taskId is empty");
            return;
        }
        if (!NewsFeedAdV2Util.isNewsFeedV2Ad(taskId)) {
            Logger.e(TAG, "is not newsfeed v2");
            return;
        }
        if (mAppInfo == null) {
            Logger.e(TAG, "mAppInfo is  null");
            return;
        }
        NewsFeedAdV2Provider.getInstance()
            .addNewsFeedV2AdInfo(taskId, mAppInfo.getPackageName(), GsonUtils.instance().toJson(mAppDlInfo));
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * remove all observer and listener
     */
    public void removeAllControl() {
        Logger.i(TAG, "remove all observers and listeners");
        destroyObserver();
        // The package listener is removed even if bindData never succeeded, because initView
        // registers it while building the view.
        DownloadManagerWrapper.getInstance().removePackageChangeListener(mPackageChangeListener);
    }

    private void destroyObserver() {
        // Observer removal is skipped when no record has been bound or the superclass reports an
        // empty task id.
        if (mInfoFlowRecord == null) {
            return;
        }
        if (!TextUtils.isEmpty(getTaskId())) {
            DownloadAdAppHelper.getInstance().removeObserver(this);
        }
    }

    public void setAdType(int adType) {
        mAdType = adType;
    }

    private void setPackageChangeListener() {
        Logger.i(TAG, "setPackageChangeListener");
        mPackageChangeListener = new DownloadManagerWrapper.PackageChangeListener() {
            @Override
            public @Nullable String getPackageName() {
                // Read at call time, so it follows the AppInfo from the latest bindData.
                return mAppInfo == null ? null : mAppInfo.getPackageName();
            }

            @Override
            public void onPackageChange(@NonNull String packageName, @NonNull String action) {
                Logger.i(TAG, "onPackageChange");
                if (mAppInfo == null) {
                    return;
                }
                // Any reported change refreshes the button through the superclass
                // bindAppDownloadProgress; changes are ignored until AppInfo is bound.
                bindAppDownloadProgress();
            }
        };
        DownloadManagerWrapper.getInstance().addPackageChangeListener(mPackageChangeListener);
    }

    private boolean isAppInstalled(@Nullable AppInfo appInfo) {
        // Without AppInfo the package name comes from the record's intent, and for ad type 3 an
        // app that can handle the record's intent also counts as installed.
        if (appInfo == null) {
            boolean isAppInstall = PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                BaseNewsAdUtils.getPackageNameFromIntent(mInfoFlowRecord));
            if (mAdType == 3) {
                isAppInstall =
                    isAppInstall || NewsAdUtils.isAppAvailableByIntent(mInfoFlowRecord);
            }
            return isAppInstall;
        }
        return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
            BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
    }

    @Override
    protected void updateDownloadProgress(int state, int progress) {
        // The superclass runs first; the button updates below are skipped when there is no
        // progress view.
        super.updateDownloadProgress(state, progress);
        if (mDownloadTv == null) {
            Logger.e(TAG, "updateDownloadProgress, mDownloadTv is null");
            return;
        }
        // Small-package info and the FA flag are refreshed on every update, before the state is
        // mapped.
        updateBtnSmallPackage(mDownloadTv);
        mDownloadTv.setFaAdType(NewsAdUtils.isFaAd(mInfoFlowRecord));
        // Mapping: -1 and 4 give button state -1; 0 gives 0; 1 gives 7 if installed, else 1; 3 and
        // 11 give 3; 5 gives 6; 7 gives 8; 8 gives 4; other states change nothing. A percent is
        // applied only within 0..100, so a progress of 150 keeps the old percent but still sets
        // the state.
        switch (state) {
            case -1:
                mDownloadTv.setCurrentState(-1);
                break;
            case 0:
                if (progress >= 0 && progress <= 100) {
                    mDownloadTv.setPercent(progress);
                }
                mDownloadTv.setCurrentState(0);
                break;
            case 1:
                if (isAppInstalled(mAppInfo)) {
                    mDownloadTv.setCurrentState(7);
                } else {
                    mDownloadTv.setCurrentState(1);
                }
                break;
            case 3:
            case 11:
                if (progress >= 0 && progress <= 100) {
                    mDownloadTv.setPercent(progress);
                }
                mDownloadTv.setCurrentState(3);
                break;
            case 4:
                mDownloadTv.setCurrentState(-1);
                break;
            case 5:
                mDownloadTv.setCurrentState(6);
                break;
            case 6:
                // In state 6, an installed app shows 7, with the CTA as custom text when
                // supported. Otherwise, ad type 3 with no AppInfo disables the view, and any other
                // case resets the superclass state to 7 with progress 0 and shows 8.
                if (isAppInstalled(mAppInfo)) {
                    if (NewsAdUtils.isSupportCustomText(
                        mInfoFlowRecord, isAppInstalled(mAppInfo), AdStyleConfigUtil.getNativeGlobalAppBtnConfig())) {
                        mDownloadTv.setCustomStateText(7,
                            NewsAdUtils.getCta(mInfoFlowRecord));
                    } else {
                        mDownloadTv.setCurrentState(7);
                    }
                } else {
                    if (mAdType == 3 && mAppInfo == null) {
                        if (mDownloadView != null) {
                            mDownloadView.setDownloadViewEnable(false);
                        }
                    } else {
                        super.updateDownloadProgress(7, 0);
                        mDownloadTv.setCurrentState(8);
                    }
                }
                break;
            case 7:
                mDownloadTv.setCurrentState(8);
                break;
            case 8:
                mDownloadTv.setCurrentState(4);
                break;
            default:
                break;
        }
    }

    private void updateBtnSmallPackage(@Nullable AdDownloadProgress progress) {
        // Optional skips a null progress view; the current mAppInfo, possibly null, is passed to
        // NewsAdUtils for both values.
        Optional.ofNullable(progress)
            .ifPresent(adDownloadProgress ->
                adDownloadProgress.setSmallPackageInfo(
                    NewsAdUtils.isSupportAutoOpenAfterInstall(mAppInfo), NewsAdUtils.getDownloadBtnText(mAppInfo)));
    }
}
