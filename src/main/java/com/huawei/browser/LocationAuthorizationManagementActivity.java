/*
 * Settings screen for location authorization. onCreate inflates the data-bound layout, builds the
 * view model from the Application and the inherited uiChangeViewModel, and binds both to the
 * layout. On resume and on each configuration change, the view model gets the current screen width
 * in dp to size its summaries. Both of those callbacks log and return if the view model was never
 * assigned.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.LocationAuthorizationManagementActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.LocationAuthorizationManagementViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Location authorization management activity.
 *
 */
public class LocationAuthorizationManagementActivity extends BaseSettingActivity {

    private static final String LOG_TAG = "SettingPersonalizedContentActivity";

    @Nullable
    LocationAuthorizationManagementViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disk reads are tolerated while the layout is set
        LocationAuthorizationManagementActivityBinding binding;
        // Disk reads are allowed only inside the try block; closing the StrictModeContext ends the
        // allowance once the layout is set.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(
                            this, R.layout.location_authorization_management_activity);
            binding.setLifecycleOwner(this);
        }

        // The types list and the with arguments are given in the same order, Application then
        // UiChangeViewModel, to choose the view model's constructor.
        viewModel =
                ViewModelParameterizedProvider.of(LocationAuthorizationManagementActivity.this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(LocationAuthorizationManagementViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel == null) {
            Logger.error(LOG_TAG, "viewModel is null.");
            return;
        }
        // The view model is refreshed first, then the summary width is taken from the current
        // configuration.
        viewModel.onResume();
        viewModel.setSummaryMaxWidth(
                getApplicationContext(), getResources().getConfiguration().screenWidthDp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int currentOrientation) {
        if (viewModel == null) {
            Logger.error(LOG_TAG, "viewModel is null.");
            return;
        }
        // The width comes from newConfig rather than from the resources, so the new screen width
        // is used right away.
        viewModel.setSummaryMaxWidth(getApplicationContext(), newConfig.screenWidthDp);
    }
}
