/*
 * Hosts a single web page chosen by an integer page type passed in the launch intent, showing it
 * in a web view container driven by CustomViewModel. onCreate reads the intent extras, styles the
 * status and navigation bars and creates the view model. It then resolves the page URL on the
 * network executor and hands any non-empty result to the UI thread, where the page is loaded and
 * mapped to a metrics key. That key is shared state read by sendBrowserEvent from onResume and
 * onPause, so visit events are skipped until a terms or privacy URL has been loaded. Back
 * navigation walks the web view history before leaving the activity.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.agreement.oobe.UserAgreementPrivacyManager;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.CustomTabBinding;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalizedcontent.PersonalizedSettingUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.ui.component.ClickStatusBarReceiver;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.webclient.WebSettingUtil;
import com.huawei.browser.viewmodel.CustomViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * The presenter of custom tab
 */
public class CustomActivity extends BaseBrowserActivity {
    /**
     * Intent extra holding NAV_BAR_VISIBLE or NAV_BAR_HIDDEN; any other value, including the
     * NO_NAV_BAR_VISIBILITY default, leaves the navigation bar as it is.
     */
    public static final String NAV_BAR_VISIBILITY_KEY = "navBarVisibility";

    /**
     * Intent extra selecting the page; when it is missing, NO_PAGE_TYPE is read, which gives an
     * empty title and an empty URL that is never loaded.
     */
    public static final String PAGE_TYPE_KEY = "page_type";

    /**
     * Read only for page types 17, 18 and 19, where the caller supplies the URL itself.
     */
    public static final String PAGE_URL_KEY = "page_url";

    /**
     * Read with a default of false and passed unchanged to the view model's init.
     */
    public static final String IS_OFFLINE_MODE_KEY = "is_offline_mode";

    private static final String OPEN_SOURCE_URL = "file:///android_asset/open_source.html";

    private static final String LOG_TAG = "CustomActivity";

    public static final int NO_PAGE_TYPE = -1;

    public static final int NAV_BAR_VISIBLE = 0;

    public static final int NAV_BAR_HIDDEN = 1;

    public static final int NO_NAV_BAR_VISIBILITY = -1;

    public static final int PAGE_TYPE_OPEN_SOURCE = 1;

    public static final int PAGE_TYPE_TERMS = 2;

    public static final int PAGE_TYPE_PRIVACY = 3;

    public static final int PAGE_TYPE_PERSONALIZED_ADS = 4;

    public static final int PAGE_TYPE_AGREEMENT_5 = 5;

    public static final int PAGE_TYPE_AGREEMENT_6 = 6;

    public static final int PAGE_TYPE_AGREEMENT_7 = 7;

    public static final int PAGE_TYPE_SERVICE_8 = 8;

    public static final int PAGE_TYPE_9 = 9;

    public static final int PAGE_TYPE_10 = 10;

    public static final int PAGE_TYPE_11 = 11;

    public static final int PAGE_TYPE_12 = 12;

    public static final int PAGE_TYPE_13 = 13;

    public static final int PAGE_TYPE_PERSONALIZED_CONTENT = 14;

    public static final int PAGE_TYPE_PERSONALIZED_CONTENT_ALT = 15;

    public static final int PAGE_TYPE_THEMED = 16;

    public static final int PAGE_TYPE_URL_17 = 17;

    public static final int PAGE_TYPE_URL_18 = 18;

    public static final int PAGE_TYPE_URL_19 = 19;

    public static final int PAGE_TYPE_PRIVACY_JS_ALT = 20;

    /**
     * Scrolls the page to the top on status bar clicks; it is registered in onResume and
     * unregistered in onPause, so it only reacts while the activity is in the foreground.
     */
    @NonNull
    private final ClickStatusBarReceiver statusBarReceiver = new ClickStatusBarReceiver(
            this::scrollToTop);

    protected CustomViewModel customViewModel;

    private CustomTabBinding binding;

    /**
     * Report key derived from the loaded URL; while it is null, sendBrowserEvent reports nothing.
     */
    @Nullable
    private String metricsDataModelKey;

