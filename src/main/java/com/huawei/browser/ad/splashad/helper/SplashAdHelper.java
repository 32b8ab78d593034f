/*
 * Decides whether a splash ad may be shown when the browser starts or returns to the foreground,
 * and reports the outcome. The central decision is getOpenAdResultCode, which runs a fixed
 * sequence of checks and returns the code of the first one that fails, or "101" for a hot start
 * and "100" for a cold start when all pass. Those checks cover the cached ad config, user
 * switches, per-entry switches, device checks from getDeviceAdConfigCode, network, trial mode,
 * multi-window, the hot-start interval, display frequency and recent external-app returns.
 * shouldShowSplashAd and computeStartResult wrap that decision and record it through
 * StartupReporter; refusal codes are reported on the report executor through reportGiveUpAsync.
 * Layout helpers derive a LayoutInfo from freeform state, device type and fold state to choose
 * portrait or landscape and to bind splash views. showSplashAd inflates a splash view into a host
 * container and wires loader callbacks that resume the caller and detach the view.
 */
package com.huawei.browser.ad.splashad.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.SplashActivity;
import com.huawei.browser.about.CopyRightManager;
import com.huawei.browser.ad.OpenAdFrequencyManager;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.config.SplashAdConstants;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.databinding.OpenAdStartContentBinding;
import com.huawei.browser.databinding.SplashAdContainerBinding;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.openapp.StartExternalAppTimeRecorder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.report.ads.DownloadAdReport;
import com.huawei.browser.report.datapool.dataenum.GlobalDataItem;
import com.huawei.browser.report.datapool.dataenum.SplashAdDataItem;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.MetricsDataModel.EStartType;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.OneStepStartUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.report.datapool.EventData;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import lorrenix.LorreNixManager;
import app.splash.SplashAdFactory;
import startup.StartupReporter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * 工具类。
 */
public class SplashAdHelper {
    // 展示开屏广告所需的最低版本号.
    private static final int MIN_BROWSER_VERSION_CODE = 40000300;

    /**
     * Window in milliseconds used by getOpenAdResultCode. A hot start that paused 0 to 1000 ms
     * after a recorded launch under either external-app key is refused; for example, a pause at
     * 5000 with a launch recorded at 4300 gives a delta of 700, which falls inside the window.
     */
    private static final long DISPLAY_INTERVAL_MILLIS = 1000L;

    /**
     * Log tag shared by every Logger call in this class.
     */
    private static final String TAG = "SplashAdHelper";

    /**
     * Process-wide once flag for initPpsSdk. compareAndSet lets only the first caller run the SDK
     * setup, even when several threads call at the same time.
     */
    private static final AtomicBoolean sPpsInitialized = new AtomicBoolean(false);

    /**
     * is splash ad showing.
     *
     * @return true if it is showing, otherwise false.
     */
    public static boolean isSplashAdShowing() {
        // Asks whatever provider SplashAdStateProvider.find yields. When it yields an empty
        // Optional, the ad is reported as not showing.
        return SplashAdStateProvider.find()
                .map(SplashAdStateProvider::isAdShowing)
                .orElse(false);
    }

    /**
     * 是否可以展示广告
     *
     * @return true is shown ad
     */
    public static boolean isSplashAdAvailable() {
        // True only when every device-level check in getDeviceAdConfigCode passes, because "16" is
        // the code that method returns after clearing all of them.
        return StringUtils.equals(getDeviceAdConfigCode(), "16");
    }

    /**
     * 判断是否展示开屏广告，并异步上报放弃展示的结果
     *
     * @param activity    传入的Activity
     * @param isHot       是否热启动
     * @param startSource 启动来源
     * @param startTime   Activity 暂停的时间
     * @return 是否展示开屏广告
     */
    public static boolean shouldShowSplashAd(Activity activity, boolean isHot, @NonNull String startSource,
            long startTime) {
        // One result code drives three things: the startup record, the async give-up report and
        // the returned boolean.
        String result = getOpenAdResultCode(activity, isHot, startSource, startTime);
        StartupReporter.recordOpenAdResult(isHot, result);
        // EStartType.of maps the raw start source to a scene for the report. Codes that
        // SplashAdConstants.isSuccess accepts are dropped inside reportAdGiveUp.
        reportGiveUpAsync(result, isHot, MetricsDataModel.EStartType.of(startSource));
        // Only the two codes getOpenAdResultCode returns after passing every check count as
        // "show": "101" for hot and "100" for cold.
        return StringUtils.equals("101", result) || StringUtils.equals("100", result);
    }

    /**
     * 按冷启动判断是否展示开屏广告。
     *
     * @param activity 传入的Activity
     * @param startSource 启动来源
     * @return 是否展示开屏广告
     */
    public static boolean shouldShowSplashAdOnPull(Activity activity, @NonNull String startSource) {
        // A pull-up is always treated as a cold start with startTime 0. That skips the hot-only
        // checks: the per-entry hot switches, the display interval and the external-app return
        // window.
        return shouldShowSplashAd(activity, false, startSource, 0);
    }

