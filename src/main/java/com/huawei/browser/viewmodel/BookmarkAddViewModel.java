/*
 * Backs an add-bookmark screen whose layout binds to the public LiveData fields. init reads the
 * launch intent into the original title, URL, icon URLs and preselected targets, then fills the
 * fields and works out the first save state. Focus and text callbacks from the view update clear
 * icons, separator heights, URL validity and canSave. addNewBookmark trims, normalises and
 * validates the input, packs it with a target bitmask into an Intent and passes it to
 * BookmarkUtils.handleAddBookmarkResult. Dialogs, the folder picker and closing the screen all go
 * through the UiChangeViewModel given to the constructor; resetViewModel clears the private state.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.bookmarks.BookmarkFolderSelectActivity;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.BrowserTopNavigationRemindDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

/**
 * Keeps its state in two places: public LiveData bound by the layout, and private fields that init
 * fills and resetViewModel clears.
 */
public class BookmarkAddViewModel extends AndroidViewModel {
    private static final String TAG = "BookmarkAddViewModel";
    /**
     * Separator heights: 1 for a field whose clear icon is hidden, 2 for one that shows it.
     */
    private static final int NO_FOCUS_HEIGHT = 1;
    private static final int FOCUS_HEIGHT = 2;
    /**
     * Width in dp reserved for the checkbox column and its margins; it is converted to pixels
     * before being subtracted.
     */
    private static final int CHECKBOX_WIDTH_AND_LEFT_RIGHT_MARGIN = 64;

    /**
     * Keys accepted by onCheckboxClick; any other non-empty key is only logged.
     */
    public static final String ADD_TO_BOOKMARK = "ADD_TO_BOOKMARK";
    public static final String ADD_TO_DESKTOP = "ADD_TO_DESKTOP";
    public static final String ADD_TO_SHORTCUT = "ADD_TO_SHORTCUT";
    public static final String ADD_TO_TOP_NAVIGATION = "ADD_TO_TOP_NAVIGATION";
    /**
     * Pixel width computed by calculationBookmarkAddTextViewMaxWidth.
     */
    public final MutableLiveData<Integer> textViewMaxWidth = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isWebapp = new MutableLiveData<>();
    public MutableLiveData<String> folderText = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTitleImgVisible = new MutableLiveData<>();
    public MutableLiveData<Integer> titleSeparatorHeight = new MutableLiveData<>();
    public MutableLiveData<String> url = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUrlImgVisible = new MutableLiveData<>();
    public MutableLiveData<Integer> urlSeparatorHeight = new MutableLiveData<>();
    public MutableLiveData<Boolean> isBookmarkChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPhoneHomeScreenChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTopNavigationChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShortcutChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> isBookmarkSelectorLayoutPressed = new MutableLiveData<>();
    /**
     * Set to true at the end of init, after the title and URL have been filled in.
     */
    public SingleLiveEvent<Boolean> setSelection = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> isEditModel = new MutableLiveData<>();
    /**
     * Recomputed by updateSaveState and the text-change handlers; each clear action forces it
     * false.
     */
    public MutableLiveData<Boolean> canSave = new MutableLiveData<>();
    /**
     * Derived only by onUrlTextChanged from the formatted URL; init and onUrlClearClick reset it
     * to false.
     */
    public MutableLiveData<Boolean> isUrlInvalid = new MutableLiveData<>();
    public MutableLiveData<String> titleIconUrl = new MutableLiveData<>();
    public MutableLiveData<Boolean> showTopNavigationEntry = new MutableLiveData<>();
    public MutableLiveData<Boolean> showShortcutEntry = new MutableLiveData<>();
    /**
     * Stays true when the intent has no extras; if extras exist but lack BootedInternally it
     * becomes false. It selects which extra keys init reads, and the top-navigation reminder can
     * only appear while it is false.
     */
    private boolean bootedInternallyFlag = true;
    @Nullable
    private String mOriginalTitle;
    @Nullable
    private String mOriginalUrl;
    /**
     * init sets this and mParentId to root; checkHasOperated treats any difference between the two
     * as a folder change.
     */
    @Nullable
    private String mOriginalBookMarkId;
    /**
     * Set to null together with mBigIconUrl when the saved URL's host differs from the original's.
     */
    @Nullable
    private String mIconUrl = null;
    @Nullable
    private String mBigIconUrl = null;
    /**
     * Target folder id; init sets it to root and the folder picker result replaces it.
     */
    @Nullable
    private String mParentId;
    /**
     * onTitleTextChanged and onUrlTextChanged return early unless the matching flag is set; only
     * the focus-change handlers and resetViewModel write these flags.
     */
    private boolean isTitleFocused = false;
    private boolean isUrlFocused = false;

