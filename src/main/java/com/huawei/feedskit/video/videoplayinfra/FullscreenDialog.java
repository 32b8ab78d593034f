package com.huawei.feedskit.video.videoplayinfra;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.log.Logger;

/**
 * A full screen video dialog which logs its stop for convenience of tracing.
 */
public class FullscreenDialog extends Dialog {
    public static final String TAG = "FullscreenDialog";

    /**
     * Create a dialog.
     *
     * @param context Activity or Activity Context
     */
    public FullscreenDialog(@NonNull Context context) {
        // Every instance uses the video dialog theme; no constructor takes another theme.
        super(context, R.style.Feedskit_VideoDialogTheme);
    }

    @Override
    public void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Only delegates to Dialog.
        super.setOnDismissListener(listener);
    }
}
