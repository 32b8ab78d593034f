/*
 * Shows the cookies setting as a radio list screen bound to a CookiesSettingModel.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.RadioListSettingActivityBinding;
import com.huawei.browser.viewmodel.CookiesSettingModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * BrowserCookiesActivity , Cookies options
 */
public class BrowserCookiesActivity extends BaseSettingActivity {
    /**
     * Option to set cookie status.
     */
    public static final String COOKIES_OPTION = "cookies_option";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioListSettingActivityBinding binding;
        // Layout inflation through data binding gets disk reads allowed under StrictModeContext,
        // which closes once the binding's lifecycle owner is set.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.radio_list_setting_activity);
            binding.setLifecycleOwner(this);
        }
        // The view model is built from the application, the COOKIES_OPTION key and the option
        // array resource, matching the three declared parameter types in order.
        CookiesSettingModel settingModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, String.class, Integer.class)
                .with(getApplication(), COOKIES_OPTION,
                        R.array.prefs_browser_ad_cookies_inner)
                .get(CookiesSettingModel.class);
        binding.setViewModel(settingModel);
        initNotchManagerWithActionbar(binding.getRoot(), true);
        applyCrossPackageBackground(binding.getRoot());
    }
}