    @Nullable
    private BookmarkAddDelegate mBookmarkAddDelegate;
    @Nullable
    private String mWebappIconUrl = null;
    /**
     * When true, the URL field shows only the host and addNewBookmark saves mOriginalUrl instead
     * of the field text.
     */
    private boolean isWebappPage = false;
    @Nullable
    private WebAppManager.AppInfo mAppInfo = null;
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * BookmarkAddViewModel
     *
     * @param application application
     * @param uiOperationViewModel uiOperationViewModel
     */
    public BookmarkAddViewModel(Application application, UiChangeViewModel uiOperationViewModel) {
        super(application);
        mUiChangeViewModel = uiOperationViewModel;
    }

    /**
     * An empty key is logged as an error and an unknown key as a warning; in both cases no state
     * changes.
     */
    public void onCheckboxClick(String key) {
        if (StringUtils.isEmpty(key)) {
            Logger.e(TAG, "key is null");
            return;
        }
        switch (key) {
            case ADD_TO_TOP_NAVIGATION:
                onTopNavigationCheckboxClick();
                break;
            case ADD_TO_BOOKMARK:
                onBookmarkCheckboxClick();
                break;
            case ADD_TO_DESKTOP:
                onPhoneHomeScreenCheckboxClick();
                break;
            case ADD_TO_SHORTCUT:
                onShortcutCheckboxClick();
                break;
            default:
                Logger.w(TAG, "unknown key");
                break;
        }
    }

    /**
     * 书签新建页 item只要有一个选中就可以点击保存
     *
     * @return 各item均未选中返回false，否则返回true
     */
    private boolean addTargetSelected() {
        return SafeUnbox.unbox(isBookmarkChecked.getValue())
                || SafeUnbox.unbox(isTopNavigationChecked.getValue())
                || SafeUnbox.unbox(isPhoneHomeScreenChecked.getValue() || SafeUnbox.unbox(isShortcutChecked.getValue()));
    }

    private Resources getResource() {
        return getApplication().getResources();
    }

    /**
     * onEditImageClick
     * 点击编辑按钮后将标题和URL编辑框打开，等待进行编辑
     */
    public void onEditImageClick() {
        Logger.i(TAG, "onEditImageClick");
        // Marks the title as focused and the URL as not focused, so the title's clear icon follows
        // its text and the URL's icon is hidden, before the delegate moves real input focus.
        onTitleFocusChange(true);
        onUrlFocusChange(false);
        isEditModel.setValue(true);
        if (mBookmarkAddDelegate != null) {
            mBookmarkAddDelegate.requestTitleFocus();
        }
    }

    /**
     * onTitleTextChanged
     *
     * @param s input text
     * @param start start
     * @param before before
     * @param count count
     */
    public void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        // Edits arriving while the title is unfocused are ignored.
        if (!isTitleFocused) {
            return;
        }
        String title = String.valueOf(s);
        isTitleImgVisible.setValue(!title.isEmpty());
        // An empty title hides the clear icon, so the separator drops to the thin height.
        titleSeparatorHeight.setValue(title.isEmpty() ? NO_FOCUS_HEIGHT : FOCUS_HEIGHT);
        if (title.isEmpty()) {
            canSave.setValue(false);
            return;
        }

