/*
 * Settings screen for choosing the browser style. It records the style in effect when the screen
 * is created, and on leaving compares it with the current style. Only when the two differ does it
 * send a style-change event and a metrics report. On each resume it syncs the view model's
 * selection with the stored style, but forces the chrome choice while the shared UI model's
 * super-font-scale flag is set. Resume and pause report events 258 and 261 with this page's name.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingBrowserstyleChangeActivityBinding;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.viewmodel.BrowserStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

public class BrowserStyleSettingActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "BrowserStyleSettingActivity";

    private BrowserStyleSettingViewModel mViewModel;
    /**
     * Style captured in onCreate. onBackPressed compares the live style against it, so leaving
     * without a change sends nothing.
     */
    private String mSaveStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingBrowserstyleChangeActivityBinding binding;
        // Disk reads are allowed only while the layout is inflated and bound; closing the context
        // at the end of the try block ends that allowance.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(
                            this, R.layout.setting_browserstyle_change_activity);
            binding.setLifecycleOwner(this);
        }
        // Built with the application and the shared uiChangeViewModel inherited from the base
        // activity. The same shared model is also bound to the layout.
        mViewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(BrowserStyleSettingViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.settings_appearance);
        // Snapshot taken once per creation, after the view is bound; later changes made on this
        // screen are detected against this value.
        mSaveStyle = BrowserStyleMenuDelegate.getBrowserStyle();
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow goes through onBackPressed, so it runs the same change check
        // as the system back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Example: saved "browser_style_chrome", current value something else gives useChrome
        // false. It sends event 6011 with false and reports "1".
        String style = BrowserStyleMenuDelegate.getBrowserStyle();
        if (style.equals(mSaveStyle)) {
            Logger.infoLog(LOG_TAG, "Browser style not change.");
            return;
        }

        // Only the exact string "browser_style_chrome" counts as chrome; any other stored value is
        // treated as the non-chrome style.
        boolean useChrome = "browser_style_chrome".equals(style);
        // Notify listeners that the browser style has changed
        BrowserDispatcher.getInstance()
                .send(6011, useChrome);
        // Report value is "0" when the new style is chrome and "1" otherwise.
        EventReporter.getInstance()
                .reportEvent(
                        434,
                        new MetricsDataModel.TypeMapData(useChrome ? "0" : "1"));
        Logger.infoLog(LOG_TAG, "Send change style event, change to " + style);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncStyleSelection();
        EventReporter.getInstance().reportEvent(258, "setting_browser_style_page");
    }

    private void syncStyleSelection() {
        // Either view model may be missing if onCreate did not finish; the sync is then skipped
        // and only logged.
        if (uiChangeViewModel == null || mViewModel == null) {
            Logger.infoLog(LOG_TAG, "uiChangeViewModel == null or mViewModel == null");
            return;
        }
        if (SafeUnbox.unbox(uiChangeViewModel.isSupperFontScale.getValue())) {
            // RISK: Use chrome_style.
            mViewModel.selectChrome(false);
            return ;
        }
        // With no font-scale override, the selection mirrors the stored style: chrome when it
        // matches exactly, classic for anything else.
        if ("browser_style_chrome".equals(
                BrowserStyleMenuDelegate.getBrowserStyle())) {
            mViewModel.selectChrome(false);
        } else {
            mViewModel.selectClassic(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_browser_style_page");
    }
}
