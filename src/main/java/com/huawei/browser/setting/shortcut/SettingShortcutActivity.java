/*
 * Hosts the shortcut settings screen. It binds the layout to a SettingShortcutViewModel and turns
 * its disable-dialog events into confirmation dialogs from SettingShortcutManager. When the user
 * answers, the result is posted to the UI thread and written back to the view model, which saves
 * the switches. It also keeps the summary text width in step with the screen width, on resume and
 * on configuration changes.
 */
package com.huawei.browser.setting.shortcut;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingShortcutActivityBinding;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Setting shortcut activity
 */
public class SettingShortcutActivity extends BaseSettingActivity {

    private static final String TAG = "SettingShortcutActivity";
    private SettingShortcutViewModel viewModel;

    /**
     * Called at the end of onCreate, after viewModel exists; both dialog methods ignore the value
     * the event carries.
     */
    private void initObserver() {
        viewModel.disableCustomizeDesktopDialog.observe(this, this::showCustomizeDesktopDialog);
        viewModel.disablePersonalSitesDialog.observe(this, this::showPersonalSitesDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingShortcutActivityBinding dataBinding;
        // Data-binding inflation runs inside a scope that permits disk reads under StrictMode. The
        // binding is declared outside the try so it stays usable after the scope closes.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            dataBinding = DataBindingUtil.setContentView(this, R.layout.setting_shortcut_activity);
            dataBinding.setLifecycleOwner(this);
        }
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        // The provider builds the view model with the Application as its single constructor
        // argument, matching SettingShortcutViewModel(Application).
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class)
                .with(getApplication())
                .get(SettingShortcutViewModel.class);
        dataBinding.setViewModel(viewModel);
        dataBinding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(dataBinding.getRoot(), false);
        initObserver();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int diff) {
        super.onConfigurationChanged(newConfig, diff);
        // Recomputes the summary width from the new screen width in dp.
        viewModel.setSummaryMaxWidth(newConfig.screenWidthDp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
        viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
    }

    private void showCustomizeDesktopDialog(Boolean disableFlag) {
        SettingShortcutManager.getInstance().tryDisableCustomizeDesktop(this,
                confirmDisable -> onCustomizeDesktopConfirmed(confirmDisable));
    }

    private void showPersonalSitesDialog(Boolean disableFlag) {
        SettingShortcutManager.getInstance().tryDisablePersonalSites(this,
                confirmDisable -> onPersonalSitesConfirmed(confirmDisable));
    }

    private void onCustomizeDesktopConfirmed(Boolean clearCloudData) {
        // The confirmation can come from the network result callback, and LiveData.setValue must
        // run on the main thread, so the update is posted there.
        ThreadUtils.runOnUiThread(() -> applyCustomizeDesktopDisabled(clearCloudData));
    }

    private void onPersonalSitesConfirmed(Boolean clearCloudData) {
        ThreadUtils.runOnUiThread(() -> applyPersonalSitesDisabled(clearCloudData));
    }

    private void applyCustomizeDesktopDisabled(Boolean clearCloudData) {
        // Here false means the cloud data was not cleared. The view model switched personal sites
        // off in advance when it requested the dialog, so that switch is reset to the stored
        // preference before the desktop switch is turned back on.
        if (!clearCloudData) {
            // 关闭个性化定制桌面失败时，将个性化站点开关恢复为已保存的状态
            viewModel.personalSitesEnable
                    .setValue(BrowserPreferenceManager.getInstance().isPersonalSitesEnabled());
        }
        // 开关状态和UI控件的状态保持一致
        viewModel.setCustomizeDesktopEnable(!clearCloudData);
    }

    /**
     * true ends with the switch off. false sets it back on, which undoes the user's toggle on the
     * widget while the LiveData and preference are still on.
     */
    private void applyPersonalSitesDisabled(Boolean clearCloudData) {
        // 开关状态和UI控件的状态保持一致
        viewModel.setPersonalSitesEnable(!clearCloudData);
    }
}
