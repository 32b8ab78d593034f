/*
 * Renders the ad and business-info parts of a feed card: the source line, the download/open,
 * reservation or PPS SDK button, the compliance download-factor strip, the top promotional
 * description and the swipe-to-load motion view. bindData reads the bound InfoFlowRecord, picks
 * the normal or compliance button views, caches the task id and AppInfo, builds a
 * DownloadAdAdapter, and then bindAppStatus chooses which button shows and in what state.
 * Download-manager and PPS SDK callbacks are matched by task id or package name and funnel into
 * updateDownloadProgress, which stores mState and drives the button. Observers and the
 * package-change listener are added in onAttachedToWindow and removed in onDetachedFromWindow, so
 * bindData must run before attach for the adapter to be registered.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.ad.factory.AdShowBehaviorFactory;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.AppBtnConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.MarkConfig;
import com.huawei.feedskit.data.feedstyleconfig.FeedsDocStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.inventory.MotionConfig;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.download.DownloadAdAdapter;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.pps.PpsDownloadMgrWrapper;
import com.huawei.feedskit.download.pps.PpsObserver;
import com.huawei.feedskit.download.ui.CarouselAdDownloadProgressButton;
import com.huawei.feedskit.download.utils.FeedsDownloadUtils;
import com.huawei.feedskit.feedlist.AppInstallViewLogic;
import com.huawei.feedskit.feedlist.NewsCustomViewPager;
import com.huawei.feedskit.feedlist.appfactor.AppFactorReport;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.DownloadUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.SwipeToLoadView;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.ContainerViewDelegate;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.SwipeToLoadLogic;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic.SwipeToLoadConfig;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic.SwipeToLoadFactory;
import com.huawei.feedskit.feedlist.widget.WidthRestrictLinearLayout;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.AdDownloadProgress;
import com.huawei.feedskit.video.VideoChannelSourceLogoView;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Locale;

/**
 * Extends the reserved-app card with download-ad behaviour; the two observer interfaces it
 * implements are how download-manager and PPS SDK events reach this card, and every handler
 * filters them against the bound record before touching the button.
 */
