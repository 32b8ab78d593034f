/*
 * Asks whether a web page may use location, and connects the answer to the web engine's
 * geolocation callback, the runtime permission flow, stored site settings and selection reporting.
 * customShow denies at once when both location permissions come back as forbidden, and returns
 * without showing when the url has no host; otherwise it builds the prompt from the base view.
 * Allow starts the runtime request, stores and reports the decision, and the later result goes to
 * handlePermissionResult. That method answers the callback, may offer a deny confirmation that
 * loops back, and runs allowCallback on success. Deny answers false and stores the checkbox
 * choice.
 */
package com.huawei.browser.widget;

import android.Manifest;
import android.view.View;
import com.huawei.hisurf.webview.PermissionRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Geolocation permission prompt dialog
 */
public class GeoPromptDialog extends PermissionPromptDialog {
    private static final String TAG = "GeoPromptDialog";

    /**
     * Fine and coarse location are both required: containAll only passes when every entry is
     * present.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * url identifies the requesting page; geoCallback is the engine callback that every path
     * answers with a decision.
     */
    private final String url; @Nullable
    private GeolocationPermissions.Callback geoCallback = null;

    /**
     * An optional hook run only after both location permissions are granted; it must be set before
     * the permission result arrives.
     */
    @Nullable
    private Action0 allowCallback;

    public GeoPromptDialog(@NonNull String url, @NonNull GeolocationPermissions.Callback callback) {
        this.url = url;
        this.geoCallback = callback;
    }

    /**
     * Maps the choice to a report code: allow gives "1", a deny that is not persisted gives "2",
     * and a persisted deny gives "3". The initial value is always overwritten.
     */
    private void reportSelection(@Nullable final String domain, final boolean allow, final boolean isPersist) {
        String selectResult = "3";

        if (allow) {
            selectResult = "1";
        } else {
            if (isPersist) {
                selectResult = "3";
            } else {
                selectResult = "2";
            }
        }
        Logger.infoLog(TAG, "Do webPagePermissionLocation intelligentReport selectResult = " + selectResult);
        IntelligentReport.reportAppSelect(domain, selectResult);
    }

    /**
     * A cancel is answered the same way as a deny, with both flags false.
     */
    private void handleCancel() {
        Logger.infoLog(TAG, "GeoPromptDialog cancel");
        if (geoCallback != null) {
            geoCallback.invoke(url, false, false);
        }
    }

    /**
     * Used as the permission callback for retries started from the deny confirmation, so every
     * retry goes through the same handling.
     */
    private void onPermissionResult(BaseActivity baseActivity,
        BaseActivity.PermissionCheckResult result) {
        handlePermissionResult(result, baseActivity);
    }

    /**
     * allow is true only if both permissions are granted; granting only coarse, for example, still
     * counts as a deny. The engine callback is answered for every result before any follow-up.
     */
    private void handlePermissionResult(@NonNull BaseActivity.PermissionCheckResult result, BaseActivity baseActivity) {
        ArrayList<String> granted = result.getGrantedPermissions();
        boolean allow = containAll(granted, LOCATION_PERMISSIONS);

        if (geoCallback != null) {
            geoCallback.invoke(url, allow, false);
        }

        if (!allow) {
            // If the rationale check is true for either permission, the system will still show the
            // request, so a confirmation is offered; otherwise only a toast is shown.
            boolean hasAskNext = baseActivity
                .shouldShowRequestPermissionRationale(LOCATION_PERMISSIONS[0])
                || baseActivity.shouldShowRequestPermissionRationale(LOCATION_PERMISSIONS[1]);
            if (hasAskNext) {
                // The confirmation's retry calls back into onPermissionResult, so repeated denials
                // can cycle through this branch.
                showConfirmDialog(baseActivity, checkResult -> onPermissionResult(baseActivity, checkResult),
                    LOCATION_PERMISSIONS);
            } else {
                String toastMsg = baseActivity.getString(R.string.permission_deny_toast);
                ToastUtils.toastLongMsg(baseActivity, toastMsg);
            }
        } else {
            if (allowCallback != null) {
                allowCallback.call();
            }
        }

        // The permission status report and the site-settings notification run for every result,
        // whether granted or denied.
        BrowserPermissionUtils.reportLocationPermissionStatus(baseActivity);

        SiteSettingUtils.notifyPermissionChanged(SiteSettingUtils.buildOriginFromUrl(url),
                new String[] {PermissionRequest.RESOURCE_GEOLOCATION});
    }

    /** Dress the dialog box and call the method to create and display the dialog box.*/
    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // The immediate deny needs both permissions in the forbidden list; if only one is
        // forbidden the prompt is still shown.
        if (containAll(activity.checkPermissions(LOCATION_PERMISSIONS).getForbadePermissions(),
                LOCATION_PERMISSIONS)) {
            Logger.debugLog(TAG, "show Geolocation permissions is forbidden");
            if (geoCallback != null) {
                geoCallback.invoke(url, false, false);
            }
            return this;
        }

        // The host is the name shown in the message. Without one, nothing is shown and geoCallback
        // is not answered here.
        String infoFirst = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(infoFirst)) {
            Logger.infoLog(TAG, "url host is null");
            return this;
        }
        // Locale.ENGLISH fixes the formatting rules regardless of the device locale.
        String infoContent = String.format(Locale.ENGLISH,
                activity.getString(R.string.geolocation_permission_message_last), infoFirst);

        // Asks for the persist checkbox and passes an empty description, so the description view
        // is hidden.
        View view = createView(true, infoContent, "");
        setPositive(activity.getString(R.string.website_permission_allow_in_use));
        setNegative(activity.getString(R.string.website_permission_refuse));

        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                // The permission request finishes later, but the report and the stored allow,
                // marked persisted, are written right away, before the runtime result is known.
                BrowserPermissionUtils.requestPermissionIfNecessary(activity,
                    result -> handlePermissionResult(result, activity), LOCATION_PERMISSIONS);
                reportSelection(UrlUtils.getHost(url), true, true);
                applyPermissions(url, new String[] {PermissionRequest.RESOURCE_GEOLOCATION},
                        true, true, geoCallback != null);
                return super.call();
            }
        });

        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                // A deny answers the engine at once. The persisted flag comes from the checkbox,
                // which starts checked.
                if (geoCallback != null) {
                    geoCallback.invoke(url, false, false);
                }
                reportSelection(UrlUtils.getHost(url), false, isPersistChecked());
                applyPermissions(url, new String[] {PermissionRequest.RESOURCE_GEOLOCATION},
                        false, isPersistChecked(), geoCallback != null);
                return super.call();
            }
        });
        // A cancel is routed to handleCancel so the engine still receives a deny.
        onCancel(() -> handleCancel());
        setView(view).setCancelable(false);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        return super.customShow(activity);
    }

    /**
     * Replaces any earlier hook; passing null means nothing runs after a grant.
     */
    public void setAllowCallback(@Nullable Action0 allowCallback) {
        this.allowCallback = allowCallback;
    }
}
