package com.huawei.browser.viewmodel.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.SettingActivity;
import com.huawei.browser.ad.AdvBarManager;
import com.huawei.browser.ad.AdvToolBarStyle;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.upgrade.UpgradeAppMarketManager;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.CommentMessageCenter;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hms.ui.SafeIntent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MainMenuViewModelImpl extends MainMenuViewModel {
    private static final String TAG = "MainMenuViewModelImpl";

    private final boolean isCastScreen;
    @Nullable
    protected WebSettingsDelegate mWebSettingsDelegate = null;
    private final UiChangeViewModel mUiChangeViewModel;

    @Nullable
    public TranslateViewModel translateViewModel;
    @Nullable
    protected WebPageListener mWebPageListener;

    private final HwAccountService.HwAccountListener mAccountListener;

    private Dispatcher.Handler mChangeBrowserStyleListener;

    @Nullable
    private volatile Runnable mRunnable;

    @Nullable
    private volatile ScheduledFuture<?> mFuture;

    private volatile int mInterval;

    @Nullable
    private CommentMessageCenter mMessageCenter;

    public MainMenuViewModelImpl(Application application, UiChangeViewModel uiChangeViewModel, @Nullable WebPageListener webPageListener,
                                 boolean isCastScreen, @Nullable TranslateViewModel translateViewModel) {
        super(application);
        this.mUiChangeViewModel = uiChangeViewModel;
        this.translateViewModel = translateViewModel;
        this.mWebPageListener = webPageListener;
        updateNightModes(getNightModeValue());
        advToolBarStyle.setValue(new AdvToolBarStyle(false, false));
        setUseAgentShowStatus();
        updateAccountInfo();
        this.mAccountListener = new EmptyHwAccountListener() {
            @Override
            public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {
                if (!TextUtils.isEmpty(hwAccountUserInfo.getUserName())) {
                    accountUserName.postValue(hwAccountUserInfo.getUserName());
                }
                accountImageUrl.postValue(hwAccountUserInfo.getAvatarUrl());
            }

            @Override
            public void onUserInfoAvailable(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onLoginSuccess");
                initUnreadCommentsNumberTask();
                accountUserName.postValue(userInfo.getUserName());
            }

            @Override
            public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {
                if (!TextUtils.isEmpty(hwAccountUserInfo.getUserName())) {
                    accountUserName.postValue(hwAccountUserInfo.getUserName());
                }
            }

            @Override
            public void onLoginFailed(int errorCode) {
                Logger.i(TAG, "onLoginFailed， errorCode：" + errorCode);
                if (errorCode != 2005
                        || !HwAccountManager.getInstance().hasHwAccountLogin()) {
                    accountUserName.postValue(ResUtils.getString(AppContextHolder.getAppContext(),
                            R.string.actions_my_tab_account));
                    accountImageUrl.postValue(null);
                }
            }

            @Override
            public void onLogout() {
                Logger.i(TAG, "onLogout");
                stopUnreadCommentsNumberTask();
                updateUnreadMessageNumber(0);
                accountUserName.postValue(ResUtils.getString(AppContextHolder.getAppContext(),
                        R.string.actions_my_tab_account));
                accountImageUrl.postValue(null);
            }
        };
        HwAccountManager.getInstance().addListener(mAccountListener);
        initChangeBrowserStyleListener();
        initSmartNoPicture();
        this.isCastScreen = isCastScreen;
        mainPopMenuShow.setValue(false);
        mainPopToolboxShow.setValue(false);
        showBookmarkDialog.setValue(false);
        showExitDialog.setValue(false);
        showSmartNoImageDialog.setValue(false);
        addToPhoneScreen.setValue(false);
        //注册儿童模式监听
        ChildModeManager.getInstance().addChildModeStatusListener(this);
        isChildMode.setValue(ChildModeManager.getInstance().isChildMode());
        DownloadSnackBarAndRedDotManager.getInstance().addRedDotListener(this);
        showRedDot.setValue(DownloadSnackBarAndRedDotManager.getInstance().isRedDotVisible());
    }

    @Override
    public void addBookmark() {
        showBookmarkDialog.setValue(true);
        hideMainMenuWithoutAnimation();
    }

    @Override
    public void addBookmarkToPhoneScreen() {
        addToPhoneScreen.setValue(true);
        hideMainMenuWithoutAnimation();
    }

    @Override
    public boolean checkAndHideMainMenu() {
        if (SafeUnbox.unbox(mainMenuShow.getValue()) || SafeUnbox.unbox(toolBoxShow.getValue())
                || SafeUnbox.unbox(shareShow.getValue())) {
            Logger.i(TAG, "checkAndHideMainMenu has hide main menu!");
            hideMainMenu();
            return true;
        } else if (SafeUnbox.unbox(mainPopMenuShow.getValue()) || SafeUnbox.unbox(mainPopToolboxShow.getValue())) {
            Logger.i(TAG, "hide mainPopMenu");
            mainPopMenuShow.setValue(false);
            mainPopToolboxShow.setValue(false);
        }
        return false;
    }

    @Override
    public void copyWebLink() {
        Logger.i(TAG, "copyWebLink");
        hideMainMenu();
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            if (ClipboardUtil.saveToClipboard(context, null, getCurrentUrlFromTab())) {
                ToastUtils.toastShortMsg(context, R.string.website_copied);
            }
        }
        EventReporter.getInstance().reportEvent(723, null);
    }

    @Override
    public void exitApplication() {
        exitApplication(0);
    }

    @Override
    public Intent getAddToPhoneScreenIntent() {
        Intent intent = getBookMarkAddIntent();
        intent.putExtra("BookmarkAddActivity.AddToScreen", true);
        return intent;
    }

    @Override
    @Nullable
    public WebAppManager.AppInfo getAppInfoFromTab() {
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getAppInfoFromTab, mWebSettingsDelegate == null");
            return null;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return null;
        }
        return tab.getAppInfo();
    }

    @Override
    public Intent getBookMarkAddIntent() {
        Logger.i(TAG, "addBookmark");
        Intent intent = new Intent();
        EventReporter.getInstance().reportEvent(128, null);
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "delegate is null");
            return intent;
        }
        String url = getUrlForAddBookmark();
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "addBookmark: url is empty");
            return intent;
        }
        String title = getCurrentTitleFromTab();
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        String urlFromTab = getCurrentIconUrlFromTab();
        intent.putExtra("BookmarkAddActivity.BookmarkTitle", UrlUtils.nullToEmpty(title));
        intent.putExtra("BookmarkAddActivity.BookmarkURL", UrlUtils.nullToEmpty(url));
        intent.putExtra("BookmarkAddActivity.BookmarkIconURL", UrlUtils.nullToEmpty(urlFromTab));
        intent.putExtra("BootedInternally", true);

        intent.putExtra("BigFavicon", getCurrentBigIconUrlFromTab());
        intent.putExtra("WebappIconUrl", getWebappIconFromTab());
        intent.putExtra("IsWebapp", getIsWebapp());
        intent.putExtra("topNavigationShown",
                !ChildModeFacade.isChildModeActive() && NtpShortcutUtils.isTopNavigationEnabled());
        intent.putExtra("shortcutShown", HomePageUtils.isNativeHomeModeEnabled()
                && HomePageTabInfoManager.getInstance().getShortcutTabInfo() != null);
        return intent;
    }

    @Override
    public String getCommentsMessageTalk(int messageNum) {
        Application application = getApplication();
        return messageNum > 0 ? ResUtils.getQuantityString(application,
                R.plurals.comments_message_center_has_new_message_talkback, messageNum, messageNum)
                :  ResUtils.getString(application, R.string.comments_message_center_entrance_talkback);
    }

    @Nullable
    protected String getCurrentUrlFromTab() {
        Tab tab;
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getCurrentUrlFromTab, mWebSettingsDelegate == null");
            return "";
        }
        tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return "";
        }
        String url = tab.getUrl();
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "getCurrentUrlFromTab: " + url);
        }
        return url;
    }

    @Override
    public int getUpdUnreadMessageInterval() {
        int min = BrowserPreferenceManager.getInstance().getCommentsUpdUnreadMessageInterval();
        Logger.i(TAG, "getUpdUnreadMessageInterval " + min);
        return min > 0 ? min : 10;
    }

    @Override
    public void hideMainMenu() {
        Logger.i(TAG, "hideMainMenu");
        mainMenuShow.setValue(false);
        setToolBoxShow(false);
        setShareShow(false);
        mainPopMenuShow.setValue(false);
        mainPopToolboxShow.setValue(false);
    }

    @Override
    public final void initUnreadCommentsNumberTask() {
        Logger.i(TAG, "initUnreadCommentsNumber");
        if (!UserConfigSwitches.isMessageCenterShown()) {
            Logger.i(TAG, "not support message center!");
            return;
        }
        synchronized (this) {
            if (null != mRunnable) {
                Logger.i(TAG, "mRunnable is not null");
                return;
            }
            mInterval = getUpdUnreadMessageInterval();
            mRunnable = () -> AppExecutors.getInstance().getNetworkIo().submit(() -> updateUnreadCommentsNumber());
            mFuture = AppExecutors.getInstance().getScheduler().scheduleAtFixedRate(
                    mRunnable, 0, mInterval, TimeUnit.MINUTES);
        }
    }

    @Override
    public boolean isLandscape() {
        if (mUiChangeViewModel == null) {
            Logger.e(TAG, "isLandscape: mUiChangeViewModel is null.");
            return false;
        }
        return SafeUnbox.unbox(mUiChangeViewModel.isLandscape.getValue());
    }

    @Override
    public boolean isMenusViewShowing() {
        return SafeUnbox.unbox(shareShow.getValue()) || SafeUnbox.unbox(toolBoxShow.getValue())
                || SafeUnbox.unbox(mainMenuShow.getValue()) || SafeUnbox.unbox(mainPopMenuShow.getValue())
                || SafeUnbox.unbox(mainPopToolboxShow.getValue());
    }

    @Override
    public boolean isSnackBarShow() {
        return SafeUnbox.unbox(snackBarShow.getValue());
    }

    @Override
    public boolean isSupportAccount() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.i(TAG, "isTrialMode is not support Account");
            return false;
        }
        if (ProductDataUtils.isCrossPackage(getApplication())) {
            return ServiceLocationManager.getInstance().isNotificationPushAllowed();
        }
        return true;
    }

    @Override
    public void onChildModeStatusChanged(boolean enableChildMode) {
        isChildMode.setValue(enableChildMode);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopUnreadCommentsNumberTask();
        if (mChangeBrowserStyleListener != null) {
            Logger.i(TAG, "onDestroy: unregister BrowserEvent.CHANGE_BROWSER_STYLE");
            BrowserDispatcher.getInstance().unregister(6011, mChangeBrowserStyleListener);
        }
        HwAccountManager.getInstance().removeListener(mAccountListener);
        //去除儿童模式监听
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
        DownloadSnackBarAndRedDotManager.getInstance().removeRedDotListener(this);
    }

    @Override
    public void onExitDialogCheckBoxClick() {
        isNeverShowExitDialog.setValue(!SafeUnbox.unbox(isNeverShowExitDialog.getValue()));
    }

    @Override
    public void onItemClicked(@Nullable String prefKey) {
        if (TextUtils.isEmpty(prefKey)) {
            Logger.e(TAG, "onItemClicked key is empty");
            return;
        }
        switch (prefKey) {
            case "all_net_no_image_status":
                smartNoImageClick(1);
                break;
            case "mobile_net_no_image_status":
                smartNoImageClick(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewsFeedNightModeChange(boolean newsFeedNightMode) {
        if (SafeUnbox.unbox(inNightMode.getValue()) != newsFeedNightMode && mWebSettingsDelegate != null) {
            mWebSettingsDelegate.updateThemeMode(newsFeedNightMode);
        }
        updateNightModes(newsFeedNightMode);
    }

    @Override
    public void onPause() {
        hideMainMenuWithoutAnimation();
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        if (null == key || !(view instanceof CompoundButton) || StringUtils.isEmpty(key, true)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        switch (key.trim()) {
            case "smart_no_picture":
                if (SafeUnbox.unbox(smartNoPicture.getValue()) == isChecked) {
                    return;
                }
                updateSmartNoPictureSetting();
                break;
            case "night_mode":
                if (SafeUnbox.unbox(inNightMode.getValue()) == isChecked) {
                    return;
                }
                updateNightModeSettingAndReport(0);
                break;
            case "use_desktop_user_agent":
                if (SafeUnbox.unbox(useDesktopUserAgent.getValue()) == isChecked) {
                    return;
                }
                updateUserAgentSetting();
                break;
            case "close_all_windows":
                closeWindowsSetting.setValue(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void openAdvToolBarUrl() {
        hideMainMenu();
        AdvBarManager.getInstance().handleAdvClick(mWebPageListener);
        advToolBarStyle.setValue(new AdvToolBarStyle(false, false));
    }

    @Override
    public void openUpgradeDetailPage() {
        UpgradeAppMarketManager.getInstance().openUpgradeDetailPage(getApplication());
    }

    @Override
    public void printWebPage() {
        Logger.i(TAG, "printWebPage");
        hideMainMenu();
        if (mWebPageListener == null) {
            return;
        }
        mWebPageListener.createWebPrintJob();
    }

    @Override
    public void queryUnreadMessageNumber(boolean needShowNotification) {
        Logger.i(TAG, "queryUnreadMessageNumber " + needShowNotification);
        initMessageCenter();
        if (mMessageCenter == null) {
            Logger.i(TAG, "mMessageCenter is null");
            return;
        }
        mMessageCenter.queryMessageCount(needShowNotification);
    }

    @Override
    public void refresh() {
        Logger.i(TAG, "refresh");
        hideMainMenuWithoutAnimation();
        refreshNewsFeed();
        EventReporter.getInstance().reportEvent(131, null);
    }

    @Override
    public void refreshNewsFeed() {
        Logger.i(TAG, "refreshNewsFeed");
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "refresh: mWebSettingsDelegate is null");
            return;
        }
        mWebSettingsDelegate.refresh();
    }

    @Override
    public void refreshRedDot(boolean isShow) {
        showRedDot.setValue(isShow);
    }

    @Override
    public void saveConfigAndExit() {
        Logger.i(TAG, "saveConfigAndExit, closeAllWindowsSetting: " + SafeUnbox.unbox(closeWindowsSetting.getValue())
                + " isNeverShowExitDialog: " + SafeUnbox.unbox(isNeverShowExitDialog.getValue()));
        BrowserPreferenceManager.getInstance().setCloseAllWindows(SafeUnbox.unbox(closeWindowsSetting.getValue()));
        BrowserPreferenceManager.getInstance().setShowExitDialog(!SafeUnbox.unbox(isNeverShowExitDialog.getValue()));
        BrowserPreferenceManager.getInstance().setLastExitTime(System.currentTimeMillis());
        EventReporter.getInstance().reportEvent(457,
                new MetricsDataModel.StatusSimpleData(SafeUnbox.unbox(closeWindowsSetting.getValue()) ? "1" : "0"));
        exit();
    }

    @Override
    public void saveOfflinePage() {
        if (!SafeUnbox.unbox(toolBoxShow.getValue()) && !SafeUnbox.unbox(mainPopToolboxShow.getValue())) {
            Logger.i(TAG, "mainMenu has hide before click toolbox, exit showToolBox.");
            return;
        }
        if (mWebPageListener == null) {
            Logger.e(TAG, "saveOfflinePage, mWebPageListener == null");
            return;
        }
        mWebPageListener.saveOfflinePage();
        hideMainMenu();
    }

    @Override
    public void setIsChromeStyleMenu(boolean isChromeStyleMenu) {
        ThreadUtils.runOnUiThread(() -> setIsChromeStyleMenuValue(isChromeStyleMenu));
    }

    @Override
    public void setSnackBarShow(boolean isAdd) {
        snackBarShow.setValue(isAdd);
        BrowserDispatcher.getInstance().send(448, isAdd);
    }

    @Override
    public void setTranslateShow(boolean isShow) {
        translateShow.setValue(isShow);
    }

    @Override
    public void setUpgradeStatus(boolean hasNewVer) {
        hasNewVersion.setValue(hasNewVer);
    }

    @Override
    public final void setUseAgentShowStatus() {
        int mode = UserAgentManager.getUaMode();
        useDesktopUserAgent.setValue(UserAgentUtil.isDesktopMode(mode));
    }

    @Override
    public void setWebSettingsDelegate(@Nullable WebSettingsDelegate webSettingsDelegate) {
        mWebSettingsDelegate = webSettingsDelegate;
    }

    @Override
    public boolean setupTranslateShow() {
        boolean canShow = !TranslateManager.getInstance().isOverEnableLimit();
        if (!canShow) {
            Logger.i(TAG, "Translated characters out of enable limit.");
        }
        setTranslateShow(canShow);
        return canShow;
    }

    @Override
    public void showDownloadPage() {
        showDownloadPage(0);
    }

    @Override
    public void showHistoryPage() {
        showHistoryPage(0, 0);
    }

    @Override
    public void showOrHideMainMenu() {
        withAnimation.setValue(true);
        Logger.i(TAG, "showOrHideMainMenu");
        if (isMenusViewShowing()) {
            hideMainMenu();
        } else {
            showMainMenu();
        }
    }

    @Override
    public void showPopMainMenu() {
        Logger.i(TAG, "showPopMainMenu");
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "showPopMainMenu, mWebSettingsDelegate == null");
            return;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab != null) {
            tab.clearWebViewData();
        }
        initMainMenu();
        mainPopMenuShow.setValue(true);
        updateAccessbilityState();
    }

    @Override
    public void showPopToolbox() {
        Logger.i(TAG, "showPopToolbox");
        EventReporter.getInstance().reportEvent(132, null);
        smartNoPicture.setValue(SmartNoImageUtils.getNoImageStatus() != 0);
        mainPopToolboxShow.setValue(true);
    }

    @Override
    public void showSettingPage() {
        showSettingPage(false);
    }

    @Override
    public void showShareMenu(boolean fromClick) {
        if (fromClick && !SafeUnbox.unbox(mainMenuShow.getValue()) && !SafeUnbox.unbox(mainPopMenuShow.getValue())) {
            Logger.i(TAG, "mainMenu has hide before click share, exit showShareMenu.");
            return;
        }
        Logger.i(TAG, "showShareMenu");
        withAnimation.setValue(false);
        setShareShow(true);
        mainMenuShow.setValue(false);
        mainPopToolboxShow.setValue(false);
        mainPopMenuShow.setValue(false);
        setToolBoxShow(false);
    }

    @Override
    public void showToolBox() {
        showToolBox(false);
    }

    @Override
    public void showTranslateBar() {
        hideMainMenu();
        if (translateViewModel == null) {
            return;
        }
        translateViewModel.showTransBar(true);
    }

    @Override
    public void startMessageCenter() {
        startMessageCenter(0);
    }

    @Override
    public void updateAccountInfoFromCache() {
        HwAccountUserInfo accountUserInfo = HwAccountManager.getInstance().getAccountUserInfoFromCache();
        if (accountUserInfo == null) {
            Logger.i(TAG, "get cache user info is null");
            accountUserName.setValue(ResUtils.getString(getApplication(), R.string.actions_my_tab_account));
        } else {
            accountUserName.setValue(accountUserInfo.getUserName());
            accountImageUrl.setValue(accountUserInfo.getAvatarUrl());
        }
    }

    @Override
    public void updateAccountSetting() {
        updateAccountSetting(0);
    }

    @Override
    public void updateIncognitoModeInMenu(boolean isIncognito) {
        Logger.i(TAG, "updateIncognitoModeSetting " + isIncognito);
        withAnimation.setValue(false);
        hideMainMenu();
    }

    protected void updateNightMode() {
        updateNightModes(!SafeUnbox.unbox(inNightMode.getValue()));
        boolean newNightMode = SafeUnbox.unbox(inNightMode.getValue());
        if (mWebSettingsDelegate != null) {
            mWebSettingsDelegate.updateThemeMode(newNightMode);
        }
    }

    @Override
    public void updateNightModeSetting() {
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow() && !NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "Can not use news feed service, update night mode immediately");
            updateNightMode();
            return;
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().switchNightMode(
                !SafeUnbox.unbox(inNightMode.getValue()),
                result -> {
                    Logger.i(TAG, "Switch night mode result is " + result);
                    if (!result) {
                        return;
                    }
                    updateNightMode();
                });
    }

    @Override
    public void updateNightModeSettingAndReport() {
        updateNightModeSettingAndReport(0);
    }

    @Override
    public final void updateNightModes(boolean isEnabled) {
        inNightMode.setValue(isEnabled);
        mUiChangeViewModel.inNightMode.setValue(isEnabled);
    }

    @Override
    public void updateSmartNoPictureSetting() {
        Logger.i(TAG, "updateSmartNoPictureSetting " + smartNoPicture);
        toolBoxClick.setValue(true);
        if (!SafeUnbox.unbox(smartNoPicture.getValue())) {
            showSmartNoImageDialog.setValue(true);
        } else {
            reverse(smartNoPicture);

            ToastUtils.toastShortMsg(getApplication(), R.string.prefs_disable_no_bitmap_toast);

            if (mWebSettingsDelegate != null) {
                mWebSettingsDelegate.updateNoPictureMode(0);
                NewsFeedUiSDK.getNewsFeedUiSDK().setSmartImageLoadingMode(0);
            }
        }
        hideMainMenu();
        EventReporter.getInstance().reportEvent(155,
                new StartPageEvents.FromEvent(doReportFrom.getValue() != null ? doReportFrom.getValue() : 0));
    }

    @Override
    public void updateUserAgentSetting() {
        Logger.i(TAG, "updateUserAgentSetting, isDesktop: " + useDesktopUserAgent.getValue());
        toolBoxClick.setValue(true);
        reverse(useDesktopUserAgent);
        hideMainMenu();
        UserAgentManager.setUa(SafeUnbox.unbox(useDesktopUserAgent.getValue())
                ? UserAgentUtil.getDesktopUserAgent(getApplication()) : UserAgentUtil.buildUserAgent(getApplication()),
                SafeUnbox.unbox(useDesktopUserAgent.getValue()) ? 2 : 1);
        if (mWebSettingsDelegate != null) {
            mWebSettingsDelegate.updateUAThenReload();
        }
        int desId = SafeUnbox.unbox(useDesktopUserAgent.getValue())
                ? R.string.browser_ua_computer : R.string.browser_ua_nocomputer;
        ToastUtils.toastShortMsg(getApplication(), desId);
        EventReporter.getInstance().reportEvent(156,
                new StartPageEvents.FromEvent(doReportFrom.getValue() != null ? doReportFrom.getValue() : 0));
    }

    @Override
    public void exitApplication(int from) {
        if (ActivityManager.isUserAMonkey()) {
            Logger.i(TAG, "exitApplication: monkey pick-up.return");
            return;
        }
        Logger.i(TAG, "exitApplication");
        hideMainMenuWithoutAnimation();
        EventReporter.getInstance().reportEvent(135,
                new StartPageEvents.FromEvent(from));
        if (BrowserPreferenceManager.getInstance().isShowExitDialog() && !CastScreenUtil.isCastScreen()) {
            showExitDialog.setValue(true);
        } else {
            exit();
        }
    }

    @Override
    public void showDownloadPage(int from) {
        Logger.i(TAG, "showDownloadPage");
        mUiChangeViewModel.startActivity(DownloadRecordsActivity.class);
        hideMainMenuWithoutAnimation();
        EventReporter.getInstance().reportEvent(130,
                new StartPageEvents.FromEvent(from));
    }

    @Override
    public void showHistoryPage(int pageType, int from) {
        Logger.i(TAG, "showHistoryPage");
        Intent intent = new Intent();
        intent.putExtra("is-castscreen", isCastScreen);
        intent.putExtra("page_type", pageType);
        mUiChangeViewModel.startActivity(BookmarkHistoryActivity.class, intent);
        hideMainMenuWithoutAnimation();
        int type = 0;
        if (from == 1) {
            if (pageType == 0) {
                type = 1;
            } else if (pageType == 1) {
                type = 2;
            }
        }
        EventReporter.getInstance().reportEvent(129,
                new StartPageEvents.FromSourceEvent(from, "", type));
    }

    @Override
    public void showSettingPage(boolean showTabHomePage) {
        Logger.i(TAG, "showSettingPage");
        Intent intent = new SafeIntent(new Intent());
        intent.putExtra("showTabHomePage", showTabHomePage);
        mUiChangeViewModel.startActivity(SettingActivity.class, intent);
        hideMainMenuWithoutAnimation();
        EventReporter.getInstance().reportEvent(134,
                new StartPageEvents.FromEvent(showTabHomePage ? 1 : 0));
    }

    @Override
    public void showToolBox(boolean fromToolBox) {
        if (!SafeUnbox.unbox(mainMenuShow.getValue()) && !fromToolBox) {
            Logger.i(TAG, "mainMenu has hide before click toolbox, exit showToolBox.");
            return;
        }
        toolBoxClick.setValue(false);
        Logger.i(TAG, "showToolBox");
        doReportFrom.setValue(fromToolBox ? 1 : 0);
        EventReporter.getInstance().reportEvent(132,
                new StartPageEvents.FromEvent(fromToolBox ? 1 : 0));
        if (!fromToolBox) {
            setToolBoxShow(true);
        } else {
            setupTranslateShow();
        }
        setShareShow(false);
        withAnimation.setValue(false);
        mainMenuShow.setValue(false);
        smartNoPicture.setValue(SmartNoImageUtils.getNoImageStatus() != 0);
        setUseAgentShowStatus();
    }

    @Override
    public void startMessageCenter(int from) {
        Logger.i(TAG, "on click startMessageCenter");
        initMessageCenter();
        if (mMessageCenter == null) {
            Logger.i(TAG, "start without mMessageCenter!");
            return;
        }
        Comments.CommentMessageCenterSettings settings = new Comments.CommentMessageCenterBuilder()
                .setNightMode(SafeUnbox.unbox(inNightMode.getValue()))
                .getSettings();
        mMessageCenter.startMessageCenter(BrowserActivityManager.getInstance().getCurrentActivity(),
                (num, isNightModeEnable) -> {
                    boolean isNightMode = Comments.instance().isNightMode(isNightModeEnable);
                    Logger.i(TAG, "messageCenterCallBack num " + num + ",isNightMode " + isNightMode);
                    updateNightModes(isNightMode);
                    if (mWebSettingsDelegate != null) {
                        mWebSettingsDelegate.updateThemeMode(isNightMode);
                    }
                    boolean isLogin = HwAccountManager.getInstance().hasHwAccountLogin();
                    Logger.i(TAG, "isLogin " + isLogin);
                    if (isLogin) {
                        updateUnreadMessageNumber(num);
                    } else {
                        updateUnreadMessageNumber(0);
                    }
                }, settings, from);
    }

    @Override
    public final synchronized void stopUnreadCommentsNumberTask() {
        Logger.i(TAG, "stopUnreadCommentsNumberTask");
        if (null != mFuture) {
            mFuture.cancel(true);
            mFuture = null;
        }
        mRunnable = null;
    }

    @Override
    public void updateAccountSetting(int from) {
        hideMainMenu();
        EventReporter.getInstance().reportEvent(127,
                new StartPageEvents.FromEvent(from));
        if (HwAccountManager.getInstance().needDownloadHwId()) {
            Logger.i(TAG, "updateAccountSetting needDownloadHwId");
            return;
        }
        if (HwAccountManager.getInstance().hasHwAccountLogin()) {
            openAccountManager();
            EventReporter.getInstance().reportEvent(116, null);
        } else {
            accountUserName.setValue(ResUtils.getString(getApplication(), R.string.account_logining));
            accountLoginToast(from);
            HwAccountManager.getInstance().getAccount(true,
                    BrowserActivityManager.getInstance().getCurrentActivity());
            EventReporter.getInstance().reportEvent(115, null);
        }
    }

    @Override
    public void updateNightModeSettingAndReport(int from) {
        Logger.i(TAG, "updateNightModeSetting inNightMode=" + inNightMode.getValue());
        EventReporter.getInstance().reportEvent(574,
                new StartPageEvents.FromEvent(from));
        withAnimation.setValue(false);
        hideMainMenu();
        updateNightModeSetting();
    }

    private void accountLoginToast(int from) {
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        if (from != 1) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (null != context) {
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.account_login_toast));
        }
    }

    private synchronized void checkAndRestartQueryTask() {
        Logger.i(TAG, "checkAndRestartQueryTask");
        int newInterval = getUpdUnreadMessageInterval();
        if (mInterval == newInterval) {
            Logger.i(TAG, "mInterval is not changed " + mInterval);
            return;
        }
        if (mFuture != null) {
            mFuture.cancel(true);
        }
        if (mRunnable == null) {
            mRunnable = () -> AppExecutors.getInstance().getNetworkIo().submit(() -> updateUnreadCommentsNumber());
        }
        mInterval = newInterval;
        mFuture = AppExecutors.getInstance().getScheduler().scheduleAtFixedRate(
                mRunnable, mInterval, mInterval, TimeUnit.MINUTES);
        Logger.i(TAG, "cancel and restart success!");
    }

    private void exit() {
        isCloseWindows.setValue(BrowserPreferenceManager.getInstance().isCloseAllWindows());
        EventReporter.getInstance().reportEvent(113, null);
        AppExecutors.getInstance().getDb().promise(() -> DownloadController.getInstance().getInProgressTaskNum())
                .thenAccept(result -> ThreadUtils.postOnUiThread(() -> {
                    if (result == null || SafeUnbox.unbox((Integer) result.getResult()) <= 0) {
                        mUiChangeViewModel.finishAndExitApplication();
                    } else {
                        mUiChangeViewModel.finishActivity();
                    }
                }));
    }

    @Nullable
    private String getCurrentBigIconUrlFromTab() {
        String bigIconUrl = "";
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getCurrentBigIconUrlFromTab, mWebSettingsDelegate == null");
            return bigIconUrl;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return bigIconUrl;
        }
        return tab.getFaviconUrl();
    }

    @Nullable
    private String getCurrentIconUrlFromTab() {
        String iconUrl = "";
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getCurrentIconUrlFromTab, mWebSettingsDelegate == null");
            return iconUrl;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return iconUrl;
        }
        return tab.getFaviconUrl();
    }

    private String getCurrentTitleFromTab() {
        String title = "";
        Tab tab;
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getCurrentTitleFromTab, mWebSettingsDelegate == null");
            return title;
        }
        tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return title;
        }

        if (tab.isErrorPage()) {
            Logger.d(TAG, "getCurrentUrlFromTab, isErrorPage");
            return title;
        }
        WebAppManager.AppInfo appInfo = tab.getAppInfo();
        if (appInfo != null) {
            title = appInfo.name != null ? appInfo.name : appInfo.shortName;
        } else {
            title = tab.getTitle("");
        }
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "getCurrentUrlFromTab: " + title);
        }
        return title;
    }

    private boolean getIsWebapp() {
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getIsWebapp, mWebSettingsDelegate == null");
            return false;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return false;
        }
        return tab.isWebapp();
    }

    private boolean getNightModeValue() {
        return NightModeUtils.isNightModeEnabled() && !CastScreenUtil.isCastScreen();
    }

    @Nullable
    private String getUrlForAddBookmark() {
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getUrlForAddBookmark, mWebSettingsDelegate == null");
            return "";
        }
        Tab currentTab = mWebSettingsDelegate.getCurrentTab();
        if (currentTab == null) {
            Logger.w(TAG, "getUrlForAddBookmark: currentTab is null!");
            return "";
        }
        return currentTab.getCurrentUrlOrOfflineUrl();
    }

    @Nullable
    private String getWebappIconFromTab() {
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getWebappIconFromTab, mWebSettingsDelegate == null");
            return "";
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return null;
        }
        WebAppManager.AppInfo appInfo = tab.getAppInfo();
        return appInfo != null ? appInfo.iconUrl : null;
    }

    private void hideMainMenuWithoutAnimation() {
        Logger.i(TAG, "hideMainMenuWithoutAnimation");
        withAnimation.setValue(false);
        hideMainMenu();
    }

    private void initChangeBrowserStyleListener() {
        if (null != mChangeBrowserStyleListener) {
            return;
        }
        mChangeBrowserStyleListener = (what, obj) -> ThreadUtils.runOnUiThread(() -> {
            if (!(obj instanceof Boolean)) {
                return;
            }
            Boolean needShow = (Boolean) obj;
            Logger.i(TAG, "set isChromeStyleMenu value needShow = " + needShow);
            isChromeStyleMenu.postValue(needShow);
        });
        BrowserDispatcher.getInstance().register(mChangeBrowserStyleListener, new int[]{6011});
    }

    private void initMainMenu() {
        setToolBoxShow(false);
        setShareShow(false);
        updateAccountInfo();
        setAdvToolBar();
        setMenuButtonStatus();
    }

    private void initMessageCenter() {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "NewsFeedUiSDK is not initialized");
            return;
        }
        if (mMessageCenter != null) {
            return;
        }
        Logger.i(TAG, "initMessageCenter");
        mMessageCenter = new Comments.CommentMessageCenterBuilder().build();
        mMessageCenter.addDataChangedListener(changedNumber -> {
            Logger.i(TAG, "queryUnreadMessageNumber i " + changedNumber);
            updateUnreadMessageNumber(changedNumber);
        });
    }

    private void initSmartNoPicture() {
        smartNoPicture.setValue(SmartNoImageUtils.getNoImageStatus() != 0);
        if (mWebSettingsDelegate != null) {
            mWebSettingsDelegate.updateNoPictureMode(SmartNoImageUtils.getNoImageStatus());
        }
    }

    private void openAccountManager() {
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.e(TAG, "you do not need to jump in china.");
            return;
        }
        HwAccountManager.getInstance().openAccountManager(BrowserActivityManager.getInstance().getCurrentActivity());
    }

    private void reverse(MutableLiveData<Boolean> booleanData) {
        booleanData.setValue(!SafeUnbox.unbox(booleanData.getValue()));
    }

    private void setAdvToolBar() {
        if (SafeUnbox.unbox(isChromeStyleMenu.getValue())) {
            Logger.i(TAG, "Browser is now chrome style, skip adv show.");
            return;
        }
        advToolBarStyle.setValue(AdvBarManager.getInstance().getAdvToolBarStyle());
    }

    private void setIsChromeStyleMenuValue(boolean isChromeStyleMenu) {
        this.isChromeStyleMenu.postValue(isChromeStyleMenu);
    }

    private void setMenuButtonStatus() {
        addBookmarkClickable.setValue(false);
        websiteSettingClickable.setValue(false);
        shareClickable.setValue(false);
        refreshClickable.setValue(false);
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "setAddBookmark: delegate is null");
            return;
        }
        String url = getCurrentUrlFromTab();
        boolean canOperate = !TextUtils.isEmpty(url) && !UrlUtils.isInternalBrowserUrl(url)
                && !UrlUtils.isInternalUrl(url);
        addBookmarkClickable.setValue(canOperate);
        websiteSettingClickable.setValue(canOperate);
        shareClickable.setValue(canOperate);
        refreshClickable.setValue(canOperate || mWebSettingsDelegate.newsFeedCanRefresh());
        printClickable.setValue(canOperate);
        copyLinkClickable.setValue(canOperate);
        mUiChangeViewModel.updateMessageCenter();
        Logger.i(TAG, "isShowMessageCenter is " + mUiChangeViewModel.isShowMessageCenter.getValue());
    }

    private void setShareShow(boolean isShow) {
        if (SafeUnbox.unbox(shareShow.getValue()) != isShow) {
            int shareEvent = isShow ? 258 : 261;
            int pageEvent = isShow ? 261 : 258;
            EventReporter.getInstance().reportEvent(shareEvent, "share_dialog");
            EventReporter.getInstance().reportEvent(pageEvent, "normal_web_page");
            shareShow.setValue(isShow);
        }
    }

    private void setToolBoxShow(boolean isShow) {
        if (SafeUnbox.unbox(toolBoxShow.getValue()) != isShow) {
            int toolBoxEvent = isShow ? 258 : 261;
            EventReporter.getInstance().reportEvent(toolBoxEvent, "toolbar_toolbox_menu");
        }
        if (isShow) {
            setupTranslateShow();
        }
        toolBoxShow.setValue(isShow);
    }

    private void showMainMenu() {
        Logger.i(TAG, "showMainMenu");
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "showMainMenu, mWebSettingsDelegate == null");
            return;
        }
        Tab tab = mWebSettingsDelegate.getCurrentTab();
        if (tab != null) {
            tab.clearWebViewData();
        }
        initMainMenu();
        if (SafeUnbox.unbox(isChromeStyleMenu.getValue())) {
            mainPopMenuShow.setValue(true);
            mainMenuShow.setValue(false);
            updateAccessbilityState();
            setUseAgentShowStatus();
        } else {
            mainPopMenuShow.setValue(false);
            mainMenuShow.setValue(true);
        }
    }

    private void smartNoImageClick(int status) {
        reverse(smartNoPicture);
        showSmartNoImageDialog.setValue(false);
        if (mWebSettingsDelegate != null) {
            mWebSettingsDelegate.updateNoPictureMode(status);
            NewsFeedUiSDK.getNewsFeedUiSDK().setSmartImageLoadingMode(status);
        }
        if (status == 1) {
            ToastUtils.toastShortMsg(getApplication(), R.string.no_image_all_net_toast);
            SmartNoImageUtils.reportNoImageAllNetwork();
        } else {
            ToastUtils.toastShortMsg(getApplication(), LocaleUtils.shouldUseWlanName()
                    ? R.string.no_image_data_net_toast_wlan : R.string.no_image_data_net_toast);
            SmartNoImageUtils.reportNoImageDataNetwork();
        }
    }

    private void updateAccessbilityState() {
        isAccessbilityEnable.setValue(AccessibilityUtil.isAccessibilityEnabled(getApplication()));
    }

    private void updateAccountInfo() {
        HwAccountManager.getInstance().getAccountUserInfoPromise().thenAccept(result -> {
            if (result != null && result.getResult() != null && result.getCode() == 0) {
                HwAccountUserInfo userInfo = (HwAccountUserInfo) result.getResult();
                accountUserName.postValue(userInfo.getUserName());
                accountImageUrl.postValue(userInfo.getAvatarUrl());
                return;
            }
            Logger.i(TAG, "get account user info failed");
            accountUserName.postValue(ResUtils.getString(getApplication(), R.string.actions_my_tab_account));
        });
    }

    private void updateUnreadCommentsNumber() {
        Logger.i(TAG, "updateUnreadCommentsNumber");
        if (BrowserApplication.isInBackground()) {
            Logger.i(TAG, "browser is running background!");
            return;
        }
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(TAG, "account is not logged in!");
            stopUnreadCommentsNumberTask();
            return;
        }
        if (!UserConfigSwitches.isMessageCenterShown()) {
            Logger.i(TAG, "browser is not support message center!");
            stopUnreadCommentsNumberTask();
            return;
        }
        queryUnreadMessageNumber(false);
        checkAndRestartQueryTask();
    }

    private void updateUnreadMessageNumber(int number) {
        mUiChangeViewModel.unreadMessageCenterNumber.postValue(number);
    }
}
