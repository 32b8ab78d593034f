/*
 * Permission prompt with a description and a checkbox for remembering a refusal, which starts
 * checked. The user's choice is reported through a DialogCallback. show inflates the view and sets
 * once-allow and once-refuse buttons. Positive clicks call onPositiveProc, and negative clicks
 * call onNegativeProc with the checkbox state. If the layout cannot be inflated, show opens the
 * base dialog without that view, the buttons or the callbacks. The description is aligned after
 * layout: centred when it fits on one line, start-aligned when it would wrap.
 */
package com.huawei.feedskit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class LocalChannelPermDialog extends NewsFeedDialog {
    private static final String TAG = "LocalChannelPermDialog";

    @NonNull
    private final Context context;

    /**
     * Set by createView. It stays null if the layout has no such view, and the negative callback
     * then reports false.
     */
    @Nullable
    private CheckBox permissionPersistCheckBox;

    @NonNull
    private final DialogCallback dialogCallback;

    public LocalChannelPermDialog(@NonNull Context context, @NonNull DialogCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    @Nullable
    private View createView() {
        @SuppressLint("InflateParams")
        View view =
            LayoutInflater.from(context).inflate(
                R.layout.feedskit_local_channel_geo_perm_dialog, null);
        if (view == null) {
            return null;
        }

        TextView titleView = view.findViewById(R.id.permission_dialog_desc);
        if (titleView != null) {
            setDescContentAndGravity(titleView, ResUtils.getString(context,
                R.string.feedskit_local_channel_perm_dialog_desc));
        }

        permissionPersistCheckBox = view.findViewById(R.id.permission_dialog_persist_check);
        if (permissionPersistCheckBox != null) {
            // Checked by default, so refusing without touching the checkbox reports true to
            // onNegativeProc.
            permissionPersistCheckBox.setChecked(true);
            permissionPersistCheckBox.setText(ResUtils.getString(context, R.string.reject_permission_and_never_ask));
        }
        return view;
    }

    private boolean isPermissionPersistChecked() {
        return permissionPersistCheckBox != null && permissionPersistCheckBox.isChecked();
    }

    private void setDescContentAndGravity(@NonNull TextView textView, @Nullable CharSequence charSequence) {
        if (charSequence == null) {
            Logger.i(TAG, "charSequence is null");
            return;
        }

        String contentStr = charSequence.toString();
        // Null or empty text, or a missing paint, returns early without setting any text, so the
        // view keeps whatever its layout gave it.
        if (StringUtils.isEmpty(contentStr)) {
            Logger.i(TAG, "contentStr is empty");
            return;
        }

        TextPaint textPaint = textView.getPaint();
        if (textPaint == null) {
            Logger.i(TAG, "paint is null");
            return;
        }
        // Measures the whole text as a single line at the view's own text size, e.g. 420 px.
        textPaint.setTextSize(textView.getTextSize());
        int mContentWidth = (int) textPaint.measureText(contentStr);

        // Posted so the comparison uses the view's width after layout. For example, 420 px of text
        // in a 300 px view wraps and is start-aligned, while 250 px is centred. The text itself is
        // set only here, after the gravity.
        textView.post(() -> {
            if (mContentWidth > textView.getMeasuredWidth()) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            textView.setText(charSequence);
        });
    }

    @NonNull
    @Override
    public BaseDialog show(@NonNull Context context) {
        View view = createView();
        if (view == null) {
            Logger.i(TAG, "localChannelPermDialog view is null");
            return super.show(context);
        }
        setView(view).setPositive(ResUtils.getString(this.context,
                R.string.feedskit_website_permission_once_allow))
            .setNegative(ResUtils.getString(this.context,
                    R.string.feedskit_website_permission_once_refuse))
            .setCancelable(false).setCanceledOnTouchOutside(true);

        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                dialogCallback.onPositiveProc();
                return super.call();
            }
        });

        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The checkbox is read at click time, not when the dialog was built.
                dialogCallback.onNegativeProc(isPermissionPersistChecked());
                return super.call();
            }
        });
        return super.show(context);
    }

    /**
     * onNegativeProc receives whether the never-ask checkbox was checked when the refuse button
     * was pressed.
     */
    public interface DialogCallback {
        public void onPositiveProc();
        public void onNegativeProc(boolean persistCheck);
    }
}
