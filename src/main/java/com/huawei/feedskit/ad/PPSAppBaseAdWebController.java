/*
 * Drives the app-download bar on an ad landing page. It fills caller-supplied views with app name,
 * icon, developer, version, permission and privacy entries, and keeps a download progress button
 * in step with download and install status. The constructor wires views and registers a
 * package-change listener. A bindData overload must then set the app info and record, attach a
 * download observer for the task id, pick a layout and install click handlers. Status changes
 * arrive through updateDownloadProgress, and removeAllControl is where the observer and package
 * listener are detached.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.factory.AdShowBehaviorFactory;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.ui.DownloadProgressButton;
import com.huawei.feedskit.feedlist.CustomDownloadProgressButton;
import com.huawei.feedskit.feedlist.appfactor.AppFactorReport;
import com.huawei.feedskit.feedlist.utils.DownloadUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.NewsFeedAdV2Provider;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.feedskit.widget.lighting.PpsButtonScanLightView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Builds on JsAdAppDownload, whose task id, state, click operations, cancel and report calls this
 * class uses. View fields stay null when ViewData lacks a view or initView finds no Activity, and
 * the code below guards on that.
 */
public class PPSAppBaseAdWebController extends JsAdAppDownload {
    /**
     * Upper bound for a usable percentage in downloadInProgress. Values outside 0..100 reset the
     * bar to 0 and show the downloading text instead.
     */
    private static final int COMPLETE_PROGRESS = 100;

    /**
     * Value handed to every OnNoRepeatClickListener created in this class.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static final String TAG = "PPSAppBaseAdWebController";

    /**
     * 下载栏
     */
    @Nullable
    private View mDownloadBarView;

    /**
     * The confirmation dialog currently on screen, or null. It is set in showDownloadAdgDialog and
     * cleared by the dialog's dismiss callback and by dismissDialog, so onResume and dismissDialog
     * only act on a live dialog.
     */
    @Nullable
    private DownloadAdgDialog mDownloadAdgDialog;

    /**
     * 下载按钮
     */
    @Nullable
    private View mDownloadView;

    /**
     * Record that drives style choices and reports. initView stores the constructor's record,
     * which is also what bindAdDownloadButton reads to pick the button layout. Either bindData
     * overload later replaces it.
     */
    @Nullable
    private InfoFlowRecord mInfoFlowRecord;

    /**
     * app图标
     */
    @Nullable
    private ImageView mAppIcon;

    /**
     * app标题名称
     */
    @Nullable
    private HwTextView mAppTitle;

    /**
     * app开发者名称
     */
    @Nullable
    private HwTextView mAppDeveloper;

    @Nullable
    private ViewGroup mAppPrivacyAndVersion;

    @Nullable
    private LinearLayout mAppPrivacy;

    @Nullable
    private HwTextView mAppPrivacyText;

    @Nullable
    private LinearLayout mAppPermission;

    @Nullable
    private HwTextView mAppVersion;

    /**
     * Progress button found inside the layout bound by bindAdDownloadButton; it stays null until
     * that bind succeeds.
     */
    @Nullable
    private CustomDownloadProgressButton mAppDownloadProgressBtn;

    /**
     * Text for mDownloadTextView. It is rewritten on each updateDownloadProgress pass, including
     * inside downloadComplete and installSuccess, before changeDownloadLayout applies it.
     */
    @Nullable
    private String mDownloadTxt;

    @Nullable
    private HwTextView mDownloadTextView;

    /**
     * Assigned only in the big-button branch of bindAdDownloadButton, so startAnim, stopAnim and
     * resetPpsDownloadView do nothing in the other layout.
     */
    @Nullable
    private PpsButtonScanLightView mDownloadScanLightingView;

    /**
     * Shown only for interrupted statuses when the compliance factor view applies; tapping it
     * calls cancelDownloadTask.
     */
    @Nullable
    private View mDownloadCancelButton;

    /**
     * Tells changeDownloadLayout whether the text view or the progress bar is visible. It is reset
     * to false at the start of every updateDownloadProgress and set true by the branches that show
     * text.
     */
    private boolean mIsShowDownloadTextView = false;

    @Nullable
    private AdDownloadButtonCompat mAdDownloadButtonCompat;

    @Nullable
    private DownloadFactorInfoView mDownloadFactorView;

    @Nullable
    private AppInfo mAppInfo;

    /**
     * Feed card download info. It is set only by the AdDownloadInfo overload of bindData and
     * serialized to JSON in cacheAdInfo.
     */
    @Nullable
    private AppDlInfo mAppDlInfo;

    /**
     * Registered with DownloadManagerWrapper in the constructor; removeAllControl is the only
     * place that removes it.
     */
    private DownloadManagerWrapper.PackageChangeListener mPackageChangeListener;

    /**
     * Must resolve to an Activity for initView to bind anything, and the factor view link handlers
     * cast it to BaseActivity.
     */
    private Context mContext;

    /**
     * 构造方法
     */
    public PPSAppBaseAdWebController(Context context, @NonNull ViewData detailView,
        @Nullable InfoFlowRecord infoFlowRecord) {
        // Set first because initView resolves the Activity from it.
        mContext = context;
        initView(detailView, infoFlowRecord);
        // Registered even when initView returned early. Its callbacks stay idle until a bindData
        // call supplies mAppInfo.
        setPackageChangeListener();
    }

    /**
     * Callback for the legacy privacy row. It receives AdAction's privacy URL, which may be null;
     * the factor view's privacy link does not use it and opens the page itself.
     */
    public interface PrivacyClickInterface {
        void onPrivacyClick(@Nullable String url);
    }

    /**
     * May stay null, in which case taps on the legacy privacy row do nothing.
     */
    private PrivacyClickInterface privacyOnClickInterface;

    public void setPrivacyOnClickInterface(PrivacyClickInterface privacyOnClickInterface) {
        this.privacyOnClickInterface = privacyOnClickInterface;
    }

    /**
     * view data
     */
    public static class ViewData {
        @Nullable
        private View downloadBarView;

        @Nullable
        private View downloadView;

        @Nullable
        private ImageView appIcon;

        @Nullable
        private HwTextView appTitle;

        @Nullable
        private HwTextView appDeveloper;

        @Nullable
        private ViewGroup appPrivacyAndVersion;

        @Nullable
        private LinearLayout appPrivacy;

        @Nullable
        private HwTextView appPrivacyText;

        @Nullable
        private LinearLayout appPermission;

        @Nullable
        private HwTextView appVersion;

        @Nullable
        private HwTextView appDesc;

        @Nullable
        private CustomDownloadProgressButton appDownloadProgressBtn;

        @Nullable
        private AdDownloadButtonCompat adDownloadButtonCompat;

        @Nullable
        private View downloadAreaView;

        @Nullable
        private PpsButtonScanLightView downloadScanLightView;

        @Nullable
        private HwTextView downloadTextView;

        @Nullable
        private DownloadFactorInfoView downloadFactorInfoView;

        @Nullable
        public View getDownloadBarView() {
            return downloadBarView;
        }

        public void setDownloadBarView(View downloadBarView) {
            this.downloadBarView = downloadBarView;
        }

