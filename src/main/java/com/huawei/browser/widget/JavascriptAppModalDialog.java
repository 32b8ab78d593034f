/*
 * Turns a page's JavaScript alert, confirm, prompt or before-unload request into a dialog shown on
 * its tab, and routes the user's answer back to the JsResult. show checks the context and result,
 * builds a title from the page host, and picks a factory that fixes the button labels.
 * createAndShow then inflates the layout and lets bindViews fill it. It wraps the result in a
 * BaseJsDialog or JsPromptResultDialog and hands that to the tab. The negative button id also acts
 * as the layout switch: the before-unload id selects the before-unload section in bindViews. A
 * global layout listener lays out the message and is removed when the dialog is dismissed.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Javascript app modal dialog class, e.g. alert()/confirm()/prompt()/beforeUnload().
 *
 */
public class JavascriptAppModalDialog {
    /**
     * Values accepted for the type argument of show; any other value makes show return false.
     */
    public static final int TYPE_ALERT = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_PROMPT = 3;
    public static final int TYPE_BEFOREUNLOAD = 4;

    private static final String TAG = "JavascriptAppModalDialog";

    /**
     * Shown in the dialog header; empty when the page URL has no host, except for before-unload,
     * which uses its own resource title.
     */
    private final String title;

    private final String message;

    /**
     * String resource ids for the button labels, where 0 means that button is not added; the
     * negative id also decides which layout section bindViews shows.
     */
    private final int positiveButtonTextId;

    private final int negativeButtonTextId;

    /**
     * Bound in createAndShow to the prompt view of the inflated layout, and read by getPromptText
     * both when the dialog is built and when the positive button is pressed.
     */
    private @Nullable TextView promptView;

    private static JavascriptAppModalDialog createAlertDialog(String title, String message) {
        return new JavascriptAppModalDialog(title, message, R.string.ok, 0);
    }

    /**
     * Only this factory uses external_app_leave_incognito_stay as the negative label, which
     * bindViews keys on. confirmResult picks reload when true and leave when false; show always
     * passes false.
     */
    private static JavascriptAppModalDialog createBeforeUnloadDialog(String title, String message, boolean confirmResult) {
        return new JavascriptAppModalDialog(title, message, confirmResult ? R.string.reload : R.string.leave,
                R.string.external_app_leave_incognito_stay);
    }

    private static JavascriptAppModalDialog createConfirmDialog(String title, String message) {
        return new JavascriptAppModalDialog(title, message, R.string.ok, R.string.cancel);
    }

    private static JavascriptAppModalDialog createPromptDialog(String title, String message,
            @Nullable String defaultPromptText) {
        // Prompt dialogs get the subclass so bindViews also reveals and fills the input field; the
        // buttons match confirm.
        return new PromptModalDialog(title, message, defaultPromptText);
    }

    /**
     * Returns an empty string rather than null when the view or its text is absent, so callers can
     * pass the value straight to the dialog.
     */
    private String getPromptText() {
        if (promptView == null) {
            return "";
        }
        CharSequence promptTextcharSequence = promptView.getText();
        if (promptTextcharSequence == null) {
            return "";
        } else {
            return promptTextcharSequence.toString();
        }
    }

    /**
     * Runs on dismiss. It detaches the message listener so it stops firing on later layouts, and
     * closes the soft keyboard if it is still up for this view, as it can be after typing in a
     * prompt.
     */
    private static void removeLayoutListener(TextView messageTextView, OnGlobalLayoutListener layoutListener,
            final BaseActivity baseActivity) {
        messageTextView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (UiUtils.isKeyboardShowing(baseActivity, messageTextView)) {
            UiUtils.hideKeyboardForView(messageTextView);
        }
    }

    private void createAndShow(@NonNull final BaseActivity baseActivity, final @NonNull Tab tab, final String url,
        final JsResult jsResult) {
        LayoutInflater inflater = LayoutInflater.from(baseActivity);
        // Inflated without a parent; the dialog receives it through setViewRef.
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.js_modal_dialog, null);
        promptView = layout.findViewById(R.id.js_modal_dialog_prompt);
        TextView messageTextView = layout.findViewById(R.id.js_modal_dialog_message);

        // For the regular layout the message text is set here rather than in bindViews. Each
        // layout pass measures the message at the view's current text size and compares that with
        // the view width. For example, a 420 px line in a 300 px view is wider, so it keeps
        // default gravity and its wrapped lines start at the left, while a 180 px line is
        // centered.
        final OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (messageTextView == null) {
                    Logger.errorLog(TAG, "tv_message_view is null");
                    return;
                }

