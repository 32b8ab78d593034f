/*
 * Runs an activity's startup: onCreate either starts a splash ad or goes straight to loadView. The
 * ad path is chosen only on first creation when the intent asks for an open ad. loadView may set a
 * pre-show layout via BrowserStartupView. In that case the delegate's onStartupCreate is deferred
 * until after the decor view's first traversal; otherwise it is called at once. Splash ad
 * callbacks either start the main view early when the ad loads, or, on dismiss, exception or
 * timeout, hide the splash binding and then bind or load the content. Lifecycle callbacks reach
 * the delegate only when preShowActive, startupCreated and startupCompleted allow it, while atomic
 * flags make the view loading and binding steps run once.
 */
package com.huawei.browser.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.PushColdPerformanceHelper;
import com.huawei.browser.ad.splashad.api.SplashAdManager;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.utils.SplashAdConfigUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import app.splash.SplashAdFactory;

/**
 * These scenarios can be covered: cold startup, cold startup has intent,
 * cold startup has intent and AD.
 */
public class BrowserStartupController {
    private static final String TAG = "BrowserStartupController";

    /**
     * Set once onSplashBound has either bound the content view or started loadView, so a second
     * terminal ad callback does nothing.
     */
    @NonNull
    private final AtomicBoolean contentViewBound = new AtomicBoolean(false);

    /**
     * Set by the first non-delayed onAdLoaded; it tells onSplashBound that loadView already ran
     * and only binding is left.
     */
    @NonNull
    private final AtomicBoolean adLoaded = new AtomicBoolean(false);

    @NonNull
    private final Handler uiHandler;

    @NonNull
    private final BaseBrowserActivity activity;

    /**
     * Makes loadView run at most once per controller; resetStartupFlags does not clear it.
     */
    @NonNull
    private final AtomicBoolean viewLoadStarted = new AtomicBoolean(false);

    @NonNull
    private final AtomicBoolean resumeInitialized = new AtomicBoolean(false);

    /**
     * Turned true by the first onStart and cleared in resetStartupFlags, so the pre-show skip in
     * onStart applies again after a destroy.
     */
    @NonNull
    private final AtomicBoolean startInitialized = new AtomicBoolean(false);

    @NonNull
    private final BrowserStartupView startupView;

    private boolean isPadFacade;

    private boolean isFirstCreated;

    private int browserStartBgMode;

    /**
     * preShowView is set as content view
     */
    private boolean preShowActive = false;

    /**
     * True only after the delegate's onStartupCreate has run on a live activity; onStart and
     * onResume stay silent until then.
     */
    private boolean startupCreated = false;
    /**
     * Set only on the post-traversal path; it re-enables pause, stop and destroy forwarding while
     * preShowActive is still true.
     */
    private boolean startupCompleted = false;
    @NonNull
    private final BrowserActivityStartupDelegate startupDelegate;

    /**
     * Created on the first loadSplashAd and reused afterwards, so the callbacks keep the binding
     * supplier and start type from that first call.
     */
    @Nullable
    private SplashAdManager splashAdManager;

    /**
     * Non-null only for a plain COLD_BOOT ad without homepage delay; every method that uses it
     * checks for null first.
     */
    @Nullable
    private SplashAdClickStartupController splashAdClickController;

    /**
     * Construct a new BrowserStartupController object.
     *
     * @param delegate The {@link BrowserActivityStartupDelegate}
     * @param activity The {@link BaseBrowserActivity}
     */
    public BrowserStartupController(@NonNull BrowserActivityStartupDelegate delegate,
            @NonNull BaseBrowserActivity activity) {
        this.startupDelegate = delegate;
        this.activity = activity;
        this.uiHandler = ThreadUtils.getUiThreadHandler();
        this.startupView = new BrowserStartupView();
    }

    public boolean isAdClicked() {
        // A recreated activity never counts as ad-clicked, even if a click controller is still
        // held.
        if (!isFirstCreated) {
            Logger.p(TAG, "is not first created");
            return false;
        }
        if (splashAdClickController == null) {
            Logger.p(TAG, "splashAdClickStartupController is null, not cold start ad");
            return false;
        }
        return splashAdClickController.isAdClicked();
    }

