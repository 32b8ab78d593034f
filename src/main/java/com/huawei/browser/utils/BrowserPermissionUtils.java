package com.huawei.browser.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * Utility for obtaining system permissions.
 */
public class BrowserPermissionUtils {

    private static final String TAG = "PermissionUtils";

    private static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] BACKGROUND_LOCATION_PERMISSIONS =
            new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Checks whether the given permission is granted.
     *
     * @param activity the activity
     * @param permission the permission to check.
     * @return {@code true} if the permission is granted, {@code false} otherwise.
     */
    public static boolean hasPermissionGranted(@NonNull final BaseActivity activity,
                                               @NonNull final String permission) {
        return !activity.checkPermissions(new String[] {permission}).getGrantedPermissions()
                .isEmpty();
    }

    /**
     * Check whether Android 11 or later.
     *
     * @return whether Android 11 or later.
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Report User Location Permission Stat.
     *
     * @param activity the activity
     */
    public static void reportLocationPermissionStatus(@NonNull final BaseActivity activity) {
        int granted = activity.checkPermissions(LOCATION_PERMISSIONS).getGrantedPermissions()
                .size();
        if (granted < LOCATION_PERMISSIONS.length) {
            EventReporter.getInstance().reportEvent(10015,
                    new ReportMetrics.ResultMetrics("0"));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity
                .checkPermissions(BACKGROUND_LOCATION_PERMISSIONS).getGrantedPermissions()
                .size() == 0) {
            EventReporter.getInstance().reportEvent(10015,
                    new ReportMetrics.ResultMetrics("2"));
            return;
        }
        EventReporter.getInstance().reportEvent(10015,
                new ReportMetrics.ResultMetrics("1"));
    }

    /**
     * request Permission If Necessary.
     *
     * @param baseActivity baseActivity
     * @param callback callback
     * @param permissions permissions
     */
    public static void requestPermissionIfNecessary(@Nullable BaseActivity baseActivity,
                                                    final BaseActivity.PermissionCallback callback,
                                                    @NonNull String[] permissions) {
        requestPermissionsAdaptive(baseActivity, callback, permissions, false);
    }

    /**
     * request Permissions Adaptive
     *
     * @param baseActivity baseActivity
     * @param callback callback
     * @param permissions permissions
     * @param isIgnoreForbadePermissions isIgnoreForbadePermissions
     */
    public static void requestPermissionsAdaptive(@Nullable BaseActivity baseActivity,
                                                  final BaseActivity.PermissionCallback callback,
                                                  @NonNull String[] permissions,
                                                  boolean isIgnoreForbadePermissions) {
        if (baseActivity == null) {
            return;
        }

        if (!needsPermissionTips(baseActivity)) {
            baseActivity.requestPermissionIfNecessary(callback, permissions,
                    isIgnoreForbadePermissions);
        } else {
            baseActivity.requestPermissionIfNecessaryWithTips(callback, permissions,
                    isIgnoreForbadePermissions);
        }
    }

    /**
     * request Storage Permission.
     *
     * @param baseActivity baseActivity
     * @param callBack callBack
     */
    public static void requestStoragePermission(Context baseActivity,
                                                PermissionUtil.RequestPermissionCallBack callBack) {
        if (!needsPermissionTips(baseActivity)) {
            PermissionUtil.requestPermission(baseActivity, callBack,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            PermissionUtil.requestPermissionWithTips(baseActivity, callBack,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * check if permission tips is needed
     *
     * @param context context
     * @return permission tips is needed, return true
     */
    public static boolean needsPermissionTips(@Nullable Context context) {
        return ProductDataUtils.isCrossPackage(context)
                && ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }
}
