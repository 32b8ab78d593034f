/*
 * Shows the password manager screen. onCreate binds the layout to a PasswordViewModel and observes
 * its item list, so the isPwdManagerItemsEmpty flag tracks whether both lists are empty. onResume
 * reloads the data and recomputes the maximum width for account and password descriptions, and
 * configuration changes also recompute that width. The action bar home button acts as back.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.PasswordManagerActivityBinding;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

import java.util.List;

/**
 * password manager activity
 */
public class PasswordManagerActivity extends BaseBrowserActivity {
    private static final String TAG = "PasswordManagerActivity";

    private PasswordManagerActivityBinding mBinding;

    private PasswordViewModel mViewModel;

    public PasswordManagerActivity() {
        super(true);
    }

    /**
     * The list argument is not used. Emptiness is taken from isBothListEmpty because it depends on
     * two lists, not only the one that changed.
     */
    private void onPwdManagerItemsChanged(List pwdManagerItems) {
        mViewModel.isPwdManagerItemsEmpty.setValue(mViewModel.isBothListEmpty());
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            return;
        }
        // Show the Up button in the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        actionBar.setTitle(R.string.secure_download_password_safe);
    }

    private void initObserver() {
        mViewModel.passWordManagerItems.observe(this, this::onPwdManagerItemsChanged);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        // Recomputes the description width from the new screen width in dp.
        mViewModel.setAccountAndPwdDescViewMaxWidth(getApplicationContext(), newConfig.screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.password_manager_activity);
            mBinding.setLifecycleOwner(this);
        }
        // Passes the application and the shared uiChangeViewModel to the view model constructor.
        mViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(PasswordViewModel.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setUiChangeViewModel(uiChangeViewModel);

        // The observer is registered after the view model exists, so the empty flag follows later
        // item changes.
        initObserver();

        initActionBar();
        initNotchManagerWithActionbar(mBinding.getRoot(), true);
        initNotchManager(mBinding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button runs back handling. Other ids go to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so edits made on other screens appear when this one
        // returns.
        mViewModel.loadData();
        // Uses the current configuration's width, since onConfigurationChanged only covers changes
        // made while the screen is running.
        mViewModel.setAccountAndPwdDescViewMaxWidth(getApplicationContext(), getResources().getConfiguration().screenWidthDp);
    }
}
