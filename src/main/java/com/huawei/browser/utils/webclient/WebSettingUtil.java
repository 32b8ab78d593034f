/*
 * Answers a web page's requests for sensitive capabilities: media capture and similar resources,
 * geolocation, and the OAID personalization identifier. It also builds the save-password dialog.
 * Each of the three request handlers reads a global switch and splits the origin into protocol and
 * host on the calling thread. It then loads the stored SiteSetting through
 * SiteSettingRepository.getPermissionAsync and decides in the promise continuation. Grants,
 * denials, callbacks and dialogs are posted to the UI thread through ThreadUtils.runOnUiThread. A
 * stored per-permission value of 1 means allowed and 2 means denied. Two static fields carry OAID
 * state between calls: oaidDialogShown suppresses a second dialog for a URL until the first is
 * dismissed, and currentOaidUrl records the last URL passed to showOaidDialog, which getCachedOaid
 * reads later.
 */
package com.huawei.browser.utils.webclient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.OaidCfg;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.weboaid.WebOaidManager;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.GeoPromptDialog;
import com.huawei.browser.widget.PersonalizationPromptDialog;
import com.huawei.browser.widget.RequestDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This tool is used for web browser display related processing.
 */
public class WebSettingUtil {
    private static final String logTag = "WebSettingUtil";
    /**
     * URLs whose OAID dialog is on screen. showOaidDialog adds an entry only after tab.showDialog,
     * and onOaidDialogDismiss removes it, so a URL can be prompted again after each dismissal.
     */
    @NonNull
    private static final Map<String, Boolean> oaidDialogShown = new HashMap<>();
    /**
     * Last URL handed to showOaidDialog, stored before its tab null check, so it is updated even
     * when no dialog appears; null until the first call.
     */
    @Nullable
    private static String currentOaidUrl;

    /**
     * Stored value 1 for this permission counts as allowed; any other value, including undecided
     * ones, does not.
     */
    private static boolean isAllowed(final SiteSetting siteSetting, final String permission) {
        return SiteSettingUtils.getPermissionSetting(siteSetting, permission) == 1;
    }

    /**
     * Only stored value 2 counts as denied.
     */
    private static boolean isDenied(final SiteSetting siteSetting, final String permission) {
        return SiteSettingUtils.getPermissionSetting(siteSetting, permission) == 2;
    }

    /**
     * A single denied resource is enough for handlePermissionResult to deny the whole request; an
     * empty array yields false.
     */
    private static boolean hasDeniedPermission(
            @NonNull final SiteSetting siteSetting, @NonNull final String[] resources) {
        return Arrays.stream(resources).anyMatch(perm -> isDenied(siteSetting, perm));
    }

    /**
     * Every resource must be stored as 1; allMatch on an empty array yields true.
     */
    private static boolean isAllGranted(
            @NonNull final SiteSetting siteSetting, @NonNull final String[] resources) {
        return Arrays.stream(resources).allMatch(perm -> isAllowed(siteSetting, perm));
    }

