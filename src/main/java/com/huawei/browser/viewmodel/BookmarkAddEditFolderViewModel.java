/*
 * Backs a screen that either creates a bookmark folder or renames and moves an existing one,
 * chosen by an intent extra read in the constructor. In edit mode the folder record is loaded on
 * the database executor, then the title and parent name are published to LiveData on the UI
 * thread. The folder picker can replace the target parent through updateParentFolderText, which is
 * the only writer of mParentId. Saving trims and validates the name, rejects a duplicate folder
 * name in the target parent, writes the change off the main thread and finishes with a result
 * flag. Going back first compares current against original values to decide whether to ask about
 * saving.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkFolderSelectActivity;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

public class BookmarkAddEditFolderViewModel extends AndroidViewModel {
    private static final String TAG = "BookmarkAddViewModel";

    /**
     * Separator height used while the title image is hidden; FOCUS_HEIGHT is used while it is
     * shown.
     */
    private static final int NO_FOCUS_HEIGHT = 1;

    private static final int FOCUS_HEIGHT = 2;

    /**
     * Edited folder name; read and trimmed on save and compared with mOriginalTitle to detect
     * unsaved changes.
     */
    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<Boolean> isTitleImgVisible = new MutableLiveData<>();

    public MutableLiveData<Integer> titleSeparatorHeight = new MutableLiveData<>();

    public MutableLiveData<String> parentFolderText = new MutableLiveData<>();

    /**
     * One-shot event fired once the edit-mode title has been loaded, so the view can act on the
     * filled text a single time.
     */
    public SingleLiveEvent<Boolean> setSelection = new SingleLiveEvent<>();

    /**
     * Target parent folder id; starts equal to mOriginalParentId and changes when the picker
     * returns a folder.
     */
    @Nullable private String mParentId;

    /**
     * Id of the folder being edited; set only in edit mode.
     */
    @Nullable private String mFolderId;

    /**
     * Baseline for change detection: "" in add mode, the stored untrimmed title in edit mode.
     */
    @Nullable private String mOriginalTitle;

    @Nullable private String mOriginalParentId;

    /**
     * Loaded asynchronously in edit mode, so it stays null until the database query finishes.
     */
    @Nullable private BookmarkNewItemRecord mBookmarkItem;

    private UiChangeViewModel mUiChangeViewModel;

    private boolean mIsAddMode;

    /**
     * init runs here, so the activity may already be asked to finish from inside the constructor
     * when the extras are missing or invalid.
     */
    public BookmarkAddEditFolderViewModel(
            Application application,
            UiChangeViewModel uiChangeViewModel,
            SafeIntent intent) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        init(intent);
    }

    /**
     * Runs entirely on the database executor: duplicate lookup, insert and event report happen in
     * order, and the screen only finishes after a successful insert. For example, saving "Work"
     * under a parent that already holds a folder "Work" shows a toast and leaves the screen open.
     */
    private void addFolder(String folderName) {
        AppExecutors.getInstance()
                .getDb()
                .submit(
                        () -> {
                            // Check whether the name and parentId has the same folder (type 1 is a folder)
                            BookmarkNewItemRecord item =
                                    BookmarkProvider.getInstance()
                                            .findSameLocalItem(mParentId, 1, folderName, "");

                            if (item != null) {
                                Logger.warnLog(TAG, "The folder name already exists.");
                                ToastUtils.toastShortMsg(
                                        getApplication(), R.string.bookmark_folder_same_name);
                                return;
                            }
                            BookmarkProvider.getInstance().addFolder(mParentId, folderName);
                            EventReporter.getInstance().reportEvent(167, null);

                            finishWithIntent();
                        });
    }

    /**
     * Shared save path for the menu item and the dialog's positive button. The name is trimmed
     * first, so "  Docs " is saved as "Docs" and a title of only spaces becomes empty and is
     * rejected with a toast.
     */
    private void addOrUpdateFolder() {
        if (title.getValue() == null) {
            Logger.errorLog(TAG, "Text is null");
            return;
        }

        String folderName = title.getValue().trim();

        if (TextUtils.isEmpty(folderName)) {
            Logger.errorLog(TAG, "folderName is Empty.");
            ToastUtils.toastShortMsg(getApplication(), R.string.folder_bookmark_check_empty);
            return;
        }

        if (mIsAddMode) {
            addFolder(folderName);
        } else {
            updateFolder(folderName);
        }
    }

    /**
     * Callers run on the database executor or in future callbacks, so finishing is posted to the
     * UI thread. The boolean extra tells the caller that bookmarks changed.
     */
    private void finishWithIntent() {
        ThreadUtils.runOnUiThread(
                () -> {
                    final Intent intentFolder = new Intent();
                    final SafeIntent intent = new SafeIntent(intentFolder);
                    intent.putExtra("HistoryActivity.hasBookmarkChanged", true);
                    mUiChangeViewModel.finishActivity(intent);
                });
    }

    /**
     * Missing extras, or a missing id for the chosen mode, end the screen at once instead of
     * leaving it with no folder to work on.
     */
    private void init(SafeIntent intent) {
        if (intent == null || intent.getExtras() == null) {
            Logger.errorLog(TAG, "intent is null.");
            mUiChangeViewModel.finishActivity();
            return;
        }

        SafeBundle bundle = new SafeBundle(intent.getExtras());
        mIsAddMode = bundle.getBoolean("BookmarkAddEditFolderActivity.isAddMode", false);

        if (mIsAddMode) {
            String parentIdStr = bundle.getString("BookmarkAddEditFolderActivity.parentBookmarkId");
            if (StringUtils.isEmpty(parentIdStr)) {
                Logger.errorLog(TAG, "parentIdStr isEmpty.");
                mUiChangeViewModel.finishActivity();
                return;
            }

            // Setting the original title to "" and the original parent to the given parent makes
            // isOperated report no change until the user types or picks another folder.
            mOriginalTitle = "";
            title.setValue("");
            // With an empty title this hides the title image and sets the separator to
            // NO_FOCUS_HEIGHT.
            onTitleFocusChange(true);
            mOriginalParentId = parentIdStr;

            updateParentFolderText(parentIdStr);
            return;
        }

        String folderIdStr = bundle.getString("BookmarkAddEditFolderActivity.BookmarkId");
        if (StringUtils.isEmpty(folderIdStr)) {
            Logger.errorLog(TAG, "folderIdStr isEmpty.");
            mUiChangeViewModel.finishActivity();
            return;
        }

        mFolderId = folderIdStr;

        // Edit mode loads the record off the main thread; until it arrives, mParentId and
        // mOriginalParentId stay null, so isOperated returns false.
        AppExecutors.getInstance()
                .getDb()
                .submit(
                        () -> {
                            mBookmarkItem = BookmarkProvider.getInstance().findByLuid(mFolderId);
                            if (mBookmarkItem == null) {
                                Logger.errorLog(TAG, "bookmark item is null.");
                                // LiveData and activity calls must run on the main thread, so both
                                // the failure path and the success path hop back via
                                // runOnUiThread.
                                ThreadUtils.runOnUiThread(() -> mUiChangeViewModel.finishActivity());
                                return;
                            }
                            // Kept untrimmed for comparison, while the field itself shows the
                            // trimmed text.
                            mOriginalTitle = mBookmarkItem.getTitle();
                            ThreadUtils.runOnUiThread(
                                    () -> {
                                        String originalTitle = mOriginalTitle;
                                        if (originalTitle == null) {
                                            Logger.warnLog(TAG, "folder title is null");
                                            title.setValue("");
                                        } else {
                                            title.setValue(originalTitle.trim());
                                        }
                                        setSelection.setValue(true);
                                        onTitleFocusChange(true);
                                    });
                            // Parent ids are set after the UI update has been posted, on the
                            // executor thread; updateParentFolderText publishes through postValue
                            // for that reason.
                            mOriginalParentId = mBookmarkItem.getParentLuid();

                            updateParentFolderText(mOriginalParentId);
                        });
    }

    /**
     * A save that changes neither name nor parent only finishes the screen. For example, original
     * "Docs" under parent P, saved as "Docs" with parent still P, writes nothing. The comparison
     * uses the trimmed name against the stored title.
     */
    private void updateFolder(@NonNull String folderName) {
        if (folderName.equals(mOriginalTitle)
                && mOriginalParentId != null
                && mOriginalParentId.equals(mParentId)) {
            Logger.warnLog(TAG, "Name and parent folder have not changed.");
            mUiChangeViewModel.finishActivity();
            return;
        }

        // Guards a save issued before the record has finished loading.
        if (mBookmarkItem == null) {
            Logger.errorLog(TAG, "bookmark item is null.");
            mUiChangeViewModel.finishActivity();
            return;
        }

        // The duplicate check runs against the target parent, so moving a folder into a parent
        // that already holds one with the same name is rejected as well.
        AppExecutors.getInstance()
                .getDb()
                .submit(
                        () -> {
                            // Check whether the name and parentId has the same folder (type 1 is a folder)
                            BookmarkNewItemRecord item =
                                    BookmarkProvider.getInstance()
                                            .findSameLocalItem(mParentId, 1, folderName, "");

                            if (item != null) {
                                Logger.warnLog(TAG, "The folder name already exists.");
                                ToastUtils.toastShortMsg(
                                        getApplication(), R.string.bookmark_folder_same_name);
                                return;
                            }
                            // The title is written first; the move only starts after that write
                            // reports success, and it uses the cached record with its title
                            // updated to the new name.
                            BookmarkProvider.getInstance()
                                    .updateBookmark(mFolderId, folderName, "")
                                    .thenAccept(
                                            result -> {
                                                // A missing result returns without finishing or
                                                // logging, so the screen stays open.
                                                if (result == null || result.getResult() == null) {
                                                    return;
                                                }
                                                if (!result.getResult()) {
                                                    Logger.errorLog(TAG, "update bookmark failed");
                                                    return;
                                                }
                                                // A parent change triggers a move and an extra
                                                // event; a plain rename reports only the general
                                                // update event below.
                                                if (mOriginalParentId != null
                                                        && !mOriginalParentId.equals(mParentId)) {
                                                    // Parent id changed, start move.
                                                    if (mBookmarkItem != null) {
                                                        mBookmarkItem.setTitle(folderName);
                                                        BookmarkProvider.getInstance()
                                                                .moveBookmarkToFolder(mBookmarkItem, mParentId);

                                                        EventReporter.getInstance()
                                                                .reportEvent(170, null);
                                                    }
                                                }

                                                EventReporter.getInstance()
                                                        .reportEvent(168, null);
                                                finishWithIntent();
                                            });
                        });
    }

    /**
     * mParentId is assigned at once, so a save right after picking already targets the new folder.
     * The displayed name arrives later from an asynchronous title lookup.
     */
    private void updateParentFolderText(@Nullable String parentid) {
        mParentId = parentid;
        // Query parentName based on parentId.
        BookmarkProvider.getInstance()
                .getTitleByLuidAsync(mParentId)
                .thenAccept(
                        result -> {
                            if (result == null || result.getResult() == null) {
                                return;
                            }
                            // Setting the parent folder name
                            parentFolderText.postValue(result.getResult());
                        });
    }

    public boolean isAddMode() {
        return mIsAddMode;
    }

    /**
     * Returns true when the title differs from the original or the parent changed. For example,
     * original "Docs" edited to "Docs2" gives true, so back shows the save dialog. It returns
     * false while either parent id is still unknown.
     */
    public boolean isOperated() {
        if (mOriginalParentId == null || mParentId == null) {
            Logger.errorLog(TAG, "BookmarkId is null");
            return false;
        }

        if (title == null) {
            Logger.errorLog(TAG, "EditText is null");
            return false;
        }
        return !TextUtils.equals(title.getValue(), mOriginalTitle)
                || !mOriginalParentId.equals(mParentId);
    }

    /**
     * Add mode opens the picker with start mode 1 and only the current parent. Edit mode uses mode
     * 0 and also passes the folder id under the bookmarksToMove key. Either way, an empty
     * selection keeps the current parent.
     */
    public void onFolderSelectorClick() {
        if (mIsAddMode) {
            Intent intent = new Intent();
            intent.putExtra("BookmarkFolderSelectActivity.IStartMode", 1);
            intent.putExtra("BookmarkFolderSelectActivity.parentBookmarkId", mParentId);
            mUiChangeViewModel
                    .startActivityForResult(BookmarkFolderSelectActivity.class, intent)
                    .thenAccept(
                            result -> {
                                if (result == null || result.getResult() == null) {
                                    Logger.errorLog(TAG, "result is null");
                                    return;
                                }

                                SafeIntent safeIntent = result.getResult();
                                String selectedFolder =
                                        safeIntent.getStringExtra("BookmarkFolderSelectActivity.selectedFolder");
                                if (StringUtils.isEmpty(selectedFolder)) {
                                    return;
                                }
                                // Use the selected folder as the new parent.
                                updateParentFolderText(selectedFolder);
                            });
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("BookmarkFolderSelectActivity.IStartMode", 0);
        intent.putExtra("BookmarkFolderSelectActivity.parentBookmarkId", mParentId);
        // The picker receives the folder being edited as the item to move.
        intent.putExtra("BookmarkFolderSelectActivity.bookmarksToMove", mFolderId);
        mUiChangeViewModel
                .startActivityForResult(BookmarkFolderSelectActivity.class, intent)
                .thenAccept(
                        result -> {
                            if (result == null || result.getResult() == null) {
                                Logger.errorLog(TAG, "result is null");
                                return;
                            }

                            SafeIntent safeIntent = result.getResult();
                            String selectedFolder =
                                    safeIntent.getStringExtra("BookmarkFolderSelectActivity.selectedFolder");
                            if (StringUtils.isEmpty(selectedFolder)) {
                                return;
                            }
                            // Use the selected folder as the new parent.
                            updateParentFolderText(selectedFolder);
                        });
    }

    /**
     * The home button either asks to save unsaved changes or closes at once; the menu item with id
     * 1 saves.
     */
    public void onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.errorLog(TAG, "item is null.");
            return;
        }

        // With no changes, home closes without a dialog.
        if (item.getItemId() == android.R.id.home) {
            if (isOperated()) {
                showDialog();
            } else {
                mUiChangeViewModel.finishActivity();
            }
        } else if (item.getItemId() == 1) {
            // Save menu item
            addOrUpdateFolder();
        }
    }

    /**
     * Page-leave event, paired with the resume event below under the same page name.
     */
    public void onPause() {
        EventReporter.getInstance()
                .reportEvent(261, "new_bookmark_page");
    }

    public void onResume() {
        EventReporter.getInstance()
                .reportEvent(258, "new_bookmark_page");
    }

    /**
     * Clears the name in place; the screen stays open and nothing is saved.
     */
    public void onTitleClearClick() {
        title.setValue("");
    }

    /**
     * The title image is shown only while the field has focus and holds text, and the separator
     * height follows that visibility. Losing focus always hides the image and sets height 1.
     */
    public void onTitleFocusChange(boolean hasFocus) {
        if (hasFocus) {
            isTitleImgVisible.setValue(!TextUtils.isEmpty(title.getValue()));
        } else {
            isTitleImgVisible.setValue(false);
        }
        titleSeparatorHeight.setValue(
                SafeUnbox.unbox(isTitleImgVisible.getValue()) ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
    }

    /**
     * On each edit, visibility and height follow whether the text is empty, without checking
     * focus; a null CharSequence becomes "null" and counts as non-empty.
     */
    public void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        String text = String.valueOf(s);
        isTitleImgVisible.setValue(!text.isEmpty());
        titleSeparatorHeight.setValue(text.isEmpty() ? NO_FOCUS_HEIGHT : FOCUS_HEIGHT);
    }

    /**
     * Positive saves through the same path as the menu item, so a failed validation shows its
     * toast rather than closing. Negative discards the changes and closes the screen.
     */
    public void showDialog() {
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(getApplication(), R.string.is_confirm_save_current_operation))
                .setPositive(ResUtils.getString(getApplication(), R.string.save))
                .setNegative(ResUtils.getString(getApplication(), R.string.prefs_password_summary_not_save));

        dialog.onPositiveClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        addOrUpdateFolder();
                        return super.call();
                    }
                });
        dialog.onNegativeClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        mUiChangeViewModel.finishActivity();
                        return super.call();
                    }
                });
        mUiChangeViewModel.showDialog(dialog);
    }
}