    /**
     * reportAdGiveUp.
     *
     * @param result    广告返回码.
     * @param isHot     是否热启动广告
     * @param startType 启动来源
     */
    private static void reportAdGiveUp(String result, boolean isHot, MetricsDataModel.EStartType startType) {
        // Runs on the report executor thread. Codes that isSuccess accepts stop here, so only
        // refusals can go further.
        if (SplashAdConstants.isSuccess(result)) {
            Logger.infoLog(TAG, "openAd result code is success.");
            return;
        }

        // Without cached config there is no CP id, slot id or DSP id to report, so nothing is
        // sent.
        SplashAdConfig configData = OpenAdConfigCache.getInstance().getAdConfig();
        if (configData == null) {
            Logger.infoLog(TAG, "OpenAdConfigData is null!");
            return;
        }
        // StartType combines the hot/cold flag with the entry scene and chooses which configured
        // ad slot id goes into the report.
        StartType type = StartType.of(isHot, startType);
        // The report is also gated by the server-side isSpdtTraceEnabled flag. When it is off,
        // refusals are only logged by the caller.
        if (configData.isSpdtTraceEnabled()) {
            new DownloadAdReport(result, configData.getSplashAdCpIdCode(),
                    type.getAdSlotId(configData, startType), configData.getSplashDspId(), type.getType())
                    .doReport();
        }
    }

    /**
     * Adapts a Void callback to the resume consumer. The callback argument is ignored and the
     * consumer always receives null.
     */
    private static void notifyResumeConsumer(Consumer consumer, Void unused) {
        consumer.accept(null);
    }

    /**
     * Adapts a Void callback to removeSplashView. It detaches the view without resuming the
     * consumer.
     */
    private static void removeSplashViewOnVoid(BaseActivity activity, ActivitySplashBinding splashAdBinding,
            Void unused) {
        removeSplashView(activity, splashAdBinding);
    }

    /**
     * Adapts the Integer-carrying load-failed callback. The integer is discarded and the view is
     * finished like the other terminal callbacks.
     */
    private static void onHotStartResumeResult(BaseActivity activity, Consumer consumer,
            ActivitySplashBinding splashAdBinding, Integer unused) {
        finishSplashResume(activity, consumer, splashAdBinding);
    }

    private static void onSplashAdShown(BaseActivity activity, Consumer consumer,
            ActivitySplashBinding splashAdBinding, Void unused) {
        finishSplashResume(activity, consumer, splashAdBinding);
    }

    private static void onSplashAdSkipped(BaseActivity activity, Consumer consumer,
            ActivitySplashBinding splashAdBinding, Void unused) {
        finishSplashResume(activity, consumer, splashAdBinding);
    }

    private static void onSplashAdClicked(BaseActivity activity, Consumer consumer,
            ActivitySplashBinding splashAdBinding, Void unused) {
        finishSplashResume(activity, consumer, splashAdBinding);
    }

    /**
     * 保存开屏广告结果，缺省时记为 100。
     */
    public static void saveOpenAdResult(@NonNull Intent intent) {
        // A missing or empty extra is stored as "100", the same code getOpenAdResultCode gives a
        // cold start that passes every check.
        String result = IntentUtils.safeGetStringExtra(intent, "open_ad_result");
        if (StringUtils.isEmpty(result)) {
            result = "100";
        }

        final GlobalDataItem domain = GlobalDataItem.DESKTOP_COLD_SPLASH_RESULT;
        // Removing before adding leaves exactly one value under this key in the pool.
        // getSavedOpenAdResult reads that value back.
        EventReportDataPool.instance().remove(domain.domain(), domain.subDomain(), domain.key());
        EventReportDataPool.instance().add(new EventData<>(domain.domain(), domain.subDomain(),
                domain.key(), result));
    }

    /**
     * 广告页展示前的方向、模式选择
     *
     * @param activity 开屏广告展示页
     * @param isPhoneStyleDevice 是仿手机样式设备
     * @param startType start type
     */
    public static void applySplashOrientation(@NonNull Activity activity,
            boolean isPhoneStyleDevice, @NonNull StartType startType) {
        // Only phone-style devices are locked. getOrientationForStyle(true) always yields
        // portrait, whatever the current screen orientation is.
        if (isPhoneStyleDevice) {
            activity.setRequestedOrientation(SplashAdHelper.getOrientationForStyle(true));
        }
        // The system UI is set by the StartType on every device, including those whose orientation
        // was not locked.
        startType.setSystemUI(activity);
    }

