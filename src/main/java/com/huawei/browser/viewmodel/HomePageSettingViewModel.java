/*
 * Backs the home page settings screen: it reads preferences and caches into LiveData fields the
 * layout binds to, and writes user changes back. The constructor works out once which rows are
 * visible: operator home page, custom home page, language and region, government site navigation,
 * auto play and video mute. Whether government navigation is supported is computed in the carrier
 * branch and stored in preferences, where later checks read it. Clicks on rows open the matching
 * activities through the UI change view model. Switch toggles persist the new state, report an
 * event and, for government navigation, send a local broadcast. Calling update() refreshes every
 * summary and switch from stored state, for example when the screen returns to the foreground.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.browser.AutoVideoActivity;
import com.huawei.browser.CustomHomePageActivity;
import com.huawei.browser.DefaultPageActivity;
import com.huawei.browser.LanguageRegionSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationExt;
import com.huawei.browser.defaultpage.DefaultPage;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomePageSetting;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Acts as the settings item listener for the screen, so the key constants below are the type
 * strings that rows pass to onItemClicked and onToggleSwitch.
 */
public class HomePageSettingViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * Points the signal of going to government setting item.
     */
    public static final String KEY_GOV = "gov_navigation";

    /**
     * Points the signal of go to government setting item.
     */
    public static final String KEY_GOV_SITES_NAV = "gov_sites_nav";

    /**
     * Points the signal that going to operator homepage setting item.
     */
    public static final String KEY_HOMEPAGE = "operator_homepage";

    /**
     * Points the signal that going to custom home page setting item.
     */
    public static final String CUSTOM_HOME_PAGE = "custom_home_page";

    /**
     * Points the signal that going to auto play video setting item.
     */
    public static final String KEY_AUTO_PLAY = "autoplay_video";

    /**
     * Points the signal that going to default page setting item.
     */
    public static final String KEY_DEFAULT_CHANNEL = "default_channel";

    /**
     * Points the signal that going to language region switch setting item.
     */
    public static final String KEY_LANGUAGE_AND_REGION = "language_and_region";

    /**
     * Points the signal of the video mute switch item.
     */
    public static final String KEY_VIDEO_MUTE = "video_mute";

    /**
     * Status values sent with event 725 when the user switches video mute on or off.
     */
    private static final String VIDEO_MUTE_ON = "1";
    private static final String VIDEO_MUTE_OFF = "0";

    private static final int LOADING_WAIT_TIME_OUT = 3000;

    private static final String TAG = "HomePageSettingViewModel";

    /**
     * Whether the government navigation is shown.
     */
    public MutableLiveData<Boolean> isGovNav = new MutableLiveData<>();

    /**
     * Whether the view of government is hidden.
     */
    public MutableLiveData<Boolean> hideGovNavView = new MutableLiveData<>();

    /**
     * Whether to display operator homepage.
     */
    public MutableLiveData<Boolean> isOperatorHomePage = new MutableLiveData<>();

    /**
     * Whether the view of operator is hidden.
     */
    public MutableLiveData<Boolean> hideOperatorHomePageView = new MutableLiveData<>();

    /**
     * The maximum width of the summary text in home page setting.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * The status of the custom home page.
     */
    public MutableLiveData<String> customHomePageStatusMode = new MutableLiveData<>();

    /**
     * Whether the custom home page item is hidden.
     */
    public MutableLiveData<Boolean> hideCustomHomePage = new MutableLiveData<>();

    /**
     * The status of the auto play video.
     */
    public MutableLiveData<String> autoPlayVideoStatusMode = new MutableLiveData<>();

    /**
     * The status of the parameter of default page
     */
    public MutableLiveData<String> defaultPageMode = new MutableLiveData<>();

    /**
     * The label of the government navigation.
     */
    public MutableLiveData<String> govLabel = new MutableLiveData<>();

    /**
     * The description of the government navigation.
     */
    public MutableLiveData<String> govDes = new MutableLiveData<>();

    /**
     * Whether the loading view is shown.
     */
    public MutableLiveData<Boolean> showLoadingView = new MutableLiveData<>();

    /**
     * Display name of the current info flow language, or the default_language string when that
     * name is empty; it is only filled while hideLanguageRegion is false.
     */
    public MutableLiveData<String> languageRegion = new MutableLiveData<>();

    /**
     * Set only in the constructor; update() never re-evaluates it, so the row's visibility stays
     * fixed for the life of this view model.
     */
    public MutableLiveData<Boolean> hideLanguageRegion = new MutableLiveData<>();

    /**
     * show or hide gov sites nav.
     */
    public MutableLiveData<Boolean> govSitesNavRegion = new MutableLiveData<>();

    /**
     * show or hide auto play video.
     */
    public MutableLiveData<Boolean> isShowAutoPlayOption = new MutableLiveData<>();

    /**
     * Whether the video mute is shown.
     */
    public MutableLiveData<Boolean> isShowVideoMuteView = new MutableLiveData<>();

    /**
     * Whether the video mute is open.
     */
    public MutableLiveData<Boolean> videoMute = new MutableLiveData<>();

    /**
     * Last published summary width source in pixels; starting at 0 means the first non-zero width
     * always publishes a value.
     */
    private int mCurrentWidth = 0;

    /**
     * Local broadcast action and boolean extra key that showGovNav sends when the government
     * navigation switch changes.
     */
    public static final String ACTION_HOME_PAGE_GOV_NAV = "action_home_page_gov_nav";
    public static final String SHOW_GOV_NAV_NAME = "show_gov_nav_name";

    /**
     * Receives the activity classes to start when rows are clicked; this class starts no activity
     * itself.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Order matters: initCarrierHomepageSetting may rewrite the gov-nav-supported preference, and
     * initGovSitesNav reads that preference afterwards. initLanguageRegion sets hideLanguageRegion
     * before updateLanguageRegion reads it.
     */
    public HomePageSettingViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        initCarrierHomepageSetting();
        initCustomHomePageSetting();
        initLanguageRegion();
        initGovSitesNav();
        updateShowAutoPlay();
        updateVideoMuted();
        Logger.infoLog(TAG, "HomePageSettingViewModel create");
    }

    /**
     * Judge whether operator homepage is needed to display.
     */
    private void initCarrierHomepageSetting() {
        Logger.infoLog(TAG, "enter init");

        // The operator row appears only when a carrier home page is ready and custom home pages
        // are not supported, so the operator and custom rows are not both driven from here.
        if (ThirdPartyHomePageUrlManager.getInstance().isCarrierHomePageReady(getApplication()) && !BrowserPreferenceManager.getInstance().isCustomHomePageSupported()) {
            Logger.infoLog(TAG, "init, need Show Carrier HomepageSetting");
            hideOperatorHomePageView.setValue(false);
            // The gov-nav-supported flag is recomputed only on this branch; when the operator row
            // is hidden, the stored flag keeps whatever value it already had.
            whetherNeedRemoveGov();
        } else {
            Logger.infoLog(TAG, "init, don't need to Show Carrier HomepageSetting");
            hideOperatorHomePageView.setValue(true);
        }
    }

    private void initCustomHomePageSetting() {
        // The custom row shows only when a home page URL is configured and custom home pages are
        // supported.
        boolean isDisplayHomePageCustom = isShowHomePageCustom();
        hideCustomHomePage.setValue(!isDisplayHomePageCustom);
        Logger.infoLog(TAG, "initCustomHomePageSetting isDisplayHomePageCustom " + isDisplayHomePageCustom);
    }

    private void initGovSitesNav() {
        // The government sites row needs both native home mode and gov navigation support;
        // updateGovSitesNav repeats the same rule on refresh.
        govSitesNavRegion.setValue(HomePageUtils.isNativeHomeModeEnabled() && BrowserPreferenceManager.getInstance().isGovNavSupported());
    }


    private boolean isShowHomePageCustom() {
        return ThirdPartyHomePageUrlManager.getInstance().isHomePageUrlConfigured() && BrowserPreferenceManager.getInstance().isCustomHomePageSupported();
    }

    private void initLanguageRegion() {
        // When the info flow language switch is unavailable the row is hidden and languageRegion
        // is never filled.
        if(SwitchLangListManager.getInstance().isInfoFlowLangSwitchAvailable()) {
            hideLanguageRegion.setValue(false);
            updateLanguageRegion();
        } else {
            hideLanguageRegion.setValue(true);
        }
    }

    /**
     * Support stays true only if the cached home page response has a body whose navigation
     * extensions contain a government entry and both the stored label and description are
     * non-empty. A missing cache, body or entry, or a blank label, stores false.
     */
    private void whetherNeedRemoveGov() {
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        boolean isNeedRemove = false;
        if (Objects.nonNull(homePageResponse)) {
            HomePage homePage = homePageResponse.getBody();
            if (Objects.nonNull(homePage)) {
                List<NavigationExt> navigationExts = homePage.getNavExts();
                if (navigationExts == null || ListUtil.isEmpty(navigationExts)
                        || Objects.isNull(NtpShortcutUtils.findGovNavigationExt(navigationExts))
                        || StringUtils.isEmpty(BrowserPreferenceManager.getInstance().getSettingGovNavigationLabel())
                        || StringUtils.isEmpty(BrowserPreferenceManager.getInstance().getSettingGovNavigationDescription())) {
                    isNeedRemove = true;
                }
            } else {
                isNeedRemove = true;
            }
        } else {
            isNeedRemove = true;
        }
        BrowserPreferenceManager.getInstance().setGovNavSupported(!isNeedRemove);
    }

    /**
     * Auto play is offered only when the info flow is shown; updateShowAutoPlay publishes this to
     * isShowAutoPlayOption.
     */
    public boolean isShowAutoPlay() {
        return InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
    }

    public boolean isShowGovNav() {
        return HomePageSetting.INSTANCE.getHomePageShowGovNav();
    }

    @Override
    public void onItemClicked(@Nullable String type) {
        if (type == null || StringUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case KEY_LANGUAGE_AND_REGION:
                mUiChangeViewModel.startActivity(LanguageRegionSettingActivity.class);
                break;
            case CUSTOM_HOME_PAGE:
                mUiChangeViewModel.startActivity(CustomHomePageActivity.class);
                break;
            case KEY_AUTO_PLAY:
                mUiChangeViewModel.startActivity(AutoVideoActivity.class);
                break;
            case KEY_DEFAULT_CHANNEL:
                mUiChangeViewModel.startActivity(DefaultPageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String type) {
        // Only switch-like views with a non-blank type are handled; anything else returns before
        // any preference is written.
        if (!(view instanceof CompoundButton) || type == null || StringUtils.isEmpty(type, true)) {
            return;
        }
        // The 1 or 0 state is stored before the type is examined, so it is saved even for a type
        // that matches no case.
        int isChecked = ((CompoundButton) view).isChecked() ? 1 : 0;
        BrowserPreferenceManager.getInstance().setSettingSwitchState(isChecked);
        // Trimming lets a type with surrounding spaces still match its key.
        switch (type.trim()) {
            case KEY_GOV:
            case KEY_GOV_SITES_NAV:
                // Acting only when the switch differs from the LiveData value keeps a repeated
                // event with the same state from reporting and broadcasting again.
                if (SafeUnbox.unbox(isGovNav.getValue()) != (isChecked != 0)) {
                    showGovNav(isChecked != 0);
                }
                break;
            case KEY_HOMEPAGE:
                // Same duplicate guard as above, written as an early break: when the switch
                // already matches, nothing is reported or written.
                if (SafeUnbox.unbox(isOperatorHomePage.getValue()) == (isChecked != 0)) {
                    break;
                }
                showOperatorHomePage(isChecked != 0);
                break;
            case KEY_VIDEO_MUTE:
                if (SafeUnbox.unbox(videoMute.getValue()) != (isChecked != 0)) {
                    setVideoMuted(isChecked != 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Persists the mute state, marks it as changed by the user, publishes it and reports event 725
     * with "1" or "0", in that order.
     */
    private void setVideoMuted(boolean videoMuted) {
        Logger.infoLog(TAG, "set video muted " + videoMuted);
        BrowserPreferenceManager.getInstance().setVideoMuted(videoMuted);
        BrowserPreferenceManager.getInstance().setVideoMuteChangedByUser(true);
        videoMute.setValue(videoMuted);
        EventReporter.getInstance().reportEvent(725,
                new MetricsDataModel.StatusSimpleData(videoMuted ? VIDEO_MUTE_ON : VIDEO_MUTE_OFF));
    }

    /**
     * Reports event 252, then notifies local broadcast receivers before saving the setting and
     * updating the LiveData, so receivers run before the stored value changes.
     */
    private void showGovNav(boolean isChecked) {
        EventReporter.getInstance().reportEvent(252,
                new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
        Intent intent = new Intent(ACTION_HOME_PAGE_GOV_NAV);
        intent.putExtra(SHOW_GOV_NAV_NAME, isChecked);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
        HomePageSetting.INSTANCE.setHomePageShowGovNav(isChecked);
        isGovNav.setValue(isChecked);
        Logger.infoLog(TAG, "Configuration change : Home Page Setting change to " + isChecked);
    }

    /**
     * Perform the display and hide function of operator homepage.
     *
     * @param isShowCarrierHomepage Whether the operator homepage is shown.
     */
    private void showOperatorHomePage(boolean isShowCarrierHomepage) {
        Logger.infoLog(TAG, "showOperatorHomePage " + isShowCarrierHomepage);
        EventReporter.getInstance().reportEvent(251,
                new MetricsDataModel.StatusSimpleData(isShowCarrierHomepage ? "1" : "0"));
        // The operator flag is saved first; the home page mode below is then changed to match.
        HomePageSetting.INSTANCE.setShowOperatorHomePage(isShowCarrierHomepage);
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // Mode 3 is the operator home page, mode 0 the default one
        if (isShowCarrierHomepage) {
            HomePageUtils.setHomePageMode(3);
        } else if (preferenceManager.getCustomHomePageMode() == 3) {
            HomePageUtils.setHomePageMode(0);
        }
        isOperatorHomePage.setValue(isShowCarrierHomepage);
    }

    private void updateAutoPlay() {
        // The stored mode 0, 1 or 2 selects the summary text; any other value leaves the previous
        // summary in place.
        int connectMode = BrowserPreferenceManager.getInstance().getAutoPlayVideoMode(0);
        switch (connectMode) {
            case 0:
                // 仅WIFI
                autoPlayVideoStatusMode.setValue(getApplication().getResources().getString(LocaleUtils.isGrsEnabled()
                        ? R.string.wifi_only : R.string.wifi_only_wifi));
                break;
            case 1:
                // WIFI和数据网络
                autoPlayVideoStatusMode.setValue(getApplication().getResources().getString(LocaleUtils.isGrsEnabled()
                        ? R.string.wifi_and_mobile_data_networks : R.string.wifi_and_mobile_data_networks_wifi));
                break;
            case 2:
                // 关闭自启播
                autoPlayVideoStatusMode.setValue(getApplication().getResources().getString(R.string.auto_play_video_page_shut_down));
                break;
            default:
                break;
        }
    }

    private void updateCustomHomePage() {
        // Maps mode 3 to operator, 1 to custom site, 0 to default and 2 to blank; an unknown mode
        // only logs and keeps the old summary.
        int userModel = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        Logger.infoLog(TAG, "updateCustomHomePage:" + userModel);
        switch (userModel) {
            case 3:
                customHomePageStatusMode.setValue(ResUtils.getString(getApplication(), R.string.operator_home_page));
                break;
            case 1:
                customHomePageStatusMode.setValue(ResUtils.getString(getApplication(), R.string.custom_page_site));
                break;
            case 0:
                customHomePageStatusMode.setValue(ResUtils.getString(getApplication(), R.string.default_home_page));
                break;
            case 2:
                customHomePageStatusMode.setValue(ResUtils.getString(getApplication(), R.string.blank_home_page));
                break;
            default:
                Logger.infoLog(TAG, "update custom homepage mode error");
        }
    }

    private void updateGovNavPre() {
        // Label and description are the same stored values that whetherNeedRemoveGov checks, so
        // the row text and its visibility come from one source.
        String label = BrowserPreferenceManager.getInstance().getSettingGovNavigationLabel();
        String description = BrowserPreferenceManager.getInstance().getSettingGovNavigationDescription();
        govLabel.setValue(label);
        govDes.setValue(description);
        isGovNav.setValue(HomePageSetting.INSTANCE.getHomePageShowGovNav());
        // Reads the support flag computed in the constructor; update() does not recompute it.
        hideGovNavView.setValue(!BrowserPreferenceManager.getInstance().isGovNavSupported());
    }

    private void updateGovSitesNav() {
        govSitesNavRegion.setValue(HomePageUtils.isNativeHomeModeEnabled() && BrowserPreferenceManager.getInstance().isGovNavSupported());
    }

    /**
     * Update whether the operator homepage is shown.
     */
    private void updateHomepage() {
        // Reloads the operator switch from preferences so a change made elsewhere shows up here
        // after update().
        isOperatorHomePage.setValue(BrowserPreferenceManager.getInstance().isKeyShowOperatorHomePage());
    }

    private void updateLanguageRegion() {
        // Skips the lookup while the row is hidden, leaving languageRegion unset.
        if (SafeUnbox.unbox(hideLanguageRegion.getValue())) {
            return;
        }
        String currentName = SwitchLangListManager.getInstance().getCurrentDisplayName();
        languageRegion.setValue(TextUtils.isEmpty(currentName) ? getApplication().getString(R.string.default_language) : currentName);
    }

    private void updatePage() {
        // Publishes an empty string when there is no newest default page, so the summary is blank
        // rather than null.
        defaultPageMode.setValue(Optional.ofNullable(DefaultPageManager.getInstance().getNewestDefaultPage())
                .map(DefaultPage::getName)
                .orElse(""));
    }

    private void updateShowAutoPlay() {
        isShowAutoPlayOption.setValue(isShowAutoPlay());
    }

    private void updateVideoMuted() {
        // The mute row is visible only when the default page config is allowed, but the stored
        // mute state is published either way.
        isShowVideoMuteView.setValue(DefaultPageConfigHelper.isDefaultPageConfigAllowed());
        videoMute.setValue(BrowserPreferenceManager.getInstance().isVideoMuted());
    }

    /**
     * Takes a width in dp and caches the converted pixel value; for example, if the conversion
     * gives 900 px, the summary gets 900 * 2 / 3 = 600 px minus the cs_16_dp dimension.
     * Multiplying before dividing keeps integer precision, so 1000 px gives 666 rather than 0.
     */
    public void setSummaryMaxWidth(int width) {
        int widthInPixels = DensityUtil.dpToPx(width);
        if (mCurrentWidth != widthInPixels) {
            mCurrentWidth = widthInPixels;
            summaryMaxWidth.setValue(widthInPixels * 2 / 3 - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Perform the operation of updating the view.
     */
    public void update() {
        // Refreshes every row from stored state without changing which rows the constructor hid;
        // updateHomepage runs before updateCustomHomePage, although neither reads the other's
        // output.
        updateHomepage();
        updateGovNavPre();
        updateAutoPlay();
        updateCustomHomePage();
        updateLanguageRegion();
        updateGovSitesNav();
        updateShowAutoPlay();
        updateVideoMuted();
        updatePage();
    }
}
