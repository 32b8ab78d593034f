/*
 * Shows the video autoplay setting with an AutoPlayViewModel bound to its layout. It reports event
 * 261 on pause and 258 on resume, both tagged with the page name "setting_video_autoplay".
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingAutoplayActivityBinding;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.AutoPlayViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * video auto play
 *
 */
public class AutoVideoActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        SettingAutoplayActivityBinding binding;
        // Disk reads are allowed only while the layout is inflated and the lifecycle owner is set.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_autoplay_activity);
            binding.setLifecycleOwner(this);
        }
        // The view model is not kept in a field; only the binding holds it.
        binding.setViewModel(ViewModelParameterizedProvider.of(this)
                .types(Application.class)
                .with(getApplication())
                .get(AutoPlayViewModel.class));
        initNotchManagerWithActionbar(binding.getRoot(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261,
                "setting_video_autoplay");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258,
                "setting_video_autoplay");
    }
}
