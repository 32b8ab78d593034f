/*
 * Screen for editing an existing bookmark, identified by a string id passed in the launching
 * intent. Without an intent or an id the activity finishes before any view model or layout exists,
 * which is why every method null-checks both. Cancel from the action bar and the back key both
 * call checkHasOperated: with changes they open the save dialog, otherwise they leave. Done calls
 * saveBookmark. Resume and pause report page events for "edit_bookmark_page".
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
import com.huawei.browser.databinding.BookmarkEditBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.BookmarkEditViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Activity for bookmark edit
 *
 */
public class BookmarkEditActivity extends BaseBrowserActivity {
    /**
     * EXTRA_BOOKMARK_ID
     */
    public static final String EXTRA_BOOKMARK_ID = "BookmarkEditActivity.BookmarkId";

    /**
     * TAG
     */
    private static final String TAG = "BookmarkEditActivity";

    /**
     * Id of the Done item, which onOptionsItemSelected compares against; Menu.FIRST keeps it clear
     * of Menu.NONE.
     */
    private static final int MENU_ID_DONE = Menu.FIRST;

    /**
     * Stays null when onCreate finishes early for a missing intent or id.
     */
    @Nullable
    private BookmarkEditBinding binding;

    @Nullable
    private BookmarkEditViewModel viewModel;

    public BookmarkEditActivity() {
        super(true);
    }

    /**
     * Runs when setSelection changes; it writes the title back and moves the cursor to its end,
     * e.g. "News" gives position 4, and does nothing when the flag is false or the title is empty.
     */
    private void selectTitleText(Boolean select) {
        if (viewModel == null || !select) {
            return;
        }
        String title = viewModel.title.getValue();
        if (binding == null || !StringUtils.isNotEmpty(title)) {
            return;
        }
        binding.titleText.setText(title);
        ViewUtils.setEditTextSelection(binding.titleText, title.length());
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            Logger.errorLog(TAG, "actionBar is null.");
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.edit_bookmark);
        actionBar.setHomeActionContentDescription(R.string.cancel);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
    }

    @Override
    public void onBackPressed() {
        // All three must hold for the dialog; otherwise, including when onCreate finished early,
        // the default back handling runs.
        if (viewModel != null && viewModel.checkHasOperated() && binding != null) {
            viewModel.showSaveDialog(binding.titleText);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Finishing here and below leaves viewModel and binding null for the rest of the
        // lifecycle.
        if (intent == null) {
            Logger.errorLog(TAG, "intent is null");
            finish();
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        String bookmarkIdStr = safeIntent.getStringExtra(EXTRA_BOOKMARK_ID);
        if (StringUtils.isEmpty(bookmarkIdStr)) {
            Logger.errorLog(TAG, "bookmarkIdStr isEmpty.");
            finish();
            return;
        }
        // The types and the values are paired by position; the id string is what ties the view
        // model to the bookmark.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, String.class, UiChangeViewModel.class)
                .with(getApplication(), bookmarkIdStr, uiChangeViewModel)
                .get(BookmarkEditViewModel.class);

        // Allows disk reads under StrictMode while the layout inflates, then restores the policy.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.bookmark_edit);
            binding.setLifecycleOwner(this);
        }

        binding.setViewModel(viewModel);
        uiChangeViewModel.isIncognitoMode.setValue(IncognitoImeUtil.isIncognitoMode());
        binding.setUiChangeViewModel(uiChangeViewModel);
        initActionBar();
        binding.titleText.requestFocus();
        // The observer stops with this activity's lifecycle.
        viewModel.setSelection.observe(this, this::selectTitleText);
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ID_DONE, Menu.NONE, null)
            .setIcon(R.drawable.ic_appbar_ok)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Index 0 is the Done item added just above, which has no title of its own.
        ResourcesUtil.setMenuItemContentDescription(menu, this, 0, R.string.done);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.errorLog(TAG, "item is null.");
            return false;
        }
        // A missing binding or a tap too soon after the last one is ignored and reported as not
        // handled.
        if (binding == null || !BookmarkUtils.isNotRapidClick()) {
            return false;
        }
        // The keyboard is hidden before any dialog opens or the screen closes.
        UiUtils.hideKeyboardForView(binding.getRoot());
        int itemId = item.getItemId();
        // This screen handles cancel itself: the save dialog if something changed, otherwise
        // finish.
        if (viewModel != null && itemId == android.R.id.home) {
            if (viewModel.checkHasOperated()) {
                viewModel.showSaveDialog(binding.titleText);
            } else {
                finish();
            }
        } else if (viewModel != null && itemId == MENU_ID_DONE) {
            viewModel.saveBookmark();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page events are reported with codes 261 here and 258 on resume.
        EventReporter.getInstance().reportEvent(261, "edit_bookmark_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "edit_bookmark_page");
    }
}
