/*
 * Runs the advertisement side of a news-feed detail page. It reads the ad record and ad type from
 * the shared NewsFeedDetailContext, builds the app-download bar and its PPSAppBaseAdWebController,
 * sets up the ad head (title, back and more buttons), connects the ad video card to a nested
 * scroll parent, and registers the download, appointment and system-info JavaScript bridges on the
 * page's WebView. Ad records are loaded on the FeedsKitExecutors db executor, and view work is
 * posted back with ThreadUtils.runOnUiThread. The ad type stored in the context picks the branch
 * in updateAdLayout and restoreAdLayout, and later calls read it again, so setOrgAdType must run
 * before the layout work that depends on it. Page load and close callbacks start and stop the load
 * report and the listener for the app returning to the front.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.ad.AdHeadMorePopupMenu;
import com.huawei.feedskit.ad.PPSAppBaseAdWebController;
import com.huawei.feedskit.ad.PpsDialogManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutChinaBinding;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutNewBinding;
import com.huawei.feedskit.detailpage.delegate.NewsFeedDetailDelegate;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.helper.DataBaseHelper;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.menu.MenusController;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.detailpage.widget.AdDetailPageVideoCardViewController;
import com.huawei.feedskit.detailpage.widget.AdDetailPageVideoView;
import com.huawei.feedskit.detailpage.widget.AdVideoNestedScrollParent;
import com.huawei.feedskit.download.ui.DownloadProgressButton;
import com.huawei.feedskit.feedlist.CustomDownloadProgressButton;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.WebView;

public class AdDetailPageDelegate implements NewsFeedDetailDelegate {

    private static final String TAG = "AdDetailPageDelegate";

    /**
     * Shared per-page state: the current InfoFlowRecord, the original ad type and feed info, the
     * download info and the scene control. Every path in this class reads or writes it.
     */
    @NonNull
    private final NewsFeedDetailContext mNewsFeedDetailContext;

    /**
     * Root binding of the detail layout. It supplies the video container, the video view and the
     * host layout that the download bar is inflated into.
     */
    @NonNull
    private final FeedskitNewsFeedDetailLayoutBinding binding;

    /**
     * Stays null until setNewsFeedDetailWebView is called. Sharing needs it to be initialized, and
     * restoreAdLayout forwards the ad type and nested scroll parent to it only when it is present.
     */
    @Nullable
    private NewsFeedDetailWebView mNewsFeedDetailWebView;

    @NonNull
    private final UiChangeViewModel mUiChangeViewModel;

    @NonNull
    private final ShareMenuController mShareMenuController;

    @NonNull
    private final Activity mActivity;

    /**
     * A new popup is built on each click of the more button. This field keeps only the latest one,
     * so that hideAdHeadMorePopupMenu can dismiss it.
     */
    @Nullable
    private AdHeadMorePopupMenu mAdHeadMorePopupMenu;

    /**
     * Non-null exactly while a handler is registered for the front-switch event. The register and
     * unregister methods use it as their guard, so repeated calls to either have no further
     * effect.
     */
    @Nullable
    private Dispatcher.Handler handler;

    /**
     * Taken from the binding in the constructor. The video paths show it, or hide it (GONE) when
     * no video card can be built.
     */
    @NonNull
    ColumnContainer mVideoViewContainer;

    AdDetailPageVideoView mAdDetailPageVideoView;

    /**
     * Looked up in initAdHeadClickListener. It is hidden for ad type 2 and opens the head popup
     * menu for other types.
     */
    @Nullable
    View mMoreButton;

    /**
     * Receives page load, finish and close events, but only while the original ad type passes
     * NewsFeedAdInfo.isAdType.
     */
    @NonNull
    final PpsPageLoadReport mPpsPageLoadReport = new PpsPageLoadReport();

    /**
     * JavaScript download bridge. Its controller is set whenever a PPSAppBaseAdWebController is
     * bound, and cleared in dismissPPSAppAd.
     */
    @NonNull
    private PPSWebViewAdDownload mPPSWebViewAdDownload = new PPSWebViewAdDownload();

    @NonNull
    private PPSWebViewAdAppoint mPPSWebViewAdAppoint = new PPSWebViewAdAppoint();

    /**
     * Created lazily, and only when registerPPSSystemInfoJsInterface passes all of its checks. It
     * stays null otherwise, which is why destroyPPSAdSystemInfo checks it first.
     */
    @Nullable
    private PPSAdSystemInfoJSImpl mPPSAdSystemInfoJSImpl;

    /**
     * Found in initAdLayout. Until then it is null, and updateAdType, initTitleView and
     * initAdHeadClickListener do nothing with it.
     */
    @Nullable
    private View mAdHeadView;

    /**
     * Cached by initTitleView. updateTitle writes to it only for ad type 2.
     */
    @Nullable
    TextView mTitleView;

    /**
     * Set from the record's uuid when updateAdLayout loads a record for ad type 0 or 1.
     */
    @Nullable
    String mAdReportVideoId;

    /**
     * Created lazily by initPPSApp or updateAdLayout and reused after that. dismissPPSAppAd sets
     * it to null, so the next init builds a fresh controller.
     */
    @Nullable
    protected PPSAppBaseAdWebController mPPSAppAdWebController;

    /**
     * Built on the first ad-video-page bind and reused after that. removeVideoCardViewController
     * releases it.
     */
    @Nullable
    private AdDetailPageVideoCardViewController mAdDetailPageVideoCardViewController;

    /**
     * Each style binding is inflated once, then cached and reattached on later calls. Only the
     * style last chosen is attached to the host layout.
     */
    @Nullable
    private FeedskitPpsAppAdLayoutChinaBinding ppsAppAdLayoutChinaBinding;

    @Nullable
    private FeedskitPpsAppAdLayoutNewBinding ppsAppAdLayoutNewBinding;

    /**
     * Points at the progress button inside whichever download-bar style was bound last. It is used
     * for night-mode updates.
     */
    @Nullable
    private CustomDownloadProgressButton mAppDownloadProgressBtn;

    public AdDetailPageDelegate(@NonNull NewsFeedDetailContext newsFeedDetailContext,
                                @NonNull FeedskitNewsFeedDetailLayoutBinding binding,
                                @NonNull Activity activity,
                                @NonNull UiChangeViewModel uiChangeViewModel,
                                @NonNull ShareMenuController shareMenuController) {
        this.mNewsFeedDetailContext = newsFeedDetailContext;
        this.binding = binding;
        this.mActivity = activity;
        this.mUiChangeViewModel = uiChangeViewModel;
        this.mShareMenuController = shareMenuController;
        // The video container and video view are read once from the binding, and later code uses
        // these fields.
        this.mVideoViewContainer = binding.videoViewContainer;
        this.mAdDetailPageVideoView = binding.videoView.adVideoDetailPage;
    }

    /**
     * Binds the current record to the download-bar controller and, on an ad video page, to the
     * video card controller. It stops early when no view data can be built from the style
     * bindings. So initPpsAppAdLayoutBinding must have run first for the chosen style.
     */
    void initPPSApp(@NonNull Runnable setInterface) {
        Logger.i(TAG, "initPPSApp");
        // The view data is built from whichever style binding matches the big-button flag of the
        // current record.
        PPSAppBaseAdWebController.ViewData viewData = NewsDetailViewHelper.buildPPSAppBaseAdWebControllerViewData(ppsAppAdLayoutNewBinding,
                ppsAppAdLayoutChinaBinding, NewsAdUtils.isDownloadBarStyleBigButton(mNewsFeedDetailContext.getInfoFlowRecord()));
        if (viewData == null) {
            Logger.e(TAG, "viewData == null");
            return;
        }
        InfoFlowRecord infoFlowRecord = mNewsFeedDetailContext.getInfoFlowRecord();
        // The existing controller is kept, and only its data, bridge link and click callback are
        // refreshed below.
        if (mPPSAppAdWebController == null) {
            mPPSAppAdWebController = new PPSAppBaseAdWebController(mActivity, viewData, infoFlowRecord);
        }
        mPPSAppAdWebController.bindData(mNewsFeedDetailContext.getInfoFlowRecord());
        // Links the JavaScript download bridge to this controller, so that download calls from the
        // page reach the current controller.
        mPPSWebViewAdDownload.setPPSWebViewAdDownload(mPPSAppAdWebController);
        mPPSAppAdWebController.setItemOnClickInterface(setInterface);
        if (mNewsFeedDetailContext.isAdVideoPage()) {
            if (mAdDetailPageVideoCardViewController == null) {
                mAdDetailPageVideoCardViewController = new AdDetailPageVideoCardViewController(mActivity,
                        mAdDetailPageVideoView.getDetailPageVideoCardView());
            }
            // This check comes after the video card controller is created, so on a null record the
            // controller exists but has no data bound.
            if (infoFlowRecord == null) {
                Logger.e(TAG, "initPPSApp, infoFlowRecord is null");
                return;
            }
            // The decoded material is refreshed from the raw material before getAdType and the
            // bindings read the record.
            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
            mAdDetailPageVideoCardViewController.setAdType(NewsAdUtils.getAdType(infoFlowRecord));
            mAdDetailPageVideoCardViewController.bindData(infoFlowRecord);
            mAdDetailPageVideoView.setInfoFlowRecord(infoFlowRecord);
        }
    }

    public void setNewsFeedDetailWebView(@Nullable NewsFeedDetailWebView newsFeedDetailWebView) {
        this.mNewsFeedDetailWebView = newsFeedDetailWebView;
    }

    @Override
    public void showShareWindow() {
        onAdShareClick();
    }

    private void onAdShareClick() {
        // Sharing is skipped until the web view is initialized, because the share entity is built
        // from its WebView.
        if (!NewsFeedDetailWebView.isWebViewInitialized(mNewsFeedDetailWebView)) {
            Logger.w(TAG, "mShareMenuController is null");
            return;
        }
        showAdShareMenu();
    }

    void showAdShareMenu() {
        if (mNewsFeedDetailWebView == null) {
            return;
        }
        // The share entity combines the ad record, the page WebView and the context. The true flag
        // is passed as it stands to showShareMenu.
        ShareEntity shareEntity = NewsDetailViewHelper.initAdShareInfo(mNewsFeedDetailContext
                .getInfoFlowRecord(), mNewsFeedDetailWebView.getWebView(), mNewsFeedDetailContext);
        mShareMenuController.showShareMenu(shareEntity, true);
    }

    private void registerSwitchToFrontEvent() {
        // Returning here keeps one handler per registration, so repeated page loads do not stack
        // listeners.
        if (handler != null) {
            return;
        }
        // Refresh the ad layout when the app switches back to the front
        handler = (what, extra) -> {
            updateAdPageLayout();
        };
        // Event id 3377 must match the id used in unRegisterSwitchToFrontEvent, and the same
        // handler instance must be passed to both calls.
        NewsDispatcher.instance().register(3377, handler);
    }

    private void unRegisterSwitchToFrontEvent() {
        if (handler == null) {
            return;
        }
        NewsDispatcher.instance().unregister(3377, handler);
        // Clearing the field lets a later page load register again.
        handler = null;
    }

    private void updateAdPageLayout() {
        // Posted to the UI thread because the controller updates views.
        ThreadUtils.runOnUiThread(() -> {
            if (mPPSAppAdWebController == null) {
                return;
            }
            if (NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType())) {
                // While the download factor view is showing, the layout is left unchanged so that
                // view is not replaced.
                if (mPPSAppAdWebController.isDownloadFactorViewShowing()) {
                    Logger.i(TAG, "download factor view is showing.");
                    return;
                }
                mPPSAppAdWebController.updateLayout();
            }
        });
    }

    /**
     * Must run after the detail layout is inflated. If the head view is missing, neither the click
     * listeners nor the title are set up.
     */
    void initAdLayout() {
        this.mAdHeadView = binding.newsFeedDetailLayout.findViewById(R.id.ad_detail_head);
        if (this.mAdHeadView == null) {
            Logger.e(TAG, "AdHeadView is null!");
            return;
        }
        initAdHeadClickListener();
        updateAdType(this.mAdHeadView);
    }

    /**
     * Swaps the download bar between the two styles. Each style is inflated once and reattached
     * afterwards, and the progress button field is then pointed at the style just attached.
     */
    void initPpsAppAdLayoutBinding(boolean newStyle) {
        Logger.i(TAG, "initPpsAppAdLayoutBinding, isDownloadBarStyleNew: " + newStyle);
        // Removing every child first leaves the cached root of the other style without a parent,
        // so it can be added back later with addView. Android rejects adding a view that still has
        // a parent.
        binding.ntpPpsAppAdDownloadLayout.removeAllViews();
        if (newStyle) {
            if (this.ppsAppAdLayoutNewBinding == null) {
                // The first inflation attaches the new root to the host directly, because the
                // attach flag is true.
                this.ppsAppAdLayoutNewBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                        R.layout.feedskit_pps_app_ad_layout_new, binding.ntpPpsAppAdDownloadLayout, true);
            } else {
                binding.ntpPpsAppAdDownloadLayout.addView(this.ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadLayout);
            }
            // The UI-change view model is set on every call, whether the binding was just inflated
            // or reattached.
            this.ppsAppAdLayoutNewBinding.setVariable(BR.uiChangeViewModel, mUiChangeViewModel);
            mAppDownloadProgressBtn = (CustomDownloadProgressButton) this.ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadCompat
                    .findViewById(R.id.ntp_pps_app_ad_download_btn);
        } else {
            if (this.ppsAppAdLayoutChinaBinding == null) {
                this.ppsAppAdLayoutChinaBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                        R.layout.feedskit_pps_app_ad_layout_china, binding.ntpPpsAppAdDownloadLayout, true);
            } else {
                binding.ntpPpsAppAdDownloadLayout.addView(this.ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadLayout);
            }
            this.ppsAppAdLayoutChinaBinding.setVariable(BR.uiChangeViewModel, mUiChangeViewModel);
            mAppDownloadProgressBtn = (CustomDownloadProgressButton) this.ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadCompat
                    .findViewById(R.id.ntp_pps_app_ad_download_btn);
        }
    }

    /**
     * Wires the more and back buttons on the ad head. It does nothing until initAdLayout has found
     * the head view.
     */
    void initAdHeadClickListener() {
        if (mAdHeadView == null) {
            return;
        }
        mMoreButton = mAdHeadView.findViewById(R.id.ad_detail_more);
        if (mMoreButton != null) {
            // For ad type 2 the more button is hidden and its listener is removed, so a stale
            // listener from an earlier type cannot fire.
            if (mNewsFeedDetailContext.getOrgAdType() == 2) {
                mMoreButton.setVisibility(View.GONE);
                mMoreButton.setOnClickListener(null);
            } else {
                mMoreButton.setVisibility(View.VISIBLE);
                mMoreButton.setOnClickListener(view -> {
                    // The ad type is read again at click time, so the menu follows the type
                    // current at that moment rather than at setup.
                    if (mNewsFeedDetailContext.getOrgAdType() == 3) {
                        AdDownloadInfo adDownloadInfo = mNewsFeedDetailContext.getAdDownloadInfo();
                        // For type 3 the menu needs the app download info. If that info or its
                        // AppDlInfo is absent, the click does nothing.
                        if (adDownloadInfo == null) {
                            return;
                        }
                        AppDlInfo appDlInfo = adDownloadInfo.getAppDlInfo();
                        if (appDlInfo != null) {
                            String buttonStyle = BaseNewsAdUtils.getStyleCode(mNewsFeedDetailContext.getInfoFlowRecord());
                            String interactionType = BaseNewsAdUtils.getInteractiontype(mNewsFeedDetailContext.getInfoFlowRecord());
                            String ctaText = NewsAdUtils.getCta(mNewsFeedDetailContext.getInfoFlowRecord());
                            String privacyText = NewsAdUtils.getPrivacyUrl(mNewsFeedDetailContext.getInfoFlowRecord());
                            // Builds a separate record from the download info plus the style code,
                            // interaction type, call-to-action text and privacy link of the
                            // current record. The popup menu gets this record instead of the
                            // context's record.
                            InfoFlowRecord record = new InfoFlowRecord(appDlInfo, mNewsFeedDetailContext.getInfoFlowRecord(),
                                    buttonStyle, interactionType, ctaText, privacyText);
                            mAdHeadMorePopupMenu = new AdHeadMorePopupMenu(mActivity, record, mNewsFeedDetailContext.getOrgAdType(), this, mMoreButton);
                            mAdHeadMorePopupMenu.show();
                        }
                    } else {
                        mAdHeadMorePopupMenu = new AdHeadMorePopupMenu(mActivity, mNewsFeedDetailContext.getInfoFlowRecord(), mNewsFeedDetailContext.getOrgAdType(), this, mMoreButton);
                        mAdHeadMorePopupMenu.show();
                    }
                });
            }
        }
        // The back button always reports isLastHistoryEntry true with no destination or type. It
        // is also marked with the Button class name for accessibility services.
        Optional.<View>ofNullable(mAdHeadView.findViewById(R.id.ad_detail_head_back)).ifPresent(backView -> {
            backView.setOnClickListener(view -> callbackNewsFeedDetailGoBack(true, null, null));
            AccessibilityBindingAdapters.setAccessibilityClassName(backView, Button.class.getName());
        });
    }

    void updateTitle(String title) {
        // Only ad type 2 has its title updated while the page is shown. Every other type keeps the
        // title set by initTitleView.
        if (mNewsFeedDetailContext.getOrgAdType() != 2) {
            Logger.d(TAG, "mOrgAdType != NewsFeedAdInfo.AD_FULL_STATEMENT");
            return;
        }
        if (mTitleView == null) {
            Logger.i(TAG, "mTitleView == null");
            return;
        }
        mTitleView.setText(title);
    }

    /**
     * Caches the title view, so that updateTitle can reach it later, and sets its initial text.
     */
    void initTitleView(@Nullable View adHeadView, @Nullable String title) {
        if (adHeadView == null) {
            return;
        }
        mTitleView = adHeadView.findViewById(R.id.ad_detail_head_title);
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    void updateAdType(@Nullable View adHeadView) {
        if (adHeadView == null) {
            Logger.e(TAG, "updateAdType adHeadView is null!");
            return;
        }
        // The context decides the ad type and hands the head title back through this callback,
        // which fills the head's title view.
        mNewsFeedDetailContext.updateAdType(title -> initTitleView(adHeadView, title));
    }

    void destroyPPSAdAppoint() {
        // The bridge is unregistered before it is destroyed.
        mPPSWebViewAdAppoint.unregisterJavascriptInterface();
        mPPSWebViewAdAppoint.destroy();
    }

    void destroyPPSAdSystemInfo() {
        if (mPPSAdSystemInfoJSImpl != null) {
            mPPSAdSystemInfoJSImpl.unRegisterSystemInfoJSInterface();
            mPPSAdSystemInfoJSImpl.destroy();
        }
    }

    /**
     * Tears down the download-bar controller: it closes its dialog, removes its controls and
     * resets its download view. Then the controller is dropped and unlinked from the JavaScript
     * bridge, so a later init creates a new one.
     */
    void dismissPPSAppAd() {
        if (mPPSAppAdWebController != null) {
            mPPSAppAdWebController.dismissDialog();
            mPPSAppAdWebController.removeAllControl();
            mPPSAppAdWebController.resetPpsDownloadView();
            mPPSAppAdWebController = null;
            mPPSWebViewAdDownload.clearPPSWebViewAdDownload();
        }
    }

    void callbackNewsFeedDetailGoBack(boolean isLastHistoryEntry, @Nullable String destination, @Nullable String type) {
        // Forwards the go-back request to every nav bar listener held by the context.
        mNewsFeedDetailContext.navBarListenerForEach(item -> item.newsFeedDetailGoBack(isLastHistoryEntry, destination, type));
    }

    void clearCommentsAds() {
        // Comment ad records are cleared only when the original ad type is not an ad type.
        if (!NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType())) {
            Logger.i(TAG, "clear CommentsAds.");
            Comments.instance().clearAdsRecords();
        }
    }

    /**
     * Shows the ad video card, or hides it, on one of three paths. A call coming from JavaScript
     * builds a card and starts it at the position given by JavaScript. Otherwise, a card handed
     * over from the list is taken over, and when there is none the record is loaded from the
     * database first.
     */
    void processAdDetailVideoCardView(boolean isAdViewPage, boolean fromJs, @NonNull NewsFeedInfo newsFeedInfo,
                                      MenusController menusController, AdVideoNestedScrollParent mNestedScrollParent,
                                      GestureDetectContainer mWebViewContainer, @Nullable MenusController mMenusController) {
        Logger.i(TAG, "processAdDetailVideoCardView");
        // Outside an ad page, without original feed info, for caller type 4, or when no video
        // player is needed, the container is hidden and swiping is enabled again.
        if (!isAdViewPage || mNewsFeedDetailContext.getOrgNewsFeedInfo() == null || newsFeedInfo.getCallerType() == 4
                || !newsFeedInfo.getNeedVideoPlayer()) {
            mVideoViewContainer.setVisibility(View.GONE);
            mNewsFeedDetailContext.getSceneControl().setEnableSwipe(true);
            return;
        }
        // Swiping stays disabled on every video path below, including those that later hide the
        // container on failure.
        mNewsFeedDetailContext.getSceneControl().setEnableSwipe(false);
        if (fromJs) {
            if (mAdDetailPageVideoView == null) {
                Logger.i(TAG, "mAdDetailPageVideoCardView is null");
                return;
            }
            if (mNewsFeedDetailContext.getInfoFlowRecord() == null) {
                Logger.e(TAG, "current detailView infoFlowRecord is null");
                mVideoViewContainer.setVisibility(View.GONE);
                return;
            }
            mAdDetailPageVideoView.createVideoCardView(mNewsFeedDetailContext.getInfoFlowRecord());
            processAdDetailVideoCardView1(menusController, mNestedScrollParent, mWebViewContainer);
            // The start position from JavaScript is used once and then reset to 0. A stored 15000,
            // for example, reaches this card, and the next request reads 0.
            mAdDetailPageVideoView.setStartPos(mNewsFeedDetailContext.getAdVideoStartPosFromJs());
            mNewsFeedDetailContext.setAdVideoStartPosFromJs(0);
            mAdDetailPageVideoView.videoCardStartPlay();
            // Registers this card with VideoPlayManager as the current detail-page card.
            VideoPlayManager.instance().setVideoCardViewToDetailPage(mAdDetailPageVideoView.getDetailPageVideoCardView());
            return;
        }
        IVideoCardView videoCardViewToDetailPage = VideoPlayManager.instance().getVideoCardViewToDetailPage();
        if (videoCardViewToDetailPage == null) {
            // When there is no handed-over card, the record is fetched by uuid, external-link flag
            // and record type on the db executor. The card is built on the UI thread once the
            // result arrives.
            FeedsKitExecutors.instance().db()
                    .promise(() -> {
                        NewsFeedInfo orgNewsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
                        if (orgNewsFeedInfo == null) {
                            Logger.e(TAG, "orgNewsFeedInfo is null");
                            return null;
                        }
                        return DataBaseHelper.getInfoFlowRecordByUuid(newsFeedInfo.getUuid(), mNewsFeedDetailContext.isFromExtLink(), orgNewsFeedInfo.getRecordType());
                    })
                    .thenAccept(result -> ThreadUtils.runOnUiThread(() -> {
                        // A missing record hides the container, so no empty video area is left on
                        // the page.
                        if (result == null || result.getResult() == null) {
                            Logger.e(TAG, "get infoFlowRecord result is null");
                            mVideoViewContainer.setVisibility(View.GONE);
                            return;
                        }
                        mNewsFeedDetailContext.setInfoFlowRecord(result.getResult());
                        InfoFlowRecord infoFlowRecord = mNewsFeedDetailContext.getInfoFlowRecord();
                        if (infoFlowRecord != null) {
                            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
                        }
                        mAdDetailPageVideoView.createVideoCardView(infoFlowRecord);
                        processAdDetailVideoCardView1(mMenusController, mNestedScrollParent, mWebViewContainer);
                        mAdDetailPageVideoView.videoCardStartPlay();
                    }));
            return;
        }
        // When a card is handed over, its media flow is moved into this view instead of a new card
        // being created. The record is set only when the context has one.
        Optional.ofNullable(mNewsFeedDetailContext.getInfoFlowRecord())
                .ifPresent(record -> mAdDetailPageVideoView.setInfoFlowRecord(record));
        mAdDetailPageVideoView.transferMediaFlowFrom(videoCardViewToDetailPage);
        processAdDetailVideoCardView1(mMenusController, mNestedScrollParent, mWebViewContainer);
    }

    /**
     * Shows the video container and collapses the ad head. Scroll linking and card height are set
     * only when a nested scroll parent is given. Without a menus controller or web view container,
     * nothing changes.
     */
    void processAdDetailVideoCardView1(@Nullable MenusController menusController, @Nullable AdVideoNestedScrollParent nestedScrollParent,
                                       @Nullable GestureDetectContainer webViewContainer) {
        if (menusController == null || webViewContainer == null) {
            return;
        }
        mVideoViewContainer.setVisibility(View.VISIBLE);
        menusController.updateAdHeadView(false, mNewsFeedDetailContext.getOrgAdType());
        if (nestedScrollParent == null) {
            return;
        }
        updateViewCardHeight(nestedScrollParent, webViewContainer);
        // The scroll callback ties the card, the menus controller and the ad type together, so
        // scrolling can update the head.
        nestedScrollParent.setScrollCallback(new AdDetailPageVideoView.AdVideoScrollCallback(mAdDetailPageVideoView.getDetailPageVideoCardView(),
                menusController, mNewsFeedDetailContext.getOrgAdType()));
        nestedScrollParent.setScrollRate(0.1f, 0.5f);
    }

    /**
     * Passes the card height and the head height to the scroll parent.
     */
    void updateViewCardHeight(AdVideoNestedScrollParent adVideoNestedScrollParent, @NonNull GestureDetectContainer mWebViewContainer) {
        if (adVideoNestedScrollParent == null || mAdDetailPageVideoView == null) {
            return;
        }
        int videoViewHeight = mAdDetailPageVideoView.getVideoCardHeight();
        // The vertical head height is used only when both NotchManager and PushNewsFeedManager say
        // the status bar should show. If either says no, the horizontal head height is used.
        int dimenId = (NotchManager.shouldShowStatusBar(mActivity)
                && PushNewsFeedManager.shouldShowStatusBar(mActivity)) ? R.dimen.feedskit_ad_vertical_head_height
                : R.dimen.feedskit_ad_horizontal_head_height;
        adVideoNestedScrollParent.setVideoCardHeight(videoViewHeight, ResUtils.getDimensionPixelSize(mActivity, dimenId));
    }

    void resetButtonMaxWidth() {
        Optional.ofNullable(mPPSAppAdWebController).ifPresent(PPSAppBaseAdWebController::resetButtonMaxWidth);
    }

    /**
     * Rebuilds the ad layout after abnormal recovery from the record stored under the given uuid.
     * It maps the record's ad type onto the original ad type and redraws the layout. The mapping
     * runs off the UI thread, and view work is posted to it.
     */
    void restoreAdLayout(@Nullable String uuid, AdVideoNestedScrollParent mNestedScrollParent, NewsFeedDetailView detailView, GestureDetectContainer mWebViewContainer,
                         FeedsKitDetailViewModel viewModel, Runnable setInterface) {
        FeedsKitExecutors.instance().db()
                .promise(() -> DataBaseHelper.getInfoFlowRecordByUuidForRestore(uuid))
                .thenAcceptAsync(result -> {
                    // With no stored record the page is laid out with ad type -1, so no ad chrome
                    // is shown, and nothing else is restored.
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "get infoFlowRecord result is null");
                        ThreadUtils.runOnUiThread(() -> {
                            final int orgAdType = -1;
                            MenusController menusController = detailView.getOrCreateMenusController();
                            NewsFeedDetailView.updateNewsFeedDetailLayout(orgAdType, false,
                                    PageTypeUtils.isDetailViewNoHeadAndNavBar(viewModel), PageTypeUtils.isImmersive(viewModel),
                                    PageTypeUtils.isWebStatusBarPage(viewModel), PageTypeUtils.isShowHead(viewModel),
                                    viewModel, menusController);
                        });
                        return;
                    }
                    mNewsFeedDetailContext.setInfoFlowRecord(result.getResult());
                    final InfoFlowRecord infoFlowRecord = mNewsFeedDetailContext.getInfoFlowRecord();
                    if (infoFlowRecord == null) {
                        Logger.e(TAG, "restoreAdLayout, infoFlowRecord is null");
                        return;
                    }
                    infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
                    String headTitle = "";
                    // Maps the record's ad type to the original type. Type 2 becomes 1 with the
                    // app name as the title and the download bar bound. Types 0, 1 and 3 become 0
                    // with the ad title. Any other type becomes -1 with an empty title.
                    switch (NewsAdUtils.getAdType(infoFlowRecord)) {
                        case 2:
                            mNewsFeedDetailContext.setOrgAdType(1);
                            headTitle = NewsAdUtils.getAppInfoName(infoFlowRecord);
                            // The web view learns the type only if it is already initialized.
                            // Otherwise it keeps its earlier type.
                            if (mNewsFeedDetailWebView != null && mNewsFeedDetailWebView.isInitialized()) {
                                mNewsFeedDetailWebView.setAdType(1);
                            }
                            ThreadUtils.runOnUiThread(() -> {
                                // The style binding is created before initPPSApp, because the
                                // controller's view data is built from it.
                                initPpsAppAdLayoutBinding(NewsAdUtils.isDownloadBarStyleBigButton(mNewsFeedDetailContext.getInfoFlowRecord()));
                                initPPSApp(setInterface);
                            });
                            break;
                        case 0:
                        case 1:
                        case 3:
                            mNewsFeedDetailContext.setOrgAdType(0);
                            headTitle = NewsAdUtils.getAdTitle(infoFlowRecord);
                            break;
                        default:
                            mNewsFeedDetailContext.setOrgAdType(-1);
                            break;
                    }
                    // A final copy is needed for the lambda below, because headTitle is reassigned
                    // in the switch.
                    final String title = headTitle;
                    ThreadUtils.runOnUiThread(() -> {
                        MenusController menusController = detailView.getOrCreateMenusController();
                        menusController.setDownloadBarStyleNew(NewsAdUtils.isDownloadBarStyleBigButton(mNewsFeedDetailContext.getInfoFlowRecord()));
                        initTitleView(mAdHeadView, title);
                        // The layout update reads the original ad type just set by the switch, so
                        // the switch must come first.
                        NewsFeedDetailView.updateNewsFeedDetailLayout(mNewsFeedDetailContext.getOrgAdType(), false, PageTypeUtils.isPwaVideoMode(viewModel),
                                PageTypeUtils.isImmersive(viewModel), PageTypeUtils.isWebStatusBarPage(viewModel), PageTypeUtils.isShowHead(viewModel), viewModel, menusController);
                        // For a video page, the nested scroll parent is given to the web view
                        // before the card is built and linked to the same parent.
                        if (mNewsFeedDetailContext.isAdVideoPage()) {
                            if (mNewsFeedDetailWebView != null) {
                                mNewsFeedDetailWebView.setWebViewNestedParent(mNestedScrollParent);
                            }
                            mAdDetailPageVideoView.createVideoCardView(mNewsFeedDetailContext.getInfoFlowRecord());
                            processAdDetailVideoCardView1(menusController, mNestedScrollParent, mWebViewContainer);
                        }
                    });
                });
    }

    /**
     * Registers the system-info bridge only when the service location is China, the app is not a
     * cross package, and the record is a venus PPS ad. The bridge object is created once and
     * reused.
     */
    void registerPPSSystemInfoJsInterface(@NonNull WebView webView) {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "current is oversea");
            return;
        }
        if (ProductDataUtils.isCrossPackage(mActivity)) {
            Logger.i(TAG, "this is cross package");
            return;
        }
        if (!NewsAdUtils.isVenusPps(mNewsFeedDetailContext.getInfoFlowRecord())) {
            Logger.d(TAG, "this is not venusPPs");
            return;
        }
        if (mPPSAdSystemInfoJSImpl == null) {
            mPPSAdSystemInfoJSImpl = new PPSAdSystemInfoJSImpl();
        }
        mPPSAdSystemInfoJSImpl.registerSystemInfoJSInterface(mActivity, webView);
    }

    /**
     * Lays out the ad part of the page for the current original ad type. Type 3 binds the download
     * bar synchronously with the download info and task id. Type 2 only loads the record. Types 0
     * and 1 load the record and then bind it. Recovery goes through restoreAdLayout.
     */
    void updateAdLayout(String adDownTaskId, NewsFeedDetailView detailView, FeedsKitDetailViewModel viewModel, GestureDetectContainer mWebViewContainer,
                        AdVideoNestedScrollParent nestedScrollParent, @NonNull Runnable setInterface) {
        NewsFeedInfo orgNewsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
        if (orgNewsFeedInfo == null) {
            Logger.w(TAG, "mOrgNewsFeedInfo is null!");
            return;
        }
        // The ad type is refreshed from the context before any branch reads it.
        updateAdType(mAdHeadView);
        // After abnormal recovery, the type is reset to -1 until restoreAdLayout works it out
        // again from the stored record.
        if (mNewsFeedDetailContext.isIsAbnormalRecovery()) {
            Logger.i(TAG, "enter abnormal recovery");
            mNewsFeedDetailContext.setOrgAdType(-1);
            restoreAdLayout(orgNewsFeedInfo.getUuid(), nestedScrollParent, detailView, mWebViewContainer, viewModel, setInterface);
            initAdHeadClickListener();
            return;
        }
        Logger.i(TAG, "updateAdLayout mOrgAdType " + mNewsFeedDetailContext.getOrgAdType() + ", isAdVideoPage: " + mNewsFeedDetailContext.isAdVideoPage());
        // Type 3 binds download info and the task id directly from the context, with no database
        // read. It stops when the view data or the download info is missing.
        if (mNewsFeedDetailContext.getOrgAdType() == 3) {
            Logger.i(TAG, "initPPSApp V2");
            PPSAppBaseAdWebController.ViewData viewData = NewsDetailViewHelper.buildPPSAppBaseAdWebControllerViewData(ppsAppAdLayoutNewBinding,
                    ppsAppAdLayoutChinaBinding, NewsAdUtils.isDownloadBarStyleBigButton(mNewsFeedDetailContext.getInfoFlowRecord()));
            if (viewData == null) {
                Logger.e(TAG, "viewData == null");
                return;
            }
            InfoFlowRecord infoFlowRecord = mNewsFeedDetailContext.getInfoFlowRecord();
            if (mPPSAppAdWebController == null) {
                mPPSAppAdWebController = new PPSAppBaseAdWebController(mActivity, viewData, infoFlowRecord);
            }
            AdDownloadInfo adDownloadInfo = mNewsFeedDetailContext.getAdDownloadInfo();
            if (adDownloadInfo == null) {
                Logger.e(TAG, "mAdDownloadInfo is null");
                return;
            }
            mPPSAppAdWebController.bindData(adDownloadInfo, mNewsFeedDetailContext.getInfoFlowRecord(), adDownTaskId);
            mPPSWebViewAdDownload.setPPSWebViewAdDownload(mPPSAppAdWebController);
            mPPSAppAdWebController.setItemOnClickInterface(setInterface);
            // The video card is bound only on an ad video page with a record present. It gets the
            // same download info and task id as the bar.
            if (mNewsFeedDetailContext.isAdVideoPage() && infoFlowRecord != null) {
                if (mAdDetailPageVideoCardViewController == null) {
                    mAdDetailPageVideoCardViewController = new AdDetailPageVideoCardViewController(mActivity,
                            mAdDetailPageVideoView.getDetailPageVideoCardView());
                }
                mAdDetailPageVideoCardViewController.bindData(adDownloadInfo, infoFlowRecord, adDownTaskId);
                mAdDetailPageVideoView.setV2AdDLInfoAndTaskId(adDownloadInfo, adDownTaskId);
                infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
                mAdDetailPageVideoCardViewController.setAdType(NewsAdUtils.getAdType(infoFlowRecord));
                mAdDetailPageVideoView.setInfoFlowRecord(infoFlowRecord);
            }
            return;
        } else if (mNewsFeedDetailContext.getOrgAdType() == 2) {
            // For type 2 the record is only loaded into the context, and no download bar is bound
            // here.
            FeedsKitExecutors.instance().db()
                    .promise(() -> {
                        NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
                        if (newsFeedInfo == null) {
                            Logger.i(TAG, "mOrgNewsFeedInfo is null");
                            return null;
                        }
                        return DataBaseHelper.getInfoFlowRecordByUuid(newsFeedInfo.getUuid(), mNewsFeedDetailContext.isFromExtLink(), newsFeedInfo.getRecordType());
                    })
                    .thenAcceptAsync(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.e(TAG, "get infoFlowRecord result is null");
                            return;
                        }
                        mNewsFeedDetailContext.setInfoFlowRecord(result.getResult());
                    });
        } else if (mNewsFeedDetailContext.getOrgAdType() == 1 || mNewsFeedDetailContext.getOrgAdType() == 0) {
            FeedsKitExecutors.instance().db()
                    .promise(() -> {
                        NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
                        if (newsFeedInfo == null) {
                            Logger.i(TAG, "mOrgNewsFeedInfo is null");
                            return null;
                        }
                        return DataBaseHelper.getInfoFlowRecordByUuid(newsFeedInfo.getUuid(), mNewsFeedDetailContext.isFromExtLink(), newsFeedInfo.getRecordType());
                    })
                    .thenAcceptAsync(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.e(TAG, "get infoFlowRecord result is null");
                            return;
                        }
                        mNewsFeedDetailContext.setInfoFlowRecord(result.getResult());
                        NewsFeedInfo currentNewsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
                        if (currentNewsFeedInfo == null) {
                            Logger.e(TAG, "mOrgNewsFeedInfo is null");
                            return;
                        }
                        InfoFlowRecord infoFlowRecord = mNewsFeedDetailContext.getInfoFlowRecord();
                        // When the feed info has block type 4, the record and its external feed
                        // detail get block type 4 too. An ExtFeedDetail is created if the record
                        // has none.
                        if (TextUtils.equals(String.valueOf(4), currentNewsFeedInfo.getBlockType())) {
                            if (infoFlowRecord == null) {
                                Logger.e(TAG, "updateAdLayout, infoFlowRecord is null");
                                return;
                            }
                            infoFlowRecord.setBlockType(String.valueOf(4));
                            if (infoFlowRecord.getExtFeedDetail() == null) {
                                ExtFeedDetail extFeedDetail = new ExtFeedDetail();
                                extFeedDetail.setBlockType(String.valueOf(4));
                                infoFlowRecord.setExtFeedDetail(extFeedDetail);
                            }
                        }
                        if (infoFlowRecord != null) {
                            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
                            // The report id follows the record's uuid, and it is left as it was
                            // when no record loaded.
                            mAdReportVideoId = infoFlowRecord.getUuid();
                        }
                        if (mNewsFeedDetailContext.isAdVideoPage()) {
                            mAdDetailPageVideoView.setInfoFlowRecord(infoFlowRecord);
                        }
                        // The download bar is bound only for PPS ad types, on the UI thread,
                        // because initPPSApp touches views.
                        if (NewsFeedAdInfo.isPpsAdType(mNewsFeedDetailContext.getOrgAdType())) {
                            ThreadUtils.runOnUiThread(() -> initPPSApp(setInterface));
                        } else {
                            Logger.i(TAG, "not PPSAd Type");
                        }
                    });
        }
    }

    void unRegisterPPSDownloadJsInterface() {
        mPPSWebViewAdDownload.unregisterJavascriptInterface();
    }

    void registerPPSDownloadJsInterface(@NonNull WebView webView) {
        mPPSWebViewAdDownload.registerJavascriptInterface(webView);
    }

    /**
     * Registers the download and appointment bridges, then the system-info bridge. The system-info
     * step may be skipped by its own checks.
     */
    void registerJsInterFace(@NonNull WebView webView) {
        registerPPSDownloadJsInterface(webView);
        registerPPSAdAppointJsInterface(webView);
        registerPPSSystemInfoJsInterface(webView);
    }

    void registerPPSAdAppointJsInterface(@NonNull WebView webView) {
        // The context is set before registration, and the security info is taken from the record's
        // ad material. It is null when there is no material.
        mPPSWebViewAdAppoint.setContext(mActivity);
        mPPSWebViewAdAppoint.registerJavascriptInterface(webView);
        AdMaterial adMaterial = BaseNewsAdUtils.getAdRecordMaterial(mNewsFeedDetailContext.getInfoFlowRecord());
        mPPSWebViewAdAppoint.setAdSecurityInfo(adMaterial == null ? null : adMaterial.getSecurityInfo());
    }

    void appDownloadStartAnim() {
        Optional.ofNullable(mPPSAppAdWebController).ifPresent(PPSAppBaseAdWebController::startAnim);
    }

    void downloadProgressBtnNightModeChange() {
        Optional.ofNullable(mAppDownloadProgressBtn).ifPresent(DownloadProgressButton::updateLayoutByNightModeChange);
    }

    void removeVideoCardViewController() {
        // Dropping the controller lets the next ad video bind create a new one.
        if (mAdDetailPageVideoCardViewController != null) {
            mAdDetailPageVideoCardViewController.removeAllControl();
            mAdDetailPageVideoCardViewController = null;
        }
    }

    void hideAdHeadMorePopupMenu() {
        Optional.ofNullable(mAdHeadMorePopupMenu).ifPresent(AdHeadMorePopupMenu::dismiss);
    }

    /**
     * Hides both PPS dialogs and the head popup menu.
     */
    void hideAdDialog() {
        PpsDialogManager.getInstance().hidePpsReportDialog();
        PpsDialogManager.getInstance().hidePermissionDialog();
        hideAdHeadMorePopupMenu();
    }

    void resumePPSAppAdWeb() {
        Optional.ofNullable(mPPSAppAdWebController).ifPresent(PPSAppBaseAdWebController::onResume);
    }

    /**
     * For ad types this starts the load report and listens for the app returning to the front.
     * Repeated loads register only once because of the handler guard.
     */
    void onPpsPageLoad(String url) {
        if (NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType())) {
            mPpsPageLoadReport.onPageLoad(url);
            registerSwitchToFrontEvent();
        }
    }

    void onPpsPageLoadFinished() {
        if (NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType())) {
            mPpsPageLoadReport.onPageFinished();
        }
    }

    /**
     * For ad types this closes the load report and stops listening for the front-switch event.
     */
    void onPpsPageClosed() {
        if (NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType())) {
            mPpsPageLoadReport.onPageClosed();
            unRegisterSwitchToFrontEvent();
        }
    }
}
