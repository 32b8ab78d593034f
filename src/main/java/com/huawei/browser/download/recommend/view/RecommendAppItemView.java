/*
 * List item view for one recommended app that wires its download button, factor-info links and
 * item click to RecommendAppHelper, and tracks exposure in two stages. Binding stores the app,
 * callback and host API, then binds either an ad-backed button or an app-market button. Download
 * status changes are turned into an int state and pushed to the callback. Visibility, draw and
 * scroll events drive startExpose, which reports a start-show at once and schedules a check after
 * the minimum show time. If the item is still shown and a reset is pending when that check runs,
 * the final exposure is sent; cancelExpose stops the pending check and re-arms the reset.
 */
package com.huawei.browser.download.recommend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.browser.download.recommend.RecommendHostApi;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.utils.AppStatusUtils;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import recommend.RecommendAppItem;

/**
 * Implements OnScrollChangedListener so that scrolling anywhere in the window re-checks how much
 * of the item is visible.
 */
public class RecommendAppItemView extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "RecommendAppItemView";
    /**
     * Used only as the interval argument when the download button's click listener is installed.
     */
    private static final int CLICK_INTERVAL_MS = 1000;

    /**
     * 曝光状态.
     */
    private boolean exposed = false;

    /**
     * 记录曝光关联的后台任务.
     */
    @Nullable
    private Runnable exposeTask = null;

    /**
     * 记录后台任务交给调度池执行的句柄，借此使任务能够被取消.
     */
    @Nullable
    private ScheduledFuture exposeFuture = null;

    /**
     * 当前条目的应用.
     */
    @Nullable
    protected RecommendAppItem recommendApp;

    /**
     * 当前条目应用的点击处理函数.
     */
    protected final RecommendAppHelper recommendAppHelper = new RecommendAppHelper();

    /**
     * 当前条目推荐内容的回调.
     */
    @Nullable
    private RecommendCallback recommendCallback;

    /**
     * 推荐宿主Api.
     */
    @Nullable
    private RecommendHostApi recommendHostApi;

    /**
     * 推荐内容曝光标识.
     */
    private boolean exposeReset;

    /**
     * 曝光数据.
     */
    @NonNull
    private ExposeDataCollectParam exposeParam =
            ExposeDataCollectParam.createDefaultInstance();

    /**
     * 当前条目下载状态.
     */
    protected int state = -1;

    /**
     * 是否夜间模式.
     */
    protected boolean inNightMode;

    /**
     * 下载按钮.
     */
    @Nullable
    protected AdDownloadButtonCompat downloadWidget;

    /**
     * 推荐安全展示标识.
     */
    private boolean recommendSecureShow;

    /**
     * Item components binding.
     *
     * @param itemView itemView.
     * @param recommendApp 推荐应用.
     * @param recommendCallback 推荐回调.
     * @param recommendHostApi 推荐host api.
     * @param recommendSecureShow 推荐安全展示标识.
     * @param inNightMode 夜间模式标识.
     */
    @BindingAdapter(
            value = {"recommendApp", "recommendCallback",
                    "recommendHostApi", "recommendSecureShow", "inNightMode"},
            requireAll = false
    )
    public static void bindItem(
            RecommendAppItemView itemView,
            @Nullable RecommendAppItem recommendApp,
            @Nullable RecommendCallback recommendCallback,
            @Nullable RecommendHostApi recommendHostApi,
            boolean recommendSecureShow,
            boolean inNightMode) {
        // Night mode must be stored before setRecommendApp, because binding the button reads it
        // for both the ad button and the binding variables.
        itemView.inNightMode = inNightMode;
        itemView.recommendSecureShow = recommendSecureShow;
        itemView.setRecommendApp(recommendApp);
        // Callback and host API are set after the app. The data-change notice sent inside
        // setRecommendApp therefore goes to the callback left from the previous bind, or to none
        // on the first bind.
        itemView.setRecommendCallback(recommendCallback);
        itemView.setRecommendHostApi(recommendHostApi);

        // Without a host API the default parameters are used; otherwise the host builds them for
        // the app, which may be null. They are assigned after setRecommendApp has already run
        // cancelExpose, so the next exposure start uses them.
        itemView.exposeParam =
                Optional.ofNullable(recommendHostApi).map(
                        api -> buildExposeParam(recommendApp, api)).orElseGet(
                        ExposeDataCollectParam::createDefaultInstance);
    }

    /**
     * The app may be null and is passed straight to the host.
     */
    private static ExposeDataCollectParam buildExposeParam(RecommendAppItem recommendApp,
                                                           RecommendHostApi api) {
        return api.getExposeParams(recommendApp);
    }

    private void onDownloadClick(View view) {
        recommendAppHelper.onClickRecommendButton(view, recommendApp);
    }

    private void onDownloadStatusClick(AdDownloadButtonCompat button, AppStatus appStatus) {
        recommendAppHelper.onAppStatusChanged(recommendApp, appStatus);
    }

    private void onDownloadCanceled(AdDownloadButtonCompat button, AppInfo appInfo) {
        // Only ad-backed items react to a cancelled download: the button is rebound to the ad
        // found by the item's unique id. Other items are left as they are.
        if (recommendApp == null || !recommendApp.isFromCreative()) {
            return;
        }
        bindPpsButton(button, recommendApp);
    }

    private void onPermissionClick(View view) {
        recommendAppHelper.showPermissionPage(recommendApp);
    }

    private void onPrivacyClick(View view) {
        recommendAppHelper.showPrivacyPage(recommendApp);
    }

    private void onDetailClick(View view) {
        recommendAppHelper.showHalfDetailPage(recommendApp);
    }

    private void onItemClick(View view) {
        recommendAppHelper.onClickRecommendAppItem(recommendApp);
    }

    /**
     * Called once from onFinishInflate. A missing widget leaves the download button without
     * listeners, and later button binding only logs.
     */
    private void initDownloadWidget(@Nullable AdDownloadButtonCompat downloadWidget) {
        if (downloadWidget == null) {
            Logger.errorLog(TAG, "initDownloadWidget: downloadWidget is null");
            return;
        }
        // The click goes to RecommendAppHelper with whichever app is bound at click time. The 1
        // and CLICK_INTERVAL_MS are passed through unchanged to the shared click helper.
        CommonBindingAdapters.setOnClickListener(
                downloadWidget,
                this::onDownloadClick,
                1,
                CLICK_INTERVAL_MS);
        downloadWidget.setAdDownloadBtnClickListener(this::onDownloadStatusClick);
        // The cancel listener captures this widget instance, not the field.
        downloadWidget.setOnDownloadCanceledListener(info -> onDownloadCanceled(downloadWidget, info));
    }

    /**
     * Links in the factor info view open the detail, permission and privacy pages for whichever
     * app is bound when they are clicked.
     */
    private void initFactorInfoView(@Nullable DownloadFactorInfoView view) {
        if (view == null) {
            Logger.errorLog(TAG, "initFactorInfoView: view is null");
            return;
        }
        view.setOnDetailClickListener(this::onDetailClick);
        view.setOnPermissionClickListener(this::onPermissionClick);
        view.setOnPrivacyClickListener(this::onPrivacyClick);
    }

    /**
     * Runs after the minimum show time. If the view is no longer shown, nothing is sent and the
     * reset flag stays set for a later attempt.
     */
    private void onExposeDelayed() {
        if (isShown()) {
            tryExpose();
        }
    }

    /**
     * 数据变化时通知给宿主层.
     */
    private void notifyDataChange() {
        if (recommendCallback != null) {
            // Passes this view, the app and the last state. The state starts at -1 until a button
            // reports a status.
            recommendCallback.onDataChange(this, recommendApp, state);
        }
    }

    /**
     * First stage of exposure: sent as soon as exposure starts, before the minimum show time has
     * passed.
     */
    private void reportExpose() {
        recommendAppHelper.onItemStartShow(recommendApp, exposeParam);
    }

    private void bindDownloadButton(@NonNull RecommendAppItem recommendApp) {
        if (downloadWidget == null) {
            Logger.errorLog(TAG, "bindDownloadButton: downloadWidget is null");
            return;
        }
        // If both flags are true, the ad-backed (creative) binding wins over app-info. Items with
        // neither flag only log.
        if (recommendApp.isFromCreative()) {
            bindPpsButton(downloadWidget, recommendApp);
        } else {
            if (recommendApp.isFromAppInfo()) {
                bindSearchAppButton(downloadWidget, recommendApp);
            } else {
                Logger.errorLog(TAG, "bindDownloadButton: unknown recommendApp type");
            }
        }
    }

    private void bindPpsButton(@NonNull AdDownloadButtonCompat button, @NonNull RecommendAppItem recommendApp) {
        String ppsUniqueId = recommendApp.getPpsUniqueId();
        // A null or empty id ends binding, leaving the button as it was previously bound.
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.errorLog(TAG, "ppsUniqueId == null");
            return;
        }
        // The ad object is looked up by id; if it is not found, the button is not bound.
        INativeAd iNativeAd = PpsAdDataUtil.getINativeAd(ppsUniqueId);
        if (iNativeAd == null) {
            Logger.errorLog(TAG, "iNativeAd == null");
            return;
        }
        // Status refreshes from the ad button update the state and notify the host.
        bindNativeAd(button, iNativeAd, this::onStatusRefreshed);
    }

    /**
     * Second stage of exposure: runs only when a reset is pending. Clearing exposeReset means the
     * final exposure is sent once per reset, and clearing exposed lets a later start begin again.
     */
    private void tryExpose() {
        if (!isPendingExpose()) {
            return;
        }
        exposed = false;
        exposeReset = false;
        sendExposeData();
    }

    private boolean isPendingExpose() {
        return exposeReset;
    }

    private void onStatusRefreshed(AppStatus state) {
        // Converts the ad status into the same int range the app-market button uses for its state.
        setState(AppStatusUtils.getStatusType(state));
        notifyDataChange();
    }

    private void setRecommendCallback(@Nullable RecommendCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
        recommendAppHelper.setRecommendCallback(recommendCallback);
    }

    private void setRecommendHostApi(@Nullable RecommendHostApi recommendHostApi) {
        this.recommendHostApi = recommendHostApi;
        recommendAppHelper.setRecommendHostApi(recommendHostApi);
    }

    private void setState(int state) {
        this.state = state;
    }

    /**
     * The two thresholds leave a gap. For example, with a minimum display ratio of 0 and an
     * effective ratio of 50, a ratio of 0 cancels, 60 starts, and 30 changes nothing, so a running
     * exposure survives a small dip.
     */
    private void checkShowRatio() {
        int showRatio = calculateShowRatio();
        if (showRatio <= exposeParam.getMinDisplayRatio()) {
            cancelExpose();
        } else if (showRatio > exposeParam.getMinEffectiveShowRatio()) {
            startExpose();
        }
    }

    private void bindSearchAppState(@NonNull SearchAppDownloadBtn searchAppDownloadBtn,
                                    @NonNull RecommendAppItem recommendApp) {
        // Without a guid the download record cannot be looked up, so the state stays as it was.
        if (StringUtils.isEmpty(recommendApp.getGuid())) {
            Logger.errorLog(TAG, "guid is null");
            return;
        }
        // The lookup answers through a callback, so the state and the data-change notice may
        // arrive after setRecommendApp has returned.
        DownloadController.getInstance().getItemByRequestId(
                recommendApp.getGuid(),
                downloadItem -> updateButtonState(searchAppDownloadBtn, downloadItem));
    }

    private void updateButtonState(SearchAppDownloadBtn searchAppDownloadBtn, DownloadItem downloadItem) {
        if (downloadItem == null) {
            // When there is no download record, the button is put in state 0.
            searchAppDownloadBtn.setState(0);
        } else {
            searchAppDownloadBtn.bindDownloadItemWithRecommend(downloadItem, true);
        }
        // The view's state mirrors whatever state the button ends up in.
        setState(searchAppDownloadBtn.getState());
        notifyDataChange();
    }

    /**
     * Constructor.
     *
     * @param context context
     */
    public RecommendAppItemView(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context  context
     * @param attrs    attributes
     */
    public RecommendAppItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr def style attributes
     */
    public RecommendAppItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr def style attributes
     * @param defStyleRes def res attributes
     */
    public RecommendAppItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        // Every constructor ends here. The whole item is made clickable, and clicks go to the
        // helper with the current app.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this::onItemClick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach, before super, limits scroll checks to the
        // time the view is in a window.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-running the visibility logic on each draw starts or cancels exposure whenever the
        // view is redrawn, not only when its visibility flag changes.
        onVisibilityChanged(this, getVisibility());
    }

    protected void startExpose() {
        // Three guards: the view must pass ViewUtils' visibility check, be shown with all its
        // ancestors visible, and not already be in an exposure.
        if (!ViewUtils.isViewVisible(this)) {
            Logger.infoLog(TAG, "view is not visible");
            return;
        }
        if (!isShown()) {
            return;
        }
        if (exposed) {
            return;
        }
        // Set before scheduling, so repeated draw or scroll calls do not schedule more tasks.
        exposed = true;

        // execute on-expose event
        reportExpose();

        // submit delayed task
        exposeTask = this::onExposeDelayed;
        // The delay is getMinEffectiveShowTime in milliseconds. The future is kept so cancelExpose
        // can stop it.
        exposeFuture = AppExecutors.getInstance().getScheduler().schedule(
                exposeTask, exposeParam.getMinEffectiveShowTime(), TimeUnit.MILLISECONDS);

        Logger.infoLog(TAG, "Add item expose");
    }

    protected void cancelExpose() {
        // Setting exposeReset here re-arms the final exposure, so an item scrolled out and back in
        // can be reported again.
        exposed = false;
        exposeReset = true;
        // cancel delayed task
        if (exposeFuture != null) {
            // Passing false lets a task that is already running finish; it only stops one that has
            // not started yet.
            exposeFuture.cancel(false);
            exposeFuture = null;
            Logger.infoLog(TAG, "cancel item expose");
        }
        exposeTask = null;
    }

    /**
     * 触发曝光数据上报的地方.
     */
    protected void sendExposeData() {
        // Subclasses override this when they must not send the final exposure.
        recommendAppHelper.onItemExpose(recommendApp, exposeParam);
    }

    protected void bindSearchAppButton(@NonNull AdDownloadButtonCompat button, @NonNull RecommendAppItem recommendApp) {
        // Inflates the layout from getAgLayout into the button and hands it the app, the helper
        // and a night-mode flag.
        button.bind(getAgLayout(), binding -> bindVariables(recommendApp, binding));
        button.enableCancel(true);

        SearchAppDownloadBtn searchAppDownloadBtn =
                button.findViewById(R.id.appmarket_btn);
        if (searchAppDownloadBtn == null) {
            Logger.warnLog(TAG, "bindSearchAppState searchAppDownloadBtn is null");
            return;
        }

        // Installed apps get state 7 without any download lookup. Otherwise a download record
        // already on the app is used, and only if there is none is the controller asked by guid.
        if (PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), recommendApp.getPackageName())) {
            searchAppDownloadBtn.setState(7);
            setState(searchAppDownloadBtn.getState());
        } else {
            DownloadItem downloadItem = recommendApp.getDownloadItem();
            if (downloadItem != null) {
                searchAppDownloadBtn.bindDownloadItemWithRecommend(downloadItem, true);
                setState(searchAppDownloadBtn.getState());
            } else {
                bindSearchAppState(searchAppDownloadBtn, recommendApp);
            }
        }
    }

    /**
     * Return the layout bound to the download button.
     *
     * @return layout id
     */
    @LayoutRes
    protected int getAgLayout() {
        // Subclasses override this to use another layout.
        return R.layout.download_related_app_progress_layout;
    }

    protected void bindNativeAd(
            @NonNull AdDownloadButtonCompat button,
            @NonNull INativeAd iNativeAd,
            @Nullable AppDownloadButton.OnStatusRefreshedListener statusListener) {
        // Subclasses override this to adjust the button before it is bound.
        button.bind(iNativeAd, inNightMode, statusListener);
    }

    private void bindVariables(RecommendAppItem recommendApp, ViewDataBinding binding) {
        binding.setVariable(228, recommendApp);
        binding.setVariable(229, recommendAppHelper);
        // The numbered variable ids belong to the inflated layout's binding. The night flag is
        // wrapped in a new ObservableBoolean on each bind.
        binding.setVariable(118, new ObservableBoolean(inNightMode));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so the widget is looked up here; every
        // later button binding relies on this field.
        downloadWidget = findViewById(R.id.download_widget);
        initDownloadWidget(downloadWidget);
        initFactorInfoView(findViewById(R.id.download_factor_info_view));
    }

    @Override
    public void onScrollChanged() {
        // Scrolling matters only when a host API exists and does not ignore the show ratio;
        // otherwise scroll changes are ignored.
        if (recommendHostApi != null && !recommendHostApi.ignoreExposeShowRatio()) {
            checkShowRatio();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When visible, the show ratio decides if ratio checks are enabled; without a host API, or
        // when the host ignores the ratio, exposure starts directly. Any other visibility cancels.
        if (visibility == View.VISIBLE) {
            if (recommendHostApi != null && !recommendHostApi.ignoreExposeShowRatio()) {
                checkShowRatio();
            } else {
                startExpose();
            }
        } else {
            cancelExpose();
        }
    }

    protected int calculateShowRatio() {
        // Percent of the view currently on screen as computed by UiUtils, compared with the
        // exposure parameter thresholds.
        return UiUtils.calculatePercent(this);
    }

    protected void setRecommendApp(@Nullable RecommendAppItem recommendApp) {
        // A null app is ignored, so the previous app stays bound.
        if (recommendApp == null) {
            Logger.errorLog(TAG, "recommendApp is null");
            return;
        }
        // The button is rebound even when the app equals the current one, so passing the same app
        // again refreshes the button.
        bindDownloadButton(recommendApp);
        // An equal app leaves exposure state untouched and only notifies. A different app resets
        // exposure so it is reported afresh.
        if (this.recommendApp != null && this.recommendApp.equals(recommendApp)) {
            notifyDataChange();
            return;
        }
        this.recommendApp = recommendApp;
        this.exposeReset = true;
        notifyDataChange();
        // Also stops any delayed check still pending for the previous app.
        cancelExpose();
    }
}
