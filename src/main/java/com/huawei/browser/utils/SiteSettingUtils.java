/*
 * Bridges stored per-site settings to the web view and converts between URLs, permission resource
 * names and stored permission codes. Each apply method loads the full site setting list
 * asynchronously from SiteSettingRepository, keeps the entries whose code matches, builds their
 * URLs with SettingConstants.buildSiteUrl and pushes the list through HiSurfWebViewStatic; refresh
 * runs three of them. Service worker domains build up in a shared static list, which
 * addServiceWorkerSites pushes to the web view and isServiceWorkerDomain checks. The other methods
 * parse URLs, map permissions and read global preferences, mostly returning an empty string, -1, 0
 * or false on invalid input.
 */
package com.huawei.browser.utils;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Utils class for web site setting
 *
 */
public class SiteSettingUtils {
    public static final String WILDCARD = "*";
    private static final String TAG = "SiteSettingUtil";
    @Nullable
    private static Map<String, String> globalPermissionNames = null;
    /**
     * Shared by addServiceWorkerDomain, isServiceWorkerDomain and setServiceWorkerCookieAllowList;
     * entries are added without duplicates and nothing in this class removes them.
     */
    private static volatile ArrayList<String> serviceWorkerDomains = new ArrayList<>();

    /**
     * apply JavaScript exception list result to web view
     *
     * @param result  Promise result
     */
    private static void applyJavaScriptExceptionResult(Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.infoLog(TAG, "getAllWebSite result is null");
            return;
        }
        List<SiteSetting> siteSettings = (List<SiteSetting>) result.getResult();
        List<String> javaScriptExceptionList = new ArrayList<>();
        // The code to match is 2 when JavaScript is globally enabled and 1 when it is disabled;
        // with JavaScript on, a site whose jsPermission is 2 is listed and one with 1 is not.
        boolean isJavaScriptEnable = BrowserPreferenceManager.getInstance().isJavaScriptEnabled();
        int permission = isJavaScriptEnable ? 2 : 1;
        for (SiteSetting ss : siteSettings) {
            if (ss == null) {
                continue;
            }
            if (ss.getJsPermission() != permission) {
                continue;
            }
            javaScriptExceptionList.add(SettingConstants.buildSiteUrl(ss));
        }
        // The negated global setting is passed with the list, so with JavaScript globally on the
        // second argument is false.
        HiSurfWebViewStatic.setExceptionListForJavaScriptEnabled(
            javaScriptExceptionList.toArray(new String[0]), !isJavaScriptEnable);
    }

    /**
     * apply User-Agent override result to web view
     *
     * @param sendMsg if need to refresh web view
     * @param result  Promise result
     */
    private static void applyUserAgentResult(boolean sendMsg, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.infoLog(TAG, "add result is null");
            return;
        }

        final List<SiteSetting> siteSettingList = (List<SiteSetting>) result.getResult();


        List<String> desktopSiteList = new ArrayList<>();
        for (SiteSetting ss : siteSettingList) {
            // Only entries with user agent code 4 go into the desktop list.
            if (ss.getUserAgent() != 4) {
                continue;
            }
            desktopSiteList.add(SettingConstants.buildSiteUrl(ss));
        }
        final Context context = AppContextHolder.getAppContext();
        // When nothing matches, null is passed instead of an empty array for the URL list, while
        // the desktop user agent is still supplied.
        if (desktopSiteList.size() > 0) {
            HiSurfWebViewStatic.setUAForUrls(UserAgentUtil.getDesktopUserAgent(context),
                desktopSiteList.toArray(new String[0]));
        } else {
            HiSurfWebViewStatic.setUAForUrls(UserAgentUtil.getDesktopUserAgent(context), null);
        }
        // Message 20 goes out with no payload, and only after the overrides have been handed to
        // the web view.
        if (sendMsg) {
            BrowserDispatcher.getInstance().send(20, null);
        }
    }

    /**
     * Notify html permission status change.
     *
     * @param origin    url
     * @param resources resources
     */
    public static void notifyPermissionChanged(@NonNull String origin, @NonNull String[] resources) {
        // Nulls are dropped first, so an array holding only nulls counts as empty; that check
        // comes before the origin check.
        String[] newResources = Arrays.stream(resources)
            .filter(Objects::nonNull).toArray(String[]::new);
        if (newResources.length == 0) {
            Logger.warnLog(TAG, "resources length = 0");
            return;
        }
        if (StringUtils.isEmpty(origin)) {
            Logger.warnLog(TAG, "origin is empty");
            return;
        }
        Logger.infoLog(TAG, "notifyPermissionChanged");
        HiSurfWebViewStatic.notifyPermissionStatusChange(origin, newResources);
    }

    /**
     * Apply the permission status for the given resources to a site setting:
     * 1 when allowed, otherwise 2 when permanent and 3 when not.
     *
     * @param siteSetting    setting
     * @param resources      resources
     * @param permissionType permission type
     * @param isPermanent    if is permanent allow
     */
    public static void applyPermissionSettings(@NonNull SiteSetting siteSetting,
        @NonNull String[] resources, boolean permissionType, boolean isPermanent) {
        int permission = 1;
        if (!permissionType) {
            permission = isPermanent ? 2 : 3;
        }

        // Each resource sets its own field. Unknown names are logged and skipped, and a repeated
        // name writes the same value again.
        for (String resource : resources) {
            switch (resource) {
                case "android.webkit.resource.AUDIO_CAPTURE":
                    siteSetting.setMicroPhonePermission(permission);
                    break;
                case "android.webkit.resource.PROTECTED_MEDIA_ID":
                    siteSetting.setEmePermission(permission);
                    break;
                case "android.webkit.resource.MIDI_SYSEX":
                    siteSetting.setMidiPermission(permission);
                    break;
                case "android.webkit.resource.VIDEO_CAPTURE":
                    siteSetting.setCameraPermission(permission);
                    break;
                case "android.webkit.resource.GEO_LOCATION":
                    siteSetting.setGeoLocationPermission(permission);
                    break;
                default:
                    Logger.warnLog(TAG, "permission not valid");
                    break;
            }
        }
    }

    /**
     * getSchemeCode
     *
     * @param scheme in String format
     * @return Integer
     */
    public static int getSchemeCode(@NonNull final String scheme) {
        return "https://".equals(scheme) ? 1 : 0;
    }

    /**
     * Applies the site exception lists of cookies, cookie blocking and JavaScript to web view again
     */
    public static void refresh() {
        // Each of the three calls starts its own asynchronous load of the site list instead of
        // sharing a single load.
        applyCookieBlockingList();
        applyCookieExceptionList();
        applyJavaScriptExceptionList();
    }

    /**
     * Apply cookie blocking whitelist to web view
     */
    public static void applyCookieBlockingList() {
        Logger.infoLog(TAG, "setCookieBlockingList");
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
            .thenAccept(
                SiteSettingUtils::applyBlockTrackingCookiesWhiteList);
    }

    /**
     * Apply cookie exception list to web view
     */
    public static void applyCookieExceptionList() {
        Logger.infoLog(TAG, "setCookiesExceptionList");
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
            .thenAccept(
                SiteSettingUtils::applyAcceptCookiesExceptionResult);
    }

    /**
     * Apply JavaScript exception list to web view
     */
    public static void applyJavaScriptExceptionList() {
        Logger.infoLog(TAG, "setJavaScriptExceptionList");
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
            .thenAccept(SiteSettingUtils::applyJavaScriptExceptionResult);
    }

    /**
     * Apply User-Agent override list to web view
     *
     * @param sendMsg if need to refresh web view
     */
    public static void applyUserAgentOverrides(boolean sendMsg) {
        // sendMsg is captured and handed to applyUserAgentResult once the load completes.
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
            .thenAccept(result -> applyUserAgentResult(sendMsg, result));
    }

    private static void addServiceWorkerDomain(@Nullable String url) {
        // Non-HTTP URLs and URLs with an empty host are skipped; the contains check keeps the list
        // free of duplicates.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "set for service worker site url is not valid.");
            return;
        }
        String domain = getHostFromUrl(url);
        if (TextUtils.isEmpty(domain)) {
            Logger.infoLog(TAG, "service work domain is not valid.");
            return;
        }
        if (!serviceWorkerDomains.contains(domain)) {
            serviceWorkerDomains.add(domain);
        }
    }

    /**
     * add service worker sites
     *
     * @param sites site url list.
     */
    public static void addServiceWorkerSites(@Nullable String[] sites) {
        Logger.infoLog(TAG, "addServiceWorkerSite.");
        // Null or empty input returns before anything is pushed to the web view.
        if (sites == null || sites.length == 0) {
            return;
        }

        for (String url : sites) {
            addServiceWorkerDomain(url);
        }

        // Whenever the list is non-empty it is pushed again in full, including domains from
        // earlier calls, even if this call added none.
        if (serviceWorkerDomains.isEmpty()) {
            return;
        }
        Logger.infoLog(TAG, "setServiceWorkerCookieAllowList, domain list size = " + serviceWorkerDomains.size());
        // Deferred through DelayWebViewFunctionManager; the array is copied from the list only
        // when setServiceWorkerCookieAllowList actually runs, so it includes domains added up to
        // that moment.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(SiteSettingUtils::setServiceWorkerCookieAllowList);
    }

    /**
     * fill site setting from url
     *
     * @param siteSetting site setting
     * @param url         url
     * @return true is success
     */
    public static boolean fillSiteSettingFromUrl(@NonNull SiteSetting siteSetting,
        @NonNull String url) {
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "url is not valid");
            return false;
        }

        Uri uri = Uri.parse(url);
        String domain = UriUtils.getHost(uri);
        if (domain == null) {
            return false;
        }
        int protocol = "https".equals(UriUtils.getScheme(uri)) ? 1 : 0;
        siteSetting.setProtocol(protocol);
        siteSetting.setDomain(domain);
        siteSetting.setSld(UrlUtils.getSecondLevelDomain(domain));

        return true;
    }

    /**
     * get host from given url
     *
     * @param url url
     * @return Host string
     */
    public static String getHostFromUrl(@Nullable String url) {
        // Non-HTTP input gives an empty string; otherwise the result is whatever UriUtils.getHost
        // returns, and callers here guard it with an emptiness check.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "url is not valid");
            return "";
        }

        return UriUtils.getHost(Uri.parse(url));
    }

    /**
     * buildOriginFromUrl
     *
     * @param url origin url
     * @return origin url
     */
    @NonNull
    public static String buildOriginFromUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "url is empty");
            return "";
        }

        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "url is invalid");
            return "";
        }

        String host = getHostFromUrl(url);
        if (TextUtils.isEmpty(host)) {
            Logger.errorLog(TAG, "domain is empty");
            return "";
        }

        int scheme = getUrlProtocol(url);
        if (scheme == 0) {
            return "http://" + host;
        } else {
            return "https://" + host;
        }
    }

    /**
     * get permissionResources
     *
     * @return permissionResources
     */
    @NonNull
    public static String[] getPermissionResources() {
        // The array's order follows HashMap iteration, not the order of the put calls.
        return getPermissionNameMap().values().toArray(new String[0]);
    }

    /**
     * get Permission Name Map
     *
     * @return Map
     */
    @NonNull
    public static Map<String, String> getPermissionNameMap() {
        // Created on the first call and reused after that; every caller gets the same mutable map.
        if (globalPermissionNames == null) {
            // An anonymous HashMap subclass filled in an instance initializer. Keys are global
            // preference names and values are web view resource names; the personalization
            // preference has no entry here.
            globalPermissionNames = new HashMap<String, String>() {
                {
                    put("website_global_permission_location",
                        "android.webkit.resource.GEO_LOCATION");
                    put("website_global_permission_mic",
                        "android.webkit.resource.AUDIO_CAPTURE");
                    put("website_global_permission_camera",
                        "android.webkit.resource.VIDEO_CAPTURE");
                    put("website_global_permission_eme",
                        "android.webkit.resource.PROTECTED_MEDIA_ID");
                    put("website_global_permission_midi",
                        "android.webkit.resource.MIDI_SYSEX");
                }
            };
        }
        return globalPermissionNames;
    }

    /**
     * Get the permission setting of a site
     *
     * @param siteSetting site setting
     * @param resource    resource
     * @return resource setting
     */
    public static int getPermissionSetting(@NonNull SiteSetting siteSetting,
        @NonNull String resource) {
        // A known resource returns its stored field unchanged; an unknown one is logged and
        // returns 0.
        int setting = 0;
        switch (resource) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                setting = siteSetting.getMicroPhonePermission();
                break;
            case "android.webkit.resource.PROTECTED_MEDIA_ID":
                setting = siteSetting.getEmePermission();
                break;
            case "android.webkit.resource.MIDI_SYSEX":
                setting = siteSetting.getMidiPermission();
                break;
            case "android.webkit.resource.VIDEO_CAPTURE":
                setting = siteSetting.getCameraPermission();
                break;
            case "android.webkit.resource.GEO_LOCATION":
                setting = siteSetting.getGeoLocationPermission();
                break;
            default:
                Logger.warnLog(TAG, "permission not valid");
                setting = 0;
                break;
        }
        return setting;
    }

    /**
     * get Url Protocol
     *
     * @param url url
     * @return int
     */
    public static int getUrlProtocol(@Nullable String url) {
        // -1 marks invalid input, kept apart from 0 for http and 1 for https.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "url is not valid");
            return -1;
        }

        return "https".equals(UriUtils.getScheme(Uri.parse(url))) ? 1 : 0;
    }

    /**
     * map To Android Permissions
     *
     * @param resources resources
     * @return String[] resources
     */
    @NonNull
    public static String[] mapToAndroidPermissions(@NonNull String[] resources) {
        String[] permissionResources;
        // Empty input returns an empty array before resources are looked at.
        if (resources.length == 0) {
            Logger.infoLog(TAG, "getRequestPermission resources is invalid");
            return new String[0];
        }
        List<String> resourceList = Arrays.asList(resources);
        // If audio and video both appear anywhere in the list, the result is both Android
        // permissions whatever their order; otherwise only the first element is mapped.
        if (resourceList.contains("android.webkit.resource.AUDIO_CAPTURE") && resourceList
            .contains("android.webkit.resource.VIDEO_CAPTURE")) {
            permissionResources = new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
            return permissionResources;
        }

        switch (resourceList.get(0)) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                permissionResources = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            case "android.webkit.resource.PROTECTED_MEDIA_ID":
                // Protected media, MIDI and unrecognized resources map to no Android permission
                // and give an empty array.
                permissionResources = new String[0];
                break;
            case "android.webkit.resource.MIDI_SYSEX":
                permissionResources = new String[0];
                break;
            case "android.webkit.resource.VIDEO_CAPTURE":
                permissionResources = new String[]{Manifest.permission.CAMERA};
                break;
            default:
                permissionResources = new String[0];
                break;
        }
        return permissionResources;
    }

    /**
     * Get url scheme and authority
     *
     * @param origin url
     * @return Url scheme and authority
     */
    public static String getSchemeAndAuthority(@NonNull String origin) {
        if (!CommonUrlUtils.isHttpUrl(origin)) {
            Logger.errorLog(TAG, "url is not valid");
            return "";
        }

        Uri hurl = Uri.parse(origin);
        String scheme = UriUtils.getScheme(hurl);
        String authority = UriUtils.getAuthority(hurl);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.encodedAuthority(authority);

        return builder.build().toString();
    }

    /**
     * Get url scheme and host
     *
     * @param url url
     * @return Url scheme and host
     */
    @NonNull
    public static String getOriginUrl(@Nullable String url) {
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(TAG, "url is not valid");
            return "";
        }

        Uri hurl = Uri.parse(url);
        String protocol = "https".equals(UriUtils.getScheme(hurl))
            ? "https://"
            : "http://";
        return protocol + UriUtils.getHost(hurl);
    }

    /**
     * Find the setting corresponding to a specified URL in a list
     *
     * @param settings site setting list
     * @param protocol http or https
     * @param domain   domain
     * @return SiteSetting
     */
    @Nullable
    public static SiteSetting findSiteSetting(@NonNull List<SiteSetting> settings, int protocol,
        @NonNull String domain) {
        // Returns the first entry that matches both the protocol and the exact domain. Null
        // entries are skipped, an empty domain matches nothing, and null is returned when no entry
        // fits.
        for (SiteSetting setting : settings) {
            if (setting == null || TextUtils.isEmpty(domain)) {
                continue;
            }
            if (setting.getProtocol() != protocol) {
                continue;
            }
            if (!domain.equals(setting.getDomain())) {
                continue;
            }
            return setting;
        }

        return null;
    }

    /**
     * isGlobalPermissionEnabled
     *
     * @param permission permission
     * @return boolean
     */
    public static boolean isGlobalPermissionEnabled(@Nullable String permission) {
        // Maps each resource name to its global preference key, including the personalization
        // permission, which getPermissionNameMap lacks. A null or unknown name returns false.
        if (permission == null) {
            Logger.errorLog(TAG, "isGlobalPermissionEnable, permission is null");
            return false;
        }

        switch (permission) {
            case "android.webkit.resource.GEO_LOCATION":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_location");
            case "com.huawei.browser.PERSONALIZATION_PERMISSION":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_personalization");
            case "android.webkit.resource.AUDIO_CAPTURE":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_mic");
            case "android.webkit.resource.PROTECTED_MEDIA_ID":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_eme");
            case "android.webkit.resource.MIDI_SYSEX":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_midi");
            case "android.webkit.resource.VIDEO_CAPTURE":
                return BrowserPreferenceManager.getInstance()
                    .getBooleanPreference("website_global_permission_camera");
            default:
                Logger.warnLog(TAG, "permission not valid");
                break;
        }

        return false;
    }

    /**
     * Check if a permission has been enabled on global setting page
     *
     * @param permissions permission resources
     * @return boolean
     */
    public static boolean areGlobalPermissionsEnabled(@NonNull String[] permissions) {
        // Stops at the first disabled permission; an empty array returns true.
        for (String permission : permissions) {
            if (!isGlobalPermissionEnabled(permission)) {
                Logger.infoLog(TAG, "permission: " + permission + " is disable");
                return false;
            }
        }

        return true;
    }

    /**
     * Check whether the host of the url is a registered service worker domain
     *
     * @param url url
     * @return boolean
     */
    public static boolean isServiceWorkerDomain(String url) {
        // The host must match exactly, so a subdomain of a registered domain does not count.
        String domain = getHostFromUrl(url);
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "isServiceWorkerDomain domain is null");
            return false;
        }
        return serviceWorkerDomains.contains(domain);
    }

    private static void setServiceWorkerCookieAllowList() {
        HiSurfWebViewStatic.setServiceWorkerCookieAllowList(serviceWorkerDomains.toArray(new String[0]));
    }

    private static void applyBlockTrackingCookiesWhiteList(Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.infoLog(TAG, "getAllWebSite result is null");
            return;
        }
        List<String> whiteList = new ArrayList<>();
        for (SiteSetting setting : (List<SiteSetting>) result.getResult()) {
            Logger.infoLog(TAG, "setting size " + ((List<SiteSetting>) result.getResult()).size());

            // Only settings whose cookieInterceptedPermission is 2 go into the whitelist; the
            // whitelist is pushed even when empty, replacing what was set before.
            if (setting.getCookieInterceptedPermission() != 2) {
                continue;
            }
            whiteList.add(SettingConstants.buildSiteUrl(setting));
        }
        HiSurfWebViewStatic.setBlockTrackingCookiesWhiteList(whiteList.toArray(new String[0]));
    }

    private static void applyAcceptCookiesExceptionResult(Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.infoLog(TAG, "getAllWebSite result is null");
            return;
        }
        List<String> exceptionList = new ArrayList<>();
        // Works like the JavaScript list: code 2 is matched when cookies are globally accepted and
        // 1 when they are not, and the negated global flag is passed with the list.
        boolean isAcceptCookie = BrowserPreferenceManager.getInstance().isCookiesEnabled();
        int permission = isAcceptCookie ? 2 : 1;
        for (SiteSetting ss : (List<SiteSetting>) result.getResult()) {
            if (ss == null) {
                continue;
            }
            if (ss.getCookiesPermission() != permission) {
                continue;
            }
            exceptionList.add(SettingConstants.buildSiteUrl(ss));
        }
        HiSurfWebViewStatic.setExceptionListForAcceptCookies(
            exceptionList.toArray(new String[0]), !isAcceptCookie);
    }

    /**
     * get http or https prefix
     *
     * @param protoType http or https
     * @return protocol prefix
     */
    public static String getProtocolPrefix(final int protoType) {
        return (protoType == 1) ? "https://" : "http://";
    }

}
