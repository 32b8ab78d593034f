/*
 * Backs the browsing settings screen. Ten public LiveData fields hold switch states, string labels
 * and a summary width for the views, and item clicks and toggles arrive through
 * SettingItemListener. Refreshing, toggling and writing each setting are native methods; the Java
 * code only stores the shared UiChangeViewModel.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.ResUtils;

public class BrowsingSettingViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "BrowsingSettingViewModel";
    private static final String WEB_PAGE_FORCE_ZOOM = "web_page_force_zoom";
    private static final String WINDOW_OPEN = "window_open";
    private static final String SWIPE_BACK_FORWARD = "swipe_back_forward";
    private static final String BROWSER_UA = "browser_ua";
    private static final String ROTATION_SETTINGS = "rotation_settings";
    /**
     * Resolved once when the class loads. AppContextHolder must already hold a context by then, and
     * the text keeps the language that was active at load time.
     */
    private static final String BROWSER_UA_DEFAULT_SUMMARY =
        ResUtils.getString(AppContextHolder.getAppContext(),
            R.string.browser_ua_android);
    private static final String AD_BLOCK = "advertisement_block";
    private static final String AUTO_CLOSE_TABS_MODE = "auto_close_tabs_mode";
    private static final String CLOSE_ALL_TABS_WHEN_EXIT = "close_all_tabs_when_eixt";
    private static final String ACCESSIBILITY = "accessibility";
    private static final String WEB_VIDEO_ASSISTANT = "web_video_assistant";
    /**
     * The constructor sets none of these fields, so each reads null until a value is set;
     * observers must handle null on first delivery.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> webPageForceZoomEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> popWindowOpenEnable = new MutableLiveData<>();
    public MutableLiveData<Boolean> swipeBackForwardEnabled = new MutableLiveData<>();
    public MutableLiveData<String> userAgentType = new MutableLiveData<>();
    /**
     * userAgentType, rotationType and autoCloseTabsMode carry String values, summaryMaxWidth an
     * Integer, and the rest Boolean switch states.
     */
    public MutableLiveData<String> rotationType = new MutableLiveData<>();
    public MutableLiveData<Boolean> adBlockEnabled = new MutableLiveData<>();
    public MutableLiveData<String> autoCloseTabsMode = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeAllTabs = new MutableLiveData<>();
    public MutableLiveData<Boolean> videoAssistant = new MutableLiveData<>();
    private UiChangeViewModel mUiChangeViewModel;
    private int mCurrentWidth = 0;

    public BrowsingSettingViewModel(@NonNull Application app, UiChangeViewModel mUiChangeViewModel) {
        super(app);
        // No setting is read during construction. The only resolved text is the class-wide
        // BROWSER_UA_DEFAULT_SUMMARY.
        this.mUiChangeViewModel = mUiChangeViewModel;
    }

    public native void update();

    public native void setSummaryMaxWidth(int width);

    private native void updateSwipeBackForward();

    private native void updateWebPageForceZoom();

    private native void updatePopWindowOpen();

    private native void updateUserAgentType();

    private native void updateRotationSetting();

    private native void updateAdBlock();

    private native void updateAutoCloseTabsMode();

    private native void updateCloseAllTabs();

    private native void updateWebVideoAssistant();

    @Override
    public native void onItemClicked(String data);

    @Override
    public native void onToggleSwitch(View swipeBackForwardSwitch, String settingKey);

    private native void setWebPageForceZoomEnabled(boolean enable);

    private native void setPopWindowEnabled(boolean enable);

    private native void setSwipeBackForwardEnabled(boolean enable);

    private native void setUIAdBlockEnable(boolean enable);

    private native void setCloseAllTabsEnable(boolean enable);

    private native void setWebVideoAssistantEnable(boolean enable);
}
