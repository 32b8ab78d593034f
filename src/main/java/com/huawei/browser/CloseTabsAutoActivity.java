/*
 * Settings screen that inflates the close-tabs-auto layout and binds a CloseTabsAutoViewModel,
 * created from the application alone, plus the shared uiChangeViewModel. It then sets up the notch
 * handling with the action bar. It has no further lifecycle or menu handling.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.CloseTabsAutoActivityBinding;
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class CloseTabsAutoActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseTabsAutoActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.close_tabs_auto_activity);
            binding.setLifecycleOwner(this);
        }

        // Only the application is passed to the view model. The shared uiChangeViewModel reaches
        // the layout through the binding, not through the view model.
        CloseTabsAutoViewModel viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class)
                        .with(this.getApplication())
                        .get(CloseTabsAutoViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }
}
