/*
 * Decides whether to show a snack bar that asks the user to turn on push notifications, then posts
 * it to the main view model. init must run first; until then the view-model checks return false
 * and nothing is shown. canShowPushGuideSnackbar chains gates in this order: cross package,
 * already shown, native page, icon launch, cold-start home page, shown count, info-flow mode,
 * splash ad, both switches and the day interval. The bar's texts come from cloud config. The
 * nested listener reports user actions, and on show it stores the count and timestamp those gates
 * read. Child mode changes dismiss the bar.
 */
package com.huawei.browser.widget.snackbar.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.configserver.model.PushSwitchGuideConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.InfoFlowDocCfgPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.RankingSwitchConfig;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.PushSwitchGuideSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.List;
import java.util.Optional;

/**
 * Push switch guide manager.
 *
 */
public class PushSwitchGuideManager implements ChildModeStatusChangeListener {
    private static final String TAG = "PushSwitchGuideManager";

    /**
     * One day in milliseconds, multiplied by the cloud interval in days to get the minimum gap
     * between two guides.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Static, so once markPushGuideShown sets it the guide stays blocked for the rest of the
     * process; nothing here clears it.
     */
    private static boolean pushGuideShown;

    @Nullable
    private MainViewModel mainViewModel;

    @Nullable
    private List<BrowserSnackBarManager> snackBarManagers;

    /**
     * Null means the cold-start page is not known yet; once set it never returns to null, see
     * setHomePageOnColdStart.
     */
    @Nullable
    private volatile String homePageOnColdStart;

    private PushSwitchGuideManager() {}

    public static PushSwitchGuideManager getInstance() {
        // The holder class is loaded on the first call, which creates the single instance lazily.
        return InstanceHolder.INSTANCE;
    }

    @Nullable
    private synchronized String getHomePageOnColdStart() {
        return homePageOnColdStart;
    }

    private static boolean isIconStarted() {
        // Compares the literal with the stored launch mode, so a null mode counts as not
        // icon-started.
        return "icon".equals(BrowserPreferenceManager.getInstance().getLaunchMode());
    }

    private boolean isPushDialogTimesEnough() {
        int pushDialogShownTimes = BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager()
                .getPushDialogShownTimes();
        int latestCloudPushDialogTimes = ClientDiversionConfigHelper.getPushDialogTimes();
        // The stored count has reached the cloud limit, e.g. 3 shown with a limit of 3, so no more
        // guides may appear.
        if (pushDialogShownTimes >= latestCloudPushDialogTimes) {
            Logger.p(TAG, "isPushDialogTimesEnough, pushDialogShownTimes("
                    + pushDialogShownTimes + ") >= latestCloudPushDialogTimes("
                    + latestCloudPushDialogTimes);
            return false;
        }
        return true;
    }

    private boolean canShowPushGuideSnackbar(boolean isCurPageNativeFlag) {
        Logger.p(TAG, "canShowPushGuideSnackbar");
        if (mainViewModel == null) {
            Logger.c(TAG, "mainViewModel is null");
            return false;
        }
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.p(TAG, "is cross package, not support to show PushGuideSnackBar");
            return false;
        }
        if (pushGuideShown) {
            Logger.p(TAG, "Has shown push guide");
            return false;
        }
        if (!isCurPageNativeFlag) {
            Logger.p(TAG, "Current page is not native");
            return false;
        }
        if (!isIconStarted()) {
            Logger.p(TAG, "not is icon started");
            return false;
        }

