/*
 * Settings screen for notification push. onCreate binds the layout to a NotificationPushViewModel
 * built from the Application and also to the inherited uiChangeViewModel. On every resume and on
 * every configuration change, the view model gets the screen width in dp for its summaries and
 * then refreshes.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingNotificationPushActivityBinding;
import com.huawei.browser.viewmodel.NotificationPushViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Notification push activity.
 *
 */
public class NotificationPushActivity extends BaseSettingActivity {

    private static final String LOG_TAG = "NotificationPushActivity";

    /**
     * Assigned in onCreate; onResume and onConfigurationChanged use it without a null check, so
     * they rely on onCreate having run first.
     */
    private NotificationPushViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingNotificationPushActivityBinding binding;
        // Disk reads are tolerated while the layout is set
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.setting_notification_push_activity);
            binding.setLifecycleOwner(this);
        }

        viewModel = ViewModelParameterizedProvider.of(NotificationPushActivity.this)
                .types(Application.class)
                .with(getApplication()).get(NotificationPushViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is set before update, so the refresh uses the current width.
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.update();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int currentOrientation) {
        super.onConfigurationChanged(newConfig, currentOrientation);
        // The width is read from the resources' configuration, not from newConfig.
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.update();
    }
}
