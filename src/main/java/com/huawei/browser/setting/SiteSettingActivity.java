/*
 * Shows the list of site settings, backed by a SiteSettingViewModel built from the application and
 * the shared UI change view model. On each resume and each configuration change the view model
 * recomputes its state and gets the screen width in dp. The null checks skip that work if
 * viewModel has not yet been set by onCreate.
 */
package com.huawei.browser.setting;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingSiteSettingActivityBinding;
import com.huawei.browser.viewmodel.SiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class SiteSettingActivity extends BaseSettingActivity {
    private SiteSettingViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        if (viewModel != null) {
            viewModel.update();
            // Reads the width from the activity's current resources rather than from newConfig.
            viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingSiteSettingActivityBinding binding;
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_site_setting_activity);
            binding.setLifecycleOwner(this);
        }
        // Two parameter types are paired, in order, with the application and the UI change view
        // model.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(SiteSettingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            // Refreshes on every return, so changes made on a single-site or single-permission
            // page show up in the list.
            viewModel.update();
            viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
        }
    }
}
