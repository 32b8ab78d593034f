/*
 * Settings screen for cloud sync data switches that binds SyncDataViewModel and the shared
 * UI-change model to its layout. onCreate reads the switch states and clears the pending-open flag
 * on CloudSyncSwitchManager. onResume reads the states again and sizes summaries to the current
 * screen width.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SyncDataActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.viewmodel.SyncDataViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class SyncDataSettingActivity extends BaseSettingActivity {

    private static final String TAG = "SyncDataSettingActivity";

    private SyncDataViewModel viewModel;

    /**
     * Only the summary width is recomputed, from the new width in dp. viewModel is assigned in
     * onCreate, which runs before any configuration change reaches this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        viewModel.setSummaryMaxWidth(getApplicationContext(), newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.p(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        SyncDataActivityBinding binding;
        // Disk reads are permitted only inside this StrictMode scope, which covers layout
        // inflation and the lifecycle owner setup.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.sync_data_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class)
                .with(getApplication())
                .get(SyncDataViewModel.class);
        viewModel.initSwitchState();
        CloudSyncSwitchManager.getInstance().setPendingOpen(false);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onResume() {
        Logger.p(TAG, "onResume");
        super.onResume();
        // Switch state is read again on every resume, not only at creation.
        viewModel.initSwitchState();
        viewModel.setSummaryMaxWidth(getApplicationContext(),
                getResources().getConfiguration().screenWidthDp);
    }
}
