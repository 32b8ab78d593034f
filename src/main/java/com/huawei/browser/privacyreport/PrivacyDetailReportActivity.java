/*
 * Hosts the privacy report detail screen. onCreate inflates a data-bound layout, builds a
 * PrivacyReportDetailViewModelImpl from the application, the inherited uiChangeViewModel and the
 * wrapped launch intent, and then binds both view models. The options menu's clear item follows
 * the view model's cleanMenuEnable value, and a click on it opens the clear dialog. The screen
 * width in dp is passed to the view model when window focus or the configuration changes. The
 * viewModel field is set in onCreate and the other overrides read it, so they depend on onCreate
 * having run first.
 */
package com.huawei.browser.privacyreport;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingPrivacyReportDetailActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.impl.PrivacyReportDetailViewModelImpl;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PrivacyDetailReportActivity extends BaseSettingActivity {
    private static final String TAG = "PrivacyDetailReportActivity";
    private PrivacyReportDetailViewModel viewModel;

    private static void setClearMenuEnabled(MenuItem clearItem, Boolean clearMenuEnabled) {
        Logger.infoLog(TAG, "clear enable is" + clearMenuEnabled);
        clearItem.setEnabled(clearMenuEnabled);
    }

    /**
     * Returning false leaves the click unconsumed, so Android still passes it to the normal
     * options-item handling after the dialog is requested.
     */
    private boolean onClearMenuClicked(MenuItem item) {
        viewModel.showClearDialog();
        return false;
    }

    /**
     * Reads the width from the current resources, not from a passed Configuration, so it can run
     * on focus changes where no configuration is supplied.
     */
    private void updateSummaryMaxWidth() {
        int screenWidth = getResources().getConfiguration().screenWidthDp;
        viewModel.setSummaryOrTitleMaxWidth(screenWidth);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        viewModel.setSummaryOrTitleMaxWidth(newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoLog(TAG, "onCreate");
        SettingPrivacyReportDetailActivityBinding binding;

        // Disk reads are allowed under StrictMode only while the layout is inflated and bound; the
        // allowance ends with the try-with-resources block.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_privacy_report__detail_activity);
            binding.setLifecycleOwner(this);
        }

        SafeIntent intent = new SafeIntent(getIntent());
        // The provider gets the constructor parameter types so it can pass these three values to
        // PrivacyReportDetailViewModelImpl; uiChangeViewModel comes from the base activity.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, SafeIntent.class)
                .with(getApplication(), uiChangeViewModel, intent)
                .get(PrivacyReportDetailViewModelImpl.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.infoLog(TAG, "onCreateOptionsMenu");
        boolean menuInflated;
        MenuInflater inflator = getMenuInflater();
        if (menu == null) {
            Logger.errorLog(TAG, "menu is null.");
            return false;
        }
        // A build at P or later that is not a cross-package build gets protection_record_menu;
        // every other build gets protection_record_selector_menu.
        if (EmuiBuildVersion.isBuildAtLeastP() && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            inflator.inflate(R.menu.protection_record_menu, menu);
        } else {
            inflator.inflate(R.menu.protection_record_selector_menu, menu);
        }

        // Without a clear item the method returns false and the superclass never sees the menu.
        // With one, the item's enabled state is observed with this activity as lifecycle owner, so
        // updates follow the activity's lifecycle.
        MenuItem clearItem = menu.findItem(R.id.clear);
        if (clearItem == null) {
            menuInflated = false;
        } else {
            viewModel.cleanMenuEnable.observe(
                    this, clearMenuEnabled -> setClearMenuEnabled(clearItem, clearMenuEnabled));
            clearItem.setOnMenuItemClickListener(
                    item -> PrivacyDetailReportActivity.this.onClearMenuClicked(item));
            menuInflated = super.onCreateOptionsMenu(menu);
        }
        return menuInflated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateSummaryMaxWidth();
    }
}
