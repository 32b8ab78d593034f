/*
 * Shows the parent control website list, either forbidden or allowed sites depending on whether
 * the view model reports a black-list page, and lets the user add, select and remove entries.
 * onCreate reads the page type from the intent, builds the view model with it, binds the layout
 * and subscribes to the view model's live data. Those observers, together with
 * onCreateOptionsMenu, switch the options menu between a normal layout and an edit layout. Menu
 * item ids map to actions in a SparseArray, so onOptionsItemSelected only looks up and runs an
 * action. The menu may be created before or after the data is initialized, so the menu-changing
 * methods check mMenu for null first.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.ParentControlListDetailsPageActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.view.ParentControlActionBar;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.AbstractParentControlListViewModel;
import com.huawei.browser.viewmodel.ParentControlListDetailsPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * activity for parent control website list page
 */
public class ParentControlListDetailPageActivity extends ParentControlBaseActivity {

    private static final String TAG = "ParentControlListDetailPageActivity";

    /**
     * Maps menu item ids to the action onOptionsItemSelected runs. It is filled by
     * registerMenuActions once the menu is inflated.
     */
    private final SparseArray<Action0> mMenuActions = new SparseArray<>();

    private ParentControlListDetailsPageActivityBinding mBinding;

    private AbstractParentControlListViewModel mViewModel;

    /**
     * Read from the intent extra "list_page_type", or 0 if the extra is missing. It is passed to
     * the view model constructor and forwarded to the history screen.
     */
    private int mListPageType;

    private ParentControlActionBar mActionBarController;

    /**
     * Null until onCreateOptionsMenu runs. Observer callbacks that fire before then skip their
     * menu updates.
     */
    @Nullable
    private Menu mMenu;

    private String getTitleText() {
        // A black-list page gets the forbidden-site title and any other page gets the allowed-site
        // title, so mViewModel must already exist.
        return ResUtils.getString(this, mViewModel.isBlackListPage()
                ? R.string.youth_mode_access_forbidden_website : R.string.youth_mode_allowed_website);
    }

    /**
     * Called from onCreateOptionsMenu. If it runs again, SparseArray.put replaces the same keys
     * instead of adding duplicates.
     */
    private void registerMenuActions() {
        mMenuActions.put(android.R.id.home, this::onBackPressed);
        mMenuActions.put(R.id.action_add, this::showAddMenu);
        mMenuActions.put(R.id.action_remove, this::deleteSelection);
        mMenuActions.put(R.id.action_select, this::selectAllItems);
        mMenuActions.put(R.id.action_un_select, this::unSelectAllItems);
    }

    private void onEditStateChanged(Boolean inEdit) {
        // Forwards the edit flag to the view model. Any resulting menuType change reaches the menu
        // through onMenuTypeChanged.
        mViewModel.setMenuType(inEdit);
    }

    private void onMenuTypeChanged(Integer menuType) {
        // The menu type can change before the options menu exists. In that case the layout is
        // applied later by onCreateOptionsMenu or onInitializedChanged.
        if (mMenu != null) {
            switchMenu(menuType);
        }
    }

    private void showAddMenu() {
        // Anchors the popup to the view of the add toolbar item.
        showAddPopupMenu(findViewById(R.id.action_add));
    }

    private void deleteSelection() {
        mViewModel.deleteSelection();
    }

    private void selectAllItems() {
        mViewModel.selectAll();
    }

    private void initObserver() {
        // Each observer is tied to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        mViewModel.selectedNum.observe(this, this::updateEditActionBar);
        mViewModel.allSelected.observe(this, this::switchAllSelectedMenu);
        mViewModel.hasSelected.observe(this, this::switchHasSelectedMenu);
        mViewModel.isInitialized.observe(this, this::onInitializedChanged);
        mViewModel.inEdit.observe(this, this::onEditStateChanged);
        mViewModel.menuType.observe(this, this::onMenuTypeChanged);
    }

    private void unSelectAllItems() {
        mViewModel.unSelectAll();
    }

