/*
 * Shows the JavaScript site setting screen. onCreate binds the layout to a view model built from
 * the application and the shared UI-change model, then sets up the action bar title and back arrow
 * and the notch handling. Each resume reloads the data. Both resume and configuration changes pass
 * the current screen width to the view model for the summary layout.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.JavaScriptSettingActivityBinding;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

/**
 * Setting activity of java script.
 */
public class JavaScriptSettingActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "JavaScriptSettingActivity";
    private JavaScriptSettingViewModel javaScriptViewModel;
    /**
     * Kept as a field, unlike the other settings screens, but only onCreate uses it.
     */
    private JavaScriptSettingActivityBinding binding;

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        // Without an action bar wrapper, the back arrow and title are left unset.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        actionBar.setTitle(R.string.prefs_site_setting_java_script);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        // Only the summary width is recomputed from the new configuration's screen width in dp.
        javaScriptViewModel.setSummaryMaxWidth(getApplicationContext(), newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = (JavaScriptSettingActivityBinding) DataBindingUtil.setContentView(this, R.layout.java_script_setting_activity);
            binding.setLifecycleOwner(this);
        }

        // Both the application and the shared UI-change model are passed, and the same UI-change
        // model is bound to the layout.
        javaScriptViewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel).get(JavaScriptSettingViewModel.class);
        binding.setJavaScriptViewModel(javaScriptViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initActionBar();
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initNotchManager(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed and returns true so that no other handling
        // runs.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the screen was in the background.
        javaScriptViewModel.loadData();
        javaScriptViewModel.setSummaryMaxWidth(getApplicationContext(), getResources().getConfiguration().screenWidthDp);
    }
}
