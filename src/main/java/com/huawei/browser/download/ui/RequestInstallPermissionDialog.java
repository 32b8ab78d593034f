/*
 * Shows a centred, non-cancelable prompt from the request_install_packages_dialog layout with a
 * cancel and a settings button. Clicking either button dismisses it, and the settings button first
 * calls ActionListener.onSettingsClick. The show override requests a window without a title once
 * per instance, before the base show triggers onCreate to inflate the content and set up the
 * window.
 */
package com.huawei.browser.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;

/**
 * it is used to show install permission Dialog and set ActionListener
 *
 */
public class RequestInstallPermissionDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "RequestInstallPermissionDialog";

    @NonNull
    private final Context context;
    @NonNull
    private final ActionListener actionListener;

    /**
     * Keeps FEATURE_NO_TITLE to the first show, since Android rejects feature requests once
     * content has been set, which happens in onCreate.
     */
    private boolean noTitleRequested;

    public RequestInstallPermissionDialog(@NonNull Context context, @NonNull ActionListener actionListener) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * A callback interface
     * settings button listener
     */
    public interface ActionListener {
        /**
         * settings button listener
         */
        void onSettingsClick();
    }

    private void bindClickListeners(@NonNull View dialogView) {
        TextView cancelButton = dialogView.findViewById(R.id.tv_prompt_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        TextView settingsButton = dialogView.findViewById(R.id.tv_prompt_settings);
        if (settingsButton != null) {
            settingsButton.setOnClickListener(this);
        }
    }

    /**
     * Gives the window a fully transparent background (colour value 0), so only the layout's own
     * background shows, and centres it horizontally; a missing window leaves the defaults.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            Logger.b(TAG, "window is null");
            return;
        }

        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);

        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
    }

    /**
     * Every click, including an unknown id, ends in dismiss; the settings button notifies the
     * listener before that.
     */
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_prompt_cancel:
                Logger.b(TAG, "onClick : cancel");
                break;
            case R.id.tv_prompt_settings:
                Logger.b(TAG, "onClick : settings");
                actionListener.onSettingsClick();
                break;
            default:
                Logger.p(TAG, "viewId is invalid");
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View dialogView = View.inflate(context, R.layout.request_install_packages_dialog, null);
        if (dialogView == null) {
            Logger.b(TAG, "dialogView is null");
            return;
        }
        setContentView(dialogView);
        // With cancelling off, the back key and outside taps do not close the dialog, so only the
        // two buttons do.
        setCancelable(false);

        setupWindow();
        bindClickListeners(dialogView);
    }

    @Override
    public void show() {
        if (!noTitleRequested) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            noTitleRequested = true;
        }
        super.show();
    }
}
