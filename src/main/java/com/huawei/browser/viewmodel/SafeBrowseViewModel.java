/*
 * Backs the safe-browsing settings screen: each switch state is held in LiveData, loaded from
 * preferences and child/youth-mode state by update(), and written back when toggled. A master
 * switch (safe browse service) is kept in step with the sub-switches. Turning any sub-switch off
 * clears it, and turning one on sets it only when every applicable sub-switch is on. Turning the
 * master on opens every sub-switch that is not locked, while turning it off shows a confirmation
 * dialog whose answer decides whether the sub-switches close. Toggles arrive through
 * onToggleSwitch keyed by type strings, and user toggles report a status event while bulk changes
 * do not.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.PasswordManagerActivity;
import com.huawei.browser.R;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.safebrowser.DisableSafeBrowsingDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class SafeBrowseViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * Item type matched in onItemClicked to open the password manager.
     */
    public static final String PASSWORD_SAFE = "password_safe";
    /**
     * The switch type keys below are matched in onToggleSwitch, and each selects exactly one
     * setter.
     */
    private static final String APP_SAFE_DOWNLOAD = "app_safe_download";
    private static final String DENY_ACCESS_TO_MALICIOUS_URLS = "deny_access_to_malicious_urls";
    private static final String DISABLE_COOKIE_TRACKING = "disable_cookie_tracking";
    private static final String DISABLE_RANDOM_DOWNLOADING_OF_WEBPAGES =
            "disable_random_downloading_of_webpages";
    private static final String DISABLE_RANDOM_WEB_PAGE_JUMPS = "disable_random_web_page_jumps";
    private static final String DISABLE_WEBSITE_TRACKING = "disable_website_tracking";
    private static final String FILTER_OUT_DISTRACTING_ADS = "filter_out_distracting_ads";
    private static final String SAFE_BROWSE_SERVICE = "safe_browse_service";
    private static final String TAG = "SafeBrowseViewModel";

    /**
     * Pixel width for setting summaries, recomputed by setSummaryMaxWidth only when the screen
     * width changes.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> safeBrowseServiceEnabled = new MutableLiveData<>();
    /**
     * True only in child mode, set by updateSafeBrowseService, where the master switch is also
     * forced off.
     */
    public MutableLiveData<Boolean> blockSafeBrowseServiceEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> denyAccessToMaliciousUrlsEnabled = new MutableLiveData<>();
    /**
     * Whether the malicious-URL switch may be turned off; when false,
     * updateDenyAccessToMaliciousUrls forces it on and updateAllSubSwitch leaves it untouched.
     */
    public MutableLiveData<Boolean> canDenyAccessToMaliciousUrlsClose = new MutableLiveData<>();
    public MutableLiveData<Boolean> disableRandomWebPageJumpsEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> disableRandomDownloadingOfWebpagesEnabled =
            new MutableLiveData<>();
    public MutableLiveData<Boolean> filterOutDistractingAdsEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> disableCookieTrackingEnabled = new MutableLiveData<>();
    /**
     * True in child or youth mode; bulk master-switch changes then skip the cookie-tracking
     * switch.
     */
    public MutableLiveData<Boolean> blockTrackingCookiesDisable = new MutableLiveData<>();
    public MutableLiveData<Boolean> disableWebsiteTrackingEnabled = new MutableLiveData<>();
    /**
     * True in child mode; bulk master-switch changes then skip the website-tracking switch.
     */
    public MutableLiveData<Boolean> blockTrackingWebsiteDisable = new MutableLiveData<>();
    public MutableLiveData<Boolean> appSafeDownloadEnabled = new MutableLiveData<>();
    /**
     * True in child mode, where app safe download is shown on and bulk changes skip it.
     */
    public MutableLiveData<Boolean> blockAppSafeDownloadEnabled = new MutableLiveData<>();

    /**
     * Last applied width in pixels; starting at 0 means the first non-zero width always recomputes
     * the summary width.
     */
    private int currentWidth = 0;
    /**
     * Used to open the password manager and to show the disable-confirmation dialog.
     */
    private final UiChangeViewModel uiChangeViewModel;

    public SafeBrowseViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Converts the dp width to pixels and, when it differs from the last one, sets the summary
     * width to two thirds of it minus the 16dp dimension. Multiplying before dividing keeps
     * integer precision: 1080 px gives 2160 / 3 = 720, then minus the 16dp pixel size.
     */
    public void setSummaryMaxWidth(int newConfigWidthDp) {
        int newMaxWidth = DensityUtil.dpToPx(newConfigWidthDp);
        if (currentWidth != newMaxWidth) {
            currentWidth = newMaxWidth;
            summaryMaxWidth.setValue(newMaxWidth * 2 / 3 - ResUtils.getDimensionPixelSize(
                    getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Refreshes every switch from stored state; the master switch is computed last because it
     * reads the sub-switch values set by the calls above. App safe download is refreshed only on
     * supported devices, matching isAllSubSwitchOpen, which counts it only there.
     */
    public void update() {
        updateDenyAccessToMaliciousUrls();
        updateDisableRandomWebPageJumps();
        updateDisableRandomDownloadingOfWebpages();
        updateFilterOutDistractingAds();
        updateDisableWebsiteAndDisableCookie();
        if (SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            updateAppSafeDownload();
        }
        updateSafeBrowseService();
    }

    private void clickPasswordSafe() {
        uiChangeViewModel.startActivity(PasswordManagerActivity.class);
    }

    /**
     * The six sub-switches must all be on, plus app safe download when safe browsing is supported.
     */
    private boolean isAllSubSwitchOpen() {
        boolean allSwitchOpened = isSubSwitchOpen();
        if (SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            allSwitchOpened = allSwitchOpened && SafeUnbox.unbox(appSafeDownloadEnabled.getValue());
        }
        return allSwitchOpened;
    }

    private boolean isSubSwitchOpen() {
        return SafeUnbox.unbox(denyAccessToMaliciousUrlsEnabled.getValue())
                && SafeUnbox.unbox(disableRandomWebPageJumpsEnabled.getValue())
                && SafeUnbox.unbox(disableRandomDownloadingOfWebpagesEnabled.getValue())
                && SafeUnbox.unbox(filterOutDistractingAdsEnabled.getValue())
                && SafeUnbox.unbox(disableCookieTrackingEnabled.getValue())
                && SafeUnbox.unbox(disableWebsiteTrackingEnabled.getValue());
    }

    /**
     * Same pattern as the other sub-switch setters: skip when unchanged, report only for user
     * toggles, update LiveData, recompute the master, then persist. App safe download reports
     * event 740.
     */
    private void setAppSafeDownload(boolean value, boolean needToastAndReport) {
        Logger.infoLog(TAG, "setAppSafeDownload " + value);
        // An unchanged value returns early, so repeated calls neither report twice nor touch the
        // master switch.
        if (SafeUnbox.unbox(appSafeDownloadEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            switchStatusReport(740, value);
        }

        // LiveData must be set before updateMainSwitch, because the master check reads these
        // values rather than the argument.
        appSafeDownloadEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setAppSafeDownloadEnabled(value);
    }

    private void setDenyAccessToMaliciousUrls(boolean value, boolean needToastAndReport) {
        Logger.infoLog(TAG, "setDenyAccessToMaliciousUrls " + value);
        if (SafeUnbox.unbox(denyAccessToMaliciousUrlsEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            // Malicious-URL interception reports event 741 and persists through
            // setMaliUrlIntercept.
            switchStatusReport(741, value);
        }

        denyAccessToMaliciousUrlsEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setMaliUrlIntercept(value);
    }

    private void setDisableCookieTracking(boolean value, boolean needToastAndReport) {
        Logger.infoLog(TAG, "setDisableCookieTracking " + value);
        if (SafeUnbox.unbox(disableCookieTrackingEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            switchStatusReport(743, value);
        }

        disableCookieTrackingEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setDisableCookieTracking(value);
        // Besides persisting, the new cookie value is broadcast through the dispatcher so
        // listeners can apply it.
        BrowserDispatcher.getInstance().send(424, value);
    }

    private void setDisableRandomDownloadingOfWebpages(boolean value,
            boolean needToastAndReport) {
        Logger.infoLog(TAG, "setDisableRandomDownloadingOfWebpages " + value);
        if (SafeUnbox.unbox(disableRandomDownloadingOfWebpagesEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            // Random downloading reports event 738.
            switchStatusReport(738, value);
        }

        disableRandomDownloadingOfWebpagesEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setDisableRandomDownloadingOfWebpages(value);
    }

    private void setDisableRandomWebPageJumps(boolean value, boolean needToastAndReport) {
        Logger.infoLog(TAG, "setDisableRandomWebPageJumps " + value);
        if (SafeUnbox.unbox(disableRandomWebPageJumpsEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            // Random page jumps report event 739.
            switchStatusReport(739, value);
        }

        disableRandomWebPageJumpsEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setDisableRandomWebPageJumps(value);
    }

    private void setDisableWebsiteTracking(boolean value, boolean needToastAndReport) {

        if (SafeUnbox.unbox(disableWebsiteTrackingEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            // Website tracking reports event 747 and, after persisting, sends a dispatcher event
            // with no payload.
            switchStatusReport(747, value);
        }

        disableWebsiteTrackingEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setDisableWebsiteTracking(value);
        BrowserDispatcher.getInstance().send(10, null);
    }

    private void setFilterOutDistractingAds(boolean value, boolean needToastAndReport) {
        Logger.infoLog(TAG, "setFilterOutDistractingAds " + value);
        if (SafeUnbox.unbox(filterOutDistractingAdsEnabled.getValue()) == value) {
            return;
        }

        if (needToastAndReport) {
            // Distracting-ads filtering reports event 742.
            switchStatusReport(742, value);
        }

        filterOutDistractingAdsEnabled.setValue(value);
        updateMainSwitch(value);
        BrowserPreferenceManager.getInstance().setFilterOutDistractingAds(value);
    }

    /**
     * Master switch handler; it always reports event 737 on a real change because it has no report
     * flag. On true, it opens all unlocked sub-switches. On false, it shows a dialog, but the
     * master LiveData and preference are set to false right away, before the user answers.
     */
    private void setSafeBrowseService(boolean value) {
        Logger.infoLog(TAG, "setSafeBrowseService " + value);
        if (SafeUnbox.unbox(safeBrowseServiceEnabled.getValue()) == value) {
            return;
        }
        switchStatusReport(737, value);
        if (value) {
            updateAllSubSwitch(true);
        } else {
            DisableSafeBrowsingDialog disableSafeBrowsingDialog = new DisableSafeBrowsingDialog();
            disableSafeBrowsingDialog.onPositiveClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    // Confirming closes the unlocked sub-switches; their updateMainSwitch(false)
                    // calls keep the master off.
                    updateAllSubSwitch(false);
                    return super.call();
                }
            });

            disableSafeBrowsingDialog.onNegativeClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    // Declining re-enters this method with true; it passes the unchanged check
                    // because the master was already set to false, so it reopens every unlocked
                    // sub-switch and reports 737 again.
                    setSafeBrowseService(true);
                    return super.call();
                }
            });

            disableSafeBrowsingDialog.onKeyDown(new BaseDialog.OnKeyDownAction() {
                @Override
                public boolean call(final int keyCode, final KeyEvent event) {
                    // Back key-down is treated like declining and is consumed by returning true;
                    // other keys fall through to the default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        setSafeBrowseService(true);
                        return true;
                    }
                    return super.call(keyCode, event);
                }
            });
            // Outside taps cannot dismiss the dialog, so it closes through a button or Back, each
            // of which sets the sub-switches.
            disableSafeBrowsingDialog.setCanceledOnTouchOutside(false);
            uiChangeViewModel.showDialog(disableSafeBrowsingDialog);
        }
        // Runs in both branches, so declining later flips this from false back to true.
        safeBrowseServiceEnabled.setValue(value);
        BrowserPreferenceManager.getInstance().setSafeBrowseService(value);
    }

    /**
     * Reports "1" for on and "0" for off as status data under the given event type.
     */
    private void switchStatusReport(int eventType, boolean isOpen) {
        String reportValue = isOpen ? "1" : "0";
        EventReporter.getInstance().reportEvent(eventType, new MetricsDataModel.StatusData(reportValue));
    }

    /**
     * Applies one value to every sub-switch that is not locked: malicious URLs only when closable,
     * cookie unless child or youth mode, website unless child mode, and app safe download only
     * when supported and not in child mode. Each setter gets false for reporting, so only the
     * master's own event is reported.
     */
    private void updateAllSubSwitch(boolean isOpen) {
        if (SafeUnbox.unbox(canDenyAccessToMaliciousUrlsClose.getValue())) {
            setDenyAccessToMaliciousUrls(isOpen, false);
        }

        setDisableRandomWebPageJumps(isOpen, false);
        setDisableRandomDownloadingOfWebpages(isOpen, false);
        setFilterOutDistractingAds(isOpen, false);

        if (!SafeUnbox.unbox(blockTrackingCookiesDisable.getValue())) {
            setDisableCookieTracking(isOpen, false);
        }

        if (!SafeUnbox.unbox(blockTrackingWebsiteDisable.getValue())) {
            setDisableWebsiteTracking(isOpen, false);
        }

        if (SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            if (!SafeUnbox.unbox(blockAppSafeDownloadEnabled.getValue())) {
                setAppSafeDownload(isOpen, false);
            }
        }
    }

    private void updateAppSafeDownload() {
        boolean isChild = ChildModeManager.getInstance().isChildMode();
        // In child mode the switch shows as on whatever the preference holds, and the preference
        // is not rewritten here.
        appSafeDownloadEnabled.setValue(isChild
                || BrowserPreferenceManager.getInstance().isAppSafeDownloadEnabled());
        blockAppSafeDownloadEnabled.setValue(isChild);
    }

    private void updateDenyAccessToMaliciousUrls() {
        ChildModeManager childModeManager = ChildModeManager.getInstance();
        boolean canMaliUrlInterceptClose = childModeManager.canMaliUrlInterceptClose();
        canDenyAccessToMaliciousUrlsClose.setValue(canMaliUrlInterceptClose);
        // When the switch cannot be closed, the setter forces it on, persisting true and updating
        // the master, so the reload below reads true.
        if (!canMaliUrlInterceptClose) {
            setDenyAccessToMaliciousUrls(true, false);
        }
        denyAccessToMaliciousUrlsEnabled.setValue(
                BrowserPreferenceManager.getInstance().isMaliUrlIntercept());
    }

    private void updateDisableRandomDownloadingOfWebpages() {
        disableRandomDownloadingOfWebpagesEnabled.setValue(
                BrowserPreferenceManager.getInstance().isDisableRandomDownloadingOfWebpagesEnabled());
    }

    private void updateDisableRandomWebPageJumps() {
        disableRandomWebPageJumpsEnabled.setValue(
                BrowserPreferenceManager.getInstance().isDisableRandomWebPageJumpsEnabled());
    }

    /**
     * Website tracking comes from preferences, while cookie tracking comes from the website config
     * cache's ad-filter flag. Both are locked in child mode, and cookie tracking is also locked in
     * youth mode.
     */
    private void updateDisableWebsiteAndDisableCookie() {
        final BrowserPreferenceManager manager = BrowserPreferenceManager.getInstance();
        boolean isWebsiteTrackingEnable = manager.isDisableWebsiteTrackingEnabled();
        disableWebsiteTrackingEnabled.setValue(isWebsiteTrackingEnable);
        boolean isCookieTrackingEnable = WebsiteConfigCache.getInstance().isAdFilterEnabled();
        disableCookieTrackingEnabled.setValue(isCookieTrackingEnable);
        final boolean isChild = ChildModeManager.getInstance().isChildMode();
        boolean isInYouthMode = AccountModeUtil.isYouthModeActive();

        blockTrackingWebsiteDisable.setValue(isChild);
        blockTrackingCookiesDisable.setValue(isChild || isInYouthMode);

        // On a child mode change, save the tracking states when entering and restore them when leaving.
        if (isChild != manager.getLastChildModeState()) {
            // Stored before the saves and sets, so this block runs once per child-mode transition.
            manager.setLastChildModeState(isChild);

            if (isChild) {
                manager.saveWebsiteTrackingState(isWebsiteTrackingEnable);
                manager.saveCookieTrackingState(isCookieTrackingEnable);
                // Entering child mode turns website tracking off and cookie tracking on; each
                // setter is a no-op when the value already matches.
                setDisableWebsiteTracking(false, false);
                setDisableCookieTracking(true, false);
            } else {
                // Leaving child mode restores the values saved on entry, persisting and
                // dispatching them through the setters.
                isWebsiteTrackingEnable = manager.getSavedWebsiteTrackingState();
                isCookieTrackingEnable = manager.getSavedCookieTrackingState();
                setDisableWebsiteTracking(isWebsiteTrackingEnable, false);
                setDisableCookieTracking(isCookieTrackingEnable, false);
            }
        }
    }

    private void updateFilterOutDistractingAds() {
        filterOutDistractingAdsEnabled.setValue(
                BrowserPreferenceManager.getInstance().isFilterOutDistractingAdsEnabled());
    }

    /**
     * Any sub-switch turned off clears the master. Turning one on sets the master only if all
     * applicable sub-switches are now on. For example, with cookie tracking off, turning random
     * jumps on leaves the master false.
     */
    private void updateMainSwitch(boolean value) {
        if (!value) {
            safeBrowseServiceEnabled.setValue(false);
            BrowserPreferenceManager.getInstance().setSafeBrowseService(false);
        } else {
            safeBrowseServiceEnabled.setValue(isAllSubSwitchOpen());
            BrowserPreferenceManager.getInstance().setSafeBrowseService(isAllSubSwitchOpen());
        }
    }

    private void updateSafeBrowseService() {
        // Child mode forces the master off and locks it. Otherwise it is derived from the
        // sub-switches, and neither case writes the preference.
        if (ChildModeManager.getInstance().isChildMode()) {
            safeBrowseServiceEnabled.setValue(false);
            blockSafeBrowseServiceEnabled.setValue(true);
        } else {
            safeBrowseServiceEnabled.setValue(isAllSubSwitchOpen());
            blockSafeBrowseServiceEnabled.setValue(false);
        }
    }

    @Override
    public void onItemClicked(@Nullable final String type) {
        if (type == null) {
            return;
        }
        if (PASSWORD_SAFE.equals(type)) {
            clickPasswordSafe();
        }
    }

    @Override
    public void onToggleSwitch(final View v, @Nullable final String type) {
        // Non-CompoundButton views and null or empty types are ignored; the button's current
        // checked state is taken as the new value.
        if (!(v instanceof CompoundButton) || type == null || TextUtils.isEmpty(type)) {
            return;
        }

        boolean isChecked = ((CompoundButton) v).isChecked();
        switch (type) {
            case APP_SAFE_DOWNLOAD:
                setAppSafeDownload(isChecked, true);
                break;
            case DENY_ACCESS_TO_MALICIOUS_URLS:
                setDenyAccessToMaliciousUrls(isChecked, true);
                break;
            case DISABLE_RANDOM_WEB_PAGE_JUMPS:
                setDisableRandomWebPageJumps(isChecked, true);
                break;
            case DISABLE_RANDOM_DOWNLOADING_OF_WEBPAGES:
                setDisableRandomDownloadingOfWebpages(isChecked, true);
                break;
            case FILTER_OUT_DISTRACTING_ADS:
                setFilterOutDistractingAds(isChecked, true);
                break;
            case DISABLE_COOKIE_TRACKING:
                setDisableCookieTracking(isChecked, true);
                break;
            case DISABLE_WEBSITE_TRACKING:
                setDisableWebsiteTracking(isChecked, true);
                break;
            case SAFE_BROWSE_SERVICE:
                // The master switch takes no report flag because it always reports.
                setSafeBrowseService(isChecked);
                break;
            default:
                break;
        }
    }
}
