/*
 * Inflates the setting screen's layout with data binding, attaches a view model built from the
 * Application, and then sets up notch handling together with the action bar.
 */
package com.huawei.browser.download;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.MobileNetDownloadSettingActivityBinding;
import com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 *  移动网络下载提示设置页面
 *
 */
public class MobileNetDownloadSettingActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileNetDownloadSettingActivityBinding binding;
        // Inflating the layout may read from disk, so disk reads are allowed only while inflating.
        // The try-with-resources block then closes the StrictMode context.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.mobile_net_download_setting_activity);
            binding.setLifecycleOwner(this);
        }
        // The provider passes getApplication() to the view model's constructor, which takes an
        // Application.
        binding.setViewModel(ViewModelParameterizedProvider.of(this).types(Application.class).with(getApplication()).get(MobileNetDownloadSettingViewModel.class));
        initNotchManagerWithActionbar(binding.getRoot(), true);
    }

}
