/*
 * Asks the user whether a web page may use the device location, and passes the answer to the web
 * view's geolocation callback. show fills in the message and button handlers, then defers to the
 * PermissionPromptDialog show. Deny stores site permission 2 and answers false. Allow stores 1 and
 * answers true, and when the dialog was shown from a BaseActivity it also requests the fine and
 * coarse location runtime permissions. That result goes to onPermissionsResult, which may loop
 * through a confirm dialog while the system still wants a rationale; once both are granted but
 * location mode is off, it runs the optional allow callback.
 */
package com.huawei.feedskit.framework.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.framework.R;
import com.huawei.feedskit.framework.permission.GeoPermissionManager;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.framework.permission.SiteIdentity;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.GeolocationPermissions;

import java.util.ArrayList;

public class GeoPromptDialog extends PermissionPromptDialog {
    private static final String TAG = "GeoPromptDialog";
    /**
     * Both entries must be granted for onPermissionsResult to count the request as a success; the
     * same array is used for every request and rationale check.
     */
    private static final String[] GEO_PERMISSION_LIST = {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final String mUrl;
    private final SiteIdentity mSiteIdentity;
    private final GeolocationPermissions.Callback mCallback;
    /**
     * Passed as the retain flag on allow and deny; cancelling always passes false instead.
     */
    private final boolean mIsRetained;

    private final String mLocationStr;

    @Nullable
    private Action0 allowCallback;

    public GeoPromptDialog(
            @NonNull String url,
            @NonNull String location,
            @NonNull GeolocationPermissions.Callback callback,
            boolean isRetained) {
        mUrl = url;
        // Derived once from the url; it keys the stored site permission and supplies the domain
        // shown when no location text was given.
        mSiteIdentity = new SiteIdentity(url);
        mLocationStr = location;
        mCallback = callback;
        mIsRetained = isRetained;
    }

    /**
     * Handlers are bound to the context passed to show; the allow path can only request runtime
     * permissions when that context casts to BaseActivity.
     */
    private void initDialogListener(@NonNull final Context context) {
        onNegativeClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        Logger.d(TAG, "negative click: deny");
                        mCallback.invoke(mUrl, false, mIsRetained);
                        // 2: site permission denied
                        GeoPermissionManager.getInstance()
                                .writeSitePermission(mSiteIdentity, 2);
                        return super.call();
                    }
                });
        onPositiveClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        Logger.d(TAG, "positive click: allow");
                        BaseActivity baseActivity =
                                ClassCastUtils.cast(context, BaseActivity.class);
                        if (baseActivity != null) {
                            PermissionUtils.requestPermission(
                                    baseActivity,
                                    result -> onPermissionsResult(result, baseActivity),
                                    GEO_PERMISSION_LIST);
                        }
                        // The web callback gets true and 1 is stored whether or not a BaseActivity
                        // was found and whatever the runtime request returns.
                        mCallback.invoke(mUrl, true, mIsRetained);
                        // 1: site permission allowed
                        GeoPermissionManager.getInstance()
                                .writeSitePermission(mSiteIdentity, 1);
                        return super.call();
                    }
                });
        onCancel(
                () -> {
                    Logger.d(TAG, "geoPromptDialog cancel");
                    // Cancelling answers false with retain false and stores no site permission.
                    mCallback.invoke(mUrl, false, false);
                });
    }

    private void initDialogStyle(@NonNull Context context) {
        // Uses the domain from the site identity when the location text is empty, so the message
        // always names something.
        String hint = (StringUtils.isEmpty(mLocationStr)) ? mSiteIdentity.getDomain() : mLocationStr;

        setMessage(
                        ResUtils.getString(
                                context, R.string.feedskit_geolocation_permission_message_last, hint))
                .setNegative(
                        ResUtils.getString(context, R.string.feedskit_website_permission_once_refuse))
                .setPositive(
                        ResUtils.getString(context, R.string.feedskit_website_permission_once_allow))
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
    }

    private boolean isGpsOpened() {
        // A missing LOCATION_MODE setting reads as high accuracy and so counts as on; every mode
        // except off counts as on.
        int mode =
                Settings.Secure.getInt(
                        ContextUtils.getApplicationContext().getContentResolver(),
                        Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        return (mode != Settings.Secure.LOCATION_MODE_OFF) ? true : false;
    }

    private void onPermissionsResult(
            @NonNull BaseActivity.PermissionCheckResult result, @NonNull BaseActivity baseActivity) {
        Logger.d(TAG, "onPermissionsResult call");
        ArrayList<String> grantedPermissions = result.getGrantedPermissions();
        String[] presetPermissions = GEO_PERMISSION_LIST;
        // Example: if only coarse location was granted, containAll stops at the fine permission
        // and returns false; an empty grant list is false as well.
        if (!containAll(grantedPermissions, presetPermissions)) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    baseActivity, presetPermissions)) {
                // Feeds the next result back into this method, so the prompt repeats until both
                // are granted, the rationale is no longer wanted, or the user accepts the denial
                // in the confirm dialog.
                showConfirmDialog(
                        baseActivity,
                        result1 -> onPermissionsResult(result1, baseActivity),
                        presetPermissions);
            } else {
                // No rationale is wanted, so nothing is requested again and only the deny toast is
                // shown.
                ToastUtils.toastLongMsg(
                        baseActivity,
                        ResUtils.getString(
                                baseActivity, R.string.feedskit_permission_deny_toast));
            }
        } else {
            // With location mode on, or no callback set, a full grant needs no further step.
            if (!isGpsOpened() && allowCallback != null) {
                allowCallback.call();
            }
        }
    }

    /**
     * Takes effect only if set before the runtime permission result arrives; passing null clears
     * it.
     */
    public void setAllowCallback(Action0 allowCallback) {
        this.allowCallback = allowCallback;
    }

    @NonNull
    public BaseDialog show(@NonNull Activity activity) {
        // Style and listeners are applied on each show, before the base show displays the dialog
        // and registers it with WeakDialogManager.
        initDialogStyle(activity);
        initDialogListener(activity);
        return super.show(activity);
    }
}