        // Only a false canSave is re-checked here. A non-blank title enables saving when a target
        // is checked, the URL is non-empty and the URL is not flagged invalid. A true canSave is
        // left as it is.
        if (!StringUtils.isEmpty(title, true) && !SafeUnbox.unbox(canSave.getValue())) {
            canSave.setValue(addTargetSelected() && !StringUtils.isEmpty(url.getValue())
                    && !SafeUnbox.unbox(isUrlInvalid.getValue()));
        }
    }

    /**
     * onTitleClearClick
     */
    public void onTitleClearClick() {
        // Clearing either field disables saving at once, since both fields must be non-empty.
        title.setValue("");
        canSave.setValue(false);
    }

    /**
     * onUrlClearClick
     */
    public void onUrlClearClick() {
        url.setValue("");
        canSave.setValue(false);
        // An empty URL is not flagged invalid; the flag is worked out again on the next URL edit.
        isUrlInvalid.setValue(false);
    }

    /**
     * onTitleFocusChange
     *
     * @param hasFocus whether has focus
     */
    public void onTitleFocusChange(boolean hasFocus) {
        isTitleFocused = hasFocus;
        // Gaining focus shows the title clear icon only when there is text and always hides the
        // URL icon; losing focus hides the title icon. The separator follows the icon, then the
        // save state is recomputed.
        if (hasFocus) {
            isTitleImgVisible.setValue(!TextUtils.isEmpty(title.getValue()));
            isUrlImgVisible.setValue(false);
        } else {
            isTitleImgVisible.setValue(false);
        }
        titleSeparatorHeight.setValue(SafeUnbox.unbox(isTitleImgVisible.getValue()) ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
        updateSaveState();
    }

    /**
     * onBookmarkLayoutLongClick
     *
     * @return boolean
     */
    public boolean onBookmarkLayoutLongClick() {
        // Marks the folder row as pressed and returns false, so the long click is not reported as
        // consumed.
        isBookmarkSelectorLayoutPressed.setValue(true);
        return false;
    }

    /**
     * onBookmarkLayoutTouch
     *
     * @param motionEvent motionEvent
     * @return boolean
     */
    public boolean onBookmarkLayoutTouch(@Nullable MotionEvent motionEvent) {
        // Only ACTION_UP clears the pressed state that the long click set; a null event is
        // ignored.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isBookmarkSelectorLayoutPressed.setValue(false);
        }
        return false;
    }

    /**
     * onBookmarkSelectorClick
     */
    public void onBookmarkSelectorClick() {
        // The folder picker opens only while the bookmark target is checked. It starts in mode 1
        // with the current parent id. The selectedFolder extra of its result becomes the new
        // parent id, and that folder's title is then fetched asynchronously.
        if (SafeUnbox.unbox(isBookmarkChecked.getValue())) {
            Intent intent = new Intent();
            intent.putExtra("BookmarkFolderSelectActivity.IStartMode", 1);
            intent.putExtra("BookmarkFolderSelectActivity.parentBookmarkId", mParentId);
            mUiChangeViewModel.startActivityForResult(BookmarkFolderSelectActivity.class, intent).thenAccept(result -> {
                if (result == null || result.getResult() == null) {
                    return;
                }
                String selectedFolderName = new SafeIntent((Intent) result.getResult()).getStringExtra("BookmarkFolderSelectActivity.selectedFolder");
                if (StringUtils.isEmpty(selectedFolderName)) {
                    return;
                }
                // The parent id is stored before the title lookup, so a failed lookup leaves
                // folderText unchanged while saving still uses the new folder.
                mParentId = selectedFolderName;
                BookmarkProvider.getInstance().getTitleByLuidAsync(selectedFolderName).thenAccept(folderResult -> {
                    if (folderResult == null || folderResult.getResult() == null) {
                        return;
                    }
                    // postValue can be called from any thread, unlike setValue, which suits the
                    // callback of an async lookup.
                    folderText.postValue(folderResult.getResult());
                });
            });
        }
    }

    /**
     * onUrlFocusChange
     *
     * @param hasFocus whether has focus
     */
    public void onUrlFocusChange(boolean hasFocus) {
        isUrlFocused = hasFocus;
        // Mirrors onTitleFocusChange for the URL field: focus shows its clear icon only when it
        // has text and hides the title icon.
        if (hasFocus) {
            isUrlImgVisible.setValue(!TextUtils.isEmpty(url.getValue()));
            isTitleImgVisible.setValue(false);
        } else {
            isUrlImgVisible.setValue(false);
        }
        urlSeparatorHeight.setValue(SafeUnbox.unbox(isUrlImgVisible.getValue()) ? FOCUS_HEIGHT : NO_FOCUS_HEIGHT);
        updateSaveState();
    }

    /**
     * onUrlTextChanged
     *
     * @param text text
     * @param start start
     * @param before before
     * @param count count
     */
    public void onUrlTextChanged(CharSequence text, int start, int before, int count) {
        // Edits arriving while the URL field is unfocused are ignored.
        if (!isUrlFocused) {
            return;
        }
        String url = String.valueOf(text);
        isUrlImgVisible.setValue(!url.isEmpty());
        urlSeparatorHeight.setValue(url.isEmpty() ? NO_FOCUS_HEIGHT
                : FOCUS_HEIGHT);
        if (url.isEmpty()) {
            canSave.setValue(false);
            return;
        }

        String formatToUrl = BookmarkUtils.formatUrl(url);
        boolean isValidUrl = URLUtil.isNetworkUrl(formatToUrl);
        Logger.i(TAG, "onUrlTextChanged formatUrl isValidUrl = " + isValidUrl);
        isUrlInvalid.setValue(!isValidUrl);
        // Unlike the title handler, this always overwrites canSave, so a URL edit can disable
        // saving as well as enable it.
        canSave.setValue(isValidUrl && addTargetSelected() && !StringUtils.isEmpty(title.getValue()));
    }

    /**
     * showTopNavigationRemindDialog
     */
    private void showTopNavigationRemindDialog() {
        Logger.i(TAG, "showTopNavigationRemindDialog");
        // The dialog's buttons decide the final box state: positive keeps top navigation checked,
        // negative unchecks the box that the click has just checked.
        BrowserTopNavigationRemindDialog browserTopNavigationRemindDialog =
                new BrowserTopNavigationRemindDialog(new BrowserTopNavigationRemindDialog.Callback() {
                    @Override
                    public void onPositiveClickCallback() {
                        isTopNavigationChecked.setValue(true);
                    }

                    @Override
                    public void onNegativeClickCallback() {
                        isTopNavigationChecked.setValue(false);
                    }
                });
        mUiChangeViewModel.showDialog(browserTopNavigationRemindDialog);
    }

    public void onBookmarkCheckboxClick() {
        // Each toggle flips its box and then works out canSave again, because at least one target
        // must be checked to save.
        this.isBookmarkChecked.setValue(!SafeUnbox.unbox(this.isBookmarkChecked.getValue()));
        updateSaveState();
    }

    public void onPhoneHomeScreenCheckboxClick() {
        this.isPhoneHomeScreenChecked.setValue(!SafeUnbox.unbox(this.isPhoneHomeScreenChecked.getValue()));
        updateSaveState();
    }

    public void onTopNavigationCheckboxClick() {
        this.isTopNavigationChecked.setValue(!SafeUnbox.unbox(this.isTopNavigationChecked.getValue()));

        // The reminder appears only when this toggle has just checked the box, the preference
        // still asks for it and the screen was not booted internally.
        if (SafeUnbox.unbox(this.isTopNavigationChecked.getValue())
                && BrowserPreferenceManager.getInstance().isTopNavigationRemindNeeded()
                && !bootedInternallyFlag) {
            showTopNavigationRemindDialog();
        }
        updateSaveState();
    }

    private void onShortcutCheckboxClick() {
        this.isShortcutChecked.setValue(!SafeUnbox.unbox(this.isShortcutChecked.getValue()));
        updateSaveState();
    }

    /**
     * updateSaveState
     * 更新ui状态
     */
    private void updateSaveState() {
        // Save needs a non-empty title, a non-empty URL not flagged invalid and at least one
        // checked target.
        if (TextUtils.isEmpty(url.getValue()) || TextUtils.isEmpty(title.getValue())) {
            Logger.i(TAG, "Title or url is empty.");
            canSave.setValue(false);
        } else {
            canSave.setValue(addTargetSelected() && !SafeUnbox.unbox(isUrlInvalid.getValue()));
        }
    }

    /**
     * showSaveDialog
     */
    public void showSaveDialog() {
        // The Save button runs addNewBookmark with no context or listener; the other button closes
        // the screen without saving.
        BrowserDialog browserDialog = new BrowserDialog();
        browserDialog.setMessage(ResUtils.getString(getApplication(), R.string.is_confirm_save_current_operation))
                .setPositive(ResUtils.getString(getApplication(), R.string.save))
                .setNegative(ResUtils.getString(getApplication(), R.string.prefs_password_summary_not_save));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // If validation inside addNewBookmark fails, it only shows a toast and returns
                // without saving.
                addNewBookmark(null, null);
                return super.call();
            }
        });
        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                mUiChangeViewModel.finishActivity();
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(browserDialog);
    }

    /**
     * calculationBookmarkAddTextViewMaxWidth
     * 动态计算TextView的最大宽度
     *
     * @param appScreenWidth appScreenWidth
     * @param mActivity activity
     */
    public void calculationBookmarkAddTextViewMaxWidth(int appScreenWidth, Activity mActivity) {
        final int dialogPadding = getResource().getDimensionPixelSize(R.dimen.cs_24_dp) * 2;
        int indentation = ColumnContainer.getIndentation(1, appScreenWidth, mActivity);
        // appScreenWidth is converted from dp to pixels before the padding, checkbox width and
        // indentation are subtracted. Example at density 3 with 360 passed in, cs_24_dp resolving
        // to 72 px and no indentation: 1080 - 144 - 192 = 744, and two thirds of that gives 496.
        int dpWith = ViewLayoutUtils.dp2px(getApplication(), appScreenWidth)
                - dialogPadding - ViewLayoutUtils.dp2px(getApplication(), (float) CHECKBOX_WIDTH_AND_LEFT_RIGHT_MARGIN)
                - indentation;
        //实现添加书签页TextView展示size为2:1的样式
        dpWith = 2 * dpWith / 3;
        textViewMaxWidth.setValue(dpWith);
    }

    /**
     * addNewBookmark
     * 添加书签，将书签标题、链接等内容全部设置
     *
     * @param context context
     * @param shortcutAddResultListener shortcutAddResultListener
     */
    public void addNewBookmark(@Nullable Context context,
                         @Nullable BookmarkAddDelegate.ShortcutAddResultListener shortcutAddResultListener) {
        // A null title or URL aborts with a log entry only, without a toast.
        if (title.getValue() == null || url.getValue() == null) {
            Logger.e(TAG, "Text is null");
            return;
        }
        String addedTitle = title.getValue().trim();
        String addedUrl;

        // For a web app the field shows only the host, so the full original URL is saved instead.
        // A null display string becomes empty and fails the check below.
        if (isWebappPage) {
            addedUrl = UrlUtils.toDisplayString(mOriginalUrl);
            if (addedUrl != null) {
                addedUrl = addedUrl.trim();
            } else {
                addedUrl = "";
            }
        } else {
            addedUrl = url.getValue().trim();
        }

        // Values that are blank after trimming produce the empty-input toast.
        if (TextUtils.isEmpty(addedTitle) || TextUtils.isEmpty(addedUrl)) {
            Logger.e(TAG, "title or url is empty");
            ToastUtils.toastShortMsg(getApplication(), R.string.add_bookmark_check_empty);
            return;
        }

        // The saved URL is normalised the same way as in onUrlTextChanged and must be http or
        // https.
        addedUrl = BookmarkUtils.formatUrl(addedUrl);
        if (!URLUtil.isNetworkUrl(addedUrl)) {
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_url_illegal);
            return;
        }

        //origin url host和将要保存的url不同时认为用户改变了URL，此时就需要取消原有图标
        if (!StringUtils.equal(UriUtil.getHostByURI(mOriginalUrl),UriUtil.getHostByURI(addedUrl))) {
            // Because only hosts are compared, an edit that changes just the path or query keeps
            // the original icons.
            mIconUrl = null;
            mBigIconUrl = null;
        }
        addNewBookmarkProcess(context, addedTitle, addedUrl, shortcutAddResultListener);
    }

    private void addNewBookmarkProcess(@Nullable Context context, String addedTitle, @Nullable String addedUrl,
            @Nullable BookmarkAddDelegate.ShortcutAddResultListener shortcutAddResultListener) {
        // Uses the same BookmarkAddActivity.* keys that init reads for an internal launch, then
        // hands the Intent, together with the app info and listener, to
        // BookmarkUtils.handleAddBookmarkResult.
        Intent resultIntent = new Intent();
        // 将书签标题，链接，和图标的 URL 传入 resultIntent
        resultIntent.putExtra("BookmarkAddActivity.BookmarkTitle", addedTitle);
        resultIntent.putExtra("BookmarkAddActivity.BookmarkURL", addedUrl);
        // May be null here if addNewBookmark dropped the icons after a host change.
        resultIntent.putExtra("BookmarkAddActivity.BookmarkIconURL", mIconUrl);
        // 将书签父目录传入 resultIntent
        if (mParentId != null) {
            resultIntent.putExtra("BookmarkAddActivity.BookmarkParentID", mParentId);
        }
        // 将 bootedInternallyFlag 传入 resultIntent
        resultIntent.putExtra("BootedInternally", bootedInternallyFlag);
        // 将 checkbox 的选择状态传入 resultIntent
        int checkboxFlag = 0;
        // Targets are encoded as bits: bookmark 2, home screen 4, top navigation 8, shortcut 16.
        // For example, bookmark plus shortcut gives 2 | 16 = 18; bit 1 is never set here.
        checkboxFlag |= SafeUnbox.unbox(isBookmarkChecked.getValue()) ? 2 : 0;
        checkboxFlag |= SafeUnbox.unbox(isPhoneHomeScreenChecked.getValue()) ? 4 : 0;
        checkboxFlag |= SafeUnbox.unbox(isTopNavigationChecked.getValue()) ? 8 : 0;
        checkboxFlag |= SafeUnbox.unbox(isShortcutChecked.getValue()) ? 16 : 0;
        resultIntent.putExtra("BookmarkAddActivity.CheckboxFlag", checkboxFlag);
        resultIntent.putExtra("BookmarkAddActivity.IntentInvalid", false);
        resultIntent.putExtra("BigFavicon", mBigIconUrl);
        resultIntent.putExtra("WebappIconUrl", mWebappIconUrl);
        BookmarkUtils.handleAddBookmarkResult(context,
                mUiChangeViewModel, resultIntent, mAppInfo, shortcutAddResultListener);
    }

    /**
     * onOptionsItemSelected
     *
     * @param item item
     */
    public void onOptionsItemSelected(MenuItem item) {
        // Home asks whether to save only when checkHasOperated reports a change, and otherwise
        // closes the screen. The item with id 1 saves directly; other ids do nothing.
        if (item == null) {
            Logger.e(TAG, "item is null.");
            return;
        }
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (checkHasOperated()) {
                showSaveDialog();
            } else {
                mUiChangeViewModel.finishActivity();
            }
        } else if (id == 1) {
            addNewBookmark(null, null);
        }
    }

    /**
     * 判断用户是否有过操作，用于返回时的逻辑
     *
     * @return 有操作返回true
     */
    public boolean checkHasOperated() {
        // Returns false, meaning nothing to save, until init has set both ids. After that, any of
        // these counts as a change: a folder other than root, a title or URL different from the
        // originals, home screen checked, or bookmark unchecked. The top-navigation and shortcut
        // boxes are not considered.
        if (mOriginalBookMarkId == null || mParentId == null) {
            Logger.e(TAG, "BookMarkId or ParentId is null");
            return false;
        }
        if (mOriginalBookMarkId == null) {
            Logger.e(TAG, "checkHasOperated, mOriginalBookMarkId == null");
            return false;
        }
        return !(mOriginalBookMarkId.equals(mParentId)
                && TextUtils.equals(mOriginalTitle, title.getValue())
                && TextUtils.equals(mOriginalUrl, url.getValue())
                && !SafeUnbox.unbox(isPhoneHomeScreenChecked.getValue())
                && SafeUnbox.unbox(isBookmarkChecked.getValue()));
    }

    /**
     * from onCreate
     *
     * @param intent intent
     * @param appInfo appInfo
     */
    public void init(Intent intent, @Nullable WebAppManager.AppInfo appInfo) {
        // With no intent or no extras, the screen starts as an internal add with an empty title
        // and URL and only the bookmark box checked; the entry-visibility flags are not set in
        // this branch.
        if (intent == null || intent.getExtras() == null) {
            bootedInternallyFlag = true;
            mOriginalTitle = "";
            mOriginalUrl = "";
            isBookmarkChecked.setValue(true);
            isPhoneHomeScreenChecked.setValue(false);
            mWebappIconUrl = "";
            isWebappPage = false;
            isWebapp.setValue(false);
        } else {
            SafeBundle safeBundle = new SafeBundle(intent.getExtras());
            // Extras without the BootedInternally key count as an external launch, which selects
            // the short title, url and iconUrl keys.
            bootedInternallyFlag = safeBundle.getBoolean("BootedInternally", false);
            if (bootedInternallyFlag) {
                mOriginalTitle = safeBundle.getString("BookmarkAddActivity.BookmarkTitle");
                mOriginalUrl = safeBundle.getString("BookmarkAddActivity.BookmarkURL");
                mIconUrl = safeBundle.getString("BookmarkAddActivity.BookmarkIconURL");
            } else {
                mOriginalTitle = safeBundle.getString("title");
                mOriginalUrl = safeBundle.getString("url");
                mIconUrl = safeBundle.getString("iconUrl");
            }
            // 判断用户可否添加到桌面
            boolean handledByHiAppStore = safeBundle.getBoolean("BookmarkAddActivity.AddToScreen", false);
            Logger.i(TAG, "isAddToScreen = " + handledByHiAppStore);
            // The AddToScreen extra makes home screen the only preselected target; without it the
            // bookmark box is preselected.
            isPhoneHomeScreenChecked.setValue(handledByHiAppStore);
            isBookmarkChecked.setValue(!handledByHiAppStore);
            mBigIconUrl = safeBundle.getString("BigFavicon");
            mWebappIconUrl = safeBundle.getString("WebappIconUrl");
            isWebappPage = safeBundle.getBoolean("IsWebapp", false);
            // The top-navigation entry is shown by default and the shortcut entry hidden by
            // default.
            showTopNavigationEntry.setValue(safeBundle.getBoolean("topNavigationShown", true));
            showShortcutEntry.setValue(safeBundle.getBoolean("shortcutShown", false));
        }
        title.setValue(UrlUtils.toDisplayString(mOriginalTitle));
        if (isWebappPage) {
            // A web app shows only the host of its original URL in the field.
            url.setValue(UrlUtils.toDisplayString(UriUtil.getHostByURI(mOriginalUrl)));
        } else {
            url.setValue(UrlUtils.toDisplayString(mOriginalUrl));
        }
        isWebapp.setValue(isWebappPage);

        mAppInfo = appInfo;

        // The lookup uses the original URL and both icon URLs. Its result is posted to
        // titleIconUrl, and a null result is only logged.
        FaviconProvider.getInstance().getFaviconUrlAsync(mOriginalUrl, mBigIconUrl, mWebappIconUrl)
                .thenAccept(result -> {
                    if (result == null) {
                        Logger.e(TAG, "Get icon url failed.");
                        return;
                    }
                    titleIconUrl.postValue(result.getResult());
                });

        setSelection.setValue(true);
        // The folder, edit mode, the top-navigation and shortcut boxes, and the URL flag are reset
        // on every init, whatever the intent held. updateSaveState then works out the first
        // canSave from the filled-in fields.
        mParentId = "root";
        //从添加书签页进入，root_id为创建书签初始Id
        mOriginalBookMarkId = "root";
        folderText.setValue(ResUtils.getString(getApplication(), R.string.bookmark_page_add_bookmark_default));
        isEditModel.setValue(false);
        isTopNavigationChecked.setValue(false);
        isShortcutChecked.setValue(false);
        isUrlInvalid.setValue(false);
        updateSaveState();
    }

    /**
     * 初始化编辑框显示
     */
    public void initView() {
        // Starts with the title treated as focused, so its clear icon and separator reflect any
        // existing text, and with the URL unfocused.
        onTitleFocusChange(true);
        onUrlFocusChange(false);
        isBookmarkSelectorLayoutPressed.setValue(false);
    }

    /**
     * onResume
     */
    public void onResume() {
        // Page-shown and page-hidden events are both reported under the add_bookmark_page label.
        EventReporter.getInstance().reportEvent(258, "add_bookmark_page");
    }

    /**
     * onPause
     */
    public void onPause() {
        EventReporter.getInstance().reportEvent(261, "add_bookmark_page");
    }

    /**
     * setBookmarkAddDelegate
     *
     * @param bookmarkAddDelegate bookmarkAddDelegate
     */
    public void setBookmarkAddDelegate(@NonNull BookmarkAddDelegate bookmarkAddDelegate) {
        // Used by onEditImageClick to move input focus; without a delegate the edit click still
        // turns on edit mode but leaves focus as it is.
        mBookmarkAddDelegate = bookmarkAddDelegate;
    }

    /**
     * resetViewModel
     */
    public void resetViewModel() {
        // Clears the private state and the delegate. The public LiveData keep their values, except
        // titleIconUrl, and checkHasOperated returns false until init sets the ids again.
        bootedInternallyFlag = true;
        mOriginalTitle = null;
        mOriginalUrl = null;
        mOriginalBookMarkId = null;
        mIconUrl = null;
        mParentId = null;
        isTitleFocused = false;
        isUrlFocused = false;
        mBookmarkAddDelegate = null;
        mBigIconUrl = null;
        mWebappIconUrl = null;
        isWebappPage = false;
        mAppInfo = null;
        titleIconUrl.setValue("");
    }
}
