/*
 * Shows the adaptive layout settings page. It inflates the layout, binds a view model created with
 * the Application plus the shared uiChangeViewModel, and applies notch insets to the root view. No
 * fields are kept; the binding lives only inside onCreate.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.AdatpiveLayoutSettingActivityBinding;
import com.huawei.browser.viewmodel.AdaptiveLayoutSettingViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * 自适应排版设置页
 */
public class AdaptiveLayoutSettingActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdatpiveLayoutSettingActivityBinding binding;
        // Disk reads are allowed only during inflation; the strict-mode policy is restored when
        // the block ends.
        try (StrictModeContext ignore = StrictModeContext
                .allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.adatpive_layout_setting_activity);
            binding.setLifecycleOwner(this);
        }
        binding.setViewModel(ViewModelParameterizedProvider.of(this)
                .types(Application.class)
                .with(getApplication())
                .get(AdaptiveLayoutSettingViewModel.class));

        binding.setUiChangeViewModel(uiChangeViewModel);
        // Both notch setups act on the same root view.
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initNotchManager(binding.getRoot());
    }
}
