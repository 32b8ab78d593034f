/*
 * Shows the add-bookmark form as a dialog over an existing activity. The view model is created on
 * the first show and then kept, and its canSave and setSelection observers are bound to the
 * activity lifecycle. Each show inflates a fresh dialog binding, initializes the view model from
 * the intent and builds the reused dialog. The cleanup action handed to the dialog unbinds that
 * binding and resets the view model, and an intent carrying EXTRA_ADD_TO_SCREEN skips the dialog
 * and adds the bookmark at once.
 */
package com.huawei.browser.bookmarks;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.BookmarkAddDialogContentBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BookmarkAddDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hisurf.webview.WebAppManager;

public class BookmarkAddDelegate {
    private static final String LOG_TAG = "BookmarkAddDelegate";

    @NonNull private final LayoutInflater inflater;

    /**
     * Created by the first show that builds a dialog and reused afterward; null before that.
     */
    @Nullable private BookmarkAddDialog bookmarkAddDialog;

    private UiChangeViewModel uiChangeViewModel;

    /**
     * Created once, lazily, in showBookmarkAddDialog; releaseBinding resets it but keeps it.
     */
    @Nullable private BookmarkAddViewModel viewModel;

    @NonNull private BaseActivity activity;

    /**
     * Replaced on every show and set to null by releaseBinding; field updates and focus requests
     * check it first.
     */
    @Nullable private BookmarkAddDialogContentBinding dialogBinding;

    @Nullable private AccessibilityViewModel accessibilityViewModel;

    public BookmarkAddDelegate(
            @NonNull BaseActivity activity,
            @NonNull LayoutInflater inflater,
            @NonNull UiChangeViewModel uiChangeViewModel,
            @Nullable AccessibilityViewModel accessibilityViewModel) {
        Logger.infoLog(LOG_TAG, "create BookmarkAddDelegate");
        this.inflater = inflater;
        this.activity = activity;
        this.uiChangeViewModel = uiChangeViewModel;
        this.accessibilityViewModel = accessibilityViewModel;
    }

    /**
     * Cleanup given to the dialog; it releases the binding of that show so that the next show
     * starts with a fresh one.
     */
    private Action0 createCleanupAction() {
        return this::releaseBinding;
    }

    private void initViewModel(Intent intent, @Nullable WebAppManager.AppInfo appInfo) {
        if (viewModel == null) {
            Logger.infoLog(LOG_TAG, "mBookmarkAddViewModel is null.");
            return;
        }
        viewModel.init(intent, appInfo);
        viewModel.initView();
    }

    /**
     * Clears the lifecycle owner and both view models before unbinding, so the old binding stops
     * observing the shared view model, which is then reset for the next show.
     */
    private void releaseBinding() {
        if (dialogBinding != null) {
            dialogBinding.setLifecycleOwner(null);
            dialogBinding.setUiChangeViewModel(null);
            dialogBinding.setViewModel(null);
            dialogBinding.unbind();
            dialogBinding = null;
        }
        if (viewModel != null) {
            viewModel.resetViewModel();
        }
    }

    /**
     * setSelection observer: copies a non-empty title and URL into the current dialog's fields
     * with the cursor at the end, and does nothing while no dialog binding exists.
     */
    private void fillDialogFields(Boolean setSelection) {
        if (!setSelection) {
            return;
        }
        if (dialogBinding == null) {
            Logger.infoLog(LOG_TAG, "mDialogBinding is null");
            return;
        }
        if (viewModel == null) {
            Logger.infoLog(LOG_TAG, "mBookmarkAddViewModel is null");
            return;
        }
        String title = viewModel.title.getValue();
        String url = viewModel.url.getValue();
        if (StringUtils.isNotEmpty(title)) {
            dialogBinding.titleText.setText(title);
            ViewUtils.setEditTextSelection(dialogBinding.titleText, title.length());
        }
        if (StringUtils.isNotEmpty(url)) {
            dialogBinding.urlText.setText(url);
            ViewUtils.setEditTextSelection(dialogBinding.urlText, url.length());
        }
    }

    /**
     * canSave observer: enables the positive button when canSave unboxes to true and disables it
     * otherwise; calls made before the first dialog exists are logged and dropped.
     */
    private void updateSaveState(Boolean canSave) {
        if (bookmarkAddDialog == null) {
            Logger.errorLog(LOG_TAG, "mBookmarkAddDialog is null");
            return;
        }
        if (SafeUnbox.unbox(canSave)) {
            bookmarkAddDialog.enablePositiveButton();
        } else {
            bookmarkAddDialog.disablePositiveButton();
        }
    }

