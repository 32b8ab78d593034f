/*
 * Backs the advanced settings screen. Public LiveData fields carry switch states, visibility
 * flags, the user-agent label and a width limit for the views to observe, and SettingItemListener
 * delivers clicks and toggles. The constructor seeds a few fields and registers the instance with
 * the ChildModeManager singleton, so child-mode changes arrive through onChildModeStatusChanged.
 * onNewsFeedAgreementComplete is the one Java path that writes settings: it records the
 * ad-personalization choice in preferences and in the news feed SDK, then calls update().
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.event.EventBus;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.concurrent.Action1;

public class AdvancedSettingViewModel extends AndroidViewModel implements SettingItemListener,
    ChildModeStatusChangeListener {
    private static final String KEY_NOT_TRACK = "not_track";
    private static final String TAG = "AdvancedSettingViewMode";
    private static final String COOKIES = "Cookies";
    /**
     * The constructor sets only isDoNotTrackEnabled, personalizedContent, personalizedContentShow,
     * personalizedAdShow and blockTrackingCookies; the other LiveData fields read null until set.
     */
    public MutableLiveData<Boolean> isDoNotTrackEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> webPageForceZoomEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> maliUrlIntercept = new MutableLiveData<>();
    public MutableLiveData<Boolean> canMaliUrlInterceptClose = new MutableLiveData<>();
    public MutableLiveData<String> userAgentType = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedContent = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedAd = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedContentShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedAdShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> blockTrackingCookies = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedAdEnabled = new MutableLiveData<>();
    private static final String BROWSER_UA_DEFAULT_SUMMARY = "Android";
    private static final String VALUE_NOT_TRACK = "0";
    private static final String VALUE_TRACK = "1";
    private static final String MALI_URL_INTERCEPT = "mali_url_intercept";
    private static final String RESTRICT_PERSONALIZED_CONTENT = "restrict_personalized_content";
    private static final String RESTRICT_AD_PERSONALIZED_CONTENT =
        "restrict_ad_personalized_content";
    private static final String BLOCK_TRACKING_COOKIES = "block_tracking_cookies";
    private boolean checkNeedNewsFeedSign = false;
    private UiChangeViewModel mUiChangeViewModel;
    private int mCurrentWidth = 0;

    public AdvancedSettingViewModel(@NonNull Application application, UiChangeViewModel mUiChangeViewModel) {
        super(application);
        Logger.i(TAG, "AdvancedSettingViewModel");
        isDoNotTrackEnabled.setValue(false);
        personalizedContent.setValue(false);
        // These two native calls run before mUiChangeViewModel is assigned below, so at this point
        // that field is still null.
        personalizedContentShow.setValue(isPersonalizedContentShow());
        personalizedAdShow.setValue(isPersonalizedAdShow());
        blockTrackingCookies.setValue(false);
        this.mUiChangeViewModel = mUiChangeViewModel;
        // Registering gives the singleton a reference to this view model, which stays reachable
        // from ChildModeManager while it is registered.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
    }

    public native void update();

    @Override
    protected native void onCleared();

    public native void setSummaryOrTitleMaxWidth(int width);

    private native void updateDoNotTrackEnabled();

    private native void updateOpenPersonalizedAd();

    private native void updatePersonalizedContentDisabled();

    private native void updateMaliUrlIntercept();

    private native void updateBlockTrackingCookies();

    private native void setMaliUrlInterceptEnabled(boolean data);

    @Override
    public native void onItemClicked(String extra);

    @Override
    public native void onToggleSwitch(View fragment, String settingKey);

    private native boolean isPersonalizedContentShow();

    private native boolean isPersonalizedAdShow();

    private native void onPersonalizedContentChanged(boolean enabled);

    public native void setNewsAdPersonalState(boolean flag);

    private native void onAdPersonalizationChanged(boolean enabled);

    public void onNewsFeedAgreementComplete(Boolean data) {
        // The if unboxes data, so a null Boolean throws NullPointerException; callers must pass
        // true or false.
        Logger.i(TAG, "signNewsFeedAgreementComplete: " + data);
        // True lifts the ad-personalization restriction and sends event 6007. False restores the
        // restriction, preference and SDK flag but sends no event.
        if (data) {
            setNewsAdPersonalState(false);
            EventBus.instance().send(6007, null);
            BrowserPreferenceManager.getInstance()
                .setRestrictAdPersonalization(false);
            NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(true);
        } else {
            setNewsAdPersonalState(true);
            BrowserPreferenceManager.getInstance()
                .setRestrictAdPersonalization(true);
            NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(false);
        }
        // update() runs last, after the preference and SDK writes in either branch, so the refresh
        // comes after the new choice is stored.
        update();
    }

    private native void reportTmsReject();

    private Action1<Boolean> signPersonalizedAdsComplete() {
        // Each call returns a new PersonalizedAdsCallback that holds this view model.
        return new PersonalizedAdsCallback(this);
    }

    private native void onNoTrackChanged(boolean enabled);

    private native void showPersonalizedAdDialog();

    @Override
    public native void onChildModeStatusChanged(boolean stat);
}
