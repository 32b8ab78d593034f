/*
 * Shows a message asking the user to switch accounts, with a switch button and a refuse button;
 * the caller supplies both click actions.
 */
package com.huawei.browser.parentcontrol.dialog;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * 切换账号的弹窗
 */
public class AccountSwitchDialog extends BrowserDialog {

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // These are set before super.customShow so the dialog it shows carries these texts.
        setMessage(activity.getString(R.string.adult_account_switch_message_new));
        setPositive(activity.getString(R.string.youth_mode_account_switch_button));
        setNegative(activity.getString(R.string.dialog_btn_refuse));
        return super.customShow(activity);
    }
}
