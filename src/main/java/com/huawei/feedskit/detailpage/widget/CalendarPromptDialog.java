/*
 * Sends the user to this app's system settings page to enable calendar access, and is reached
 * after the permission was forbidden. A positive click opens the settings page through the hosting
 * BaseActivity. When that activity returns, the calendar permissions are checked again:
 * appointAction runs if all are granted, otherwise appointCallback receives code 5. Negative click
 * and cancel also report code 5, so every refusal here ends with the same code.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.dialog.PermissionPromptDialog;
import com.huawei.feedskit.utils.CalendarUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.HarmonyStringUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

public class CalendarPromptDialog extends PermissionPromptDialog {

    private static final String TAG = "CalendarPromptDialog";

    @NonNull
    private Action0 appointAction;

    @NonNull
    private Action1<Integer> appointCallback;

    public CalendarPromptDialog(@NonNull Action0 appointAction, @NonNull Action1<Integer> appointCallback) {
        this.appointAction = appointAction;
        this.appointCallback = appointCallback;
    }

    @NonNull
    @Override
    public BaseDialog show(@NonNull final Context context) {
        setTitle(ResUtils.getString(context, R.string.feedskit_permission_access_request));
        // The message resource is chosen by HarmonyStringUtil.isShowSettingsNewName, so the text
        // can match how the device names its settings screen.
        setMessage(ResUtils.getString(context,
            HarmonyStringUtil.isShowSettingsNewName(context)
            ? R.string.feedskit_enable_calendar_permission_prompt_hamony_style
            : R.string.feedskit_enable_calendar_permission_prompt));
        setPositive(ResUtils.getString(context, R.string.feedskit_setup));
        setNegative(ResUtils.getString(context, R.string.feedskit_string_cancel));

        setCancelable(false);
        setCanceledOnTouchOutside(true);

        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the settings screen at this app's own details page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                BaseActivity activity = ClassCastUtils.cast(context, BaseActivity.class);
                // If the context is not a BaseActivity nothing is launched and neither action nor
                // callback fires, though the click still continues to super.call().
                if (activity != null) {
                    activity.startActivityForResult(intent).thenAccept(result -> {
                        // The activity result itself is ignored; permission state is read again
                        // because the user may have changed it in settings.
                        BaseActivity.PermissionCheckResult result1 = activity.checkPermissions(CalendarUtils.getCalendarPermissionList());
                        boolean isGranted = containAll(result1.getGrantedPermissions(), CalendarUtils.getCalendarPermissionList());
                        Logger.i(TAG, "permission isGranted:" + isGranted);
                        if (isGranted) {
                            appointAction.call();
                        } else {
                            appointCallback.call(5);
                        }
                    });
                }
                return super.call();
            }
        });

        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                appointCallback.call(5);
                return super.call();
            }
        });
        // Cancelling reports the same code as a denial or the negative button.
        onCancel(() -> appointCallback.call(5));
        return super.show(context);
    }

}
