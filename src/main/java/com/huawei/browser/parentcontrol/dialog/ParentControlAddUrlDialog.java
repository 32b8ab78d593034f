/*
 * Shows an input dialog for adding one website to either the block list or the allow list, chosen
 * once by the constructor flag. customShow inflates the layout, shows the dialog, then attaches
 * its own button listeners. Confirm runs a quick domain check on the UI thread and hands valid
 * input to the database executor. There processUrl lowercases the input, extracts the host, checks
 * length, duplicates and list size, and saves it. Results return to the UI thread as an error tip,
 * a list-full prompt, or a callback and success toast followed by dismissal.
 */
package com.huawei.browser.parentcontrol.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import parentcontrol.ParentControlUtils;
import parentcontrol.RestrictUrlProviderHM4Utils;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.constants.ParentControlConstants;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.uikit.hwedittext.widget.HwErrorTipTextLayout;

import java.util.List;
import java.util.Locale;

/**
 * 青少年模式增加网址弹框
 */
public class ParentControlAddUrlDialog extends BrowserDialog {
    /**
     * Optional listener told the saved host after a successful insert; it may be null.
     */
    @Nullable
    private ParentControlAddUrlDialog.Callback callback;
    /**
     * Fixed at construction. It selects which list is read and written, and which tip the full
     * prompt shows.
     */
    private final boolean blackList;

    private static final String TAG = "ParentControlAddUrlDialog";

    public ParentControlAddUrlDialog(boolean isBlackList,
                                     @Nullable ParentControlAddUrlDialog.Callback callback) {
        blackList = isBlackList;
        this.callback = callback;
    }

    /**
     * Reads the whole current list of the selected type. Called on the worker thread inside
     * processUrl.
     */
    private List<String> getUrlList() {
        return blackList ? RestrictUrlProviderHM4Utils.getBlackList()
                : RestrictUrlProviderHM4Utils.getWhiteList();
    }

    private String getString(@NonNull BaseActivity activity, int stringId) {
        return activity.getResources().getString(stringId);
    }

    /**
     * processUrl reports success only when this returns true. On false nothing is shown and the
     * dialog stays open.
     */
    private boolean saveDomain(String url) {
        return blackList ? RestrictUrlProviderHM4Utils.insertBlackUrl(url)
                : RestrictUrlProviderHM4Utils.insertWhiteUrl(url);
    }


    /**
     * Hides the soft keyboard before dismissing so it does not stay over the screen below.
     */
    private void onCancelClick(BaseDialog dialog, EditText mWebsiteEdit, View view) {
        hideKeyboardAndDismiss(dialog, mWebsiteEdit);
    }

    private static void setErrorText(HwErrorTipTextLayout hwErrorTipTextLayout, String string) {
        hwErrorTipTextLayout.setError(string);
    }

    private void addUrlInBackground(BaseDialog dialog, String url, HwErrorTipTextLayout hwErrorTipTextLayout,
                                    BaseActivity activity) {
        processUrl(dialog, url, hwErrorTipTextLayout, activity);
    }

    /**
     * isValidDomain is only a first filter on the raw text; host extraction and the length check
     * come later in processUrl. Invalid text sets the error directly because this handler runs on
     * the UI thread.
     */
    private void onConfirmClick(EditText mWebsiteEdit, BaseDialog dialog,
                                HwErrorTipTextLayout hwErrorTipTextLayout, BaseActivity activity, View view) {
        String url = mWebsiteEdit.getText().toString();
        if (UriUtils.isValidDomain(url)) {
            // Handed to the database executor because processUrl reads and inserts list entries.
            AppExecutors.getInstance().getDb().submit(() -> addUrlInBackground(dialog, url, hwErrorTipTextLayout, activity));
        } else {
            hwErrorTipTextLayout.setError(getString(activity, R.string.web_input_error));
        }
    }

