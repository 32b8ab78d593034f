/*
 * Shows the font style settings screen. onCreate inflates and binds the layout with disk reads
 * allowed, gets a font setting view model built with the application as its only argument, and
 * sets up notch handling with the action bar. All further behaviour lives in the bound view model.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingFontStyleActivityBinding;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Font Style setting
 */
public class FontStyleSettingActivity extends BaseSettingActivity {
    private FontSettingViewModel fontSettingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingFontStyleActivityBinding binding;
        // Only layout inflation and binding run with disk reads allowed.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = (SettingFontStyleActivityBinding) DataBindingUtil.setContentView(this, R.layout.setting_font_style_activity);
            binding.setLifecycleOwner(this);
        }

        fontSettingViewModel = ViewModelParameterizedProvider.of(this).types(Application.class)
                .with(getApplication()).get(FontSettingViewModel.class);
        binding.setViewModel(fontSettingViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), true);
    }
}