    /**
     * change ui style of hot start out ad.
     *
     * @param activity   传入的Activity
     * @param stringType 启动类型
     */
    public static void setupOpenAdStart(@NonNull BaseActivity activity, @NonNull StartType stringType) {
        // setContentView replaces the activity's whole content with the slogan layout, so any view
        // set earlier is discarded.
        OpenAdStartContentBinding openAdStartContentBinding =
                DataBindingUtil.setContentView(activity, R.layout.open_ad_start_content);
        StartupMetrics.getInstance().logStep("launcherActivity show sloganView");

        LayoutInfo layoutInfo = getLayoutInfo(activity);

        openAdStartContentBinding.setIsLandscape(layoutInfo.isLandscape());
        // Font and logo use phone styling for phone-style devices and also for device type 3. The
        // slogan uses phone styling only for phone-style devices.
        openAdStartContentBinding.setIsPhoneFontStyle(layoutInfo.isPhoneStyle()
            || layoutInfo.getDeviceType() == 3);
        openAdStartContentBinding.setIsPhoneLogoStyle(layoutInfo.isPhoneStyle()
            || layoutInfo.getDeviceType() == 3);
        openAdStartContentBinding.setIsPhoneSloganStyle(layoutInfo.isPhoneStyle());
        openAdStartContentBinding.setLifecycleOwner(activity);

        // The portrait lock needs both phone style and an SDK level above O. On O and lower the
        // requested orientation is left unchanged.
        if (layoutInfo.isPhoneStyle() && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(getOrientationForStyle(true));
        }

        stringType.setSystemUI(activity);

        // Edge-to-edge layout and the hidden navigation bar are applied after StartType has set
        // the system UI, so these two calls have the final say on those flags.
        StatusBarUtil.setEdgeToEdgeLayout(activity);
        StatusBarUtil.hideNavigationBar(activity);
    }

    /**
     * Shared end step for the terminal ad callbacks. The caller's consumer is resumed first, then
     * the splash view is detached.
     */
    private static void finishSplashResume(@NonNull BaseActivity activity, @NonNull Consumer resumeConsumer,
            ActivitySplashBinding splashAdContainerBinding) {
        resumeConsumer.accept(null);
        removeSplashView(activity, splashAdContainerBinding);
    }

    private static void removeSplashView(@NonNull BaseActivity activity,
            ActivitySplashBinding splashAdContainerBinding) {
        // Detaching the binding root removes the splash from its host. The voice reader is then
        // told that the full-screen cover has ended.
        ViewUtils.removeViewFromParent(splashAdContainerBinding.getRoot());
        VoiceReaderSdk.getInstance().onExitFullCovered(activity);
    }

