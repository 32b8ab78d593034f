package com.huawei.feedskit.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Permission Utils
 */
public class PermissionUtils {
    /**
     * Marker for a missing domain; SiteIdentity.isValidSite compares against it.
     */
    public static final String EMPTY_URL = "";
    /**
     * These values are stored in SiteIdentity and take part in its equality.
     */
    public static final int PROTOCOL_FAULT = -1;
    public static final int PROTOCOL_HTTP = 0;
    public static final int PROTOCOL_HTTPS = 1;
    /**
     * log tag
     */
    private static final String TAG = "PermissionUtils";
    private static final String HTTPS_SCHEME = "https";

    /**
     * are all permissions granted
     *
     * @param permissions        current permissions
     * @param requestPermissions request permissions
     * @return boolean
     */
    public static boolean allPermissionsGranted(List<String> permissions, String[] requestPermissions) {
        // Both inputs must be non-empty, so an empty request gives false, not true. Each requested
        // permission must appear in permissions; order, duplicates and extra granted entries do
        // not matter.
        if (ListUtil.isEmpty(permissions)) {
            Logger.i(TAG, "permissions is empty");
            return false;
        }
        if (ArrayUtils.isEmpty(requestPermissions)) {
            Logger.i(TAG, "presetPermissions is empty");
            return false;
        }
        for (String permission : requestPermissions) {
            if (!permissions.contains(permission)) {
                Logger.d(TAG, "permissions do not contain: " + permission);
                return false;
            }
        }
        return true;
    }

    /**
     * get domain of url
     *
     * @param url url
     * @return domain name
     */
    @NonNull
    public static String getDomain(@NonNull String url) {
        return UriUtil.getHostByURI(url);
    }

    /**
     * get protocol type of url
     *
     * @param url url
     * @return protocol type
     */
    public static int getProtoType(@NonNull String url) {
        // A non-http(s) URL gives PROTOCOL_FAULT, which makes a SiteIdentity invalid.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.e(TAG, "url is not valid");
            return PROTOCOL_FAULT;
        }
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            // Only the exact scheme string "https" maps to PROTOCOL_HTTPS; every other URL that
            // passed the check maps to PROTOCOL_HTTP.
            return HTTPS_SCHEME.equals(scheme) ? PROTOCOL_HTTPS : PROTOCOL_HTTP;
        } catch (URISyntaxException e) {
            Logger.e(TAG, "url is illegal");
            return PROTOCOL_FAULT;
        }
    }

    /**
     * request permission
     *
     * @param context          current context
     * @param requestCallback  request permission callback
     * @param requestPermissions request permission array
     */
    public static void requestPermission(
            @Nullable BaseActivity context, BaseActivity.PermissionCallback requestCallback,
            @NonNull String[] requestPermissions) {
        // Without an activity the request is dropped and the callback is never invoked.
        if (context == null) {
            return;
        }
        // The tips variant is used only when shouldShowPermissionTips holds; both paths pass the
        // same callback and permissions.
        if (!shouldShowPermissionTips(context)) {
            context.requestPermissionIfNecessary(requestCallback, requestPermissions);
        } else {
            context.requestPermissionIfNecessaryWithTips(requestCallback, requestPermissions);
        }
    }

    /**
     * request permission to get the device information, such as
     * TelephonyManager.getDeviceId() or TelephonyManager.getImei() returned value
     *
     * @param context         context
     * @param callBack callback
     */
    public static void requestPhoneStatePermission(
            Context context, PermissionUtil.RequestPermissionCallBack callBack) {
        // Same tips decision as requestPermission, applied to READ_PHONE_STATE alone.
        if (!shouldShowPermissionTips(context)) {
            PermissionUtil.requestPermission(context, callBack, Manifest.permission.READ_PHONE_STATE);
        } else {
            PermissionUtil.requestPermissionWithTips(context, callBack, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * request permission of read and write file authority from external storage
     *
     * @param context         context
     * @param requestCallback request callback
     */
    public static void requestStoragePermission(
            Context context, PermissionUtil.RequestPermissionCallBack requestCallback) {
        // Read and write storage permissions are always requested together in one call.
        if (!shouldShowPermissionTips(context)) {
            PermissionUtil.requestPermission(context, requestCallback, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            PermissionUtil.requestPermissionWithTips(context, requestCallback, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Both conditions must hold: a cross-package context and a service location in China.
     */
    private static boolean shouldShowPermissionTips(Context context) {
        return ProductDataUtils.isCrossPackage(context) && ServiceLocationManagerApi.getInstance().isInChina();
    }

    /**
     * Whether you should display a UI interface to explain the permission to the user.
     *
     * @param activity    current activity
     * @param permissions request permission array
     * @return boolean
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        // A null activity or an empty array gives false.
        if (activity == null) {
            Logger.d(TAG, "context is invalid");
            return false;
        }
        if (ArrayUtils.isEmpty(permissions)) {
            Logger.d(TAG, "permissions is invalid");
            return false;
        }
        // Empty entries are skipped. Once one permission needs a rationale the flag stays true, so
        // the result is true if any non-empty permission needs it. Example: [A, "", B] where only
        // A needs one gives true.
        boolean shouldShowRequestPermissionRationale = false;
        for (String permission : permissions) {
            if (StringUtils.isEmpty(permission)) {
                Logger.d(TAG, "permission is empty");
            } else if (shouldShowRequestPermissionRationale
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShowRequestPermissionRationale = true;
            } else {
                shouldShowRequestPermissionRationale = false;
            }
        }
        return shouldShowRequestPermissionRationale;
    }
}
