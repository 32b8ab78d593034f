/*
 * Screen for choosing a destination folder for one or more bookmarks. onCreate reads a start mode,
 * a parent id and one bookmark id from the intent. In start mode 2 the bookmarks come from
 * BookmarkUtils.getBookmarkLuidList instead of the intent. These values build a
 * BookmarkFolderSelectViewModel, whose isMoving live data controls two things: a translucent
 * overlay is added when it turns true, and back presses are ignored while it is true. The action
 * bar home button goes through onBackPressed, so the same rule applies to it.
 */
package com.huawei.browser.bookmarks;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.broadcast.BroadcastHandler;
import com.huawei.browser.databinding.BookmarkFolderSelectActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for bookmark folders.
 *
 */
public class BookmarkFolderSelectActivity extends BaseBrowserActivity {
    /**
     * TAG
     */
    private static final String TAG = "BookmarkFolderSelectActivity";

    /**
     * Created only after the action bar check in onCreate, so it can still be null in onDestroy.
     */
    @Nullable
    BroadcastHandler broadcastHandler;

    private BookmarkFolderSelectActivityBinding binding;

    private BookmarkFolderSelectViewModel viewModel;

    public BookmarkFolderSelectActivity() {
        super(true);
    }

    /**
     * Must run after the layout is inflated, because it binds the new view model to binding.
     */
    private void initViewModel(int startMode, String parentBookmarkId,
            ArrayList<String> bookmarksToMove) {
        viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(UiChangeViewModel.class, Application.class, int.class,
                                String.class, ArrayList.class)
                        .with(uiChangeViewModel, getApplication(), startMode,
                                parentBookmarkId, bookmarksToMove)
                        .get(BookmarkFolderSelectViewModel.class);

        binding.setViewModel(viewModel);
    }

    /**
     * Added as the last child of the content view group, the overlay is drawn above the existing
     * content.
     */
    private void addTranslucentView(ViewGroup contentViewGroup) {
        View translucentView =
                ViewLayoutUtils.createTranslucentView(
                        this, ResUtils.getColor(this, R.color.black_alpha_20));
        contentViewGroup.addView(translucentView);
    }

    /**
     * Each change of isMoving to true adds one more overlay.
     */
    private void initObserver() {
        viewModel.isMoving.observe(
                this,
                isMoving -> {
                    if (isMoving) {
                        Logger.infoLog(TAG, "isMoving");
                        ViewLayoutUtils.getContentViewGroup(this)
                                .ifPresent(this::addTranslucentView);
                    }
                });
    }

    /**
     * Back presses are ignored while bookmarks are being moved.
     */
    @Override
    public void onBackPressed() {
        // getValue is null until a value is posted, so the value is unboxed through SafeUnbox
        // rather than directly.
        if (SafeUnbox.unbox(viewModel.isMoving.getValue())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated before the intent is checked, so binding exists even when the
        // activity finishes below.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(
                            this, R.layout.bookmark_folder_select_activity);
            binding.setLifecycleOwner(this);
        }

        Intent intent = getIntent();
        if (intent == null) {
            Logger.errorLog(TAG, "intent is null");
            finish();
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        // A missing start mode reads as 0.
        int startMode =
                safeIntent.getIntExtra("BookmarkFolderSelectActivity.IStartMode", 0);
        String parentBookmarkId =
                safeIntent.getStringExtra("BookmarkFolderSelectActivity.parentBookmarkId");
        String bookmarks =
                safeIntent.getStringExtra("BookmarkFolderSelectActivity.bookmarksToMove");
        ArrayList<String> bookmarksToMove = new ArrayList<>();
        // Mode 2 copies the list from BookmarkUtils, with a null list becoming empty. Other modes
        // wrap the single string extra, e.g. mode 1 with id "a" gives ["a"].
        if (startMode == 2) {
            List<String> bookmarkLuidList = BookmarkUtils.getBookmarkLuidList();
            bookmarksToMove =
                    bookmarkLuidList == null ? new ArrayList<>() : new ArrayList<>(bookmarkLuidList);
        } else {
            bookmarksToMove.add(bookmarks);
        }
        initViewModel(startMode, parentBookmarkId, bookmarksToMove);
        // Without an action bar, onCreate stops before the broadcast registration, notch setup and
        // the isMoving observer.
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            Logger.errorLog(TAG, "actionBar is null");
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.bookmark_location);
        broadcastHandler = new BroadcastHandler(this);
        broadcastHandler.registerAction(Intent.ACTION_LOCALE_CHANGED);

        initNotchManagerWithActionbar(binding.getRoot(), true);
        initObserver();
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
        // Home is sent through onBackPressed so that it is blocked during a move in the same way
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.infoLog(TAG, "onPause");
        // Reports code 261 here and 258 on resume for "select_bookmark_page".
        EventReporter.getInstance().reportEvent(261, "select_bookmark_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.infoLog(TAG, "onResume");
        EventReporter.getInstance().reportEvent(258, "select_bookmark_page");
    }
}
