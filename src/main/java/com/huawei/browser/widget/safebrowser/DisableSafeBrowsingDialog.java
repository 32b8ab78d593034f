/*
 * Confirmation dialog for turning the safe browse service off. customShow fills in the title,
 * description and OK/cancel texts from resources, then leaves the showing to BrowserDialog. It
 * sets no click actions of its own.
 */
package com.huawei.browser.widget.safebrowser;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class DisableSafeBrowsingDialog extends BrowserDialog {
    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity baseActivity) {
        setTitle(baseActivity.getString(R.string.secure_download_disable_safe_browsing_service));
        setMessage(baseActivity.getString(R.string.secure_download_disable_safe_browsing_service_desc));
        setPositive(baseActivity.getString(R.string.secure_download_ok));
        setNegative(baseActivity.getString(R.string.cancel));

        return super.customShow(baseActivity);
    }
}
