/*
 * Shows the search engine settings screen. onCreate binds a SearchEngineViewModel, built from the
 * application and the shared UiChangeViewModel, to the layout and gives the engine list a vertical
 * NoScrollRecyclerManager. onResume refreshes the view model, and onResume and onPause each report
 * a page event to EventReporter.
 */
package com.huawei.browser.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.SettingSearchengineActivityBinding;
import com.huawei.browser.layout.NoScrollRecyclerManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.SearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;

/**
 * Settings of search engine
 */
public class SearchEngineActivity extends BaseBrowserActivity {
    private static final String TAG = "SearchEngineActivity";
    private SearchEngineViewModel viewModel;

    public SearchEngineActivity() {
        super(true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingSearchengineActivityBinding binding;
        // Layout inflation runs under a StrictMode disk-read allowance.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_searchengine_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider
                .of(this)
                .<Application, UiChangeViewModel>types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(SearchEngineViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.searchEngineList.setLayoutManager(new NoScrollRecyclerManager(this, RecyclerView.VERTICAL, false));
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        }
        setTitle(R.string.prefs_search_engine);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up button triggers back navigation, but the result still comes from the superclass
        // rather than marking the event as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause reports an event with this page tag; onResume reports a different event code
        // with the same tag.
        EventReporter.getInstance().reportEvent(261, "setting_search_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onCreate, so a null here is logged as an error and the refresh
        // is skipped.
        if (viewModel != null) {
            viewModel.onResume();
        } else {
            Logger.e(TAG, "mViewModel is null.");
        }
        EventReporter.getInstance().reportEvent(258, "setting_search_page");
    }
}
