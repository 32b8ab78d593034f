/*
 * Toolbar style settings screen. It inflates its layout with disk reads allowed, then binds a
 * ToolbarStyleSettingViewModel, built from the Application and the base activity's
 * uiChangeViewModel, together with that UI-change model itself.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.ToolbarStyleSettingActivityBinding;
import com.huawei.browser.viewmodel.ToolbarStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class ToolbarStyleSettingActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarStyleSettingActivityBinding binding;
        // Disk reads are permitted only for inflation and setting the lifecycle owner.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.toolbar_style_setting_activity);
            binding.setLifecycleOwner(this);
        }
        // Kept as a local; after binding, the activity holds no reference to it.
        ToolbarStyleSettingViewModel viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(ToolbarStyleSettingViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }
}
