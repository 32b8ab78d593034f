/*
 * Hosts the home page settings screen and shows a loading popup while the view model's loading
 * flag is true. onCreate binds a view model built from the application and the shared UI-change
 * model, then starts observing. Resume and configuration changes both refresh the view model and
 * its summary width. The multi-window flag tracked here is handed to each new popup.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingHomepageActivityBinding;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.HomePageSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingPopupWindow;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Settings for custom home page.
 */
public class HomePageSettingsActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "HomePageSettingsActivity";
    private HomePageSettingViewModel homePageViewModel;
    /**
     * Updated by onMultiWindowModeChanged and read only when a new loading popup is created, so a
     * popup already on screen keeps its old setting.
     */
    private boolean isInMultiWindowMode = false;
    @Nullable
    private LoadingPopupWindow loadingPopupWindow;

    /**
     * Hides the popup and drops the reference, so a second false value does nothing.
     */
    private void dismissLoadingView() {
        if (loadingPopupWindow != null) {
            loadingPopupWindow.hide();
            loadingPopupWindow = null;
        }
    }

    private void onLoadingViewChanged(Boolean showLoadingView) {
        Logger.infoLog(LOG_TAG, "enter onLoadingViewChanged = " + showLoadingView);
        // A null flag is passed through SafeUnbox before the branch is chosen.
        if (SafeUnbox.unbox(showLoadingView)) {
            showLoadingView();
        } else {
            dismissLoadingView();
        }
    }

    private void showLoadingView() {
        // Any existing popup is dismissed before a new one is built, so repeated true values never
        // stack popups.
        if (loadingPopupWindow != null) {
            loadingPopupWindow.dismiss();
        }
        loadingPopupWindow = new LoadingPopupWindow(this);
        loadingPopupWindow.setInMultiWindowMode(isInMultiWindowMode);
        loadingPopupWindow.show();
    }

    private void initObserver() {
        // Registered after the binding is set, so loading state reported by the view model drives
        // the popup for as long as the activity is alive.
        homePageViewModel.showLoadingView.observe(this, showLoadingView -> onLoadingViewChanged(showLoadingView));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        // The view model is refreshed and the summary width is recomputed from the resources'
        // current configuration.
        homePageViewModel.update();
        homePageViewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingHomepageActivityBinding binding;
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = (SettingHomepageActivityBinding) DataBindingUtil.setContentView(this, R.layout.setting_homepage_activity);
            binding.setLifecycleOwner(this);
        }

        // The view model gets both the application and the shared UI-change model, and the same
        // UI-change model is also bound to the layout.
        homePageViewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel).get(HomePageSettingViewModel.class);
        binding.setViewModel(homePageViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        initObserver();
        // UI initialization runs with the application context, after the view and observer are set
        // up.
        BrowserUiInitializer.getInstance().init(getApplicationContext());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        this.isInMultiWindowMode = isInMultiWindowMode;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_home_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only at creation.
        homePageViewModel.update();
        EventReporter.getInstance().reportEvent(258, "setting_home_page");
        homePageViewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
    }
}
