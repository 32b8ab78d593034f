/*
 * Screen for clearing stored browsing data through ClearHistorySettingViewModel. It adds a single
 * delete action to the action bar, whose enabled state follows the view model's menuEnable value.
 * Tapping the action clears data through the view model unless child mode forbids it. The view
 * model is registered as a child-mode listener in onCreate and removed in onDestroy, and a pending
 * dialog is dismissed on resume while child mode is on. A static helper removes the seven
 * preference keys declared here.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.databinding.SettingClearhistoryActivityBinding;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.ClearHistorySettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * 浏览器清除缓存页面
 */
public class ClearHistoryDataActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "ClearHistoryDataActivity";
    /**
     * Key names that clearHistoryPreferences removes from BrowserPreferenceManager.
     */
    public static final String INPUT_HISTORY = "input_history";
    public static final String BROWSING_HISTORY = "browsing_history";
    public static final String CACHED_PAGES = "cached_pages";
    public static final String COOKIES = "cookies";
    public static final String PASSWORDS = "passwords";
    public static final String LOCATION_AUTHORIZATION_HISTORY = "location_authorization_history";
    public static final String CACHED_NEWSFEED = "cached_newsfeed";
    /**
     * Item id of the only menu entry added here; onOptionsItemSelected uses it to tell that entry
     * from all others.
     */
    private static final int MENU_CLEAR_ID = 1;
    private ClearHistorySettingViewModel viewModel;
    /**
     * Stays null until onCreateOptionsMenu runs. menuEnable updates that arrive earlier change
     * nothing, which is why the menu is re-synced once the item exists.
     */
    @Nullable
    private MenuItem clearMenuItem;

    private void updateMenuEnabled(Boolean enabled) {
        if (clearMenuItem != null) {
            clearMenuItem.setEnabled(enabled);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingClearhistoryActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.setting_clearhistory_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(ClearHistorySettingViewModel.class);
        binding.setViewModel(viewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // The observer is bound to this activity's lifecycle, so updates reach updateMenuEnabled
        // only while the activity is active.
        viewModel.menuEnable.observe(this, this::updateMenuEnabled);
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        // Must stay paired with the removal in onDestroy. Otherwise the manager keeps a reference
        // to this view model after the screen is gone.
        ChildModeManager.getInstance().addChildModeStatusListener(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, MENU_CLEAR_ID, Menu.NONE, R.string.clear_data_delete);
        menuItem.setIcon(R.drawable.clear_history_data_img_selector);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        clearMenuItem = menuItem;
        // Asks the view model to recompute the menu state now that clearMenuItem is set, so the
        // observer can apply it to the new item.
        viewModel.changeClearMenuStatus();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChildModeManager.getInstance().removeChildModeStatusListener(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_CLEAR_ID) {
            return super.onOptionsItemSelected(item);
        }

        // When child mode blocks clearing, the click is consumed (returns true) without clearing
        // anything.
        if (!ChildModeManager.getInstance().checkClearBrowsingAllowed()) {
            Logger.infoLog(LOG_TAG, "updateMenuIncognitoMode when isParentControl is true");
            return true;
        }

        viewModel.clearData();
        return true;
    }

    /**
     * Static, so it can be called without this screen. It removes each of the seven keys one by
     * one.
     */
    public static void clearHistoryPreferences() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        preferenceManager.removeKey(INPUT_HISTORY);
        preferenceManager.removeKey(BROWSING_HISTORY);
        preferenceManager.removeKey(CACHED_PAGES);
        preferenceManager.removeKey(COOKIES);
        preferenceManager.removeKey(PASSWORDS);
        preferenceManager.removeKey(LOCATION_AUTHORIZATION_HISTORY);
        preferenceManager.removeKey(CACHED_NEWSFEED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_clearcache_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a dialog opened before child mode was switched on is closed
        // on return.
        if (ChildModeManager.getInstance().isChildMode()) {
            viewModel.dismissDialog();
        }
        EventReporter.getInstance().reportEvent(258, "setting_clearcache_page");
    }

}
