/*
 * Shows the settings page for one site and keeps its permission rows in step with the app's system
 * permissions. The view model is built from the application, the shared UI change view model and
 * the intent. On every resume, and whenever the view model's needUpdatePermissionState emits, each
 * shown row is marked disabled if the app lacks the permission behind it. The settings tip is
 * shown when any shown row is disabled. Configuration changes and resumes pass the screen width in
 * dp to the view model.
 */
package com.huawei.browser.setting;

import android.Manifest;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingSingleSiteActivityBinding;
import com.huawei.browser.viewmodel.SingleSiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

public class SingleSiteSettingActivity extends BaseSettingActivity {

    private static final String TAG = "SingleSiteSettingActivity";

    private SingleSiteSettingViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        // Uses the width from the new configuration. viewModel must already be set, so this relies
        // on onCreate having run.
        viewModel.setSummaryOrTitleMaxWidth(newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingSingleSiteActivityBinding binding;
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_single_site_activity);
            binding.setLifecycleOwner(this);
        }
        SafeIntent intent = new SafeIntent(getIntent());
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, SafeIntent.class)
                .with(getApplication(), uiChangeViewModel, intent)
                .get(SingleSiteSettingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // Rechecks permissions whenever the view model asks, not only on resume; the emitted value
        // is ignored.
        viewModel.needUpdatePermissionState.observe(this, this::onPermissionStateChanged);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are rechecked before the view model's own onResume, since the user may have
        // changed them in system settings while away.
        updatePermissionState();
        viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
        viewModel.onResume();
    }

    private boolean hasLocationPermission() {
        List grantedPermissions = checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}).getGrantedPermissions();
        // True only when both fine and coarse location are granted (two entries). Coarse alone
        // gives false, so the location row is shown as disabled.
        return grantedPermissions != null && grantedPermissions.size() == 2;
    }

    private boolean hasCameraPermission() {
        return PermissionUtil.checkSelfPermission(
                this, Manifest.permission.CAMERA);
    }

    private boolean hasMicPermission() {
        return PermissionUtil.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasCalendarPermission() {
        return PermissionUtil.checkSelfPermission(
                this, Manifest.permission.WRITE_CALENDAR);
    }

    private void updatePermissionState() {
        // Holds the OR of the disabled flags of the shown rows. For example, if camera is shown
        // and denied while the rest are granted, the tip is shown. Hidden rows keep their previous
        // disabled value.
        boolean isPermissionChanged = false;
        if (SafeUnbox.unbox(viewModel.isLocationInfoShown.getValue())) {
            boolean isDisable = !hasLocationPermission();
            viewModel.isLocationInfoDisable.setValue(isDisable);
            isPermissionChanged |= isDisable;
        }
        if (SafeUnbox.unbox(viewModel.isCameraShown.getValue())) {
            boolean isDisable = !hasCameraPermission();
            viewModel.isCameraDisable.setValue(isDisable);
            isPermissionChanged |= isDisable;
        }
        if (SafeUnbox.unbox(viewModel.isMicShown.getValue())) {
            boolean isDisable = !hasMicPermission();
            viewModel.isMicDisable.setValue(isDisable);
            isPermissionChanged |= isDisable;
        }
        if (SafeUnbox.unbox(viewModel.isCalendarShown.getValue())) {
            boolean isDisable = !hasCalendarPermission();
            viewModel.isCalendarDisable.setValue(isDisable);
            isPermissionChanged |= isDisable;
        }
        viewModel.isSettingTipsShow.setValue(isPermissionChanged);
    }

    private void onPermissionStateChanged(Boolean event) {
        updatePermissionState();
    }
}
