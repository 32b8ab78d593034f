/*
 * Screen for choosing the service country or region from a searchable list. onCreate binds a view
 * model built with the Application, the shared UiChangeViewModel and this activity, and search
 * text changes go to the view model's onTextChanged. The view model's hideKeyboard LiveData, list
 * scrolling and the up button all close the soft keyboard. A BroadcastHandler registered for
 * locale changes in onCreate is unregistered in onDestroy. During a monkey test run the activity
 * finishes at once and builds nothing.
 */
package com.huawei.browser;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.broadcast.BroadcastHandler;
import com.huawei.browser.databinding.ServiceLocationChooseAcitivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.ServiceLocationChooseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

public class ServiceLocationChooseActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "ServiceLocationChooseActivity";
    /**
     * Null before setContentView, and it stays null on the monkey path, which is why hideKeyboard
     * checks it.
     */
    private ServiceLocationChooseAcitivityBinding binding;
    @Nullable
    private BroadcastHandler broadcastHandler;

    private void initSearchView() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.infoLog("ServiceLocationChooseActivity", "onQueryTextSubmit");
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.infoLog("ServiceLocationChooseActivity", "onQueryTextChange");
                // Read from the binding at call time; no text is forwarded while the view model is
                // not set.
                ServiceLocationChooseViewModel viewModel = binding.getViewModel();
                if (viewModel != null) {
                    viewModel.onTextChanged(newText);
                }
                return true;
            }
        });
    }

    private void onHideKeyboardRequested(Boolean need) {
        hideKeyboard(need);
    }

    /**
     * 触摸国家或地区备选列表时候需要隐藏键盘.
     *
     * @param need 是否需要收起键盘.
     */
    public void hideKeyboard(Boolean need) {
        // SafeUnbox turns a null flag into true, so a null emission still hides the keyboard; only
        // an explicit false skips it.
        if (!SafeUnbox.unbox(need, true)) {
            return;
        }
        if (null == binding) {
            return;
        }
        // Hides only when the keyboard is showing for the search view.
        if (UiUtils.isKeyboardShowing(this, binding.searchView)) {
            Logger.debugLog(LOG_TAG, "hideKeyboard");
            UiUtils.hideKeyboardForView(binding.searchView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under the monkey stress tool the screen closes before inflation, leaving binding and
        // broadcastHandler null.
        if (ActivityManager.isUserAMonkey()) {
            finish();
            return;
        }
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.service_location_choose_acitivity);
            binding.setLifecycleOwner(this);
        }

        ServiceLocationChooseViewModel viewModel =
                ViewModelParameterizedProvider.of(this).types(
                        Application.class, UiChangeViewModel.class, BaseActivity.class)
                .with(getApplication(), uiChangeViewModel, this).get(ServiceLocationChooseViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.countriesAndRegionsItemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The idle state is ignored, and a scroll that is dragging or settling hides the
                // keyboard.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                UiUtils.hideKeyboardForView(recyclerView);
            }
        });

        String title = ResUtils.getString(getApplicationContext(), R.string.service_location_choose_title);
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        initNotchManagerWithActionbar(binding.getRoot(), false);
        applyCrossPackageBackground(binding.getRoot());
        broadcastHandler = new BroadcastHandler(this);
        broadcastHandler.registerAction(Intent.ACTION_LOCALE_CHANGED);
        initSearchView();
        viewModel.hideKeyboard.observe(this, this::onHideKeyboardRequested);
    }

    @Override
    protected void onDestroy() {
        if (broadcastHandler != null) {
            broadcastHandler.unregister();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            Logger.debugLog(LOG_TAG, "onOptionsItemSelected onBackPressed");
            // The keyboard is hidden before going back so it is not left open over the previous
            // screen.
            hideKeyboard(true);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
