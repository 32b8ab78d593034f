/*
 * Shows the user's fast apps in a subpage and lets the user enter an edit mode to select and
 * delete them. The view model owns the list state. onCreate binds it, and initObserver subscribes
 * to its LiveData, so changes to selection count, all-selected, empty view, edit status and menu
 * status flow back into the action bar and options menu. switchMenu applies menu status 0 (default
 * title with an edit button) or 1 (edit bar with remove, select all and unselect all). The options
 * menu may be created after onCreate, so onCreateOptionsMenu stores it, reapplies the current
 * status and fills the actions map that toolbar clicks are dispatched through.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.SubpageFastAppLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.myfastapp.MyFastAppActionBar;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.SubPageFastAppViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.impl.SubPageFastAppViewModelImpl;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;

import ui.dialog.DeleteFastAppDialog;

public class SubpageFastAppActivity extends BaseBrowserActivity {

    private static final String TAG = "SubpageFastAppActivity";

    @Nullable
    private Menu menu;

    @Nullable
    private MyFastAppActionBar myFastAppActionBar;

    @Nullable
    private DeleteFastAppDialog deleteDialog;

    @Nullable
    private SubPageFastAppViewModel viewModel;

    /**
     * Maps menu item IDs to handlers. It is filled in onCreateOptionsMenu and read in
     * onOptionsItemSelected. put replaces by key, so re-creating the menu does not add duplicate
     * entries.
     */
    private final SparseArray<Action0> actions = new SparseArray<>();

    public SubpageFastAppActivity() {
        super(false);
    }

    private void registerMenuActions() {
        actions.put(android.R.id.home, this::onBackPressed);
        actions.put(R.id.action_remove, this::showDeleteDialog);
        actions.put(R.id.action_select, this::selectAll);
        actions.put(R.id.action_un_select, this::unSelectAll);
    }

    private void onAllSelectedChanged(Boolean isAllSelected) {
        updateMenuStatus();

    }

    private void onSelectedNumChanged(Integer selectedNum) {
        updateEditActionBar();
    }

    /**
     * Forwards the edit flag to the view model. The menu itself is switched only when menuStatus
     * is observed to change, through onMenuStatusChanged.
     */
    private void onEditStatusChanged(Boolean isEditStatus) {
        if (viewModel == null) {
            Logger.c(TAG, "initObserver: subPageFastAppViewModel is null");
            return;
        }
        viewModel.setMenuStatus(isEditStatus);

    }

    /**
     * LiveData may deliver null; a null status is ignored rather than unboxed into switchMenu.
     */
    private void onMenuStatusChanged(Integer menuStatus) {
        if (menuStatus != null) {
            switchMenu(menuStatus);
        }
    }

    private void selectAll() {
        Optional.ofNullable(viewModel).ifPresent(SubPageFastAppViewModel::selectAll);
    }

    private void unSelectAll() {
        Optional.ofNullable(viewModel).ifPresent(SubPageFastAppViewModel::unSelectAll);
    }

    /**
     * The edit button puts the view model into edit status and applies menu status 1 right away
     * instead of waiting for the menuStatus observer.
     */
    private void onEditButtonClicked(View view) {
        if (viewModel == null) {
            Logger.c(TAG, "setDefaultActionBar: subPageFastAppViewModel is null");
            return;
        }
        viewModel.setEditStatus();
        switchMenu(1);
    }

    private static void hideMenuItems(Menu menu) {
        ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_remove, false);
        ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_select, false);
        ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_un_select, false);
    }

    /**
     * Only disables the edit button when the empty view is shown; nothing here re-enables it when
     * the flag turns false.
     */
    private void updateEmptyView(boolean isEmptyViewShow) {
        if (isEmptyViewShow && myFastAppActionBar != null) {
            myFastAppActionBar.disableEditButton();
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so each receives the current value once
     * the activity is started and is removed when it is destroyed.
     */
    private void initObserver() {
        if (viewModel == null) {
            Logger.c(TAG, "initObserver: subPageFastAppViewModel is null");
            return;
        }
        viewModel.isAllSelected.observe(this, this::onAllSelectedChanged);
        viewModel.selectedNum.observe(this, this::onSelectedNumChanged);
        viewModel.isEmptyViewShow.observe(this, this::updateEmptyView);
        viewModel.isEditStatus.observe(this, this::onEditStatusChanged);
        viewModel.menuStatus.observe(this, this::onMenuStatusChanged);
    }

    private void initStatusBar() {
        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    /**
     * Restores the non-edit bar: the user fast app title plus the edit button wired to
     * onEditButtonClicked.
     */
    private void setDefaultActionBar() {
        if (myFastAppActionBar == null) {
            Logger.c(TAG, "setDefaultActionBar: mMyFastAppActionBar is null");
            return;
        }
        myFastAppActionBar
                .setDefaultActionBar(ResUtils.getString(this, R.string.user_fast_app),
                        this::onEditButtonClicked);
    }

    /**
     * Shows the selected count in the edit bar, but only while the view model reports edit status;
     * outside edit mode the call does nothing.
     */
    private void updateEditActionBar() {
        if (myFastAppActionBar == null || viewModel == null
                || !SafeUnbox.unbox(viewModel.isEditStatus.getValue())) {
            return;
        }
        myFastAppActionBar.setEditActionBar(SafeUnbox.unbox(viewModel.selectedNum.getValue()));
    }

    private void hideEditMenuItems() {
        Optional.ofNullable(menu).ifPresent(SubpageFastAppActivity::hideMenuItems);
    }

    /**
     * Applies edit-mode menu state. Remove is always visible but enabled only when at least one
     * item is selected, and exactly one of select all and unselect all is shown. Example: with all
     * 5 of 5 selected, unselect all shows and remove is enabled. With 2 of 5 selected, select all
     * shows. With none selected, remove stays visible but disabled.
     */
    private void updateMenuStatus() {
        Logger.p(TAG, "updateMenuStatus:");
        if (menu == null || viewModel == null) {
            Logger.p(TAG, "updateMenuStatus: menu or subPageFastAppViewModel is null");
            return;
        }
        int selectedNum = SafeUnbox.unbox(viewModel.selectedNum.getValue());
        boolean isAllSelected = SafeUnbox.unbox(viewModel.isAllSelected.getValue());
        ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_remove, true);
        ViewLayoutUtils.setMenuItemEnabled(menu, R.id.action_remove, selectedNum != 0);
        if (isAllSelected) {
            ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_un_select, true);
            ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_select, false);
        } else {
            ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_select, true);
            ViewLayoutUtils.setMenuItemVisible(menu, R.id.action_un_select, false);
        }
    }

    /**
     * Does nothing when the activity is no longer valid, the view model is missing, or a delete
     * dialog is already showing, so repeated taps never stack dialogs.
     */
    private void showDeleteDialog() {
        if (!ActivityUtils.isActivityValid(this) || viewModel == null) {
            Logger.p(TAG, "showDeleteDialog: Invalid activity or subPageFastAppViewModel is null");
            return;
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            Logger.p(TAG, "fastAppDeleteDialog is showing.");
            return;
        }
        // The count shown in the dialog is taken now, while the positive button later asks the
        // view model to delete whatever is selected at click time.
        deleteDialog = new DeleteFastAppDialog(SafeUnbox.unbox(viewModel.selectedNum.getValue()));
        deleteDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (viewModel != null) {
                    viewModel.deleteSelectedItem();
                }
                return super.call();
            }
        });
        deleteDialog.show(this);
    }

    /**
     * Status 1 is edit mode and 0 the default mode; other values are only logged. Every helper
     * called here checks for a null menu or action bar, so calling this before the menu exists
     * updates only what is present.
     */
    private void switchMenu(int menuStatus) {
        Logger.p(TAG, "switchMenu menuStatus: " + menuStatus);
        switch (menuStatus) {
            case 1:
                updateEditActionBar();
                updateMenuStatus();
                break;
            case 0:
                setDefaultActionBar();
                hideEditMenuItems();
                break;
            default:
                break;
        }
    }

    /**
     * Tablets and expanded foldables are handed to OrientationUtil.restoreOrientationMode, and
     * other devices are locked to portrait. This runs on resume and on every configuration change,
     * so folding or unfolding re-evaluates the choice.
     */
    private void updateOrientationMode() {
        boolean isPadFacade = DeviceUtils.isPadFacade(this);
        if (isPadFacade || DeviceUtils.isAppFoldScreenExpand(this)) {
            OrientationUtil.restoreOrientationMode(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The view model gets the back press first. The activity goes back only when the model is
     * missing or returns false.
     */
    @Override
    public void onBackPressed() {
        if (viewModel == null || !viewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        updateOrientationMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation yields no binding the activity finishes with every field still null; the
        // null checks in the other methods cover this case.
        SubpageFastAppLayoutBinding binding =
                DataBindingUtil.setContentView(this, R.layout.subpage_fast_app_layout);
        if (binding == null) {
            Logger.c(TAG, "binding is null");
            finish();
            return;
        }
        binding.setLifecycleOwner(this);
        // The view model is built from the Application and the base activity's uiChangeViewModel,
        // in the order of the declared parameter types.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(SubPageFastAppViewModelImpl.class);
        binding.setSubPageViewModel(viewModel);
        myFastAppActionBar = new MyFastAppActionBar(getActionBarWrapper(), this);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Applies the default mode before observers are attached. If the menu is not inflated yet,
        // only the action bar changes here.
        switchMenu(0);
        initStatusBar();
        // Attached last, so the first delivered values find the action bar and view model already
        // set.
        initObserver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.p(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.my_fast_app_menu, menu);
        // Stored so later observer callbacks can change item visibility. The current status is
        // then reapplied because callbacks that ran before inflation had no menu to update.
        this.menu = menu;
        registerMenuActions();
        if (viewModel != null) {
            switchMenu(SafeUnbox.unbox(viewModel.menuStatus.getValue()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared so the dialog is not left attached to the destroyed activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Item IDs with no registered handler give null and run nothing; super is still called for
        // every item.
        Optional.ofNullable(actions.get(item.getItemId(), null)).ifPresent(Action0::call);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateOrientationMode();
        if (viewModel == null) {
            Logger.p(TAG, "subPageFastAppViewModel is null when onResume");
            return;
        }
        // Asks the view model to refresh on every resume, after the orientation check and only
        // when the model exists.
        viewModel.refreshFastAppWidget();
    }
}