    /**
     * Activity onCreate callback.
     *
     * @param bindingSupplier   The splash activity binding view.
     * @param isPad             The status of pad facade.
     * @param isFirstCreated    If this activity is first created.
     * @param browserStartBgMode    Browser start background mode.
     * @param intent            The parent activity is given intent.
     */
    public void onCreate(@NonNull Supplier<ActivitySplashBinding> bindingSupplier,
            boolean isPad, boolean isFirstCreated, int browserStartBgMode, Intent intent) {
        Logger.p(TAG, "onCreate " + activity + " isFirstCreated: " + isFirstCreated);
        this.isPadFacade = isPad;
        this.isFirstCreated = isFirstCreated;
        this.browserStartBgMode = browserStartBgMode;
        // The open-ad result is saved from the intent whether or not an ad is then shown.
        SplashAdHelper.saveOpenAdResult(intent);
        if (shouldShowOpenAd(intent, isFirstCreated)) {
            StartTypeUtils.updateStartTypeFromIntent(intent);
            loadSplashAd(bindingSupplier,
                    IntentUtils.safeGetBooleanExtra(intent, "from_outside", false));
        } else {
            // Without an ad there is no click controller, so isAdClicked returns false and
            // addDelayTask drops its task.
            splashAdClickController = null;
            loadView(true, intent);
        }
    }

    /**
     * Activity onDestroy callback.
     */
    public void onDestroy() {
        // While the pre-show view is up and the post-traversal create has not run, destroy skips
        // the delegate and also leaves the startup flags unreset.
        if (!preShowActive || startupCompleted) {
            splashAdClickController = null;
            startupDelegate.onStartupDestroy();
            resetStartupFlags();
        }
    }

    /**
     * onPause State
     */
    public void onPause() {
        Logger.p(TAG, "onStartupPause");
        if (!preShowActive || startupCompleted) {
            startupDelegate.onStartupPause();
        }
    }

    /**
     * Activity onResume callback.
     */
    @UiThread
    public void onResume() {
        // Both checks are needed: onResume can arrive before a deferred create has run, or while
        // the activity is not actually resumed.
        if (!startupCreated) {
            Logger.u(TAG, "startupCreate has not executed");
            return;
        }
        if (!activity.isActivityResumed()) {
            Logger.p(TAG, "not in resume state");
            return;
        }
        Logger.p(TAG, "onStartupResume()");
        startupDelegate.onStartupResume();
    }

    public void onStart() {
        // The first onStart after creation is skipped while the pre-show view is up, and any
        // onStart is skipped before the delegate has been created.
        boolean isFirstStart = startInitialized.compareAndSet(false, true);
        if ((isFirstStart && preShowActive) || !startupCreated) {
            return;
        }
        startupDelegate.onStartupStart();
    }

    public void onStop() {
        // Mirrors onDestroy and onPause: stop is swallowed only while pre-show is active and the
        // deferred create has not finished.
        if (preShowActive && !startupCompleted) {
            return;
        }
        startupDelegate.onStartupStop();
    }

    public void addDelayTask(Runnable task) {
        // Tasks are not queued for later; with no click controller they are logged and lost.
        if (splashAdClickController == null) {
            Logger.u(TAG, "splashAdClickStartupController is null, addDelayTask fail");
            return;
        }
        splashAdClickController.addDelayTask(task);
    }

    private boolean shouldShowOpenAd(Intent intent, boolean isFirstCreated) {
        return isFirstCreated && IntentUtils.safeGetBooleanExtra(intent, "com.huawei.browser.show_open_ad", false);
    }

    private void loadSplashAd(@NonNull Supplier<ActivitySplashBinding> bindingSupplier, boolean fromOutside) {
        Logger.p(TAG, "loadAd");
        if (splashAdManager == null) {
            // The "from_outside" intent extra picks COLD_BOOT_FROM_INTENT, which later makes
            // initAdForType skip the click controller.
            StartType startType = fromOutside ? StartType.COLD_BOOT_FROM_INTENT : StartType.COLD_BOOT;
            SplashAdCallbacks callbacks = new SplashAdCallbacks.SplashAdCallbacksBuilder()
                    .setOnAdDismissed(unused -> onAdDismissed(bindingSupplier, unused))
                    .setOnAdLoaded(unused -> onAdStartCallback(startType, unused))
                    .setOnException(unused -> onAdException(bindingSupplier, unused))
                    .setOnTimeout(unused -> onAdTimeout(bindingSupplier, unused))
                    .setOnWaitTimeout(unused -> onAdWaitTimeout(bindingSupplier, unused))
                    .setOnSpiritualEyesPrepare(reason -> notifyNewsFeedHalfCovered(reason))
                    .setOnSpiritualEyesDismiss(reason -> onAdStartupResume(reason))
                    .setOnSpiritualEyesFail(reason -> notifyNewsFeedExposed(reason))
                    .setOnSpiritualEyesTimeout(unused -> notifyNewsFeedExposedHalf(unused))
                    .setOnAdClick(this::onAdClick)
                    .build();
            splashAdManager =
                    SplashAdFactory.createSplashAdManager(activity, bindingSupplier, startType, callbacks,
                            MetricsDataModel.EStartType.of(activity.getIntent().getStringExtra(
                                    "com.huawei.browser.start_type")));
        }
        splashAdManager.loadAd();
        // The voice reader is told the screen is fully covered here, and onSplashBound tells it
        // when that ends.
        VoiceReaderSdk.getInstance().onEnterFullCovered();
        StartupMetrics.getInstance().logStep("loadAd");
    }

