/*
 * Settings screen that inflates the UA setting layout and binds a BrowserUaViewModel built from
 * the application alone, together with the shared uiChangeViewModel. Resume and pause report
 * events 258 and 261 with this page's name.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingUaActivityBinding;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.BrowserUaViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class BrowserUaActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingUaActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.setting_ua_activity);
            binding.setLifecycleOwner(this);
        }
        // Unlike most of these screens, the view model gets only the application. The shared
        // uiChangeViewModel is bound to the layout directly instead of passed in.
        BrowserUaViewModel viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class)
                        .with(this.getApplication())
                        .get(BrowserUaViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the 258 report in onResume, so each visit to this page is bracketed by two
        // events.
        EventReporter.getInstance().reportEvent(261, "setting_advanced_UA_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "setting_advanced_UA_page");
    }

}
