/*
 * Decides how to obtain location permission for the local channel from a status kept in
 * PermissionStatusProvider: it asks the system through the delegate, shows an in-app consent
 * dialog, or records a refusal. The dialog's answers are written back to that same status, and a
 * positive answer goes straight on to the system request. A null context or delegate only logs a
 * warning and skips that step.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.permission.PermissionStatusProvider;
import com.huawei.feedskit.widget.LocalChannelPermDialog;

/**
 * localChannel geopermission handler.
 *
 */
public class LocalChannelGeoPermHandler {
    private static final String TAG = "LocalChannelGeoPermHandler";

    @Nullable
    private final Context context;

    @Nullable
    private final PermissionDelegate permissionDelegate;

    /**
     * construct method.
     *
     * @param context origin context
     * @param permissionDelegate permission delegate
     */
    public LocalChannelGeoPermHandler(@Nullable Context context,
                                      @Nullable PermissionDelegate permissionDelegate) {
        this.context = context;
        this.permissionDelegate = permissionDelegate;
    }

    /**
     * The delegate is optional; without it the stored status still changes but no system prompt is
     * made.
     */
    private void requestSystemGeoPerm() {
        if (permissionDelegate == null) {
            Logger.w(TAG, "permissionDelegate is null when request system geo permission");
            return;
        }
        permissionDelegate.requestSystemGeoPerm();
    }

    private void setLocalChannelGeoPermStatus(int geoPermStatus) {
        PermissionStatusProvider.getInstance().setLocalChannelGeoPermission(geoPermStatus);
    }

    private void showLocalChannelPermDialog() {
        if (context == null) {
            Logger.w(TAG, "context is null when show localChannelPermDialog");
            return;
        }
        // Positive stores 1 before asking the system, so the next requestGeoPermission skips the
        // dialog and asks the system directly.
        LocalChannelPermDialog.DialogCallback dialogCallback = new LocalChannelPermDialog.DialogCallback() {
            @Override
            public void onPositiveProc() {
                setLocalChannelGeoPermStatus(1);
                requestSystemGeoPerm();
            }

            @Override
            public void onNegativeProc(boolean isClickPersistedBox) {
                // Declining with the persist box stores 2, which requestGeoPermission sends to its
                // default branch so the dialog is not shown again; declining without it stores 3,
                // so the dialog returns on the next request.
                setLocalChannelGeoPermStatus(isClickPersistedBox ? 2 : 3);
            }
        };
        LocalChannelPermDialog permDialog = new LocalChannelPermDialog(context, dialogCallback);
        permDialog.show(context);
    }

    /**
     * request GeoPermission.
     */
    public void requestGeoPermission() {
        // 1: granted in app, ask the system; 0 and 3: ask the user first; otherwise mark as refused
        switch (PermissionStatusProvider.getInstance().getLocalChannelGeoPermission()) {
            case 1:
                requestSystemGeoPerm();
                break;
            case 0:
            case 3:
                showLocalChannelPermDialog();
                break;
            default:
                setLocalChannelGeoPermStatus(2);
                break;
        }
    }

    /**
     * Permission delegate, provides the function of requesting system permission.
     *
     */
    public interface PermissionDelegate {
        void requestSystemGeoPerm();
    }
}