    /**
     * The history item opens the history screen for a result and passes the page type, so entries
     * go to the same list. The manual item opens the URL dialog. Any item returns true, so the
     * click counts as handled.
     */
    private boolean onAddMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_history_add) {
            Intent intent = new Intent();
            intent.putExtra("list_page_type", mListPageType);
            uiChangeViewModel.startActivityForResult(ParentControlHistoryActivity.class, intent);
        } else if (id == R.id.action_manully_add) {
            mViewModel.showAddUrlDialog();
        }
        return true;
    }

    private void readListPageType() {
        // A missing extra yields 0.
        mListPageType = IntentUtils.safeGetIntExtra(new SafeIntent(getIntent()),
                "list_page_type", 0);
    }

    private void setDefaultActionBar() {
        Logger.infoLog(TAG, "setDefaultActionBar");
        mActionBarController.applyDefaultActionBar(getTitleText());
    }

    private void updateEditActionBar(int selectedNum) {
        // The action bar with the selection count applies only in edit mode. Count changes outside
        // edit mode are logged and ignored.
        if (!mViewModel.isEditMode()) {
            Logger.infoLog(TAG, "is not edit mode");
            return;
        }
        Logger.infoLog(TAG, "setEditActionBar selectedNum: " + selectedNum);
        mActionBarController.applySearchActionBar(selectedNum);
    }

    private void onInitializedChanged(boolean isInit) {
        Logger.infoLog(TAG, "setMenuVisible" + isInit);
        if (!isInit) {
            Logger.infoLog(TAG, "setMenuVisible: Uninitialized");
            return;
        }
        // An empty list forces the normal menu (0) whatever type is stored. Otherwise the stored
        // menuType is used. For example, a list that is not empty with menuType 1 gets the edit
        // layout.
        int menuType = SafeUnbox.unbox(mViewModel.isEmptyData())
                ? 0 : SafeUnbox.unbox(mViewModel.menuType.getValue());
        switchMenu(menuType);
    }

    private void showAddPopupMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        // The same add menu resource is used for both page types.
        popupMenu.getMenuInflater().inflate(R.menu.parent_control_blacklist_add_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onAddMenuItemSelected);
        popupMenu.show();
    }

    private void switchAllSelectedMenu(boolean allSelected) {
        Logger.infoLog(TAG, "switchAllSelectedMenuType: " + allSelected);
        if (mMenu == null) {
            Logger.errorLog(TAG, "switchAllSelectedMenuType() mMenu is null");
            return;
        }
        // Exactly one of select-all and unselect-all is visible. When all items are selected, only
        // un_select shows.
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_select, !allSelected);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_un_select, allSelected);
    }

    private void switchHasSelectedMenu(boolean hasSelected) {
        Logger.infoLog(TAG, "switchHasSelectedMenuType: " + hasSelected);
        if (mMenu == null) {
            Logger.errorLog(TAG, "switchHasSelectedMenuType() mMenu is null");
            return;
        }
        // Remove stays visible but disabled until at least one item is selected.
        ViewLayoutUtils.setMenuItemEnabled(mMenu, R.id.action_remove, hasSelected);
    }

    /**
     * Values other than 0 and 1 leave the menu unchanged.
     */
    private void switchMenu(int menuType) {
        Logger.infoLog(TAG, "switchMenu menuType: " + menuType);
        // 0: normal menu, 1: edit menu
        switch (menuType) {
            case 0:
                updateLayoutInNormal();
                break;
            case 1:
                updateLayoutInEdit();
                break;
            default:
                break;
        }
    }

    private void updateLayoutInEdit() {
        Logger.infoLog(TAG, "updateLayoutInEdit");
        if (mMenu == null) {
            return;
        }
        // Entering edit mode resets the action bar count to 0. The selectedNum observer updates it
        // afterwards.
        updateEditActionBar(0);
        boolean isEmptyData = SafeUnbox.unbox(mViewModel.isEmptyData());
        // Remove is hidden for an empty list and enabled only when something is selected. Add is
        // hidden during edit and select-all is shown.
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_remove, !isEmptyData);
        boolean hasSelected = mViewModel.hasSelected();
        ViewLayoutUtils.setMenuItemEnabled(mMenu, R.id.action_remove, hasSelected);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_add, false);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_select, true);
    }

    private void updateLayoutInNormal() {
        Logger.infoLog(TAG, "updateLayoutInNormal");
        if (mMenu == null) {
            return;
        }
        setDefaultActionBar();
        boolean isEmptyData = SafeUnbox.unbox(mViewModel.isEmptyData());
        Logger.infoLog(TAG, "updateLayoutInNormal " + isEmptyData);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_remove, !isEmptyData);
        // Normal mode re-enables remove, which edit mode may have disabled, and hides both
        // selection items.
        ViewLayoutUtils.setMenuItemEnabled(mMenu, R.id.action_remove, true);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_select, false);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_un_select, false);
        ViewLayoutUtils.setMenuItemVisible(mMenu, R.id.action_add, true);
    }

    @Override
    public void onBackPressed() {
        // If the view model consumes the back press, the activity stays open. Otherwise result
        // code 10 is set before the default back handling runs.
        if (mViewModel.onBackPressed()) {
            return;
        }
        setResult(10);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disk reads are allowed only while the layout inflates. Try-with-resources closes the
        // context afterwards.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.parent_control_list_details_page_activity);
            mBinding.setLifecycleOwner(this);
        }
        // Must run before the view model is created, because the page type is a constructor
        // argument.
        readListPageType();
        // Passes the application, the shared uiChangeViewModel and the page type, in that order,
        // to the view model constructor.
        mViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, Integer.class)
                .with(getApplication(), uiChangeViewModel, mListPageType)
                .get(ParentControlListDetailsPageViewModel.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setUiChangeViewModel(uiChangeViewModel);
        // onResume loads again, so the list is also refreshed on returning from the history
        // screen.
        mViewModel.loadData();
        // Needs mViewModel to pick the title, so it comes after the view model is created.
        setTitle(getTitleText());
        initNotchManagerWithActionbar(mBinding.getRoot(), false);
        // Created before the observers so that their callbacks can update the action bar.
        mActionBarController = new ParentControlActionBar(getActionBarWrapper(), this);
        initObserver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.infoLog(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.parent_control_list_page_menu, menu);
        mMenu = menu;
        registerMenuActions();
        // If the data was initialized before the menu existed, the normal layout is applied now.
        // Otherwise onInitializedChanged applies it later.
        if (SafeUnbox.unbox(mViewModel.isInitialized.getValue())) {
            updateLayoutInNormal();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // An unknown id gives null and nothing runs. True is returned anyway, so the superclass
        // handling never runs.
        final Action0 action = mMenuActions.get(item.getItemId(), null);
        if (action != null) {
            action.call();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports event code 261 on pause. onResume reports 258 for the same page name.
        EventReporter.getInstance().reportEvent(261, "parent_control_list");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.infoLog(TAG, "onResume");
        // Without a view model there is nothing to reload, so the resume report is skipped as
        // well.
        if (mViewModel == null) {
            Logger.warnLog(TAG, "onResume mViewModel is null.");
            return;
        }
        mViewModel.loadData();
        EventReporter.getInstance().reportEvent(258, "parent_control_list");
    }
}
