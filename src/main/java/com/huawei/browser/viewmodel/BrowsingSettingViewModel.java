/*
 * Backs a browsing-settings screen: each public MutableLiveData holds the current state or summary
 * text of one setting, and update() fills them from BrowserPreferenceManager, shared preferences,
 * BrowserUaViewModel and ClientDiversionUiConfigCache. Row clicks arrive through onItemClicked,
 * which opens a sub-settings activity through the shared UiChangeViewModel. Switch toggles arrive
 * through onToggleSwitch, which routes by item key to a private setter. Each setter first compares
 * the requested state with the published LiveData value and stops when they match; otherwise it
 * publishes, persists the preference and, for some settings, reports an event or sends a
 * BrowserDispatcher message. setSummaryMaxWidth turns the screen width into a pixel limit for
 * summary text.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BrowserUaActivity;
import com.huawei.browser.CloseTabsAutoActivity;
import com.huawei.browser.FontStyleSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.RotationSettingsActivity;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.BaseServiceConfig;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.ResUtils;

public class BrowsingSettingViewModel extends AndroidViewModel implements SettingItemListener {

    private static final String TAG = "BrowsingSettingViewModel";

    /**
     * These keys are compared with the item string passed to onItemClicked and onToggleSwitch; a
     * string that matches no case is ignored.
     */
    private static final String WEB_PAGE_FORCE_ZOOM = "web_page_force_zoom";

    private static final String WEB_VIDEO_ASSISTANT = "web_video_assistant";

    private static final String WINDOW_OPEN = "window_open";

    private static final String SWIPE_BACK_FORWARD = "swipe_back_forward";

    private static final String BROWSER_UA = "browser_ua";

    private static final String ROTATION_SETTINGS = "rotation_settings";

    private static final String AD_BLOCK = "advertisement_block";

    private static final String AUTO_CLOSE_TABS_MODE = "auto_close_tabs_mode";

    private static final String CLOSE_ALL_TABS_WHEN_EXIT = "close_all_tabs_when_eixt";

    private static final String ACCESSIBILITY = "accessibility";

    /**
     * Resolved once when the class loads, from the application context; updateUserAgentType uses
     * it as a prefix to collapse UA summaries.
     */
    private static final String BROWSER_UA_DEFAULT_SUMMARY =
            ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_android);

    /**
     * Pixel width limit for summary text, published by setSummaryMaxWidth only when the screen
     * width changes.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    public MutableLiveData<Boolean> webPageForceZoomEnabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> popWindowOpenEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> swipeBackForwardEnabled = new MutableLiveData<>();

    public MutableLiveData<String> userAgentType = new MutableLiveData<>();

    public MutableLiveData<String> rotationType = new MutableLiveData<>();

    public MutableLiveData<Boolean> adBlockEnabled = new MutableLiveData<>();

    public MutableLiveData<String> autoCloseTabsMode = new MutableLiveData<>();

    public MutableLiveData<Boolean> closeAllTabs = new MutableLiveData<>();

    public MutableLiveData<Boolean> videoAssistant = new MutableLiveData<>();

    public MutableLiveData<String> fontStyleType = new MutableLiveData<>();

    /**
     * Last screen width in pixels seen by setSummaryMaxWidth; starting at 0 means the first call
     * with a nonzero width always publishes.
     */
    private int mCurrentWidth = 0;

    /**
     * Shared view model used to start sub-settings activities and to read isPadFacade for the
     * swipe default.
     */
    private UiChangeViewModel mUiChangeViewModel;

    public BrowsingSettingViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * The unchanged-check means a rebind that re-delivers the same state neither rewrites the
     * preference nor reports event 457 again; the status is sent as "1" for on and "0" for off.
     */
    private void setCloseAllTabsEnable(boolean isOpen) {
        Logger.infoLog(TAG, "set closeAllTabsEnable: " + isOpen);
        boolean enable = SafeUnbox.unbox(closeAllTabs.getValue());
        if (enable != isOpen) {
            closeAllTabs.setValue(isOpen);
            BrowserPreferenceManager.getInstance().setCloseAllWindows(isOpen);
            String closeAllTabsStatus = isOpen ? "1" : "0";
            EventReporter.getInstance()
                    .reportEvent(457,
                            new MetricsDataModel.StatusSimpleData(closeAllTabsStatus));
        }
    }

    /**
     * Returns early when the switch already matches the published value, so the preference is
     * written only on a real change.
     */
    private void setPopWindowEnabled(boolean enabled) {
        boolean isOpen = SafeUnbox.unbox(popWindowOpenEnable.getValue());
        if (isOpen == enabled) {
            return;
        }
        popWindowOpenEnable.setValue(enabled);
        BrowserPreferenceManager.getInstance().setPopWindowOpenEnabled(enabled);
    }

    private void setSwipeBackForwardEnabled(boolean enabled) {
        Logger.infoLog(TAG, "set swipe back forward enabled " + enabled);
        boolean isOn = SafeUnbox.unbox(swipeBackForwardEnabled.getValue());
        if (isOn == enabled) {
            return;
        }
        // Event 438 is reported before the LiveData and preference change; dispatch 21 with no
        // payload is sent last, after the preference is written.
        String modeValue = enabled ? "1" : "0";
        EventReporter.getInstance()
                .reportEvent(438,
                        new MetricsDataModel.StatusSimpleData(modeValue));
        swipeBackForwardEnabled.setValue(enabled);
        BrowserPreferenceManager.getInstance().setSwipeBackForwardEnabled(enabled);
        BrowserDispatcher.getInstance().send(21, null);
    }

    /**
     * Same guard as the other setters: LiveData and the ad filter preference change only when the
     * selection differs from the published value.
     */
    private void setUIAdBlockEnable(boolean isSelected) {
        boolean isOn = SafeUnbox.unbox(adBlockEnabled.getValue());
        if (isOn == isSelected) {
            return;
        }
        adBlockEnabled.setValue(isSelected);
        BrowserPreferenceManager.getInstance().setAdFilterEnabled(isSelected);
    }

    private void setWebPageForceZoomEnabled(boolean enabled) {
        Logger.infoLog(TAG, "Configuration change : Webpage force zoom switch to " + enabled);
        boolean isOn = SafeUnbox.unbox(webPageForceZoomEnabled.getValue());
        if (isOn == enabled) {
            return;
        }
        webPageForceZoomEnabled.setValue(enabled);
        BrowserPreferenceManager.getInstance().setWebPageForceZoomEnable(enabled);
    }

    /**
     * The preference stores the user's choice, but the LiveData shows on only when
     * ClientDiversionUiConfigCache also enables the feature. Example: the user turns it on while
     * the cache reports disabled, so the preference becomes true, the LiveData and dispatch 26
     * carry false. Because the guard compares with that displayed false, a further "on" toggle
     * passes the guard again.
     */
    private void setWebVideoAssistantEnable(boolean isChecked) {
        boolean enable = SafeUnbox.unbox(videoAssistant.getValue());
        if (isChecked == enable) {
            return;
        }
        BrowserPreferenceManager.getInstance().setWebVideoAssistantPushEnabled(isChecked);
        boolean isEnable =
                isChecked && ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled();

        videoAssistant.setValue(isEnable);
        BrowserDispatcher.getInstance()
                .send(26, isEnable);
        // When notification push is allowed, event 10027 carries the on/off label and the current
        // search engine id, and is skipped if there is no current engine; otherwise event 472
        // carries "1" or "0".
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            BaseServiceConfig config = SearchEngineManager.getCurrentSearchEngine();
            if (config != null) {
                EventReporter.getInstance()
                        .reportEvent(10027,
                                new ReportMetrics.EngineTypeMetrics(
                                        isChecked ? "playerAssistanceOn"
                                                : "playerAssistanceOff",
                                        config.getId()));
            }
        } else {
            EventReporter.getInstance()
                    .reportEvent(472,
                            new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
        }
    }

    private void updateAdBlock() {
        adBlockEnabled.setValue(BrowserPreferenceManager.getInstance().isAdFilterEnabled());
    }

    /**
     * An unset preference defaults to index 1, the fifteen-day text. The thirty-day text is set
     * before the switch, so an index outside 0 to 3 also shows thirty days.
     */
    private void updateAutoCloseTabsMode() {
        // mode index: 0 seven days, 1 fifteen days, 2 thirty days, 3 never
        int autoCloseTabsSet = BrowserPreferenceManager.getInstance().getAutoCloseTabsMode(1);
        Context context = AppContextHolder.getAppContext();
        String itemValue = ResUtils.getString(context, R.string.settings_thirty_days,
                30);
        switch (autoCloseTabsSet) {
            case 0:
                itemValue = ResUtils.getString(context, R.string.settings_seven_days,
                        7);
                break;
            case 1:
                itemValue = ResUtils.getString(context, R.string.settings_fifteen_days,
                        15);
                break;
            case 2:
                itemValue = ResUtils.getString(context, R.string.settings_thirty_days,
                        30);
                break;
            case 3:
                itemValue = ResUtils.getString(context, R.string.settings_never_close_tabs);
                break;
            default:
                break;
        }
        autoCloseTabsMode.setValue(itemValue);
    }

    private void updateCloseAllTabs() {
        closeAllTabs.setValue(BrowserPreferenceManager.getInstance().isCloseAllWindows());
    }

    /**
     * Shows one of two labels, depending on whether the webview font follows the system font.
     */
    private void updateFontStyleSetting() {
        int font = BrowserPreferenceManager.getInstance().isFontFollowSystem()
                ? R.string.settings_webview_font_follow_system
                : R.string.settings_webview_font_brower_default;
        String content = ResUtils.getString(getApplication(), font);
        fontStyleType.setValue(content);
    }

    private void updatePopWindowOpen() {
        // Defaults to enabled when the preference has never been stored.
        boolean enabled = BrowserPreferenceManager.getInstance().isPopWindowOpenEnabled(true);
        popWindowOpenEnable.setValue(enabled);
    }

    /**
     * Reads "orientation_key_settings" from shared preferences, defaulting to
     * SCREEN_ORIENTATION_UNSPECIFIED. Only portrait and sensor-landscape get their own labels;
     * every other value, including the default, shows the auto label.
     */
    private void updateRotationSetting() {
        int rotationMode = AppContextHolder.getSharedPrefs()
                .getInt("orientation_key_settings", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        int modeValue = R.string.orientation_mode_auto;
        switch (rotationMode) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                modeValue = R.string.orientation_mode_portrait;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                modeValue = R.string.orientation_mode_landscape;
                break;
            default:
                break;
        }
        rotationType.setValue(ResUtils.getString(getApplication(), modeValue));
    }

    private void updateSwipeBackForward() {
        // The stored value's default depends on the device facade: the unboxed isPadFacade value
        // is passed as the default when the preference is unset.
        boolean enabled = BrowserPreferenceManager.getInstance()
                .isSwipeBackForwardEnabled(SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue()));
        swipeBackForwardEnabled.setValue(enabled);
    }

    private void updateUserAgentType() {
        String UAItem = BrowserUaViewModel.getBrowserUAItem();
        Logger.infoLog(TAG, "updatePreferences: UA type is " + UAItem);
        // Any UA item that begins with the default Android summary is shown as that summary alone,
        // dropping whatever follows it; a null item is published as null.
        if ((UAItem != null) && (UAItem.startsWith(BROWSER_UA_DEFAULT_SUMMARY))) {
            UAItem = BROWSER_UA_DEFAULT_SUMMARY;
        }
        userAgentType.setValue(UAItem);
    }

    private void updateWebPageForceZoom() {
        boolean enabled = BrowserPreferenceManager.getInstance().isWebPageForceZoomEnabled();
        webPageForceZoomEnabled.setValue(enabled);
    }

    private void updateWebVideoAssistant() {
        boolean enablePush = BrowserPreferenceManager.getInstance().isWebVideoAssistantPushEnabled();
        boolean isEnable =
                enablePush && ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled();
        videoAssistant.setValue(isEnable);
    }

    /**
     * Rotation and accessibility report events 139 and 138 before opening their activities, UA and
     * auto-close open without an event, and toggle keys do nothing here.
     */
    @Override
    public void onItemClicked(@Nullable String item) {
        if (item == null) {
            return;
        }
        switch (item) {
            case ROTATION_SETTINGS:
                EventReporter.getInstance().reportEvent(
                        139, null);
                mUiChangeViewModel.startActivity(RotationSettingsActivity.class);
                break;
            case BROWSER_UA:
                mUiChangeViewModel.startActivity(BrowserUaActivity.class);
                break;
            case AUTO_CLOSE_TABS_MODE:
                mUiChangeViewModel.startActivity(CloseTabsAutoActivity.class);
                break;
            case ACCESSIBILITY:
                EventReporter.getInstance().reportEvent(
                        138, null);
                mUiChangeViewModel.startActivity(FontStyleSettingActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onToggleSwitch(View view, @Nullable String item) {
        // Only CompoundButton views are handled; their current checked state is taken as the
        // requested value for the setter chosen by the item key.
        if (view instanceof CompoundButton && item != null && !TextUtils.isEmpty(item)) {
            boolean isSelected = ((CompoundButton) view).isChecked();
            switch (item) {
                case WEB_VIDEO_ASSISTANT:
                    setWebVideoAssistantEnable(isSelected);
                    break;
                case WINDOW_OPEN:
                    setPopWindowEnabled(isSelected);
                    break;
                case SWIPE_BACK_FORWARD:
                    setSwipeBackForwardEnabled(isSelected);
                    break;
                case WEB_PAGE_FORCE_ZOOM:
                    setWebPageForceZoomEnabled(isSelected);
                    break;
                case AD_BLOCK:
                    setUIAdBlockEnable(isSelected);
                    break;
                case CLOSE_ALL_TABS_WHEN_EXIT:
                    setCloseAllTabsEnable(isSelected);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The argument is in dp and is converted to pixels. The limit is two thirds of the width minus
     * the cs_16_dp dimension; multiplying before dividing keeps precision, e.g. 1000 px gives 2000
     * / 3 = 666, then the dimension is subtracted.
     */
    public void setSummaryMaxWidth(int screenWidth) {
        int currentScreenWidth = DensityUtil.dpToPx(screenWidth);
        if (mCurrentWidth != currentScreenWidth) {
            mCurrentWidth = currentScreenWidth;
            summaryMaxWidth.setValue(
                    2 * currentScreenWidth / 3 - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Refreshes every setting LiveData except summaryMaxWidth. The toggle setters compare against
     * these values, so calling this first makes their unchanged-check reflect the stored settings.
     */
    public void update() {
        updateWebPageForceZoom();
        updatePopWindowOpen();
        updateSwipeBackForward();
        updateUserAgentType();
        updateRotationSetting();
        updateAdBlock();
        updateAutoCloseTabsMode();
        updateCloseAllTabs();
        updateWebVideoAssistant();
        updateFontStyleSetting();
    }
}
