/*
 * Full-screen page built on BaseBrowserActivity rather than the settings base. It binds
 * CommonlyUsedFastAppViewModel and the shared uiChangeViewModel to its layout. It also styles the
 * system bars itself: a translucent status bar, black status text in day mode, and a night or day
 * sub-background colour. A back click reported by the view model's backBtnClick value is routed to
 * onBackPressed. Configuration changes are forwarded to the view model.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.CommonlyUsedFastappActivityBinding;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

public class CommonlyUsedFastAppActivity extends BaseBrowserActivity {
    private static final String LOG_TAG = "CommonlyUsedFastAppActivity";
    private CommonlyUsedFastAppViewModel viewModel;

    public CommonlyUsedFastAppActivity() {
        // Passes true to the base constructor for every instance of this page.
        super(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonlyUsedFastappActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.commonly_used_fastapp_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class)
                        .with(getApplication())
                        .get(CommonlyUsedFastAppViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManager(binding.getRoot());
        // Night mode is read once at creation, so the bar colours chosen below stay fixed for this
        // instance until it is recreated.
        boolean isNightMode = NightModeUtils.isNightModeActive();
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, !isNightMode);
        StatusBarUtil.applySystemBarStyle(this, !isNightMode,
                getColor(isNightMode ? R.color.emui_color_subbg_dark :
                        R.color.emui_color_subbg), false, false);
        // The view model signals back clicks through LiveData, so it never needs a reference to
        // the activity.
        viewModel.backBtnClick.observe(this, this::onBackClicked);
    }

    /**
     * The Boolean value is ignored; any emission of backBtnClick closes the page.
     */
    private void onBackClicked(Boolean click) {
        onBackPressed();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int diff) {
        super.onConfigurationChanged(newConfig, diff);
        // The guard covers a configuration change delivered before onCreate has assigned the view
        // model.
        if (viewModel != null) {
            viewModel.onConfigurationChanged();
        }
    }

    @Override
    protected void initTranslucentView() {

    }
}
