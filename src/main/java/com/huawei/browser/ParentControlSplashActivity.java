/*
 * Shows the parent control splash screen using either a landscape or a portrait data-binding
 * layout. onCreate sets up the action bar, creates the view model, starts observing
 * uiChangeViewModel.isLandscape and shows the layout for the current orientation. Later
 * orientation changes rebuild the content view through the same method. A pad facade or an
 * expanded fold screen always gets the portrait layout. The chosen layout code is passed to the
 * view model through update.
 */
package com.huawei.browser;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.ParentControlSplashActivityBinding;
import com.huawei.browser.databinding.ParentControlSplashActivityLandBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.ParentControlSplashViewModel;
import com.huawei.browser.viewmodel.ParentControlSplashViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class ParentControlSplashActivity extends BaseSettingActivity {
    private static final String TAG = "ParentControlSplashActivity";

    @Nullable
    private ParentControlSplashViewModel mViewModel;

    /**
     * Layout code last applied: 0 before the first show, 1 for landscape, 2 for portrait.
     */
    private int mCurrentLayout;

    private void showSplashLayout(boolean isLandscape) {
        // 1: landscape layout, 2: portrait layout
        int layout = isLandscape
                ? 1 : 2;

        // Nothing is rebuilt when the requested code equals the code stored last time.
        if (mCurrentLayout == layout) {
            Logger.infoLog(TAG, "is showed");
            return;
        }

        mCurrentLayout = layout;

        // pad设备互斥条件排列
        mCurrentLayout = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                ? 2 : mCurrentLayout;
        mCurrentLayout = !SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue())
                ? mCurrentLayout : 2;
        Logger.infoLog(TAG, "showSplashPage = " + mCurrentLayout);
        if (mCurrentLayout == 1) {
            ParentControlSplashActivityLandBinding binding;
            // setContentView replaces the previous views on every switch, so the new binding is
            // attached to the view models again.
            try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
                binding = DataBindingUtil.setContentView(this, R.layout.parent_control_splash_activity_land);
                binding.setLifecycleOwner(this);
            }
            binding.setViewModel(mViewModel);
            binding.setUiChangeViewModel(uiChangeViewModel);
            initNotchManagerWithActionbar(binding.getRoot(), false);
        } else {
            ParentControlSplashActivityBinding binding;
            try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
                binding = DataBindingUtil.setContentView(this, R.layout.parent_control_splash_activity);
                binding.setLifecycleOwner(this);
            }
            binding.setViewModel(mViewModel);
            binding.setUiChangeViewModel(uiChangeViewModel);
            initNotchManagerWithActionbar(binding.getRoot(), false);
        }
        // Guards the nullable field before passing the final layout code.
        if (mViewModel != null) {
            mViewModel.update(mCurrentLayout);
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            return;
        }
        // Show the Up button in the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        actionBar.setTitle(R.string.youth_mode_setting);
    }

    private void initViewModel() {
        // Passes this activity, as a BaseActivity, and the shared uiChangeViewModel to the view
        // model constructor.
        mViewModel = ViewModelParameterizedProvider.of(this)
                .types(BaseActivity.class, UiChangeViewModel.class)
                .with(this, uiChangeViewModel)
                .get(ParentControlSplashViewModelImpl.class);

        // When the delivered orientation matches the stored layout code, showSplashLayout returns
        // without rebuilding.
        uiChangeViewModel.isLandscape.observe(this,
                isLandscape -> showSplashLayout(isLandscape));
    }

    @Override
    protected void initNavigationBarColor() {
        // Sets the status bar to the sub-background color.
        NightModeUtils.setStatusBarColor(this, getColor(R.color.emui_color_subbg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViewModel();
        // A null landscape value counts as portrait because Boolean.TRUE.equals returns false for
        // null.
        showSplashLayout(Boolean.TRUE.equals(uiChangeViewModel.isLandscape.getValue()));
        initNavigationBarColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports event code 261 on pause. onResume reports 258 for the same page name.
        EventReporter.getInstance().reportEvent(261,
                "parent_control_splash");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258,
                "parent_control_splash");
    }
}