        // A null value passes, so the guide may show before the cold-start page is recorded. An
        // empty string, which is stored for a null page, blocks it.
        String pageOnColdStart = getHomePageOnColdStart();
        if (pageOnColdStart != null && !StringUtils.equals(pageOnColdStart, "newsfeedPage")) {
            Logger.p(TAG, "homepageOnLaunch is " + pageOnColdStart);
            return false;
        }
        if (!isPushDialogTimesEnough()) {
            Logger.p(TAG, "pushDialogTimes not enough");
            return false;
        }
        if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            Logger.p(TAG, "Not support infoflow mode");
            return false;
        }
        // When no splash ad provider is found, the ad counts as not showing.
        boolean isAdShowing = SplashAdStateProvider.find()
                .map(SplashAdStateProvider::isAdShowing)
                .orElse(Boolean.FALSE);
        if (isAdShowing) {
            Logger.p(TAG, "NewsFeed is covered.");
            return false;
        }

        // app push switch and system push switch
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        boolean appPushSwitchState = preferenceManager.isAppPushSwitchEnabled();
        boolean systemPushSwitchState = ColorUtils.isSystemPushSwitchEnabled(AppContextHolder.getAppContext());
        Logger.p(TAG, "appPushSwitchState: " + appPushSwitchState + ", systemPushSwitchState: "
                + systemPushSwitchState);
        // With both switches already on there is nothing to guide. Both results are still reported
        // as 0, the value PushSwitchGuideUtils also uses for a switch that needed no change.
        if (appPushSwitchState && systemPushSwitchState) {
            Logger.p(TAG, "No need showing push switch dialog");
            PushSwitchGuideUtils.reportPushGuideResult(0, 0);
            return false;
        }

        int pushDialogTimes = ClientDiversionConfigHelper.getPushDialogInterval();
        long lastPushDialogShownTimestamp = preferenceManager.getInfoFlowDocCfgPreferenceManager()
                .getPushDialogShownTimestamp();
        long currentTimestamp = System.currentTimeMillis();
        // The int interval is widened to long by the multiplication, e.g. an interval of 3 days
        // requires 259,200,000 ms since the stored timestamp.
        if (currentTimestamp - lastPushDialogShownTimestamp
                < pushDialogTimes * ONE_DAY_MILLIS) {
            Logger.p(TAG, pushDialogTimes
                    + " day interval not come yet since last shown, " + "curTimestamp=" + currentTimestamp
                    + ", lastPushDialogShownTimestamp=" + lastPushDialogShownTimestamp);
            return false;
        }
        return true;
    }

    private void registerChildModeListener() {
        ChildModeManager.getInstance().addChildModeStatusListener(this);
    }

    /**
     * Must run before the show and state methods. It also registers for child mode changes, which
     * unregisterChildModeListener undoes.
     */
    public void init(MainViewModel mainViewModel, List<BrowserSnackBarManager> snackBarManagers) {
        this.mainViewModel = mainViewModel;
        this.snackBarManagers = snackBarManagers;
        registerChildModeListener();
    }

    public boolean hasSnackBarShowing() {
        if (snackBarManagers == null || ListUtil.isEmpty(snackBarManagers)) {
            return false;
        }
        for (BrowserSnackBarManager browserSnackBarManager : snackBarManagers) {
            if (browserSnackBarManager.hasSnackBarShow()) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrentTabNativePage() {
        // Falls back to FALSE when there is no view model or no current tab, so this returns false
        // before init.
        return Boolean.TRUE.equals(Optional.ofNullable(mainViewModel)
                .map(MainViewModel::getCurrentTab)
                .map(Tab::isFullscreenModeActive)
                .orElse(Boolean.FALSE));
    }

    public void incPushDialogTimes() {
        // Counting stops at the cloud limit: the count is raised only while below it, so this
        // method never lifts it past the limit.
        if (!isPushDialogTimesEnough()) {
            Logger.p(TAG, "incPushDialogTimes, pushDialogTimes not enough");
            return;
        }
        InfoFlowDocCfgPreferenceManager cfgPreferenceManager = BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager();
        int pushDialogTimes = cfgPreferenceManager.getPushDialogShownTimes();
        cfgPreferenceManager.setPushDialogShownTimes(pushDialogTimes + 1);
    }

    public boolean isInfoFlowModeActive() {
        if (mainViewModel == null) {
            return false;
        }
        return mainViewModel.getPageModeManager().isNewsFeedMode();
    }

    public void markPushGuideShown() {
        pushGuideShown = true;
    }

    public synchronized void setHomePageOnColdStart(@Nullable String page) {
        // Only the first call takes effect. A null page is stored as an empty string so that later
        // calls still see a non-null value and are ignored.
        if (homePageOnColdStart == null) {
            Logger.p(TAG, "setHomePageOnColdStartFinish, page=" + page);
            homePageOnColdStart = page == null ? "" : page;
        }
    }

    public void showPushSwitchGuideIfNeeded(boolean isCurPageNativeFlag) {
        if (mainViewModel == null) {
            Logger.c(TAG, "mainViewModel is null");
            return;
        }
        // The cloud config is read only after every gate passes; a missing or disabled config
        // skips the guide without any report.
        if (canShowPushGuideSnackbar(isCurPageNativeFlag)) {
            PushSwitchGuideConfig pushSwitchGuideConfig = ClientDiversionConfigHelper.getPushSwitchGuideConfig();
            if (pushSwitchGuideConfig == null) {
                Logger.p(TAG,"showPushSwitchGuideIfNeeded, pushSwitchGuideConfig is null");
                return;
            }
            if (!pushSwitchGuideConfig.isEnable()) {
                Logger.p(TAG,"showPushSwitchGuideIfNeeded, mainTitle\u3001subTitle\u3001btnText is/are empty, "
                        + "or pushDialogTimes <= 0");
                return;
            }
            Logger.p(TAG, "showPushSwitchGuideIfNeeded, canShowPushGuideSnackbar");
            String mainTitle = pushSwitchGuideConfig.getPushDialogTitle();
            String subTitle = pushSwitchGuideConfig.getPushDialogSubTitle();
            String btnText = pushSwitchGuideConfig.getPushDialogButtonName();

            SnackBarData snackBarData = new SnackBarData(null, mainTitle, subTitle, btnText);
            PushSwitchGuideSnackBar snackBar = new PushSwitchGuideSnackBar(
                    BrowserSnackBar.SnackBarType.PUSH_SWITCH_GUIDE,
                    snackBarData, new PushSwitchGuideSnackBarListener());
            // The bar is posted rather than shown here; once it is displayed, the listener's
            // onShow records the count and time that the next check reads.
            mainViewModel.snackBar.postValue(snackBar);
        }
    }

    public void unregisterChildModeListener() {
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
    }

    @Override
    public void onChildModeStatusChanged(boolean isChildMode) {
        // Entering child mode dismisses the guide by its type; leaving child mode only logs.
        if (mainViewModel != null && isChildMode) {
            mainViewModel.dismissSnackBar.setValue(BrowserSnackBar.SnackBarType.PUSH_SWITCH_GUIDE);
        } else {
            Logger.p(TAG, "mainViewModel is null or not childMode");
        }
    }

    private static class InstanceHolder {
        private static PushSwitchGuideManager INSTANCE = new PushSwitchGuideManager();

        private InstanceHolder() {}
    }

    /**
     * PushSwitchGuideSnackBarListener.
     *
     */
    public static class PushSwitchGuideSnackBarListener implements BrowserSnackBar.SnackBarListener {
        private static final String TAG = "PushSwitchGuideSnackBarListenerImpl";

        @Override
        public void onActionClick() {
            Logger.p(TAG, "onActionClick");
            // Event 670 carries the guide state: 1 shown, 2 action clicked, 3 closed, 4 timed out.
            // An action click then starts the switch flow.
            EventReporter.getInstance().reportEvent(670,
                    new RankingSwitchConfig.PushGuideStateEvent(2));
            PushSwitchGuideUtils.startPushSwitchGuide();
        }

        @Override
        public void onCloseClick() {
            Logger.p(TAG, "onCloseClick");
            EventReporter.getInstance().reportEvent(670,
                    new RankingSwitchConfig.PushGuideStateEvent(3));
        }

        @Override
        public void onDismiss(boolean isHandled, boolean isTimeout, boolean hasClicked) {
            Logger.p(TAG, "onDismiss");
            // Only a timeout is reported; other dismissals send no event, whether or not they were
            // handled or clicked.
            if (isTimeout) {
                Logger.p(TAG, "isTimeout");
                EventReporter.getInstance().reportEvent(670,
                    new RankingSwitchConfig.PushGuideStateEvent(4));
            }
        }

        @Override
        public void onShow() {
            EventReporter.getInstance().reportEvent(670,
                    new RankingSwitchConfig.PushGuideStateEvent(1));
            // Raising the count and stamping the time only once the bar is shown is what the limit
            // and interval gates in canShowPushGuideSnackbar rely on.
            PushSwitchGuideManager.getInstance().incPushDialogTimes();
            BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager()
                    .setPushDialogShownTimestamp(System.currentTimeMillis());
        }
    }
}
