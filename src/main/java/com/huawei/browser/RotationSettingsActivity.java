/*
 * Settings screen for screen rotation. The view model, built with the Application, exposes a
 * screenOrientation LiveData, and each value it emits is applied to this activity through
 * OrientationUtil. Visibility is reported as event 258 on resume and 261 on pause under the key
 * "setting_rotate_page".
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingRotationActivityBinding;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.viewmodel.RotationSettingViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class RotationSettingsActivity extends BaseSettingActivity {
    /**
     * Called for every emission of screenOrientation, so a mode chosen on this page takes effect
     * on the page itself right away.
     */
    private void applyRotationSetting(Integer value) {
        OrientationUtil.applyOrientationMode(this, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingRotationActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_rotation_activity);
            binding.setLifecycleOwner(this);
        }

        RotationSettingViewModel viewModel =
                ViewModelParameterizedProvider.of(this).types(Application.class).with(getApplication())
                        .get(RotationSettingViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);

        // With this activity as lifecycle owner, an already set value is delivered once the
        // activity becomes active, and delivery ends when it is destroyed.
        viewModel.screenOrientation.observe(this, this::applyRotationSetting);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_rotate_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "setting_rotate_page");
    }
}
