/*
 * Shows the download settings screen, backed by a DownloadSettingsViewModel built from the
 * Application and the inherited uiChangeViewModel. onCreate binds both view models to the layout.
 * onResume and configuration changes pass the screen width in dp to the view model, then call
 * update.
 */
package com.huawei.browser.download;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.DownloadSettingsActivityBinding;
import com.huawei.browser.viewmodel.DownloadSettingsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * This activity displays the Download settings preferences.
 */
public class DownloadSettingsActivity extends BaseSettingActivity {
    /**
     * Assigned in onCreate; the other callbacks dereference it without a null check.
     */
    private DownloadSettingsViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int lastOrientation) {
        super.onConfigurationChanged(newConfig, lastOrientation);
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        // The width is set before update, in the same order as in onResume.
        viewModel.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadSettingsActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.download_settings_activity);
            binding.setLifecycleOwner(this);
        }
        // The parameter types given to types() must match the order of the values given to with().
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class, UiChangeViewModel.class)
            .with(getApplication(), uiChangeViewModel)
            .get(DownloadSettingsViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.update();
    }
}