                TextPaint textPaint = messageTextView.getPaint();
                textPaint.setTextSize(messageTextView.getTextSize());
                int textLength = (int) textPaint.measureText(message);

                messageTextView.setText(message);
                if (textLength > messageTextView.getWidth()) {
                    messageTextView.setGravity(Gravity.NO_GRAVITY);
                } else {
                    messageTextView.setGravity(Gravity.CENTER);
                }
            }
        };

        ViewTreeObserver viewTreeObserver = messageTextView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);

        // Must follow the promptView lookup, because PromptModalDialog writes the default text
        // into that same view before getPromptText reads it below.
        bindViews(layout);

        // Pages flagged malicious get no dialog, and cancelling the result answers the page as a
        // dismissal would. show still returns true in this case.
        if (tab.isMaliciousPage()) {
            Logger.infoLog(TAG, "showJavascriptAppModalDialog : current tab is malicious page, cancel the dialog.");
            jsResult.cancel();
            return;
        }

        final BaseJsDialog jsModeDialog;
        // Prompt results need the subclass so that confirming passes the typed text back to the
        // page.
        if (jsResult instanceof JsPromptResult) {
            jsModeDialog = new JsPromptResultDialog(jsResult, getPromptText());
        } else {
            jsModeDialog = new BaseJsDialog(jsResult, getPromptText());
        }
        jsModeDialog.setDialogUrl(url);
        jsModeDialog.setViewRef(layout);
        // The back key cancels the dialog.
        jsModeDialog.setCancelableOnKeyBack(true);

        if (positiveButtonTextId != 0) {
            jsModeDialog.setPositiveText(baseActivity.getResources().getString(positiveButtonTextId));
            jsModeDialog.setPositiveClickAction(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    Logger.infoLog(TAG, "showJavascriptAppModalDialog, positive click");
                    // The prompt text is read again at click time, so the page receives what the
                    // user typed rather than the default captured when the dialog was built.
                    jsModeDialog.setConfirmText(getPromptText());
                    // Both buttons refresh the tab's load-url time before the base action runs.
                    tab.updateLoadUrlTime();
                    return super.call();
                }
            });
        }

        // Skipped for alert, whose negative id is 0, so an alert shows a single button.
        if (negativeButtonTextId != 0) {
            jsModeDialog.setNegativeText(baseActivity.getResources().getString(negativeButtonTextId));
            jsModeDialog.setNegativeClickAction(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    Logger.infoLog(TAG, "showJavascriptAppModalDialog, negative click");
                    tab.updateLoadUrlTime();
                    return super.call();
                }
            });
        }

        // Listener removal and keyboard hiding are tied to dismissal rather than to a particular
        // button action.
        jsModeDialog.setDismissAction(() -> {
            removeLayoutListener(messageTextView, layoutListener, baseActivity);
        });

        tab.showDialog(jsModeDialog, 256);
    }

    /**
     * Create ModalDialog to show and handle.
     *
     * @param context the activity context instance
     * @param tab current Tab instance
     * @param url Current url address
     * @param message Current dialog message
     * @param result JsResult instance
     * @param type Current dialog type
     * @param defaultValue js dialog default value
     * @return true, create dialog success; false, create dialog fail.
     */
    public static boolean show(@Nullable Context context, @NonNull final Tab tab, final String url, final String message,
            final JsResult result, final int type, @Nullable final String defaultValue) {
        // Returns false without touching result when the context cannot host the dialog or there
        // is no result to answer.
        if (!(context instanceof BaseActivity) || result == null) {
            Logger.errorLog(TAG, "mContext not instanceof BaseActivity or JsResult is null, will not show javascriptAppModalDialog");
            return false;
        }
        final BaseActivity baseActivity = (BaseActivity) context;

        // The title puts the page host into the dialog_title_tips format string, and Locale.ROOT
        // keeps that formatting independent of the device locale.
        String host = UriUtil.getHostByURI(url);
        final String title;
        if (!TextUtils.isEmpty(host)) {
            title = String.format(Locale.ROOT, context.getString(R.string.dialog_title_tips), host);
        } else {
            title = "";
        }
        final JavascriptAppModalDialog dialog;
        switch (type) {
            case TYPE_ALERT:
                dialog = createAlertDialog(title, message);
                break;
            case TYPE_CONFIRM:
                dialog = createConfirmDialog(title, message);
                break;
            case TYPE_PROMPT:
                dialog = createPromptDialog(title, message, defaultValue);
                break;
            case TYPE_BEFOREUNLOAD:
                // Before-unload ignores the host-based title and uses a fixed resource title
                // instead.
                String UNLOAD_DIALOG_TITLE = baseActivity.getResources().getString(R.string.beforeunload_dialog_title);
                dialog = createBeforeUnloadDialog(UNLOAD_DIALOG_TITLE, message, false);
                break;
            default:
                Logger.errorLog(TAG, "unknown dialog type :" + type);
                return false;
        }
        dialog.createAndShow(baseActivity, tab, url, result);
        return true;
    }

    /**
     * Chooses between the before-unload section and the regular section of the layout. All five
     * views must exist; if any is missing, nothing is shown or filled. The before-unload section
     * gets both title and message here. The regular section gets only its title, because its
     * message is set by the layout listener in createAndShow.
     */
    protected void bindViews(final ViewGroup layout) {
        if (layout == null) {
            Logger.errorLog(TAG, "prepare failed, layout is null");
            return;
        }

        TextView viewBeforeUnloadTitle = layout.findViewById(R.id.js_modal_before_unload_title);
        TextView viewBeforeUnloadMessage = layout.findViewById(R.id.js_modal_before_unload__message);
        TextView viewModalDialogTitle = layout.findViewById(R.id.js_modal_dialog_title);

        View viewBeforeUnloadLayout = layout.findViewById(R.id.ll_js_mode_before_unload);
        View viewModelDialogLayout = layout.findViewById(R.id.ll_js_mode_dialog);

        List<View> viewList = new ArrayList<>();
        viewList.add(viewBeforeUnloadTitle);
        viewList.add(viewBeforeUnloadMessage);
        viewList.add(viewModalDialogTitle);
        viewList.add(viewBeforeUnloadLayout);
        viewList.add(viewModelDialogLayout);
        if (viewList.stream().anyMatch(Objects::isNull)) {
            Logger.errorLog(TAG, "prepare failed, find view is null");
            return;
        }

        if (negativeButtonTextId == R.string.external_app_leave_incognito_stay) {
            viewBeforeUnloadLayout.setVisibility(View.VISIBLE);
            viewModelDialogLayout.setVisibility(View.GONE);
            viewBeforeUnloadTitle.setText(this.title);
            viewBeforeUnloadMessage.setText(this.message);
        } else {
            viewBeforeUnloadLayout.setVisibility(View.GONE);
            viewModelDialogLayout.setVisibility(View.VISIBLE);
            viewModalDialogTitle.setText(this.title);
        }
    }

    /**
     * Private, so instances come only from the factories, which fix the button ids for each dialog
     * type.
     */
    private JavascriptAppModalDialog(String title, String message, int positiveButtonTextId, int negativeButtonTextId) {
        this.title = title;
        this.message = message;
        this.positiveButtonTextId = positiveButtonTextId;
        this.negativeButtonTextId = negativeButtonTextId;
    }

    /**
     * Defines js modal dialog for prompt.
     *
     */
    private static class PromptModalDialog extends JavascriptAppModalDialog {
        private final @Nullable String defaultPromptText;

        /**
         * Buttons are OK and Cancel, the same as confirm; defaultValue may be null.
         */
        PromptModalDialog(String title, String message, @Nullable String defaultValue) {
            super(title, message, R.string.ok, R.string.cancel);
            this.defaultPromptText = defaultValue;
        }

        @Override
        protected void bindViews(final ViewGroup layout) {
            // Repeats the null check so this override logs and returns before reaching
            // findViewById below.
            if (layout == null) {
                Logger.errorLog(TAG, "prepare failed, layout is null");
                return;
            }
            super.bindViews(layout);

            EditText promptView = layout.findViewById(R.id.js_modal_dialog_prompt);
            if (promptView == null) {
                Logger.errorLog(TAG, "prepare failed, prompt is null");
                return;
            }

            promptView.setVisibility(View.VISIBLE);
            IncognitoImeUtil.applyIncognitoImeOptions(promptView);
            // A null or empty default leaves the field blank. A non-empty default is selected in
            // full, so the first keystroke replaces it.
            if (defaultPromptText != null && defaultPromptText.length() > 0) {
                promptView.setText(defaultPromptText);
                promptView.selectAll();
            }
        }
    }
}
