/*
 * Dialog action whose native call() acts on the ClearHistorySettingViewModel it was given at
 * construction.
 */
package com.huawei.browser.viewmodel.harden;

import com.huawei.hicloud.framework.ui.BaseDialog;

class ClearDataAction extends BaseDialog.OnAction {
    final ClearHistorySettingViewModel model;

    ClearDataAction(ClearHistorySettingViewModel model) {
        this.model = model;
    }

    @Override
    public native boolean call();
}
