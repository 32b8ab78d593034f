/*
 * Shows the settings page for one site permission, chosen by the "key_permission" intent extra.
 * The action bar title comes from that extra, and the bound layout uses a
 * SinglePermissionSettingViewModel built from the application, the shared UI change view model and
 * the intent. On each resume the view model is refreshed and told the current screen width in dp.
 */
package com.huawei.browser.setting;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingSinglePermissionActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class SinglePermissionSettingActivity extends BaseSettingActivity {

    private static final String TAG = "SinglePermissionSettingActivity";

    private SinglePermissionSettingViewModel viewModel;

    /**
     * A missing extra logs an error and returns an empty title, and an unrecognised tag also
     * returns an empty title. The recognised tags each map to one string resource; "calendar" uses
     * the service dialog's string.
     */
    private String getPermissionTitle(@NonNull Intent intent) {
        String permissionTag = intent.getStringExtra("key_permission");
        if (permissionTag == null) {
            Logger.e(TAG, "permission is null");
            return "";
        }

        switch (permissionTag) {
            case "locationInfo":
                return ResUtils.getString(this, R.string.prefs_site_setting_location_info);
            case "camera":
                return ResUtils.getString(this, R.string.prefs_site_setting_camera);
            case "mic":
                return ResUtils.getString(this, R.string.prefs_site_setting_mic);
            case "eme":
                return ResUtils.getString(this, R.string.prefs_site_setting_eme);
            case "midi":
                return ResUtils.getString(this, R.string.prefs_site_setting_midi);
            case "calendar":
                return ResUtils.getString(this, R.string.service_dialog_calender_permission_key);
            case "website_location_information":
                return ResUtils.getString(this, R.string.prefs_website_location_information);
            case "personalization":
                return ResUtils.getString(this, R.string.prefs_site_setting_personalization);
            case "appQuery":
                return ResUtils.getString(this, R.string.prefs_site_setting_install);
            default:
                return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeIntent intent = new SafeIntent(getIntent());
        ActionBar actionBarWrapper = getActionBarWrapper();
        if (null != actionBarWrapper) {
            // The title is set before the content view is inflated, and only when the activity has
            // an action bar wrapper.
            actionBarWrapper.setTitle(getPermissionTitle(intent));
        }
        SettingSinglePermissionActivityBinding binding;
        // Strict-mode disk-read checks are relaxed only while the layout inflates; the context
        // closes when the try block ends.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_single_permission_activity);
            binding.setLifecycleOwner(this);
        }

        // Three parameter types are paired, in the same order, with the three values passed to
        // with.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, SafeIntent.class)
                .with(getApplication(), uiChangeViewModel, intent)
                .get(SinglePermissionSettingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // viewModel is assigned in onCreate, which runs before onResume, so it is not null here.
        viewModel.onResume();
        viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
    }
}
