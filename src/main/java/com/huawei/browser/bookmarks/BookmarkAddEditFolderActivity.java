/*
 * Screen for adding or editing a bookmark folder. onCreate builds a BookmarkAddEditFolderViewModel
 * from the application, the shared UiChangeViewModel and the launching intent, then binds it to
 * the layout and sets up an action bar with a cancel icon and a Done menu item. Menu taps, pause
 * and resume are passed on to the view model. Its setSelection live data drives writing the title
 * into the edit field with the cursor at the end. A back press with pending changes opens the view
 * model's dialog instead of leaving.
 */
package com.huawei.browser.bookmarks;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.broadcast.BroadcastHandler;
import com.huawei.browser.databinding.BookmarkAddEditFolderBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.BookmarkAddEditFolderViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Activity for bookmark edit folder.
 *
 */
public class BookmarkAddEditFolderActivity extends BaseBrowserActivity {
    /**
     * TAG
     */
    private static final String TAG = "BookmarkAddEditFolderActivity";

    /**
     * EXTRA_IS_ADD_MODE
     */
    public static final String EXTRA_IS_ADD_MODE =
            "BookmarkAddEditFolderActivity.isAddMode";

    /**
     * EXTRA_BOOKMARK_ID
     */
    public static final String EXTRA_BOOKMARK_ID =
            "BookmarkAddEditFolderActivity.BookmarkId";

    /**
     * EXTRA_PARENT_BOOKMARK_ID
     */
    public static final String EXTRA_PARENT_BOOKMARK_ID =
            "BookmarkAddEditFolderActivity.parentBookmarkId";

    /**
     * MENU_ID_DONE
     */
    public static final int MENU_ID_DONE = Menu.FIRST;

    /**
     * Nullable because onCreate creates it only after the action bar check; if the action bar is
     * null onCreate returns first, which is why onDestroy tests it.
     */
    @Nullable
    BroadcastHandler broadcastHandler;

    /**
     * Set in onCreate; hideKeyboard and selectTitleText read it without a null check, so they rely
     * on onCreate having run.
     */
    BookmarkAddEditFolderBinding binding;

    private BookmarkAddEditFolderViewModel viewModel;

    public BookmarkAddEditFolderActivity() {
        super(true);
    }

    private void hideKeyboard() {
        UiUtils.hideKeyboardForView(binding.folderTitle);
    }

    /**
     * Observer for setSelection: when true and the title is non-empty, it rewrites the field and
     * puts the cursor at the end, e.g. title "Work" gives cursor position 4.
     */
    private void selectTitleText(Boolean select) {
        if (select) {
            String title = viewModel.title.getValue();
            if (StringUtils.isNotEmpty(title)) {
                binding.folderTitle.setText(title);
                ViewUtils.setEditTextSelection(binding.folderTitle, title.length());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With changes pending, the keyboard is hidden and the dialog shown; the return keeps the
        // activity open instead of running the default back navigation.
        if (viewModel.isOperated()) {
            hideKeyboard();
            viewModel.showDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // The types and the values are paired by position, so the two lists must stay in the same
        // order.
        viewModel = ViewModelParameterizedProvider.of(this).types(
                Application.class, UiChangeViewModel.class, SafeIntent.class)
                .with(getApplication(), uiChangeViewModel, safeIntent)
                .get(BookmarkAddEditFolderViewModel.class);

        // Inflation is allowed to read the disk under StrictMode; try-with-resources restores the
        // policy when the block ends.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.bookmark_add_edit_folder);
            binding.setLifecycleOwner(this);
        }

        binding.setViewModel(viewModel);
        // The incognito flag is written before the UI change view model is bound, so the layout
        // sees the current value on its first bind.
        uiChangeViewModel.isIncognitoMode.setValue(IncognitoImeUtil.isIncognitoMode());
        binding.setUiChangeViewModel(uiChangeViewModel);
        ActionBar actionBar = getActionBarWrapper();
        // A missing action bar ends onCreate here, which skips focus, the selection observer,
        // notch setup and the locale broadcast registration.
        if (actionBar == null) {
            Logger.errorLog(TAG, "actionBar is null.");
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        actionBar.setHomeActionContentDescription(R.string.cancel);
        actionBar.setTitle(viewModel.isAddMode() ? R.string.add_folder : R.string.edit_folder);
        binding.folderTitle.requestFocus();
        // Tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.setSelection.observe(this, this::selectTitleText);
        // Applies the current configuration once at start-up through the same path used for later
        // changes.
        onConfigurationChanged(getResources().getConfiguration());
        initNotchManagerWithActionbar(binding.getRoot(), false);
        broadcastHandler = new BroadcastHandler(this);
        broadcastHandler.registerAction(Intent.ACTION_LOCALE_CHANGED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no title, so its accessibility text is set on the next line; index 0 is the
        // first menu item, this Done item.
        menu.add(Menu.NONE, MENU_ID_DONE, Menu.NONE, null)
                .setIcon(R.drawable.ic_appbar_ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        ResourcesUtil.setMenuItemContentDescription(menu, this, 0, R.string.done);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastHandler != null) {
            broadcastHandler.unregister();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.errorLog(TAG, "item is null.");
            return false;
        }
        // Taps that come too quickly are dropped and reported as not handled.
        if (!BookmarkUtils.isNotRapidClick()) {
            return false;
        }
        hideKeyboard();
        // The view model decides what to do from the item, including the home/cancel button.
        viewModel.onOptionsItemSelected(item);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }
}
