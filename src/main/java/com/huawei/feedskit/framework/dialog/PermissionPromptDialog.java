/*
 * Base for permission prompts: shows a SimpleDialog while allowing disk reads, adapts it to
 * display notches, and registers it with WeakDialogManager. Subclasses get helpers that check
 * whether a grant list covers a required set and collect the permissions still denied. A further
 * helper shows a confirm dialog after a denial: its negative button requests the permissions
 * again, and its positive button only shows a deny toast.
 */
package com.huawei.feedskit.framework.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.framework.R;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionPromptDialog extends SimpleDialog {
    private static final String TAG = "PermissionPromptDialog";

    /**
     * True only when both inputs are non-empty and every preset entry appears in permissions;
     * extra entries are ignored. Example: permissions [FINE, COARSE, CAMERA] with preset [FINE,
     * COARSE] gives true.
     */
    protected boolean containAll(List<String> permissions, String[] presetPermissions) {
        if (ListUtil.isEmpty(permissions)) {
            Logger.i(TAG, "permissions is empty");
            return false;
        }
        if (ArrayUtils.isEmpty(presetPermissions)) {
            Logger.i(TAG, "presetPermissions is empty");
            return false;
        }
        for (String p : presetPermissions) {
            if (!permissions.contains(p)) {
                Logger.d(TAG, "permissions do not contain: " + p);
                return false;
            }
        }
        return true;
    }

    @NonNull
    protected List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        if (context == null) {
            Logger.d(TAG, "context is invalid");
            return deniedPermissions;
        }
        if (ArrayUtils.isEmpty(permissions)) {
            Logger.d(TAG, "permissions is invalid");
            return deniedPermissions;
        }
        for (String permission : permissions) {
            if (StringUtils.isEmpty(permission)) {
                Logger.d(TAG, "permission is empty");
                continue;
            }
            if (!PermissionUtil.checkSelfPermission(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        final BaseDialog dialog;
        // Disk reads during the base show are allowed by this strict mode context, which is closed
        // as soon as show returns.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            dialog = super.show(context);
        }
        if (context instanceof Activity) {
            // Notch adaptation needs an Activity and is posted to the UI thread.
            ThreadUtils.runOnUiThread(() ->
                        NotchManager.setDialogNotchAdapted(dialog.getDialog(), (Activity) context));
        }
        // Kept only if the base show left the dialog showing.
        WeakDialogManager.getInstance().addDialogIfShow(dialog);
        return dialog;
    }

    /**
     * The callback is passed to the new request on the negative button, so a caller can feed the
     * result back into its own handler and repeat the cycle.
     */
    protected void showConfirmDialog(@NonNull final BaseActivity baseActivity,
        final BaseActivity.PermissionCallback permissionCallback, @NonNull final String[] permissionList) {
        NewsFeedDialog confirmDialog = new NewsFeedDialog(false);
        confirmDialog
            .setMessage(ResUtils.getString(baseActivity, R.string.feedskit_confirm_deny_permission))
            .setPositive(ResUtils.getString(baseActivity, R.string.feedskit_prefs_site_setting_confirm))
            .setNegative(ResUtils.getString(baseActivity.getApplicationContext(), R.string.feedskit_prefs_site_setting_cancel))
            .setCancelable(true);
        // Positive accepts the denial: it only shows the deny toast and requests nothing.
        confirmDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                ToastUtils.toastLongMsg(baseActivity, ResUtils.getString(baseActivity, R.string.feedskit_permission_deny_toast));
                return super.call();
            }
        });
        // Negative asks again for the same permission list with the same callback.
        confirmDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                PermissionUtils.requestPermission(baseActivity, permissionCallback, permissionList);
                return super.call();
            }
        });
        confirmDialog.show(baseActivity);
    }
}
