/*
 * Resolves a web permission request asynchronously from the site's stored setting, the global
 * setting and, for microphone, camera and location, the Android runtime permission state.
 * handlePermissionRequest rejects a request with no origin, no resources or an empty first
 * resource by setting status 1, and otherwise looks up the site setting by URL protocol and host
 * through a repository promise. When that promise completes, applyPermissionStatus turns the
 * stored value into a browser status with convertBrowserPermission, then into the request status
 * with convertKernelStatus, querying runtime permissions only for media resources. Only the first
 * requested resource is considered.
 */
package com.huawei.browser.tab;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.PermissionRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Helper for query site permission, which involves kernel permission and system permission.
 */
public final class SitePermissionQueryHelper {
    private static final String TAG = "SitePermissionQueryHelper";

    private static final int SYSTEM_GRANTED = 0;

    private static final int SYSTEM_UNKNOWN = 1;

    private static final int SYSTEM_DENIED = 2;

    private static final int STATUS_ALLOW = 0;

    private static final int STATUS_ASK = 1;

    private static final int STATUS_DENY = 2;

    /**
     * Must cover the same resources as getAndroidPermissions; a media resource with no mapping
     * there would check an empty permission array, which counts as granted.
     */
    private static final List<String> WEB_MEDIA_RESOURCES =
            Arrays.asList("android.webkit.resource.AUDIO_CAPTURE",
                    "android.webkit.resource.GEO_LOCATION",
                    "android.webkit.resource.VIDEO_CAPTURE");

    private static final String[] AUDIO_PERMISSIONS =
            new String[] {Manifest.permission.RECORD_AUDIO};

    private static final String[] VIDEO_PERMISSIONS = new String[] {Manifest.permission.CAMERA};

