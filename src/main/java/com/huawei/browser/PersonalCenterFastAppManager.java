package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageTabPreloadManager;
import com.huawei.browser.configserver.model.homepagetab.ExperimentalFeature;
import com.huawei.browser.configserver.model.homepagetab.HomePageExtMyAssets;
import com.huawei.browser.configserver.model.homepagetab.HomePageExtMyFastApp;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabExtInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.NovelItem;
import com.huawei.browser.configserver.model.homepagetab.UserCenterApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterAppItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Manager class for handling personal center fast apps and related configurations.
 * This class is responsible for managing user center app lists, handling fast app interactions,
 * and maintaining the start page setting.
 */
public class PersonalCenterFastAppManager {
    public static final String TAG = "PersonalCenterFastAppManager";
    private static final String FOLLOWING_PATH = "/page/user/following";
    /**
     * Server switches count as on only when they equal this value; any other value, or a missing
     * one, means off.
     */
    private static final int DEFAULT_FLAG = 1;

    /**
     * Volatile so a thread passing the unlocked null check never sees a partly constructed
     * instance.
     */
    @Nullable
    private static volatile PersonalCenterFastAppManager instance;

    /**
     * Gets the singleton instance of PersonalCenterFastAppManager.
     * Uses double-checked locking pattern for thread safety.
     *
     * @return The singleton instance of PersonalCenterFastAppManager
     */
    public static PersonalCenterFastAppManager getInstance() {
        if (instance == null) {
            synchronized (PersonalCenterFastAppManager.class) {
                // Checked again under the lock so two threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new PersonalCenterFastAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor for {@code PersonalCenterFastAppManager}.
     */
    private PersonalCenterFastAppManager() {

    }

    @Nullable
    private HomePageTabInfo getUserCenterTabInfo() {
        // Null when no user center tab info is loaded; every getter below turns that into an empty
        // result.
        return HomePageTabPreloadManager.getInstance().getPageInfo("usercenterPage");
    }

    /**
     * get start page
     *
     * @return start page tag
     */
    public String getStartPage() {
        String defaultStartPage = BrowserPreferenceManager.getInstance().getDefaultStartPage();
        // An unavailable stored tab falls back to the news feed without rewriting the preference,
        // so the stored choice returns once the tab is available again.
        if (!HomePageTabInfoManager.getInstance().hasTab(defaultStartPage)) {
            return "newsfeedPage";
        }
        // When the server switch is off, the preference itself is overwritten with the news feed,
        // so the old choice does not come back if the switch later turns on.
        if (!isDefaultStartPageEnabled()) {
            BrowserPreferenceManager.getInstance().setDefaultStartPage("newsfeedPage");
            return "newsfeedPage";
        }
        return defaultStartPage;
    }

    @NonNull
    public String getDefaultPageName() {
        return HomePageTabInfoManager.getInstance().getFollowUrl();
    }

    @NonNull
    public Optional<HomePageExtMyAssets> getMyAssets() {
        return Optional.ofNullable(getUserCenterTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getMyAssets);
    }

    @NonNull
    public Optional<NovelItem> getNovelItem() {
        return Optional.ofNullable(getUserCenterTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getNovelItem);
    }

    /**
     * Gets the list of fast apps for personal center.
     * Checks if fast view can be started and processes the app list accordingly.
     *
     * @return List of UserCenterAppItem objects
     */
    @NonNull
    public List<UserCenterAppItem> getFastAppList() {
        // Without a fast view runtime no entry could open, so an empty list is returned instead of
        // entries that would fail on tap.
        if (!FastViewUtil.couldStartFastView(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "could not start fastView");
            return Collections.emptyList();
        }

        // A missing level anywhere in the config chain yields an empty list.
        List<UserCenterApp> appList = Optional.ofNullable(getUserCenterTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getAppList)
                .orElse(Collections.emptyList());

        List<UserCenterAppItem> fastAppList = new ArrayList<>();

        for (UserCenterApp app : appList) {
            if (isInvalidApp(app)) {
                continue;
            }
            UserCenterAppItem item = new UserCenterAppItem(app);
            fastAppList.add(item);
        }
        // List.sort is stable, so apps with equal index keep their config order.
        fastAppList.sort(Comparator.comparingInt(PersonalCenterFastAppManager::getAppIndex));
        Logger.infoLog(TAG, "fastapp size is : " + fastAppList.size());
        // Only the last item hides its divider; the guard avoids reading index -1 on an empty
        // list.
        if (!fastAppList.isEmpty()) {
            fastAppList.get(fastAppList.size() - 1).setShowDivider(false);
        }
        return fastAppList;
    }

    /**
     * Checks if the user center app list switch is enabled by checking the switch status in the user center tab info.
     * The switch status is retrieved from the HomePageTabInfo and compared with a default flag value.
     *
     * @return {@code true} if the app list is enabled (i.e., switch status equals the default flag), {@code false}
     * otherwise
     */

    public boolean isMyFastAppEnabled() {
        Optional<Integer> switchStatus = Optional.ofNullable(getUserCenterTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getMyFastApp)
                .map(HomePageExtMyFastApp::getMyFastAppEnable);
        // A missing switch reads as 0, which is off.
        int status = switchStatus.orElse(0);
        boolean isSwitchEnable = (status == DEFAULT_FLAG);
        Logger.infoLog(TAG, "isMyFastAppEnable switchStatus: " + status + " isSwitchEnable: " + isSwitchEnable);
        return isSwitchEnable;
    }

    /**
     * Checks if the default start page is enabled based on the Homepage tab information.
     *
     * @return true if the default start page is enabled, false otherwise
     */
    public boolean isDefaultStartPageEnabled() {
        // This switch comes from the home tab info, not the user center tab used by the other
        // getters.
        Integer defaultStartPageSwitch = Optional.ofNullable(HomePageTabInfoManager.getInstance().getHomeTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getExperimentalFeature)
                .map(ExperimentalFeature::getDefaultStartPageSwitch)
                .orElse(0);
        Logger.infoLog(TAG, "defaultStartPageSwitch: " + defaultStartPageSwitch);
        return defaultStartPageSwitch == DEFAULT_FLAG;
    }

    /**
     * Handles the click event for a fast app item in personal center.
     * Reports the click event and opens the app with user center page scene type.
     *
     * @param fastAppModel The clicked UserCenterAppItem
     */
    public void onFastAppClicked(@NonNull UserCenterAppItem fastAppModel) {
        UserCenterApp app = fastAppModel.getAppInfo();
        // The click is reported before opening, so it is counted even when the open fails.
        EventReporter.getInstance().reportEvent(571, new StartPageEvents.NameUrlEvent(1, app.getLabel(),
                app.getUrl()));
        openFastApp(fastAppModel, FastAppInfo.SceneType.USER_CENTER_PAGE);
    }

    /**
     * Opens a fast app based on the provided model and scene type.
     * Validates the URL, checks fast view availability, and starts the fast view.
     *
     * @param fastAppModel The UserCenterAppItem to open
     * @param sceneType The scene type for the fast app
     */
    public void openFastApp(UserCenterAppItem fastAppModel, @NonNull FastAppInfo.SceneType sceneType) {
        Logger.infoLog(TAG, "openFastApp type is " + sceneType);
        // A null model is logged and ignored.
        if (fastAppModel == null) {
            Logger.errorLog(TAG, "openFastApp fastAppModel is null");
            return;
        }
        UserCenterApp app = fastAppModel.getAppInfo();
        // A URL that is not a fast view URL shows a toast and opens nothing.
        if (!FastViewUtil.isFastViewUrl(app.getUrl())) {
            Logger.errorLog(TAG, "openFastApp url is not fastViewUrl");
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.cannot_open_fast_app_temporarily);
            return;
        }

        // Checked again here because this can be called without going through getFastAppList.
        if (!FastViewUtil.couldStartFastView(AppContextHolder.getAppContext())) {
            Logger.errorLog(TAG, "could not start fastView");
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.shortcut_search_unable_open);
            return;
        }

        FastViewUtil.startFastView(AppContextHolder.getAppContext(), app.getUrl(), sceneType,
                new FastViewStartListener());
    }

    /**
     * Checks if a fast app is invalid by validating its required fields.
     * A fast app is considered invalid if it has null values for label, URL, icon URL,
     * or if its URL type is not 0.
     *
     * @param fastApp The UserCenterApp to validate
     * @return {@code true} if the fast app is invalid, {@code false} if it's valid
     */
    private boolean isInvalidApp(UserCenterApp fastApp) {
        // Only entries with all three strings present and URL type 0 are kept; any other type is
        // dropped.
        return fastApp == null || fastApp.getLabel() == null || fastApp.getUrl() == null
                || fastApp.getIconUrl() == null || fastApp.getUrlType() != 0;
    }

    private static int getAppIndex(UserCenterAppItem item) {
        return item.getAppInfo().getIndex();
    }

    /**
     * Listener for fast view start events.
     * Shows a toast when starting a fast app fails with a negative code.
     */
    private static class FastViewStartListener implements FastViewListener {
        @Override
        public void onFastViewStartFailed(int result, int code, FastAppInfo fastAppInfo) {
            // Only negative codes show a toast; other failures stay silent.
            if (code < 0) {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.cannot_open_fast_app_temporarily);
            }
        }

        @Override
        public void onFastViewStartSuccess(int result, int code, FastAppInfo fastAppInfo) {

        }
    }
}
