/*
 * Shows the ad-blocking settings page. It inflates the layout, binds a view model built from the
 * Application plus the shared uiChangeViewModel, and sets a back-arrow action bar titled with the
 * ad-block string. Notch handling is applied, then the view model is asked to update once every
 * binding is in place. The home button behaves like back.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.AdFilterSettingActivityBinding;
import com.huawei.browser.viewmodel.AdFilterSettingViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

public class AdFilterSettingActivity extends BaseSettingActivity {

    private static final String TAG = "AdFilterSettingActivity";
    private AdFilterSettingActivityBinding binding;
    private AdFilterSettingViewModel viewModel;

    // 填充ActionBar数据（Title等）
    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        // No action bar means no title or back arrow, but the page still loads.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
            actionBar.setTitle(R.string.prefs_advertisement_block);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.ad_filter_setting_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider.of(this).types(Application.class).with(getApplication())
                .get(AdFilterSettingViewModel.class);
        binding.setAdFilterSettingViewModel(viewModel);
        binding.setUiChangeViewModel(this.uiChangeViewModel);
        initActionBar();
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initNotchManager(binding.getRoot());
        // Called last so values it sets reach a layout that is already bound to this view model.
        viewModel.update();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back; returning true consumes the event.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
