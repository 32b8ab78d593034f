/*
 * Shows the comment dialog with the loading-wait layout as its content view when the context is a
 * BaseActivity, and otherwise shows it without that view.
 */
package com.huawei.feedskit.comments.widgets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.log.Logger;

/**
 * Dialog for loading wait
 */
public class LoadingWaitDialog extends CommentDialog {
    private static final String TAG = "LoadingWaitDialog";

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        // The layout is inflated through the activity's LayoutInflater, so other contexts only log
        // and fall back to a dialog with no custom view.
        if (!(context instanceof BaseActivity)) {
            Logger.i(TAG, "Show LoadingWaitDialog failed, content is not BaseActivity");
            return super.show(context);
        }

        BaseActivity baseActivity = (BaseActivity) context;
        // Inflated with no parent and set before super.show, so the dialog is built with this
        // view.
        setView(baseActivity.getLayoutInflater()
                .inflate(R.layout.comments_loading_wait_layout, null));

        return super.show(baseActivity);
    }

}