        /**
         * 获取下载按钮
         *
         * @return 下载按钮
         */
        @Nullable
        public View getDownloadView() {
            return downloadView;
        }

        /**
         * 设置下载按钮
         *
         * @param downloadView 下载按钮
         */
        public void setDownloadView(View downloadView) {
            this.downloadView = downloadView;
        }

        /**
         * 获取app图标
         *
         * @return app图标
         */
        @Nullable
        public ImageView getAppIcon() {
            return appIcon;
        }

        /**
         * 设置app图标
         *
         * @param appIcon app图标
         */
        public void setAppIcon(ImageView appIcon) {
            this.appIcon = appIcon;
        }

        /**
         * 获取app名称
         *
         * @return app名称
         */
        @Nullable
        public HwTextView getAppTitle() {
            return appTitle;
        }

        /**
         * 设置app名称
         *
         * @param appTitle app名称
         */
        public void setAppTitle(HwTextView appTitle) {
            this.appTitle = appTitle;
        }

        /**
         * 获取app开发者名称
         *
         * @return app开发者名称
         */
        @Nullable
        public HwTextView getAppDeveloper() {
            return appDeveloper;
        }

        /**
         * 设置app开发者名称
         *
         * @param appDeveloper 开发者名称
         */
        public void setAppDeveloper(HwTextView appDeveloper) {
            this.appDeveloper = appDeveloper;
        }

        @Nullable
        public ViewGroup getAppPrivacyAndVersion() {
            return appPrivacyAndVersion;
        }

        public void setAppPrivacyAndVersion(ViewGroup appPrivacyAndVersion) {
            this.appPrivacyAndVersion = appPrivacyAndVersion;
        }

        @Nullable
        public LinearLayout getAppPrivacy() {
            return appPrivacy;
        }

        public void setAppPrivacy(LinearLayout appPrivacy) {
            this.appPrivacy = appPrivacy;
        }

        @Nullable
        public HwTextView getAppPrivacyText() {
            return appPrivacyText;
        }

        public void setAppPrivacyText(HwTextView appPrivacyText) {
            this.appPrivacyText = appPrivacyText;
        }

        @Nullable
        public LinearLayout getAppPermission() {
            return appPermission;
        }

        public void setAppPermission(LinearLayout appPermission) {
            this.appPermission = appPermission;
        }

        /**
         * 获取app版本号
         *
         * @return 版本号
         */
        @Nullable
        public HwTextView getAppVersion() {
            return appVersion;
        }

        /**
         * 设置app版本号
         *
         * @param appVersion 版本号
         */
        public void setAppVersion(HwTextView appVersion) {
            this.appVersion = appVersion;
        }

        /**
         * 获取app描述信息
         *
         * @return app描述信息
         */
        @Nullable
        public HwTextView getAppDesc() {
            return appDesc;
        }

        /**
         * 设置app描述信息
         *
         * @param appDesc app描述信息
         */
        public void setAppDesc(HwTextView appDesc) {
            this.appDesc = appDesc;
        }

        /**
         * 下载按钮Compat
         *
         * @return 下载按钮Compat
         */
        @Nullable
        public AdDownloadButtonCompat getAppDownloadCompat() {
            return adDownloadButtonCompat;
        }

        /**
         * 下载按钮Compat设置
         *
         * @param adDownloadButtonCompat 下载按钮Compat
         */
        public void setAppDownloadCompat(AdDownloadButtonCompat adDownloadButtonCompat) {
            this.adDownloadButtonCompat = adDownloadButtonCompat;
        }

        @Nullable
        public DownloadFactorInfoView getDownloadFactorInfoView() {
            return downloadFactorInfoView;
        }

        public void setDownloadFactorInfoView(DownloadFactorInfoView downloadFactorInfoView) {
            this.downloadFactorInfoView = downloadFactorInfoView;
        }

        @Nullable
        public View getDownloadAreaView() {
            return downloadAreaView;
        }

        public void setDownloadAreaView(View downloadAreaView) {
            this.downloadAreaView = downloadAreaView;
        }
    }

    /**
     * Inflates one of two button layouts into the compat container, chosen from the constructor's
     * record, then looks up the progress button, text view and cancel button. The scan-light
     * lookup and the text view lookup both use ntp_pps_app_ad_download_view, so in the big-button
     * layout both fields refer to the view with that id. Without a record or container nothing is
     * bound, and the button fields stay null.
     */
    private void bindAdDownloadButton() {
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        if (mAdDownloadButtonCompat == null) {
            Logger.e(TAG, "mAppDownloadCompat is null");
            return;
        }
        if (NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            mAdDownloadButtonCompat.bind(R.layout.feedskit_pps_app_ad_layout_download_btn_new, null);
            mDownloadScanLightingView = mAdDownloadButtonCompat.findViewById(R.id.ntp_pps_app_ad_download_view);
        } else {
            mAdDownloadButtonCompat.bind(R.layout.feedskit_pps_app_ad_layout_download_btn_china, null);
        }
        // Cancel is enabled on the container here; whether the cancel button is visible is decided
        // later, in changeDownloadLayout.
        mAdDownloadButtonCompat.enableCancel(true);
        mAppDownloadProgressBtn = mAdDownloadButtonCompat.findViewById(R.id.ntp_pps_app_ad_download_btn);
        mDownloadTextView = mAdDownloadButtonCompat.findViewById(R.id.ntp_pps_app_ad_download_view);
        mDownloadCancelButton = mAdDownloadButtonCompat.findViewById(R.id.download_cancel_button);
    }

    /**
     * Switches between the text view and the bar passed as downloadBar; callers pass
     * mAppDownloadProgressBtn. The text is set even when the text view ends up hidden. Showing the
     * bar stops the scan-light animation. The cancel button appears only when isShowCancel is true
     * and the compliance factor view applies; for example, status 3 on a page without compliance
     * display leaves cancel hidden.
     */
    private void changeDownloadLayout(String text, boolean showDownloadText, View downloadBar, boolean isShowCancel) {
        if (mDownloadTextView != null) {
            mDownloadTextView.setText(text);
        }
        if (showDownloadText) {
            ViewUtils.setViewVisibility(mDownloadTextView, View.VISIBLE);
            ViewUtils.setViewVisibility(downloadBar, View.GONE);
            ViewUtils.setViewVisibility(mDownloadCancelButton, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mDownloadTextView, View.GONE);
            stopAnim();
            ViewUtils.setViewVisibility(downloadBar, View.VISIBLE);
            if (isShowCancel && isShowDownloadFactorView()) {
                ViewUtils.setViewVisibility(mDownloadCancelButton, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mDownloadCancelButton, View.GONE);
            }
        }
    }

    /**
     * Status 5 dims the text to 0.38 alpha; this is the status whose updateDownloadProgress branch
     * also makes the download view unclickable. Every other status restores full opacity.
     */
    private void changeDownloadTextAlpha(int state) {
        if (mDownloadTextView == null) {
            Logger.i(TAG, "changeDownloadTextAlpha, mDownloadTextView is null");
            return;
        }
        Logger.i(TAG, "changeDownloadTextAlpha, state =" + state);
        if (state == 5) {
            mDownloadTextView.setAlpha(0.38f);
        } else {
            mDownloadTextView.setAlpha(1.0f);
        }
    }

