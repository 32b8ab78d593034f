/*
 * Builds the prompt shown for HTTP authentication, with a username field, a password field, a
 * fixed title and an explanation taken from the PromptHandler. The Allow button is enabled only
 * while both fields hold text, and watchers on both fields re-check this on every edit. Pressing
 * Allow passes the typed credentials to PromptHandler.proceed. The refuse button, the cancel
 * action and the dismiss action each end in PromptHandler.cancel. The whole view is built in the
 * constructor, so showPrompt, show and focusUsernameField only adjust button state and focus on
 * the existing fields.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * This class is the adapter for LoginPromptDialog during http authentication.
 *
 */
public class LoginPromptDialog extends FakeDialogAdapter {
    private static final String TAG = "LoginPromptDialog";

    /**
     * Both fields are assigned once in initView. After that, the text watchers, the getters and
     * the focus helpers read them.
     */
    private EditText usernameField;
    private EditText passwordField;

    /**
     * The handler supplies the explanation text when the view is built and receives every outcome,
     * either proceed with the credentials or cancel.
     */
    @NonNull
    private final PromptHandler promptHandler;

    /**
     * prompt handler
     */
    public interface PromptHandler {
        /**
         * operation in action.
         *
         * @param username input username
         * @param password input password
         */
        void proceed(String username, String password);

        /**
         * operation out of action.
         */
        void cancel();

        /**
         * get message body
         *
         * @return message body.
         */
        String getMessageBody();
    }

    /**
     * The handler must be stored before initView runs, because initView reads getMessageBody from
     * it to fill the explanation.
     */
    public LoginPromptDialog(Context context, @NonNull PromptHandler promptHandler) {
        this.promptHandler = promptHandler;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and handed to the dialog adapter later through
        // setViewRef.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.http_auth_dialog, null);
        usernameField = dialogView.findViewById(R.id.username);
        passwordField = dialogView.findViewById(R.id.password);
        IncognitoImeUtil.applyIncognitoImeOptions(usernameField);
        IncognitoImeUtil.applyIncognitoImeOptions(passwordField);

        TextView title = dialogView.findViewById(R.id.title);
        String titleContent = ResUtils.getString(context, R.string.dialog_need_confirm);
        title.setText(titleContent);

        TextView explanation = dialogView.findViewById(R.id.explanation);
        explanation.setText(promptHandler.getMessageBody());

        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher checks the other field's current text together with the edited one.
                // For example, with username "a" and an empty password the button stays disabled
                // until a password character is typed.
                updatePositiveBtnEnable(passwordField.getText().length() > 0 && editable.length() > 0);
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This mirrors the username watcher: Allow turns on only when this edit leaves the
                // password non-empty and the username already has text.
                updatePositiveBtnEnable(usernameField.getText().length() > 0 && editable.length() > 0);
            }
        });

        // Cancelable-on-back is turned off, so the back key does not close the prompt.
        setPositiveText(ResourcesUtil.getString(R.string.dialog_btn_allow))
            .setNegativeText(ResourcesUtil.getString(R.string.dialog_btn_refuse))
            .setViewRef(dialogView)
            .setCancelableOnKeyBack(false);

        setPositiveClickAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The credentials are read from the fields at click time, so the handler gets
                // exactly what is typed when Allow is pressed.
                promptHandler.proceed(getUsername(), getPassword());
                // Returning the base action's result keeps the dialog's default handling of the
                // click.
                return super.call();
            }
        });
        setNegativeClickAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                promptHandler.cancel();
                return super.call();
            }
        });

        setCancelAction(() -> onCancel());
        setDismissAction(() -> onDismiss(dialogView));
    }

    /**
     * Called once the dialog is shown: Allow stays off until both fields hold text, and the
     * username field takes the focus.
     */
    public void showPrompt() {
        updatePositiveBtnEnable(false);
        usernameField.requestFocus();
    }

    private String getPassword() {
        return passwordField.getText().toString();
    }

    private String getUsername() {
        return usernameField.getText().toString();
    }

    private void onCancel() {
        Logger.i(TAG, "LoginPromptDialog cancel");
        promptHandler.cancel();
    }

    /**
     * Besides telling the handler to cancel, dismissal hides the soft keyboard, but only if it is
     * currently showing for this view.
     */
    private void onDismiss(View dialogView) {
        Logger.i(TAG, "LoginPromptDialog dismiss");
        promptHandler.cancel();
        // hide keyboard
        if (UiUtils.isKeyboardShowing(dialogView.getContext(), dialogView)) {
            UiUtils.hideKeyboardForView(dialogView);
        }
    }

    @NonNull
    @Override
    public FakeDialogAdapter show(@NonNull BaseActivity activity) {
        super.show(activity);

        // The secure-window request is made after super.show has attached the dialog.
        setNeedWindowSecure(true);
        // If either field already has text, for example when the prompt is shown again, the button
        // state is left alone. Only when both fields are empty is Allow forced off, e.g. username
        // "bob" with an empty password only logs.
        if (usernameField.getText().length() > 0) {
            Logger.i(TAG, "show: Username has content");
        } else if (passwordField.getText().length() > 0) {
            Logger.i(TAG, "show: Password has content");
        } else {
            updatePositiveBtnEnable(false);
        }
        return this;
    }

    /**
     * Intended here to focus on the username field when launching the dialog
     */
    public void focusUsernameField() {
        // Unlike showPrompt, this also makes the field focusable in touch mode and opens the
        // keyboard on it.
        usernameField.setFocusable(true);
        usernameField.setFocusableInTouchMode(true);
        usernameField.requestFocus();
        UiUtils.showKeyboard(usernameField);
    }
}
