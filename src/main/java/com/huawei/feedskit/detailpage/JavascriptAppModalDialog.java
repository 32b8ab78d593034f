/*
 * Turns a web page's JavaScript alert, confirm, prompt or beforeunload request into a modal dialog
 * and reports the user's choice back through the supplied JsResult. The static entry point picks a
 * factory by type, and each factory fixes the title, message and positive and negative button
 * labels. The display method inflates one shared layout, calls prepare to choose between the plain
 * and the beforeunload section, and wires the buttons and the dismissal to confirm or cancel the
 * result. The prompt subclass also shows and fills the text field, whose text is returned on
 * confirm.
 */
package com.huawei.feedskit.detailpage;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Locale;

/**
 * Modal dialog shown for JavaScript alert, confirm, prompt and beforeunload requests.
 */
public class JavascriptAppModalDialog {
    /**
     * Dialog type codes accepted by showJavascriptDialog; any other value is logged and nothing is
     * shown.
     */
    public static final int ALERT = 1;
    public static final int CONFIRM = 2;
    public static final int PROMPT = 3;
    public static final int UNLOAD = 4;
    private static final String TAG = "JavascriptAppModalDialog";
    /**
     * Host-based title for alert, confirm and prompt dialogs, or the beforeunload title resource
     * text; it may be an empty string when the URL yields no host.
     */
    private final String mTitle;
    /**
     * Taken from the inflated layout on every show, so it is set for every dialog type, not just
     * prompts.
     */
    @Nullable
    private TextView mPromptTextView;
    /**
     * String resource ids for the button labels; zero means that button is not added, which is how
     * the alert dialog gets only a positive button.
     */
    private final int mPositiveButtonTextId;
    private final int mNegativeButtonTextId;
    private final String mMessage;

    /**
     * Tells the page the dialog was declined; used both by the negative button and by dismissal
     * without an answer.
     */
    private void cancel(JsResult jsResult) {
        jsResult.cancel();
    }

    /**
     * Only a prompt result with a found text view returns the typed text; every other result is
     * confirmed without a value.
     */
    private void confirm(JsResult jsResult) {
        if (jsResult instanceof JsPromptResult && mPromptTextView != null) {
            ((JsPromptResult) jsResult).confirm(mPromptTextView.getText().toString());
        } else {
            jsResult.confirm();
        }
    }

    private static JavascriptAppModalDialog createAlertDialog(String title, String message) {
        return new JavascriptAppModalDialog(title, message, R.string.feedskit_ok, 0);
    }

    /**
     * The beforeunload dialog is recognised later in prepare by this specific negative label id,
     * so changing it here also changes which layout section is shown.
     */
    private static JavascriptAppModalDialog createBeforeUnloadDialog(
            String title, String message, boolean isReload) {
        return new JavascriptAppModalDialog(title, message,
                isReload ? R.string.feedskit_reload : R.string.feedskit_leave,
                R.string.feedskit_external_app_leave_incognito_stay);
    }

    private static JavascriptAppModalDialog createConfirmDialog(String title, String message) {
        return new JavascriptAppModalDialog(title, message, R.string.feedskit_ok,
                R.string.feedskit_cancel);
    }


    /**
     * The only factory that returns the subclass, so only prompt dialogs make the text field
     * visible.
     */
    private static JavascriptAppModalDialog createPromptDialog(
            String title, String message, String defaultPromptText) {
        return new JavascriptAppPromptDialog(title, message, defaultPromptText);
    }

