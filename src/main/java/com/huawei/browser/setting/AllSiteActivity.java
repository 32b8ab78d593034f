/*
 * Shows a site settings list for one permission category, named by the launch intent's
 * key_permission extra. onCreate sets the toolbar title from that category, inflates the layout,
 * and builds AllSiteViewModel with the application, the shared UI view model and the category
 * string. onResume forwards to the view model each time the screen returns to the foreground.
 */
package com.huawei.browser.setting;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingAllsiteActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;

public class AllSiteActivity extends BaseSettingActivity {
    private static final String TAG = "AllSiteActivity";

    private AllSiteViewModel viewModel;

    /**
     * 根据权限获取标题
     *
     * @param permission 权限
     * @return 标题
     */
    private String getTitleForPermission(String permission) {
        // Maps the three known category keys to title strings; any other key yields an empty
        // title.
        switch (permission) {
            case "alwaysRequestDesktop":
                return ResUtils.getString(this, R.string.prefs_site_setting_always_request_desktop);
            case "neverSavePwd":
                return ResUtils.getString(this, R.string.prefs_site_setting_never_save_pwd);
            case "allSite":
                return ResUtils.getString(this, R.string.prefs_site_setting_all_site);
            default:
                return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty only when there is no intent; without the extra, getStringExtra gives null,
        // and that null is what reaches the view model.
        String permission = "";
        Intent intent = getIntent();
        if (intent != null) {
            permission = intent.getStringExtra("key_permission");
            // A missing or empty category logs an error but does not stop the screen; the toolbar
            // title is then left unchanged.
            if (null != permission && !TextUtils.isEmpty(permission)) {
                ActionBar actionBar = getActionBarWrapper();
                String permissionType = getTitleForPermission(permission);
                if (actionBar != null) {
                    actionBar.setTitle(permissionType);
                }
            } else {
                Logger.errorLog(TAG, "permission is null");
            }
        }

        SettingAllsiteActivityBinding binding;
        // Layout inflation runs inside a scope that allows disk reads under strict mode.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_allsite_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, String.class).with(
                        getApplication(), uiChangeViewModel, permission).get(
                        AllSiteViewModel.class);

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
        // The view model is built in onCreate, which always runs before onResume.
        viewModel.onResume();
    }
}
