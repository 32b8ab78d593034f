/*
 * Shows the parent-control history list page, backed by a view model built with the list_page_type
 * intent extra. LiveData from the view model drives the options menu and the edit action bar.
 * Selection changes invalidate the menu, which onPrepareOptionsMenu rebuilds through
 * updateHistoryMenu, and the selected count updates the action bar. Password gating comes from the
 * base class's onResume, and the records are reloaded on every resume after that.
 */
package com.huawei.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.ParentControlHistoryActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.view.ParentControlActionBar;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.ui.OnNoRepeatClickListener;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.ParentControlHistoryViewModel;
import com.huawei.browser.viewmodel.ParentControlHistoryViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.IntentUtils;

public class ParentControlHistoryActivity extends ParentControlBaseActivity {
    private static final String TAG = "ParentControlHistoryActivity";

    private ParentControlHistoryActivityBinding binding;

    private ParentControlHistoryViewModel viewModel;

    private ParentControlActionBar editActionBar;

    /**
     * Kept from onCreateOptionsMenu. It is null until the menu is created, so menu updates before
     * then are skipped.
     */
    @Nullable
    private Menu menu;

    /**
     * Used while the view model is not yet initialized, and hides all four editing actions.
     */
    private void hideEditMenuItems() {
        if (menu == null) {
            Logger.infoLog(TAG, "menu is null");
            return;
        }
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_remove).setVisible(false);
        menu.findItem(R.id.action_select).setVisible(false);
        menu.findItem(R.id.action_un_select).setVisible(false);
    }

    /**
     * The extra defaults to 0 when absent. The view model is built from this activity, the
     * inherited uiChangeViewModel and that type, and both models are then bound to the layout.
     */
    private void initViewModel() {
        int entranceType = IntentUtils.safeGetIntExtra(getIntent(),
                "list_page_type", 0);
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(BaseActivity.class, UiChangeViewModel.class, Integer.class)
                .with(this, uiChangeViewModel, entranceType)
                .get(ParentControlHistoryViewModelImpl.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
    }

    /**
     * Only asks for a menu rebuild; updateHistoryMenu reads the new value from the view model
     * again.
     */
    private void onAllSelectedChanged(Boolean isAllHistorySelected) {
        invalidateOptionsMenu();
    }

    private void setEditActionBar(int selectedNum) {
        Logger.infoLog(TAG, "setEditActionBar selectedNum: " + selectedNum);
        editActionBar.applySearchActionBar(selectedNum);
    }

    private void setHistoryMenuVisible(boolean isInitialized) {
        Logger.infoLog(TAG, "setHistoryMenuVisible");
        if (isInitialized) {
            updateHistoryMenu();
        } else {
            hideEditMenuItems();
        }
    }

    /**
     * Add and remove always stay hidden. Select-all shows when not everything is selected, and
     * unselect-all shows when everything is. If all are marked selected but the count is 0, as
     * with an empty list, select-all is shown disabled instead. Returns false while the menu does
     * not exist yet.
     */
    private boolean updateHistoryMenu() {
        if (this.menu == null) {
            Logger.infoLog(TAG, "menu is null");
            return false;
        }
        MenuItem addBookmark = this.menu.findItem(R.id.action_add);
        addBookmark.setVisible(false);
        MenuItem removeBookmark = this.menu.findItem(R.id.action_remove);
        removeBookmark.setVisible(false);
        MenuItem selectAllItem = this.menu.findItem(R.id.action_select);
        MenuItem unSelectAllItem = this.menu.findItem(R.id.action_un_select);
        boolean allHistorySelected = SafeUnbox.unbox(viewModel.allHistorySelected.getValue());
        selectAllItem.setVisible(!allHistorySelected);
        unSelectAllItem.setVisible(allHistorySelected);
        if (allHistorySelected && SafeUnbox.unbox(viewModel.selectedNum.getValue()) == 0) {
            selectAllItem.setEnabled(false);
            selectAllItem.setVisible(true);
            unSelectAllItem.setVisible(false);
        } else {
            selectAllItem.setEnabled(true);
        }
        return true;
    }

    private void initObserver() {
        viewModel.allHistorySelected.observe(this, this::onAllSelectedChanged);
        viewModel.isInitialized.observe(this, this::setHistoryMenuVisible);
        viewModel.selectedNum.observe(this, this::setEditActionBar);
        // The done button asks the view model to update the list and then go back. goBack posts
        // onBackPressed through runOnUiThread, so it runs on the UI thread whichever thread the
        // view model calls back on.
        editActionBar.setDoneClickListener(new OnNoRepeatClickListener() {
            private void goBack() {
                runOnUiThread(ParentControlHistoryActivity.this::onBackPressed);
            }

            @Override
            public void onNoRepeatClick(View v) {
                viewModel.updateList(this::goBack);
            }
        });
    }

    /**
     * RESULT_BACK_PRESSED lets a ParentControlBaseActivity that started this page for a result,
     * with a request code other than its password one, keep its verified state instead of
     * prompting again.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Layout inflation reads from disk, so strict mode allows disk reads for this block only.
        // Setting the lifecycle owner lets bound LiveData update the views.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.parent_control_history_activity);
            binding.setLifecycleOwner(this);
        }
        // Order matters here. The binding must exist before the notch setup and view-model
        // binding, and the action bar must exist before initObserver adds its listener.
        editActionBar = new ParentControlActionBar(this, true);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        initViewModel();
        initObserver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.infoLog(TAG, "onCreateOptionsMenu");
        // Returning false without inflating leaves the page with no options menu.
        if (menu == null) {
            Logger.errorLog(TAG, "menu is null");
            return false;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.parent_control_list_page_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Rapid repeated taps are ignored and reported as unhandled.
        if (!BookmarkUtils.isNotRapidClick()) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_select) {
            viewModel.selectAll();
            return true;
        } else if (itemId == R.id.action_un_select) {
            viewModel.unSelectAll();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261,
                "parent_control_history");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // When there is no menu, preparation fails and the menu is not shown.
        if (!updateHistoryMenu()) {
            return false;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        Logger.infoLog(TAG, "onResume");
        // The base class's onResume runs the password verification first, and it may finish the
        // activity or start the password page before the records are reloaded.
        super.onResume();
        viewModel.loadHistoryRecord();
        EventReporter.getInstance().reportEvent(258,
                "parent_control_history");
    }
}
