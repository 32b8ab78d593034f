/*
 * Drives the per-tab panel of smart tips and site information: it keeps a weak reference to the
 * current tab and that tab's tip controller, and fills the LiveData fields inherited from
 * WisdomTipsViewModel that the panel layout binds to. showWisdomTipsView is the main entry point.
 * It resolves the page url, then rebuilds the ad-filter and site-setting card, the privacy report,
 * the blocking flags, the host, the tip list and the web info block, and finally marks the panel
 * shown and notifies the page observer. Repository and privacy lookups finish on other threads and
 * hop back to the UI thread before touching LiveData, so some fields settle after
 * showWisdomTipsView returns. setTab should run before the panel is shown; until then every tab
 * lookup yields null and the url is "". User actions such as switches, clicks and swipes save site
 * settings asynchronously, start activities through UiChangeViewModel and usually hide the panel.
 */
package com.huawei.browser.viewmodel.impl;

import static com.huawei.hicloud.base.utils.SafeUnbox.unbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyDetailReportActivity;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.privacyreport.PrivacyReportUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.smarttips.SmartTipContainerBaseView;
import com.huawei.browser.smarttips.SmartTipController;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.smarttips.SmartTipModelObserver;
import com.huawei.browser.smarttips.WebSiteInfoManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The LiveData fields used below (showWisdomTipsView, smartTipList, the permission texts and
 * others) are not declared here, so they come from WisdomTipsViewModel; this class only computes
 * and sets their values.
 */
public class WisdomTipsViewModelImpl extends WisdomTipsViewModel {
    public static final String TAG = "WisdomTipsViewModel";

    @Nullable
    private SmartTipController mSmartTipController;

    /**
     * Holds the tab weakly so the view model does not keep a closed tab alive. It starts out
     * empty, so get() returns null until setTab runs, and every reader checks for that.
     */
    private WeakReference<Tab> mCurrentTab = new WeakReference<>(null);

    /**
     * One manager for the view model's whole life. It formats the url and security title, copies
     * the url and sets up the folding url view; hideWisdomTipsView resets its span flag.
     */
    private WebSiteInfoManager mWebSiteInfoManager = new WebSiteInfoManager();

    @Nullable
    private WebSettingsDelegate mWebSettingsDelegate;

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Set by showAdBlockCard to the shown page url, or "" when that url is empty. It is then read
     * by setPermissionsContent, setDomainAdFilterNum and both save methods, so those act on the
     * page the panel was last opened for, not necessarily the tab's live url.
     */
    @Nullable
    public String currentUrl;

    /**
     * Called with true when the panel opens and with false when it is hidden, or when the last tip
     * is removed in the pad-facade layout.
     */
    @NonNull
    private final Action1<Boolean> mShowWisdomTipPageObserver;

    /**
     * A single method reference, so swipe gestures remove the tip as a user-triggered dismissal;
     * getSmartTipGestureListener hands out this same instance each time.
     */
    private final SmartTipGestureListener smartTipGestureListener = this::onItemRemove;

