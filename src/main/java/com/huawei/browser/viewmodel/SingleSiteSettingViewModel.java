/*
 * Backs a per-site settings screen: it reads the page URL from the launching intent, loads or
 * creates the stored SiteSetting for that host, and exposes each permission and switch as LiveData
 * for the layout to bind. A toggle runs onToggleSwitch, then saveChange, then
 * needSkipSaveAndNotify, then saveSingleChange, which writes one field of the in-memory record and
 * its LiveData; saveChangeToDbAndSendChangeEvent then inserts or updates the record, and
 * notifyChange pushes the change to the browser engine. setValue copies the record into the
 * LiveData on the UI thread and sets needUpdatePermissionState, which saveChange requires, so
 * toggles are ignored until the first load has finished. Reset deletes the record, reapplies the
 * exception lists and clears the stored web permissions for the URL.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.adblock.CloudWebSiteManager;
import com.huawei.browser.adblock.WebSitePolicy;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.CheckedEvents;
import com.huawei.browser.report.model.StatusCodes;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.PermissionsManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleSiteSettingViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SingleSiteSettingViewModel";

    private static final String CLEAR_AND_RESET = "clearAndReset";

    private static final String SETTING_TIPS = "settingTips";

    /**
     * Static, so every instance of this class sees the same flag. It is true when the loaded
     * record is new and must be inserted rather than updated on the next save; compareAndSet
     * clears it before the insert starts, and a failed insert sets it back so the next save tries
     * the insert again.
     */
    private static AtomicBoolean needAddSettingItem = new AtomicBoolean(false);

    /**
     * Holds the scheme and authority of the page; resetDefaultValue also passes it to
     * PermissionsManager.clear.
     */
    public MutableLiveData<String> url = new MutableLiveData<>();

    public MutableLiveData<Boolean> locationInfo = new MutableLiveData<>();

    /**
     * The Shown flags for the browser permissions are set to false by the set*Value methods when
     * the stored value is 0, and to true otherwise.
     */
    public MutableLiveData<Boolean> isLocationInfoShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLocationInfoDisable = new MutableLiveData<>();

    public MutableLiveData<Boolean> mic = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMicShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMicDisable = new MutableLiveData<>();

    public MutableLiveData<Boolean> calendar = new MutableLiveData<>();

    public MutableLiveData<Boolean> isCalendarShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> isCalendarDisable = new MutableLiveData<>();

    public MutableLiveData<Boolean> camera = new MutableLiveData<>();

    public MutableLiveData<Boolean> isCameraShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> isCameraDisable = new MutableLiveData<>();

    public MutableLiveData<Boolean> midi = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMidiShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> eme = new MutableLiveData<>();

    public MutableLiveData<Boolean> isEmeShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> personalization = new MutableLiveData<>();

    public MutableLiveData<Boolean> isPersonalizationShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> alwaysRequestDesktop = new MutableLiveData<>();

    public MutableLiveData<Boolean> neverSavePwd = new MutableLiveData<>();

    public MutableLiveData<Boolean> cookies = new MutableLiveData<>();

    public final MutableLiveData<Boolean> appQuery = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isAppQueryShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> javaScript = new MutableLiveData<>();

    public MutableLiveData<Boolean> adFilter = new MutableLiveData<>();

    public MutableLiveData<Boolean> isSettingTipsShow = new MutableLiveData<>();

    /**
     * Written only by setSummaryOrTitleMaxWidth, in pixels.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    public MutableLiveData<Integer> tipsMinWidth = new MutableLiveData<>();

    /**
     * Stays unset until setValue has run once, and saveChange rejects every toggle until then.
     */
    public MutableLiveData<Boolean> needUpdatePermissionState = new MutableLiveData<>();

    /**
     * True for any stored adaptive layout value except 2, so a new record with 0 shows the switch
     * on.
     */
    public final MutableLiveData<Boolean> adaptiveLayoutState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> adaptiveLayoutShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> cookieBlocking = new MutableLiveData<>();

    public MutableLiveData<Boolean> autoDownloadBlocking = new MutableLiveData<>();

    public MutableLiveData<Boolean> autoEvokedBlocking = new MutableLiveData<>();

    /**
     * Stays null until the async callback in getSiteSetting assigns it, so each save and set
     * method checks for null first.
     */
    @Nullable
    private SiteSetting siteSetting;

    /**
     * Read after getUrlInfoAndRecord; adFilterGone hides the ad filter item when it is false.
     */
    public final boolean globalAdFilterEnable;

    private final boolean globalBlockCookiesEnable;

    private final boolean globalAutoDownloadBlockingEnable;

    private final boolean globalAutoEvokedBlockingEnable;

    @Nullable
    private String scheme;

    @Nullable
    private String domain;

    /**
     * The value comes from SiteSettingUtils.getUrlProtocol; setAppPermission treats 0 as not
     * eligible for the app query item.
     */
    private int protocol;

    /**
     * The last width in pixels; setSummaryOrTitleMaxWidth returns early when the new width equals
     * it.
     */
    private int currentWidth = 0;

    /**
     * The record's user agent value captured by each setValue run. It is the baseline that
     * alwaysRequestDesktop and resetDefaultValue compare against.
     */
    private int originalUserAgent;

    /**
     * Once set, it stays true for the life of this instance, even if the user switches back to the
     * original agent.
     */
    private boolean userHasChangeAgent;

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * True only when key_url holds an http URL with a non-empty host. Until it is true, saveChange
     * rejects every toggle.
     */
    private boolean isValidUrl;

    public boolean cctControlAdFilter;

    /**
     * whether the current site is in the ad filter allow list
     */
    public final boolean isInAllowList;

    /**
     * Initialization of view model objects Functions: url adaptation layout status default status
     * default settings
     */
    public SingleSiteSettingViewModel(
            @NonNull Application application, UiChangeViewModel uiChangeViewModel, SafeIntent safeIntent) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;

        // These values are the global defaults shown before the record loads; setValue overwrites
        // them once the site's record arrives.
        cookies.setValue(BrowserPreferenceManager.getInstance().isCookiesEnabled());
        javaScript.setValue(BrowserPreferenceManager.getInstance().isJavaScriptEnabled());
        appQuery.setValue(BrowserPreferenceManager.getInstance().isAppQueryEnabledByDefault());
        adaptiveLayoutShown.setValue(AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled());
        globalBlockCookiesEnable = WebsiteConfigCache.getInstance().isAdFilterEnabled();
        globalAutoDownloadBlockingEnable = BrowserPreferenceManager.getInstance()
                .isAutoDownloadBlockingStatus();
        globalAutoEvokedBlockingEnable = BrowserPreferenceManager.getInstance()
                .isAutoEvokedBlockingStatus();

        // This call must come before isInAllowList is computed, because it sets scheme, domain and
        // isValidUrl; it may also start the async record load.
        getUrlInfoAndRecord(safeIntent);

        globalAdFilterEnable = BrowserPreferenceManager.getInstance().isAdFilterEnabled();

        // Only a valid URL has scheme and domain set; the allow list is queried with their
        // concatenation.
        if (isValidUrl) {
            isInAllowList = AdFilterManager.getInstance().isInAllowList(scheme + domain);
        } else {
            isInAllowList = false;
        }
    }


    /**
     * Stores 4 in the record when desktop is requested and 0 otherwise. It returns early when the
     * switch already shows the value, and it sets userHasChangeAgent when the new value differs
     * from originalUserAgent, which notifyChange uses later.
     */
    private void alwaysRequestDesktop(boolean newValue) {
        if (SafeUnbox.unbox(alwaysRequestDesktop.getValue()) == newValue) {
            return;
        }
        alwaysRequestDesktop.setValue(newValue);

        if (siteSetting == null) {
            Logger.c(TAG, "alwaysRequestDesktop, siteSetting == null");
            return;
        }

        siteSetting.setUserAgent(newValue ? 4 : 0);
        if (siteSetting.getUserAgent() != originalUserAgent) {
            userHasChangeAgent = true;
        }
    }

    /**
     * Sends the given event id with the record's domain and "1" or "0" for the new state; nothing
     * is sent while the record is null.
     */
    private void doReport(boolean newValue, int event) {
        if (siteSetting == null) {
            Logger.c(TAG, "doReport, siteSetting == null");
            return;
        }
        EventReporter.getInstance().reportEvent(event,
                new StatusCodes.DomainStatusData(siteSetting.getDomain(), newValue ? "1" : "0"));
    }

    /**
     * Queries the repository with protocol and domain. A null wrapper leaves siteSetting null, so
     * later saves stay blocked. An empty result creates a fresh record that is not written until
     * the first toggle, and both paths end in setValue.
     */
    private void getSiteSetting() {
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, domain)
                .thenAccept(result -> {
                    if (result == null) {
                        Logger.u(TAG, "return result is null");
                        return;
                    }

                    if (result.getResult() == null) {
                        siteSetting = new SiteSetting();
                        siteSetting.setProtocol(protocol);
                        siteSetting.setDomain(BrowserTextUtils.nullToEmpty(domain));
                        // The second-level domain is derived from the host here, so a new record
                        // carries it from the start.
                        siteSetting.setSld(UrlUtils.getSecondLevelDomain(domain));
                        needAddSettingItem.set(true);
                    } else {
                        siteSetting = result.getResult();
                        needAddSettingItem.set(false);
                    }
                    setValue();
                });
    }

    /**
     * parse url and parse url information and push it to UI
     */
    private void getUrlInfoAndRecord(Intent intent) {
        // With no intent, isValidUrl stays false and no record is loaded, so the screen keeps the
        // constructor defaults.
        if (intent == null) {
            Logger.c(TAG, "intent is null");
            return;
        }
        // Read before the URL checks, so the ad filter item is hidden by this flag even when the
        // URL turns out to be invalid.
        cctControlAdFilter = intent.getBooleanExtra("key_cct_control_ad_filter",
                false);
        String permission = intent.getStringExtra("key_url");
        if (permission == null) {
            Logger.c(TAG, "permission is null");
            return;
        }

        // A non-http URL, or an http URL with an empty host, leaves isValidUrl false and skips the
        // load.
        if (CommonUrlUtils.isHttpUrl(permission)) {
            domain = SiteSettingUtils.getHostFromUrl(permission);

            if (TextUtils.isEmpty(domain)) {
                Logger.u(TAG, "domain is empty");
                return;
            }

            isValidUrl = true;
            url.setValue(SiteSettingUtils.getSchemeAndAuthority(permission));
            protocol = SiteSettingUtils.getUrlProtocol(permission);
            scheme = SiteSettingUtils.getProtocolPrefix(protocol);
            getSiteSetting();
        }
    }

    /**
     * Returns true if the switch of the key already shows the requested state.
     */
    private boolean needSkipSaveAndNotify(@NonNull String key, boolean checked) {
        switch (key) {
            case "adFilter":
                return SafeUnbox.unbox(adFilter.getValue()) == checked;
            case "adaptiveLayout":
                return SafeUnbox.unbox(adaptiveLayoutState.getValue()) == checked;
            case "camera":
                return SafeUnbox.unbox(camera.getValue()) == checked;
            case "javaScript":
                return SafeUnbox.unbox(javaScript.getValue()) == checked;
            case "cookieBlocking":
                return SafeUnbox.unbox(cookieBlocking.getValue()) == checked;
            case "calendar":
                return SafeUnbox.unbox(calendar.getValue()) == checked;
            case "locationInfo":
                return SafeUnbox.unbox(locationInfo.getValue()) == checked;
            case "eme":
                return SafeUnbox.unbox(eme.getValue()) == checked;
            case "mic":
                return SafeUnbox.unbox(mic.getValue()) == checked;
            case "midi":
                return SafeUnbox.unbox(midi.getValue()) == checked;
            case "autoEvokedBlocking":
                return SafeUnbox.unbox(autoEvokedBlocking.getValue()) == checked;
            case "alwaysRequestDesktop":
                return SafeUnbox.unbox(alwaysRequestDesktop.getValue()) == checked;
            case "personalization":
                return SafeUnbox.unbox(personalization.getValue()) == checked;
            case "cookies":
                return SafeUnbox.unbox(cookies.getValue()) == checked;
            case "neverSavePwd":
                return SafeUnbox.unbox(neverSavePwd.getValue()) == checked;
            case "appQuery":
                return SafeUnbox.unbox(appQuery.getValue()) == checked;
            case "autoDownloadBlocking":
                return SafeUnbox.unbox(autoDownloadBlocking.getValue()) == checked;
            default:
                return false;
        }
    }

    /**
     * The delete runs asynchronously, and its callback reapplies the user agent, JavaScript,
     * cookie and cookie blocking lists and tells the ad filter and adaptive layout code about the
     * reset. The permission clear after the if block does not wait for the delete to finish.
     */
    private void resetDefaultValue() {
        if (siteSetting != null) {
            SiteSettingRepository.getInstance().deleteSiteSettingAsync(siteSetting)
                    .thenAccept(result -> {
                        if (result == null) {
                            Logger.u(TAG, "return result is null");
                            return;
                        }
                        // Because && binds tighter than ||, this reads as (record present and
                        // agent changed) or (original agent was 4), so a site that started in
                        // desktop mode always gets its overrides reapplied.
                        if (siteSetting != null && siteSetting.getUserAgent() != originalUserAgent
                                || originalUserAgent == 4) {
                            SiteSettingUtils.applyUserAgentOverrides(true);
                        }
                        SiteSettingUtils.applyJavaScriptExceptionList();
                        SiteSettingUtils.applyCookieExceptionList();
                        SiteSettingUtils.applyCookieBlockingList();

                        // Sends the same dispatcher message as notifyChange's adFilter case, but
                        // with type 2 instead of the 0 or 1 derived from the switch.
                        AdFilterManager.SiteSettingChange change = new AdFilterManager.SiteSettingChange(scheme,
                                domain, 2, false);
                        BrowserDispatcher.getInstance().send(27, change);
                        Logger.b(TAG, "SITE_SETTING_AD_FILTER_CHANGE delete");
                        AdaptiveRelayoutManager.getInstance()
                                .handleSiteSettingChange(siteSetting, SwitchChangeType.CHANGE_BY_RESET, "");
                    });
        } else {
            Logger.u(TAG, "site setting is null, db not prepared");
        }


        // Clears every resource from getPermissionResources for this URL, then notifies with "*"
        // as the site argument.
        PermissionsManager.getInstance().clear(url.getValue(),
                SiteSettingUtils.getPermissionResources());
        SiteSettingUtils.notifyPermissionChanged("*",
                SiteSettingUtils.getPermissionResources());
    }

    /**
     * Stores 2 when saving is refused and 0 otherwise; setValue reads 2 back as checked.
     */
    private void neverSavePwd(boolean newValue) {
        if (SafeUnbox.unbox(neverSavePwd.getValue()) == newValue) {
            return;
        }

        neverSavePwd.setValue(newValue);
        if (siteSetting != null) {
            siteSetting.setSavePassword(newValue ? 2 : 0);
        }
    }

    /**
     * Runs only after the database write completes, and applies each kind of change to the engine.
     * The calendar, personalization, neverSavePwd, appQuery and both auto blocking keys fall
     * through to default and trigger nothing here.
     */
    private void notifyChange(@Nullable String key, boolean checked) {
        if (key == null || StringUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "cookies":
                SiteSettingUtils.applyCookieExceptionList();
                break;
            case "javaScript":
                SiteSettingUtils.applyJavaScriptExceptionList();
                break;
            case "mic":
                notifyPermissionChanged(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                break;
            case "midi":
                notifyPermissionChanged(new String[]{"android.webkit.resource.MIDI_SYSEX"});
                break;
            case "eme":
                notifyPermissionChanged(new String[]{"android.webkit.resource.PROTECTED_MEDIA_ID"});
                break;
            case "camera":
                notifyPermissionChanged(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                break;
            case "locationInfo":
                notifyPermissionChanged(new String[]{"android.webkit.resource.GEO_LOCATION"});
                break;
            case "alwaysRequestDesktop":
                // userHasChangeAgent alone is enough. For example, with an original agent of 0,
                // turning the switch on stores 4 and sets the flag; turning it off again stores 0,
                // which equals the original, but the overrides are still reapplied.
                if (siteSetting != null && siteSetting.getUserAgent() != originalUserAgent
                        || userHasChangeAgent) {
                    SiteSettingUtils.applyUserAgentOverrides(true);
                }
                break;
            case "adFilter":
                // A checked switch sends type 0 and an unchecked switch sends type 1.
                AdFilterManager.SiteSettingChange change = new AdFilterManager.SiteSettingChange(scheme,
                        domain, checked ? 0 : 1, false);
                BrowserDispatcher.getInstance().send(27, change);
                Logger.b(TAG, "SITE_SETTING_AD_FILTER_CHANGE change checked = " + checked);
                break;
            case "adaptiveLayout":
                AdaptiveRelayoutManager.getInstance()
                        .handleSiteSettingChange(siteSetting, SwitchChangeType.CHANGE_BY_USER, "0");
                break;
            case "cookieBlocking":
                SiteSettingUtils.applyCookieBlockingList();
                break;
            default:
                break;
        }

    }

    /**
     * The site URL is built from the record rather than from url, so the notified origin matches
     * the stored protocol and domain.
     */
    private void notifyPermissionChanged(@NonNull String[] resources) {
        Logger.p(TAG, "notifyPermissionChanged");
        SiteSettingUtils.notifyPermissionChanged(SettingConstants.buildSiteUrl(siteSetting),
                resources);
    }

    /**
     * Stores 1 for on and 2 for off, never 0. After any user change, setAdFilter no longer
     * consults the cloud policy for this site.
     */
    private void saveAdFilter(boolean newValue) {
        if (SafeUnbox.unbox(adFilter.getValue()) == newValue) {
            return;
        }

        if (siteSetting != null) {
            siteSetting.setAdFilterPermission(newValue ? 1 : 2);
        }
        adFilter.setValue(newValue);
    }

    /**
     * There is no equality check here because needSkipSaveAndNotify has already dropped unchanged
     * values.
     */
    private void saveAdaptiveLayout(boolean checked) {
        if (siteSetting != null) {
            siteSetting.setAdaptiveLayout(checked ? 1 : 2);
        }
        adaptiveLayoutState.setValue(checked);
    }

    /**
     * Stores 0 when the new value equals the global default, so the site follows the default
     * again. For example, with a default of true, turning the switch off stores 2, and turning it
     * back on stores 0 instead of 1.
     */
    private void saveAppSwitch(boolean newValue) {
        if (SafeUnbox.unbox(appQuery.getValue()) == newValue) {
            return;
        }

        if (BrowserPreferenceManager.getInstance().isAppQueryEnabledByDefault() == newValue) {
            if (siteSetting != null) {
                siteSetting.setAppQueryPermission(0);
            }
        } else {
            if (siteSetting != null) {
                siteSetting.setAppQueryPermission(newValue ? 1 : 2);
            }
        }

        appQuery.setValue(newValue);
        // The report is sent even while the record is null, because it uses the domain field.
        EventReporter.getInstance().reportEvent(622, new CheckedEvents.CheckedDomainEvent(newValue, domain));
    }

    private void saveAutoDownloadBlocking(boolean newValue) {
        if (SafeUnbox.unbox(autoDownloadBlocking.getValue()) == newValue) {
            return;
        }

        if (siteSetting != null) {
            siteSetting.setAppDownloadInterceptedPermission(newValue ? 1 : 2);
        }
        autoDownloadBlocking.setValue(newValue);
        // The report is skipped while the record is null, because doReport needs the record's
        // domain.
        doReport(newValue, 678);
    }

    private void saveAutoEvokeBlocking(boolean newValue) {
        if (SafeUnbox.unbox(autoEvokedBlocking.getValue()) == newValue) {
            return;
        }

        if (siteSetting != null) {
            siteSetting.setAppOpenInterceptedPermission(newValue ? 1 : 2);
        }
        autoEvokedBlocking.setValue(newValue);
        doReport(newValue, 679);
    }

    private void saveCalendarPermission(boolean checked) {
        if (SafeUnbox.unbox(calendar.getValue()) == checked) {
            return;
        }

        // When the global calendar permission is off and the site has no stored value (0), the
        // record gets 2 whatever the switch shows, while the LiveData still takes checked.
        // Otherwise the record gets 1 for checked and 2 for unchecked. The camera, eme, location,
        // mic and midi savers follow the same pattern.
        boolean globalCalendarEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_calendar");

        if (!globalCalendarEnabled && siteSetting != null
                && siteSetting.getCalendarPermission() == 0) {
            siteSetting.setCalendarPermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting
                        .setCalendarPermission(checked ? 1 : 2);
            }
        }
        calendar.setValue(checked);
    }

    private void saveCameraPermission(boolean checked) {
        if (SafeUnbox.unbox(camera.getValue()) == checked) {
            return;
        }

        boolean globalPermissionEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_camera");

        if (!globalPermissionEnabled && siteSetting != null
                && siteSetting.getCameraPermission() == 0) {
            siteSetting.setCameraPermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting.setCameraPermission(checked ? 1 : 2);
            }
        }

        camera.setValue(checked);
    }

    /**
     * Modification method of switch setting item
     *
     * @param checked checked status
     * @param key setting item name.
     */
    private void saveChange(boolean checked, @Nullable String key) {
        // A missing or non-http URL, or an empty key, ends here before anything is touched.
        if (!isValidUrl || TextUtils.isEmpty(key)) {
            Logger.c(TAG, "url is not valid or key is empty");
            return;
        }

        if (siteSetting == null || !SafeUnbox.unbox(needUpdatePermissionState.getValue())) {
            Logger.u(TAG, "site setting is null, db not prepared");
            return;
        }

        Logger.b(TAG, "saveChange key = " + key + ", checked = " + checked);

        // This check prevents an unchanged value from causing a database write and engine
        // notification, for example when a bound switch is re-set to its current state.
        if (needSkipSaveAndNotify(key, checked)) {
            Logger.b(TAG, "no need to save or notify");
            return;
        }

        saveSingleChange(key, checked);
        saveChangeToDbAndSendChangeEvent(key, checked);
    }

    private void saveChangeToDbAndSendChangeEvent(String key, final boolean checked) {
        // Only the caller that flips the flag from true to false performs the insert. Every other
        // caller, including later saves, takes the update branch.
        if (needAddSettingItem.compareAndSet(true, false)) {
            SiteSettingRepository.getInstance().addSiteSettingAsync(siteSetting)
                    .thenAccept(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.p(TAG, "add result is null");
                            needAddSettingItem.set(true);
                            return;
                        }

                        Logger.b(TAG, "saveChangeToDb");
                        if (siteSetting != null) {
                            // The insert returns the new row id, which is copied into the record
                            // so that later updates address the same row.
                            siteSetting.setId(result.getResult().intValue());
                        }

                        notifyChange(key, checked);
                        sendChangeEvent(key);
                    });
        } else {
            Logger.p(TAG, "update saveChangeToDb");
            // The update callback runs notifyChange without checking the result.
            SiteSettingRepository.getInstance().updateSiteSettingAsync(siteSetting).thenAccept(result -> {
                notifyChange(key, checked);
                sendChangeEvent(key);
            });
        }
    }

    /**
     * Follows the same rule as saveAppSwitch: it stores 0 when the value matches the global cookie
     * setting, and 1 or 2 otherwise.
     */
    private void saveCookies(boolean newValue) {
        if (SafeUnbox.unbox(cookies.getValue()) == newValue) {
            return;
        }

        if (BrowserPreferenceManager.getInstance().isCookiesEnabled() == newValue) {
            if (siteSetting != null) {
                siteSetting.setCookiesPermission(0);
            }
        } else {
            if (siteSetting != null) {
                siteSetting.setCookiesPermission(newValue ? 1 : 2);
            }
        }

        cookies.setValue(newValue);
    }

    /**
     * Stores 1 or 2. setCookieBlocking reads any value except 2 as on, so a new record (0) shows
     * the switch on.
     */
    private void saveCookiesBlocking(boolean checked) {
        if (SafeUnbox.unbox(cookieBlocking.getValue()) == checked) {
            return;
        }
        if (siteSetting != null) {
            siteSetting.setCookieInterceptedPermission(checked ? 1 : 2);
        }
        cookieBlocking.setValue(checked);
        doReport(checked, 677);
    }

    private void saveEmePermission(boolean checked) {
        if (SafeUnbox.unbox(eme.getValue()) == checked) {
            return;
        }

        boolean globalEmeEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_eme");

        if (!globalEmeEnabled && siteSetting != null
                && siteSetting.getEmePermission() == 0) {
            siteSetting.setEmePermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting.setEmePermission(checked ? 1 : 2);
            }
        }
        eme.setValue(checked);
    }

    private void saveGeoPermission(boolean checked) {
        if (SafeUnbox.unbox(locationInfo.getValue()) == checked) {
            return;
        }
        boolean globalLocationEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_location");
        if (!globalLocationEnabled && siteSetting != null
                && siteSetting.getGeoLocationPermission() == 0) {
            siteSetting.setGeoLocationPermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting
                        .setGeoLocationPermission(checked ? 1 : 2);
            }
        }
        locationInfo.setValue(checked);
    }

    private void saveJavaScript(boolean newValue) {
        if (SafeUnbox.unbox(javaScript.getValue()) == newValue) {
            return;
        }

        if (BrowserPreferenceManager.getInstance().isJavaScriptEnabled() == newValue) {
            if (siteSetting != null) {
                siteSetting.setJsPermission(0);
            }
        } else {
            if (siteSetting != null) {
                siteSetting
                        .setJsPermission(newValue ? 1 : 2);
            }
        }

        javaScript.setValue(newValue);
    }

    private void saveMicPermission(boolean checked) {
        if (SafeUnbox.unbox(mic.getValue()) == checked) {
            return;
        }

        boolean globalMicEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_mic");

        if (!globalMicEnabled && siteSetting != null
                && siteSetting.getMicroPhonePermission() == 0) {
            siteSetting.setMicroPhonePermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting.setMicroPhonePermission(checked ? 1 : 2);
            }
        }
        mic.setValue(checked);
    }

    /**
     * updates the midi permission of the site setting
     */
    private void saveMidiPermission(boolean checked) {
        if (SafeUnbox.unbox(midi.getValue()) == checked) {
            return;
        }

        boolean globalMidiEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_midi");

        if (!globalMidiEnabled && siteSetting != null
                && siteSetting.getMidiPermission() == 0) {
            siteSetting.setMidiPermission(2);
        } else {
            if (siteSetting != null) {
                siteSetting.setMidiPermission(checked ? 1 : 2);
            }
        }
        midi.setValue(checked);
    }

    /**
     * Uses 5 instead of 2 when the global permission is off and nothing is stored, and 4 for an
     * unchecked switch. setPersonalizationValue shows the switch on only for 1, so every other
     * stored value reads back as off.
     */
    private void savePersonalizationPermission(boolean checked) {
        if (SafeUnbox.unbox(personalization.getValue()) == checked) {
            return;
        }
        boolean globalPersonalizationEnabled = BrowserPreferenceManager.getInstance()
                .isPermissionEnabled("website_global_permission_personalization");
        if (!(globalPersonalizationEnabled) && siteSetting != null
                && siteSetting.getPersonalizationPermission() == 0) {
            siteSetting.setPersonalizationPermission(5);
        } else {
            if (siteSetting != null) {
                siteSetting.setPersonalizationPermission(checked ? 1 : 4);
            }
        }

        personalization.setValue(checked);
        if (siteSetting != null) {
            EventReporter.getInstance().reportEvent(531,
                    new MetricsDataModel.DomainStatusData(siteSetting.getDomain(), checked ? "1" : "0"));
        }
    }

    /**
     * Routes each key to its saver. The set of keys must match needSkipSaveAndNotify, or unchanged
     * values for a missing key would still be written.
     */
    private void saveSingleChange(@NonNull final String key, final boolean checked) {
        switch (key) {
            case "locationInfo":
                saveGeoPermission(checked);
                break;
            case "mic":
                saveMicPermission(checked);
                break;
            case "calendar":
                saveCalendarPermission(checked);
                break;
            case "camera":
                saveCameraPermission(checked);
                break;
            case "midi":
                saveMidiPermission(checked);
                break;
            case "eme":
                saveEmePermission(checked);
                break;
            case "personalization":
                savePersonalizationPermission(checked);
                break;
            case "alwaysRequestDesktop":
                alwaysRequestDesktop(checked);
                break;
            case "neverSavePwd":
                neverSavePwd(checked);
                break;
            case "cookies":
                saveCookies(checked);
                break;
            case "appQuery":
                saveAppSwitch(checked);
                break;
            case "javaScript":
                saveJavaScript(checked);
                break;
            case "adFilter":
                saveAdFilter(checked);
                break;
            case "adaptiveLayout":
                saveAdaptiveLayout(checked);
                break;
            case "cookieBlocking":
                saveCookiesBlocking(checked);
                break;
            case "autoDownloadBlocking":
                saveAutoDownloadBlocking(checked);
                break;
            case "autoEvokedBlocking":
                saveAutoEvokeBlocking(checked);
                break;
            default:
                break;
        }
    }


    /**
     * Only the personalization key sends anything, and it sends dispatcher message 444 with no
     * payload.
     */
    private void sendChangeEvent(String key) {
        if (StringUtils.equals(key, "personalization")) {
            Logger.p(TAG, "personalization permission changed, send pps js bridge enable");
            BrowserDispatcher.getInstance().send(444,
                    null);
        }
    }

    private void setAdFilter() {
        if (siteSetting == null) {
            Logger.c(TAG, "setAdFilter, siteSetting == null");
            return;
        }

        // 0 means no site choice, so the cloud policy decides and a missing policy means off.
        // Otherwise only 1 means on.
        if (this.siteSetting.getAdFilterPermission() == 0) {
            WebSitePolicy policy = CloudWebSiteManager.getInstance().getPolicyByDomainAndProtocol(domain, protocol);
            if (policy != null) {
                adFilter.setValue(policy.getAdFilterEnable() == 1);
            } else {
                adFilter.setValue(false);
            }
        } else {
            adFilter.setValue(
                    siteSetting.getAdFilterPermission() == 1);
        }
    }

    /**
     * shows the app query switch only for domains in the whitelist
     */
    private void setAppPermission() {
        // The item is shown only when protocol is non-zero, the domain is in the common JS SDK
        // whitelist and the service is available.
        boolean inWhiteList = (protocol != 0)
                && ClientDiversionUiConfigCache.getInstance().getCommonJsSdkCfg()
                .isTargetDomainInWhitelist(domain);
        Logger.p(TAG, "setInstallPermission : " + inWhiteList);
        isAppQueryShown.setValue(inWhiteList
                && ServiceLocationManager.getInstance().isServiceAvailable());
    }

    private void setAppSwitch() {
        if (siteSetting == null) {
            Logger.c(TAG, "setAppSwitch, siteSetting == null");
            return;
        }

        // 0 falls back to the global default, and otherwise only 1 means on.
        if (this.siteSetting.getAppQueryPermission() == 0) {
            appQuery
                    .setValue(BrowserPreferenceManager.getInstance().isAppQueryEnabledByDefault());
        } else {
            appQuery.setValue(siteSetting.getAppQueryPermission() == 1);
        }
    }

    private void setAutoDownloadBlocking() {
        if (siteSetting != null) {
            // Any value except 2 shows the switch on, including 0 for a new record.
            autoDownloadBlocking.setValue(
                    siteSetting.getAppDownloadInterceptedPermission() != 2);
        }
    }

    private void setAutoEvokedBlocking() {
        if (siteSetting != null) {
            autoEvokedBlocking
                    .setValue(siteSetting.getAppOpenInterceptedPermission() != 2);
        }
    }

    private void setCalendarValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setMicValue, siteSetting == null");
            return;
        }

        // A stored 0 hides the item and leaves calendar untouched, so the switch keeps whatever
        // value it had before. The camera, eme, location, mic, midi and personalization readers
        // behave the same way.
        if (siteSetting.getCalendarPermission() == 0) {
            isCalendarShown.setValue(false);
        } else {
            isCalendarShown.setValue(true);
            calendar.setValue(siteSetting.getCalendarPermission() == 1);
        }
    }

    private void setCameraValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setCameraValue, siteSetting == null");
            return;
        }

        if (siteSetting.getCameraPermission() == 0) {
            isCameraShown.setValue(false);
        } else {
            isCameraShown.setValue(true);
            camera.setValue(siteSetting.getCameraPermission() == 1);
        }
    }

    private void setCookieBlocking() {
        if (siteSetting != null) {
            cookieBlocking.setValue(siteSetting.getCookieInterceptedPermission()
                    != 2);
        }
    }

    private void setCookies() {
        if (siteSetting == null) {
            Logger.c(TAG, "setCookies, siteSetting == null");
            return;
        }

        // 0 falls back to the global cookie preference, and otherwise only 1 means on.
        if (this.siteSetting.getCookiesPermission() == 0) {
            cookies.setValue(BrowserPreferenceManager.getInstance().isCookiesEnabled());
        } else {
            cookies.setValue(siteSetting.getCookiesPermission() == 1);
        }
    }

    private void setEmeValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setEmeValue, siteSetting == null");
            return;
        }

        if (siteSetting.getEmePermission() == 0) {
            isEmeShown.setValue(false);
        } else {
            isEmeShown.setValue(true);
            eme.setValue(siteSetting.getEmePermission() == 1);
        }
    }

    private void setGeoValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setGeoValue, siteSetting == null");
            return;
        }

        if (siteSetting.getGeoLocationPermission() == 0) {
            isLocationInfoShown.setValue(false);
        } else {
            isLocationInfoShown.setValue(true);
            locationInfo.setValue(siteSetting.getGeoLocationPermission() == 1);
        }
    }

    private void setJavaScript() {
        if (siteSetting == null) {
            Logger.c(TAG, "setJavaScript, siteSetting == null");
            return;
        }

        if (this.siteSetting.getJsPermission() == 0) {
            javaScript
                    .setValue(BrowserPreferenceManager.getInstance().isJavaScriptEnabled());
        } else {
            javaScript.setValue(siteSetting.getJsPermission() == 1);
        }
    }

    private void setMicValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setMicValue, siteSetting == null");
            return;
        }

        if (siteSetting.getMicroPhonePermission() == 0) {
            isMicShown.setValue(false);
        } else {
            isMicShown.setValue(true);
            mic.setValue(siteSetting.getMicroPhonePermission() == 1);
        }
    }

    /**
     * shows the midi permission of the site setting
     */
    private void setMidiValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setMidiValue, siteSetting == null");
            return;
        }

        if (siteSetting.getMidiPermission() == 0) {
            isMidiShown.setValue(false);
        } else {
            isMidiShown.setValue(true);
            midi.setValue(siteSetting.getMidiPermission() == 1);
        }
    }

    private void setPersonalizationValue() {
        if (siteSetting == null) {
            Logger.c(TAG, "setPersonalizationValue, siteSetting == null");
            return;
        }

        if (siteSetting.getPersonalizationPermission() == 0) {
            isPersonalizationShown.setValue(false);
        } else {
            isPersonalizationShown.setValue(true);
            personalization.setValue(
                    siteSetting.getPersonalizationPermission() == 1);
        }
    }

    private void setValue() {
        // Posted to the UI thread because the async load callback and onResume both call it, and
        // setValue on MutableLiveData requires the main thread.
        ThreadUtils.runOnUiThread(() -> {
            if (siteSetting == null) {
                return;
            }
            setGeoValue();
            setMicValue();
            setCalendarValue();
            setCameraValue();
            setMidiValue();
            setEmeValue();
            setPersonalizationValue();

            // Each run resets the baseline, so after onResume a change made earlier in the session
            // no longer counts as different from the original.
            originalUserAgent = siteSetting.getUserAgent();
            alwaysRequestDesktop.setValue(siteSetting.getUserAgent() == 4);
            neverSavePwd.setValue(siteSetting.getSavePassword() == 2);

            setJavaScript();
            setCookies();
            setAdFilter();
            setAppSwitch();
            setCookieBlocking();
            setAutoDownloadBlocking();
            setAutoEvokedBlocking();
            setAppPermission();
            // Opens saveChange for toggles. It is set only after all switch values are filled in.
            needUpdatePermissionState.setValue(true);
            adaptiveLayoutState.setValue(siteSetting.getAdaptiveLayout() != 2);
        });
    }

    private void showResetDialog() {
        // On confirm, the dialog resets the site, shows a toast and finishes the activity through
        // UiChangeViewModel, which also displays the dialog.
        BrowserDialog browserDialog = new BrowserDialog(false);
        browserDialog
                .setMessage(ResUtils.getString(getApplication(),
                        R.string.prefs_site_setting_clear_local_data_and_reset_permissions))
                .setPositive(ResUtils.getString(getApplication(),
                        R.string.prefs_site_setting_confirm))
                .setNegative(
                        ResUtils.getString(getApplication(), R.string.prefs_site_setting_cancel))
                .setCancelable(true);
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                resetDefaultValue();
                ToastUtils.toastShortMsg(getApplication(), R.string.prefs_site_setting_clear_and_reset_tips);
                mUiChangeViewModel.finishActivity();
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(browserDialog);
    }

    private void startSystemSetting() {
        // Opens the system details page for this app's own package. FLAG_ACTIVITY_NEW_TASK is
        // needed because the start uses the application context rather than an activity.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Context context = AppContextHolder.getAppContext();
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * decide ad filter show or not
     */
    public boolean adFilterGone() {
        // Hides the ad filter item if any one of these holds: the global filter is off, the site
        // is allow-listed, the service is unavailable or restricted, the screen is being cast, or
        // the launching intent asked for it.
        return !globalAdFilterEnable || isInAllowList ||
                !ServiceLocationManager.getInstance().isServiceAvailable() ||
                ServiceLocationManager.getInstance().isServiceRestricted() ||
                CastScreenUtil.isCastScreen() ||
                cctControlAdFilter;
    }

    public boolean autoDownloadBlockingGone() {
        return !globalAutoDownloadBlockingEnable;
    }

    public boolean autoEvokedBlockingGone() {
        return !globalAutoEvokedBlockingEnable;
    }

    public boolean cookieBlockingGone() {
        // Reads the flag captured at construction, so a later change to the global setting does
        // not show until the view model is created again.
        return !globalBlockCookiesEnable;
    }

    /**
     * Click the reset button event to pop up the reset settings dialog box
     */

    public void onClearAndReset() {
        showResetDialog();
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        // Only the reset and setting tips keys do anything; any other key is ignored.
        if (key == null || TextUtils.isEmpty(key)) {
            Logger.c(TAG, "key is empty");
            return;
        }
        if (CLEAR_AND_RESET.equals(key)) {
            showResetDialog();
            return;
        }
        if (SETTING_TIPS.equals(key)) {
            Logger.p(TAG, "Start system setting model.");
            startSystemSetting();
        }
    }

    /**
     * onResume need to assign a value, pull the latest time user modification setting may change
     */
    public void onResume() {
        // Re-pushes the in-memory record rather than reloading from the database, and before the
        // first load it does nothing because siteSetting is null.
        setValue();
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // Only a CompoundButton carries a checked state, and it is read after the view has
        // toggled, so checked is the new state the user chose.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean checked = ((CompoundButton) view).isChecked();
        saveChange(checked, key);
    }

    /**
     * Set the maximum width for Summary and title Set the maximum size for the summary Content and
     * set the minimum width of The operation content
     */
    public void setSummaryOrTitleMaxWidth(int widthDp) {
        // Converts dp to pixels and skips recomputation for an unchanged width. For example, a
        // width of 900 px gives a summary maximum of 600 px and a tips minimum of 300 px, each
        // minus the cs_16_dp size in pixels; a result of 0 or less falls back to the cs_48_dp
        // size. The multiplication runs before the integer division, so 2/3 is not truncated to
        // zero.
        int newWidth = DensityUtil.dpToPx(widthDp);
        if (currentWidth == newWidth) {
            return;
        }
        currentWidth = newWidth;

        int summaryWidth = currentWidth * 2 / 3 - ResUtils
                .getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
        summaryMaxWidth.setValue(summaryWidth > 0 ? summaryWidth : ResUtils
                .getDimensionPixelSize(getApplication(), R.dimen.cs_48_dp));

        int tipsWidth = currentWidth / 3 - ResUtils
                .getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
        tipsMinWidth
                .setValue(tipsWidth > 0 ? tipsWidth : ResUtils
                        .getDimensionPixelSize(getApplication(), R.dimen.cs_48_dp));
    }
}
