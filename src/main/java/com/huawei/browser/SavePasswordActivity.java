/*
 * Settings screen that lists saved passwords. onCreate inflates the layout, binds a view model
 * built with the Application, and sets up notch handling and the cross-package background.
 * Visibility is reported as event 258 on resume and 261 on pause under the key
 * "setting_account_page".
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingPasswordsActivityBinding;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.SavePasswordViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class SavePasswordActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final and assigned only inside the StrictMode block, whose context permits the disk
        // reads done during inflation.
        final SettingPasswordsActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_passwords_activity);
            binding.setLifecycleOwner(this);
        }
        // The view model is not kept in a field; the binding is its only holder in this activity.
        binding.setViewModel(
                ViewModelParameterizedProvider.of(this).types(Application.class).with(getApplication())
                        .get(SavePasswordViewModel.class));
        initNotchManagerWithActionbar(binding.getRoot(), true);
        applyCrossPackageBackground(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_account_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "setting_account_page");
    }
}
