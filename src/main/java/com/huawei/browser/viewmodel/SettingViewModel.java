/*
 * Abstract base for a settings screen view model: it fixes the string keys that name settings
 * items and the LiveData fields a bound layout reads for summaries, visibility flags and
 * navigation signals, and it leaves all behaviour to subclasses. A subclass refreshes these fields
 * in update, reacts to item taps and switch toggles through the SettingItemListener callbacks, and
 * handles logout clicks. itemClickActionMap lets a subclass keep one Action0 per item name. The
 * UiChangeViewModel given to the constructor stays fixed for the object's lifetime.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * Setting View Model Tag
     */
    public static final String TAG = "SettingViewModel";

    // search engine
    public static final String SEARCH_ENGINE = "search_engine";

    public static final String SYNC_SETTING = "sync_setting";

    // font setting
    public static final String FONT_SETTING = "font_setting";

    // website password setting
    public static final String WEBSITE_PASSWORD = "website_password";

    // safe browsing
    public static final String SAFE_BROWSING = "safe_browsing";

    public static final String NOTIFICATION_PUSH = "notification_push";

    // setting download
    public static final String SETTING_DOWNLOAD = "setting_download";

    public static final String BROWSING_SETTING = "browsing_setting";

    public static final String SITE_SETTING = "site_setting";

    // clean history
    public static final String CLEAN_HISTORY = "clean_history";

    // homepage setting
    public static final String HOMEPAGE_SETTING = "homepage_setting";

    public static final String Q_AND_S = "q_and_s";

    public static final String ABOUT = "about";

    public static final String APPEARANCE_SETTING = "appearance_setting";

    /** toolbar style setting */
    public static final String TOOLBAR_STYLE_SETTING = "toolbar_style_setting";

    // check update
    public static final String CHECK_UPDATE = "check_update";
    // help and service
    public static final String HELP_AND_SERVICE = "help_and_service";

    public static final String DISABLE_SERVICE = "disable_service";

    public static final int RESTORE_SETTING_RESTART_DELAY = 500;

    public static final String RESTORE_DEFAULT_SETTING = "restore_default_setting";

    public static final String PARENT_CONTROL_SETTING = "parent_control_setting";

    public static final String APPLICATION_CENTER = "application_center";
    public static final String THIRD_SHARE_LAYOUT = "third_share_layout";
    public static final String THIRD_SDK_LAYOUT = "third_sdk_layout";
    public static final String PRIVACY_STATEMENT_SUMMARY_LAYOUT = "privacy_statement_summary_layout";

    public static final String DYNAMIC_INFO_LIST_LAYOUT = "dynamic_info_list_layout";

    public static final String APP_SERVICE_SETTING = "app_service_setting";

    // advanced settings
    public static final String ADVANCED_SETTINGS = "advanced_settings";

    /**
     * UiChangeViewModel
     */
    @NonNull public final UiChangeViewModel mUiChangeViewModel;

    // search engine
    public MutableLiveData<String> currentSearchEngine = new MutableLiveData<>();

    // the max width of summary
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    // whether red icon should be shown
    public MutableLiveData<Boolean> showRedIcon = new MutableLiveData<>();

    // Go to help and feedback page
    public SingleLiveEvent<Boolean> gotoFeedback = new SingleLiveEvent<>();

    // Go to help and service page
    public SingleLiveEvent<Boolean> gotoHelpService = new SingleLiveEvent<>();

    /**
     * Like the gotoFeedback and gotoHelpService fields, this is a SingleLiveEvent, while most of
     * the flags below are plain MutableLiveData.
     */
    public SingleLiveEvent<Boolean> disableService = new SingleLiveEvent<>();

    /**
     * Declared as MutableLiveData but created as a SingleLiveEvent, so its runtime type matches
     * the event fields above rather than the plain flags around it.
     */
    public MutableLiveData<Boolean> disableServiceVisible = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> hideHomePageSetting = new MutableLiveData<>();

    public MutableLiveData<Boolean> hideAppearanceSetting = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> resetRotationType = new SingleLiveEvent<>();

    /** Hide the Symmetric Toolbar switcher */
    public MutableLiveData<Boolean> hideToolbarStyleSetting = new MutableLiveData<>();

    /**
     * Null unless a subclass assigns it; this base class never reads or sets it, so any
     * registration with the Dispatcher, and its removal, is up to the subclass.
     */
    @Nullable
    protected Dispatcher.Handler accountLogoutHandler;

    // Saves the currently in use screen width using the activity
    public int mCurrenScreenWidth = 0;

    /**
     * Keyed by item name in a HashMap, so a second put with the same name replaces the earlier
     * action and a lookup for an unregistered name returns null; the map has no synchronization of
     * its own.
     */
    @NonNull
    public final Map<String, Action0> itemClickActionMap = new HashMap<>();

    // Whether to display cloud data synchronization setting options
    public final MutableLiveData<Boolean> showCloudSync = new MutableLiveData<>();
    /**
     * Whether the Application Center option is visible
     */
    public MutableLiveData<Boolean> applicationCenterVisible = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> showThirdSharePrivacy = new MutableLiveData<>();

    public MutableLiveData<Boolean> showThirdSdkPrivacy = new MutableLiveData<>();

    public MutableLiveData<Boolean> showPrivacyStatementSummary = new MutableLiveData<>();

    public MutableLiveData<Boolean> showDynamicInfoList = new MutableLiveData<>();

    public MutableLiveData<Boolean> parentControlVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAccountLogin = new MutableLiveData<>();
    /**
     * constructor
     *
     * @param application        application
     * @param uiChangeViewModel  uiChangeViewModel
     */
    public SettingViewModel(@NonNull Application application,
            @NonNull UiChangeViewModel uiChangeViewModel

    ) {
        // AndroidViewModel keeps the Application, so subclasses can reach it through
        // getApplication().
        super(application);
        // Stored without a null check; the field is final, so every subclass works with this one
        // instance for the whole life of the view model.
        mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Has no contract beyond its signature here; each subclass decides which of the LiveData
     * fields above it refreshes.
     */
    public abstract void update();

    // setAccountAndPwdDescViewMaxWidth recall because screen width change
    public abstract void setAccountAndPwdDescViewMaxWidth(int screenWidthDp);

    /**
     * itemName is nullable, so implementations have to accept a null key before comparing it with
     * any of the item-name constants.
     */
    @Override
    public abstract void onItemClicked(@Nullable String itemName);

    public abstract void onAccountLogoutClick();

    /**
     * Receives the switch view that was toggled together with a nullable item name.
     */
    @Override
    public abstract void onToggleSwitch(View switchButton, @Nullable String name);
}