    /**
     * Replaces the add dialog with the tips dialog for the same list type. The add dialog is
     * dismissed only if it is still showing.
     */
    private void showListFullDialog(BaseActivity activity, BaseDialog dialog) {
        YouthModeTipsDialog youthModeTipsDialog = new YouthModeTipsDialog(blackList);
        youthModeTipsDialog.customShow(activity);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void showAddSuccessToast(BaseActivity activity) {
        // Quantity 1 selects the singular plural form, and successNumber is passed as its format
        // argument.
        int successNumber = 1;
        Toast.makeText(activity, activity.getResources().
                getQuantityString(R.plurals.web_add_blacklist_success_new, 1, successNumber), Toast.LENGTH_SHORT).show();
    }

    private void setupCancelButton(@NonNull BaseDialog dialog, @NonNull Button negativeButton,
                                   @NonNull EditText mWebsiteEdit) {
        negativeButton.setOnClickListener(view -> onCancelClick(dialog, mWebsiteEdit, view));
    }

    private void showErrorTip(@NonNull HwErrorTipTextLayout hwErrorTipTextLayout, String message) {
        // Posted because processUrl runs on a worker thread and views may only be touched on the
        // UI thread.
        ThreadUtils.postOnUiThread(() -> setErrorText(hwErrorTipTextLayout, message));
    }

    private void setupConfirmButton(@NonNull BaseActivity activity, @NonNull BaseDialog dialog,
                                    @NonNull Button positiveButton, @NonNull EditText mWebsiteEdit,
                                    HwErrorTipTextLayout hwErrorTipTextLayout) {
        positiveButton.setOnClickListener(view -> onConfirmClick(mWebsiteEdit, dialog, hwErrorTipTextLayout, activity, view));
    }

    private void showListFullPrompt(@NonNull BaseActivity activity, @NonNull BaseDialog dialog) {
        // Also posted to the UI thread, since it creates and shows a dialog.
        ThreadUtils.postOnUiThread(() -> showListFullDialog(activity, dialog));
    }

    private void postSuccessToast(@NonNull BaseActivity activity) {
        ThreadUtils.postOnUiThread(() -> showAddSuccessToast(activity));
    }

    @WorkerThread
    private void processUrl(@NonNull BaseDialog dialog, @NonNull String website,
                            @NonNull HwErrorTipTextLayout errorLayout,
                            @NonNull BaseActivity activity) {
        // Empty input shows the generic input error and stops before any list access.
        if (TextUtils.isEmpty(website)) {
            Logger.e(TAG,
                    "webUrlProcess ->>  receive bad parameter. url is null");
            showErrorTip(errorLayout, getString(activity, R.string.web_input_error));
            return;
        }
        website = website.toLowerCase(Locale.ENGLISH);
        String host = ParentControlUtils.getHost(website);
        List<String> whiteUrl = getUrlList();
        // A missing host and a host over 253 characters both give the input error. Only a host
        // within the limit reaches the duplicate and size checks.
        if (host == null || TextUtils.isEmpty(host)) {
            Logger.w("ParentControlAddUrlDialog", "webUrlProcess -> host is empty.");
            showErrorTip(errorLayout, getString(activity, R.string.web_input_error));
        } else if (host.length() > ParentControlConstants.MAX_DOMAIN_LENGTH) {
            showErrorTip(errorLayout, getString(activity, R.string.web_input_error));
        } else {
            // An empty list skips both checks. The duplicate check runs first, so re-adding an
            // existing host to a full list shows the same-entry error, not the full prompt.
            if (whiteUrl.size() > 0) {
                if (whiteUrl.contains(host)) {
                    showErrorTip(errorLayout, getString(activity, R.string.web_input_same_error_new));
                    return;
                }
                // For example, with 1000 entries the full prompt appears and nothing is saved.
                if (whiteUrl.size() >= ParentControlConstants.MAX_WEB_LIST_SIZE) {
                    showListFullPrompt(activity, dialog);
                    return;
                }
            }
            if (saveDomain(host)) {
                if (callback != null) {
                    // Copied to a local so the posted lambda uses the reference just checked for
                    // null.
                    ParentControlAddUrlDialog.Callback addCallback = callback;
                    ThreadUtils.postOnUiThread(() -> addCallback.addUrlSuccessCallback(host));
                }
                postSuccessToast(activity);
                // Dismissed only if still showing, since the user may have closed it while the
                // save ran.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * A null dialog or view is logged and the method returns without dismissing.
     */
    private void hideKeyboardAndDismiss(BaseDialog dialog, EditText view) {
        if (dialog == null || view == null) {
            Logger.w("ParentControlAddUrlDialog", "hideKeyboardAndDismissDia, dialog or editText is null");
            return;
        }
        UiUtils.hideKeyboardForView(view);
        dialog.dismiss();
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // Inflated with a null parent because the dialog supplies the container through setView.
        View contentView = activity.getLayoutInflater().inflate(R.layout.parent_control_add_url_dialog, null);
        setView(contentView);
        setTitle(getString(activity, R.string.youth_mode_black_list_manully_add));
        setPositive(getString(activity, R.string.parent_control_add_url_dialog_ok));
        setNegative(getString(activity, R.string.cancel));
        HwErrorTipTextLayout hwErrorTipTextLayout = contentView.findViewById(R.id.layout_error_tip);
        EditText mWebsiteEdit = hwErrorTipTextLayout.getEditText();
        // Buttons exist only after super.customShow builds the dialog, so they are fetched
        // afterwards.
        BaseDialog dialog = super.customShow(activity);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // If either button or the edit text is missing, the dialog is still returned but without
        // these handlers.
        if (positiveButton == null || negativeButton == null || mWebsiteEdit == null) {
            return dialog;
        }
        // Listeners go straight on the buttons. Confirm dismisses only after a successful save, so
        // rejected input leaves the dialog open with its error.
        setupCancelButton(dialog, negativeButton, mWebsiteEdit);
        setupConfirmButton(activity, dialog, positiveButton, mWebsiteEdit, hwErrorTipTextLayout);
        return dialog;
    }

    /**
     * 加入url成功后用于更新界面布局的回调函数
     */
    public interface Callback {
        /**
         * 增加url成功的回调函数
         *
         * @param url 增加的url地址
         */
        void addUrlSuccessCallback(String url);
    }
}
