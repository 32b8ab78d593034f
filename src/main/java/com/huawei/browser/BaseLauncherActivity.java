/*
 * Entry activity that receives browser launches and hands each one on to the right screen.
 * onCreate finishes at once for youth-mode intents from non-system callers. It refreshes the
 * start-time metric when the app returns from the background and stops if a pending restart takes
 * over. It then pre-initialises the UI and routes by agreement state: startActivityIfSignAgreed
 * dispatches the intent to its target, and launchSign opens the agreement or location-choice
 * screen. Unless a subclass asks, through needDelayStartActivity, to keep this screen up with a
 * preview layout, the activity finishes in onCreate. In the delayed case onResume later calls
 * startMainActivity.
 */
package com.huawei.browser;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import parentcontrol.ParentControlUtils;

import com.huawei.browser.ad.splashad.config.SplashAdConstants;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.bookmarks.BookmarkAddActivity;
import com.huawei.browser.bookmarks.mgr.CustomizedBookmarkLoadMgr;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.customtab.CustomTabActivityHelper;
import com.huawei.browser.customtab.CustomTabWifiNetworkManager;
import com.huawei.browser.external.appbox.InputParamParser;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.notifications.HmosBootSource;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.datapool.dataenum.GlobalDataItem;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.OneStepStartUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.webapps.WebappLauncherActivity;
import com.huawei.browser.webapps.WebappActivityHelper;
import com.huawei.feedskit.data.report.datapool.EventData;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.concurrent.TimeUnit;

/**
 * 浏览器启动页
 *
 */
public abstract class BaseLauncherActivity extends BaseActivity {
    private static final String TAG = "BaseLauncherActivity";

    /**
     * 浏览器启动的父页面是否允许返回
     */
    public static final String EXTRA_IS_ALLOWED_TO_RETURN_TO_PARENT =
            "com.huawei.browser.document.IS_ALLOWED_TO_RETURN_TO_PARENT";

    /**
     * 浏览器外部启动的来源类型。区分启动 Main 页面的来源，比如通知栏启动，桌面图标启动等。
     */
    public static final String EXTRA_START_TYPE = "com.huawei.browser.start_type";

    /**
     * Filled by putExtraData from getCallingPackage, which Android leaves null when the launch was
     * not made for a result.
     */
    public static final String EXTRA_CALLING_PACKAGE = "com.huawei.browser.calling_package";

    /**
     * Host of getReferrer(), written only when the activity has a referrer.
     */
    public static final String EXTRA_REFERRER_HOST = "com.huawei.browser.referrer_host";

    /**
     * Whether the app was running in the background; like the referrer host, it is written only
     * when a referrer exists.
     */
    public static final String EXTRA_LAUNCHER_BACKGROUND = "com.huawei.browser.launcher_background";

    /**
     * Set by startMainActivity to needDelayStartActivity(), so it is true when the preview layout
     * was shown before the main screen started.
     */
    public static final String EXTRA_PREVIEW_HAS_DRAW = "com.huawei.browser.preview_has_draw";

    /**
     * False when no open-ad parameters are available, otherwise the success check on their open-ad
     * result.
     */
    public static final String EXTRA_SHOW_OPEN_AD = "com.huawei.browser.show_open_ad";

    /**
     * Created with the activity, so it posts to the main looper; delayStartMainActivity uses it to
     * push the main-screen start into a later message.
     */
    private Handler mDelayLoadHandler = new Handler();