    private void loadView(final boolean fromOnCreate, @Nullable Intent pushIntent) {
        Logger.p(TAG, "loadView useBelowView: " + fromOnCreate);
        // Example: the ad loads, so onAdLoaded calls loadView; then the ad is dismissed, and
        // onSplashBound takes its bind branch instead. Any further call returns here.
        if (!viewLoadStarted.compareAndSet(false, true)) {
            Logger.p(TAG, "loadView has been called.");
            return;
        }
        // Only the onCreate path may use a pre-show view; ad-driven loads always create the
        // delegate directly.
        if (fromOnCreate) {
            preShowActive = startupView.tryPreShowView(activity, isPadFacade, isFirstCreated, browserStartBgMode);
        } else {
            preShowActive = false;
        }

        if (!preShowActive) {
            notifyStartupCreate(activity, isFirstCreated);
            return;
        }

        // Post when ViewRootImpl performed the first traversal.
        Window window = activity.getWindow();
        // Without a window there is no decor view to post to, so creation happens immediately.
        if (window == null) {
            notifyStartupCreate(activity, isFirstCreated);
            return;
        }
        // Posting to the decor view defers creation until after the first traversal, so the
        // pre-show layout can be drawn first.
        window.getDecorView().post(() -> postStartupCreate(pushIntent));
    }

