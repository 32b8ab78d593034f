/*
 * Shows the personalized ads setting page. The boolean extra "is_agree" chooses the view model
 * class: SettingPersonalizedAdsViewModelFakeImpl when it is true,
 * SettingPersonalizedAdsViewModelImpl otherwise. Both are bound into the layout together with the
 * shared UI-change view model. On resume and on configuration change, the screen width in dp is
 * passed to the view model to limit summary and title widths.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingPersonalizedAdsActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalizedcontent.PersonalizedSettingUtils;
import com.huawei.browser.viewmodel.SettingPersonalizedAdsViewModel;
import com.huawei.browser.viewmodel.SettingPersonalizedAdsViewModelFakeImpl;
import com.huawei.browser.viewmodel.SettingPersonalizedAdsViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Settings page for personalized ads.
 *
 */
public class SettingPersonalizedAdsActivity extends BaseSettingActivity {
    private static final String TAG = "SettingPersonalizedAdsActivity";

    /**
     * Null until onCreate assigns it; the lifecycle callbacks log an error instead of
     * dereferencing it when it is still null.
     */
    private SettingPersonalizedAdsViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        if (viewModel == null) {
            Logger.errorLog(TAG, "viewModel is null.");
        } else {
            // Uses the new configuration's width, while onResume reads the width from the
            // resources.
            viewModel.setSummaryOrTitleMaxWidth(newConfig.screenWidthDp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingPersonalizedAdsActivityBinding binding;
        // Disk reads are allowed only while the layout is inflated; closing the context ends that
        // allowance.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil
                    .setContentView(this,
                            R.layout.setting_personalized_ads_activity);
            binding.setLifecycleOwner(this);
        }

        // SafeIntent wraps the launch intent; a missing extra defaults to false, which selects
        // SettingPersonalizedAdsViewModelImpl.
        boolean isAgree = new SafeIntent(getIntent()).getBooleanExtra("is_agree", false);
        Class<? extends SettingPersonalizedAdsViewModel> viewModelClass = isAgree
                ? SettingPersonalizedAdsViewModelFakeImpl.class : SettingPersonalizedAdsViewModelImpl.class;
        viewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(viewModelClass);

        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        // Fills the description view from the string resource, with links made clickable by the
        // helper.
        PersonalizedSettingUtils.setHtmlTextWithLinks(binding.personalizedAdsDesc, R.string.setting_personalized_ads, 3);

        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel == null) {
            Logger.errorLog(TAG, "viewModel is null.");
        } else {
            // The view model refreshes first, and then the width limit is set from the current
            // configuration.
            viewModel.onResume();
            viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
        }
    }
}
