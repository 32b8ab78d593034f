/*
 * Checks, requests and explains runtime permissions. The check methods ask the Context directly.
 * The request methods hand the work to BaseActivity and pass its result through notify, which
 * reduces it to a single granted or forbidden call on the callback. A request needs a BaseActivity
 * as its context; with any other context, null included, only a warning is logged and the callback
 * is never called. makeIntoPermissionDialog only fills in a dialog the caller already owns.
 */
package com.huawei.hicloud.framework.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.log.Logger;

/**
 * Permission checks and requests.
 */
public class PermissionUtil {
    /**
     * The location permissions.
     */
    public static final String[] PERMISSION_LOCATE = {
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final String TAG = "PermissionUtil";

    /**
     * Outcome of a permission request.
     */
    public interface RequestPermissionCallBack {
        /**
         * All the permissions are granted.
         */
        void granted();

        /**
         * Some permission was refused.
         */
        void forbidden();
    }

    /**
     * @return true when all the permissions are granted
     */
    public static boolean checkSelfPermission(@Nullable Context context, @Nullable String... permissions) {
        // A null context or null array gives false, but an empty array gives true because the loop
        // never runs.
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            // The first permission that is not granted ends the check, so all of them must be
            // granted to return true.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true when a location permission is granted
     */
    public static boolean checkLocationPermission(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // Unlike checkSelfPermission, any single permission is enough here: coarse granted and
        // fine denied still returns true.
        for (String permission : PERMISSION_LOCATE) {
            if (checkSelfPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkWritePermission(@Nullable Context context) {
        return checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the permissions; the callback hears whether all were granted.
     */
    public static void requestPermission(@Nullable Context context, @Nullable RequestPermissionCallBack callBack,
            @NonNull String... permissions) {
        // The callback is not called on this path, so a caller waiting on it hears nothing.
        if (!(context instanceof BaseActivity)) {
            Logger.w(TAG, "requestPermission: not a BaseActivity");
            return;
        }
        ((BaseActivity) context).requestPermissionIfNecessary(result -> notify(callBack, result), permissions);
    }

    /**
     * Like {@link #requestPermission}, first telling the user why the permissions are needed.
     */
    public static void requestPermissionWithTips(@Nullable Context context,
            @Nullable RequestPermissionCallBack callBack, @NonNull String... permissions) {
        if (!(context instanceof BaseActivity)) {
            Logger.w(TAG, "requestPermissionWithTips: not a BaseActivity");
            return;
        }
        ((BaseActivity) context).requestPermissionIfNecessaryWithTips(result -> notify(callBack, result),
                permissions);
    }

    private static void notify(@Nullable RequestPermissionCallBack callBack, BaseActivity.PermissionCheckResult result) {
        if (callBack == null) {
            return;
        }
        // Both lists must be empty for granted; a permission left in either list makes the outcome
        // forbidden.
        if (result.getNotGrantedPermissions().isEmpty() && result.getForbadePermissions().isEmpty()) {
            callBack.granted();
        } else {
            callBack.forbidden();
        }
    }

    /**
     * Makes the dialog tell that a permission is missing, with a button that opens the app's
     * settings page and a cancel button.
     */
    public static void makeIntoPermissionDialog(@NonNull SimpleDialog dialog, @NonNull Context context,
            int positiveResId, int negativeResId, int messageResId) {
        // Each id is resolved with context.getString, so all three must name string resources.
        dialog.setMessage(context.getString(messageResId));
        dialog.setPositive(context.getString(positiveResId));
        dialog.setNegative(context.getString(negativeResId));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Opens this app's own details page in system settings, where the user can grant
                // the permission by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                // The new-task flag lets the start succeed even when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    Logger.e(TAG, "open settings failed: " + e.getClass().getSimpleName());
                }
                return true;
            }
        });
    }
}