    private void postStartupCreate(@Nullable Intent intent) {
        Logger.p(TAG,
                "ViewRootImpl performTraversal has started , mStartupDelegate.onStartupInit post to Main loops "
                        + this.activity);
        // The activity may have been finished or destroyed between the post and this run.
        if (isActivityGone(activity)) {
            Logger.u(TAG, "post onStartupCreate but the Activity is destroyed or finishing");
            return;
        }
        Runnable task = this::createStartupAfterTraversal;
        // For qualifying cold push starts the create runs right here, otherwise it waits one more
        // turn of the UI handler's queue.
        if (PushColdPerformanceHelper.isColdStartupPerformanceApplicable(intent)) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    private void notifyStartupCreate(@NonNull Activity activity, boolean isFirstCreated) {
        // If the activity is gone, startupCreated stays false, so onStart and onResume keep
        // skipping the delegate.
        if (isActivityGone(activity)) {
            Logger.c(TAG, "activity has destroyed or finishing");
            return;
        }
        this.startupDelegate.onStartupCreate(isFirstCreated);
        startupCreated = true;
    }

    private void onAdLoaded(@NonNull StartType startType) {
        // With homepage delay the main view is not loaded here and adLoaded stays false, so
        // onSplashBound later starts loadView itself.
        if (SplashAdConfigUtil.isHomepageDelayEnable(startType)) {
            Logger.p(TAG, "Desktop cold start homepage delayed.");
            ColdStartupMetricsHelper.setHomepageDelay(true);
            return;
        }
        if (adLoaded.compareAndSet(false, true)) {
            StartupMetrics.getInstance().logStep("onAdLoaded");
            Logger.p(TAG, "preLoadMainView");
            loadView(false, null);
        }
    }

    private void initAdForType(StartType startType) {
        // Example: a COLD_BOOT_FROM_INTENT start, or any start with homepage delay, gets no click
        // controller; only a plain COLD_BOOT without delay builds one.
        if (SplashAdConfigUtil.isHomepageDelayEnable(startType) || startType != StartType.COLD_BOOT) {
            splashAdClickController = null;
        } else {
            splashAdClickController = new SplashAdClickStartupControllerImpl(activity);
            // The click controller learns of the load before onAdLoaded possibly starts the main
            // view.
            splashAdClickController.handleAdLoad();
        }
        onAdLoaded(startType);
    }

    private void dispatchSplashStart(@NonNull StartType startType) {
        // ThreadUtils.runOnUiThread moves the work to the UI thread, so the click controller and
        // loadView are touched there whichever thread the ad callback used.
        ThreadUtils.runOnUiThread(() -> initAdForType(startType));
    }

    /**
     * Common end point for ad dismissal, exception, timeout and wait timeout. Example: if the ad
     * loaded without delay, adLoaded is true, so only onStartupBindView runs. With homepage delay
     * or no load, adLoaded is false, so loadView(false) creates the delegate instead.
     */
    private void onSplashBound(ActivitySplashBinding splashBinding) {
        Optional.ofNullable(splashBinding).ifPresent(BrowserStartupController::hideBindingRoot);
        NewsFeedUiSDK.getNewsFeedUiSDK().onNewsFeedExposedFromFullCovered();
        VoiceReaderSdk.getInstance().onExitFullCovered(activity);
        ServiceManager.getInstance().get(EventService.class).send(437, null);
        // The click controller, if any, is finished before the content is bound or loaded.
        Optional.ofNullable(splashAdClickController).ifPresent(BrowserStartupController::finishAdController);
        if (adLoaded.get() && !contentViewBound.get()) {
            Logger.p(TAG, "setContentView");
            startupDelegate.onStartupBindView();
            contentViewBound.set(true);
        } else if (contentViewBound.compareAndSet(false, true)) {
            Logger.p(TAG, "start loadView");
            loadView(false, null);
        }
    }

    private static void hideBindingRoot(ActivitySplashBinding splashBinding) {
        ViewLayoutUtils.setViewVisibility(splashBinding.getRoot(), View.GONE);
    }

    private static void finishAdController(SplashAdClickStartupController splashAdClickController) {
        splashAdClickController.handleAdFinish();
    }

    private boolean isActivityGone(@NonNull Activity activity) {
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Only startInitialized, resumeInitialized and startupCompleted are reset; the view-load,
     * ad-loaded and bound flags keep their values.
     */
    private void resetStartupFlags() {
        if (this.resumeInitialized.compareAndSet(true, false)) {
            Logger.b(TAG, "reset OnResumeInitialized state in destroy");
        }
        if (this.startInitialized.compareAndSet(true, false)) {
            Logger.b(TAG, "reset OnStartInitialized state in destroy");
        }
        this.startupCompleted = false;
    }

    private void createStartupAfterTraversal() {
        notifyStartupCreate(this.activity, this.isFirstCreated);
        // Set after the delegate call returns, even if that call returned early for a gone
        // activity.
        this.startupCompleted = true;
    }

    private void handleAdClick() {
        Logger.p(TAG, "handleAdClick");
        if (this.splashAdClickController == null) {
            Logger.u(TAG, "splashAdClickStartupController is null");
            return;
        }
        this.splashAdClickController.handleAdClick();
    }

    @Nullable
    public View getPreShowView() {
        // Null until BrowserStartupView has built a pre-show binding.
        return this.startupView.getRootView();
    }

    // Splash ad callback .start

    private void onAdDismissed(Supplier<ActivitySplashBinding> supplier, Void unused) {
        // The binding is fetched from the supplier at callback time rather than when the callbacks
        // are built.
        onSplashBound(supplier.get());
    }

    private void onAdStartCallback(StartType startType, Void unused) {
        dispatchSplashStart(startType);
    }

    private void onAdException(Supplier<ActivitySplashBinding> supplier, Void unused) {
        onSplashBound(supplier.get());
    }

    private void onAdTimeout(Supplier<ActivitySplashBinding> supplier, Void unused) {
        onSplashBound(supplier.get());
    }

    private void onAdWaitTimeout(Supplier<ActivitySplashBinding> supplier, Void unused) {
        onSplashBound(supplier.get());
    }

    /**
     * The reason strings passed to the spiritual eyes callbacks are ignored by these handlers.
     */
    private static void notifyNewsFeedHalfCovered(String reason) {
        NewsFeedUiSDK.getNewsFeedUiSDK().onNewsFeedHalfCovered();
    }

    private static void notifyNewsFeedExposedHalf(Void unused) {
        // Timeout and fail both report exposure from the half-covered state, the same call the
        // dismiss handler makes.
        NewsFeedUiSDK.getNewsFeedUiSDK().onNewsFeedExposedFromHalfCovered();
    }

    private static void notifyNewsFeedExposed(String reason) {
        NewsFeedUiSDK.getNewsFeedUiSDK().onNewsFeedExposedFromHalfCovered();
    }

    private void onAdClick(Void unused) {
        handleAdClick();
    }

    private void onAdStartupResume(String reason) {
        NewsFeedUiSDK.getNewsFeedUiSDK().onNewsFeedExposedFromHalfCovered();
        // Dismissal additionally lets the delegate resume, after the news feed has been told it is
        // exposed.
        this.startupDelegate.onStartupResumeFromAd();
    }
    // Splash ad callback .end
}
