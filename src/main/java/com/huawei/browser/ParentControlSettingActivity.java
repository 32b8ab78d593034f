/*
 * Hosts the parent control setting screen. onCreate inflates the layout, builds the setting view
 * model and closes at once when parent control is unavailable. In trial service mode the content
 * is marked invisible and a service dialog is shown whose callback finishes the activity. onResume
 * and configuration changes keep the view model's summary width and switch status current.
 * passwordChecked becomes true only when the calling package is "com.huawei.parentcontrol".
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import parentcontrol.ParentControlUtils;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.databinding.ParentControlSettingActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.ParentControlSettingViewModel;
import com.huawei.browser.viewmodel.ParentControlSettingViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * activity for parent control setting page
 */
public class ParentControlSettingActivity extends ParentControlBaseActivity {
    private static final String TAG = "ParentControlSettingActivity";

    private ParentControlSettingViewModel mViewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        // Recomputes the summary width from the current screen width in dp.
        mViewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParentControlSettingActivityBinding binding;
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.parent_control_setting_activity);
            binding.setLifecycleOwner(this);
        }
        // Passes the application and the shared uiChangeViewModel to the view model constructor.
        mViewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel).get(ParentControlSettingViewModelImpl.class);

        // Finishing here returns before the binding gets its view models, so no content is bound.
        if (!ParentControlUtils.isParentControlAvailable()) {
            Logger.infoLog(TAG, "youth mode not support");
            finish();
            return;
        }

        boolean isTrialMode = ServiceModeManager.getInstance().isTrialMode();
        // In trial mode the view model's visible flag is false.
        mViewModel.visible.setValue(!isTrialMode);
        if (isTrialMode) {
            // finish is passed as the dialog callback, so the dialog's completion closes this
            // screen.
            mViewModel.showServiceDialog(this::finish);
        }

        binding.setViewModel(mViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        mViewModel.updateSwitchStatus();
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Compares the calling package of the launching intent with a fixed package name. Any
        // other caller, or none, leaves passwordChecked false.
        passwordChecked = StringUtils.equals("com.huawei.parentcontrol", IntentHandler.getCallingPackage(getIntent()));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "parent_control_setting");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.infoLog(TAG, "onResume ");
        EventReporter.getInstance().reportEvent(258, "parent_control_setting");
        // Width and switch status are refreshed on each resume, so changes made while the screen
        // was away show up on return.
        mViewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
        mViewModel.updateSwitchStatus();
    }
}