    /**
     * Every call strips the new-tab-list extra from the stored intent, so no route below can pass
     * it on.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.removeExtra("EXTRA_OPEN_NEW_TAB_LIST");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupMetrics.getInstance().measureBegin(TAG, "onCreate");
        Logger.infoLog(TAG, "BaseLauncherActivity begin");
        // super.onCreate may read from disk, so those reads are allowed only for this call under
        // strict mode.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            super.onCreate(savedInstanceState);
        }
        SafeIntent intent = new SafeIntent(getIntent());
        // Only youth-mode intents are checked: they must come from a system app or the launch ends
        // here.
        if (!isParentControlAuthSuccess(intent)) {
            Logger.errorLog(TAG, "finish activity authentication failed");
            finish();
            return;
        }

        // When the app is coming back from the background, the old start time is removed before
        // the new one is added, so the pool keeps a single, current value.
        if (!BrowserApplication.isNotLeftForeground() && BrowserApplication.isRunningBackground()) {
            EventReportDataPool.instance()
                .remove(GlobalDataItem.APP_START_TIME.domain(),
                        GlobalDataItem.APP_START_TIME.subDomain(),
                        GlobalDataItem.APP_START_TIME.key());

            EventReportDataPool.instance()
                .add(new EventData<>(GlobalDataItem.APP_START_TIME.domain(),
                        GlobalDataItem.APP_START_TIME.subDomain(),
                        GlobalDataItem.APP_START_TIME.key(), System.currentTimeMillis()));
        }
        // If a pending restart is started, nothing else in onCreate runs.
        if (BrowserRestartManager.getInstance().restartIfPending(this)) {
            return;
        }

        if (ProductDataUtils.isHonorPresetPackage(this)) {
            DeviceInfoFacade.setCutoutLayoutMode(getWindow());
        }

        BrowserUiInitializer.getInstance().preInit();
        CastScreenUtil.setCastScreenStatus(this);
        WifiPortalManager.getInstance().recordReferrer(this);
        AgreementStateManager.getInstance().resetState();
        putExtraData(intent);
        // The routing method returns true only when the preview layout is shown and the activity
        // must stay open for onResume; it then returns here without finishing.
        if (isLocalSignAgreedOrSkip(intent)) {
            if (startActivityIfSignAgreed(intent)) {
                ColdStartupMetricsHelper.recordTime("baseLauncherOnCreate",
                        StartupMetrics.getInstance().measureEnd(TAG, "onCreate"));
                return;
            }
        } else {
            launchSign(intent);
        }
        // Reached after launchSign and after every route that started its target right away;
        // custom-tab launches use the agreement result to choose how to finish.
        setTransitionAnimationAndFinish(intent, AgreementSignMgr.getInstance().isLocalSignAgreed());
        ConfigLoadState.setLoaded(true);
        Logger.infoLog(TAG, "BaseLauncherActivity end");
        ColdStartupMetricsHelper.recordTime("baseLauncherOnCreate",
                StartupMetrics.getInstance().measureEnd(TAG, "onCreate"));
    }

    @Override
    protected void onResume() {
        Logger.infoLog(TAG, "BaseLauncherActivity onResume begin.");
        super.onResume();
        // Without a delayed start there is nothing left to do; under a monkey test the activity
        // also finishes here.
        if (!needDelayStartActivity()) {
            Logger.infoLog(TAG, "onResume end.");
            if (ActivityManager.isUserAMonkey()) {
                finish();
            }
            return;
        }
        delayStartMainActivity();
        Logger.infoLog(TAG, "BaseLauncherActivity onResume end.");
    }

    /**
     * The calling package is always written, but the referrer host and background flag are skipped
     * when getReferrer() is null.
     */
    protected void putExtraData(Intent intent) {
        intent.putExtra(EXTRA_CALLING_PACKAGE, getCallingPackage());
        Uri referrer = getReferrer();
        if (referrer == null) {
            return;
        }
        intent.putExtra(EXTRA_REFERRER_HOST, UriUtils.getHost(referrer));
        intent.putExtra(EXTRA_LAUNCHER_BACKGROUND, BrowserApplication.isRunningBackground());
    }

    /**
     * Intents that are not youth-mode always pass; youth-mode ones pass only if the calling
     * package is a system app.
     */
    private boolean isParentControlAuthSuccess(SafeIntent intent) {
        if (!ParentControlUtils.isYouthModeIntent(intent)) {
            return true;
        }
        return PackageUtils.isTargetAppSystemApp(getBaseContext(), getCallingPackage());
    }

    /**
     * Hook for subclasses; the default null makes putOpenAdExtra write false for the open-ad flag.
     */
    @Nullable
    protected SplashAdHelper.PullUpParams getShouldShownOpenAdResult() {
        return null;
    }

    protected void setNeedStartWithOpenAd() {
    }

    /**
     * Hook for subclasses; returning true makes startActivityIfSignAgreed show the preview layout
     * and defer the main-screen start to onResume.
     */
    protected boolean needDelayStartActivity() {
        return false;
    }

