/*
 * Backs a bookmark edit screen: it loads one bookmark by id on the database executor and exposes
 * its title, url and parent folder name as LiveData for the view. It also tracks focus and text
 * changes to drive the clear icons and separator heights. Saving trims and validates the input,
 * checks for a duplicate on the database executor, updates the bookmark, and moves it if the
 * folder changed. It then asks UiChangeViewModel to finish the activity with a changed flag. The
 * mOriginal* fields keep the loaded values for comparison and stay null until the asynchronous
 * load has finished.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkFolderSelectActivity;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

public class BookmarkEditViewModel extends AndroidViewModel {
    /**
     * start BookmarkEditActivity intent flag bookmark id
     */
    public static final String INTENT_BOOKMARK_ID = "BookmarkEditActivity.BookmarkId";

    private static final String TAG = "BookmarkEditViewModel";

    /**
     * Separator height used when a field's clear icon is hidden; FOCUS_HEIGHT is used when the
     * icon is shown.
     */
    private static final int NO_FOCUS_HEIGHT = 1;

    private static final int FOCUS_HEIGHT = 2;

    /**
     * Used to finish the activity, show dialogs and start the folder picker, so this view model
     * never holds an activity itself.
     */
    private final UiChangeViewModel mUiChangeViewModel;

    /**
     * Focus flags gate the text-change handlers, so text that changes in an unfocused field leaves
     * its icon and separator alone.
     */
    private boolean isTitleFocused;

    private boolean isUrlFocused;

    /**
     * Currently chosen folder: set to the loaded parent, then replaced by the folder picker's
     * result.
     */
    @Nullable
    private String mParentId;

    @Nullable
    private String mBookmarkId;

    /**
     * Written on the database thread and read later on the UI thread and in the update callback.
     */
    @Nullable
    private BookmarkNewItemRecord mBookmarkItem;

    /**
     * Values captured at load time; checkHasOperated and saveBookmark compare the current values
     * against them.
     */
    @Nullable
    private String mOriginalParentId;

    @Nullable
    private String mOriginalTitle;

    @Nullable
    private String mOriginalUrl;

    /**
     * title
     */
    public MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * whether the title clear icon is visible
     */
    public MutableLiveData<Boolean> isTitleImgVisible = new MutableLiveData<>();
    /**
     * titleSeparatorHeight
     */
    public MutableLiveData<Integer> titleSeparatorHeight = new MutableLiveData<>();
    /**
     * url
     */
    public MutableLiveData<String> url = new MutableLiveData<>();
    /**
     * whether the url clear icon is visible
     */
    public MutableLiveData<Boolean> isUrlImgVisible = new MutableLiveData<>();
    /**
     * urlSeparatorHeight
     */
    public MutableLiveData<Integer> urlSeparatorHeight = new MutableLiveData<>();
    /**
     * folder
     */
    public MutableLiveData<String> folder = new MutableLiveData<>();


    /**
     * setTextSelection
     */
    public SingleLiveEvent<Boolean> setSelection = new SingleLiveEvent<>();

    /**
     * construct
     */
    public BookmarkEditViewModel(Application application, String bookmarkIntentUuid,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // initData only submits the asynchronous load, so initView's focus defaults are set before
        // any loaded values are posted.
        initData(bookmarkIntentUuid);
        initView();
    }

    private void initData(String bookmarkIntentUuid) {
        Logger.infoLog(TAG, "initData");
        // With an empty id nothing is loaded, so checkHasOperated returns false and
        // startFolderSelectActivity returns early.
        if (StringUtils.isEmpty(bookmarkIntentUuid)) {
            Logger.errorLog(TAG, "bookmarkId is null");
            return;
        }
        mBookmarkId = bookmarkIntentUuid;
        updateViewContent();
    }

    private void initView() {
        isTitleFocused = true;
        isTitleImgVisible.setValue(true);
        titleSeparatorHeight.setValue(FOCUS_HEIGHT);

        isUrlFocused = false;
        isUrlImgVisible.setValue(false);
        urlSeparatorHeight.setValue(NO_FOCUS_HEIGHT);
    }

    private void updateParentFolderText(String parentId) {
        mParentId = parentId;
        // postValue is used because it may be called from any thread, and the thread running this
        // callback is not fixed here.
        BookmarkProvider.getInstance().getTitleByLuidAsync(mParentId).thenAccept(result -> {
            if (result == null || result.getResult() == null) {
                return;
            }
            folder.postValue(result.getResult());
        });
    }

    private void updateViewContent() {
        // findByLuid runs on the database executor, and the results are then pushed to the
        // LiveData on the UI thread.
        AppExecutors.getInstance().getDb().submit(() -> {
            mBookmarkItem = BookmarkProvider.getInstance().findByLuid(mBookmarkId);
            if (mBookmarkItem == null) {
                Logger.errorLog(TAG, "mBookmarkItem is null");
                return;
            }
            ThreadUtils.runOnUiThread(() -> {
                if (mBookmarkItem == null) {
                    Logger.errorLog(TAG, "updateViewContent, mBookmarkItem == null");
                    return;
                }
                mOriginalTitle = mBookmarkItem.getTitle();
                title.setValue(UrlUtils.toDisplayString(mOriginalTitle));
                // One-shot event telling the view to set its text selection after the title is
                // filled in.
                setSelection.setValue(true);

                mOriginalUrl = mBookmarkItem.getUrl();
                url.setValue(UrlUtils.toDisplayString(mOriginalUrl));

                // mParentId and mOriginalParentId start out equal, so an unchanged folder counts
                // as no edit.
                mParentId = mBookmarkItem.getParentLuid();
                mOriginalParentId = mParentId;
                BookmarkProvider.getInstance().getTitleByLuidAsync(mOriginalParentId).thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "result is null");
                        return;
                    }
                    folder.postValue(result.getResult());
                });
            });
        });
    }

    /**
     * Check whether the bookmark has been edited.
     * 
     * @return true if title, url or parent folder has changed; false otherwise
     */
    public boolean checkHasOperated() {
        // Before the load completes both ids are null, and this returns false, meaning no unsaved
        // changes.
        if (mOriginalParentId == null || mParentId == null) {
            Logger.errorLog(TAG, "BookMarkId is null");
            return false;
        }

        if (mOriginalParentId == null) {
            Logger.errorLog(TAG, "checkHasOperated, mOriginalParentId == null");
            return false;
        }

        // Example: if the title goes from "News" to "News2" while the url and folder stay the
        // same, the conjunction is false and the method returns true.
        return !(mOriginalParentId.equals(mParentId) &&
                TextUtils.equals(mOriginalTitle, title.getValue()) &&
                TextUtils.equals(url.getValue(), mOriginalUrl));
    }

    /**
     * set title value null
     */
    public void onTitleClearClick() {
        // A null title makes saveBookmark log and return without a toast until new text is
        // entered.
        title.setValue(null);
    }

    /**
     * onTitleFocusChange
     */
    public void onTitleFocusChange(boolean focused) {
        isTitleFocused = focused;
        if (focused) {
            // The clear icon shows only while the field is focused and not empty.
            isTitleImgVisible.setValue(!StringUtils.isEmpty(title.getValue()));
        } else {
            isTitleImgVisible.setValue(false);
        }

        // The separator height follows the icon: a visible icon gives FOCUS_HEIGHT (2), a hidden
        // one NO_FOCUS_HEIGHT (1).
        titleSeparatorHeight.setValue(SafeUnbox.unbox(isTitleImgVisible.getValue())
                ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
    }

    /**
     * onTitleTextChanged
     */
    public void onTitleTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Changes while the title is unfocused do not touch the icon or separator.
        if (isTitleFocused) {
            String value = String.valueOf(charSequence);
            isTitleImgVisible.setValue(!StringUtils.isEmpty(value));
            titleSeparatorHeight.setValue(SafeUnbox.unbox(isTitleImgVisible.getValue())
                    ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
        }
    }

    /**
     * set url value null
     */
    public void onUrlClearClick() {
        url.setValue(null);
    }

    /**
     * onUrlFocusChange
     */
    public void onUrlFocusChange(boolean focused) {
        isUrlFocused = focused;
        if (isUrlFocused) {
            isUrlImgVisible.setValue(!StringUtils.isEmpty(url.getValue()));
        } else {
            isUrlImgVisible.setValue(false);
        }

        urlSeparatorHeight.setValue(SafeUnbox.unbox(isUrlImgVisible.getValue())
                ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
    }

    /**
     * onUrlTextChanged
     */
    public void onUrlTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Same gating as the title: the url icon reacts only while the url field is focused.
        if (isUrlFocused) {
            String value = String.valueOf(charSequence);
            isUrlImgVisible.setValue(!StringUtils.isEmpty(value));
            urlSeparatorHeight.setValue(SafeUnbox.unbox(isUrlImgVisible.getValue())
                    ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
        }
    }

    /**
     * save bookmark to database
     */
    public void saveBookmark() {
        // Null fields, for example after a clear click, end the save with only a log entry.
        if (title.getValue() == null || url.getValue() == null) {
            Logger.errorLog(TAG, "Text is null");
            return;
        }

        // Trimming turns whitespace-only input such as "   " into "", which takes the empty-field
        // toast path below.
        String titleText = title.getValue().trim();
        String urlText = url.getValue().trim();
        if (StringUtils.isEmpty(titleText) || StringUtils.isEmpty(urlText)) {
            Logger.warnLog(TAG, "title or url is empty");
            ToastUtils.toastLongMsg(getApplication(), R.string.add_bookmark_check_empty);
            return;
        }

        // The formatted url is the one stored and compared; the save stops if URLUtil does not
        // accept it as a network url.
        String formattedUrl = BookmarkUtils.formatUrl(urlText);
        if (!URLUtil.isNetworkUrl(formattedUrl)) {
            Logger.errorLog(TAG, "Invalid URL.");
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_url_illegal);
            return;
        }

        AppExecutors.getInstance().getDb().submit(() -> {
            // An unchanged url and folder, for example a title-only edit, skips the duplicate
            // lookup. Otherwise the update goes ahead only if findSameLocalItem finds no item with
            // this title and url under mParentId.
            if ((StringUtils.equals(formattedUrl, mOriginalUrl)
                    && StringUtils.equals(mOriginalParentId, mParentId))
                    || BookmarkProvider.getInstance()
                            .findSameLocalItem(mParentId, 0,
                                    titleText, formattedUrl) == null) {
                Logger.infoLog(TAG, "Update URL.");
                BookmarkProvider.getInstance().updateBookmark(mBookmarkId, titleText, formattedUrl)
                        .thenAccept(result -> {
                            // A null result or a false success keeps the activity open and shows
                            // no message.
                            if (result == null || result.getResult() == null) {
                                return;
                            }
                            Boolean isSuccess = result.getResult();
                            if (!isSuccess) {
                                Logger.errorLog(TAG, "update bookmark failed");
                                return;
                            }

                            // The move happens only after the update succeeded, and the in-memory
                            // item first takes the new title and url so the moved copy carries
                            // them.
                            if (!StringUtils.equals(mOriginalParentId, mParentId)) {
                                Logger.infoLog(TAG, "Parent folder has changed, update parentId.");
                                if (mBookmarkItem == null) {
                                    Logger.errorLog(TAG, "Bookmark does not exist.");
                                    return;
                                }
                                mBookmarkItem.setTitle(titleText);
                                mBookmarkItem.setUrl(formattedUrl);
                                BookmarkProvider.getInstance().moveBookmarkToFolder(mBookmarkItem, mParentId);
                                EventReporter.getInstance().reportEvent(180, null);
                                AuditLogger.log("bookmark", "manual",
                                        "move", "success",
                                        "bookmark: " + mBookmarkId + ", old parent: "
                                        + mOriginalParentId
                                        + ", new parent: " + mParentId);
                            }

                            // Reported for every successful update, whether or not the bookmark
                            // was moved.
                            EventReporter.getInstance().reportEvent(178, null);
                            AuditLogger.log("bookmark", "manual",
                                    "modify", "success",
                                    "bookmark: " + mBookmarkId);
                            // Finishing goes through the UI thread, and the extra tells the caller
                            // that bookmarks changed.
                            ThreadUtils.runOnUiThread(() -> {
                                Intent intent = new Intent();
                                intent.putExtra("HistoryActivity.hasBookmarkChanged",
                                        true);
                                mUiChangeViewModel.finishActivity(intent);
                            });
                        });
                return;
            }

            // Reached when the folder already holds a matching title and url, so nothing is
            // written.
            Logger.warnLog(TAG, "This bookmark already exists.");
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_add_duplicate);
        });
    }

    /**
     * show dialog.
     *
     * @param dialog the dialog
     */
    public void showDialog(BrowserDialog dialog) {
        // A null dialog is logged and dropped.
        if (dialog == null) {
            Logger.errorLog(TAG, "dialog is null");
            return;
        }
        mUiChangeViewModel.showDialog(dialog);
    }

    /**
     * Show save dialog
     *
     * @param view the view
     */
    public void showSaveDialog(View view) {
        if (view != null) {
            // Hiding the keyboard first keeps it from covering the dialog.
            UiUtils.hideKeyboardForView(view);
        }

        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(getApplication(), R.string.is_confirm_save_current_operation))
                .setPositive(ResUtils.getString(getApplication(), R.string.save))
                .setNegative(ResUtils.getString(getApplication(), R.string.prefs_password_summary_not_save));

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Save runs the full validation; the activity finishes only when the update
                // succeeds, so invalid input leaves the screen open with a toast.
                saveBookmark();
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Discard finishes without the changed-flag intent, leaving the bookmark as
                // loaded.
                mUiChangeViewModel.finishActivity();
                return super.call();
            }
        });
        showDialog(dialog);
    }

    /**
     * startFolderSelectActivity
     */
    public void startFolderSelectActivity() {
        // Both ids exist only after a successful load, so the picker cannot open before then.
        if (mParentId == null || mBookmarkId == null) {
            Logger.errorLog(TAG, "parentId or bookmarkId is null.");
            return;
        }

        Intent intent = new Intent();
        // The picker receives start mode 0, the current folder and the bookmark being moved.
        intent.putExtra("BookmarkFolderSelectActivity.IStartMode", 0);
        intent.putExtra("BookmarkFolderSelectActivity.parentBookmarkId", mParentId);
        intent.putExtra("BookmarkFolderSelectActivity.bookmarksToMove", mBookmarkId);
        mUiChangeViewModel.startActivityForResult(BookmarkFolderSelectActivity.class, intent)
                .thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "result is null");
                        return;
                    }
                    SafeIntent safeIntent = result.getResult();
                    String selectedFolder = safeIntent.getStringExtra("BookmarkFolderSelectActivity.selectedFolder");
                    // An empty or missing selection keeps the current folder.
                    if (StringUtils.isEmpty(selectedFolder)) {
                        return;
                    }
                    // This updates mParentId, which checkHasOperated and saveBookmark then treat
                    // as the new target folder, and refreshes the folder name.
                    updateParentFolderText(selectedFolder);
                });
    }
}
