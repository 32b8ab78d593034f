/*
 * Shows the advanced settings screen through data binding and builds an AdvancedSettingViewModel
 * that also receives the shared UI-change view model. onCreate creates the view model, and the
 * resume and configuration-change callbacks then refresh it, so both rely on onCreate having run
 * first.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingAdvancedActivityBinding;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.AdvancedSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Advanced settings activity.
 */
public class AdvancedSettingsActivity extends BaseSettingActivity {
    private AdvancedSettingViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int oldOrientation) {
        super.onConfigurationChanged(newConfig, oldOrientation);
        // Reapply the width limit using the new configuration's width in dp, so titles and
        // summaries follow a rotation or fold change without recreating the activity.
        viewModel.setSummaryOrTitleMaxWidth(newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        SettingAdvancedActivityBinding binding;
        // Inflating the layout may read from disk, so strict-mode disk-read checks are relaxed
        // only inside this try block.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_advanced_activity);
            binding.setLifecycleOwner(this);
        }
        // The provider passes the application and the inherited uiChangeViewModel to the view
        // model, in the order of the listed types.
        this.viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(AdvancedSettingViewModel.class);
        binding.setViewModel(this.viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_advanced_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "setting_advanced_page");
        // Reload the settings and the width on every resume, because values may have changed while
        // another screen was in front.
        this.viewModel.update();
        this.viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
    }
}