    public WisdomTipsViewModelImpl(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel, @NonNull Action1<Boolean> showWisdomTipPageObserver) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        mShowWisdomTipPageObserver = showWisdomTipPageObserver;
        // The report-url entry is decided once, at construction, from the service location: push
        // must be allowed and no data clean may be required. Later location changes do not update
        // it.
        showReportUrl.setValue(
                ServiceLocationManager.getInstance().isNotificationPushAllowed()
                        && !ServiceLocationManager.getInstance().isDataCleanRequired());
    }

    /**
     * Shows the privacy section only for tabs that PrivacyReportUtils accepts; otherwise it hides
     * both the report and its site-setting link and skips the lookups.
     */
    private void checkShowPrivacyReport(String domainUrl) {
        Logger.infoLog(TAG, "checkShowPrivacyReport");
        Tab currentTab = mCurrentTab.get();
        if (!PrivacyReportUtils.shouldShowPrivacyReport(currentTab)) {
            Logger.infoLog(TAG, "don't need to show privacy report");
            privacyReportVisible.setValue(false);
            privacySiteSettingVisible.setValue(false);
            return;
        }
        // The site-setting link inside the privacy section is shown only when the separate
        // settings card is hidden and the page is not an offline website. This relies on
        // isWebsiteSettingCardVisible having been set already, which showAdBlockCard does before
        // this runs in showWisdomTipsView.
        privacySiteSettingVisible.setValue(!unbox(isWebsiteSettingCardVisible.getValue())
            && !"offline_website".equals(getWebsiteType()));
        privacyReportVisible.setValue(true);
        // The tracking cookie flag and the report counts load asynchronously, so they can arrive
        // after the section is already visible.
        updateTrackingCookieEnabled(currentTab, domainUrl);
        updatePrivacyReport();
    }

    /**
     * The web info block is shown by default only when nothing else fills the panel: no tips, no
     * settings card and no privacy report. A null tip list counts as not empty, so it also keeps
     * the block hidden.
     */
    private boolean checkShowWebInfo() {
        return isSmartTipListEmpty() && !unbox(isWebsiteSettingCardVisible.getValue())
            && !unbox(privacyReportVisible.getValue());
    }

    /**
     * Builds the extras for the single-site settings screen: always the page url, plus a flag
     * whenever the tab forces tracking-cookie blocking, whatever that forced value is.
     */
    private Intent createIntentForEnterWebSetting() {
        Intent intent = new Intent();
        intent.putExtra("key_url", getUrl());
        Tab currentTab = mCurrentTab.get();
        if (currentTab != null) {
            if (currentTab.getForceOpenBlockTrackingCookies() != null) {
                intent.putExtra("key_cct_control_ad_filter", true);
            }
        }
        return intent;
    }

    /**
     * Reports how many tips are listed when the panel opens; a null list is reported as 0.
     */
    private void doReport() {
        List<SmartTipItem> list = smartTipList.getValue();
        int listSize = list == null ? 0 : list.size();
        EventReporter.getInstance().reportEvent(436,
                new MetricsDataModel.NotificationNumData("0", listSize));
    }

    /**
     * Besides returning the url, this updates isOfflineMode from the tab on every call, so any
     * caller refreshes that flag as a side effect. With no tab it returns "" and leaves
     * isOfflineMode unchanged.
     */
    @Nullable
    private String getUrl() {
        Tab currentTab = mCurrentTab.get();
        if (currentTab == null) {
            Logger.warnLog(TAG, "getUrl, current tab is null.");
            return "";
        }
        if (currentTab.isOfflinePage()) {
            isOfflineMode.setValue(true);
        } else {
            isOfflineMode.setValue(false);
        }
        // For offline pages this gives the offline url, so host and settings lookups use whatever
        // url the tab reports for that case.
        return currentTab.getCurrentUrlOrOfflineUrl();
    }

    /**
     * True when any one of the eight per-site texts is non-empty. setValues writes "" for every
     * default or unknown value, so a non-empty text means the site has a non-default entry worth
     * showing.
     */
    private boolean hasPermissionOrSetting() {
        if (!TextUtils.isEmpty(locationPermission.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(cameraPermission.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(microPhonePermission.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(deskTopSetting.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(passwordsSetting.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(cookiesSetting.getValue())) {
            return true;
        }
        if (!TextUtils.isEmpty(javascriptSetting.getValue())) {
            return true;
        }
        return !TextUtils.isEmpty(personalizationSetting.getValue());
    }

    /**
     * Used when no report exists for the host, so the counters show zero instead of keeping
     * another page's numbers.
     */
    private void initDefaultPrivacyReportData() {
        setPrivacyReportAdFilterNum(0);
        setTrackingCookieNum(0);
        setAutoDownloadAppNum(0);
        setAutoLaunchAppNum(0);
    }

    /**
     * A null list returns false, not true, so code that checks for emptiness treats an unset list
     * as having content.
     */
    private boolean isSmartTipListEmpty() {
        return smartTipList.getValue() != null
                && smartTipList.getValue().size() <= 0;
    }

    private void onItemRemove(@Nullable SmartTipItem item) {
        removeItem(item, true);
    }

    /**
     * Shared by swipe, animation end and action clicks; isTriggerUserOption tells the controller
     * whether the user dismissed the tip or acted on it.
     */
    private void removeItem(@Nullable SmartTipItem item, boolean isTriggerUserOption) {
        Logger.infoLog(TAG, "removeItem");
        // Without a controller (no setTab yet) nothing is removed and the list is not rebuilt.
        if (mSmartTipController == null) {
            return;
        }
        if (item != null) {
            mSmartTipController.removeSmartTipData(item.smartTipModel, isTriggerUserOption);
        }
        // The rebuild passes false, so the remaining items are made without the isLast flag that
        // the opening build uses.
        updateSmartTipList(false);
        // Hides the whole panel once the removal leaves nothing that would show, but only if the
        // web info block is not already visible; if the user has the web info open, the panel
        // stays up.
        if (checkShowWebInfo() && !unbox(webInfoVisible.getValue())) {
            hideWisdomTipsView();
        }
        // Despite its name, the flag is the UI view model's pad-facade value; a missing view model
        // or null value counts as false.
        boolean isPhonePhysicalLandscape = mUiChangeViewModel != null
                && unbox(mUiChangeViewModel.isPadFacade.getValue());
        // In that layout the page observer is told to close as soon as the list empties, even when
        // hideWisdomTipsView was not called above.
        if (isSmartTipListEmpty() && isPhonePhysicalLandscape) {
            mShowWisdomTipPageObserver.call(false);
        }
    }

    private void setAutoDownloadAppNum(final int num) {
        autoDownloadAppNum.setValue(PrivacyReportUtils.buildCountText(num, false));
    }

    private void setAutoLaunchAppNum(final int num) {
        autoLaunchAppNum.setValue(PrivacyReportUtils.buildCountText(num, false));
    }

    /**
     * Fills the permission texts for currentUrl. The visibility recompute runs first, so the card
     * reflects the ad-filter and relayout flags that showAdBlockCard just reset, before the async
     * permissions arrive.
     */
    private void setPermissionsContent() {
        updateWebsiteSettingCardVisibility();
        String domain = SiteSettingUtils.getHostFromUrl(currentUrl);
        // Urls without a host, such as "", stop here and leave the permission texts as they were.
        if (TextUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "setPermissionsContent : domain is empty!");
            return;
        }
        int protocol = SiteSettingUtils.getUrlProtocol(currentUrl);
        // The lookup is keyed by protocol and host, so the same host over two protocols can hold
        // different settings.
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, domain)
            .thenAccept(sdkResult -> {
                 if (sdkResult == null) {
                     Logger.warnLog(TAG, "return result is null");
                     return;
                 }
                 SiteSetting siteSetting = sdkResult.getResult();
                 // The callback may run off the main thread, so the LiveData writes in setValues
                 // are moved to the UI thread. A null setting leaves every permission text as it
                 // was.
                 ThreadUtils.runOnUiThread(() -> {
                     if (siteSetting != null) {
                         setValues(siteSetting);
                     }
                });
        });
    }

    private void setPrivacyReportAdFilterNum(final int num) {
        privacyAdFilterNum.setValue(PrivacyReportUtils.buildCountText(num, true));
    }

    private void setTrackingCookieNum(final int num) {
        trackingCookieNum.setValue(PrivacyReportUtils.buildCountText(num, false));
    }

    /**
     * Turns the stored codes into one text per row. For location, camera, microphone and
     * personalization, 1 gives the "allow" wording; 2 (or, for personalization, any value in
     * PERMISSION_SUBSET) gives the "refuse" wording; anything else gives "" so the row is hidden.
     */
    private void setValues(@NonNull SiteSetting result) {
        Context context = getApplication().getApplicationContext();
        String allow = ResUtils.getString(getApplication(), R.string.website_permission_once_allow);
        String refuse = ResUtils.getString(getApplication(), R.string.website_permission_once_refuse);
        String desktopOpen = ResUtils.getString(context, R.string.website_desktop_permission_open);
        String neverSave = ResUtils.getString(context, R.string.website_passwords_permission_never_save);
        if (result.getGeoLocationPermission() == 1) {
            locationPermission.setValue(ResUtils.getString(context,
                    R.string.website_location_permission, allow));
        } else if (result.getGeoLocationPermission() == 2) {
            locationPermission.setValue(ResUtils.getString(context,
                    R.string.website_location_permission, refuse));
        } else {
            locationPermission.setValue("");
        }
        if (result.getCameraPermission() == 1) {
            cameraPermission.setValue(ResUtils.getString(context,
                    R.string.website_camera_permission, allow));
        } else if (result.getCameraPermission() == 2) {
            cameraPermission.setValue(ResUtils.getString(context,
                    R.string.website_camera_permission, refuse));
        } else {
            cameraPermission.setValue("");
        }
        if (result.getMicroPhonePermission() == 1) {
            microPhonePermission.setValue(ResUtils.getString(context,
                    R.string.website_microphone_permission, allow));
        } else if (result.getMicroPhonePermission() == 2) {
            microPhonePermission.setValue(ResUtils.getString(context,
                    R.string.website_microphone_permission, refuse));
        } else {
            microPhonePermission.setValue("");
        }
        // Only user-agent code 4 produces the desktop text; every other code clears it.
        if (result.getUserAgent() == 4) {
            deskTopSetting.setValue(ResUtils.getString(context,
                R.string.website_desktop_permission, desktopOpen));
        } else {
            deskTopSetting.setValue("");
        }
        // Only save-password code 2 produces the "never save" text.
        if (result.getSavePassword() == 2) {
            passwordsSetting.setValue(ResUtils.getString(context,
                    R.string.website_passwords_permission, neverSave));
        } else {
            passwordsSetting.setValue("");
        }
        final int personalizationPermission = result.getPersonalizationPermission();
        if (personalizationPermission == 1) {
            personalizationSetting.setValue(ResUtils.getString(
                    context, R.string.website_personalized_permission, allow));
        } else if (SiteSetting.PERMISSION_SUBSET.contains(personalizationPermission)) {
            personalizationSetting.setValue(ResUtils.getString(
                    context, R.string.website_personalized_permission, refuse));
        } else {
            personalizationSetting.setValue("");
        }

        // Cookies and JavaScript are compared against the global preference in their own helpers,
        // unlike the rows above.
        updateCookiesItems(context, result);
        updateJsItems(context, result);

        // Order matters: the permission flag feeds the card visibility, and the card visibility
        // feeds the web info check.
        webPermissionVisible.setValue(hasPermissionOrSetting());
        updateWebsiteSettingCardVisibility();
        webInfoVisible.setValue(checkShowWebInfo());
    }

    /**
     * Resets the card flags and then decides the ad-filter switch. The switch starts visible and
     * each failing condition clears it, so it stays only when no check fails.
     */
    private void showAdBlockCard(@Nullable final String url) {
        currentUrl = TextUtils.isEmpty(url) ? "" : url;

        // The card and relayout switch start hidden on every open;
        // updateWebsiteSettingCardVisibility and the async whitelist check turn them back on.
        isWebsiteSettingCardVisible.setValue(false);
        adFilterSwitchAndNumVisible.setValue(true);
        adaptiveRelayoutSwitchVisible.setValue(false);
        webPermissionVisible.setValue(false);

        Tab tab = mCurrentTab.get();
        if (WifiPortalManager.getInstance().isWifiPortal()) {
            Logger.infoLog(TAG, "Is Wifi-Portal Network!");
            adFilterSwitchAndNumVisible.setValue(false);
        } else if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
            || ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "service location is oversea.");
            adFilterSwitchAndNumVisible.setValue(false);
        } else {
            // A tab that forces tracking-cookie blocking never shows the per-site ad-filter
            // switch, whatever the forced value is.
            if (tab != null && tab.getForceOpenBlockTrackingCookies() != null) {
                Logger.infoLog(TAG, "AdFilter is not enable!");
                adFilterSwitchAndNumVisible.setValue(false);
            } else {
                // The global setting and the allow-list are checked separately; failing either
                // hides the switch.
                if (!BrowserPreferenceManager.getInstance().isAdFilterEnabled()) {
                    Logger.infoLog(TAG, "Global ad filter enable is false!");
                    adFilterSwitchAndNumVisible.setValue(false);
                }
                if (AdFilterManager.getInstance().isInAllowList(currentUrl)) {
                    Logger.infoLog(TAG, "current url is in allow list, no need to filter ad!");
                    adFilterSwitchAndNumVisible.setValue(false);
                }
            }
        }
        // The per-domain enable state and count are also loaded when the switch is hidden but the
        // privacy report will show, since both sections use them.
        if (unbox(adFilterSwitchAndNumVisible.getValue())
                || PrivacyReportUtils.shouldShowPrivacyReport(tab)) {
            setDomainAdFilterEnable(tab);
            setDomainAdFilterNum();
        }
        // Passes the field, so an empty page url reaches the relayout whitelist check as "".
        setDomainAdaptiveRelayoutSwitch(tab, currentUrl);
        setPermissionsContent();
    }

    /**
     * The flag is true when the repository returns no blocking entries for the domain; a missing
     * result or a null list counts the same as an empty one.
     */
    private void updateAutoDownloadBlockingEnable(String domainUrl) {
        Logger.infoLog(TAG, "updateAutoDownloadBlockingEnable");
        SiteSettingRepository.getInstance().getAutoDownloadBlockingUrlsAsync(domainUrl).thenAcceptAsync(sdkResult -> {
            // Results arrive on a background executor, so the write is moved to the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                autoDownloadBlockingEnable.setValue(sdkResult == null || sdkResult.getResult() == null
                    || sdkResult.getResult().isEmpty());
            });
        });
    }

    /**
     * Same rule as the auto-download flag: true when the domain has no stored entries or the
     * lookup returns nothing.
     */
    private void updateAutoLaunchAppBlockingEnable(String domainUrl) {
        Logger.infoLog(TAG, "updateAutoLaunchAppBlockingEnable");
        SiteSettingRepository.getInstance().getAutoOpenAppBlockingUrlsAsync(domainUrl).thenAcceptAsync(sdkResult -> {
            ThreadUtils.runOnUiThread(() -> {
                autoLaunchAppBlockingEnable.setValue(sdkResult == null || sdkResult.getResult() == null
                    || sdkResult.getResult().isEmpty());
            });
        });
    }

    /**
     * The row stays empty when the site value matches the global cookie preference. For example,
     * with cookies enabled globally a site value of 1 gives "", but with them disabled globally
     * the same 1 gives the "allowed" wording. An unknown value only logs and leaves the previous
     * text in place.
     */
    private void updateCookiesItems(@NonNull Context context, @NonNull SiteSetting result) {
        if (cookiesSetting == null) {
            return;
        }
        final int cookiesPermission = result.getCookiesPermission();
        if (isPermissionDefault(cookiesPermission,
            BrowserPreferenceManager.getInstance().isCookiesEnabled())) {
            cookiesSetting.setValue("");
        } else if (cookiesPermission == 1) {
            String arg = ResUtils.getString(context, R.string.smart_allowed_status_prompt);
            cookiesSetting.setValue(ResUtils.getString(context, R.string.smart_cookies_status_label, arg));
        } else if (cookiesPermission == 2) {
            String arg = ResUtils.getString(context, R.string.smart_blocked_status_prompt);
            cookiesSetting.setValue(ResUtils.getString(context, R.string.smart_cookies_status_label, arg));
        } else {
            Logger.infoLog(TAG, "unknown cookies permission type is found");
        }
    }

    /**
     * Calls getUrl twice, once for the log and once for the host, and each call refreshes
     * isOfflineMode.
     */
    private void updateHost() {
        Logger.debugLog(TAG, "updateHost==" + getUrl());
        host.setValue(UriUtil.getHostByURI(getUrl()));
    }

    /**
     * Same rule as the cookies row, compared against the global JavaScript preference: with
     * JavaScript disabled globally, a site value of 2 gives "", and 1 gives the "allowed" wording.
     */
    private void updateJsItems(@NonNull Context context, @NonNull SiteSetting result) {
        if (javascriptSetting == null) {
            return;
        }
        final int jsPermission = result.getJsPermission();
        if (isPermissionDefault(jsPermission,
            BrowserPreferenceManager.getInstance().isJavaScriptEnabled())) {
            javascriptSetting.setValue("");
        } else if (jsPermission == 1) {
            String arg = ResUtils.getString(context, R.string.smart_allowed_status_prompt);
            javascriptSetting.setValue(ResUtils.getString(context, R.string.smart_javascript_status_label, arg));
        } else if (jsPermission == 2) {
            String arg = ResUtils.getString(context, R.string.smart_blocked_status_prompt);
            javascriptSetting.setValue(ResUtils.getString(context, R.string.smart_javascript_status_label, arg));
        } else {
            Logger.infoLog(TAG, "unknown javascript permission type is found");
        }
    }

    /**
     * Looks up the report by the host of the current url. A missing result resets the counters to
     * zero on the UI thread rather than leaving old numbers.
     */
    private void updatePrivacyReport() {
        PrivacyReportProvider.getInstance()
            .getReportAsync(SiteSettingUtils.getHostFromUrl(getUrl()))
            .thenAccept(sdkResult -> {
                if (sdkResult == null || sdkResult.getResult() == null) {
                    ThreadUtils.runOnUiThread(this::initDefaultPrivacyReportData);
                    return;
                }
                ThreadUtils.runOnUiThread(() ->
                        updatePrivacyReportData(sdkResult.getResult()));
            });
    }

    /**
     * Copies the four report counters into display texts; only the ad-filter count is built with
     * true as the second argument of buildCountText.
     */
    private void updatePrivacyReportData(@Nullable PrivacyReport privacyReport) {
        if (privacyReport == null) {
            initDefaultPrivacyReportData();
            return;
        }
        setPrivacyReportAdFilterNum(privacyReport.getAdFilterNum());
        setTrackingCookieNum(privacyReport.getCookieInterceptedNum());
        setAutoDownloadAppNum(privacyReport.getAppDownloadInterceptedNum());
        setAutoLaunchAppNum(privacyReport.getAppOpenInterceptedNum());
    }

    /**
     * The title depends on the website type, which is "" when there is no tab.
     */
    private void updateSecurityInfoTitle() {
        securityInfoTitle.setValue(mWebSiteInfoManager.getSecurityTitle(getApplication(), getWebsiteType()));
    }

    /**
     * Rebuilds the tip list from the controller for the current url. isTipsShow selects the item
     * constructor; only the opening build and observer updates pass true.
     */
    private void updateSmartTipList(final boolean isTipsShow) {
        Logger.infoLog(TAG, "updateSmartTipList");
        if (mSmartTipController == null) {
            Logger.errorLog(TAG, "mSmartTipController is null");
            return;
        }
        List<SmartTipModel> modelList = mSmartTipController.getAllSmartTipsByUrl(getUrl());
        if (modelList == null || ListUtil.isEmpty(modelList)) {
            Logger.infoLog(TAG, "modelList is empty.");
            // An empty list is set instead of returning silently, so the panel never shows tips
            // from a previous url.
            smartTipList.setValue(new ArrayList<>());
            return;
        }
        List<SmartTipItem> smartTipItems = new ArrayList<>();
        for (SmartTipModel smartTipModel : modelList) {
            if (smartTipModel == null) {
                Logger.errorLog(TAG, "smartTipModel is null");
                continue;
            }
            // Adaptive relayout tips are left out of the list; isAdaptiveRelayoutHappenForCurPage
            // checks for them separately.
            if (smartTipModel.isAdaptiveRelayout()) {
                Logger.errorLog(TAG, "smartTipModel is adaptive relayout type, no need show in smartTipList");
                continue;
            }
            SmartTipItem item;
            if (!isTipsShow) {
                item = new SmartTipItem(getApplication(), smartTipModel);
            } else {
                // The flag depends on the size of the whole model list, skipped entries included,
                // and every item gets the same value. For example, one model gives false, while
                // three models give true for each item built.
                boolean isLast = modelList.size() != 1;
                item = new SmartTipItem(getApplication(), smartTipModel, isLast);
            }
            String lineBreak = System.lineSeparator();
            Logger.debugLog(TAG, "SmartTipAnimUtils modelList.size " + modelList.size()
                    + lineBreak + "smartTipItem.pwaSubTitle " + item.titleLiveData.getValue()
                    + lineBreak + "smartTipItem.isFold() " + item.isFold() + lineBreak);
                smartTipItems.add(item);
        }
        smartTipList.setValue(smartTipItems);
    }

    /**
     * When the tab is present and not blocking tracking cookies, the flag is set false at once
     * without a lookup. Otherwise the flag is true when the domain has no stored cookie-blocking
     * entries.
     */
    private void updateTrackingCookieEnabled(@Nullable Tab currentTab, String domainUrl) {
        if (currentTab == null || currentTab.isOpenBlockTrackingCookies()) {
            SiteSettingRepository.getInstance().getCookieBlockingUrlsAsync(domainUrl)
                .thenAcceptAsync(sdkResult -> {
                    ThreadUtils.runOnUiThread(() -> {
                        trackingCookieEnabled.setValue(sdkResult == null || sdkResult.getResult() == null
                            || sdkResult.getResult().isEmpty());
                    });
                });
        } else {
            trackingCookieEnabled.setValue(false);
        }
    }

    /**
     * Refreshes the spannable url first and then the security title; both read the tab's website
     * type.
     */
    private void updateWebInfo(boolean isNightMode) {
        updateWebInfoUrl(isNightMode);
        updateSecurityInfoTitle();
    }

    /**
     * Night mode is passed through so the manager can style the span to match the theme.
     */
    private void updateWebInfoUrl(boolean isNightMode) {
        webInfoUrl.setValue(mWebSiteInfoManager.getSpannableUrl(getApplication(),
                getUrl(), getWebsiteType(), isNightMode));
    }

    /**
     * The card is visible when any one of its three rows is visible: permissions, ad filter or
     * adaptive relayout.
     */
    private void updateWebsiteSettingCardVisibility() {
        isWebsiteSettingCardVisible.setValue(unbox(webPermissionVisible.getValue())
                || unbox(adFilterSwitchAndNumVisible.getValue())
                || unbox(adaptiveRelayoutSwitchVisible.getValue()));
    }


    /**
     * The save runs asynchronously, but the panel is hidden at once without waiting for it.
     */
    @Override
    public void adFilterSwitchChanged(boolean checked) {
        saveAdFilterEnableToDb(checked);
        hideWisdomTipsView();
    }

    /**
     * Opens the detailed privacy report only for http(s) pages and only where push is allowed. The
     * panel is hidden before the activity starts, and event 675 is reported after it starts.
     */
    @Override
    public void enterPrivacyReportDetailPage() {
        if (!CommonUrlUtils.isHttpUrl(getUrl())) {
            Logger.warnLog(TAG, "enterWebSetting : protocol is invalid!");
            return;
        }
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        hideWisdomTipsView();
        SafeIntent intent = new SafeIntent(new Intent());
        intent.putExtra("key_url", getUrl());
        mUiChangeViewModel.startActivity(PrivacyDetailReportActivity.class, intent);
        EventReporter.getInstance().reportEvent(675, null);
    }

    /**
     * For pages of type "offline_website" this asks the delegate to refresh the page instead of
     * opening settings; with no delegate set it only logs, after the panel is already hidden.
     */
    @Override
    public void enterWebSettingOrOnlinePage() {
        if (!CommonUrlUtils.isHttpUrl(getUrl())) {
            Logger.warnLog(TAG, "enterWebSetting : protocol is invalid!");
            return;
        }
        hideWisdomTipsView();
        if (getWebsiteType() != null && getWebsiteType().equals("offline_website")) {
            if (mWebSettingsDelegate == null) {
                Logger.errorLog(TAG, "mWebSettingsDelegate is null");
                return;
            }
            mWebSettingsDelegate.refresh();
        } else {
            // Reports event 433 and opens the single-site settings, like onEnterWebSettingClick,
            // but wraps the intent in SafeIntent.
            EventReporter.getInstance().reportEvent(433,
                    new MetricsDataModel.TypeReportData("0"));
            Intent intent = createIntentForEnterWebSetting();
            mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, new SafeIntent(intent));
        }
    }

    /**
     * Accessibility text: the ad-block label, a space, then the given content.
     */
    @Override
    public String getAdFilterContentDescription(String content) {
        return ResUtils.getString(getApplication(), R.string.prefs_advertisement_block) + " " + content;
    }

    @Nullable
    @Override
    public SearchBarSmartTipState getSearchBarSmartTipInfo() {
        return searchBarSmartTipInfo;
    }

    /**
     * Picks the "request open app" or "request download" wording, then appends the app name after
     * a space.
     */
    @Override
    public String getSmartTipContainerContentDescription(boolean isFirstLayout, String appName) {
        return ResUtils.getString(getApplication(),
            isFirstLayout ? R.string.snack_bar_request_open_app : R.string.site_request_download) + " "
            +  appName;
    }

    @Override
    public SmartTipGestureListener getSmartTipGestureListener() {
        return smartTipGestureListener;
    }

    @Override
    public WebSiteInfoManager getWebSiteInfoManager() {
        return mWebSiteInfoManager;
    }

    /**
     * Returns "" with no tab; callers compare the result with "offline_website" and pass it to the
     * info manager.
     */
    @Nullable
    @Override
    public String getWebsiteType() {
        Tab currentTab = mCurrentTab.get();
        if (currentTab == null) {
            Logger.warnLog(TAG, "getWebsiteType, current tab is null.");
            return "";
        }
        return currentTab.getWebsiteInfoType();
    }

    /**
     * Uses the pad-landscape end margin only in full-screen landscape; in portrait or multi-window
     * mode it falls back to the cs_12_dp dimension.
     */
    @Override
    public int getWisdomTipsMarginEnd() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (OrientationUtil.isScreenLandscape()
                && !MultiWindowUtils.isInMultiWindowMode(activity)) {
            return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.pad_landscape_smart_tip_margin_end);
        }
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    /**
     * Mirrors the end margin: pad-landscape start margin in full-screen landscape, otherwise
     * cs_12_dp.
     */
    @Override
    public int getWisdomTipsMarginStart() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (OrientationUtil.isScreenLandscape()
                && !MultiWindowUtils.isInMultiWindowMode(activity)) {
            return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.pad_landscape_smart_tip_margin_start);
        }
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    @Override
    public int getWisdomTipsMarginTop() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_4_dp);
    }

    /**
     * Routes a switch tap by its label. Non-switch views, null or empty labels, and unknown labels
     * are ignored. The switch's checked state is read here, so it is the state after the tap.
     */
    @Override
    public void handleToggleSwitchChange(View view, @Nullable String label) {
        if (!(view instanceof CompoundButton) || label == null || StringUtils.isEmpty(label, true)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        switch (label) {
            case "domainAdFilter":
                adFilterSwitchChanged(isChecked);
                break;
            case "adaptiveRelayoutSwitch":
                saveAdaptiveRelayoutSwitchToDbAndHideWisdomView(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Safe to call repeatedly: when the panel is already hidden it returns early, so the observer
     * is not told false a second time.
     */
    @Override
    public void hideWisdomTipsView() {
        if (!unbox(showWisdomTipsView.getValue())) {
            return;
        }
        Logger.infoLog(TAG, "hideWisdomTipsView");
        showWisdomTipsView.setValue(false);
        mShowWisdomTipPageObserver.call(false);
        if (mWebSiteInfoManager != null) {
            // Resets the manager's span flag each time the panel closes.
            mWebSiteInfoManager.setIsSpan(true);
        }
    }

    /**
     * Removes the tip only after its dismiss animation ends, counting it as a user-triggered
     * removal like a swipe.
     */
    @Override
    public SmartTipContainerBaseView.SmartTipAnimatorListener ignoreAnimatorCallback() {
        return new SmartTipContainerBaseView.SmartTipAnimatorEndListener() {
            @Override
            public void onAnimationEnd(@Nullable SmartTipItem item) {
                Logger.infoLog(TAG, "ignoreAnimatorCallback");
                removeItem(item, true);
            }
        };
    }

    /**
     * Reads the given tab's own controller and url, not the tab or controller held by this view
     * model, so it works for any tab. Null models are skipped, and the first relayout model found
     * returns true.
     */
    @Override
    public boolean isAdaptiveRelayoutHappenForCurPage(@NonNull Tab tab) {
        List<SmartTipModel> modelList = tab.getSmartTipController().getAllSmartTipsByUrl(tab.getUrl());
        if (modelList == null || ListUtil.isEmpty(modelList)) {
            Logger.infoLog(TAG, "smartTipModels is empty");
            return false;
        }
        for (SmartTipModel model : modelList) {
            if (model != null && model.isAdaptiveRelayout()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSearchBarSmartTipShowing() {
        return unbox(searchBarSmartTipShow.getValue());
    }

    @Override
    public boolean isWisdomTipsViewShow() {
        return unbox(showWisdomTipsView.getValue());
    }

    @Override
    public boolean isWithAnimation() {
        return unbox(withAnimation.getValue());
    }

    /**
     * Ignores taps while the item is being dragged or has no listener. The positive action runs
     * before removal, and removal passes false so the controller does not record it as a
     * dismissal.
     */
    @Override
    public void onActionClicked(SmartTipItem item) {
        Logger.infoLog(TAG, "onActionClicked");
        if (item.smartTipModel.getActionListener() == null || item.isMoving()) {
            return;
        }
        item.smartTipModel.getActionListener().onPositiveAction();
        if (mSmartTipController != null) {
            removeItem(item, false);
        }
        // Adding a PWA keeps the panel open; any other action closes it.
        if (!item.smartTipModel.isAddPwa()) {
            hideWisdomTipsView();
        }
    }


    /**
     * Same path as the non-offline branch of enterWebSettingOrOnlinePage, but it passes the plain
     * intent and has no offline-page handling.
     */
    @Override
    public void onEnterWebSettingClick() {
        if (!CommonUrlUtils.isHttpUrl(getUrl())) {
            Logger.warnLog(TAG, "onEnterWebSettingClick : protocol is invalid!");
            return;
        }
        hideWisdomTipsView();
        EventReporter.getInstance().reportEvent(433,
                new MetricsDataModel.TypeReportData("0"));
        Intent intent = createIntentForEnterWebSetting();
        mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, intent);
    }

    /**
     * Has no url check: any url, including "" when there is no tab, is passed to the report screen
     * after event 558 is sent.
     */
    @Override
    public void onReportUrlClick() {
        Logger.infoLog(TAG, "onReportUrlClick: ");
        hideWisdomTipsView();
        EventReporter.getInstance().reportEvent(558, new MetricsDataModel.SourceData("1"));
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.putExtra("key_url", getUrl());
        mUiChangeViewModel.startActivity(ReportUrlActivity.class, safeIntent);
    }

    /**
     * Copies the displayed url text, not the raw tab url. It returns false whether or not a copy
     * happened.
     */
    @Override
    public boolean onUrlLongClick() {
        Logger.infoLog(TAG, "onUrlLongClick");
        if (webInfoUrl.getValue() == null) {
            return false;
        }
        mWebSiteInfoManager.copyUrlToClipboard(getApplication(),
                webInfoUrl.getValue().toString());
        return false;
    }

    /**
     * Stores the ad-filter choice for currentUrl's protocol and host: 1 when checked, 2 when not.
     * A new SiteSetting is built when none is stored, so the first choice for a site is saved too.
     */
    @Override
    public void saveAdFilterEnableToDb(final boolean checked) {
        String domain = SiteSettingUtils.getHostFromUrl(currentUrl);
        if (TextUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "saveAdFilterEnableToDb : domain is empty.");
            return;
        }
        int protocol = SiteSettingUtils.getUrlProtocol(currentUrl);
        final String protocolStr = SiteSettingUtils.getProtocolPrefix(protocol);
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, domain)
            .thenAccept(sdkResult -> {
                if (sdkResult == null) {
                    Logger.warnLog(TAG, "result is null");
                    return;
                }
                SiteSetting siteSetting = sdkResult.getResult();
                if (siteSetting == null) {
                    siteSetting = new SiteSetting();
                    siteSetting.setProtocol(protocol);
                    siteSetting.setDomain(domain);
                    siteSetting.setSld(UrlUtils.getSecondLevelDomain(domain));
                }
                siteSetting.setAdFilterPermission(checked ? 1 : 2);
                SiteSettingRepository.getInstance().saveSiteSetting(siteSetting)
                    .thenAccept(booleanSDKResult -> {
                    // The change message carries the reverse coding of the stored value: 0 when
                    // checked and 1 when not, sent as event 27 only after the save completes.
                    AdFilterManager.SiteSettingChange data =
                            new AdFilterManager.SiteSettingChange(
                                    protocolStr, domain, checked ? 0 : 1,
                                    true);
                    BrowserDispatcher.getInstance().send(27, data);
                });
                // Logged when the save is started, not when it finishes.
                Logger.infoLog(TAG, "saveAdFilterEnableToDb : SITE_SETTING_AD_FILTER_CHANGE change checked = " + checked);
            });
    }

    /**
     * Stores the relayout choice (1 when checked, 2 when not) only when it differs from the page's
     * current relayout state. If it matches, nothing is saved and the panel stays open.
     */
    @Override
    public void saveAdaptiveRelayoutSwitchToDbAndHideWisdomView(boolean checked) {
        String domain = SiteSettingUtils.getHostFromUrl(currentUrl);
        if (TextUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "saveAdaptiveRelayoutSwitchToDbAndHideWisdomView : domain is empty.");
            return;
        }
        int protocol = SiteSettingUtils.getUrlProtocol(currentUrl);
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, domain).thenAccept(sdkResult -> {
            if (sdkResult == null) {
                Logger.warnLog(TAG, "result is null");
                return;
            }
            SiteSetting siteSetting = sdkResult.getResult();
            if (siteSetting == null) {
                siteSetting = new SiteSetting();
                siteSetting.setProtocol(protocol);
                siteSetting.setDomain(domain);
                siteSetting.setSld(UrlUtils.getSecondLevelDomain(domain));
            }
            siteSetting.setAdaptiveLayout(checked ? 1 : 2);
            // Only save when the switch differs from the current page state
            if (unbox(adaptiveRelayoutEnable.getValue()) != checked) {
                // A final copy is needed because siteSetting may be reassigned above, and the
                // lambda can only capture an effectively final variable.
                final SiteSetting settingToSave = siteSetting;
                SiteSettingRepository.getInstance().saveSiteSetting(settingToSave).thenAccept(booleanSDKResult -> {
                    AdaptiveRelayoutManager.getInstance().handleSiteSettingChange(settingToSave,
                        SwitchChangeType.CHANGE_BY_USER, "1");
                    // The save callback may run off the main thread, so hiding is posted to the UI
                    // thread after the manager has been told of the user change.
                    ThreadUtils.postOnUiThread(this::hideWisdomTipsView);
                });
            }
            Logger.infoLog(TAG, "saveAdaptiveRelayoutSwitchToDbAndHideWisdomView : adaptive relayout enable = " + checked);
        });
    }

    /**
     * Reads whether the web view has already blocked ads on this page; a missing tab or web view
     * extension gives false.
     */
    @Override
    public void setDomainAdFilterEnable(@Nullable final Tab tab) {
        if (tab == null) {
            domainAdFilterEnable.setValue(false);
            return;
        }
        IHiSurfWebViewExtension webView = tab.getWebViewWrapper().getHiSurfWebViewExtension();
        if (webView == null) {
            domainAdFilterEnable.setValue(false);
            return;
        }
        boolean enabled = webView.hasBeenAdBlocked();
        Logger.infoLog(TAG, "setDomainAdFilterEnable : enabled = " + enabled);
        domainAdFilterEnable.setValue(enabled);
    }

    /**
     * Clears the count first so a previous page's number is not shown while the lookup runs. A
     * null report or a count of 0 leaves it empty.
     */
    @Override
    public void setDomainAdFilterNum() {
        Logger.infoLog(TAG, "setDomainAdFilterNum");
        domainAdFilterNum.setValue("");
        String domain = SiteSettingUtils.getHostFromUrl(currentUrl);
        if (TextUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "setDomainAdFilterNum : domain is empty!");
            return;
        }
        PrivacyReportProvider.getInstance().getReportAsync(domain)
                .thenAccept(privacyReportSDKResult -> {
                    if (privacyReportSDKResult.getResult() == null) {
                        return;
                    }
                    int num = privacyReportSDKResult.getResult().getAdFilterNum();
                    Logger.infoLog(TAG, "setDomainAdFilterNum : num = " + num);
                    if (num == 0) {
                        return;
                    }
                    // The plural resource receives num as both the quantity and the format
                    // argument; for example, 3 picks the form for 3 and inserts "3".
                    String text = getApplication().getResources()
                            .getQuantityString(R.plurals.website_ad_filter_num, num, num);
                    // postValue is used because this callback is not moved to the UI thread.
                    domainAdFilterNum.postValue(text);
                });
    }

    /**
     * Reads the web view's relayout state for the current page; a missing tab or extension gives
     * false.
     */
    @Override
    public void setDomainAdaptiveRelayoutEnable(@Nullable final Tab tab) {
        if (tab == null) {
            adaptiveRelayoutEnable.setValue(false);
            return;
        }
        IHiSurfWebViewExtension webView = tab.getWebViewWrapper().getHiSurfWebViewExtension();
        if (webView == null) {
            adaptiveRelayoutEnable.setValue(false);
            return;
        }
        boolean enabled = webView.isAdaptiveRelayoutEnabledForCurPage();
        Logger.infoLog(TAG, "setDomainAdaptiveRelayoutEnable : enabled = " + enabled);
        adaptiveRelayoutEnable.setValue(enabled);
    }

    /**
     * The card visibility is recomputed first and stays correct when the feature is off, because
     * the switch then keeps the hidden state showAdBlockCard set. The parameter shadows the
     * currentUrl field.
     */
    @Override
    public void setDomainAdaptiveRelayoutSwitch(@Nullable final Tab tab, String currentUrl) {
        updateWebsiteSettingCardVisibility();
        if (!AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled()) {
            Logger.infoLog(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return;
        }
        // Show the switch only when the url is in the adaptive relayout whitelist
        AdaptiveRelayoutManager.getInstance().checkWhiteListAsync(currentUrl).thenAcceptAsync(sdkResult -> {
            boolean ret = false;
            if (sdkResult != null) {
                Boolean result = sdkResult.getResult();
                // A missing result or a null Boolean counts as not whitelisted.
                ret = result != null && unbox(result);
            }
            if (!ret) {
                Logger.infoLog(TAG, "current url does not hit the adaptiveRelayout whitelist");
                return;
            }
            // Once the switch turns visible, the card and web info flags are recomputed on the UI
            // thread, because both depend on it.
            ThreadUtils.postOnUiThread(() -> {
                adaptiveRelayoutSwitchVisible.setValue(true);
                setDomainAdaptiveRelayoutEnable(tab);
                updateWebsiteSettingCardVisibility();
                webInfoVisible.setValue(checkShowWebInfo());
            });
        });
    }

    @Override
    public void setSearchBarSmartTipInfo(
            @Nullable SearchBarSmartTipState searchBarSmartTipInfo) {
        this.searchBarSmartTipInfo = searchBarSmartTipInfo;
    }

    @Override
    public void setSearchBarSmartTipShowing(boolean isShowing) {
        searchBarSmartTipShow.setValue(isShowing);
    }

    /**
     * The open panel is hidden before switching tabs, so the old tab's content is not shown over
     * the new one. Then this view model's observer is installed on the new tab's controller.
     */
    @Override
    public void setTab(@NonNull Tab tab) {
        if (unbox(showWisdomTipsView.getValue())) {
            hideWisdomTipsView();
        }
        mCurrentTab = new WeakReference<>(tab);
        mSmartTipController = tab.getSmartTipController();
        mSmartTipController.setObserver(new SmartTipModelObserver() {
            @Override
            public void smartTipModelChanged(SmartTipModel smartTipModel) {
                // Changes are ignored while the panel is hidden; showWisdomTipsView rebuilds the
                // list anyway.
                if (!unbox(showWisdomTipsView.getValue())) {
                    return;
                }
                // Only models whose key matches the current url and the model's type cause a
                // rebuild, so updates for other pages are dropped.
                String key = SmartTipModel.buildKey(getUrl(), smartTipModel.getType());
                if (!StringUtils.equals(key, smartTipModel.getKey())) {
                    return;
                }
                updateSmartTipList(true);
            }
        });
    }

    /**
     * Passes hideWisdomTipsView as the callback, so an action inside the security info closes the
     * panel; with no tab nothing is shown.
     */
    @Override
    public void setWebSecurityInfoContent(BaseActivity activity, HwTextView view,
                                          boolean isNightMode) {
        Tab currentTab = mCurrentTab.get();
        if (currentTab != null) {
            mWebSiteInfoManager.showWebSecurityInfo(activity, view,
                    currentTab, isNightMode, this::hideWisdomTipsView);
        }
    }

    @Override
    public void setWebSettingsDelegate(WebSettingsDelegate delegate) {
        mWebSettingsDelegate = delegate;
    }

    /**
     * Uses the same pad-facade flag as removeItem to choose the fold layout; webInfoUrl may still
     * hold null if the url was never set.
     */
    @Override
    public void setWebUrlInfoContent(HwTextView textView, ImageView triangleView) {
        if (webInfoUrl == null || mWebSiteInfoManager == null) {
            Logger.errorLog(TAG, "webInfoUrl or webSiteInfoManager is null");
            return;
        }
        boolean isPhonePhysicalLandscape = mUiChangeViewModel != null
                && unbox(mUiChangeViewModel.isPadFacade.getValue());
        mWebSiteInfoManager.setupFoldView(textView, triangleView,
                webInfoUrl.getValue(), isPhonePhysicalLandscape);
    }

    @Override
    public void setWithAnimation(boolean isWithAnimation) {
        withAnimation.setValue(isWithAnimation);
    }

    /**
     * When nothing else is in the panel, the block is forced visible. Otherwise each call toggles
     * it: for example, with tips listed and the block hidden, one call shows it and the next hides
     * it.
     */
    @Override
    public void showWebInfo() {
        if (checkShowWebInfo()) {
            webInfoVisible.setValue(true);
        } else {
            webInfoVisible.setValue(!unbox(webInfoVisible.getValue()));
        }
    }

    /**
     * The order matters: the card flags must exist before the privacy check reads
     * isWebsiteSettingCardVisible, and the web info check reads the tip list, card and report
     * flags set just before it. Async results arrive later and adjust these fields again.
     */
    @Override
    public void showWisdomTipsView(boolean isNightMode) {
        Logger.infoLog(TAG, "showWisdomTipsView");
        // Read once and reused, so every step works on the same url; the call also refreshes
        // isOfflineMode.
        final String url = getUrl();
        // The blocking and privacy lookups use this host, while showAdBlockCard receives the full
        // url.
        final String domain = UriUtil.getHostByURI(url);
        showAdBlockCard(url);
        checkShowPrivacyReport(domain);
        updateAutoDownloadBlockingEnable(domain);
        updateAutoLaunchAppBlockingEnable(domain);
        updateHost();
        // Cleared before the rebuild so that a missing controller still leaves an empty list
        // rather than the previous tab's tips.
        smartTipList.setValue(new ArrayList<>());
        updateSmartTipList(true);
        updateWebInfo(isNightMode);
        showWisdomTipsView.setValue(true);
        webInfoVisible.setValue(checkShowWebInfo());
        mShowWisdomTipPageObserver.call(true);
        // The site-setting entry is hidden when SearchEngineDiversionManager reports the url as
        // one of its search result pages.
        siteSettingVisible.setValue(
                !SearchEngineDiversionManager.getInstance().isHwSearchUrl(url));
        // Reported last, so the count reflects the list just built.
        doReport();
    }

    /**
     * The composite binder picks, for each item, the binder whose canHandle accepts it: app
     * download/open tips use one layout and PWA tips the other. Both binders receive this view
     * model and the UI view model as extra variables.
     */
    @Override
    public ItemBinder<SmartTipItem> smartTipItemBinder() {
        return new CompositeItemBinder<>(
            new SmartTipItemBinder(268, R.layout.smart_tip_item)
                .bindExtra(325, this)
                .bindExtra(313, mUiChangeViewModel),
            new PwaSmartTipItemBinder(268, R.layout.pwa_smart_tip_item)
                .bindExtra(325, this)
                .bindExtra(313, mUiChangeViewModel)
        );
    }

    @Override
    public DiffContentsHandler<SmartTipItem> smartTipItemDiffContentsHandler() {
        // Contents count as unchanged when the app name, type and icon all match; the icon is
        // compared with ==, so two equal but separate icon objects count as a change.
        return (oldItem, newItem) -> StringUtils.equals(oldItem.smartTipModel.getAppName(), newItem.smartTipModel.getAppName())
                && oldItem.smartTipModel.getType() == newItem.smartTipModel.getType()
                && oldItem.smartTipModel.getIcon() == newItem.smartTipModel.getIcon();
    }

    @Override
    public DiffItemsHandler<SmartTipItem> smartTipItemDiffItemsHandler() {
        // Any two items count as the same item, so list diffs rely only on the contents check
        // above.
        return (oldItem, newItem) -> true;
    }

    // A site permission is default when unset or when it equals the global setting
    private boolean isPermissionDefault(int permissionType, boolean globalSetting) {
        if (permissionType == 0) {
            return true;
        }
        // For example, permission 1 with the global setting on is default, and permission 2 with
        // the global setting off is default; any other value, such as 3, is never default.
        if (permissionType == 1 && globalSetting) {
            return true;
        }
        return permissionType == 2 && !globalSetting;
    }


    /**
     * Handles the tips that ask to download or open an app.
     */
    static class SmartTipItemBinder extends ConditionalDataBinder<SmartTipItem> {
        private SmartTipItemBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(SmartTipItem data) {
            return data.smartTipModel.isDownloadApp() || data.smartTipModel.isOpenApp();
        }
    }

    /**
     * Handles the tips that offer to add the page as a PWA.
     */
    static class PwaSmartTipItemBinder extends ConditionalDataBinder<SmartTipItem> {
        private PwaSmartTipItemBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(SmartTipItem data) {
            return data.smartTipModel.isAddPwa();
        }
    }
}
