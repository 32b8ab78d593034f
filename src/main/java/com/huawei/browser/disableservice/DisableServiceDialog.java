/*
 * Builds the first dialog of the disable-service flow with three buttons. DisableServiceManager
 * wires the positive button to disabling without deleting server data, the negative button to the
 * delete-data path, and the neutral button to reporting an event before the dialog closes.
 */
package com.huawei.browser.disableservice;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * disable service dialog
 */
public class DisableServiceDialog extends BrowserDialog {
    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        setTitle(activity.getString(R.string.settings_disable_service));
        setMessage(activity.getString(R.string.disable_service_content_new));
        setPositive(activity.getString(R.string.disable_service_button));
        setNegative(activity.getString(R.string.disable_service_and_delete_data));
        setNeutral(activity.getString(R.string.disable_service_cancel));
        return super.customShow(activity);
    }
}