public class SupportAdAppView extends AdReservedAppView
        implements DownloadAdAppObserver, PpsObserver {
    /**
     * 两次广告点击的最小间隔
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 安装方式所属资源位（半屏详情页）
     */
    private static final String INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE = "5400";

    /**
     * 触发下载模式—默认
     */
    private static final int TRIGGER_SOURCE_DEFAULT = 0;

    /**
     * 触发下载模式—点击下载
     */
    private static final int TRIGGER_SOURCE_DOWNLOAD_BTN = 1;

    /**
     * 触发下载模式—点击非下载（新闻详情、第三方deeplink）
     */
    private static final int TRIGGER_SOURCE_NON_DOWNLOAD_BTN = 2;

    @NonNull
    private static final String TAG = "SupportAdAppView";

    /**
     * Gap in dp placed before the display-time text by updateAdBottomLayoutStyle after conversion
     * with dp2px; it is replaced by feedskit_cs_4_dp whenever the top ad description is visible.
     */
    private static final int DISPLAY_TIME_TEXT_VIEW_MARGIN_START_DP = 8;

    @Nullable
    protected TextView mVideoChannelTitle;

    @Nullable
    protected VideoChannelSourceLogoView mSourceLogoBar;
    @Nullable
    protected View mAdEnterHwReader;

    /**
     * 广告类型
     */
    protected int mAdType = 4;

    @Nullable
    protected TextView mAdNameTextView;

    /**
     * Its measured width is subtracted from the button width limit in onSizeChanged, and its
     * height and padding are reset on every bind by resetItemDeleteHeight.
     */
    protected ImageView mNewsItemDelete;

    @Nullable
    protected TextView mAdDisplayTimeTextView;

    /**
     * Bottom row holding the ad label and name. bindBottomDownloadComplianceLayout hides it in
     * favour of the compliance layout, and bindAdSource zeroes its bottom margin when the source
     * logo bar shows.
     */
    private LinearLayout mAdLinearLayout;

    /**
     * 底部按钮
     */
    @Nullable
    protected WidthRestrictLinearLayout mDownloadLinearLayout;

    @Nullable
    protected AdDownloadProgress mAppDownloadProgressBtn;

    @Nullable
    protected AppAdDownloadView appAdDownloadView;

    @Nullable
    protected TextView mReservedAdBtn;

    @Nullable
    protected WidthRestrictLinearLayout mReservedAdBtnLayout;

    @Nullable
    protected DownloadFactorInfoView downloadFactorInfoView;

    /**
     * The same object as the parent's mTopOrAdLabel, taken in onFinishInflate;
     * updateAdBottomLayoutStyle may move it horizontally when the mark config puts the label on
     * the right.
     */
    protected TextView mAdLabel;

    @Nullable
    protected View bottomDownLoadComplianceButtonLayout;

    @Nullable
    protected ViewGroup bottomDownLoadComplianceLayout;

    @Nullable
    protected FrameLayout topAdDescLayout;

    @Nullable
    protected HwTextView topAdDescTextView;

    /**
     * Becomes mDeleteButton in chooseDeleteButton whenever the compliance style is shown.
     */
    protected ImageView complianceDeleteView;

    @Nullable
    protected SwipeToLoadView swipeToLoadView;

    @Nullable
    private AdDownloadButtonCompat ppsAdDownloadButtonCompat;

    @Nullable
    private View clickCancelDownloadView;

    @Nullable
    private DownloadAdAdapter mDownloadAdAdapter;

    @Nullable
    private String mTaskId;

    /**
     * Last state passed to updateDownloadProgress, or forced to 7 by setStateForInstallSuc; the
     * retry, resume and install click handlers pass it to the adapter.
     */
    protected int mState;

    /**
     * 广告的信息，比如icon，名称等
     */
    @Nullable
    protected AppInfo mAppInfo;

    /**
     * 广告点击的位置
     */
    @Nullable
    private String mAdClickPos;

    /**
     * Replaced with a new instance on each attach by setPackageChangeListener and removed from
     * DownloadManagerWrapper on detach.
     */
    @Nullable
    private DownloadManagerWrapper.PackageChangeListener mPackageChangeListener;

    /**
     * The bottom-style layout listener of the bound ad or business record; a rebind replaces it.
     */
    @Nullable
    private View.OnLayoutChangeListener mAdBottomLayoutListener;

    /**
     * Read from the record on each ad bind; when true, setAdButtonVisibility turns every request
     * for VISIBLE into GONE while INVISIBLE and GONE pass through unchanged.
     */
    private boolean isHideButton;

    /**
     * 触发下载的模式
     */
    private volatile int mTriggerSource = TRIGGER_SOURCE_DEFAULT;

    @Nullable
    private SwipeToLoadLogic swipeToLoadLogic;

    /**
     * Set true on attach when the carousel footer exists in the layout and never reset here; when
     * true, onSizeChanged skips the button width limit.
     */
    private boolean useCarouselAdFooter;

    /**
     * 下载按钮容器：[0] 普通样式，[1] 合规样式
     */
    private WidthRestrictLinearLayout[] downloadContainerLayout = new WidthRestrictLinearLayout[2];

    /**
     * 下载进度按钮：[0] 普通样式，[1] 合规样式
     */
    private View[] adDownloadProgressesView = new View[2];

    @NonNull
    private final InfoFlowBaseView.VisibleListener swipeToLoadVisibleListener;

    /**
     * Touch listener put on the progress view in bindData. It records click location "3" and
     * returns false, so the touch is not consumed and the click listener still runs with that
     * location already set.
     */
    private final View.OnTouchListener openAdButtonListener;

    public SupportAdAppView(@NonNull Context context) {
        this(context, null);
    }

    public SupportAdAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportAdAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is read once into a local so that the null check and the call see the same
        // object even if resetSwipeToLoadView clears the field in between.
        swipeToLoadVisibleListener = (first, second) -> {
            SwipeToLoadLogic logic = swipeToLoadLogic;
            if (logic != null) {
                logic.onContainerVisible();
            }
        };
        openAdButtonListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setClickLoc("3");
                return false;
            }
        };
    }

    /**
     * Bridge from the adapter back into this card: handleNewsAd runs the open/click flow, and
     * updateDownload always targets whichever progress button bindAdView chose for the current
     * bind.
     */
    private class AdDownloadStateChangeCallback implements DownloadAdAdapter.DownloadStateChangeCallback {
        AdDownloadStateChangeCallback() {
        }

        @Override
        public void handleNewsAd() {
            handleNewsAdInner();
        }

        @Override
        public void updateDownload(int state, int percent, boolean isPpsSdkDownload) {
            updateDownloadProgress(mAppDownloadProgressBtn, state, percent, isPpsSdkDownload);
        }
    }

    /**
     * Returns false only when the record is an ad or business item and NewsAdUtils reports motion
     * on; every other case returns true, which disables swipe-to-load.
     */
    private boolean isAdMotionOff(@NonNull InfoFlowRecord record) {
        if (!NewsAdUtils.isAdOrBusinessNews(record)) {
            return true;
        }

        Logger.i(TAG, "AdType: " + mAdType + ", title: " + NewsAdUtils.getAdTitle(record));
        if (NewsAdUtils.isMotionOn(getInfoFlowRecord())) {
            return false;
        }

        Logger.i(TAG, "isAdMotionOn: motion is off.");
        return true;
    }

    /**
     * Types 0 and 3 keep the raw advertiser source and icon in bindAdSource; other types go
     * through the fallbacks in getPpsAdOrApplicationMarketSource and its icon counterpart.
     */
    private boolean isTextAdOrApplicationNormalAd() {
        return mAdType == 0 || mAdType == 3;
    }

    @Nullable
    private String getAdvertiserIcon() {
        // Null when NewsAdUtils finds no material, in which case types 0 and 3 show no icon.
        AdMaterial adMaterial = NewsAdUtils.getAdMaterial(getInfoFlowRecord());
        return adMaterial != null ? adMaterial.getIcon() : null;
    }

    /**
     * 获取广告展示位置的文本
     *
     * <pre>
     *     这里是广告发布的媒体名字， 也就是广告主展示的位置。
     * </pre>
     *
     * @return 广告发布的媒体名字
     */
    @Nullable
    private String getAdvertiserSource() {
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return null;
        }

        final List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        // ListUtil.isEmpty also covers null. Any failure returns null, which leaves the name
        // hidden for types 0 and 3, while other types fall back to the app name.
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            Logger.e(TAG, "cannot get AdMaterial, adMaterials is null.");
            return null;
        }
        final AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            Logger.e(TAG, "cannot get AdMaterial, first AdMaterial is null.");
            return null;
        }

        // 第一个素材中的source字段
        return adMaterial.getSource();
    }

    @Nullable
    private View getAppDownloadProgressView() {
        // Null when bindAdView found no usable progress button, which the ViewUtils and listener
        // helpers accept as a no-op.
        return mAppDownloadProgressBtn != null ? mAppDownloadProgressBtn.getView() : null;
    }

    /**
     * 获取App的图标
     *
     * @return App的图标
     */
    @Nullable
    private String getAppInfoIcon() {
        return mAppInfo == null ? null : mAppInfo.getIcon();
    }

    /**
     * 获取App的名称
     *
     * @return App的名称
     */
    @Nullable
    private String getAppInfoName() {
        // Returns an empty string rather than null without AppInfo, so a type-2 fallback then
        // yields empty text and bindAdSource leaves the name view hidden.
        return mAppInfo == null ? "" : mAppInfo.getName();
    }

    /**
     * 获取downloadId
     *
     * @return downloadId
     */
    @Nullable
    private String getDownloadId() {
        // Non-PPS downloads are keyed by the task id and PPS SDK downloads by the record's PPS
        // unique id. A missing record yields an empty string, so null can only come from a null
        // mTaskId or a null unique id.
        if (!isPpsSdkDownload()) {
            return mTaskId;
        }
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return "";
        }
        return infoFlowRecord.getPpsUniqueId();
    }

    @Nullable
    private INativeAd getINativeAd() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.w(TAG, "infoFlowRecord is null");
            return null;
        }
        String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        // Null or empty unique ids return null, which makes bindPps and rebindPpsAdDownloadBtn
        // skip binding the SDK button.
        if (ppsUniqueId != null && !StringUtils.isEmpty(ppsUniqueId)) {
            return PpsAdDataUtil.getINativeAd(ppsUniqueId);
        }
        Logger.w(TAG, "ppsUniqueId is empty");
        return null;
    }

    /**
     * 获取应用广告包名
     *
     * @return 包名
     */
    @Nullable
    private String getPackageName() {
        // An empty string without AppInfo, so the package comparison in onPpsDownloadRemove fails
        // for any non-empty reported package.
        if (mAppInfo == null) {
            return "";
        }
        return mAppInfo.getPackageName();
    }

    @NonNull
    private AdPageBehavior getPageBehavior() {
        // PPS SDK records open pages through the SDK behaviour keyed by their unique id; every
        // other record uses the browser behaviour.
        if (isPpsSdkDownload()) {
            return AdShowBehaviorFactory.ppsBehavior(getPpsUniqueId(getInfoFlowRecord()));
        }
        return AdShowBehaviorFactory.browserBehavior();
    }

    @NonNull
    private AdPageBehavior getPageBehaviorForStartAppDetail(@NonNull AdMaterial adMaterial) {
        // PPS SDK records reuse getPageBehavior. Otherwise a missing AppInfo or open type yields
        // an agBehavior whose action only logs, open type 1 yields one that starts the half-screen
        // detail flow, and any other open type falls back to getPageBehavior.
        if (isPpsSdkDownload()) {
            return getPageBehavior();
        }
        final AppInfo appInfo = adMaterial.getAppInfo();
        final AdPageBehavior behavior = AdShowBehaviorFactory.agBehavior(() -> {
            Logger.w(TAG, "cannot showAppDetailPage");
        });
        if (appInfo == null) {
            Logger.e(TAG, "showAppDetailPage appInfo is null!");
            return behavior;
        }
        Integer detailUrlOpenType = appInfo.getDetailUrlOpenType();
        if (detailUrlOpenType == null) {
            Logger.e(TAG, "showAppDetailPage detailUrlOpenType is null!");
            return behavior;
        }
        if (detailUrlOpenType == 1) {
            return AdShowBehaviorFactory.agBehavior(() -> {
                showHalfDetailPageInner(adMaterial, appInfo);
            });
        }
        return getPageBehavior();
    }

    /**
     * 获取pps广告/应用市场 的ad source信息
     *
     * <pre>
     *     用来计算 mAdNameTextView 要显示的内容。
     *     pps广告优先使用素材中的来源，为空时使用App名称；其他情况使用App名称。
     * </pre>
     *
     * @param adMaterialSource 素材中的来源
     * @return 要显示的来源
     */
    @Nullable
    private String getPpsAdOrApplicationMarketSource(@Nullable final String adMaterialSource) {
        // Example: type 2 with an empty material source shows the app name, type 2 with a source
        // shows that source, and every other type shows the app name regardless of the material.
        if (mAdType == 2) {
            return StringUtils.isEmpty(adMaterialSource) ? getAppInfoName() : adMaterialSource;
        }

        return getAppInfoName();
    }

    @Nullable
    private String getPpsAdOrApplicationMarketSourceIcon(@Nullable final String adMaterialIcon) {
        // Mirrors the source rule: type 2 prefers the material icon and falls back to the app
        // icon; other types always use the app icon.
        if (mAdType == 2) {
            return StringUtils.isEmpty(adMaterialIcon) ? getAppInfoIcon() : adMaterialIcon;
        } else { // 应用市场
            return getAppInfoIcon();
        }
    }

    @Nullable
    private SwipeToLoadConfig getSwipeToLoadConfig(@NonNull InfoFlowRecord record) {
        // Null when the record carries no motion config; otherwise the config is converted into
        // the SwipeToLoadConfig that isSwipeToLoadAd, bindSwipeToLoadView and
        // updateSwipeToLoadText all require.
        MotionConfig motionConfig = NewsAdUtils.getMotionConfig(record);
        if (motionConfig == null) {
            Logger.i(TAG, "getSwipeToLoadConfig: motionConfig is null");
            return null;
        }

        return NewsAdUtils.transferMotionConfig(motionConfig);
    }

    private void handleNewsAdInner() {
        // Type 3 hands off with the current click location and no callback. Other types proceed
        // only when custom button text is supported, and then pass a callback that reports the
        // click with location "3".
        if (mAdType == 3) {
            Logger.d(TAG, "AdCard click pos is (onClickForInstallSuccess): " + getClickLoc());
            NewsAdUtils.handleNewsAd(getContext(), mAdapter,
                    getInfoFlowRecord(), null, getClickLoc());
        } else if (NewsAdUtils.isSupportCustomText(getInfoFlowRecord(), isAppInstalled(mAppInfo),
                AdStyleConfigUtil.getNativeGlobalAppBtnConfig())) {
            Action1<AdClickAction> clickCallback = clickAction -> {
                // A null action from the handler is replaced by an empty one, so the report always
                // has an action to record.
                if (clickAction == null) {
                    clickAction = new AdClickAction("", "");
                }
                final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
                if (infoFlowRecord == null) {
                    return;
                }

                // submit到数据库线程上报
                final InfoFlowRecord record = new InfoFlowRecord(infoFlowRecord);
                final AdClickAction action = clickAction;
                FeedsKitExecutors.instance().db().submit(() -> ApkAdReportUtils.reportAdClickBoth(
                        record, StringUtils.generateUUID(), mAdClickPos, action, true));
            };
            NewsAdUtils.handleNewsAd(getContext(), mAdapter, getInfoFlowRecord(), clickCallback, "3");
        }
    }

    private boolean hasCarouselAdFooterView() {
        // The footer's presence in the inflated layout decides useCarouselAdFooter on attach.
        return findViewById(R.id.carousel_card_ad_footer_layout) != null;
    }

    /**
     * 初始化下载适配器
     */
    private void initDownloadAdapter() {
        // Chooses the PPS or non-PPS adapter, stores the download id, AppInfo and comment-detail
        // flag, and registers a fresh callback. bindData sets mTaskId before reaching here through
        // bindAdInfo, so the stored non-PPS id belongs to the current record.
        mDownloadAdAdapter = DownloadAdAdapter.getDownloadAdapter(getContext(), isPpsSdkDownload());
        mDownloadAdAdapter.saveInfo(getDownloadId(), NewsAdUtils.getAppInfo(getInfoFlowRecord()), isCommentDetailAd());
        mDownloadAdAdapter.setDownloadChangeCallBack(new AdDownloadStateChangeCallback());
    }

    /**
     * 判断激活类广告是否为PPS广告（PPS SDK下载和第三方激活）
     *
     * @param record 推荐流数据
     * @return false - 非PPS SDK模式的激活类广告，true - 其他
     */
    private boolean isActivationAppAdPps(@Nullable InfoFlowRecord record) {
        // Example: an activation-type interaction outside PPS SDK mode returns false, which stops
        // isShowAdCompliance; any other combination returns true.
        int interactionType = NewsAdUtils.getInteractionType(record);
        if (NewsAdUtils.isActivationAppAd(interactionType) && !NewsAdUtils.isPpsSdkMode(record)) {
            Logger.i(TAG, "is TYPE_MULTI_ACTION!");
            return false;
        }
        return true;
    }

    /**
     * 是否在按钮上展示推广文案
     *
     * @return true：展示推广文案
     */
    private boolean isBtnShowPromoteText() {
        // True only when the item view type supports promote text, the record has promote text,
        // and NewsAdUtils confirms a jump to a third-party app. Download-type interactions also
        // hide topAdDescLayout as a side effect and test the click area; other interactions test
        // the button.
        if (mAdapter == null) {
            return false;
        }
        int type = mAdapter.getItemViewType(mPosition);
        if (!isSupportPromoteText(type)) {
            return false;
        }

        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || StringUtils.isEmpty(infoFlowRecord.getPromoteText())) {
            return false;
        }

        final int actionType = NewsAdUtils.getInteractionType(infoFlowRecord);
        if (NewsAdUtils.isDownloadAppAd(actionType)) {
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return NewsAdUtils.isClickAreaJumpToThirdAppAd(infoFlowRecord, actionType, getContext());
        } else {
            return NewsAdUtils.isClickBtnJumpToThirdAppAd(infoFlowRecord, actionType, getContext());
        }
    }

    private boolean isSwipeToLoadAd(@NonNull InfoFlowRecord record) {
        // The same three checks as bindSwipeToLoadView but with no side effects; bindTopAdDesc
        // uses it to keep the top description hidden for swipe-to-load ads.
        if (isAdMotionOff(record)) {
            Logger.i(TAG, "isSwipeToLoadAd: motion is off.");
            return false;
        }

        SwipeToLoadConfig swipeToLoadConfig = getSwipeToLoadConfig(record);
        if (swipeToLoadConfig == null) {
            Logger.i(TAG, "isSwipeToLoadAd: swipeToLoadConfig is null.");
            return false;
        }

        if (swipeToLoadView == null) {
            Logger.i(TAG, "isSwipeToLoadAd: swipeToLoadView is null.");
            return false;
        }
        return true;
    }

    /**
     * 是否为广告
     *
     * @return true：是广告，false：不是
     */
    @Override
    protected boolean isAdvertisement() {
        return NewsAdUtils.isAdvertisement(mAdType);
    }

    protected boolean isAppInstalled(@Nullable AppInfo appInfo) {
        // Records for which NewsAdUtils.isFaAd is true always count as installed. Without AppInfo
        // the package comes from the record's intent, and type 3 also accepts an app that can
        // handle that intent; with AppInfo only the AppInfo package is checked.
        if (NewsAdUtils.isFaAd(getInfoFlowRecord())) {
            Logger.i(TAG, "is fa ad no installation required, default installation status");
            return true;
        }
        if (appInfo == null) {
            boolean isDownloadInstalled =
                    PackageUtils.isTargetApkExist(getContext(),
                            BaseNewsAdUtils.getPackageNameFromIntent(getInfoFlowRecord()));
            // Support唤起已安装应用
            if (mAdType == 3) {
                return isDownloadInstalled || NewsAdUtils.isAppAvailableByIntent(getInfoFlowRecord());
            } else {
                return isDownloadInstalled;
            }

        } else {
            return PackageUtils.isTargetApkExist(getContext(),
                    BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
        }
    }

    /**
     * 判断下载按钮是否显示
     *
     * @return true：显示，false：不显示
     */
    public boolean isDownloadBtnShow() {
        // Both the progress view and its container must be VISIBLE; INVISIBLE or GONE on either
        // one gives false.
        return mAppDownloadProgressBtn != null
                && mDownloadLinearLayout != null
                && mAppDownloadProgressBtn.getView().getVisibility() == VISIBLE
                && mDownloadLinearLayout.getVisibility() == VISIBLE;
    }

    /**
     * Pps广告是否使用ppsSdk下载
     * @return true-是PPS SDK下载广告
     *
     */
    protected boolean isPpsSdkDownload() {
        return NewsAdUtils.isPpsSdkMode(getInfoFlowRecord());
    }

    /**
     * 是否为预约类广告
     *
     * @return true：是预约类广告
     */
    @Override
    protected boolean isReservedAppAd() {
        return NewsAdUtils.isReservedAppAd(mAdType);
    }

    protected boolean isShowAdCompliance() {
        // Requires NewsAdUtils approval, rejects activation ads outside PPS SDK mode, and rejects
        // apps AppInstallViewLogic reports as installed. It is recomputed on every call, so the
        // answer can change as soon as the install cache updates.
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        return NewsAdUtils.isShowAdCompliance(infoFlowRecord, getContext())
                && isActivationAppAdPps(infoFlowRecord) && !AppInstallViewLogic.getInstance().isAppInstalled(
                        infoFlowRecord);
    }

    @Override
    public void onAgdStatusChanged(@NonNull DownloadRequest request) {
        Logger.i(TAG, "onAgdStatusChanged");
        // Only the request whose id equals this card's task id is reported, and the report runs on
        // the report executor rather than the calling thread.
        if (!TextUtils.equals(request.getRequestId(), mTaskId)) {
            return;
        }
        FeedsKitExecutors.instance().report().submit(() -> {
            ApkAdReportUtils.reportAgdStartDownload(request);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Logger.i(TAG, "onAttachedToWindow");

        if (hasCarouselAdFooterView()) {
            useCarouselAdFooter = true;
        }

        setupAdView();
        setClickListener();

        if (isReservedAppAd()) {
            bindAppStatus();
            return;
        }

        if (!isAdvertisement()) {
            return;
        }

        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.addObserver(this, this);
        }
        updateAdDescUI(true);
        setPackageChangeListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the ad-only registrations made on attach; the package listener is removed even if
        // it was never added for this binding.
        super.onDetachedFromWindow();
        if (!isAdvertisement()) {
            return;
        }

        Logger.i(TAG, "remove all observers and listeners");
        DownloadManagerWrapper.getInstance().removePackageChangeListener(mPackageChangeListener);
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.removeObserver(this);
        }
    }

    @Override
    public void onDownloadAllRemove() {
        // Forwards the global removal to the adapter together with the bound record and ad type.
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadAllRemove(getInfoFlowRecord(), mAdType);
        }
    }

    @Override
    public void onDownloadItemComplete(String taskId) {
        Logger.i(TAG, "onDownloadItemComplete");
        // Events for other tasks are ignored. A match is shown as state 1 with zero progress,
        // which setStateForComplete turns into 6 or 1 depending on whether the app is already
        // installed.
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null) {
            return;
        }
        if (!TextUtils.equals(taskId, mTaskId)) {
            return;
        }
        updateDownloadProgress(mAppDownloadProgressBtn, 1, 0, false);
    }

    @Override
    public void onDownloadItemRemove(String taskId) {
        Log.d(TAG, "onDownloadItemRemove: " + taskId);
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null) {
            return;
        }
        if (!TextUtils.equals(taskId, mTaskId)) {
            // A matching removal is passed to the adapter with the record and ad type; events for
            // other tasks are ignored.
            return;
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadItemRemove(getInfoFlowRecord(), mAdType);
        }
    }

    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int state) {
        Logger.i(TAG, "onDownloadItemUpdated");
        // Progress and state of the matching task go straight to updateDownloadProgress with the
        // PPS flag off, since these events come from the non-PPS manager.
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null) {
            return;
        }
        if (!TextUtils.equals(taskId, mTaskId)) {
            return;
        }
        updateDownloadProgress(mAppDownloadProgressBtn, state, progress, false);

        if (state == 6) {
            // 下载安装成功右边ui应该展示打开
            updateAdDescUI(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Resolves every child view once per inflation; any of them may be null when the inflated
        // layout lacks it, which is why later code null-checks them.
        super.onFinishInflate();
        mAdNameTextView = findViewById(R.id.news_item_ad_name);
        mAdDisplayTimeTextView = findViewById(R.id.news_item_ad_display_time);
        mNewsItemDelete = findViewById(R.id.news_item_delete);
        mAdLinearLayout = findViewById(R.id.ad_linearlayout);
        mAdEnterHwReader = findViewById(R.id.ad_enter_hw_reader);
        mAdLabel = mTopOrAdLabel;
        mVideoChannelTitle = findViewById(R.id.news_item_video_channel_title);
        mSourceLogoBar = findViewById(R.id.video_source_log_bar);
        downloadContainerLayout[0] = findViewById(R.id.app_progress_btn_layout);
        downloadContainerLayout[1] =
                findViewById(R.id.feedskit_compliance_app_progress_btn_layout);
        adDownloadProgressesView[0] = findViewById(R.id.app_progress_btn);
        // The compliance progress button is searched only inside the compliance container, so it
        // is null when that container is absent.
        adDownloadProgressesView[1] = ViewUtils.findViewById(downloadContainerLayout[1],
                R.id.feedskit_compliance_app_progress_btn, AppAdDownloadView.class);
        appAdDownloadView =
                ClassCastUtils.cast(adDownloadProgressesView[1], AppAdDownloadView.class);

        bottomDownLoadComplianceLayout = findViewById(R.id.ad_linearlayout_bottom_download_compliance);
        clickCancelDownloadView = findViewById(R.id.feedskit_cancel_download);
        ppsAdDownloadButtonCompat = findViewById(R.id.feedskit_pps_download_btn);

        bottomDownLoadComplianceButtonLayout =
                findViewById(R.id.feedskit_compliance_ad_text_download_root);
        downloadFactorInfoView = findViewById(R.id.ad_download_factor_info);
        complianceDeleteView = findViewById(R.id.feedskit_compliance_ad_delete);
        swipeToLoadView = findViewById(R.id.swipe_to_load);

        topAdDescLayout = findViewById(R.id.feedsskit_news_card_top_ad_desc_layout);
        topAdDescTextView = findViewById(R.id.feedskit_news_card_top_ad_desc_text);
    }

    /**
     * 刷新夜间模式资源
     *
     * @param isNightMode 是否为夜间模式
     */
    @Override
    protected void onNighModeChange(boolean isNightMode) {
        // On a theme change the factor strip is switched to the new mode and a visible PPS button
        // is rebound to the current SDK ad.
        super.onNighModeChange(isNightMode);
        Optional.ofNullable(downloadFactorInfoView)
                .ifPresent(view -> DownloadFactorInfoView.setNightMode(view, isNightMode));
        Optional.ofNullable(ppsAdDownloadButtonCompat)
                .ifPresent(this::rebindPpsAdDownloadBtn);
    }

    /**
     * Pps广告下载完成
     */
    @Override
    public void onPpsDownloadComplete(@NonNull String packageName) {
        // PPS events are matched by package name rather than task id; a match becomes state 1 with
        // the PPS flag set, and a missing AppInfo drops the event.
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null) {
            return;
        }
        if (mAppInfo == null) {
            return;
        }
        if (!StringUtils.equals(mAppInfo.getPackageName(), packageName)) {
            return;
        }
        updateDownloadProgress(mAppDownloadProgressBtn, 1, 0, true);
    }

    /**
     * Pps下载进度通知
     */
    @Override
    public void onPpsDownloadProgressUpdate(@NonNull String packageName, int progress) {
        Logger.i(TAG, "onPpsDownloadProgressUpdate");
        // Progress events always map to state 0 with the reported percentage and the PPS flag set.
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null || mAppInfo == null) {
            Logger.w(TAG, "mAppDownloadProgressBtn or mAppInfo or InfoFlowRecord is null");
            return;
        }
        if (!StringUtils.equals(mAppInfo.getPackageName(), packageName)) {
            Logger.w(TAG, "package not equal");
            return;
        }
        updateDownloadProgress(mAppDownloadProgressBtn, 0, progress, true);
    }

    @Override
    public void onPpsDownloadRemove(@NonNull String packageName) {
        Logger.d(TAG, "pps download Remove： " + packageName);
        if (mAppDownloadProgressBtn == null || getInfoFlowRecord() == null) {
            return;
        }
        // getPackageName returns an empty string without AppInfo, so no real package matches in
        // that case.
        if (!StringUtils.equals(getPackageName(), packageName)) {
            return;
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadItemRemove(getInfoFlowRecord(), mAdType);
        }
    }

    /**
     * Pps下载状态通知
     */
    @Override
    public void onPpsDownloadStateUpdate(@NonNull String packageName,
                                         @Nullable String ppsUniqueId, int state) {
        Logger.i(TAG, "onPpsDownloadStateUpdate");
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // Records the task with the adapter, drops state 8 when the app is already installed,
        // forwards the rest to the adapter, reports a click when the SDK's own button is visible
        // and the state is 10, and refreshes the description UI on state 6.
        if (mAppDownloadProgressBtn == null || infoFlowRecord == null || mAppInfo == null) {
            Logger.w(TAG, "mAppDownloadProgressBtn or mAppInfo or InfoFlowRecord is null");
            return;
        }

        if (!StringUtils.equals(mAppInfo.getPackageName(), packageName)) {
            Logger.w(TAG, "package not equeals");
            return;
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.recordAddDownloadTask(ppsUniqueId, state, infoFlowRecord, mAdClickPos);
        }
        // A state-8 event for a package already installed returns before the adapter is notified,
        // so it cannot replace the installed display.
        if (state == 8) {
            boolean isInstalled = isAppInstalled(mAppInfo);
            if (isInstalled) {
                return;
            }
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadStateChange(packageName, state);
        }
        // 展示pps sdk原生按钮且状态为10时，上报ad click
        if (ViewUtils.isViewVisible(ppsAdDownloadButtonCompat) && state == 10) {
            // The report reads getInfoFlowRecord() when the task runs on the database executor,
            // with click position "0" and a fresh UUID.
            FeedsKitExecutors.instance().db().submit(() -> {
                ApkAdReportUtils.reportAdClickBoth(getInfoFlowRecord(),
                        StringUtils.generateUUID(), "0",
                        new AdClickAction("3", "", ""), true);
            });
        }
        if (state == 6) {
            updateAdDescUI(false);
        }
    }

    /**
     * 获取卡片第一个子View的宽，与第二个子View的宽的差值，并且重新设置按钮最大宽
     *
     * @param w    View的宽度
     * @param h    View的高度
     * @param oldw view原来的宽度
     * @param oldh view原来的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Limits the reservation or download button to two thirds of the bottom row, minus a fixed
        // gap and the delete button. Carousel footers skip this.
        super.onSizeChanged(w, h, oldw, oldh);
        if (useCarouselAdFooter) {
            Logger.i(TAG, "carousel ad footer, no need to set width limit");
            return;
        }

        if (mAdLinearLayout == null || mNewsItemDelete == null) {
            return;
        }
        int linearWidth = mAdLinearLayout.getMeasuredWidth();
        int deleteWidth = mNewsItemDelete.getMeasuredWidth();
        // Example: a 900 px row, a 12 px feedskit_cs_4_dp and a 60 px delete button give (900 -
        // 12) * 2 / 3 - 60 = 532 px. A zero or negative result leaves the current limit unchanged.
        int viewWidth = (linearWidth - ResUtils.getDimensionPixelSize(getContext(),
                        R.dimen.feedskit_cs_4_dp)) * 2 / 3 - deleteWidth;
        if (viewWidth > 0) {
            if (isReservedAppAd()) {
                setMaxWidth(mReservedAdBtnLayout, viewWidth);
            } else {
                setMaxWidth(mDownloadLinearLayout, viewWidth);
            }
        }
    }

    /**
     * 可见时若应用已安装，将按钮刷新为打开状态
     *
     * @param changedView 可见范围改变的View
     * @param visibility 可见性，例如gone，visible，invisible
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // After state 5, becoming visible with the app installed switches the button straight to
        // 6; refreshDownloadFactorInfo then rechecks the install cache on VISIBLE.
        if (mState == 5 && visibility == VISIBLE) {
            if (isAppInstalled(mAppInfo) && mAppDownloadProgressBtn != null) {
                mAppDownloadProgressBtn.setCurrentState(6);
            }
        }
        refreshDownloadFactorInfo(visibility);
    }

    /**
     * 应用安装状态变化时重新绑定数据
     */
    protected void rebindWhenAppInstallStateChange() {
        // Reruns the whole bindData, so the compliance or normal layout choice and the button
        // state are recomputed from the new install status.
        bindData();
    }

    /**
     * 刷新下载按钮
     */
    @Override
    public void refresh() {
        super.refresh();
        if (mAppDownloadProgressBtn == null) {
            return;
        }
        mAppDownloadProgressBtn.refresh();
    }

    /**
     * 重置删除按钮的高度和内边距
     */
    protected void resetItemDeleteHeight(View view) {
        // Non-ad big-image items in a video channel get the 40 dp height with equal padding on all
        // sides; everything else gets the negative-feedback height with no top padding. A null
        // adapter, a null view or a view that is not VISIBLE only logs.
        if (mAdapter != null && view != null && view.getVisibility() == VISIBLE) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int padding = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_6_dp);
            int type = mAdapter.getItemViewType(mPosition);
            if (mAdapter.getIsVideoChannel() && isBigImageType(type) && !isAdvertisement()) {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_40_dp);
                view.setLayoutParams(layoutParams);
                view.setPadding(padding, padding, padding, padding);
            } else {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_negative_feedback_high);
                view.setLayoutParams(layoutParams);
                view.setPadding(padding, 0, padding, padding);
            }

        } else {
            Logger.e(TAG, "mAdapter or view is null");
        }
    }

    /**
     * 重试下载
     */
    protected void retryDownload() {
        if (mDownloadAdAdapter != null) {
            // Passes the current mState and click location to the adapter, which decides how to
            // restart.
            mDownloadAdAdapter.retryDownload(getInfoFlowRecord(), mState, getClickLoc());
        }
    }

    protected void saveAdClickPos(View view) {
        // Only the download container counts as position "0" with click location "3"; any other
        // view gives position "1" and location "4".
        if (view == mDownloadLinearLayout) {
            mAdClickPos = "0";
            setClickLoc("3");
        } else {
            mAdClickPos = "1";
            setClickLoc("4");
        }
        if (mDownloadAdAdapter != null && mAdClickPos != null) {
            mDownloadAdAdapter.updateAdClickPos(mAdClickPos);
        }
    }

    /**
     * 初始化广告type类型
     */
    @Override
    protected void saveAdType() {
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // A null record leaves the previous mAdType in place rather than resetting it.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null ");
            return;
        }
        // 广告类型
        mAdType = NewsAdUtils.getAdType(infoFlowRecord);
    }

    /**
     * 保存AppInfo
     *
     * @param appInfo 应用信息
     */
    protected void saveAppInfo(@Nullable AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    /**
     * 视频频道标题
     */
    @Override
    protected void selectTitleView() {
        // When the video channel title applies, mTitle is redirected to it, so later title binding
        // in the parent writes into that view.
        if (shouldShowVideoChannelTitle()) {
            ViewUtils.setViewVisibility(mVideoChannelTitle, VISIBLE);
            ViewUtils.setViewVisibility(mTitle, GONE);
            mTitle = mVideoChannelTitle;
        }
    }

    @Override
    protected void setAdvertText(TextView adTv, String advertiser, @Nullable MarkConfig markConfig,
        boolean bold) {
        // With the top description visible, the passed mark config is set to 10 sp before
        // delegating, matching the 10 sp used by setAdLeftTextSize.
        if (ViewUtils.isViewVisible(topAdDescLayout) && markConfig != null) {
            markConfig.setTxtSp(10);
        }
        super.setAdvertText(adTv, advertiser, markConfig, bold);
    }

    @Override
    protected void setAdvertText(TextView adTv, String advertiser, @Nullable MarkConfig markConfig) {
        super.setAdvertText(adTv, advertiser, markConfig);
        if (isNeedShowSourceLogo()) {
            markConfig = null;
            advertiser = "广告";
        }
        super.setAdvertText(adTv, advertiser, markConfig);
    }

    /**
     * 设置下载按钮点击监听
     */
    protected void setDownButtonClickListener(OnNoRepeatClickListener onNoRepeatClickListener) {
        // Optional makes a missing container a no-op.
        Optional.ofNullable(mDownloadLinearLayout).ifPresent(v -> v.setOnClickListener(onNoRepeatClickListener));
    }

    /**
     * 设置下载按钮点击事件
     */
    protected void setDownloadClickListener() {
        // Requires the container, a record and a progress button. Non-ads and reserved ads get the
        // listener cleared, so a recycled card never keeps the handler of a previous download ad.
        if (mDownloadLinearLayout == null || getInfoFlowRecord() == null || mAppDownloadProgressBtn == null) {
            return;
        }
        if (!isAdvertisement() || isReservedAppAd()) {
            mDownloadLinearLayout.setOnClickListener(null);
            return;
        }

        Logger.i(TAG, "Setting download click listener");
        setDownButtonClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View v) {
                if (mAppDownloadProgressBtn == null) {
                    Logger.e(TAG, "onNoRepeatClick, mAppDownloadProgressBtn is null");
                    return;
                }
                saveAdClickPos(v);
                // Marking the download button as the trigger keeps waiting state 8 visible in
                // transformAppAdDownloadWaitingState.
                mTriggerSource = TRIGGER_SOURCE_DOWNLOAD_BTN;
                int state = mAppDownloadProgressBtn.getCurrentState();
                Logger.d(TAG, "onNoRepeatClick, state = " + state);
                // The click manager is told first, keyed by package name for PPS SDK downloads and
                // by task id otherwise.
                DownloadItemClickManager.getInstance().onDownloadItemClick(state,
                        isPpsSdkDownload() ? getPackageName() : mTaskId);
                // The action follows the state the button shows now: -1 and 4 retry, 0 and 8
                // pause, 3 and 11 resume, 1, 2 and 7 take the install-fail path, 6 the
                // install-success path, and any other state does nothing.
                switch (state) {
                    case -1:
                    case 4:
                        retryDownload();
                        break;
                    case 0:
                    case 8:
                        pauseAppAdDownload();
                        break;
                    case 3:
                    case 11:
                        resumeAppAdDownload();
                        break;
                    case 1:
                    case 2:
                    case 7:
                        onClickForInstallFail();
                        break;
                    case 6:
                        onClickForInstallSuccess();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 下载完成时设置按钮状态
     */
    protected void setStateForComplete(@NonNull AdDownloadProgress appAdDownloadBtn) {
        // Example: state 1 arrives for an app already present on the device, so the button shows 6
        // instead of 1.
        if (isAppInstalled(mAppInfo)) {
            appAdDownloadBtn.setCurrentState(6);
        } else {
            appAdDownloadBtn.setCurrentState(1);
        }
    }

    /**
     * 安装成功时设置按钮状态
     */
    protected void setStateForInstallSuc(@NonNull AdDownloadProgress appAdDownloadBtn) {
        // Compliance PPS cards swap to the SDK button. Otherwise the SDK button is hidden, and the
        // app shows as 6 if installed, is hidden with INVISIBLE for type 3 without AppInfo, or is
        // forced to 7 with mState updated to match.
        if (isShowAdCompliance() && isPpsSdkDownload()) {
            ViewUtils.setViewVisibility(mDownloadLinearLayout, View.GONE);
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.VISIBLE);
            return;
        }
        ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.GONE);
        if (isAppInstalled(mAppInfo)) {
            appAdDownloadBtn.setCurrentState(6);
        } else if (mAdType == 3 && mAppInfo == null) {
            setAdButtonVisibility(mDownloadLinearLayout, INVISIBLE);
        } else {
            mState = 7;
            appAdDownloadBtn.setCurrentState(7);
        }
    }

    protected boolean shouldShowVideoChannelTitle() {
        // Needs an adapter in video channel mode, a China service location and an inflated title
        // view; any missing piece keeps the normal title.
        return mAdapter != null && mAdapter.getIsVideoChannel()
                && ServiceLocationManager.getInstance().isInChina() && mVideoChannelTitle != null;
    }

    protected void showAppDetailPage() {
        // Opens the detail URL, empty when AppInfo is missing, through the behaviour chosen by
        // getPageBehaviorForStartAppDetail, then sends an AppFactorReport with code 3 for the ad
        // id.
        AdMaterial adMeterial = NewsAdUtils.getAdMaterial(getInfoFlowRecord());
        if (adMeterial == null) {
            Logger.e(TAG, "showAppDetailPage adMeterial is null!");
            return;
        }

        String detailUrl = Optional.ofNullable(adMeterial.getAppInfo())
                .map(AppInfo::getDetailUrl)
                .orElse("");

        getPageBehaviorForStartAppDetail(adMeterial)
                .startAppDetailPage(detailUrl, ActivityManager.getInstance().getCurrentActivity());

        new AppFactorReport(3, adMeterial.getAdId(), 1).doReport();
    }

    protected void showPermissionPage() {
        AdMaterial adMeterial = NewsAdUtils.getAdMaterial(getInfoFlowRecord());
        if (adMeterial == null) {
            Logger.i(TAG, "showAppDetailPage adMeterial is null!");
            return;
        }

        // Permission and privacy pages both open through getPageBehavior and send AppFactorReport
        // codes 1 and 2; a missing AppInfo or AdAction gives an empty URL.
        String permissionUrl = java.util.Optional.ofNullable(adMeterial.getAppInfo())
                .map(AppInfo::getPermissionUrl)
                .orElse("");

        getPageBehavior().startPermissionPage(permissionUrl,
                ActivityManager.getInstance().getCurrentActivity());

        new AppFactorReport(1, adMeterial.getAdId(), 1).doReport();
    }

    protected void showPrivacyPage() {
        AdMaterial adMeterial = NewsAdUtils.getAdMaterial(getInfoFlowRecord());
        if (adMeterial == null) {
            Logger.i(TAG, "showAppDetailPage adMeterial is null!");
            return;
        }

        String privacyUrl = java.util.Optional.ofNullable(adMeterial.getAdAction())
                .map(AdAction::getPrivacyUrl)
                .orElse("");

        getPageBehavior().startPrivacyPolicy(privacyUrl,
                ActivityManager.getInstance().getCurrentActivity());

        new AppFactorReport(2, adMeterial.getAdId(), 1).doReport();
    }

    /**
     * 底标按照cfg配置
     */
    protected void updateAdBottomLayoutStyle() {
        // Runs on every layout change of an ad or business card through mAdBottomLayoutListener
        // and moves already laid-out views with setLeft and setRight, without asking for a new
        // layout. It stops unless a mark config exists, the op tag is unused, and both label and
        // name exist and are not GONE.
        MarkConfig markConfig = AdStyleConfigUtil.getNativeGlobalMarkConfig();
        if (markConfig == null || isAdUseOpTag() || mAdLabel == null || mAdNameTextView == null
                || mAdLabel.getVisibility() == GONE || mAdNameTextView.getVisibility() == GONE) {
            return;
        }

        int locFlag = markConfig.getLoc();
        // adLabelWidth is the gap kept beside the label and adNameWidth the gap before the display
        // time; with the top description visible both become feedskit_cs_4_dp.
        int adLabelWidth = ViewUtils.dp2px(getContext(), markConfig.getWhiteDp());
        boolean isRtl = RtlUtils.isRtl();
        TextView adDisplayTextView = null != mAdDisplayTimeTextView ? mAdDisplayTimeTextView : mDisplayTime;
        int adNameWidth = ViewUtils.dp2px(getContext(), DISPLAY_TIME_TEXT_VIEW_MARGIN_START_DP);
        if (ViewUtils.isViewVisible(topAdDescLayout)) {
            adLabelWidth = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_4_dp);
            adNameWidth = adLabelWidth;
        }

        if (locFlag == 0) {
            // 广告标识在原样式中靠左显示
            int adLabelLeft = mAdLabel.getLeft();
            int adLabelRight = mAdLabel.getRight();
            int adNameLeft = mAdNameTextView.getLeft();
            int adNameRight = mAdNameTextView.getRight();

            // Example, left to right: label right 100, name 110 to 200, gap 12 move the name to
            // 112 to 212? No: width is kept, so new left 112 and new right 200 + 112 - 110 = 202.
            // A visible time view at 210 to 260 with a 24 px gap moves to 226 to 276.
            if (!isRtl && adLabelRight < adNameLeft) {
                int newAdNameLeft = adLabelRight + adLabelWidth;
                int newAdNameRight = adNameRight + newAdNameLeft - adNameLeft;
                mAdNameTextView.setLeft(newAdNameLeft);
                mAdNameTextView.setRight(newAdNameRight);
                // 时间文本框
                if (adDisplayTextView != null && adDisplayTextView.getVisibility() == VISIBLE) {
                    int adDisplayLeft = adDisplayTextView.getLeft();
                    int adDisplayRight = adDisplayTextView.getRight();
                    int newAdDisplayLeft = newAdNameRight + adNameWidth;
                    adDisplayTextView.setLeft(newAdDisplayLeft);
                    adDisplayTextView.setRight(newAdDisplayLeft + adDisplayRight - adDisplayLeft);
                }
            } else if (isRtl && adNameRight < adLabelLeft) {
                // Mirror case: the name keeps its width and ends adLabelWidth before the label's
                // left edge, and the time view ends adNameWidth before the name's new left edge.
                int newAdNameRight = adLabelLeft - adLabelWidth;
                int newAdNameLeft = newAdNameRight - adNameRight + adNameLeft;
                mAdNameTextView.setLeft(newAdNameLeft);
                mAdNameTextView.setRight(newAdNameRight);
                // 时间文本框
                if (adDisplayTextView != null && adDisplayTextView.getVisibility() == VISIBLE) {
                    int adDisplayLeft = adDisplayTextView.getLeft();
                    int adDisplayRight = adDisplayTextView.getRight();
                    int newAdDisplayRight = newAdNameLeft - adNameWidth;
                    adDisplayTextView.setLeft(newAdDisplayRight - adDisplayRight + adDisplayLeft);
                    adDisplayTextView.setRight(newAdDisplayRight);
                }
            }
        } else if (locFlag == 1) {
            // 广告标识在原样式中靠右显示
            int adLabelLeft = mAdLabel.getLeft();
            int adLabelRight = mAdLabel.getRight();
            int adNameLeft = mAdNameTextView.getLeft();
            int adNameRight = mAdNameTextView.getRight();

            // Example: label 50 to 100, name 110 to 200, gap 12. The name moves to 50 to 140, the
            // label to 152 to 202 keeping its 50 px width, and a visible time view starts
            // adNameWidth after 202.
            if (!isRtl && adLabelRight < adNameLeft) {
                // 广告名称移动至广告标识原位置
                int newAdNameRight = adNameRight + adLabelLeft - adNameLeft;
                // 广告标识右移
                int newAdLabelLeft = newAdNameRight + adLabelWidth;
                int newAdLabelRight = adLabelRight + newAdLabelLeft - adLabelLeft;
                mAdNameTextView.setLeft(adLabelLeft);
                mAdNameTextView.setRight(newAdNameRight);
                mAdLabel.setLeft(newAdLabelLeft);
                mAdLabel.setRight(newAdLabelRight);
                // 时间文本框
                if (adDisplayTextView != null && adDisplayTextView.getVisibility() == VISIBLE) {
                    int adDisplayLeft = adDisplayTextView.getLeft();
                    int adDisplayRight = adDisplayTextView.getRight();
                    int newAdDisplayLeft = newAdLabelRight + adNameWidth;
                    adDisplayTextView.setLeft(newAdDisplayLeft);
                    adDisplayTextView.setRight(newAdDisplayLeft + adDisplayRight - adDisplayLeft);
                }
            } else if (isRtl && adNameRight < adLabelLeft) {
                // 广告名称移动至广告标识原位置
                int newAdNameLeft = adLabelRight  - adNameRight + adNameLeft;
                // 广告标识左移
                int newAdLabelRight = newAdNameLeft - adLabelWidth;
                // In right to left the name takes the label's old right edge and the label moves
                // to end adLabelWidth before the name; both keep their widths.
                int newAdLabelLeft = newAdLabelRight - adLabelRight + adLabelLeft;
                mAdNameTextView.setLeft(newAdNameLeft);
                mAdNameTextView.setRight(adLabelRight);
                mAdLabel.setLeft(newAdLabelLeft);
                mAdLabel.setRight(newAdLabelRight);
                // 时间文本框
                if (adDisplayTextView != null && adDisplayTextView.getVisibility() == VISIBLE) {
                    int adDisplayLeft = adDisplayTextView.getLeft();
                    int adDisplayRight = adDisplayTextView.getRight();
                    int newAdDisplayRight = newAdLabelLeft - adNameWidth;
                    adDisplayTextView.setLeft(newAdDisplayRight - adDisplayRight + adDisplayLeft);
                    adDisplayTextView.setRight(newAdDisplayRight);
                }
            }
        } else {
            Logger.d(TAG, "locFlag is invalid");
        }
    }

    /**
     * 设置广告右边按钮展示样式
     */
    protected void updateAppBtn(@Nullable View btnView, @Nullable AppBtnConfig config) {
        // Enable flag 0 hides and 1 shows; other values only log. It sets visibility directly, so
        // isHideButton does not filter it.
        if (config == null || btnView == null) {
            Logger.d(TAG, "appBtnConfig is null");
            return;
        }

        int enableFlag = config.getEnable();
        switch (enableFlag) {
            case 0:
                ViewUtils.setViewVisibility(btnView, GONE);
                break;
            case 1:
                ViewUtils.setViewVisibility(btnView, VISIBLE);
                break;
            default:
                Logger.i(TAG, "appBtn enableFlag is invalid");
                break;
        }
    }

    /**
     * Central sink for every download callback and for bindAppStatus. It sets small-package info,
     * the PPS flag on carousel buttons, the ad-type flag and the cancel control before applying
     * the state.
     */
    public void updateDownloadProgress(@Nullable AdDownloadProgress appAdDownloadBtn,
        int state, int progress, boolean isPpsSdkDownload) {
        if (appAdDownloadBtn == null || getInfoFlowRecord() == null) {
            Logger.e(TAG, "appAdDownloadBtn is null error return");
            return;
        }
        Logger.d(TAG, "updateDownloadProgress, state=" + state + ", progress=" + progress);

        appAdDownloadBtn.setSmallPackageInfo(NewsAdUtils.isSupportAutoOpenAfterInstall(mAppInfo,
                isPpsSdkDownload), NewsAdUtils.getDownloadBtnText(mAppInfo));

        ClassCastUtils.castOpt(appAdDownloadBtn, CarouselAdDownloadProgressButton.class)
                .ifPresent(downloadBtn -> downloadBtn.setPpsSdkDownload(isPpsSdkDownload));

        // mState is stored before the switch, so states the switch ignores are still remembered
        // and passed to later click actions.
        mState = state;
        appAdDownloadBtn.setFaAdType(NewsAdUtils.isFaAd(getInfoFlowRecord()));
        setCancelClickListener(state);
        switch (state) {
            case -1:
            case 4:
            case 5:
            case 7:
                appAdDownloadBtn.setCurrentState(state);
                break;
            // 带进度的状态，progress为0-100时界面显示百分比
            case 0:
            case 3:
            case 11:
            case 12:
                // Example: state 3 with progress 45 shows 45 percent; progress -1 or 150 keeps the
                // previous percent but still applies the state.
                if (progress >= 0 && progress <= 100) {
                    appAdDownloadBtn.setPercent(progress);
                }
                appAdDownloadBtn.setCurrentState(state);
                break;
            case 1:
                setStateForComplete(appAdDownloadBtn);
                break;
            case 6: {
                // State 6 with promote text or supported custom text uses that text as the state-6
                // label; otherwise setStateForInstallSuc decides what to show.
                final boolean btnShowPromoteText = isBtnShowPromoteText();
                final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
                final boolean supportCustomText = NewsAdUtils.isSupportCustomText(getInfoFlowRecord(),
                        isAppInstalled(mAppInfo), AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
                // 支持自定义的打开文案
                if (btnShowPromoteText || supportCustomText) {
                    appAdDownloadBtn.setCustomStateText(6,
                            btnShowPromoteText ? Optional.ofNullable(infoFlowRecord)
                                    .map(InfoFlowRecord::getPromoteText).orElse("")
                                    : NewsAdUtils.getCta(infoFlowRecord));
                } else {
                    setStateForInstallSuc(appAdDownloadBtn);
                }
                break;
            }
            case 8:
                // Waiting state 8 becomes Integer.MIN_VALUE, which the switch in the button does
                // not show, when the download was started from outside the download button.
                appAdDownloadBtn.setCurrentState(transformAppAdDownloadWaitingState(state));
                break;
            default:
                break;
        }
    }

    /**
     * 更新预约显示内容
     */
    @Override
    protected void updateReservedDisplay() {
        // Runs on the UI thread through ThreadUtils. Unreserved status shows the CTA or the
        // upper-cased pre-order string; any other status shows the upper-cased pre-ordered string.
        // Locale.US keeps upper-casing independent of the device locale.
        ThreadUtils.runOnUiThread(() -> {
            InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
            if (mReservedAdBtn == null || infoFlowRecord == null) {
                Logger.w(TAG, "ReservedAdBtn or record is null ");
                return;
            }
            int status = NewsAdUtils.getReservedStatus(infoFlowRecord);
            String cta = NewsAdUtils.getCta(getInfoFlowRecord());
            Logger.i(TAG, "update reserved display, status: " + status + ", cta: "
                    + cta + ", uuid: " + infoFlowRecord.getUuid());
            if (status == ReserveStatus.Status.UNRESERVED.getValue()) {
                mReservedAdBtn.setText(!TextUtils.isEmpty(cta) ? cta : ResUtils.getString(getContext(),
                        R.string.feedskit_app_pre_order).toUpperCase(Locale.US));
            } else {
                mReservedAdBtn.setText(ResUtils.getString(getContext(),
                    R.string.feedskit_app_pre_ordered).toUpperCase(Locale.US));
            }
            mReservedAdBtn.requestLayout();
        });
    }

    protected void bindAdAppStatus() {
        if (mDownloadAdAdapter == null) {
            return;
        }
        // The adapter needs the task id and type saved in bindData, so this is only meaningful
        // after a bind.
        mDownloadAdAdapter.bindAdAppStatus(getInfoFlowRecord(), mTaskId, mAdType);
    }

    @Override
    protected void bindData() {
        // Install status is queried before the parent binds so the decisions below see current
        // data. Order matters: bindAdView picks the views, the ad fields are saved, and only then
        // does bindAdInfo build the adapter and button state from them.
        AppInstallViewLogic.getInstance().queryAndSetAppInstallStatus(getInfoFlowRecord(), getContext());
        super.bindData();
        if (getInfoFlowRecord() == null) {
            return;
        }
        bindAdView();
        saveDecodeAdMaterialObj();
        if (isAdvertisement()) {
            isHideButton = NewsAdUtils.isHideButton(getInfoFlowRecord());
            mTaskId = DownloadAdAppHelper.getInstance().getTaskId(getInfoFlowRecord());
            saveAppInfo(NewsAdUtils.getAppInfo(getInfoFlowRecord()));
            // Installed before any click so location "3" is already recorded when the click
            // handler reads it.
            setOpenAdButtonListener(getAppDownloadProgressView(), openAdButtonListener);
            setAdDownloadCtaString();
        }
        bindAdInfo();
        setDisplayTimeVisibility();
        setClickListener();
        resetItemDeleteHeight(mNewsItemDelete);
        setAdLeftTextSize();
    }

    /**
     * 根据是否展示合规样式选择下载按钮容器和进度按钮
     */
    private void bindAdView() {
        // Example: a compliance card whose layout lacks the compliance container falls back to
        // slot 0 for both the container and the progress button.
        if (isShowAdCompliance()) {
            mDownloadLinearLayout = downloadContainerLayout[1];
            mAppDownloadProgressBtn = ClassCastUtils.cast(adDownloadProgressesView[1], AdDownloadProgress.class);
        } else {
            mDownloadLinearLayout = downloadContainerLayout[0];
            mAppDownloadProgressBtn = ClassCastUtils.cast(adDownloadProgressesView[0], AdDownloadProgress.class);
        }
        if (mDownloadLinearLayout == null) {
            mDownloadLinearLayout = downloadContainerLayout[0];
        }
        if (mAppDownloadProgressBtn == null) {
            mAppDownloadProgressBtn = ClassCastUtils.cast(adDownloadProgressesView[0], AdDownloadProgress.class);
        }
        if (!isShowAdCompliance()) {
            ViewUtils.setViewVisibility(adDownloadProgressesView[1], View.GONE);
            ViewUtils.setViewVisibility(downloadContainerLayout[1], View.GONE);
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.GONE);
        }
    }

    private void bindAdInfo() {
        Logger.i(TAG, "bind ad info");
        initDownloadAdapter();
        bindAdSource();
        updateAdDescUI(false);
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }

        // The previous record's listener is removed first so rebinding never stacks listeners;
        // non-ad records end with none attached.
        removeOnLayoutChangeListener(mAdBottomLayoutListener);
        if (NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
            mAdBottomLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    updateAdBottomLayoutStyle();
                }
            };
            addOnLayoutChangeListener(mAdBottomLayoutListener);
        }
    }

    /**
     * Ads take the first material's source and icon with type-dependent fallbacks; business
     * records use their own source and icon. A source logo bar wins over the name text view;
     * otherwise the doc style config gets the first chance and the plain source shows only when
     * non-empty.
     */
    protected void bindAdSource() {
        // 默认隐藏，广告或商家信息时再显示
        ViewUtils.setViewVisibility(mAdNameTextView, GONE);
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        if (!NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
            return;
        }

        String source = null;
        String icon = null;

        if (isAdvertisement()) {
            source = getAdvertiserSource();
            source = isTextAdOrApplicationNormalAd() ? source : getPpsAdOrApplicationMarketSource(source);

            icon = getAdvertiserIcon();
            icon = isTextAdOrApplicationNormalAd() ? icon : getPpsAdOrApplicationMarketSourceIcon(icon);
        } else if (NewsAdUtils.isBusinessNews(infoFlowRecord)) { //商家信息
            source = infoFlowRecord.getSource();
            icon = infoFlowRecord.getIconOfSource();
        }

        if (isNeedShowSourceLogo()) {
            if (mSourceLogoBar == null) {
                return;
            }
            ViewUtils.setViewVisibility(mSourceLogoBar, VISIBLE);
            mSourceLogoBar.bindAdSourceLogoBar(source, icon);

            if (mAdLinearLayout != null) {
                Optional.ofNullable(ClassCastUtils.cast(mAdLinearLayout.getLayoutParams(),
                    FrameLayout.LayoutParams.class))
                    .ifPresent(lp -> {
                        // The bottom margin is zeroed only when the row's layout params are
                        // FrameLayout params.
                        lp.bottomMargin = 0;
                        mAdLinearLayout.setLayoutParams(lp);
                    });
            }
        } else {
            ViewUtils.setViewVisibility(mSourceLogoBar, GONE);
            if (mAdNameTextView == null) {
                Logger.w(TAG, "mAdNameTextView is null, do not show this view in : "
                        + getClass().getSimpleName());
                return;
            }

            // 根据卡片样式配置，设置展示新闻来源、推荐理由等字段
            if (bindAdSourceByDocStyleConfig(infoFlowRecord, mAdNameTextView)) {
                Logger.d(TAG, "bind source by doc style config");
                return;
            }
            if (!TextUtils.isEmpty(source)) {
                ViewUtils.setViewVisibility(mAdNameTextView, VISIBLE);
                ViewUtils.setText(mAdNameTextView, source);
            }
        }
    }

    /**
     * Walks the configured bottom-left keys in order and stops at the first one handleBottomLeft
     * accepts; empty or unknown keys are skipped. Example: keys productName then source try the
     * product name first, then the news source.
     */
    public boolean bindAdSourceByDocStyleConfig(@NonNull InfoFlowRecord mInfoFlowRecord,
            @NonNull TextView adNameView) {
        // 1. 获取docStyleId
        String docStyleId = mInfoFlowRecord.getDocStyleId();
        if (StringUtils.isEmpty(docStyleId)) {
            return false;
        }
        // 2. 根据docStyleId获取对应的配置
        String[] bottomLefts = FeedsDocStyleConfigManager.instance().getBottomLeft(docStyleId);
        if (ArrayUtils.isEmpty(bottomLefts)) {
            return false;
        }
        // 3. 获取配置指定字段内容
        String newsSource = mInfoFlowRecord.getSource();
        String productName = mInfoFlowRecord.getProductName();
        final String productNameKey = "productName";
        final String productNameKeyForRecommend = "productName_recommend";
        String virtualSource = mInfoFlowRecord.getVirtualSource();
        final String virtualSourceKey = "virtualSource";
        final String virtualSourceKeyForRecommend = "virtualSource_recommend";
        final String newsSourceKey = "source";
        final String newsSourceKeyForRecommend = "source_recommend";
        SectionInfo sectionInfoObj = mInfoFlowRecord.getSectionInfoObj();
        // The recommendation text is empty when the record has no section info, which
        // handleBottomLeft receives for every key.
        String recommendReason = sectionInfoObj == null ? "" : sectionInfoObj.getRecommReasonText();
        // 4. 依次处理配置
        for (String key : bottomLefts) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            switch (key) {
                case newsSourceKey:
                case newsSourceKeyForRecommend:
                    if (handleBottomLeft(key, newsSource, recommendReason, adNameView)) {
                        return true;
                    }
                    break;
                case productNameKey:
                case productNameKeyForRecommend:
                    if (handleBottomLeft(key, productName, recommendReason, adNameView)) {
                        return true;
                    }
                    break;
                case virtualSourceKey:
                case virtualSourceKeyForRecommend:
                    if (handleBottomLeft(key, virtualSource, recommendReason, adNameView)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private void saveDecodeAdMaterialObj() {
        if (!isAdvertisement()) {
            return;
        }
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        // Only ad records get the material object cached on the record.
        infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
    }

    private void setupAdView() {
        // Lazy lookups run on each attach but search only while the fields are still null.
        if (mReservedAdBtnLayout == null) {
            mReservedAdBtnLayout = findViewById(R.id.reserved_ad_btn_layout);
        }
        if (mReservedAdBtn == null) {
            mReservedAdBtn = findViewById(R.id.reserved_ad_btn);
        }
    }

    private void setPackageChangeListener() {
        Logger.i(TAG, "setPackageChangeListener");
        // The listener reads mAppInfo at call time, so it follows the current binding. Updates run
        // on the UI thread, then the subclass hook runs.
        this.mPackageChangeListener = new DownloadManagerWrapper.PackageChangeListener() {
            @Override
            @Nullable
            public String getPackageName() {
                AppInfo appInfo = mAppInfo;
                return appInfo == null ? null : appInfo.getPackageName();
            }

            @Override
            public void onPackageChange(@NonNull String packageName, @NonNull String action) {
                Logger.i(TAG, "onPackageChange");
                if (mAppInfo == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> {
                    updateAdDescUI(false);
                    autoAdapterOnPackageChange();
                });
            }
        };
        DownloadManagerWrapper.getInstance().addPackageChangeListener(this.mPackageChangeListener);
    }

    // 设置预约和下载按钮的最大宽度
    private void setMaxWidth(@Nullable WidthRestrictLinearLayout layout, int maxWidth) {
        if (layout == null) {
            return;
        }
        layout.setMaxWidth(maxWidth);
    }

    private void showHalfDetailPageInner(@Nullable AdMaterial adMeterial, @Nullable AppInfo appInfo) {
        // Without AgdClient support the click falls back to clickToSkipEvent and no task is
        // created.
        if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
            clickToSkipEvent();
            return;
        }

        if (mAppDownloadProgressBtn != null) {
            // Marks the trigger as non-button so the waiting state of the download this starts is
            // not shown on the button.
            mTriggerSource = TRIGGER_SOURCE_NON_DOWNLOAD_BTN;
        }
        // The task uses the same task id helper as bindData, so later callbacks match mTaskId; a
        // null task only logs.
        DownloadTask task = FeedsDownloadUtils.buildDownloadTask(adMeterial, appInfo,
                DownloadAdAppHelper.getInstance().getTaskId(getInfoFlowRecord()),
                DownloadUtils.getAgdReferer(adMeterial, "100003"), "2", null);
        if (task == null) {
            Logger.w(TAG, "showAppDetailPage build task failed");
            return;
        }

        task.setInstallType(INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE);
        DownloadManagerWrapper.getInstance().addTask(task);
    }

    /**
     * 转译应用下载广告下载等待状态
     *
     * @param state 等待状态
     * @return 由非下载按钮触发时返回无效状态；反之，不变
     */
    private int transformAppAdDownloadWaitingState(int state) {
        // Example: after a card click mTriggerSource is TRIGGER_SOURCE_NON_DOWNLOAD_BTN, so 8
        // becomes Integer.MIN_VALUE; after a download-button click 8 stays 8.
        Logger.i(TAG, "transformAppAdDownloadWaitingState, triggerSource=" + mTriggerSource);
        if (mTriggerSource != TRIGGER_SOURCE_NON_DOWNLOAD_BTN) {
            return state;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 更新广告样式
     *
     * @param firstUpdate 是否先检查应用安装状态变化
     */
    private void updateAdDescUI(boolean firstUpdate) {
        // With firstUpdate, a changed install state triggers a full rebind instead of the partial
        // refresh; bindData reaches this again with false, so there is no repeated recheck.
        if (firstUpdate) {
            boolean changed = AppInstallViewLogic.getInstance().
                    isAppInstalledChangeAndUpdateCache(getContext(), getInfoFlowRecord());

            if (changed) {
                rebindWhenAppInstallStateChange();
                return;
            }
        }
        bindAppStatus();
        bindTopAdDesc();
        updateSwipeToLoadText();
    }

    private void bindTopAdDesc() {
        // The top description shows only for a non-swipe-to-load ad whose click area jumps to a
        // third-party app and which has promote text; every other path hides it.
        if (!isAdvertisement()) {
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return;
        }

        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.i(TAG, "bindTopAdDesc: infoFlowRecord is null");
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return;
        }

        if (isSwipeToLoadAd(infoFlowRecord)) {
            Logger.i(TAG, "bindTopAdDesc: is swipe to load ad");
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return;
        }

        int actionType = NewsAdUtils.getInteractionType(infoFlowRecord);
        if (!NewsAdUtils.isClickAreaJumpToThirdAppAd(infoFlowRecord, actionType, getContext())) {
            Logger.i(TAG, "bindTopAdDesc: click area not jump to third app ad");
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return;
        }

        if (StringUtils.isEmpty(infoFlowRecord.getPromoteText())) {
            Logger.i(TAG, "bindTopAdDesc: promote text is empty");
            ViewUtils.setViewVisibility(topAdDescLayout, View.GONE);
            return;
        }

        Logger.i(TAG, "bindTopAdDesc");
        ViewUtils.setViewVisibility(topAdDescLayout, View.VISIBLE);
        ViewUtils.setText(topAdDescTextView, infoFlowRecord.getPromoteText());
    }

    private void bindAppStatus() {
        // Reserved ads show only the reservation button and compliance PPS cards only the SDK
        // button. Other ads show the custom-text state, the adapter-driven status for types 1 and
        // 2, the open state for an installed type 3, or keep the slot INVISIBLE.
        if (isReservedAppAd()) {
            ViewUtils.setViewVisibility(getAppDownloadProgressView(), GONE);
            setAdButtonVisibility(mDownloadLinearLayout, GONE);
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, GONE);

            setAdButtonVisibility(mReservedAdBtnLayout, VISIBLE);
            ViewUtils.setViewVisibility(mReservedAdBtn, VISIBLE);

            updateReservedDisplay();
            updateAppBtn(mReservedAdBtn, AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
            return;
        }

        setAdButtonVisibility(mReservedAdBtnLayout, GONE);
        ViewUtils.setViewVisibility(mReservedAdBtn, GONE);

        if (isShowAdCompliance() && isPpsSdkDownload()) {
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.VISIBLE);
            ViewUtils.setViewVisibility(mDownloadLinearLayout, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.GONE);

        if (isAdvertisement()) {
            boolean isPpsMode = isPpsSdkDownload();
            boolean isShowText = isBtnShowPromoteText();
            InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
            boolean isSupportCustomText = !isShowText && NewsAdUtils.isSupportCustomText(infoFlowRecord,
                    isAppInstalled(mAppInfo), AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
            // The custom text is set before updateDownloadProgress so that state 6 displays it.
            if (isShowText || isSupportCustomText) {
                ViewUtils.setViewVisibility(getAppDownloadProgressView(), VISIBLE);
                setAdButtonVisibility(mDownloadLinearLayout, VISIBLE);
                if (mAppDownloadProgressBtn != null) {
                    String text;
                    if (isShowText) {
                        text = Optional.ofNullable(infoFlowRecord).map(
                                InfoFlowRecord::getPromoteText).orElse("");
                    } else {
                        text = NewsAdUtils.getCta(infoFlowRecord);
                    }
                    mAppDownloadProgressBtn.setCustomStateText(6, text);
                }
                updateDownloadProgress(mAppDownloadProgressBtn, 6, 0, isPpsMode);
            } else if (mAdType == 1 || mAdType == 2) {
                setAdButtonVisibility(mDownloadLinearLayout, VISIBLE);
                bindAdAppStatus();
            } else if (mAdType == 3) {
                if (isAppInstalled(mAppInfo)) {
                    ViewUtils.setViewVisibility(getAppDownloadProgressView(), VISIBLE);
                    setAdButtonVisibility(mDownloadLinearLayout, VISIBLE);
                    updateDownloadProgress(mAppDownloadProgressBtn, 6, 0, isPpsMode);
                    Logger.i(TAG, "docId: " + getDocIdForLog() + " Normal App is Installed");
                } else {
                    setAdButtonVisibility(mDownloadLinearLayout, INVISIBLE);
                    Logger.i(TAG, "docId: " + getDocIdForLog() + " Normal App is not Installed");
                }
            } else {
                setAdButtonVisibility(mDownloadLinearLayout, INVISIBLE);
            }
        } else {
            // Non-ads collapse the slot with GONE when following is supported, otherwise keep its
            // space with INVISIBLE.
            int visibility =
                    InfoFlowUtils.isSupportFollow(getInfoFlowRecord()) ? GONE : INVISIBLE;
            ViewUtils.setViewVisibility(mDownloadLinearLayout, visibility);
        }
        // Reached only by the non-reserved, non-PPS-compliance paths; the global config can still
        // hide or show the progress view after the branch above.
        updateAppBtn(getAppDownloadProgressView(), AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
    }

    protected String getDocIdForLog() {
        // Logs only the last three characters of the doc id: a seven-character id ending in 123
        // gives "**123", and ids shorter than three characters give "**".
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return "mInfoFlowRecord == null";
        }

        String value = infoFlowRecord.getDocId();
        if (value == null) {
            return "value == null";
        }

        int len = value.length();
        if (len < 3) {
            return "**";
        } else {
            return "**" + value.substring(len - 3, len);
        }
    }

    protected int getDownButtonRealWidth() {
        // Zero when no progress button was chosen; otherwise the button measures itself for the
        // current AppInfo and download mode.
        if (mAppDownloadProgressBtn == null) {
            Logger.e(TAG, "getDownButtonRealWidth, mAppDownloadProgressBtn is null");
            return 0;
        }
        return mAppDownloadProgressBtn.getDownloadButtonRealWidth(mAppInfo, isPpsSdkDownload());
    }

    protected int getDownloadButtonPadding() {
        // Zero when the container is not visible; otherwise start plus end padding.
        if (!ViewUtils.isViewVisible(mDownloadLinearLayout)) {
            return 0;
        }
        if (mDownloadLinearLayout == null) {
            Logger.e(TAG, "getDownloadButtonPadding, mDownloadLinearLayout is null");
            return 0;
        }
        return mDownloadLinearLayout.getPaddingStart() + mDownloadLinearLayout.getPaddingEnd();
    }

    @Nullable
    protected String getPpsUniqueId(@Nullable InfoFlowRecord record) {
        // Empty string for a null record, which is what getPageBehavior passes to the PPS
        // behaviour in that case.
        if (record == null) {
            return "";
        }
        return record.getPpsUniqueId();
    }

    private boolean isBigImageType(int type) {
        // Membership test against a fixed list of adapter item view types; resetItemDeleteHeight
        // uses it for the video channel branch.
        return type == 21
                || type == 9
                || type == 2
                || type == 62
                || type == 34
                || type == 6
                || type == 49
                || type == 72;
    }

    private boolean isSupportPromoteText(int type) {
        // Fixed list of item view types for which isBtnShowPromoteText may return true.
        return type == -1
                || type == 0
                || type == 60
                || type == 3000
                || type == 8
                || type == 25
                || type == 66
                || type == 76;
    }

    private void setAdButtonVisibility(@Nullable View view, int visibility) {
        // Example: with isHideButton true, a request for VISIBLE becomes GONE, while INVISIBLE
        // stays INVISIBLE.
        if (isHideButton && visibility == VISIBLE) {
            visibility = GONE;
        }
        ViewUtils.setViewVisibility(view, visibility);
    }

    private void setAdDownloadCtaString() {
        if (mAppDownloadProgressBtn == null) {
            return;
        }

        // Priority: promote text, then the record CTA when custom text is supported for an
        // installed app, otherwise the localized open string.
        String text = isBtnShowPromoteText() ? Optional.ofNullable(getInfoFlowRecord())
                .map(InfoFlowRecord::getPromoteText)
                .orElse("") : NewsAdUtils.isSupportCustomText(getInfoFlowRecord(), true,
                        AdStyleConfigUtil.getNativeGlobalAppBtnConfig()) ?
                        NewsAdUtils.getCta(getInfoFlowRecord())
                        : ResUtils.getString(getContext(), R.string.feedskit_download_status_open);
        mAppDownloadProgressBtn.setCtaString(text);
    }

    // 顶部广告描述可见时字号调整为10sp
    private void setAdLeftTextSize() {
        if (ViewUtils.isViewVisible(topAdDescLayout)) {
            ViewUtils.setTextSize(mAdLabel, 2, 10.0F);
            setAdLeftTextSize(10);
        } else {
            setAdLeftTextSize(12);
        }
    }

    // 左侧文本字号设置
    private void setAdLeftTextSize(int size) {
        // Applies one size to every left-side text view; the views passed may be null.
        ViewUtils.setTextSize(mAdNameTextView, 2, size);
        ViewUtils.setTextSize(mSource, 2, size);
        ViewUtils.setTextSize(mSubSource, 2, size);
        ViewUtils.setTextSize(mDisplayTime, 2, size);
        ViewUtils.setTextSize(mAdDisplayTimeTextView, 2, size);
    }

    private void setCancelClickListener(int state) {
        // The cancel view appears only for compliance cards on the non-PPS path in an interrupted
        // state; every other case hides it and clears its listener.
        if (clickCancelDownloadView == null) {
            Logger.w(TAG, "clickCancelDownloadView is null");
            return;
        }

        if (!isShowAdCompliance()) {
            Logger.i(TAG, "is not show ad compliance");
            disableClickCancelDownloadView();
            return;
        }

        if (isPpsSdkDownload()) {
            Logger.i(TAG, "pps download use pps own btn view");
            disableClickCancelDownloadView();
            return;
        }

        if (!AppAdDownloadState.isInInterruptedState(state)) {
            Logger.i(TAG, "is not in InterruptedState");
            disableClickCancelDownloadView();
            return;
        }

        Logger.i(TAG, "show clickCancelDownloadView");
        ViewUtils.setViewVisibility(clickCancelDownloadView, View.VISIBLE);
        // A click cancels the task, then hides the view and clears its listener, so it fires once
        // per interrupted state.
        clickCancelDownloadView.setOnClickListener(v -> {
            cancelAppAdDownload();
            ViewUtils.setViewVisibility(clickCancelDownloadView, View.GONE);
            Optional.of(clickCancelDownloadView).ifPresent(view -> view.setOnClickListener(null));
        });
    }

    private void setClickListener() {
        setReservedClickListener();
        setDownloadClickListener();
    }

    /**
     * 广告名称可见时用广告副标题替换展示时间
     */
    private void setDisplayTimeVisibility() {
        // When the ad name shows, the standard time is hidden and the ad time view shows the
        // advertiser subtitle if any. Otherwise the ad time view is hidden, and the standard time
        // is hidden too unless the source is visible.
        if (mAdDisplayTimeTextView == null || mDisplayTime == null) {
            return;
        }
        if (mAdNameTextView != null && mAdNameTextView.getVisibility() == View.VISIBLE) {
            String time = getAdvertiserSub();
            if (StringUtils.isNotEmpty(time)) {
                mAdDisplayTimeTextView.setText(time);
                mAdDisplayTimeTextView.setVisibility(VISIBLE);
            } else {
                mAdDisplayTimeTextView.setVisibility(GONE);
            }
            mDisplayTime.setVisibility(GONE);
        } else {
            if (mSource == null || mSource.getVisibility() != View.VISIBLE) {
                mDisplayTime.setVisibility(GONE);
            }
            mAdDisplayTimeTextView.setVisibility(GONE);
        }
    }

    private void setReservedClickListener() {
        if (mReservedAdBtnLayout == null) {
            return;
        }

        // Reservation clicks record location "3" before calling doReservedAppClick with 0;
        // non-reserved cards get the listener cleared.
        if (isReservedAppAd()) {
            Logger.i(TAG, "Setting reserved click listener");
            mReservedAdBtnLayout.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
                @Override
                public void onNoRepeatClick(View v) {
                    setClickLoc("3");
                    doReservedAppClick(0);
                }
            });
        } else {
            mReservedAdBtnLayout.setOnClickListener(null);
        }
    }

    private void rebindPpsAdDownloadBtn(@NonNull AdDownloadButtonCompat adDownloadBtnCompat) {
        // Only a visible SDK button is rebound, and only when the SDK ad can still be found by
        // unique id.
        if (adDownloadBtnCompat.getVisibility() != View.VISIBLE) {
            Logger.i(TAG, "ppsAdDownloadButtonCompat is not visible");
            return;
        }

        INativeAd iNativeAd = getINativeAd();
        if (iNativeAd == null) {
            Logger.w(TAG, "iNativeAd is null,  don't need rebind pps");
            return;
        }
        adDownloadBtnCompat.bind(iNativeAd);
    }

    private void refreshDownloadFactorInfo(int visibility) {
        // Acts only on VISIBLE; a changed install status leads to a full rebind.
        if (visibility != VISIBLE) {
            return;
        }
        boolean changed = AppInstallViewLogic.getInstance().
                queryAndSetAppInstallStatus(getInfoFlowRecord(), getContext());
        if (changed) {
            rebindWhenAppInstallStateChange();
        }
    }

    private void resetSwipeToLoadView() {
        // Hides the view, drops the logic and unregisters the shared visible listener, so a
        // recycled card bound to a non-motion record receives no swipe callbacks.
        ViewUtils.setViewVisibility(swipeToLoadView, View.GONE);
        swipeToLoadLogic = null;
        removeVisibleListener(swipeToLoadVisibleListener);
    }

    private void resumeAppAdDownload() {
        if (mDownloadAdAdapter == null) {
            return;
        }

        // Resume uses the download id for the active path and the last mState.
        mDownloadAdAdapter.resumeAppAdDownload(getDownloadId(), mAppInfo, mState);
    }

    private void cachePpsReportExt() {
        // Stores report extras for the PPS unique id once; an existing non-empty entry is kept, so
        // repeated clicks do not replace it.
        final String ppsUniqueId = getDownloadId();
        if (ppsUniqueId == null) {
            return;
        }
        if (!StringUtils.isEmpty(AdService.instance().getExtInfo(ppsUniqueId))) {
            return;
        }

        final AdClickAction adClickAction = new AdClickAction("3", "",
                mAppInfo != null ? mAppInfo.getPackageName() : "",
                "1");
        final String ext = ApkAdReportUtils.getPpsReportExt(-1L,
                Optional.ofNullable(getInfoFlowRecord()).map(InfoFlowRecord::getCpId).orElse(null),
                "1", adClickAction, "0");
        AdService.instance().setExtInfo(ppsUniqueId, ext);
    }

    /**
     * 绑定PPS SDK提供的下载按钮
     */
    private void bindPps() {
        // Swaps the custom container for the SDK button and binds it; each SDK button click
        // registers the PPS download listener and caches report extras.
        if (ppsAdDownloadButtonCompat == null) {
            Logger.w(TAG, "ppsAdDownloadButtonCompat is null");
            return;
        }
        INativeAd iNativeAd = getINativeAd();
        if (iNativeAd == null) {
            Logger.w(TAG, "iNativeAd is null, don't need bindPps");
            return;
        }
        Logger.i(TAG, "bind iNativeAd");
        ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.VISIBLE);
        ViewUtils.setViewVisibility(mDownloadLinearLayout, View.GONE);
        ppsAdDownloadButtonCompat.bind(iNativeAd);

        ppsAdDownloadButtonCompat.setAdDownloadBtnClickListener((adDownloadButtonCompat, status) -> {
            Logger.i(TAG, "pps ad downloadBtn click");
            PpsDownloadMgrWrapper.getInstance().registerPpsDownloadLoadListener();
            cachePpsReportExt();
        });
    }

    protected void bindBottomDownloadComplianceLayout() {
        // Non-compliance cards restore the normal bottom row and hide every compliance view.
        // Compliance cards whose layout lacks the compliance layout are left as they are;
        // otherwise the normal row is swapped out and the factor info and button are bound.
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            Logger.w(TAG, "bindDownloadFactorLayout record == null");
            return;
        }

        if (!isShowAdCompliance()) {
            Logger.i(TAG, "not support show ad compliance");
            ViewUtils.setViewVisibility(mAdLinearLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(bottomDownLoadComplianceLayout, View.GONE);
            ViewUtils.setViewVisibility(downloadContainerLayout[1], View.GONE);
            ViewUtils.setViewVisibility(adDownloadProgressesView[1], View.GONE);
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.GONE);
            return;
        }

        if (bottomDownLoadComplianceLayout == null) {
            Logger.i(TAG, "inflow type not support ad compliance, cardType="
                    + record.getCardType() + " displayType=" + record.getDisplayType());
            return;
        }

        Logger.i(TAG, "bottomDownLoadComplianceLayout");
        ViewUtils.setViewVisibility(mAdLinearLayout, View.GONE);
        ViewUtils.setViewVisibility(bottomDownLoadComplianceLayout, View.VISIBLE);

        bindDownloadFactorInfo(record);
        bindComplianceDownloadBtn();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindDownloadFactorInfo(@NonNull InfoFlowRecord record) {
        // Needs both AppInfo and material. The label text comes from the current label view, with
        // a fixed fallback, and the three links open the detail, permission and privacy pages.
        AppInfo appInfo = NewsAdUtils.getAppInfo(record);
        AdMaterial adMaterial = NewsAdUtils.getAdMaterial(record);
        if (appInfo == null || adMaterial == null) {
            Logger.w(TAG, "bindDownloadFactorInfo appInfo == null || adMaterial == null");
            return;
        }
        if (downloadFactorInfoView == null) {
            Logger.w(TAG, "bindDownloadFactorInfo downloadFactorInfoView == null");
            return;
        }

        DownloadFactorInfoView.FactorInfo info = new DownloadFactorInfoView.FactorInfo();
        info.setAdOwnerName(adMaterial.getSource());
        info.setAdLabel(Optional.ofNullable(mTopOrAdLabel).map(TextView::getText)
                .orElse("广告").toString());
        info.setDevelopName(appInfo.getDeveloperName());
        info.setVersionName(appInfo.getVersionName());

        downloadFactorInfoView.setOnDetailClickListener(view -> showAppDetailPage());
        downloadFactorInfoView.setOnPermissionClickListener(view -> showPermissionPage());
        downloadFactorInfoView.setOnPrivacyClickListener(view -> showPrivacyPage());
        downloadFactorInfoView.setFactorInfo(info);
        DownloadFactorInfoView.setNightMode(downloadFactorInfoView, NightModeManager.isNightMode());

        View adLabel = downloadFactorInfoView.findViewById(R.id.tv_ad_label);
        if (adLabel != null) {
            // Touches on the label record location "8" and return false so the touch is still
            // handled normally.
            adLabel.setOnTouchListener((v, event) -> {
                setClickLoc("8");
                return false;
            });
        }
    }

    private void bindComplianceDownloadBtn() {
        // Both branches hide the cancel view; PPS SDK records then bind the SDK button, while
        // others show the custom container.
        if (isPpsSdkDownload()) {
            Logger.i(TAG, "use pps sdk supply view");
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.VISIBLE);
            ViewUtils.setViewVisibility(mDownloadLinearLayout, View.GONE);
            ViewUtils.setViewVisibility(clickCancelDownloadView, View.GONE);

            bindPps();
        } else {
            Logger.i(TAG, "use custom download view");
            ViewUtils.setViewVisibility(ppsAdDownloadButtonCompat, View.GONE);
            ViewUtils.setViewVisibility(mDownloadLinearLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(clickCancelDownloadView, View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindSwipeToLoadView() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            Logger.e(TAG, "bindSwipeToLoadView: InfoFlowRecord is null!");
            return;
        }
        if (isAdMotionOff(record)) {
            Logger.i(TAG, "bindSwipeToLoadView: ad motion is off.");
            resetSwipeToLoadView();
            return;
        }

        SwipeToLoadConfig swipeToLoadConfig = getSwipeToLoadConfig(record);
        if (swipeToLoadConfig == null) {
            Logger.i(TAG, "bindSwipeToLoadView: swipeToLoadConfig is null.");
            resetSwipeToLoadView();
            return;
        }

        if (swipeToLoadView == null) {
            Logger.i(TAG, "bindSwipeToLoadView: swipeToLoadView is null.");
            resetSwipeToLoadView();
            return;
        }

        addVisibleListener(swipeToLoadVisibleListener);

        // Callbacks from the swipe logic back into the card: paging control over the nearest
        // NewsCustomViewPager and the direct parent, the pressed background, and opening the
        // landing page.
        ContainerViewDelegate delegate = new ContainerViewDelegate() {
            @Nullable
            private ViewGroup getParent() {
                ViewParent viewParent = SupportAdAppView.this.getParent();
                if (viewParent == null) {
                    return null;
                }
                if (!(viewParent instanceof ViewGroup)) {
                    return null;
                }
                return (ViewGroup) viewParent;
            }

            @Override
            public void disableParentPaging() {
                // Disallowing intercept on the pager and the direct parent keeps the swipe gesture
                // inside this card; nothing happens when no pager is found above it.
                NewsCustomViewPager viewPager = findViewPager(SupportAdAppView.this);
                if (viewPager != null) {
                    viewPager.setCanRequestDisallowInterceptTouchEvent(true);
                    Optional.ofNullable(getParent())
                            .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true));
                }

            }

            @Override
            public void onPressFinished() {
                setBackgroundResource(R.color.feedskit_transparent);
            }

            @Override
            public void onPressed() {
                setBackgroundResource(R.color.feedskit_black_alpha_10);
            }

            @Override
            public void resumeParentPaging() {
                NewsCustomViewPager viewPager = findViewPager(SupportAdAppView.this);
                if (viewPager != null) {
                    viewPager.setCanRequestDisallowInterceptTouchEvent(false);
                    Optional.ofNullable(getParent())
                            .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false));
                }
            }

            @Override
            public void showLandingPage(int actionType) {
                Logger.i(TAG, "showLandingPage");
                // Location "19" for action type 1, else "2"; after the jump the button status and
                // swipe text are refreshed.
                setClickLoc(actionType == 1 ? "19" : "2");
                clickToSkipEvent(getInfoFlowRecord());
                bindAppStatus();
                updateSwipeToLoadText();
            }

            @Override
            public void showSwipeToLoadAnim() {
                if (swipeToLoadView != null) {
                    swipeToLoadView.showSwipeToLoadAnim();
                }
            }
        };

        swipeToLoadLogic = SwipeToLoadFactory.create(getContext(), swipeToLoadConfig, delegate);
        ViewUtils.setViewVisibility(swipeToLoadView, View.VISIBLE);
        boolean isJumpThirdAppAd = NewsAdUtils.isClickAreaJumpToThirdAppAd(record,
                NewsAdUtils.getInteractionType(record), getContext());
        swipeToLoadView.bind(swipeToLoadConfig, swipeToLoadLogic, isJumpThirdAppAd);
    }

    private void setOpenAdButtonListener(@Nullable View v, View.OnTouchListener listener) {
        if (v == null) {
            return;
        }
        v.setOnTouchListener(listener);
    }

    private void disableClickCancelDownloadView() {
        if (clickCancelDownloadView == null) {
            return;
        }
        ViewUtils.setViewVisibility(clickCancelDownloadView, View.GONE);
        clickCancelDownloadView.setOnClickListener(null);
    }

    @Nullable
    private NewsCustomViewPager findViewPager(@Nullable View view) {
        // Walks up from the view itself until a NewsCustomViewPager is found; a null parent or a
        // parent that is not a View ends the walk with null.
        if (view instanceof NewsCustomViewPager) {
            return (NewsCustomViewPager) view;
        }
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        if (!(parent instanceof View)) {
            return null;
        }
        return findViewPager((View) parent);
    }

    @Override
    public void onPpsDownloadAllRemove() {
        // nothing to do
    }

    @Override
    protected void chooseDeleteButton() {
        // Compliance cards use their own delete view; others keep the parent's choice.
        if (isShowAdCompliance()) {
            mDeleteButton = complianceDeleteView;
        } else {
            super.chooseDeleteButton();
        }
    }

    @Override
    public void clickToSkipEvent() {
        // Ad card clicks mark the trigger as non-button when a progress button exists, then
        // refresh the status views without rechecking install state.
        super.clickToSkipEvent();
        Logger.i(TAG, "clickToSkipEvent");
        if (!isAdvertisement()) {
            return;
        }
        if (mAppDownloadProgressBtn != null) {
            mTriggerSource = TRIGGER_SOURCE_NON_DOWNLOAD_BTN;
        }
        updateAdDescUI(false);
    }

    @Nullable
    public CarouselAdDownloadProgressButton getCarouselAppDownloadBtn() {
        // Looks up the normal-style button by id instead of using mAppDownloadProgressBtn, so it
        // returns the slot-0 button even on compliance cards.
        return ClassCastUtils.cast(findViewById(R.id.app_progress_btn),
                CarouselAdDownloadProgressButton.class);
    }

    private void pauseAppAdDownload() {
        if (mDownloadAdAdapter == null) {
            return;
        }
        mDownloadAdAdapter.pauseAppAdDownload(getDownloadId());
    }

    private void onClickForInstallFail() {
        if (mDownloadAdAdapter == null) {
            return;
        }

        mDownloadAdAdapter.onClickForInstallFail(getInfoFlowRecord(), getClickLoc(), mState);
    }


    private void onClickForInstallSuccess() {
        if (mDownloadAdAdapter == null) {
            return;
        }
        mDownloadAdAdapter.onClickForInstallSuccess(getInfoFlowRecord(), mState, getClickLoc());
    }

    private void cancelAppAdDownload() {
        // getDownloadId returns null only when mTaskId is null on the non-PPS path or the PPS
        // unique id is null.
        final String id = getDownloadId();
        if (id == null) {
            return;
        }

        if (mDownloadAdAdapter == null) {
            return;
        }
        mDownloadAdAdapter.cancelAppDownloadTask(id);
    }

    private void updateSwipeToLoadText() {
        Logger.i(TAG, "updateSwipeToLoadText");
        // The same checks as bindSwipeToLoadView, but it only refreshes the text and never resets
        // the view.
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.i(TAG, "updateSwipeToLoadText: record is null.");
            return;
        }

        if (isAdMotionOff(infoFlowRecord)) {
            Logger.i(TAG, "updateSwipeToLoadText: ad motion is off.");
            return;
        }

        SwipeToLoadConfig swipeToLoadConfig = getSwipeToLoadConfig(infoFlowRecord);
        if (swipeToLoadConfig == null) {
            Logger.i(TAG, "updateSwipeToLoadText: swipeToLoadConfig is null.");
            return;
        }

        if (swipeToLoadView == null) {
            Logger.i(TAG, "updateSwipeToLoadText: swipeToLoadView is null.");
            return;
        }

        boolean isJumpThirdAppAd = NewsAdUtils.isClickAreaJumpToThirdAppAd(infoFlowRecord,
                NewsAdUtils.getInteractionType(infoFlowRecord), getContext());
        Logger.i(TAG, "isJumpThirdAppAd: " + isJumpThirdAppAd);
        swipeToLoadView.updateText(swipeToLoadConfig, isJumpThirdAppAd);
    }

    /**
     * 子类需要处理包安装监听逻辑
     */
    protected void autoAdapterOnPackageChange() {
    }

    /**
     * Default false; initDownloadAdapter stores it in the adapter on every bind.
     */
    protected boolean isCommentDetailAd() {
        return false;
    }
}
