/*
 * Shows a titled tip with confirm and cancel buttons. Its message depends on whether it was built
 * for the block list or the allow list, and the add-URL dialog opens it when the chosen list is
 * full.
 */
package com.huawei.browser.parentcontrol.dialog;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * 青少年模式黑名单或白名单的提示弹框
 */
public class YouthModeTipsDialog extends BrowserDialog {
    private final boolean isBlackList;

    public YouthModeTipsDialog(boolean isBlackList) {
        this.isBlackList = isBlackList;
    }

    private String getTipsContent(@NonNull BaseActivity activity) {
        // true picks the black list tip text and false the white list one; the flag is fixed at
        // construction.
        return isBlackList
                ? getString(activity, R.string.youth_mode_web_tips_black_content)
                : getString(activity, R.string.youth_mode_web_tips_white_content);
    }

    private String getString(@NonNull BaseActivity activity, int stringId) {
        return activity.getString(stringId);
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // All texts are set before super.customShow, which shows the dialog with them.
        setTitle(getString(activity, R.string.youth_mode_web_tips));
        setMessage(getTipsContent(activity));
        setPositive(getString(activity, R.string.youth_mode_btn_confirm));
        setNegative(getString(activity, R.string.youth_mode_btn_cancel));
        return super.customShow(activity);
    }
}
