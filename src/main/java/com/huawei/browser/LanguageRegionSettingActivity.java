/*
 * Shows the language and region settings screen. onCreate inflates and binds the layout with disk
 * reads allowed, and builds a view model from the application and the shared UI-change model. It
 * then sets up notch handling with the action bar, leaving all other behaviour to the view model.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingLanguageRegionActivityBinding;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Configure the region and language.
 */
public class LanguageRegionSettingActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingLanguageRegionActivityBinding activityBinding;
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            activityBinding = (SettingLanguageRegionActivityBinding)
                    DataBindingUtil.setContentView(this, R.layout.setting_language_region_activity);
            activityBinding.setLifecycleOwner(this);
        }
        // The UI-change model goes into the view model's constructor only; it is not bound to this
        // layout.
        LanguageRegionViewModel viewModel = ViewModelParameterizedProvider.of(this).types(Application.class,
                UiChangeViewModel.class).with(getApplication(), uiChangeViewModel).get(LanguageRegionViewModel.class);
        activityBinding.setViewModel(viewModel);
        initNotchManagerWithActionbar(activityBinding.getRoot(), true);
    }
}
