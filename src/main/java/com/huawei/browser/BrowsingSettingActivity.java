/*
 * Settings screen that binds a BrowsingSettingViewModel, built from the application and the shared
 * uiChangeViewModel, to its layout. Each resume and each configuration change passes the current
 * screen width in dp to the view model and then calls update, so the summary width follows
 * rotation and window resizing.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.BrowsingSettingActivityBinding;
import com.huawei.browser.viewmodel.BrowsingSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class BrowsingSettingActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "BrowsingSettingActivity";

    /**
     * Assigned in onCreate. onResume and onConfigurationChanged use it without a null check, so
     * they rely on onCreate having run first.
     */
    private BrowsingSettingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowsingSettingActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.browsing_setting_activity);
            binding.setLifecycleOwner(this);
        }

        viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(BrowsingSettingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is set before update so that the refresh already uses the current screen
        // width.
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.update();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int diff) {
        super.onConfigurationChanged(newConfig, diff);
        // The width is read from the activity's resources after super has handled the change, not
        // from newConfig.
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.update();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
