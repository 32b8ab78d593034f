/*
 * Shows the loading-wait dialog with an inflated loading layout as its content when given a
 * BaseActivity, and otherwise falls back to the base dialog's show without that layout.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class LoadingWaitDialog extends NewsFeedDialog {

    private static final String TAG = "LoadingWaitDialog";

    @Override
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // The layout is inflated through the activity's inflater, so any other context skips the
        // custom view.
        if (!(context instanceof BaseActivity)) {
            Logger.i(TAG, "Show LoadingWaitDialog failed, content is not BaseActivity");
            return super.show(context);
        }

        BaseActivity activity = (BaseActivity) context;
        View layout = activity.getLayoutInflater().inflate(R.layout.comments_loading_wait_layout, null);
        setView(layout);

        return super.show(activity);
    }
}