    /**
     * Without an application context this returns true, so the grant path is not blocked by the
     * context lookup.
     */
    private static boolean hasSystemPermissions(@NonNull String[] resources) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.e(logTag, "context is null");
            return true;
        }
        return PermissionUtil.checkSelfPermission(context, resources);
    }

    /**
     * If LOCATION_MODE is absent, the default of high accuracy counts as enabled; only
     * LOCATION_MODE_OFF reports location as disabled.
     */
    private static boolean isLocationEnabled() {
        int locationSettings =
                Settings.Secure.getInt(AppContextHolder.getAppContext().getContentResolver(),
                        Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        return locationSettings != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Only these four webkit resources are accepted. A null array or any other entry makes
     * handlePermissionRequest return without granting or denying the request.
     */
    private static boolean areResourcesValid(PermissionRequest request) {
        final List<String> validResources = Arrays.asList(
                "android.webkit.resource.AUDIO_CAPTURE", "android.webkit.resource.MIDI_SYSEX",
                "android.webkit.resource.PROTECTED_MEDIA_ID", "android.webkit.resource.VIDEO_CAPTURE");
        if (request.getResources() == null) {
            Logger.d(logTag, "onPermissionRequest resources is null");
            return false;
        }

        for (String resource : request.getResources()) {
            if (!validResources.contains(resource)) {
                Logger.d(logTag, "onPermissionRequest resources is invalid");
                return false;
            }
        }
        return true;
    }

    /**
     * The deny is posted to the UI thread because the caller may be running in the repository's
     * async continuation.
     */
    private static void denyPermissionOnUi(@NonNull PermissionRequest request) {
        ThreadUtils.runOnUiThread(() -> denyRequest(request));
    }

    private static void grantPermissionOnUi(@NonNull PermissionRequest request) {
        ThreadUtils.runOnUiThread(() -> grantRequest(request));
    }

    /**
     * Runs on the UI thread. Null or empty inputs return without invoking the callback. A stored 1
     * allows, 2 denies, and any other value only logs, leaving the callback unanswered. The retain
     * flag is always false here.
     */
    private static void invokeGeolocationCallback(
            SiteSetting siteSetting, String origin, GeolocationPermissions.Callback callback) {
        if (siteSetting == null) {
            Logger.i(logTag, "setting is null");
            return;
        }
        if (StringUtils.isEmpty(origin)) {
            Logger.i(logTag, "origin is empty");
            return;
        }
        if (callback == null) {
            Logger.i(logTag, "callback is null");
            return;
        }
        if (siteSetting.getGeoLocationPermission() == 1) {
            callback.invoke(origin, true, false);
        } else if (siteSetting.getGeoLocationPermission() == 2) {
            callback.invoke(origin, false, false);
        } else {
            Logger.d(logTag, "not valid");
        }
    }

    /**
     * rememberPermissions(false) runs before deny so the decision is not kept for the request. An
     * IllegalStateException from deny is logged and not propagated.
     */
    private static void denyRequest(PermissionRequest request) {
        request.rememberPermissions(false);
        try {
            request.deny();
        } catch (IllegalStateException e) {
            Logger.i(logTag, "denyRequest exception " + e.getMessage());
        }
    }

    private static void grantRequest(PermissionRequest request) {
        request.rememberPermissions(false);
        try {
            request.grant(request.getResources());
        } catch (IllegalStateException e) {
            Logger.i(logTag, "grantRequest exception " + e.getMessage());
        }
    }

    /**
     * The global switch for the requested resources decides between asking the user and denying at
     * once; both outcomes run on the UI thread.
     */
    private static void promptOrDenyRequest(boolean globalPermission, @NonNull Tab tab, @NonNull PermissionRequest request) {
        if (globalPermission) {
            Logger.i(logTag, "global permission is enable, pop dialog");
            showPermissionDialogOnUi(tab, request);
        } else {
            Logger.i(logTag, "global permission is disable, deny request");
            denyPermissionOnUi(request);
        }
    }

    private static void callbackGeolocation(
            @Nullable SiteSetting siteSetting, @Nullable String origin, @Nullable GeolocationPermissions.Callback callback) {
        Logger.d(logTag, "callbackGeolocationPermission");
        ThreadUtils.runOnUiThread(() -> invokeGeolocationCallback(siteSetting, origin, callback));
    }

    private static void showPermissionDialogOnUi(@NonNull Tab tab, @NonNull PermissionRequest request) {
        ThreadUtils.runOnUiThread(() -> showPermissionDialog(request, tab));
    }

    /**
     * Zeroes both the popup counter and the stored query time, then persists the setting
     * asynchronously; shouldShowOaidDialog calls it when the clock is earlier than the stored
     * query time.
     */
    private static void resetPopupCount(@NonNull SiteSetting siteSetting) {
        siteSetting.setOaidDialogPopupTimes(0);
        siteSetting.setOaidQueryTime(0);
        SiteSettingRepository.getInstance().updateSiteSettingAsync(siteSetting);
    }

    private static void notifyOaidError(WebOaidManager.GetOaidCallback callback) {
        callback.onFailed("99");
    }

    /**
     * Dialog type 64 goes to tab.showDialog. When the tab reports it should not show the origin
     * page, the request is denied immediately and no dialog is built.
     */
    private static void showPermissionDialog(PermissionRequest permissionRequest, @NonNull Tab tab) {
        String origin = permissionRequest.getOrigin().toString();
        int dialogType = 64;

        if (!tab.shouldShowOriginPage()) {
            Logger.i(logTag, "whetherPopPermissionDialog : current tab is malicious page, cancel the dialog.");
            permissionRequest.rememberPermissions(false);
            try {
                permissionRequest.deny();
            } catch (IllegalStateException e) {
                Logger.e(logTag, "whetherPopPermissionDialog exception " + e.getMessage());
            }
            return;
        }

        RequestDialog requestDialog = new RequestDialog(origin, permissionRequest);
        requestDialog.setUrl(origin);
        tab.showDialog(requestDialog, dialogType);
    }

    /**
     * Failure code 13 is reported when the policy allows no popups or the site's popup count has
     * reached the policy maximum.
     */
    private static void reportOaidMaxPopups(WebOaidManager.GetOaidCallback callback) {
        callback.onFailed("13");
    }

    private static void notifyOaidPopupReset(WebOaidManager.GetOaidCallback callback) {
        callback.onFailed("99");
    }

    /**
     * Failure code 11 means the reset interval since the last OAID query has not yet passed.
     */
    private static void reportOaidTooSoon(WebOaidManager.GetOaidCallback callback) {
        callback.onFailed("11");
    }

    /**
     * Used as the allow callback of GeoPromptDialog, so the location-settings dialog follows an
     * allow only when system location is off.
     */
    private static void showGpsDialogIfDisabled(Tab tab) {
        if (!isLocationEnabled()) {
            showGpsDialog(tab);
        }
    }

    /**
     * Dialog type 32. When the tab should not show its origin page, the callback is denied without
     * retaining and no prompt is built.
     */
    private static void showGeolocationDialog(Tab tab, GeolocationPermissions.Callback callback, String origin) {
        int dialogType = 32;
        if (!tab.shouldShowOriginPage()) {
            Logger.i(logTag, "whetherPopupGeoDialog : current tab is malicious page, cancel the dialog.");
            callback.invoke(origin, false, false);
            return;
        }
        GeoPromptDialog promptDialog = new GeoPromptDialog(origin, callback);
        promptDialog.setUrl(origin);
        promptDialog.setAllowCallback(() -> showGpsDialogIfDisabled(tab));
        tab.showDialog(promptDialog, dialogType);
    }

    /**
     * The dialog's own dismiss action runs first. Removing the URL afterwards lets a later request
     * for the same URL show the dialog again.
     */
    private static void onOaidDialogDismiss(Action0 dismissAction, String url) {
        Logger.i(logTag, "oaid dialog dismiss");
        if (dismissAction != null) {
            dismissAction.call();
        }
        oaidDialogShown.remove(url);
    }

    /**
     * Dialog type 2048. With a null tab the callback fails with code 8. If the URL is already
     * marked as showing, it returns without any callback.
     */
    private static void showOaidDialog(String url, WebOaidManager.GetOaidCallback getOaidCallback, Tab tab) {
        int dialogType = 2048;
        PersonalizationPromptDialog promptDialog = new PersonalizationPromptDialog(url, getOaidCallback);
        currentOaidUrl = url;
        promptDialog.setUrl(url);
        if (tab == null) {
            getOaidCallback.onFailed("8");
            Logger.e(logTag, "tab is null");
            return;
        }
        boolean shown = SafeUnbox.unbox(oaidDialogShown.get(url));
        if (shown) {
            Logger.i(logTag, "oaid dialog has show");
            return;
        }
        // The existing dismiss action is captured before onDismiss replaces it, so
        // onOaidDialogDismiss can chain it and then clear the shown flag.
        Action0 dismissAction = promptDialog.getOnDismissAction();
        promptDialog.onDismiss(() -> onOaidDialogDismiss(dismissAction, url));
        tab.showDialog(promptDialog, dialogType);
        oaidDialogShown.put(url, true);
    }

    /**
     * Returns true only when a popup is allowed. Every false path has already posted a failure
     * code to the callback. A missing cloud policy falls back to a default DialogPolicy, and only
     * a policy from the cache is clamped. With no stored site setting, only the popup-max-zero
     * check applies.
     */
    private static boolean shouldShowOaidDialog(@Nullable SiteSetting siteSetting, @NonNull WebOaidManager.GetOaidCallback callback) {
        OaidCfg.DialogPolicy dialogPolicy = ClientDiversionUiConfigCache.getInstance().getOaidDialogPolicy();
        if (dialogPolicy == null) {
            dialogPolicy = new OaidCfg.DialogPolicy();
        } else {
            clampDialogPolicy(dialogPolicy);
        }

        if (dialogPolicy.getPopupMaxTimes() == 0) {
            Logger.i(logTag, "not allow to show oaid dialog");
            ThreadUtils.runOnUiThread(() -> reportOaidMaxPopups(callback));
            return false;
        }

        if (siteSetting == null) {
            return true;
        }

        // Example: with a clamped maximum of 3, a site that has already shown the dialog 3 times
        // reports code 13.
        if (siteSetting.getOaidDialogPopupTimes() >= dialogPolicy.getPopupMaxTimes()) {
            Logger.i(logTag, "oaid dialog reach max popup times");
            ThreadUtils.runOnUiThread(() -> reportOaidMaxPopups(callback));
            return false;
        }
        // A current time earlier than the stored query time means the clock moved back. The
        // counters are reset, code 99 is reported, and this request shows no dialog.
        long currentTime = System.currentTimeMillis();
        if (currentTime < siteSetting.getOaidQueryTime()) {
            Logger.i(logTag, "reset oaid dialog popup times");
            resetPopupCount(siteSetting);
            ThreadUtils.runOnUiThread(() -> notifyOaidPopupReset(callback));
            return false;
        }

        // The interval is in hours. Example: with a 48-hour interval and a query 10 hours ago, 10h
        // is not greater than 48h, so code 11 is reported. At 49 hours the check passes.
        int popupResetInterval = dialogPolicy.getPopupResetInterval();
        boolean isOaidTooShort = (currentTime - siteSetting.getOaidQueryTime())
            > TimeUnit.HOURS.toMillis(popupResetInterval);
        Logger.i(logTag, "whetherPopupPersonalizationDialog oaidQueryTime: " + siteSetting.getOaidQueryTime());
        if (!isOaidTooShort) {
            ThreadUtils.runOnUiThread(() -> reportOaidTooSoon(callback));
            return false;
        }
        return true;
    }

    /**
     * True only when the site is stored as allowed (1) but the app lacks the location permissions
     * GeoPromptDialog requests; with no context it returns false.
     */
    private static boolean isLocationPermissionMissing(@Nullable SiteSetting siteSetting) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.e(logTag, "context is null");
            return false;
        }
        boolean geoStatus = siteSetting != null && siteSetting.getGeoLocationPermission() == 1;
        return geoStatus && !PermissionUtil.checkSelfPermission(context, GeoPromptDialog.LOCATION_PERMISSIONS);
    }

    /**
     * Handle the result of the display request.
     *
     * @param origin        origin
     * @param callback      GeolocationPermissions.Callback
     * @param currentWebTab Tab
     */
    public static void handleGeolocationPrompt(String origin, GeolocationPermissions.Callback callback, final Tab currentWebTab) {
        // The global geolocation switch and the parsed origin are read on the calling thread,
        // before the async site lookup.
        Logger.d(logTag, "onGeolocationPermissionsShowPrompt: " + origin);
        String host = SiteSettingUtils.getHostFromUrl(origin);
        int protocol = SiteSettingUtils.getUrlProtocol(origin);
        boolean globalPermission = SiteSettingUtils.isGlobalPermissionEnabled(
                "android.webkit.resource.GEO_LOCATION");
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, host).thenAccept(result ->
            handleGeolocationResult(currentWebTab, globalPermission, origin, callback, result)
        );
    }

    /**
     * A null promise result returns without invoking the geolocation callback.
     */
    private static void handleGeolocationResult(Tab currentWebTab, boolean globalPermission, String origin, GeolocationPermissions.Callback callback, Promise.Result result) {
        if (result == null) {
            Logger.w(logTag, "return result is null");
            return;
        }
        SiteSetting siteSetting = (SiteSetting) result.getResult();
        handleGeolocationSetting(currentWebTab, siteSetting, globalPermission, origin, callback);
    }

    private static void handleGeolocationSetting(Tab currentWebTab, SiteSetting siteSetting, final boolean globalPermission, String origin, GeolocationPermissions.Callback callback) {
        // With a null tab the callback is never invoked, even when a site decision is stored.
        if (currentWebTab == null) {
            Logger.e(logTag, "whetherPopupGeoDialog tab is null");
            return;
        }

        // A stored site decision is answered directly unless the system location permission is missing.
        if (siteSetting != null && siteSetting.getGeoLocationPermission() != 0
                && siteSetting.getGeoLocationPermission() != 3 && !isLocationPermissionMissing(siteSetting)) {
            callbackGeolocation(siteSetting, origin, callback);
            return;
        }

        // With the global switch on, the user is asked. With it off, the origin is denied without
        // retaining. If the callback is null, nothing is sent.
        if (globalPermission) {
            ThreadUtils.runOnUiThread(() -> showGeolocationDialog(currentWebTab, callback, origin));
        } else if (callback != null) {
            Logger.i(logTag, "global permission is disable, deny request");
            ThreadUtils.runOnUiThread(() -> callback.invoke(origin, false, false));
        }
    }

    /**
     * handlePermissionRequest.
     *
     * @param currentWebTab currentWebTab
     * @param request       request
     */
    public static void handlePermissionRequest(@NonNull final Tab currentWebTab, PermissionRequest request) {
        Logger.d(logTag, "onPermissionRequest: " + currentWebTab.getId());
        if (request == null) {
            Logger.d(logTag, "onPermissionRequest information is null");
            return;
        }
        // Invalid or unsupported resources end here without a grant or deny being sent to the
        // request.
        if (!areResourcesValid(request)) {
            Logger.d(logTag, "onPermissionRequest request invalid");
            return;
        }
        String hostName = SiteSettingUtils.getHostFromUrl(request.getOrigin().toString());
        int protocol = SiteSettingUtils.getUrlProtocol(request.getOrigin().toString());
        final String[] resources = request.getResources();
        // Computed from all requested resources before the async lookup and passed into the
        // continuation unchanged.
        final boolean globalPermission = SiteSettingUtils.areGlobalPermissionsEnabled(resources);
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, hostName).thenAccept(result -> {
            handlePermissionResult(globalPermission, currentWebTab, request, resources, result);
        });
    }

    /**
     * Decision order: no stored setting, then prompt or deny by the global switch. Any denied
     * resource denies the request. All allowed plus the matching Android permissions grants it.
     * Anything else prompts or denies. Example: audio stored 1 and video stored 0 is neither
     * denied nor fully allowed, so a dialog appears if the global switch is on.
     */
    private static void handlePermissionResult(
            boolean globalPermission, Tab currentWebTab, PermissionRequest request, String[] resources, Promise.Result result) {
        if (result == null) {
            Logger.w(logTag, "return result is null");
            return;
        }
        SiteSetting siteSetting = (SiteSetting) result.getResult();
        if (siteSetting == null) {
            Logger.i(logTag, "siteSetting is null");
            promptOrDenyRequest(globalPermission, currentWebTab, request);
            return;
        }
        if (hasDeniedPermission(siteSetting, resources)) {
            Logger.i(logTag, "The permission request contains the denied permission");
            denyPermissionOnUi(request);
        } else if (isAllGranted(siteSetting, resources)) {
            // The site allows everything, but the app must also hold the Android permissions that
            // SiteSettingUtils.mapToAndroidPermissions derives from the resources. Otherwise the
            // user is prompted again.
            if (hasSystemPermissions(SiteSettingUtils.mapToAndroidPermissions(resources))) {
                Logger.i(logTag, "grant all permission");
                grantPermissionOnUi(request);
            } else {
                promptOrDenyRequest(globalPermission, currentWebTab, request);
            }
        } else {
            promptOrDenyRequest(globalPermission, currentWebTab, request);
        }
    }

    /**
     * Request OAID.
     *
     * @param tab         tab
     * @param url         url
     * @param hasWebView  hasWebView
     * @param oaidCallback oaidCallback
     */
    @UiThread
    public static void requestOaid(
            @Nullable Tab tab, @Nullable String url, boolean hasWebView, @NonNull WebOaidManager.GetOaidCallback oaidCallback) {
        // Without a WebView it returns and the callback is never invoked. An empty URL fails with
        // code 99 and a non-https URL with code 3.
        if (!hasWebView) {
            Logger.e(logTag, "webView is null");
            return;
        }
        if (StringUtils.isEmpty(url)) {
            notifyOaidError(oaidCallback);
            Logger.e(logTag, "url is null");
            return;
        }

        String hostName = UriUtils.getHost(Uri.parse(url));
        final boolean isOaidSiteValid = UrlUtil.isHttpsUrl(url);
        if (!isOaidSiteValid) {
            oaidCallback.onFailed("3");
            Logger.i(logTag, "scheme is not https");
            return;
        }
        int protocol = SiteSettingUtils.getUrlProtocol(url);
        // The personalization global switch is read before the async lookup. handleOaidSetting
        // shows the dialog only when it is on.
        final boolean oaidPermission = SiteSettingUtils.isGlobalPermissionEnabled("com.huawei.browser.PERSONALIZATION_PERMISSION");
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, hostName).thenAccept(result -> {
            handleOaidResult(oaidCallback, tab, url, oaidPermission, result);
        });
    }

    /**
     * A null promise result is reported as code 99 on the UI thread.
     */
    private static void handleOaidResult(
            WebOaidManager.GetOaidCallback oaidCallback, Tab tab, String url, boolean oaidPermission, Promise.Result result) {
        if (result == null) {
            ThreadUtils.runOnUiThread(() -> notifyOaidError(oaidCallback));
            Logger.w(logTag, "return result is null");
            return;
        }
        SiteSetting siteSetting = (SiteSetting) result.getResult();
        handleOaidSetting(siteSetting, tab, url, oaidPermission, oaidCallback);
    }

    private static void handleOaidSetting(
            @Nullable SiteSetting siteSetting, @Nullable Tab tab, @Nullable String url, boolean oaidPermission, @NonNull WebOaidManager.GetOaidCallback oaidCallback) {

        // An unsupported stored personalization value returns without invoking the callback.
        if (!isOaidSiteSupported(siteSetting)) {
            return;
        }

        if (!shouldShowOaidDialog(siteSetting, oaidCallback)) {
            Logger.i(logTag, "whetherPopupPersonalizationDialog satisfyCloudOaidPolicy failed");
            return;
        }
        // When the global personalization switch is off, no dialog is shown and the callback
        // receives nothing here.
        if (oaidPermission) {
            ThreadUtils.runOnUiThread(() -> showOaidDialog(url, oaidCallback, tab));
        }
    }

    /**
     * Offers to open the system location settings. The intent carries FLAG_ACTIVITY_NEW_TASK
     * because it is started from the application context rather than an Activity.
     */
    private static void showGpsDialog(@NonNull final Tab currentTab) {
        final BrowserDialog gpsDialog = new BrowserDialog(false);
        final Context context = AppContextHolder.getAppContext();
        gpsDialog.setMessage(context.getString(R.string.gps_not_opened_tips))
                .setPositive(context.getString(R.string.open_gps))
                .setNegative(context.getString(R.string.cancel))
                .setCancelable(true);
        gpsDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.safeStartActivity(context, intent);
                return super.call();
            }
        });
        currentTab.showDialog(gpsDialog);
    }

    /**
     * Mutates the cached policy in place. The popup maximum is kept within 0..999 and the reset
     * interval within 48..8760 hours. Example: -5 becomes 0, 1500 becomes 999, an interval of 10
     * becomes 48, and 10000 becomes 8760.
     */
    private static void clampDialogPolicy(OaidCfg.DialogPolicy dialogPolicy) {
        if (dialogPolicy.getPopupMaxTimes() < 0) {
            dialogPolicy.setPopupMaxTimes(0);
        } else if (dialogPolicy.getPopupMaxTimes() > 999) {
            dialogPolicy.setPopupMaxTimes(999);
        }
        if (dialogPolicy.getPopupResetInterval() < 48) {
            dialogPolicy.setPopupResetInterval(48);
        } else if (dialogPolicy.getPopupResetInterval() > 8760) {
            dialogPolicy.setPopupResetInterval(8760);
        }
    }

    /**
     * whether valid oaid request.
     *
     * @param siteSetting siteSetting
     * @return value
     */
    public static boolean isOaidSiteSupported(@Nullable final SiteSetting siteSetting) {
        // With no stored setting the site is supported. Otherwise the stored personalization value
        // must be one of SiteSetting.PERMISSION_VALUES.
        if (siteSetting == null) {
            return true;
        }

        return SiteSetting.PERMISSION_VALUES.contains(siteSetting.getPersonalizationPermission());
    }

    /**
     * Save Password Dialog.
     *
     * @param context      context
     * @param isUpdatePwd  isUpdatePwd
     * @param id           id
     * @param promptResult PasswordPromptCallback
     * @return value
     */
    public static BrowserDialog createSavePasswordDialog(
            Context context, boolean isUpdatePwd, String id, final WebChromeClientExtension.PasswordPromptCallback promptResult) {
        // Builds a three-button dialog that the caller shows. Update mode replaces the first
        // content text and labels the positive button "update" instead of "save". Each button
        // reports event 422 with its own type.
        BrowserDialog passwordDialog = new BrowserDialog(false);
        View bookmarkView = LayoutInflater.from(context).inflate(R.layout.dialog_save_password, null);
        passwordDialog.setView(bookmarkView);
        if (isUpdatePwd) {
            HwTextView hwTextView = (HwTextView) bookmarkView.findViewById(R.id.content_1);
            hwTextView.setText(R.string.update_password_dialog_content_1);
            passwordDialog.setPositive(ResUtils.getString(context, R.string.update));
        } else {
            passwordDialog.setPositive(ResUtils.getString(context, R.string.save));
        }

        passwordDialog.setNegative(ResUtils.getString(context, R.string.dialog_button_never_save));
        passwordDialog.setNeutral(ResUtils.getString(context, R.string.confirm_dialog_cancel));

        // 保存密码
        passwordDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                promptResult.onPasswordPromptAction();
                EventReporter.getInstance().reportEvent(422,
                    new MetricsDataModel.TypeData("0"));
                return super.call();
            }
        });

        // 永不
        passwordDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                int protocol = SiteSettingUtils.getUrlProtocol(id);
                String hostName = SiteSettingUtils.getHostFromUrl(id);
                SiteSettingRepository.getInstance().setNeverSavePassword(protocol, hostName);
                EventReporter.getInstance().reportEvent(422,
                    new MetricsDataModel.TypeData("1"));
                return super.call();
            }
        });

        // 取消
        passwordDialog.onNeutralClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                EventReporter.getInstance().reportEvent(422,
                    new MetricsDataModel.TypeData("2"));
                return super.call();
            }
        });
        return passwordDialog;
    }

    /**
     * Looks up the cached link for the host of the last OAID dialog URL.
     *
     * @return value.
     */
    @Nullable
    public static String getCachedOaid() {
        // The locale string is passed with the host so the privacy link is looked up for the
        // current language.
        String language = GrsAttrUtils.getLocaleString();

        // The host comes from the last URL given to showOaidDialog. A null host ends the lookup
        // with null.
        String url = UriUtil.getHostByURI(currentOaidUrl);
        if (url == null) {
            return null;
        }

        WebsiteConfigCache cache = WebsiteConfigCache.getInstance();
        return cache.getPrivacyLink(url, language);
    }
}
