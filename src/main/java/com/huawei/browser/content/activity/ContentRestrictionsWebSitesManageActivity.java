/*
 * Shows the websites stored under one content-restriction mode and lets the user add a host
 * through an input dialog or select entries and delete them. The mode arrives as an intent extra
 * and is passed into the view model. The view model holds the list and three LiveData values
 * (inEdit, allSelected, selectedNum), and observers turn these into the action bar title and into
 * which menu groups are visible. Because the menu and action bar can still be null when observers
 * fire, every updater checks them first. Only one dialog at a time is tracked in currentDialog.
 * New hosts are inserted on the database executor after a per-mode count limit is checked.
 */
package com.huawei.browser.content.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.content.ContentRestrictionWebSitesProvider;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.databinding.ContentRestrictionsDialogContentBinding;
import com.huawei.browser.databinding.ContentRestrictionsWebsitesManageActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

import java.util.Optional;

/**
 * Content restriction website setting page
 */
public class ContentRestrictionsWebSitesManageActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "ContentRestrictionsManageActivity";

    /**
     * Upper bound on stored sites per mode. An add is refused with a toast only when the mode
     * already holds this many or more and the host is not yet stored for that mode.
     */
    private static final int MAX_URL_COUNT = 1000;

    /**
     * Normal-mode title, chosen once in onCreate and restored by updateNormalTitle whenever edit
     * mode ends.
     */
    private String title;

    private ContentRestrictionsWebSitesManageViewModel viewModel;

    /**
     * Assigned in onCreateOptionsMenu; until then every menu helper returns early, so LiveData
     * updates that arrive sooner change no menu items.
     */
    @Nullable
    private Menu menu;

    @Nullable
    private ActionBar actionBar;

    /**
     * Dialog last created by either show method; button handlers reset it to null, and both show
     * methods refuse to open a new dialog only while this one reports isShowing.
     */
    @Nullable
    private BrowserDialog currentDialog;

    private void disableDeleteMenuItem() {
        if (menu == null) {
            return;
        }
        Logger.i("ContentRestrictionsManageActivity", "disableDeleteMenuItem");
        menu.findItem(R.id.site_delete).setEnabled(false);
    }

    private void enableDeleteMenuItem() {
        if (menu == null) {
            return;
        }
        Logger.i("ContentRestrictionsManageActivity", "enableDeleteMenuItem");
        menu.findItem(R.id.site_delete).setEnabled(true);
    }

    /**
     * Observer for selectedNum that is ignored outside edit mode. For example, a count of 2 shows
     * the plural "selected" title and enables delete, while a count of 0 shows the unselect title
     * and disables delete.
     */
    private void onSelectedNumChanged(Integer num) {
        if (!viewModel.isInEditMode()) {
            return;
        }
        updateEditTitle(num);
        if (num.intValue() <= 0) {
            disableDeleteMenuItem();
        } else {
            enableDeleteMenuItem();
        }
    }

    private void exitEditMode() {
        viewModel.exitEditMode();
    }

    private void focusEditText(ContentRestrictionsDialogContentBinding binding) {
        focusAndShowKeyboard(binding.editText);
    }

    private void focusEditTextIfPresent(ContentRestrictionsDialogContentBinding binding) {
        Optional.of(binding).ifPresent(b -> focusEditText(b));
    }

    /**
     * Builds the add dialog around a data-bound edit field that shares the activity's view model.
     * Keyboard focus is posted with a 200 ms delay, and because that post is queued before show()
     * at the end, it runs after the dialog is displayed.
     */
    private void showAddUrlDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            Logger.i(LOG_TAG, "showAddCustomUrlDialog: currentDialog is showing");
            return;
        }
        currentDialog = new BrowserDialog();
        currentDialog.setTitle(getString(R.string.car_add_websites))
                .setPositive(getString(R.string.ok))
                .setNegative(getString(R.string.cancel));
        ContentRestrictionsDialogContentBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.content_restrictions_dialog_content, null, true);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        ThreadUtils.postOnUiThreadDelayed(() -> focusEditTextIfPresent(binding), 200);
        currentDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The text passes through a chain of checks: a null Editable, checkEditUrl, then
                // strictCheckUrl on the trimmed text, then a non-empty host. Any failure returns
                // false without clearing currentDialog.
                String text;
                Editable editable = binding.editText.getText();
                if (editable == null) {
                    Logger.i(LOG_TAG, "editable is null");
                    return false;
                } else {
                    text = editable.toString();
                }
                if (!viewModel.checkEditUrl(text)) {
                    return false;
                }
                // Empty text that passed checkEditUrl ends the action through super.call() without
                // adding anything.
                if (StringUtils.equals("", text)) {
                    return super.call();
                }
                String trim = text.trim();
                if (!viewModel.strictCheckUrl(trim)) {
                    return false;
                }
                // Only the host of the fixed-up URL is stored, so different paths on the same host
                // produce the same entry.
                String hostFromUrl = SiteSettingUtils.getHostFromUrl(UrlUtils.fixupUrl(trim));
                if (TextUtils.isEmpty(hostFromUrl)) {
                    return false;
                }
                int mode = SafeUnbox.unbox(viewModel.mode.getValue());
                ContentAccessControlWebSite website = new ContentAccessControlWebSite(hostFromUrl, mode,
                    System.currentTimeMillis());

                // The count checks and the insert run on the database executor, so any limit toast
                // appears after this handler has already returned.
                AppExecutors.getInstance().getDb().submit(() -> addSite(mode, hostFromUrl, website));
                currentDialog = null;
                return super.call();
            }

            private void addSite(int mode, String hostFromUrl, ContentAccessControlWebSite website) {
                // Worked cases: with 1000 sites stored and a new host, the toast is shown and
                // nothing is added. With 1000 stored and the host already present, or with 999
                // stored, the site is passed to addContentAccessControlWebSites.
                if (ContentRestrictionWebSitesProvider.getInstance().getWebSitesCount(mode) >= MAX_URL_COUNT
                    && (ContentRestrictionWebSitesProvider.getInstance().getSingleWebSitesCount(
                        mode, hostFromUrl) == 0)) {
                    ToastUtils.toastShortMsg(ContentRestrictionsWebSitesManageActivity.this,
                        R.string.car_websites_limit);
                    return;
                }
                viewModel.addContentAccessControlWebSites(website, mode);
            }
        });

        currentDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The cancel path dismisses the dialog explicitly and then clears the reference so
                // the add action can reopen it.
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                currentDialog = null;
                return super.call();
            }
        });

        // Focus is taken at once; the delayed call above later repeats the focus request and shows
        // the keyboard.
        binding.editText.requestFocus();
        currentDialog.setView(binding.getRoot());
        // The dialog cannot be cancelled by back or by an outside touch, so it closes only through
        // its buttons, and each button resets currentDialog.
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show(this);
    }

    private void showDeleteConfirmDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            Logger.i(LOG_TAG, "showDeleteConfirmDialog: currentDialog is showing");
            return;
        }
        // The dialog is created before the selection check. If nothing is selected, the method
        // returns with an unshown dialog stored, which does not block a later call because the
        // guard tests isShowing.
        currentDialog = new BrowserDialog(true);
        int selectedNum = viewModel.getSelectedWebSitesNum();
        if (selectedNum <= 0) {
            Logger.i(LOG_TAG, "selectedNum error");
            return;
        }
        // A count of 1 uses the singular string; for example, 3 selected uses the plural resource
        // with 3 as both quantity and format argument.
        String message = selectedNum == 1
            ? getString(R.string.car_delete_website)
            : ResUtils.getQuantityString(this, R.plurals.car_delete_websites, selectedNum, selectedNum);

        currentDialog.setMessage(message)
                .setPositive(getString(R.string.confirm_dialog_delete))
                .setNegative(getString(R.string.confirm_dialog_cancel));
        currentDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                viewModel.delete();
                currentDialog = null;
                return super.call();
            }
        });
        currentDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                currentDialog = null;
                return super.call();
            }
        });
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show(this);
    }

    /**
     * Edit-mode title: 0 selected shows the unselect string, and any other count shows the plural
     * "selected" text. The up icon switches to a cancel glyph.
     */
    private void updateEditTitle(int selectedNum) {
        if ( actionBar == null) {
            return;
        }
        String title = selectedNum == 0
                ? getString(R.string.bookmark_title_unselect)
                : ResUtils.getQuantityString(this, R.plurals.download_title_selected, selectedNum,
                        selectedNum);
        actionBar.setTitle(title);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        // home-as-up and show-title
        actionBar.setDisplayOptions(12);
    }

    /**
     * Swaps the normal group for the select group. Select-all starts visible and unselect-all
     * hidden until the allSelected observer flips them.
     */
    private void showEditMenu() {
        Logger.i(LOG_TAG, "showEditMenu");
        if (menu != null) {
            menu.setGroupVisible(R.id.site_normal, false);
            menu.setGroupVisible(R.id.site_select, true);
            menu.findItem(R.id.site_select_all).setVisible(true);
            menu.findItem(R.id.site_unselect_all).setVisible(false);
        }
    }

    private void focusAndShowKeyboard(@NonNull HwEditText editText) {
        if (editText.requestFocus()) {
            UiUtils.showKeyboard(editText);
        }
    }
    /**
     * inEdit drives the title and menu layout for both modes, allSelected toggles the select-all
     * pair only while editing, and selectedNum updates the count title and delete state.
     */
    private void initViewModelObserver() {
        viewModel.inEdit.observe(this, inEdit -> {
            if (inEdit) {
                updateEditTitle(viewModel.getSelectedWebSitesNum());
                showEditMenu();
            } else {
                updateNormalTitle(viewModel.getRestrictionMode());
                showNormalMenu();
            }
        });
        viewModel.allSelected.observe(this, allSelected -> {
            if (viewModel.isInEditMode()) {
                switchSelectAllMenu(allSelected);
            }
        });
        viewModel.selectedNum.observe(this, num -> onSelectedNumChanged(num));
    }

    /**
     * Restores the stored title and the back arrow; the mode argument is not read here.
     */
    private void updateNormalTitle(int mode) {
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        // home-as-up and show-title
        actionBar.setDisplayOptions(12);
    }

    private void showNormalMenu() {
        Logger.i(LOG_TAG, "showNormalMenu");
        if (menu != null) {
            menu.setGroupVisible(R.id.site_normal, true);
            menu.setGroupVisible(R.id.site_select, false);
            menu.findItem(R.id.site_select_all).setVisible(false);
            menu.findItem(R.id.site_unselect_all).setVisible(false);
        }
    }

    private void switchSelectAllMenu(boolean allSelected) {
        Logger.i(LOG_TAG, "switchSelectedAllMenu: "  + allSelected);
        if (menu == null) {
            Logger.e(LOG_TAG, "switchSelectedAllMenu mMenu is null");
            return;
        }
        menu.findItem(R.id.site_select_all).setVisible(!allSelected);
        menu.findItem(R.id.site_unselect_all).setVisible(allSelected);
    }

    /**
     * In edit mode, back clears the selection first and leaves edit mode 50 ms later on the UI
     * thread; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.isInEditMode()) {
            viewModel.unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> exitEditMode(), 50);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SafeIntent safeIntent = new SafeIntent(getIntent());
        // A missing extra defaults to mode 1. Mode 1 selects the prohibit title and any other
        // value selects the allowed title.
        int mode = safeIntent.getIntExtra("mode", 1);
        title = getString(mode == 1
                ? R.string.car_content_restrictions_prohibit
                : R.string.car_content_restrictions_allowed);
        setTitle(title);
        // actionBar must be assigned before updateNormalTitle, because that method does nothing
        // while actionBar is null.
        actionBar = getActionBarWrapper();
        updateNormalTitle(mode);

        ContentRestrictionsWebsitesManageActivityBinding binding;
        // Disk reads are permitted only while the layout is inflated; try-with-resources closes
        // the context afterwards.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(
                this, R.layout.content_restrictions_websites_manage_activity);
            binding.setLifecycleOwner(this);
        }

        // The view model is created with the application and the mode as parameterized constructor
        // arguments.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, int.class).with(getApplication(), mode)
                .get(ContentRestrictionsWebSitesManageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        // Observers are attached before loadData, so the first loaded state updates the title and
        // menu.
        initNotchManagerWithActionbar(binding.getRoot(), false);
        initViewModelObserver();
        viewModel.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.i(LOG_TAG, "onCreateOptionsMenu");
        if (menu == null) {
            Logger.e(LOG_TAG, "menu is null.");
            return false;
        }
        // Kept for the menu helpers, which otherwise skip their work.
        this.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        // The selector menu is used before EMUI P or for cross-package products; all other cases
        // use the standard menu.
        if (!EmuiBuildVersion.isBuildAtLeastP() || ProductDataUtils.isCrossPackage(this)) {
            menuInflater.inflate(R.menu.content_restrictions_selector_menu, menu);
        } else {
            menuInflater.inflate(R.menu.content_restrictions_menu, menu);
        }
        // A freshly created menu always starts in the normal layout, whatever the edit state is.
        showNormalMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home behaves like back in edit mode, clearing the selection and exiting; outside
            // edit mode it closes the screen directly.
            case android.R.id.home:
                if (viewModel.isInEditMode()) {
                    onBackPressed();
                } else {
                    this.finish();
                }
                return true;
            case R.id.site_add:
                showAddUrlDialog();
                return true;
            case R.id.site_delete:
                showDeleteConfirmDialog();
                return true;
            case R.id.site_select_all:
                viewModel.selectAll();
                return true;
            case R.id.site_unselect_all:
                viewModel.unSelectAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When the app has moved to the background, the screen finishes with RESULT_CANCELED and an
     * intent carrying intent_key_enter_background set to true.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (BrowserApplication.isRunningBackground()) {
            Logger.i(LOG_TAG, "onStop: enter background");
            Intent backIntent = new SafeIntent(new Intent());
            backIntent.putExtra("intent_key_enter_background", true);
            setResult(Activity.RESULT_CANCELED, backIntent);
            finish();
        }
    }
}