    /**
     * Pending URL lookup, kept so onDestroy can cancel it if the activity is destroyed first.
     */
    @Nullable
    private Promise<String> urlPromise;

    public CustomActivity() {
        super(true);
    }

    /**
     * Only the open source and personalized ads pages get a title; every other type, including a
     * missing one, yields an empty string.
     */
    private String getPageTitle(SafeIntent intent) {
        int pageType = intent.getIntExtra(PAGE_TYPE_KEY, NO_PAGE_TYPE);
        switch (pageType) {
            case PAGE_TYPE_OPEN_SOURCE:
                return getResources().getString(R.string.huawei_open_source_license);
            case PAGE_TYPE_PERSONALIZED_ADS:
                return getResources().getString(R.string.personalized_ads_service_tab_title);
            default:
                return "";
        }
    }

    /**
     * Maps the page type extra to a URL. Types 3 and 20 share the privacy policy URL, 17 to 19
     * return the caller's URL extra, and unknown types are logged and give an empty string, which
     * handleUrlResult discards. It runs on the network executor through fetchUrl.
     */
    @Nullable
    private String getPageUrl(SafeIntent intent) {
        int pageType = intent.getIntExtra(PAGE_TYPE_KEY, NO_PAGE_TYPE);
        switch (pageType) {
            case PAGE_TYPE_OPEN_SOURCE:
                return OPEN_SOURCE_URL;
            case PAGE_TYPE_TERMS:
                return AgreementUtil.getHwBrowserUserAgreementUrl2();
            case PAGE_TYPE_PRIVACY:
            case PAGE_TYPE_PRIVACY_JS_ALT:
                return AgreementUtil.getBrowserPrivacyPolicyUrl2();
            case PAGE_TYPE_PERSONALIZED_ADS:
                return AgreementUtil.getNewsFeedServiceAgreementUrl2();
            case PAGE_TYPE_AGREEMENT_5:
                return UserAgreementPrivacyManager.getUserAgreementUrl();
            case PAGE_TYPE_AGREEMENT_6:
                return UserAgreementPrivacyManager.getPrivacyDetailsUrl();
            case PAGE_TYPE_AGREEMENT_7:
                return UserAgreementPrivacyManager.getLocalizedUrl();
            case PAGE_TYPE_SERVICE_8:
                // Returns the cached OAID string; onCreate finishes the activity before this
                // lookup when that value is empty at creation.
                return WebSettingUtil.getCachedOaid();
            case PAGE_TYPE_9:
                return AgreementUtil.getThirdSdkPrivacyAgreementUrl2(PAGE_TYPE_9);
            case PAGE_TYPE_10:
                return AgreementUtil.getThirdSdkPrivacyAgreementUrl2(PAGE_TYPE_10);
            case PAGE_TYPE_11:
                return AgreementUtil.getPrivacyQuestionsPolicyUrl();
            case PAGE_TYPE_12:
                return AgreementUtil.getBrowserInfoListUrl2();
            case PAGE_TYPE_13:
                return AgreementUtil.getChangeDetailUrl2();
            case PAGE_TYPE_PERSONALIZED_CONTENT:
                return PersonalizedSettingUtils.buildRecommendationAlgorithmUrl();
            case PAGE_TYPE_PERSONALIZED_CONTENT_ALT:
                return PersonalizedSettingUtils.buildAdPersonalizedUrl();
            case PAGE_TYPE_THEMED:
                return AgreementUtil.getLocalizedDynamicInfoUrl();
            case PAGE_TYPE_URL_17:
            case PAGE_TYPE_URL_18:
            case PAGE_TYPE_URL_19:
                return intent.getStringExtra(PAGE_URL_KEY);
            default:
                Logger.c(LOG_TAG, "getUrl failed, pageType: " + pageType);
                return "";
        }
    }

    /**
     * Only the two privacy page types get the JS listener. customViewModel is assigned in
     * initViewModel, so this must run after it.
     */
    private void setupPrivacyJs(int pageType) {
        if (pageType == PAGE_TYPE_PRIVACY || pageType == PAGE_TYPE_PRIVACY_JS_ALT) {
            customViewModel.addPrivacyJsListener(pageType);
        }
    }