    /**
     * Builds and shows the dialog; the JsResult is answered exactly once, by a button or by the
     * dismissal handler.
     */
    private void showJavascriptAppModalDialog(@NonNull Context context, final JsResult jsResult) {
        ViewGroup dialogLayout =
                (ViewGroup) LayoutInflater.from(context).inflate(
                        R.layout.feedskit_js_modal_dialog, null);
        mPromptTextView = dialogLayout.findViewById(R.id.js_modal_dialog_prompt);

        final TextView messageView = dialogLayout.findViewById(R.id.js_modal_dialog_message);
        // The message text is set here rather than in prepare, so plain dialogs get their message
        // on the first layout pass.
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (messageView == null) {
                            Logger.e(TAG, "tv_message_view is null");
                            return;
                        }
                        TextPaint mPaint = messageView.getPaint();
                        mPaint.setTextSize(messageView.getTextSize());
                        // Measures the full message as one line at the view's current text size to
                        // compare it with the view width.
                        int messageWidth = (int) mPaint.measureText(mMessage);
                        messageView.setText(mMessage);
                        // A message wider than the view, for example 300 pixels in a 250 pixel
                        // view, wraps and is left without centring; a shorter one is centred.
                        if (messageWidth > messageView.getWidth()) {
                            messageView.setGravity(Gravity.NO_GRAVITY);
                        } else {
                            messageView.setGravity(Gravity.CENTER);
                        }
                    }
                };
        // The listener runs on every layout pass, so each exit path below removes it to stop it
        // running on a view of a closed dialog.
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Called after the listeners are wired but before the dialog is shown, so the visible
        // section and texts are ready at first display.
        prepare(dialogLayout);

        NewsFeedDialog alertDialog = new NewsFeedDialog();
        alertDialog.setView(dialogLayout).setCancelable(true);
        // Set once a button answers. A dismissal without an answer (back, an outside tap)
        // cancels the result, so the page's script is not left blocked.
        final boolean[] answered = {false};
        alertDialog.onDismiss(() -> {
            messageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            if (!answered[0]) {
                answered[0] = true;
                JavascriptAppModalDialog.this.cancel(jsResult);
            }
        });

        // Marks the result as answered before confirming, so a later dismissal does not also
        // cancel it.
        if (mPositiveButtonTextId != 0) {
            alertDialog.setPositive(context.getResources().getString(mPositiveButtonTextId));
            alertDialog.onPositiveClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    answered[0] = true;
                    JavascriptAppModalDialog.this.confirm(jsResult);
                    messageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    return super.call();
                }
            });
        }
        // Confirm and prompt map this button to cancel, and beforeunload maps it to staying on the
        // page.
        if (mNegativeButtonTextId != 0) {
            alertDialog.setNegative(context.getResources().getString(mNegativeButtonTextId));
            alertDialog.onNegativeClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    answered[0] = true;
                    JavascriptAppModalDialog.this.cancel(jsResult);
                    messageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    return super.call();
                }
            });
        }

        alertDialog.show(context);
    }

    /**
     * Javascript dialog
     *
     * @param context   context
     * @param url       url
     * @param message   javascript message
     * @param jsResult  JsResult
     * @param type      dialog type
     * @param extraData prompt extraData
     * @return true if the dialog was shown
     */
    public static boolean showJavascriptDialog(Context context, String url, String message,
                                               JsResult jsResult, int type, String extraData) {
        // Without a result object there is nothing to answer, so no dialog is shown.
        if (jsResult == null) {
            Logger.e(TAG, "JsResult is null, will not show javascriptAppModalDialog");
            return false;
        }

        JavascriptAppModalDialog jsDialog;
        String title = "";
        // Only the host part of the URL goes into the title; an unparsable or empty URL leaves the
        // title empty.
        String finalUrl = UriUtil.getHostByURI(url);
        if (!TextUtils.isEmpty(finalUrl)) {
            title = String.format(Locale.ROOT,
                    context.getString(R.string.feedskit_dialog_title_tips), finalUrl);
        }
        switch (type) {
            case ALERT:
                jsDialog = createAlertDialog(title, message);
                break;
            case CONFIRM:
                jsDialog = createConfirmDialog(title, message);
                break;
            case PROMPT:
                jsDialog = createPromptDialog(title, message, extraData);
                break;
            // The beforeunload title comes from a fixed resource instead of the host, and the
            // leave label is always used here because isReload is passed as false.
            case UNLOAD:
                jsDialog = createBeforeUnloadDialog(
                        context.getResources().getString(R.string.feedskit_beforeunload_dialog_title),
                        message,
                        false);
                break;
            // Returning false tells the caller no dialog is shown, so the caller still owns the
            // pending result.
            default:
                Logger.e(TAG, "unknown dialog type :" + type);
                return false;
        }
        jsDialog.showJavascriptAppModalDialog(context, jsResult);
        return true;
    }

    /**
     * Toggles between the beforeunload section and the plain dialog section of the shared layout
     * and fills in the titles.
     */
    protected void prepare(ViewGroup dialog) {
        if (dialog == null) {
            Logger.e(TAG, "prepare failed, layout is null");
            return;
        }
        TextView tvBeforeUnloadTitle = dialog.findViewById(R.id.js_modal_before_unload_title);
        TextView tvBeforeUnloadMessage = dialog.findViewById(R.id.js_modal_before_unload__message);
        TextView tvJsModalTitle = dialog.findViewById(R.id.js_modal_dialog_title);
        View unLoadView = dialog.findViewById(R.id.ll_js_mode_before_unload);
        View dialogView = dialog.findViewById(R.id.ll_js_mode_dialog);
        // If any expected view is missing the dialog still shows, but without its section set up
        // or titles filled in.
        if (isPrepareParamIllegal(tvBeforeUnloadTitle, tvBeforeUnloadMessage, tvJsModalTitle, unLoadView,
                dialogView)) {
            Logger.e(TAG, "prepare failed, find view is null");
            return;
        }
        // Only the beforeunload factory sets this negative label id, so this branch selects the
        // beforeunload section and sets both its title and its message.
        if (mNegativeButtonTextId == R.string.feedskit_external_app_leave_incognito_stay) {
            unLoadView.setVisibility(View.VISIBLE);
            dialogView.setVisibility(View.GONE);
            tvBeforeUnloadTitle.setText(mTitle);
            tvBeforeUnloadMessage.setText(mMessage);
        } else {
            unLoadView.setVisibility(View.GONE);
            dialogView.setVisibility(View.VISIBLE);
            tvJsModalTitle.setText(mTitle);
        }
    }

    /**
     * Prompt variant with OK and Cancel buttons that also shows the editable field with the page's
     * default value.
     */
    private static class JavascriptAppPromptDialog extends JavascriptAppModalDialog {
        private final String mDefaultPromptText;

        JavascriptAppPromptDialog(String title, String message, String defaultPromptText) {
            super(title, message, R.string.feedskit_ok, R.string.feedskit_cancel);
            this.mDefaultPromptText = defaultPromptText;
        }

        @Override
        protected void prepare(ViewGroup dialog) {
            if (dialog == null) {
                Logger.e(TAG, "prepare failed, layout is null");
                return;
            }
            // Runs the base setup first so the plain section is visible before the prompt field
            // inside the layout is shown.
            super.prepare(dialog);
            EditText promptText = dialog.findViewById(R.id.js_modal_dialog_prompt);
            if (promptText == null) {
                Logger.e(TAG, "prepare failed, prompt is null");
                return;
            }
            promptText.setVisibility(View.VISIBLE);
            // A null or empty default leaves the field blank; a non-empty one is filled and fully
            // selected so typing replaces it.
            if (mDefaultPromptText != null && mDefaultPromptText.length() > 0) {
                promptText.setText(mDefaultPromptText);
                promptText.selectAll();
            }
        }
    }

    /**
     * True when any of the five views needed by prepare was not found in the layout.
     */
    private boolean isPrepareParamIllegal(TextView tvBeforeUnloadTitle,
                                          TextView tvBeforeUnloadMessage,
                                          TextView tvJsModalTitle,
                                          View unLoadView,
                                          View dialogView) {
        return tvBeforeUnloadTitle == null
                || tvBeforeUnloadMessage == null
                || tvJsModalTitle == null
                || unLoadView == null
                || dialogView == null;
    }

    /**
     * Private so that instances come only from the factory methods, which keep title, message and
     * label ids consistent with each dialog type.
     */
    private JavascriptAppModalDialog(String title, String message,
                                     int positiveButtonTextId, int negativeButtonTextId) {
        mTitle = title;
        mMessage = message;
        mPositiveButtonTextId = positiveButtonTextId;
        mNegativeButtonTextId = negativeButtonTextId;
    }
}
