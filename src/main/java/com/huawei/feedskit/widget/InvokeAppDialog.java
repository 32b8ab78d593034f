/*
 * Dialog showing a caller-supplied message in an inflated layout, with positive and negative
 * button labels taken from the go-to-third-party-app strings. Each call to show rebuilds the view
 * and sets the buttons and the cancelable flag before handing off to the base dialog. The
 * constructor context is used for inflation and strings, and the context passed to show goes to
 * the base class.
 */
package com.huawei.feedskit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class InvokeAppDialog extends NewsFeedDialog {

    @NonNull
    private final Context context;

    @Nullable
    private final String title;

    public InvokeAppDialog(@NonNull Context context, @Nullable String title) {
        this.context = context;
        this.title = title;
    }

    View createView(@Nullable CharSequence title) {
        // A null parent inflates the layout as a standalone root for setView to attach.
        @SuppressLint("InflateParams") View invokeAppDialog = LayoutInflater
            .from(context).inflate(R.layout.feedskit_invoke_app_dialog, null);
        TextView text = invokeAppDialog.findViewById(R.id.text);
        text.setText(title);
         // 设置 TextView 可点击
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return invokeAppDialog;
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        View view = createView(title);
        setPositive(this.context.getString(R.string.go_to_third_party_app_ok));
        setNegative(this.context.getString(R.string.go_to_third_party_app_cancel));
        setView(view).setCancelable(true);
        return super.show(context);
    }
}