    private static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Reads runtime permission state from the current activity, which must be a BaseActivity or
     * the result is unknown. All requested permissions granted gives granted, all not granted
     * gives denied, and a mix gives unknown; for location with coarse granted and fine not granted
     * the result is unknown.
     */
    private static int queryRuntimePermissionStatus(@NonNull String[] permissions) {
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof BaseActivity)) {
            Logger.warnLog(TAG, "is not BaseActivity");
            return SYSTEM_UNKNOWN;
        }

        BaseActivity activity = (BaseActivity) currentActivity;
        BaseActivity.PermissionCheckResult permissionCheckResult = activity.checkPermissions(permissions);
        List<String> needCheckedPermissions = Arrays.asList(permissions);
        if (permissionCheckResult.getGrantedPermissions().containsAll(needCheckedPermissions)) {
            return SYSTEM_GRANTED;
        }

        if (permissionCheckResult.getNotGrantedPermissions().containsAll(needCheckedPermissions)) {
            return SYSTEM_DENIED;
        }

        return SYSTEM_UNKNOWN;
    }

    /**
     * Combines the browser-side site status with the runtime permission state into the request
     * status: 1 when the site status is final or the runtime state is unknown, 0 only for ask plus
     * granted, 2 otherwise. For example, a site value of 1 that is not in
     * SiteSetting.PERMISSION_SUBSET gives 0 with runtime granted and 2 with runtime denied.
     */
    private static int convertKernelStatus(int sitePermission, int systemPermission) {
        Logger.infoLog(TAG, "convertKernelStatus sitePermission: " + sitePermission
                + "; systemPermission: " + systemPermission);

        // Final site status or unknown system status
        if (isFinalStatus(sitePermission) || systemPermission == SYSTEM_UNKNOWN) {
            return 1;
        }

        if (sitePermission == STATUS_ASK && systemPermission == SYSTEM_GRANTED) {
            return 0;
        }

        return 2;
    }

    /**
     * A missing result or setting counts as allow. Any site value other than allow is kept as is,
     * while allow defers to the global switch, so a site with no stored setting gets 3 when the
     * global permission is enabled and 2 when disabled.
     */
    private static int convertBrowserPermission(
            @Nullable Promise.Result<SiteSetting> promiseResult, @NonNull String targetResource) {
        int sitePermission;
        if (promiseResult != null && promiseResult.getResult() != null) {
            sitePermission = getSiteSettingPermission(promiseResult.getResult(), targetResource);
        } else {
            Logger.infoLog(TAG, "convertBrowserPermission result is null, regard it as default type");
            sitePermission = STATUS_ALLOW;
        }

        return sitePermission != STATUS_ALLOW
                ? sitePermission : getGlobalPermissionStatus(targetResource);
    }

    private static int getGlobalPermissionStatus(@NonNull String resource) {
        boolean isPermissionEnabled = SiteSettingUtils.isGlobalPermissionEnabled(resource);
        Logger.infoLog(TAG, "getGlobalPermissionStatus: " + isPermissionEnabled);
        // Returns 3 or 2, never STATUS_ALLOW, so convertBrowserPermission never returns allow.
        return isPermissionEnabled ? 3 : 2;
    }

    private static int getSiteSettingPermission(
            @NonNull SiteSetting setting, @NonNull String resource) {
        // An unrecognized resource falls through to STATUS_DENY, which convertBrowserPermission
        // keeps without consulting the global switch.
        switch (resource) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                return setting.getMicroPhonePermission();
            case "android.webkit.resource.MIDI_SYSEX":
                return setting.getMidiPermission();
            case "android.webkit.resource.VIDEO_CAPTURE":
                return setting.getCameraPermission();
            case "android.webkit.resource.GEO_LOCATION":
                return setting.getGeoLocationPermission();
            case "android.webkit.resource.PROTECTED_MEDIA_ID":
                return setting.getEmePermission();
            default:
        }

        return STATUS_DENY;
    }

    @NonNull
    private static String[] getAndroidPermissions(@NonNull String targetResource) {
        switch (targetResource) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                return AUDIO_PERMISSIONS;
            case "android.webkit.resource.VIDEO_CAPTURE":
                return VIDEO_PERMISSIONS;
            case "android.webkit.resource.GEO_LOCATION":
                return LOCATION_PERMISSIONS;
            default:
        }

        return new String[0];
    }

    private static boolean isFinalStatus(int sitePermission) {
        return SiteSetting.PERMISSION_SUBSET.contains(sitePermission);
    }

    private static boolean isMediaResource(@NonNull String targetResource) {
        return WEB_MEDIA_RESOURCES.contains(targetResource);
    }

    private static void applyPermissionStatus(
            String targetResource, PermissionRequest request, Promise.Result<SiteSetting> result) {
        int convertedSitePermission = convertBrowserPermission(result, targetResource);
        Logger.infoLog(TAG,
                "querySitePermission targetResource: " + targetResource
                        + " ;convertedSitePermission: " + convertedSitePermission);

        // A converted status in SiteSetting.PERMISSION_SUBSET ends here with status 1, before any
        // runtime permission lookup.
        if (isFinalStatus(convertedSitePermission)) {
            request.setStatus(1);
            return;
        }

        // Non-media resources need no runtime permission check
        if (!isMediaResource(targetResource)) {
            // Non-media resources such as MIDI or protected media ID are scored as if the runtime
            // permission were granted.
            request.setStatus(
                    convertKernelStatus(convertedSitePermission, SYSTEM_GRANTED));
            return;
        }

        String[] permissions = getAndroidPermissions(targetResource);
        request.setStatus(convertKernelStatus(
                convertedSitePermission, queryRuntimePermissionStatus(permissions)));
    }

    public static void handlePermissionRequest(@NonNull PermissionRequest permissionRequest) {
        // A null origin becomes an empty string so one emptiness check covers both cases.
        String requestOriginUrl = Optional.ofNullable(permissionRequest.getOrigin())
                .map(Uri::toString).orElse("");
        if (TextUtils.isEmpty(requestOriginUrl)) {
            Logger.infoLog(TAG, "origin is empty");
            permissionRequest.setStatus(1);
            return;
        }

        String[] resources = permissionRequest.getResources();
        if (ArrayUtils.isEmpty(resources)) {
            Logger.infoLog(TAG, "resource are invalid");
            permissionRequest.setStatus(1);
            return;
        }

        // Any resources after the first are ignored.
        String targetResource = resources[0];
        if (TextUtils.isEmpty(targetResource)) {
            Logger.infoLog(TAG, "first resource is empty");
            permissionRequest.setStatus(1);
            return;
        }

        String hostFromUrl = SiteSettingUtils.getHostFromUrl(requestOriginUrl);
        int urlProtocol = SiteSettingUtils.getUrlProtocol(requestOriginUrl);
        // The lambda captures the request and its first resource; the status is set only when the
        // lookup completes, after this method has returned.
        SiteSettingRepository.getInstance().getPermissionAsync(urlProtocol, hostFromUrl).thenAccept(
                (Promise.Result<SiteSetting> result) -> applyPermissionStatus(targetResource, permissionRequest, result));
    }
}