    /**
     * Detaches from DownloadAdAppHelper only when a record exists and the inherited task id is
     * non-empty, the same non-empty check initObserver applies before attaching.
     */
    private void destroyObserver() {
        if (mInfoFlowRecord == null) {
            return;
        }
        if (!TextUtils.isEmpty(getTaskId())) {
            DownloadAdAppHelper.getInstance().removeObserver(this);
        }
    }

    /**
     * Status 1 handling. If the app is already installed, the button goes to state 7 with the
     * open-style description. Otherwise it goes to state 1 with the landing-page download text.
     * Either way the text view is chosen over the bar.
     */
    private void downloadComplete(boolean isInstall) {
        if (mAppDownloadProgressBtn == null) {
            Logger.e(TAG, "downloadComplete, mAppDownloadProgressBtn is null");
            return;
        }
        mIsShowDownloadTextView = true;
        if (isInstall) {
            boolean isSupportAutoOpenAfterInstall = NewsAdUtils.isSupportCustomText(mInfoFlowRecord, isInstall,
                AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
            setProgressButtonState(mAppDownloadProgressBtn, 7);
            mDownloadTxt = getButtonDescription(isSupportAutoOpenAfterInstall);
        } else {
            mAppDownloadProgressBtn.setCurrentState(1, 0);
            mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
        }
    }

    /**
     * Puts the button in state 0 with the given percent. A value outside 0..100, for example -1 or
     * 150, is replaced by 0, and the button text is set to the downloading string.
     */
    private void downloadInProgress(int adPercent) {
        if (mAppDownloadProgressBtn == null) {
            Logger.e(TAG, "downloadInProgress, mAppDownloadProgressBtn is null");
            return;
        }
        mAppDownloadProgressBtn.setCurrentState(0, 0);
        mAppDownloadProgressBtn.setAdPercent(adPercent);
        if (adPercent >= 0 && adPercent <= COMPLETE_PROGRESS) {
            mAppDownloadProgressBtn.setAdPercent(adPercent);
        } else {
            mAppDownloadProgressBtn.setAdPercent(0);
            mAppDownloadProgressBtn
                .setText(ResUtils.getString(mContext, R.string.feedskit_download_status_downloading));
        }
    }

    /**
     * Picks the button text in three steps. It uses the record's call-to-action when the
     * custom-text check passed. Otherwise it uses the description for true when isFaAd holds for
     * the record, and otherwise the plain open string.
     */
    @Nullable
    private String getButtonDescription(boolean isSupportAutoOpenAfterInstall) {
        if (isSupportAutoOpenAfterInstall) {
            return NewsAdUtils.getCta(mInfoFlowRecord);
        } else if (NewsAdUtils.isFaAd(mInfoFlowRecord)) {
            return ResourcesUtil.getString(NewsAdUtils.getButtonDescription(true));
        } else {
            return ResourcesUtil.getString(R.string.adsdk_download_status_open);
        }
    }

    /**
     * Indentation from ColumnContainerUtil for the current window width, with 5 as its second
     * argument. resetButtonMaxWidth converts it with dp2px and doubles it for both sides.
     */
    private int getColumnContainerPadding() {
        return ColumnContainerUtil.getIndentation(UIUtils.getAppWindowWidth(mContext), 5);
    }

    /**
     * Despite the parameter name, takes a dimension resource id and returns its pixel size.
     */
    private int getDp2px(int dpValues) {
        return ResUtils.getDimensionPixelSize(mContext, dpValues);
    }

    /**
     * Installs the tap handlers once a record is bound: the legacy privacy and permission rows,
     * the download view, the factor view's three links, the cancel button, and last the download
     * bar. Most handlers read mInfoFlowRecord and mAppInfo at tap time, so they see the latest
     * bound values. Without a record nothing is attached.
     */
    private void initClickListener() {
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "initClickListener, mInfoFlowRecord is null");
            return;
        }
        // Captured once here, unlike the factor view privacy handler below, which re-reads the
        // action at tap time.
        final AdAction adAction = mInfoFlowRecord.getAdAction();
        if (mAppPrivacy != null && adAction != null) {
            mAppPrivacy.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    if (privacyOnClickInterface != null) {
                        privacyOnClickInterface.onPrivacyClick(adAction.getPrivacyUrl());
                    }
                }
            });
        }
        if (mAppPermission != null) {
            mAppPermission.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    // The permission dialog needs an Activity. When mAppInfo is missing, an empty
                    // name and null permissions are passed.
                    Activity activity = ActivityUtils.getActivity(mContext);
                    if (activity == null) {
                        Logger.e(TAG, "activity is null");
                        return;
                    }
                    PpsDialogManager.getInstance()
                        .showPpsPermissionDialog(activity, mAppInfo != null ? mAppInfo.getName() : "",
                            mAppInfo != null ? mAppInfo.getPermissions() : null);
                }
            });
        }
        if (mDownloadView != null) {
            mDownloadView.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    // A tap on the download view starts the inherited click operation with "2" and
                    // no extra argument.
                    initClickOperation("2", null);
                }
            });
        }
        if (mDownloadFactorView != null) {
            // One page behavior from the factory is shared by the three factor links. Each link
            // casts mContext to BaseActivity, so a context of another type would fail with a
            // ClassCastException.
            AdPageBehavior adPageBehavior = AdShowBehaviorFactory.browserBehavior();
            mDownloadFactorView.setOnPrivacyClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    if (mInfoFlowRecord == null) {
                        return;
                    }

                    AdAction adAction = mInfoFlowRecord.getAdAction();
                    if (adAction != null && mContext != null) {
                        // A missing privacy URL becomes an empty string before the page opens. The
                        // tap is then reported with 2 as the first argument and the ad id, or an
                        // empty id when the record has no material.
                        String privacyUrl = (adAction.getPrivacyUrl() == null) ? "" : adAction.getPrivacyUrl();
                        adPageBehavior.startPrivacyPolicy(privacyUrl, (BaseActivity) mContext);
                        new AppFactorReport(2,
                            Optional.ofNullable(NewsAdUtils.getAdMaterial(mInfoFlowRecord)).map(AdMaterial::getAdId)
                                .orElse(""),
                            2).doReport();
                    }
                }
            });
            mDownloadFactorView.setOnPermissionClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    if (mAppInfo != null && mContext != null) {
                        // Same pattern as the privacy link, using the permission URL and 1 as the
                        // report's first argument.
                        String permissionUlr = (mAppInfo.getPermissionUrl() == null) ? "" : mAppInfo.getPermissionUrl();
                        adPageBehavior.startPermissionPage(permissionUlr, (BaseActivity) mContext);
                        new AppFactorReport(1,
                            Optional.ofNullable(NewsAdUtils.getAdMaterial(mInfoFlowRecord)).map(AdMaterial::getAdId)
                                .orElse(""),
                            2).doReport();
                    }
                }
            });
            mDownloadFactorView.setOnDetailClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    if (mAppInfo != null && mContext != null) {
                        // Same pattern again, using the detail URL and 3 as the report's first
                        // argument.
                        String detailUrl = (mAppInfo.getDetailUrl() == null) ? "" : mAppInfo.getDetailUrl();
                        adPageBehavior.startAppDetailPage(detailUrl, (BaseActivity) mContext);
                        new AppFactorReport(3,
                            Optional.ofNullable(NewsAdUtils.getAdMaterial(mInfoFlowRecord)).map(AdMaterial::getAdId)
                                .orElse(""),
                            2).doReport();
                    }
                }
            });
        }
        if (mDownloadCancelButton != null) {
            mDownloadCancelButton.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View view) {
                    cancelDownloadTask();
                }
            });
        }
        // Done last, so the bar's behavior follows the record that was just bound.
        setDownloadBarClickListener();
    }

    /**
     * Calls removeObserver for this controller before addObserver with taskId, so a repeated bind
     * goes through the same remove-then-add sequence. An empty id skips both calls.
     */
    private void initObserver(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            DownloadAdAppHelper.getInstance().removeObserver(this);
            DownloadAdAppHelper.getInstance().addObserver(taskId, this);
        }
    }

    /**
     * Copies view references out of ViewData and binds the button layout. Without an Activity it
     * returns before assigning anything, so every view field and mInfoFlowRecord stay null, and
     * later calls find nothing to update.
     */
    private void initView(@NonNull ViewData detailView, @Nullable InfoFlowRecord infoFlowRecord) {
        Activity activity = ActivityUtils.getActivity(mContext);
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return;
        }
        mDownloadView = detailView.getDownloadView();
        mAppIcon = detailView.getAppIcon();
        mAppTitle = detailView.getAppTitle();
        mAppDeveloper = detailView.getAppDeveloper();
        mAppPrivacyAndVersion = detailView.getAppPrivacyAndVersion();
        mAppPrivacy = detailView.getAppPrivacy();
        mAppPrivacyText = detailView.getAppPrivacyText();
        mAppPermission = detailView.getAppPermission();
        mAppVersion = detailView.getAppVersion();
        mAdDownloadButtonCompat = detailView.getAppDownloadCompat();
        mDownloadFactorView = detailView.getDownloadFactorInfoView();
        mInfoFlowRecord = infoFlowRecord;
        bindAdDownloadButton();
        if (mAppDownloadProgressBtn != null) {
            mAppDownloadProgressBtn.setIsPPS(true);
        }
        // The bar is stored after bindAdDownloadButton; its tap behavior is set later by
        // setDownloadBarClickListener.
        mDownloadBarView = detailView.getDownloadBarView();

        // 下载区域适配刘海屏
        View downloadAreaView = detailView.getDownloadAreaView();
        // Notch adaptation runs only when both the download area and the download view exist.
        if (downloadAreaView != null && mDownloadView != null) {
            NotchManager.notchAdapted4SubView(activity, downloadAreaView);
        }
    }

    /**
     * Status 6 handling. If the package is now installed, the button goes to state 7 with the
     * open-style text. Otherwise the superclass receives status 7 directly and the button goes to
     * state 8 with the download text. That super call bypasses this class's override, so it does
     * not re-enter this switch.
     */
    private void installSuccess() {
        if (mAppDownloadProgressBtn == null) {
            Logger.e(TAG, "installSuccess, mAppDownloadProgressBtn is null");
            return;
        }
        mIsShowDownloadTextView = true;
        if (isAppInstall()) {
            setProgressButtonState(mAppDownloadProgressBtn, 7);
            boolean isSupportAutoOpenAfterInstall = NewsAdUtils.isSupportCustomText(mInfoFlowRecord, isAppInstall(),
                AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
            mDownloadTxt = getButtonDescription(isSupportAutoOpenAfterInstall);
        } else {
            super.updateDownloadProgress(7, 0);
            mAppDownloadProgressBtn.setCurrentState(8, 0);
            mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
        }
    }

    /**
     * Whether the compliance factor view replaces the legacy developer, privacy and version rows.
     * It is re-evaluated on each call rather than cached.
     */
    private boolean isShowDownloadFactorView() {
        return NewsAdUtils.isShowAdComplianceForLandingPage(mContext, mInfoFlowRecord);
    }

    /**
     * 设置下载区域点击直接触发下载操作
     */
    private void setClickToDownload(@NonNull View downloadBarView) {
        downloadBarView.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View view) {
                initClickOperation("5", null);
            }
        });
    }

    /**
     * 设置下载区域点击展示二次确认弹窗
     */
    private void setClickToShowDialog(@NonNull View downloadBarView) {
        downloadBarView.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View view) {
                // The dialog is offered only in states accepted by checkDownloadWithState. Status
                // 0, for example, fails the check, so a tap during it is logged and ignored.
                if (!checkDownloadWithState(getState())) {
                    Logger.i(TAG, "showDownloadAdgDialog, the current state is " + getState()
                        + " , the dialog does not need to be displayed.");
                    return;
                }
                // Confirming runs the same operation as a direct tap but with 99 as the extra
                // argument; "9" is passed on for the exposure report.
                showDownloadAdgDialog("9", () -> initClickOperation("5", 99));
            }
        });
    }

    /**
     * 设置下载区域的点击事件
     */
    private void setDownloadBarClickListener() {
        // Chooses one of three bar behaviors: direct download, dialog first, or no listener at
        // all.
        if (mDownloadBarView == null) {
            Logger.w(TAG, "setDownloadBarClickListener, view is null.");
            return;
        }
        // pps广告点击区域控制功能打开，获取后台点击区域配置
        if (InfoFlowSelfCfgCache.instance().isPpsHotAreaControlSwitch()) {
            // A missing record yields -1, which matches neither scope, so control falls through to
            // the style-based rules below. Any other value, such as 2, falls through the same way.
            int clickScope = Optional.ofNullable(mInfoFlowRecord).map(InfoFlowRecord::getLpResidentHotAreaClickScope)
                .orElse(-1);
            Logger.i(TAG, "lpResidentHotAreaClickScope = " + clickScope);
            if (clickScope == 0) {
                // 整体可点
                setClickToDownload(mDownloadBarView);
                return;
            }
            if (clickScope == 1) {
                // 仅按钮可点，国内且落地页下载开关打开时点击展示二次确认弹窗
                if (ServiceLocationManager.getInstance().isInChina()
                    && InfoFlowSelfCfgCache.instance().isAdLpDlEnable()) {
                    Logger.i(TAG, "pps clickScope is 1(only button hot area), "
                        + "in china and AdLpDlEnable is true, click to show dialog.");
                    setClickToShowDialog(mDownloadBarView);
                } else {
                    // Setting null also drops a listener left by an earlier bind.
                    mDownloadBarView.setOnClickListener(null);
                }
                return;
            }
        }

        // 原逻辑或配置异常
        if (!NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            // Old-style layouts keep the direct-download tap, whatever the region or switch.
            Logger.i(TAG, "not new style download bar, set click listener.");
            setClickToDownload(mDownloadBarView);
            return;
        }
        // new style，国内且落地页下载开关打开时点击展示二次确认弹窗
        if (ServiceLocationManager.getInstance().isInChina() && InfoFlowSelfCfgCache.instance().isAdLpDlEnable()) {
            // Big-button style in China with landing-page download enabled opens the dialog. In
            // every other case the listener is cleared.
            Logger.i(TAG, "new style, in china and AdLpDlEnable is true, set click to show dialog.");
            setClickToShowDialog(mDownloadBarView);
        } else {
            Logger.i(TAG, "clear click listener.");
            mDownloadBarView.setOnClickListener(null);
        }
    }

    /**
     * The listener reads mAppInfo at call time, so it follows whichever app the latest bindData
     * set. Events arriving while mAppInfo is null are dropped. Otherwise bindAppDownloadProgress
     * refreshes the button for the new package state.
     */
    private void setPackageChangeListener() {
        Logger.i(TAG, "setPackageChangeListener");
        mPackageChangeListener = new DownloadManagerWrapper.PackageChangeListener() {
            @Nullable
            @Override
            public String getPackageName() {
                return mAppInfo == null ? null : mAppInfo.getPackageName();
            }

            @Override
            public void onPackageChange(@NonNull String pkgName, @NonNull String action) {
                Logger.i(TAG, "onPackageChange");
                if (mAppInfo == null) {
                    return;
                }
                bindAppDownloadProgress();
            }
        };
        DownloadManagerWrapper.getInstance().addPackageChangeListener(mPackageChangeListener);
    }

    /**
     * Requires both the button and mDownloadView. It then makes the view clickable, refreshes
     * small-package info, and applies the state code with 0 as the second argument.
     */
    private void setProgressButtonState(@Nullable DownloadProgressButton progressButton, int stateCode) {
        if (progressButton != null && mDownloadView != null) {
            mDownloadView.setClickable(true);
            updateBtnSmallPackage(progressButton);
            progressButton.setCurrentState(stateCode, 0);
        }
    }

    /**
     * Shows or hides three legacy rows independently, skipping any absent view. Permissions need a
     * non-empty list, version needs a non-empty name, and privacy needs an http URL on the
     * record's AdAction.
     */
    private void showAppExtInfoStyle() {
        Optional.ofNullable(mAppPermission).ifPresent(appPermissionView -> {
            if (mAppInfo == null || ListUtil.isEmpty(mAppInfo.getPermissions())) {
                appPermissionView.setVisibility(View.GONE);
            } else {
                appPermissionView.setVisibility(View.VISIBLE);
            }
        });
        Optional.ofNullable(mAppVersion).ifPresent(appVersion -> {
            String versionName = (mAppInfo != null) ? mAppInfo.getVersionName() : null;
            if (StringUtils.isEmpty(versionName)) {
                Logger.i(TAG, "App versionName is empty");
                appVersion.setVisibility(View.GONE);
            } else {
                // Locale.ROOT keeps formatting independent of the device locale; the string
                // resource supplies the pattern around the version name.
                appVersion.setText(
                    String.format(Locale.ROOT, mContext.getString(R.string.feedskit_pps_ad_version), versionName));
                appVersion.setVisibility(View.VISIBLE);
            }
        });
        Optional.ofNullable(mAppPrivacy).ifPresent(appPrivacy -> {
            AdAction adAction = mInfoFlowRecord == null ? null : mInfoFlowRecord.getAdAction();
            if (adAction == null) {
                appPrivacy.setVisibility(View.GONE);
                Logger.i(TAG, "mInfoFlowRecord.getAdAction() == null");
                return;
            }
            // The http check is applied to the URL value, so an empty or non-http privacy URL
            // hides the row.
            if (!CommonUrlUtils.isHttpUrl(adAction.getPrivacyUrl())) {
                Logger.i(TAG, "privacyUrl is empty");
                appPrivacy.setVisibility(View.GONE);
            } else {
                appPrivacy.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Chooses between the compliance factor view and the legacy rows. In the factor branch, name,
     * developer and version go into a FactorInfo, and the separate developer and privacy/version
     * rows are hidden because the factor view already carries that data. A null appInfo returns
     * before any view is touched. The legacy branch fills the rows through showAppInfoByOrigin and
     * reverses those visibilities.
     */
    private void showAppInfo(AppInfo appInfo) {
        if (isShowDownloadFactorView()) {
            if (appInfo == null) {
                return;
            }
            if (mAppTitle != null) {
                mAppTitle.setText(appInfo.getName());
            }
            DownloadFactorInfoView.FactorInfo factorInfo = new DownloadFactorInfoView.FactorInfo();
            factorInfo.setAdLabel(mContext.getString(R.string.adsdk_advertisement));
            factorInfo.setDevelopName(appInfo.getDeveloperName());
            factorInfo.setVersionName(appInfo.getVersionName());
            factorInfo.setNeedShowDetailLabel(true);
            factorInfo.setNeedShowPermissionLabel(true);
            factorInfo.setNeedShowPrivacyLabel(true);
            factorInfo.setBottomHotSpot(ViewUtils.dp2px(mContext, 4.0f));
            if (mAppTitle != null && !NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
                // Only the layout without the big button gets the extra top padding on the title.
                mAppTitle.setPadding(0, 8, 0, 0);
            }
            if (mAdDownloadButtonCompat != null) {
                // The compat container's padding is zeroed in the factor branch, and the legacy
                // branch does not restore it.
                mAdDownloadButtonCompat.setPadding(0, 0, 0, 0);
            }
            if (mDownloadFactorView != null) {
                mDownloadFactorView.setFactorInfo(factorInfo);
                mDownloadFactorView.setVisibility(View.VISIBLE);
            }
            if (mAppDeveloper != null) {
                mAppDeveloper.setVisibility(View.GONE);
            }
            if (mAppPrivacyAndVersion != null) {
                mAppPrivacyAndVersion.setVisibility(View.GONE);
            }
        } else {
            showAppInfoByOrigin();
            if (mDownloadFactorView != null) {
                mDownloadFactorView.setVisibility(View.GONE);
            }
            if (mAppDeveloper != null) {
                mAppDeveloper.setVisibility(View.VISIBLE);
            }
            if (mAppPrivacyAndVersion != null) {
                mAppPrivacyAndVersion.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs app info, the icon and title views, and a record. It then picks the big-button or
     * legacy rows, recomputes the privacy text width, and sets the title, leaving it unchanged
     * when the name is empty. Finally it loads the icon.
     */
    private void showAppInfoByOrigin() {
        if (mAppInfo == null || mAppIcon == null || mAppTitle == null) {
            Logger.i(TAG, "showAppInfo, illegal params");
            return;
        }
        if (mInfoFlowRecord == null) {
            Logger.i(TAG, "showAppInfo, illegal params");
            return;
        }
        if (NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            showNewStyle();
        } else {
            showChinaInfo();
        }
        resetButtonMaxWidth();
        String name = mAppInfo.getName();
        if (StringUtils.isEmpty(name)) {
            Logger.e(TAG, "App Name is empty");
        } else {
            mAppTitle.setText(name);
        }
        String iconUrl = mAppInfo.getIcon();
        if (StringUtils.isEmpty(iconUrl)) {
            Logger.i(TAG, "App iconUrl is empty");
        }
        Drawable defaultDrawable;
        // No-image mode selects a different placeholder. The chosen drawable is passed both as
        // placeholder and as fallback, and an empty icon URL is still handed to the loader.
        if (SmartImageLoadingManager.instance().isNoImageEnable()) {
            defaultDrawable =
                ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_news_ad_placeholder_logo);
        } else {
            defaultDrawable =
                ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_pps_ad_logo_placeholder);
        }
        ImageLoaderFacade.loadDefaultDrawableImage(mContext, iconUrl, R.id.app_icon, mAppIcon, defaultDrawable,
            defaultDrawable, 8, mInfoFlowRecord.getSectionType(),
            mInfoFlowRecord.getDocExtInfo(), 1);
    }

    /**
     * Requires all six legacy row views plus the download view. With an empty developer name, the
     * developer row is hidden and the layout is rearranged so the privacy/version row sits
     * directly beside the download view.
     */
    private void showChinaInfo() {
        if (mAppInfo == null || mAppDeveloper == null || mAppPrivacyAndVersion == null) {
            Logger.i(TAG, "showChinaInfo, illegal params(AppInfo/AppDeveloper/AppPrivacyAndVersion)");
            return;
        }
        if (mAppPrivacy == null || mAppPermission == null || mAppVersion == null) {
            Logger.i(TAG, "showChinaInfo, illegal params(AppPrivacy/AppPermission/AppVersion)");
            return;
        }
        if (mDownloadView == null) {
            Logger.i(TAG, "showChinaInfo, illegal params(DownloadView)");
            return;
        }

        String developerName = mAppInfo.getDeveloperName();

        if (StringUtils.isNotEmpty(developerName)) {
            mAppDeveloper.setText(developerName);
            mAppDeveloper.setVisibility(View.VISIBLE);
        } else {
            Logger.i(TAG, "App developer is empty");
            mAppDeveloper.setVisibility(View.GONE);
            // The re-anchoring runs only when the cast returns non-null params. It moves the row
            // from the parent end to the start of the download view and removes its end margin.
            RelativeLayout.LayoutParams appPrivacyAndVersionParams = ClassCastUtils
                .cast(mAppPrivacyAndVersion.getLayoutParams(), RelativeLayout.LayoutParams.class);
            if (appPrivacyAndVersionParams != null) {
                appPrivacyAndVersionParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                appPrivacyAndVersionParams.addRule(RelativeLayout.START_OF, mDownloadView.getId());
                appPrivacyAndVersionParams.setMarginEnd(0);
                mAppPrivacyAndVersion.setLayoutParams(appPrivacyAndVersionParams);
            }
            // Fresh params replace any rules the download view had. They pin it to the parent end,
            // center it vertically, and give it 16dp start and end margins.
            RelativeLayout.LayoutParams downloadViewParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            downloadViewParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            downloadViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            downloadViewParams.setMarginStart(ViewUtils.dp2px(mContext, 16f));
            downloadViewParams.setMarginEnd(ViewUtils.dp2px(mContext, 16f));
            mDownloadView.setLayoutParams(downloadViewParams);
        }

        showAppExtInfoStyle();
    }

    /**
     * Big-button variant. The developer row is made visible even if the name is empty, and the
     * other rows follow showAppExtInfoStyle.
     */
    private void showNewStyle() {
        Logger.i(TAG, "showNewStyle");
        if (mAppDeveloper == null || mAppInfo == null) {
            Logger.i(TAG, "showNewStyle, illegal params");
            return;
        }
        mAppDeveloper.setText(mAppInfo.getDeveloperName());
        mAppDeveloper.setVisibility(View.VISIBLE);
        showAppExtInfoStyle();
    }

    /**
     * Passes the bound app's auto-open flag and button text into the progress button. Without app
     * info the button keeps its previous values.
     */
    private void updateBtnSmallPackage(@NonNull DownloadProgressButton downloadProgressButton) {
        Optional.ofNullable(mAppInfo).ifPresent(appInfo -> downloadProgressButton.setSmallPackageInfo(
            NewsAdUtils.isSupportAutoOpenAfterInstall(appInfo), NewsAdUtils.getDownloadBtnText(mAppInfo)));
    }

    /**
     * bind app info
     *
     * @param oldRecord the old record in the information flow
     */
    public void bindData(@Nullable InfoFlowRecord oldRecord) {
        // The record is stored before the checks, so an early return still leaves it set while the
        // observer and listeners keep their earlier state.
        mInfoFlowRecord = oldRecord;
        mAppInfo = NewsAdUtils.getAppInfo(mInfoFlowRecord);
        if (mAppInfo == null) {
            Logger.e(TAG, "mAppInfo is null");
            return;
        }

        // An empty task id stops binding before any observer, layout or listener setup.
        String taskId = DownloadAdAppHelper.getInstance().getTaskId(mInfoFlowRecord);
        if (TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId is null");
            return;
        }

        initObserver(taskId);
        showAppInfo(mAppInfo);

        // The referer is built from the ad material with the fixed code "100003". The builder
        // starts at state -1 with fixed strings for bi-from, display form and from.
        String referer = DownloadUtils.getAgdReferer(NewsAdUtils.getAdMaterial(mInfoFlowRecord), "100003");
        // This goes to the bindData overload that takes the delegate builder, not back into this
        // method.
        bindData(new BaseAdAppDownloadDelegate.Builder().setAppInfo(mAppInfo).setContext(mContext).setTaskId(taskId)
            .setInfoFlowRecord(mInfoFlowRecord).setReferer(referer).setState(-1).setBiFrom("1")
            .setDisplayForm("2").setFrom("3").check());

        // Listeners are installed after the delegate bind, so they read the freshly bound record
        // and app info.
        initClickListener();
    }

    @Override
    protected void cacheAdInfo() {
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
        NewsFeedAdV2Provider.getInstance().addNewsFeedV2AdInfo(taskId, mAppInfo.getPackageName(),
            GsonUtils.instance().toJson(mAppDlInfo));
    }

    /**
     * dismiss download dialog
     */
    public void dismissDialog() {
        // Does nothing unless a dialog is showing. After dismissDirectly the field is cleared here
        // as well.
        if (!(mDownloadAdgDialog != null && mDownloadAdgDialog.isShowing())) {
            return;
        }
        Logger.i(TAG, "dismissDialog: ");
        mDownloadAdgDialog.dismissDirectly();
        mDownloadAdgDialog = null;
    }

    /**
     * Reports the open-app event for the given record and package first. The report is sent
     * whatever the superclass then returns.
     */
    @Override
    public boolean enableStartApp(@Nullable Context context, @Nullable String appPkgName,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable String from) {
        NewsAdUtils.reportPpsOpenApp(infoFlowRecord, "1", null, true, 3, appPkgName, false,
            "", "");
        return super.enableStartApp(context, appPkgName, infoFlowRecord, from);
    }

    @Nullable
    public String getLandpgDlInteractionCfg() {
        if (mInfoFlowRecord == null) {
            return null;
        }
        AdAction adAction = mInfoFlowRecord.getAdAction();
        return (adAction != null) ? adAction.getLandpgDlInteractionCfg() : null;
    }

    /**
     * Returns true only when the record has ad material with security info, url is a non-empty
     * https URL, and its host matches an entry in the material's comma-separated landing-page
     * whitelist. Any missing piece returns false.
     */
    public boolean isAdUrlSafe(@Nullable String url) {
        AdMaterial adMaterial = BaseNewsAdUtils.getAdRecordMaterial(mInfoFlowRecord);
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null");
            return false;
        }
        AdSecurityInfo securityInfo = adMaterial.getSecurityInfo();
        if (securityInfo == null) {
            Logger.i(TAG, "securityInfo is null");
            return false;
        }
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url is empty");
            return false;
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.e(TAG, "The url scheme is not https which is not safe!");
            return false;
        }
        String whiteListStr = securityInfo.getLandingPageWhiteList();
        if (whiteListStr == null || StringUtils.isEmpty(whiteListStr)) {
            Logger.i(TAG, "landingPageWhiteList is empty");
            return false;
        }
        // Splits on commas, trims each piece and maps empty pieces to null. For example, two hosts
        // written with a space after the comma come out as the two trimmed hosts.
        List<String> list = FuncUtil.map(whiteListStr.split(","), s -> {
            if (StringUtils.isEmpty(s)) {
                return null;
            } else {
                return s.trim();
            }
        });
        if (ListUtil.isEmpty(list)) {
            Logger.i(TAG, "whiteList is empty");
            return false;
        }
        // Host matching is delegated to UriUtil.isUrlHostSameWhitelist, with the list converted to
        // an array.
        if (UriUtil.isUrlHostSameWhitelist(url, list.toArray(new String[0]))) {
            Logger.i(TAG, "url in whiteList");
            return true;
        }
        Logger.i(TAG, "url not in whitelist!");
        return false;
    }

    /**
     * True only when the factor view exists and is VISIBLE, which showAppInfo sets in its
     * compliance branch.
     */
    public boolean isDownloadFactorViewShowing() {
        return (mDownloadFactorView != null) && (mDownloadFactorView.getVisibility() == View.VISIBLE);
    }

    public boolean isVenusPps() {
        return NewsAdUtils.isVenusPps(mInfoFlowRecord);
    }

    /**
     * onResume
     */
    public void onResume() {
        // Only the showing dialog is forwarded the resume; nothing else in this controller reacts
        // to it.
        Logger.i(TAG, "onResume: ");
        if (!(mDownloadAdgDialog != null && mDownloadAdgDialog.isShowing())) {
            return;
        }
        mDownloadAdgDialog.onResume();
    }

    /**
     * remove all observer and publish listener
     */
    public void removeAllControl() {
        // The observer is detached only if a record and task id exist. The package listener is
        // removed in every case, including when no bind happened.
        Logger.i(TAG, "remove all observers and listeners");
        destroyObserver();
        // 移除安装事件的监听
        DownloadManagerWrapper.getInstance().removePackageChangeListener(mPackageChangeListener);
    }

    /**
     * Limits the privacy text to half of a width derived from the window width. Icon size, icon
     * margin, layout padding, column indentation and button space are subtracted first.
     */
    public final void resetButtonMaxWidth() {
        if (mAppPrivacyText == null || mAppDownloadProgressBtn == null) {
            return;
        }
        // The window width goes through dp2px before the pixel sizes are subtracted from it.
        int screenWidth = ViewUtils.dp2px(mContext, UIUtils.getAppWindowWidth(mContext));
        int appIconWidth = getDp2px(R.dimen.feedskit_cs_64_dp);
        int appIconMargin = getDp2px(R.dimen.feedskit_cs_4_dp);
        int detailLayoutPadding = getDp2px(R.dimen.feedskit_cs_16_dp) * 2;
        int containerPadding = ViewUtils.dp2px(mContext, getColumnContainerPadding()) * 2;

        int downloadBtnMargin = getDp2px(R.dimen.feedskit_cs_16_dp);
        int downloadBtnMaxWidth = getDp2px(R.dimen.feedskit_cs_16_dp);

        int privacyTextMaxWidthWithoutDeveloper =
            screenWidth - (appIconWidth + appIconMargin + detailLayoutPadding + containerPadding + downloadBtnMargin);

        // When the button has not been laid out yet (width 0 or less), its max-width dimension
        // stands in for its width.
        int privacyTextMaxWidthWithDeveloper = privacyTextMaxWidthWithoutDeveloper - downloadBtnMaxWidth
            - ((mAppDownloadProgressBtn.getWidth() <= 0)
                ? getDp2px(R.dimen.feedskit_pps_download_button_max_width)
                : mAppDownloadProgressBtn.getWidth());
        // The narrower value is kept only when the developer name is empty; with a developer name
        // the wider one is used. Example: a wider value of 900 px, a 48 px dimension and a 200 px
        // button give 652. With a developer name present, 900 is kept and the max width becomes
        // 450.
        privacyTextMaxWidthWithDeveloper =
            ((mAppInfo == null) || (StringUtils.isEmpty(mAppInfo.getDeveloperName())))
                ? privacyTextMaxWidthWithDeveloper
                : privacyTextMaxWidthWithoutDeveloper;
        // A non-positive result leaves the previous max width in place.
        if (privacyTextMaxWidthWithDeveloper <= 0) {
            Logger.i(TAG, "maxWidth < 0");
            return;
        }
        mAppPrivacyText.setMaxWidth(privacyTextMaxWidthWithDeveloper / 2);
    }

    /**
     * resetPpsDownloadView
     */
    public void resetPpsDownloadView() {
        // Only the big-button layout has a scan-light view, so the reset is skipped otherwise.
        if (!NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            return;
        }
        if (mDownloadScanLightingView != null) {
            mDownloadScanLightingView.reset();
        }
    }

    /**
     * 执行传入的点击事件设置
     */
    public void setItemOnClickInterface(@NonNull Runnable runnable) {
        // Runs the runnable immediately on the caller's thread; nothing is stored.
        runnable.run();
    }

    /**
     * 显示下载ADG弹窗
     */
    public void showDownloadAdgDialog(String saFrom, Action0 action) {
        // Builds a new dialog on every call, first dismissing one still showing. Confirming runs
        // action when it is non-null. Dismissal clears the field and, when the flag from the
        // dialog unboxes to false, reports an ad click with 98. Exposure time is reported together
        // with saFrom.
        if (mAppInfo == null || mContext == null) {
            Logger.e(TAG, "showDownloadAdgDialog: mAppInfo or mContext is null.");
            return;
        }
        if (mDownloadAdgDialog != null && mDownloadAdgDialog.isShowing()) {
            mDownloadAdgDialog.dismiss();
        }
        mDownloadAdgDialog = new DownloadAdgDialog().setActionDownload(() -> {
            if (action != null) {
                action.call();
            }
        }).setActionDismiss(dialogOpenAppClick -> {
            // Clearing the field here means onResume and dismissDialog stop seeing a dialog that
            // closed itself.
            mDownloadAdgDialog = null;
            if (!SafeUnbox.unbox(dialogOpenAppClick)) {
                reportAdClick(null, 98);
            }
        }).setActionExposure(exposureTime -> reportExposeDownloadDialog(exposureTime, saFrom));
        if (mAppInfo != null) {
            mDownloadAdgDialog.show(mContext, mAppInfo);
        }
    }

    /**
     * startAnim
     */
    public void startAnim() {
        // Starts the scan-light animation only in big-button style with the view present.
        // changeDownloadLayout calls stopAnim whenever it shows the progress bar.
        if (!NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            return;
        }
        if (mDownloadScanLightingView != null) {
            mDownloadScanLightingView.startAnim();
        }
    }

    /**
     * stopAnim
     */
    public void stopAnim() {
        if (!NewsAdUtils.isDownloadBarStyleBigButton(mInfoFlowRecord)) {
            return;
        }
        if (mDownloadScanLightingView != null) {
            mDownloadScanLightingView.stopAnim();
        }
    }

    @Override
    protected void updateDownloadProgress(int status, int percent) {
        // The superclass is updated first. With the button and download view present, defaults are
        // then set: text hidden, landing-page download text, clickable, small-package info
        // refreshed. The switch overrides those defaults, and unknown statuses are logged and keep
        // them.
        super.updateDownloadProgress(status, percent);
        if (mAppDownloadProgressBtn == null || mDownloadView == null) {
            Logger.i(TAG, "updateButtonProgress,view or data is null!");
            return;
        }
        mIsShowDownloadTextView = false;
        mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
        mDownloadView.setClickable(true);
        updateBtnSmallPackage(mAppDownloadProgressBtn);
        boolean isInstall = isAppInstall();
        boolean isShowCancel = false;
        Logger.i(TAG, "updateButtonProgress , downloadInfo.state=" + status + " , progress=" + percent);
        // Example: status 3 with percent 40 sets the percent to 40, button state 3, interrupted
        // styling and isShowCancel. changeDownloadLayout then shows the bar and, where the factor
        // view applies, the cancel button.
        switch (status) {
            // -1 and 4 show the download text with button state 5.
            case -1:
            case 4:
                mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
                setProgressButtonState(mAppDownloadProgressBtn, 5);
                mIsShowDownloadTextView = true;
                break;
            case 0:
            case 8:
                downloadInProgress(percent);
                break;
            case 3:
            case 11:
                if (percent >= 0) {
                    mAppDownloadProgressBtn.setAdPercent(percent);
                }
                mAppDownloadProgressBtn.setCurrentState(3, 0);
                mAppDownloadProgressBtn.changeDownloadButtonWhenInterrupted();
                isShowCancel = true;
                break;
            case 2:
                setProgressButtonState(mAppDownloadProgressBtn, 5);
                mIsShowDownloadTextView = true;
                mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
                break;
            case 1:
                downloadComplete(isInstall);
                break;
            case 5:
                // The download view stops taking taps during this status; the next update makes it
                // clickable again through the defaults above.
                mDownloadView.setClickable(false);
                mAppDownloadProgressBtn.setCurrentState(6, 0);
                mDownloadTxt = ResUtils.getString(mContext, R.string.feedskit_info_flow_ad_installing);
                mIsShowDownloadTextView = true;
                break;
            case 6:
                installSuccess();
                break;
            case 7:
                setProgressButtonState(mAppDownloadProgressBtn, 8);
                mIsShowDownloadTextView = true;
                mDownloadTxt = NewsAdUtils.getDownloadBtnTextForLandingPage();
                break;
            default:
                Logger.e(TAG, "update button progress failed for error state");
                break;
        }
        // Alpha, layout and scan-light state are applied after the switch, so they use its final
        // text, flag and cancel choice.
        changeDownloadTextAlpha(status);
        changeDownloadLayout(mDownloadTxt, mIsShowDownloadTextView, mAppDownloadProgressBtn, isShowCancel);
        if (mDownloadScanLightingView != null) {
            mDownloadScanLightingView.setDownloadState(status);
        }
    }

    @UiThread
    public void updateLayout() {
        Optional.ofNullable(mAppInfo).ifPresent(appInfo -> showAppInfo(appInfo));
    }

    public void bindData(@NonNull AdDownloadInfo adDownloadInfo, @Nullable final InfoFlowRecord detailRecord,
        final String taskId) {
        // Binds from a feed card's AdDownloadInfo. A missing app info stops binding before
        // anything else changes.
        mAppInfo = adDownloadInfo.getAppInfo();
        if (mAppInfo == null) {
            Logger.e(TAG, "mAppInfo is null");
            return;
        }
        // 信息流卡片下载信息
        mAppDlInfo = adDownloadInfo.getAppDlInfo();
        // An empty taskId is replaced by one generated from the app's SHA-256 through
        // NewsFeedAdV2Util. If that is empty too, binding stops.
        String realTaskId = taskId;
        if (TextUtils.isEmpty(realTaskId)) {
            realTaskId = NewsFeedAdV2Util.generateRequestId(mAppInfo.getSha256());
            if (TextUtils.isEmpty(realTaskId)) {
                Logger.e(TAG, "taskId is null");
                return;
            }
        }

        initObserver(realTaskId);
        // A fresh record is built from the download info plus detailRecord's style code,
        // interaction type, call-to-action and privacy URL. Tracking and material fields are
        // copied only when detailRecord exists.
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(adDownloadInfo.getAppDlInfo(),
            BaseNewsAdUtils.getStyleCode(detailRecord), BaseNewsAdUtils.getInteractiontype(detailRecord),
            NewsAdUtils.getCta(detailRecord), NewsAdUtils.getPrivacyUrl(detailRecord));
        if (detailRecord != null) {
            infoFlowRecord.setExtFeedDetail(detailRecord.getExtFeedDetail());
            infoFlowRecord.setCpId(detailRecord.getCpId());
            infoFlowRecord.setUuid(detailRecord.getUuid());
            infoFlowRecord.setChannelId(detailRecord.getChannelId());
            infoFlowRecord.setAdMaterialObj(detailRecord.getAdMaterialObj());
            infoFlowRecord.setPageNumber(detailRecord.getPageNumber());
            infoFlowRecord.setIndependentSum(detailRecord.getIndependentSum());
            infoFlowRecord.setReplaceTimes(detailRecord.getReplaceTimes());
            infoFlowRecord.setTrafficTraceInfo(detailRecord.getTrafficTraceInfo());
            infoFlowRecord.setCpTrafficTraceInfo(detailRecord.getCpTrafficTraceInfo());
        }

        String referer = DownloadUtils.getAgdReferer(NewsAdUtils.getAdMaterial(infoFlowRecord), "100003");
        BaseAdAppDownloadDelegate.Builder builder =
            new BaseAdAppDownloadDelegate.Builder().setAppInfo(adDownloadInfo.getAppInfo()).setContext(mContext)
                .setTaskId(realTaskId).setInfoFlowRecord(infoFlowRecord).setReferer(referer).setState(-1)
                .setBiFrom("1").setDisplayForm("2").setFrom("3").check();
        // mInfoFlowRecord switches to the new record only here, so showAppInfo and the listeners
        // installed next read it.
        mInfoFlowRecord = infoFlowRecord;
        bindData(builder);
        showAppInfo(mAppInfo);
        initClickListener();
    }

    /**
     * Accepts statuses -1, 1, 3, 4, 7 and 11, and setClickToShowDialog offers its dialog only for
     * these. Status 0 or 5, for example, returns false.
     */
    public boolean checkDownloadWithState(int status) {
        return status == -1 || status == 1 || status == 7
            || status == 11 || status == 3 || status == 4;
    }
}
