/*
 * Cookie settings screen. It inflates its layout and binds CookiesSettingViewModel, built from the
 * application and the shared uiChangeViewModel. It sets the action bar's back indicator and title,
 * and sends the up arrow to onBackPressed. Each resume reloads the data and sets a summary width
 * from the screen width in dp. A configuration change updates only that width from the new
 * configuration.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.CookiesSettingActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

public class CookiesActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "CookiesActivity";
    /**
     * Kept as a field, unlike on most of these screens, but it is used only inside onCreate.
     */
    private CookiesSettingActivityBinding binding;
    private CookiesSettingViewModel viewModel;

    /**
     * Does nothing when there is no action bar wrapper. Otherwise it enables the up arrow with its
     * own icon and sets the cookies title.
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        actionBar.setTitle(R.string.prefs_site_setting_cookies);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(LOG_TAG, " onCreate begin.");
        super.onCreate(savedInstanceState);
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.cookies_setting_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(CookiesSettingViewModel.class);
        binding.setCookiesViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // The action bar is set up before the notch manager is initialised with it.
        initActionBar();
        initNotchManagerWithActionbar(binding.getRoot(), true);
        // Both notch initialisers run on the same root view: first the action-bar variant with
        // true, then the plain one.
        initNotchManager(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume tolerates a missing view model and skips loading. onConfigurationChanged below
        // has no such check.
        if (viewModel == null) {
            Logger.infoLog(LOG_TAG, "onResume mViewModel is null.");
            return;
        }
        // Data is reloaded on every resume, so changes made on other screens show up when the user
        // returns.
        viewModel.loadData();
        viewModel.setSummaryMaxWidth(getApplicationContext(), getResources().getConfiguration().screenWidthDp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int diff) {
        // The width comes straight from newConfig rather than from the activity's resources.
        viewModel.setSummaryMaxWidth(getApplicationContext(), newConfig.screenWidthDp);
    }
}