    /**
     * 将参数指定的启动信息，启动到 SplashActivity 开屏页。
     */
    public static void startSplashActivity(Activity activity, SafeIntent intent) {
        // The intent is modified in place. Its component and flags are overwritten, and
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing SplashActivity in the
        // task.
        intent.setClass(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        OneStepStartUtils.startActivityInOneStep(activity, intent);
        // Passing 0 for both animations suppresses the transition, so the splash appears without a
        // visible switch.
        activity.overridePendingTransition(0, 0);

        Logger.infoLog(TAG, "startSplashActivity end");
    }

    @NonNull
    public static ActivitySplashBinding bindSplashContent(@NonNull BaseActivity activity,
            @NonNull ActivitySplashBinding splashToBind) {
        LayoutInfo layoutInfo = getLayoutInfo(activity);
        // 多窗时默认展示与手机一样的Logo和字体
        splashToBind.setCopyRight(
                activity.getString(R.string.browser_copyright, 2015, CopyRightManager.getInstance().getCopyRightYear()));
        splashToBind.setIsLandscape(layoutInfo.isLandscape());
        splashToBind.setIsPhoneFontStyle(layoutInfo.isPhoneStyle()
            || layoutInfo.getDeviceType() == 3);
        splashToBind.setIsPhoneLogoStyle(layoutInfo.isPhoneStyle()
            || layoutInfo.getDeviceType() == 3);
        splashToBind.setIsPhoneSloganStyle(layoutInfo.isPhoneStyle());
        splashToBind.setLifecycleOwner(activity);
        return splashToBind;
    }

    /**
     * 上报热启动开展示屏广告开始时间
     */
    public static void reportHotStartTime() {
        // Stores the current wall-clock time in milliseconds. Remove-then-add keeps one timestamp
        // per key, so a later hot start overwrites an earlier one.
        final SplashAdDataItem splashAdDataItem = SplashAdDataItem.SPLASH_AD_HOT_START_TIME;
        EventReportDataPool.instance().remove(splashAdDataItem.domain(), splashAdDataItem.subDomain(),
                splashAdDataItem.key());
        EventReportDataPool.instance().add(new EventData<>(splashAdDataItem.domain(), splashAdDataItem.subDomain(),
                splashAdDataItem.key(), System.currentTimeMillis()));
    }

    /**
     * Codes treated as showable for the push skip request in computeStartResult. This set is wider
     * than the one shouldShowSplashAd accepts, because it also contains "103".
     */
    private static boolean isShowableResult(String pullUpResultCode) {
        return "101".equals(pullUpResultCode) || "100".equals(pullUpResultCode) || "103".equals(pullUpResultCode);
    }

    /**
     * Replaces the activity's whole content view. The caller must handle a null return, which is
     * only logged here.
     */
    @Nullable
    public static SplashAdContainerBinding inflateSplashAdContainer(@NonNull BaseActivity activity) {
        SplashAdContainerBinding binding = DataBindingUtil.setContentView(activity, R.layout.splash_ad_container);
        if (binding == null) {
            Logger.errorLog(TAG, "create splashAdContainerBinding is null!");
        }
        return binding;
    }

    /**
     * Report gave up the open Ad if the intent carries an open ad result code.
     *
     * @param intent            The Intent object that contains data or action to start the activity.
     * @param isHotStart        whether it is a hot start
     * @param startType         self-defined start scene
     */
    public static void reportOpenAdResultIfAny(Intent intent, boolean isHotStart,
            @Nullable MetricsDataModel.EStartType startType) {
        // A report is sent only when the intent carries a non-empty result extra. With no extra,
        // nothing is submitted.
        String openAdResultCode = IntentUtils.safeGetStringExtra(intent, "open_ad_result");
        if (!StringUtils.isEmpty(openAdResultCode)) {
            reportGiveUpAsync(openAdResultCode, isHotStart, startType);
        }
    }

    /**
     * Do report for AD give up async.
     *
     * @param openAdResult         openAdResult
     * @param isHotStartResult     isHotStartResult
     * @param startType            start type
     */
    public static void reportGiveUpAsync(String openAdResult, boolean isHotStartResult,
                                         @Nullable MetricsDataModel.EStartType startType) {
        // A null scene is logged as an empty string. The config lookup and the report then run on
        // the report executor instead of the calling thread.
        Logger.infoLog(TAG,
                "doAdGiveUpReport for startScene: " + (startType == null ? "" : startType.startType));
        AppExecutors.getInstance().getReport().submit(
                () -> SplashAdHelper.reportAdGiveUp(openAdResult, isHotStartResult, startType));
    }

    /**
     * Get saved open ad result, might be null.
     *
     * @return This helps check the saved value for open ad result. return null if no data saved previously.
     */
    @Nullable
    public static String getSavedOpenAdResult() {
        // Reads the value that saveOpenAdResult stored. Returns null when nothing has been saved.
        final GlobalDataItem domain = GlobalDataItem.DESKTOP_COLD_SPLASH_RESULT;
        return EventReportDataPool.instance()
                .get(domain.domain(), domain.subDomain(), domain.key(), String.class);
    }

    /**
     * check if should show open ad
     *
     * @param intent      intent
     * @param baseActivity activity context
     * @param isColdLaunch 是否是冷启动
     * @return open ad result and start type
     */
    public static SplashResult checkShouldShowOpenAd(@NonNull SafeIntent intent, @NonNull Activity baseActivity,
                                                     boolean isColdLaunch) {
        // The cold-launch flag is inverted into a hot flag for both calls. Unlike
        // shouldShowSplashAd, this path records the result but submits no give-up report.
        SplashResult result = computeStartResult(intent, baseActivity, !isColdLaunch);
        StartupReporter.recordOpenAdResult(!isColdLaunch, result.getResult());
        return result;
    }

    /**
     * 获取开屏广告结果码
     *
     * @param isHotStart            是否热启动
     * @param hotStartAdConfigCode  启动来源
     * @param startTime             Activity 暂停的时间
     * @return 结果码
     */
    public static String getOpenAdResultCode(Activity activity, boolean isHotStart,
                                             @NonNull String hotStartAdConfigCode, long startTime) {
        // The checks run in a fixed order and the code of the first failure is returned, so
        // reordering them changes which code is reported when several fail at once. With no cached
        // config the result is "3".
        SplashAdConfig configData = OpenAdConfigCache.getInstance().getAdConfig();
        if (configData == null) {
            Logger.infoLog(TAG, "configData == null");
            return "3";
        }

        // When the user switch is off, the result is "26" if youth mode is active and "4"
        // otherwise.
        if (!UserConfigSwitches.isSplashAdShown()) {
            return AccountModeUtil.isYouthModeActive()
                    ? "26"
                    : "4";
        }
        // The global cold and hot switches apply only when the start source is an unknown type.
        // Known entries such as URL, shortcut and push depend on their own switches below.
        boolean isEntryNotDecorated = StartTypeUtils.isUnknownStartType(hotStartAdConfigCode);
        if (isEntryNotDecorated && !isHotStart && !configData.isSplashAdEnabledFlagOn()) {
            return "18";
        }

        if (isEntryNotDecorated && isHotStart && !configData.isSplashAdDisplaySwitchForHotStartOn()) {
            Logger.infoLog(TAG, "isHotStartEnabled is false");
            return "5";
        }

        // url 链接判断冷热启动开关
        if (isHotStart) {
            // Each entry has its own switch for hot and cold starts: hot refusals are "22", "23"
            // and "24", cold refusals are "19", "20" and "21". A source that matches none of the
            // three entries passes straight through.
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.URL.startType)
                    && !configData.isUrlPullUpHotStartAdEnabled()) {
                Logger.infoLog(TAG, "isUrlPullUpHotStartAdEnable is false");
                return "22";
            }
            // shortcut 快捷方式判断冷热启动开关
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.SHORTCUT.startType)
                    && !configData.isShortcutPullUpHotStartAdEnabled()) {
                Logger.infoLog(TAG, "isShortcutPullUpHotStartAdEnable is false");
                return "23";
            }
            // push 判断冷热启动开关
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.PUSH.startType)
                    && !configData.isPushPullUpHotStartAdEnabled()) {
                Logger.infoLog(TAG, "isPushPullUpHotStartAdEnable is false");
                return "24";
            }
        } else {
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.URL.startType)
                    && !configData.isUrlPullUpColdStartAdEnabled()) {
                Logger.infoLog(TAG, "isUrlPullUpColdStartAdEnable is false");
                return "19";
            }

            // shortcut 快捷方式判断冷热启动开关
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.SHORTCUT.startType)
                    && !configData.isShortcutPullUpColdStartAdEnabled()) {
                return "20";
            }

            // push 判断冷热启动开关
            if (StringUtils.equals(hotStartAdConfigCode, EStartType.PUSH.startType)
                    && !configData.isPushPullUpColdStartAdEnabled()) {
                return "21";
            }
        }

        // Device-level checks are delegated to getDeviceAdConfigCode. Any code other than "16" is
        // returned unchanged, so the caller can see, for example, "7" or "13" from that method.
        String deviceResult = getDeviceAdConfigCode();
        if (!StringUtils.equals(deviceResult, "16")) {
            return deviceResult;
        }

        // 无网络时不展示广告
        if (!NetworkUtils.isNetWorkConnected(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "network is not connected");
            return "1";
        }

        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "isTrialMode is true");
            return "2";
        }

        // Split-screen multi-window is refused with "14". Freeform windows are excluded from this
        // check and can still show the ad.
        if (MultiWindowUtils.isInMultiWindowMode(activity)
                && !MultiWindowUtils.isInMultiWindowFreeform(activity)) {
            Logger.infoLog(TAG, "isInMultiWindowMode is true");
            return "14";
        }

        // 热启动时未达到配置的展示间隔时间
        if (isHotStart
                && System.currentTimeMillis() - BrowserApplication.getBackgroundStartTime()
                        < configData.getSplashDisplayInterval4HotStartMillis()) {
            // Reached when the time since BrowserApplication.getBackgroundStartTime is shorter
            // than the configured hot-start interval. For example, background at 10000 and now
            // 40000 gives 30000; against an interval of 60000 that is too short, so the result is
            // "17".
            Logger.infoLog(TAG, "SplashDisplayInterval4HotStart not fit");
            return "17";
        }

        // 判断开屏广告展示频次
        if (!OpenAdFrequencyManager.getInstance().isAllowedToShow(configData)) {
            // OpenAdFrequencyManager decides from the config whether the display-frequency limit
            // allows another ad; when it does not, the result is "15".
            Logger.infoLog(TAG, "shouldShownOpenAd is false");
            return "15";
        }

        // 热启动且刚从百度或微信返回时不展示
        if (isHotStart && startTime > 0) {
            // Runs only for a hot start with a positive startTime, so getOpenAdResultCodeForStart,
            // which passes 0, never reaches it. A negative delta, meaning the app launch was
            // recorded after the pause, is not refused.
            long delta = startTime - StartExternalAppTimeRecorder.getInstance().getLastTime("baidu_box");
            if (delta >= 0 && delta <= DISPLAY_INTERVAL_MILLIS) {
                Logger.infoLog(TAG, "back from baidu box, time=" + delta);
                return "27";
            }

            delta = startTime - StartExternalAppTimeRecorder.getInstance().getLastTime("weixin_api");
            if (delta >= 0 && delta <= DISPLAY_INTERVAL_MILLIS) {
                Logger.infoLog(TAG, "back from weixin, time=" + delta);
                return "28";
            }

        }

        // The only success exits of this method. Every earlier return carries a refusal code.
        return isHotStart ? "101" : "100";
    }

    public static SplashResult computeStartResult(@NonNull SafeIntent intent, @NonNull Activity baseActivity,
                                                  boolean hotStartFlag) {
        String openAdResultCode;

        // Scenes are tested in order: a push intent with no target, then a shortcut action, then a
        // URL. The first match decides the scene and is the only one evaluated.
        Logger.infoLog(TAG, "getShouldShownOpenAdResult isHotStart : " + hotStartFlag);
        // PUSH通知
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            EStartType startType = EStartType.PUSH;
            // Push, shortcut and URL scenes all use startTime 0, so the external-app return window
            // never applies on this path.
            openAdResultCode = getOpenAdResultCodeForStart(baseActivity, hotStartFlag, startType.startType);

            // push 可要求跳过开屏广告
            if (isShowableResult(openAdResultCode) && "1".equalsIgnoreCase(intent.getExtras().getString("skipSplashAd"))) {
                Logger.infoLog(TAG, "push skipSplashAd");
                return new SplashResult("25", startType);
            }
            return new SplashResult(openAdResultCode, startType);
        }

        if (WebAppShortcutHelper.isShortcutAction(intent.getAction())) {
            EStartType shortcut = EStartType.SHORTCUT;
            openAdResultCode = getOpenAdResultCodeForStart(baseActivity, hotStartFlag, shortcut.startType);
            return new SplashResult(openAdResultCode, shortcut);
        }

        // URLs whose scheme is not http, https, about or javascript, and null or empty URLs,
        // return "0" with OTHER without running any ad check.
        final String url = IntentHandler.getOriginalUrl(intent);
        if (!(URLUtil.isNetworkUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isJavaScriptUrl(url))) {
            Logger.infoLog(TAG, "url is not  http、https、about、javascript");
            return new SplashResult("0", EStartType.OTHER);
        }
        if (!StringUtils.isEmpty(url)) {
            EStartType url1 = EStartType.URL;
            openAdResultCode = getOpenAdResultCodeForStart(baseActivity, hotStartFlag, url1.startType);
            return new SplashResult(openAdResultCode, url1);
        }
        return new SplashResult("0", EStartType.OTHER);
    }

    /**
     * Get open ad result code for given scene. Default startTime: 0
     */
    public static String getOpenAdResultCodeForStart(Activity activity,
        boolean isHotStartResult, @NonNull String hotStartAdConfigCode) {
        // A startTime of 0 switches off the external-app return window in getOpenAdResultCode.
        return getOpenAdResultCode(activity, isHotStartResult, hotStartAdConfigCode, 0);
    }

    /**
     * Uses the foreground activity from BrowserActivityManager. When there is no foreground
     * activity, the result is portrait.
     */
    public static int getDeviceStyleOrientation() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        boolean freeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        int deviceType = DeviceUtils.getDeviceType(activity);
        // Device type 3 that is not in its expanded state counts as folded, which makes its style
        // phone-like.
        boolean isUnfoldDevice = deviceType == 3
                && !DeviceUtils.isFoldScreenExpansionState(activity);
        boolean isPhoneStyleDevice = isPhoneStyleDevice(freeform, deviceType, isUnfoldDevice);
        return getOrientationForStyle(isPhoneStyleDevice);
    }

    public static int getOrientationForStyle(boolean isPhoneStyleDevice) {
        // Portrait when the screen is already portrait or the style is phone-like. Landscape is
        // chosen only for a non-phone-style device that is currently in landscape; for example,
        // device type 1, not freeform and in landscape gives SCREEN_ORIENTATION_LANDSCAPE.
        return OrientationUtil.isScreenPortrait() || isPhoneStyleDevice
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Uses the same derivation as getDeviceStyleOrientation, but for the given activity.
     * isLandscape is read separately from the chosen orientation, so it can be true even when a
     * phone-style device is assigned portrait.
     */
    public static LayoutInfo getLayoutInfo(Activity activity) {
        boolean freeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        int deviceType = DeviceUtils.getDeviceType(activity);
        boolean isUnfoldDevice = deviceType == 3
            && !DeviceUtils.isFoldScreenExpansionState(activity);
        boolean isPhoneStyleDevice = isPhoneStyleDevice(freeform, deviceType, isUnfoldDevice);
        int orientation = getOrientationForStyle(isPhoneStyleDevice);
        boolean isLandscape = OrientationUtil.isScreenLandscape();
        return new LayoutInfo(deviceType, isPhoneStyleDevice, isLandscape, orientation);
    }

    /**
     * 判断是否为仿手机样式设备、UI 资源样式以手机仿样式
     *
     * @param isInMultiWindowFreeform 是否多窗模式
     * @param intDeviceType 设备类型
     * @param isFoldScreenFoldState 是否折叠状态的折叠屏手机
     * @return 是否为仿手机样式设备. {@code true}仿手机样式；{@code false}非仿手机样式设备
     */
    public static boolean isPhoneStyleDevice(boolean isInMultiWindowFreeform, int intDeviceType,
        boolean isFoldScreenFoldState) {
        // 手机和多窗设备默认竖屏
        return intDeviceType == 0 || isInMultiWindowFreeform || isFoldScreenFoldState;
    }

    /**
     * 开屏页布局信息.
     */
    public static class LayoutInfo {
        /**
         * Immutable snapshot built only by getLayoutInfo. orientation holds the value of
         * getOrientationForStyle, and phoneStyle holds the result of isPhoneStyleDevice.
         */
        private final int deviceType;

        private final boolean phoneStyle;

        private final boolean landscape;

        private final int orientation;

        public LayoutInfo(int deviceType, boolean phoneStyle, boolean landscape, int orientation) {
            this.deviceType = deviceType;
            this.phoneStyle = phoneStyle;
            this.landscape = landscape;
            this.orientation = orientation;
        }

        public int getDeviceType() {
            return deviceType;
        }

        /**
         * 判断设备展示是否使用仿手机展示效果.
         *
         * @return true 仿手机样式， false 大屏设备样式
         */
        public boolean isPhoneStyle() {
            return phoneStyle;
        }

        /**
         * 是否横屏.
         *
         * @return 是否横屏
         */
        public boolean isLandscape() {
            return landscape;
        }

        public int getOrientation() {
            return orientation;
        }
    }

    /**
     * Splash result model.
     *
     */
    public static class SplashResult {
        /**
         * Pairs a result code with the scene that produced it. Intents that are not ad candidates
         * carry "0" with OTHER.
         */
        @NonNull
        private final String result;
        @NonNull
        private final MetricsDataModel.EStartType startType;

        public SplashResult(@NonNull String result, @NonNull MetricsDataModel.EStartType startType) {
            this.result = result;
            this.startType = startType;
        }

        @NonNull
        public String getResult() {
            return result;
        }

        @NonNull
        public MetricsDataModel.EStartType getStartType() {
            return startType;
        }
    }

    /**
     * params for pull up open ad activity.
     *
     */
    public static class PullUpParams {
        /**
         * pullUpType is compared against these two values. isLauncherPullUp is true only for
         * LAUNCHER_PULL_UP_TYPE.
         */
        public static final String LAUNCHER_PULL_UP_TYPE = "launcher_pull_up_type";

        public static final String DESKTOP_PULL_UP_TYPE = "desktop_pull_up_type";

        @Nullable
        private String openAdResult;

        @Nullable
        private String pullUpType;

        /**
         * Stays null unless the three-argument constructor or setStartType supplies a scene.
         */
        @Nullable
        private MetricsDataModel.EStartType startType;

        public PullUpParams(@Nullable String openAdResult, @Nullable String pullUpType) {
            this.openAdResult = openAdResult;
            this.pullUpType = pullUpType;
        }

        @Nullable
        public String getOpenAdResult() {
            return openAdResult;
        }

        @Nullable
        public String getPullUpType() {
            return pullUpType;
        }

        @Nullable
        public MetricsDataModel.EStartType getStartType() {
            return startType;
        }

        /**
         * check if is launcher pull up
         *
         * @return true if launcher pull up
         */
        public boolean isLauncherPullUp() {
            return StringUtils.equals(pullUpType, LAUNCHER_PULL_UP_TYPE);
        }

        public void setOpenAdResult(@Nullable String openAdResult) {
            this.openAdResult = openAdResult;
        }

        public void setPullUpType(@Nullable String pullUpType) {
            this.pullUpType = pullUpType;
        }

        /**
         * set start scene and return itself
         *
         * @param startType        self-defined start scene
         * @return                 itself
         */
        public PullUpParams setStartType(@Nullable MetricsDataModel.EStartType startType) {
            // Returns this, so a scene can be added while the object is being built.
            this.startType = startType;
            return this;
        }

        /**
         * Constructor
         *
         * @param openAdResult        open ad result code
         * @param pullUpType          launcher pull up or desktop pull up
         * @param startType           self-defined start scene
         */
        public PullUpParams(@Nullable String openAdResult, @Nullable String pullUpType,
                            @Nullable EStartType startType) {
            this.openAdResult = openAdResult;
            this.pullUpType = pullUpType;
            this.startType = startType;
        }
    }

    /**
     * 获取设备行为广告结果码
     *
     * @return 返回码
     */
    public static String getDeviceAdConfigCode() {
        // The checks are ordered and the first failure returns its code: "6" for version, "7" for
        // device type 2, "8" for accessibility, "9" for data clean, "10" for child mode, "11" for
        // cross package, "12" for setup wizard, "13" for agreement and "2" for trial mode. "16" is
        // returned only when all of them pass.
        int versionCode = AccountUtil.getHwAccountVersionCode(AppContextHolder.getAppContext());
        // For example, a version code of 40000299 is below 40000300, so the result is "6" and no
        // later check runs.
        if (versionCode < MIN_BROWSER_VERSION_CODE) {
            Logger.infoLog(TAG, versionCode + " is lower then " + MIN_BROWSER_VERSION_CODE);
            return "6";
        }

        if (DeviceUtils.getDeviceType(AppContextHolder.getAppContext()) == 2) {
            Logger.infoLog(TAG, "deviceType not fit");
            return "7";
        }

        if (AccessibilityUtil.isAccessibilityEnabled(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "isScreenReaderEnabled is true");
            return "8";
        }

        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "isServerLessMode is true");
            return "9";
        }

        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(TAG, "isChildMode is true");
            return "10";
        }

        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "isCrossDevice is true");
            return "11";
        }

        if (!OobeUtil.isSetupWizardCompleted(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "isSetupWizardCompleted is false");
            return "12";
        }

        if (!BrowserPreferenceManager.getInstance().isSignAgreement()) {
            Logger.infoLog(TAG, "getSignAgreement is false");
            return "13";
        }

        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "isTrialMode is true");
            return "2";
        }

        return "16";
    }

    /**
     * 显示一个仿原生开屏
     *
     * @param activity 展示的activity
     * @param parentContainer 宿主
     * @param resumeConsumer 恢复回调
     */
    public static void showSplashAd(@NonNull BaseActivity activity, @NonNull ViewGroup parentContainer,
        @NonNull Consumer resumeConsumer) {
        // The view is inflated with attachToParent set to true, so it is added to parentContainer
        // straight away and covers the host content until it is removed.
        ActivitySplashBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.activity_splash,
                parentContainer, true);

        bindSplashContent(activity, binding);
        // Loaded only resumes the consumer, and dismissed only detaches the view. Load failed,
        // exception, timeout and wait timeout both resume the consumer and detach the view through
        // finishSplashResume.
        SplashAdCallbacks callbacks =
                new SplashAdCallbacks.SplashAdCallbacksBuilder().setOnAdLoaded(unused
                        -> notifyResumeConsumer(resumeConsumer, unused)).setOnAdDismissed(unused
                        -> removeSplashViewOnVoid(activity, binding, unused)).setOnAdLoadFailed(unused
                        -> onHotStartResumeResult(activity, resumeConsumer, binding, unused)).setOnException(unused
                        -> onSplashAdShown(activity, resumeConsumer, binding, unused)).setOnTimeout(unused
                        -> onSplashAdSkipped(activity, resumeConsumer, binding,
                        unused)).setOnWaitTimeout(unused
                        -> onSplashAdClicked(activity, resumeConsumer, binding, unused)).build();
        // The binding is handed over through a supplier with a fixed
        // StartType.HOT_START_FROM_INTENT. The scene comes from the activity's intent, and loadAd
        // starts the request.
        SplashAdFactory.createSplashAdManager(activity, () -> identityBinding(binding), StartType.HOT_START_FROM_INTENT,
                callbacks, getStartTypeFromIntent(activity)).loadAd();
    }

    /**
     * 启动HMS sdk 针对华为移动服务去初始化
     *
     * @param activity 需要拉起的开屏页面
     */
    public static void initPpsSdk(@NonNull final Activity activity) {
        // pps sdk针对的是华为移动服务的广告相关的sdk
        final boolean hasInit = sPpsInitialized.compareAndSet(false, true);
        // Only the call that flipped the flag from false to true continues. Every later call logs
        // and returns, even if the first initialisation has not finished yet.
        if (!hasInit) {
            Logger.infoLog(TAG, "pps sdk had init");
            return;
        }

        Logger.infoLog(TAG, "init splash pps");
        // LorreNixManager is initialised with the activity before the HiAdSplash default splash
        // mode is set on the application context.
        LorreNixManager.init(activity);
        HiAdSplash.getInstance(AppContextHolder.getAppContext())
                .setDefaultSplashMode(2);
    }

    /**
     * Gets splash start type from intent.
     *
     * @param activity The related BaseActivity.
     * @return The start type defined for the splash page.
     */
    @Nullable
    private static MetricsDataModel.EStartType getStartTypeFromIntent(@NonNull BaseActivity activity) {
        final Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        // Reads the start-type extra and maps it through EStartType.of. When the activity has no
        // intent, the result is null.
        return MetricsDataModel.EStartType.of(intent.getStringExtra("com.huawei.browser.start_type"));
    }

    /**
     * Supplies the inflated splash binding.
     */
    private static ActivitySplashBinding identityBinding(ActivitySplashBinding binding) {
        // Identity function that passes the already-inflated binding to the ad manager through a
        // supplier.
        return binding;
    }
}
