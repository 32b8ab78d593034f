/*
 * Asks the user to allow calendar access before an appointment is made. A positive click requests
 * the calendar permission list from the hosting BaseActivity and passes the result to
 * onPermissionsResult. Negative click or cancel report code 4 through appointCallback. If every
 * permission is granted, appointAction runs. If some were forbidden, a CalendarPromptDialog takes
 * over with the same two actions. Any other outcome reports code 5.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.dialog.PermissionPromptDialog;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.utils.CalendarUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class AppointmentPromptDialog extends PermissionPromptDialog {

    private static final String TAG = "AppointmentPromptDialog";

    @NonNull
    private Action0 appointAction;

    @NonNull
    private Action1<Integer> appointCallback;

    public AppointmentPromptDialog(@NonNull Action0 appointAction, @NonNull Action1<Integer> appointCallback) {
        this.appointAction = appointAction;
        this.appointCallback = appointCallback;
    }

    @NonNull
    @Override
    public BaseDialog show(@NonNull final Context context) {
        setTitle(ResUtils.getString(context, R.string.feedskit_prompt));
        setMessage(ResUtils.getString(context, R.string.feedskit_appoint_schedule_prompt));
        setPositive(ResUtils.getString(context, R.string.feedskit_string_allow));
        setNegative(ResUtils.getString(context, R.string.feedskit_string_cancel));

        setCancelable(false);
        setCanceledOnTouchOutside(true);

        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The context must be a BaseActivity for the request; the result arrives later
                // through the lambda, using the same context to show any follow-up dialog.
                PermissionUtils.requestPermission(
                    ClassCastUtils.cast(context, BaseActivity.class),
                    result -> onPermissionsResult(result, context),
                    CalendarUtils.getCalendarPermissionList()
                );
                return super.call();
            }
        });

        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                appointCallback.call(4);
                return super.call();
            }
        });
        // Cancelling ends the flow with the same code as the negative button.
        onCancel(() -> appointCallback.call(4));

        return super.show(context);
    }

    private void onPermissionsResult(@NonNull BaseActivity.PermissionCheckResult result, @NonNull Context context) {
        Logger.i(TAG, "onPermissionsResult");
        // containAll comes from PermissionPromptDialog; appointAction runs only when the granted
        // list covers the whole calendar permission list.
        if(containAll(result.getGrantedPermissions(), CalendarUtils.getCalendarPermissionList())) {
            appointAction.call();
        } else if (!ListUtil.isEmpty(result.getForbadePermissions())) {
            // Forbidden permissions cannot be requested again here, so the follow-up dialog sends
            // the user to system settings instead.
            new CalendarPromptDialog(appointAction, appointCallback).show(context);
        } else {
            appointCallback.call(5);
        }
    }
}