    /**
     * Positive-button handler. With the top-navigation box unchecked the bookmark is always added;
     * when it is checked, the bookmark is added only in navigation mode 0, and otherwise a toast
     * explains why and false is returned without adding. Adding returns the base OnAction result.
     */
    private BaseDialog.OnAction createOnAction(final ShortcutAddResultListener listener) {
        return new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (viewModel == null) {
                    Logger.infoLog(LOG_TAG, "mBookmarkAddViewModel is null");
                    return false;
                }
                boolean isTopNavigationChecked = SafeUnbox.unbox(viewModel.isTopNavigationChecked.getValue());
                Logger.infoLog(LOG_TAG, "isTopNavigationChecked is " + isTopNavigationChecked);
                if (!isTopNavigationChecked) {
                    viewModel.addNewBookmark(activity, listener);
                    return super.call();
                }
                int navigationMode = BrowserPreferenceManager.getInstance().getNavigationMode();
                // 0 is the default mode
                if (navigationMode == 0) {
                    Logger.infoLog(LOG_TAG, "Call addNewBookmark");
                    viewModel.addNewBookmark(activity, listener);
                    return super.call();
                } else {
                    Logger.infoLog(LOG_TAG, "Call not DEFAULT_MODE:" + navigationMode);
                    ToastUtils.toastShortMsg(activity, activity.getString(R.string.bookmark_add_dialog_top_navigation_prompt));
                    return false;
                }
            }
        };
    }

    public void dismissDialog() {
        if (bookmarkAddDialog != null && bookmarkAddDialog.isShowing()) {
            bookmarkAddDialog.dismiss();
        }
    }

    public void showBookmarkAddDialog(
            final Intent intent, @Nullable final WebAppManager.AppInfo appInfo) {
        // A request while the dialog is open is ignored, and this also applies to the retry from
        // the cancel-login listener below.
        if (bookmarkAddDialog != null && bookmarkAddDialog.isShowing()) {
            Logger.infoLog(LOG_TAG, "BookmarkAddDialog is showing");
            return;
        }
        if (viewModel == null) {
            viewModel = new BookmarkAddViewModel(activity.getApplication(), uiChangeViewModel);
            // The observers are added once, with the view model, tied to the activity's
            // lifecycle.
            viewModel.canSave.observe(activity, this::updateSaveState);
            viewModel.setSelection.observe(activity, this::fillDialogFields);
        }
        // Set on every show so that the view model refers back to this delegate.
        viewModel.setBookmarkAddDelegate(this);
        dialogBinding =
                DataBindingUtil.inflate(inflater, R.layout.bookmark_add_dialog_content, null, false);
        // The binding observes through the activity's lifecycle until releaseBinding clears it.
        dialogBinding.setLifecycleOwner(activity);
        dialogBinding.setUiChangeViewModel(uiChangeViewModel);
        dialogBinding.setViewModel(viewModel);
        dialogBinding.setAccessibilityViewModel(accessibilityViewModel);
        initViewModel(intent, appInfo);

        // Add-to-screen requests skip the dialog and add the bookmark at once, with no activity
        // and no result listener.
        if (intent != null
                && intent.getBooleanExtra(BookmarkAddActivity.EXTRA_ADD_TO_SCREEN, false)) {
            viewModel.addNewBookmark(null, null);
        } else {
            View content = dialogBinding.getRoot();
            if (content == null) {
                Logger.infoLog(LOG_TAG, "showBookmarkAddDialog failed. mActivity or content is null.");
                return;
            }
            if (this.bookmarkAddDialog == null) {
                this.bookmarkAddDialog = new BookmarkAddDialog();
            }

            // On a failure with USER_CANCEL_LOGIN (-1) the dialog is shown again with the same
            // intent and app info; other error codes and success need no action here.
            ShortcutAddResultListener listener =
                    new ShortcutAddResultListener() {
                        @Override
                        public void onAddShortcutFailed(int errCode, String msg) {
                            if (errCode == ShortcutAddResultListener.USER_CANCEL_LOGIN) {
                                showBookmarkAddDialog(intent, appInfo);
                            }
                        }

                        @Override
                        public void onAddShortcutSuccess() {

                        }
                    };
            // The dialog receives the inflated content, the positive-button action and the cleanup
            // that releases the binding of this show.
            bookmarkAddDialog.buildDialog(
                    activity, content, createOnAction(listener), createCleanupAction());
        }
    }

    /**
     * Focuses the title field of the current dialog and raises the soft keyboard; when no dialog
     * binding exists, it logs and returns.
     */
    public void requestTitleFocus() {
        if (null == dialogBinding) {
            Logger.errorLog(LOG_TAG, "titleTextRequestFocus failed, mDialogBinding is null.");
            return;
        }
        EditText title = dialogBinding.titleText;
        title.requestFocus();
        UiUtils.showKeyboard(title);
    }

    /**
     * Result callback for adding a shortcut; USER_CANCEL_LOGIN is the only error code defined
     * here.
     */
    public interface ShortcutAddResultListener {
        int USER_CANCEL_LOGIN = -1;

        void onAddShortcutFailed(int errCode, String msg);

        void onAddShortcutSuccess();
    }
}