    private void applyNavBarVisibility(int navBarVisibility) {
        switch (navBarVisibility) {
            case NAV_BAR_VISIBLE:
                StatusBarUtil.showNavigationBar(this);
                break;
            case NAV_BAR_HIDDEN:
                StatusBarUtil.hideNavigationBar(this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the view model through the parameterized provider with the Application as constructor
     * argument, then wires it to the web view container and the shared uiChangeViewModel. It reads
     * binding, so it must run after setContentView. The observers, scoped to this activity's
     * lifecycle, turn the view model's feedback and back-press events into activity actions.
     */
    private void initViewModel(boolean isOfflineMode, String title, int pageType) {
        customViewModel = ViewModelParameterizedProvider.of(this).types(Application.class)
                .with(this.getApplication()).get(CustomViewModel.class);
        customViewModel.initViewModel(this, binding.webViewContainer, uiChangeViewModel,
                isOfflineMode, pageType);
        customViewModel.titleText.setValue(title);
        customViewModel.gotoFeedback.observe(this, this::onGotoFeedback);
        customViewModel.backPressed.observe(this, this::onBackPressedChanged);
        binding.setViewModel(customViewModel);
    }

    /**
     * Notch padding callback; a null result leaves the current padding untouched.
     */
    private void applyNotchPadding(NotchManager.NotchPaddingParams params) {
        if (params != null) {
            uiChangeViewModel.setPadding(params);
        }
    }

    /**
     * Only a true emission opens feedback; false is ignored.
     */
    private void onGotoFeedback(Boolean value) {
        if (value) {
            FeedbackManager.getInstance().gotoFeedback3(this);
        }
    }

    private void onBackPressedChanged(Boolean value) {
        if (value) {
            onBackPressed();
        }
    }

    /**
     * Lets the URL lookup serve as the promise task that runs on the network executor.
     */
    private String fetchUrl(SafeIntent intent) throws Exception {
        return getPageUrl(intent);
    }

    /**
     * Runs on the UI thread. The load and the metrics key use the same URL, so the key always
     * matches the page just requested.
     */
    private void onUrlFetched(Promise.Result result) {
        loadUrl((String) result.getResult());
        setMetricsDataModelKey((String) result.getResult());
    }

    /**
     * Called when the promise completes. A null result or an empty string, such as one from an
     * unknown page type or a missing URL extra, is logged and stops here; anything else is posted
     * to the UI thread before loading.
     */
    private void handleUrlResult(Promise.Result result) {
        if (result == null || StringUtils.isEmpty((String) result.getResult())) {
            Logger.c(LOG_TAG, "GetUrl returns null or empty!");
            return;
        }
        ThreadUtils.runOnUiThread(() ->
                onUrlFetched(result));
    }

    /**
     * The URL is logged before the view model check, so a load skipped for a null view model still
     * appears in the log.
     */
    private void loadUrl(@Nullable String url) {
        Logger.b(LOG_TAG, "url: " + url);
        if (customViewModel != null) {
            customViewModel.loadUrl(url);
        }
    }

    /**
     * Reports only when the local agreement is signed and a key was set from a recognised URL;
     * otherwise it logs and returns.
     */
    private void sendBrowserEvent(int eventId) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.b(LOG_TAG, "local is not signed, can not send event");
            return;
        }
        if (metricsDataModelKey == null) {
            Logger.u(LOG_TAG, "sendBrowserEvent, mMetricsDataModelKey==null");
            return;
        }
        EventReporter.getInstance().reportEvent(eventId, metricsDataModelKey);
    }

    /**
     * Matches by substring, so a URL ending in /browser/terms.htm?lang=en gives
     * setting_about_agreement_page, and one containing browser/privacy-statement.htm gives
     * setting_about_privacy_page. A null URL, or any URL that matches neither, clears the key.
     */
    private void setMetricsDataModelKey(@Nullable String url) {
        if (url == null) {
            Logger.u(LOG_TAG, "setMetricsDataModel, url is null");
            metricsDataModelKey = null;
            return;
        }
        if (url.contains("browser/terms.htm")) {
            metricsDataModelKey = "setting_about_agreement_page";
        } else if (url.contains("browser/privacy-statement.htm")) {
            metricsDataModelKey = "setting_about_privacy_page";
        } else {
            metricsDataModelKey = null;
            Logger.u(LOG_TAG, "setMetricsDataModelKey, url catch no case");
        }
    }

    /**
     * Status bar click callback: returns false while no view model exists, otherwise whatever the
     * view model's smooth scroll reports.
     */
    public boolean scrollToTop(long time) {
        if (customViewModel == null) {
            Logger.p(LOG_TAG, "smoothScrollToTop, customViewModel is null!");
            return false;
        }
        return customViewModel.smoothScrollToTop(time);
    }

    @Override
    protected void initNavigationBarColor() {
        NightModeUtils.setStatusBarColor(this, getColor(R.color.emui_white_bg));
    }

    @Override
    protected void initNotchManager(View view) {
        NotchManager.setLayoutParams(this, view, this::applyNotchPadding);
    }

    /**
     * Goes back in page history while that is possible; with no view model or no history left, it
     * falls back to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (customViewModel == null) {
            super.onBackPressed();
        } else if (customViewModel.canGoBack()) {
            customViewModel.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Strict mode permits disk reads only inside this block, while the layout is inflated.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.custom_tab);
            binding.setLifecycleOwner(this);
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        SafeIntent intent = new SafeIntent(getIntent());
        int pageType = intent.getIntExtra(PAGE_TYPE_KEY, NO_PAGE_TYPE);
        // Type 8 with no cached OAID closes the activity before the view model or URL lookup is
        // created, so onDestroy finds both fields null.
        if (pageType == PAGE_TYPE_SERVICE_8 && StringUtils.isEmpty(WebSettingUtil.getCachedOaid())) {
            finish();
            return;
        }
        String title = getPageTitle(intent);
        int navBarVisibility = intent.getIntExtra(NAV_BAR_VISIBILITY_KEY, NO_NAV_BAR_VISIBILITY);
        boolean isOfflineMode = intent.getBooleanExtra(IS_OFFLINE_MODE_KEY, false);
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, !NightModeUtils.isNightModeActive());
        // The themed page overrides the status bar colour and initialises the browser UI before
        // the view model is created.
        if (pageType == PAGE_TYPE_THEMED) {
            NightModeUtils.setStatusBarColor(this, getColor(R.color.emui_color_subbg));
            BrowserUiInitializer.getInstance().init(getApplicationContext());
        }
        applyNavBarVisibility(navBarVisibility);
        initViewModel(isOfflineMode, title, pageType);
        // The url is resolved off the main thread and loaded on the UI thread afterwards
        urlPromise = AppExecutors.getInstance().getNetworkIo().promise(() -> fetchUrl(intent));
        urlPromise.thenAccept(this::handleUrlResult);
        // Reads the same page type again. It must stay after initViewModel, which creates
        // customViewModel.
        setupPrivacyJs(intent.getIntExtra(PAGE_TYPE_KEY, NO_PAGE_TYPE));
    }

    /**
     * Cancels the URL lookup if one was started and destroys the view model; both fields are null
     * when onCreate returned early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (urlPromise != null) {
            urlPromise.cancel(true);
        }
        if (customViewModel != null) {
            customViewModel.destroyViewModel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button acts like back, so it also walks page history first; the super
        // result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops status bar click handling and reports event 261 with the current metrics key.
     */
    @Override
    protected void onPause() {
        super.onPause();
        statusBarReceiver.unregister(this);
        sendBrowserEvent(261);
    }

    /**
     * Resumes status bar click handling and reports event 258; on the first resume the key is
     * usually still null, because the URL loads asynchronously.
     */
    @Override
    protected void onResume() {
        super.onResume();
        statusBarReceiver.register(this);
        sendBrowserEvent(258);
    }
}
