/*
 * Builds the confirmation dialog shown before cloud data is deleted: it inflates a fixed layout as
 * the body and sets a title plus a delete and a cancel button. The click actions are left to the
 * caller, and DisableServiceManager uses the delete button to continue to password verification or
 * to the local-data dialog.
 */
package com.huawei.browser.disableservice;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * delete my cloud data dialog
 */
public class DeleteServerDataDialog extends BrowserDialog {
    public DeleteServerDataDialog() {
        super(true);
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        final View clearDialogView = activity.getLayoutInflater().inflate(R.layout.delete_server_data_dialog, null);
        setTitle(activity.getString(R.string.disable_service_note));
        setView(clearDialogView);
        setPositive(activity.getString(R.string.delete_cloud_data));
        setNegative(activity.getString(R.string.disable_service_cancel));
        return super.customShow(activity);
    }
}