    /**
     * A pad layout is picked first, then the overseas home layout, otherwise the default start
     * layout.
     */
    private int getPreShowLayoutId() {
        if (DeviceUtils.isPadFacade(this)) {
            return R.layout.browser_main_start_strip;
        } else if (OverseaChecker.getInstance().isOverseaHomePage()) {
            return R.layout.browser_main_start_oversea;
        }
        return R.layout.browser_main_start;
    }

    /**
     * Rebuilds the extras from getIntent(), adds the preview and open-ad flags, then starts the
     * main activity in a new or cleared task and finishes this one.
     */
    protected void startMainActivity() {
        SafeIntent intent = new SafeIntent(getIntent());
        putExtraData(intent);
        intent.putExtra(EXTRA_PREVIEW_HAS_DRAW, needDelayStartActivity());
        putOpenAdExtra(intent);
        intent.setClass(getApplicationContext(), BrowserMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        OneStepStartUtils.startActivityInOneStep(this, intent);
        overridePendingTransition();
        finish();
        Logger.infoLog(TAG, "startMainActivity end");
        StartupMetrics.getInstance().logStep("startMainActivity");
    }

    protected void overridePendingTransition() {

    }

    /**
     * Draws the preview that is shown while the main screen start is pending: a translucent status
     * bar with dark text, plus the layout chosen by getPreShowLayoutId bound to this activity's
     * lifecycle.
     */
    protected void updateContentView() {
        Logger.infoLog(TAG, "need delay start activity, will update content view.");
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, true);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getPreShowLayoutId());
        binding.setLifecycleOwner(this);
        Logger.infoLog(TAG, "need delay start activity, update content end.");
    }

    /**
     * The start type is written only when present, and the raw open-ad result only for launcher
     * pull-ups. For example, params with a DESKTOP type that are not a launcher pull-up give
     * EXTRA_SHOW_OPEN_AD and EXTRA_START_TYPE but no "open_ad_result".
     */
    private void putOpenAdExtra(final SafeIntent intent) {
        SplashAdHelper.PullUpParams pullUpParams = getShouldShownOpenAdResult();
        if (null == pullUpParams) {
            intent.putExtra(BaseLauncherActivity.EXTRA_SHOW_OPEN_AD, false);
        } else {
            intent.putExtra(BaseLauncherActivity.EXTRA_SHOW_OPEN_AD, SplashAdConstants.isSuccess(pullUpParams.getOpenAdResult()));
            MetricsDataModel.EStartType type = pullUpParams.getStartType();
            if (type != null) {
                intent.putExtra(BaseLauncherActivity.EXTRA_START_TYPE, type.startType);
            }
            if (pullUpParams.isLauncherPullUp()) {
                intent.putExtra("open_ad_result", pullUpParams.getOpenAdResult());
            }
        }
    }

    /**
     * Without a window the main screen starts at once. Otherwise the decor-view post runs once the
     * view is attached, and a second post through mDelayLoadHandler moves the start into a later
     * main-loop message, so the preview can be drawn first.
     */
    private void delayStartMainActivity() {
        Window window = getWindow();
        if (null == window) {
            startMainActivity();
            return;
        }

        window.getDecorView().post(() -> {
            Logger.infoLog(TAG, "ViewRootImpl performTraversal has started , startMainActivity post to Main loops");
            mDelayLoadHandler.post(this::startMainActivity);
        });
    }

    /**
     * Custom-tab launches whose local agreement is signed use finishAndRemoveTask, which also
     * drops the task from recents; unsigned ones only finish. Other launches run the transition
     * hook before finishing.
     */
    private void setTransitionAnimationAndFinish(SafeIntent intent, boolean isLocalSignAgreed) {
        if (CustomTabActivityHelper.isCustomTabSession(intent)) {
            if (isLocalSignAgreed) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        } else {
            overridePendingTransition();
            finish();
        }
    }

    private void startWebappOrWebApkActivity(SafeIntent intent) {
        intent.setClass(getApplicationContext(), WebappLauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        OneStepStartUtils.startActivityInOneStep(this, intent);
    }

    /**
     * The "activityType" extra picks the target. Web apps and custom tabs go to their own
     * handlers; "offline" and "default" set a class and flags inline. A missing, empty or unknown
     * value starts nothing.
     */
    private void handelMediaNotifyIntent(@NonNull SafeIntent intent) {
        Logger.infoLog(TAG, "handelMediaNotifyIntent");
        String activityType = IntentUtils.safeGetStringExtra(intent, "activityType");
        if (StringUtils.isEmpty(activityType)) {
            return;
        }
        switch (activityType) {
            case "webapp":
            case "webapk":
                startWebappOrWebApkActivity(intent);
                break;
            case "cct":
            case "emuicct":
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.CUSTOM_TABS.startType);
                launchCCTActivityFromMediaNotify(intent);
                break;
            case "offline":
                intent.setClass(getApplicationContext(), OfflineWebPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                OneStepStartUtils.startActivityInOneStep(this, intent);
                break;
            case "default":
                intent.setClass(getApplicationContext(), BrowserMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
                OneStepStartUtils.startActivityInOneStep(this, intent);
                break;
            default:
                break;
        }
    }

    /**
     * When the helper cannot build an intent, nothing is started.
     */
    private void launchCCTActivityFromMediaNotify(SafeIntent intent) {
        Logger.infoLog(TAG, "launchCCTActivityFromMediaNotify");
        Intent browserIntent = CustomTabActivityHelper.buildMediaNotificationIntent(this, intent);
        if (browserIntent == null) {
            return;
        }
        startActivity(browserIntent);
    }

    /**
     * The caller is recorded as a system app or not before the intent is converted and started.
     */
    private void launchCustomTabActivity(SafeIntent intent) {
        Logger.infoLog(TAG, "launchCustomTabActivity");
        CustomTabWifiNetworkManager.getInstance().markCallerSystemApp(this, intent);
        startActivity(CustomTabActivityHelper.toBrowserIntent(this, intent));
    }

    /**
     * Background work runs first on every call: bookmark loading is scheduled two seconds later
     * and warm-up goes to the disk-IO executor. The checks then run in order and the first match
     * wins. The result is true only for the delayed-preview branch; every other branch has already
     * started its target, or handed the intent on, and returns false so onCreate finishes.
     */
    private boolean startActivityIfSignAgreed(SafeIntent intent) {
        AgreementStateManager.getInstance().sendInitCheckPassEvent(this);
        WifiPortalManager.getInstance().reportAndReset();
        AppExecutors.getInstance().getScheduler().schedule(() -> CustomizedBookmarkLoadMgr.getInstance().loadAsync(), 2, TimeUnit.SECONDS);
        AppExecutors.getInstance().getDiskIo().submit(WarmUpManager::warmUp);

        // Media-notification intents are routed by their activityType extra instead of the checks
        // below.
        if (StringUtils.equals(intent.getAction(), "com.huawei.browser.ui.notification.ACTION_BRING_TAB_TO_FRONT")) {
            Logger.infoLog(TAG, "the intent is from media notification");
            handelMediaNotifyIntent(intent);
            return false;
        }

        if (WebappActivityHelper.isStartWebappIntent(intent)) {
            startWebappOrWebApkActivity(intent);
            return false;
        }

        if (HmosBootSource.isFromHmosSource(intent)) {
            VoiceReaderSdk.getInstance().onClickSystemNotification(this);
            return false;
        }

        if (CustomTabActivityHelper.isCustomTabSession(intent)) {
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.CUSTOM_TABS.startType);
            launchCustomTabActivity(intent);
            return false;
        }

        // Bookmark-add and cast-screen launches skip the youth-mode, FA and open-ad handling and
        // only get the shared flags below.
        if (BookmarkUtils.isBookmarkAddFromOtherApp(intent)) {
            intent.setClass(getApplicationContext(), BookmarkAddActivity.class);
        } else if (CastScreenUtil.isCastScreen()) {
            intent.setClass(getApplicationContext(), BrowserPCActivity.class);
        } else {
            if (ParentControlUtils.isYouthModeIntent(intent)) {
                ParentControlUtils.startParentControlSettings(this, intent, true);
                return false;
            }
            if (tryToHandleStartFromFa(intent)) {
                Logger.infoLog(TAG, "Successfully handle start from FA");
                return false;
            }
            // The hook runs before needDelayStartActivity is read, so a subclass can decide there
            // whether to delay.
            setNeedStartWithOpenAd();

            // No intent is started here; ConfigLoadState is set because onCreate returns before
            // its own call to it.
            if (needDelayStartActivity()) {
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.DESKTOP.startType);
                updateContentView();
                ConfigLoadState.setLoaded(true);
                return true;
            }

            // The open-ad extras are applied to the incoming intent itself, since this path starts
            // the main activity directly.
            putOpenAdExtra(intent);
            intent.setClass(getApplicationContext(), BrowserMainActivity.class);
        }
        // The same new-task, clear-top, keep-in-recents flags apply to the bookmark-add, PC and
        // main targets.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        OneStepStartUtils.startActivityInOneStep(this, intent);
        return false;
    }

    /**
     * 判断浏览器是否同意了首次启动同意声明协议
     *
     * @return true 已经同意的协议或者跳过同意, false 未同意协议且未跳过同意
     */
    public static boolean isLocalSignAgreedOrSkip(Intent intent) {
        // The skip flag is reset on every call and set again only when the preference says
        // unsigned and data cleaning is required. For example, unsigned with cleaning required
        // gives true even when the local agreement is not signed.
        boolean isSignAgreed = BrowserPreferenceManager.getInstance().isSignAgreed();
        AgreementSignMgr.getInstance().setSkipAgreementSign(false);
        if (!isSignAgreed && ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "skip agreement sign");
            AgreementSignMgr.getInstance().setSkipAgreementSign(true);
        }

        boolean isLocalSignAgreed = AgreementSignMgr.getInstance().isLocalSignAgreed();
        boolean isSkip = AgreementSignMgr.getInstance().isSkipAgreementSign();
        Logger.infoLog(TAG, "isLocalSignAgreed:" + isLocalSignAgreed + ", isSkipAgreement: " + isSkip);
        return isLocalSignAgreed || isSkip;
    }

    /**
     * The agreement screen opens when location lookup succeeded or the user already chose a
     * service country; otherwise the country-choice screen is raised.
     */
    private void launchSign(Intent intent) {
        ServiceLocationManager.getInstance().getServiceCodeE();
        GrsInitHelper grsInitHelper = GrsInitHelper.getInstance();
        if (grsInitHelper.getLocateResult().result == GrsInitHelper.ELocateResult.LOCATE_SUCCESS.result
                || GrsPreferenceManager.isServiceCountryByUserChosen()) {
            intent.setClass(AppContextHolder.getAppContext(), UserAgreementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            OneStepStartUtils.startActivityInOneStep(this, intent);
        } else {
            Logger.infoLog(TAG, "Raise LocationFailedActivity, result: " + grsInitHelper.getLocateResult().result);
            grsInitHelper.startUserChooseActivity(this);
        }
    }

    /**
     * Scene 2 or 3 from an FA-scheme intent qualifies only during a hot launch.
     */
    private boolean canOpenDirectlyFromFa(@NonNull SafeIntent intent) {
        return UrlParamsInfoUtil.isFaScheme(intent)
                && (2 == InputParamParser.getScene(intent)
                || 3 == InputParamParser.getScene(intent))
                && IntentHandler.isHotLaunch();
    }

    private boolean tryToHandleStartFromFa(@NonNull SafeIntent intent) {
        // 1. 首先进行各种判断
        if (!canOpenDirectlyFromFa(intent)) {
            return false;
        }

        // 2. 参数处理
        SafeIntent faSafeIntent = getFaSafeIntent(intent);
        // A null intent sends the launch back to the normal main-screen route.
        if (null == faSafeIntent) {
            return false;
        }

        // 3. 进行页面跳转
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.FA.startType);
        OneStepStartUtils.startActivityInOneStep(this, faSafeIntent);
        return true;
    }

    @Nullable
    private SafeIntent getFaSafeIntent(@NonNull SafeIntent intent) {
        // Scene 2 builds a scan intent; any other scene reaching here, which is scene 3 once
        // canOpenDirectlyFromFa passed, builds a bookmark intent.
        if (2 == InputParamParser.getScene(intent)) {
            return IntentHandler.createScanIntentWhenHotLaunch(getApplicationContext(), null, true);
        }
        return IntentHandler.createBookmarkIntentWhenHotLaunch(getApplicationContext());
    }
}
