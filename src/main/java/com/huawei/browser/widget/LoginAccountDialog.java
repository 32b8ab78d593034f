/*
 * Configures this auto-dismissing dialog as an account login prompt with a message, a cancel
 * button and an account button, wraps the optional caller actions in the two click handlers, and
 * shows it on the given activity.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class LoginAccountDialog extends AutoDismissDialog {
    private static final String TAG = "LoginAccountDialog";

    /**
     * Show the login prompt dialog.
     *
     * @param activity the created activity.
     * @param positiveAction the positive click action.
     * @param negativeAction the negative click action.
     * @return BaseDialog the login prompt dialog, or null if the activity is not valid
     */
    @Nullable
    public BaseDialog showLoginDialog(@NonNull BaseActivity activity, @Nullable Action0 positiveAction,
        @Nullable Action0 negativeAction) {
        // An invalid activity returns null before any text or handler is set, so the dialog stays
        // unconfigured and unshown.
        if (!ActivityUtils.isActivityValid(activity)) {
            Logger.warnLog(TAG, "activity is not valid");
            return null;
        }
        setMessage(ResUtils.getString(activity, R.string.login_huawei_account_use_full_function));
        setNegative(ResUtils.getString(activity, R.string.cancel));
        setPositive(ResUtils.getString(activity, R.string.actions_menu_account_self));

        // Each handler runs the caller's action only when one was supplied, then returns the base
        // OnAction result, so a null action still leaves the default click handling in place.
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                Optional.ofNullable(positiveAction).ifPresent(Action0::call);
                return super.call();
            }
        });
        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                Optional.ofNullable(negativeAction).ifPresent(Action0::call);
                return super.call();
            }
        });
        // Returns whatever the base show yields for this activity.
        return super.customShow(activity);
    }
}
