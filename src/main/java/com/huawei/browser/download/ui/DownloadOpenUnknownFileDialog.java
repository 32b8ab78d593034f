/*
 * Shows an "open as" dialog with six choices. A tap on a choice maps its view id to a MIME
 * pattern, hands that pattern to the optional listener and closes the dialog. customShow inflates
 * the layout, registers this object as the click handler of all six text views and keeps the
 * BaseDialog it gets back. dispatchOpenType later dismisses that stored dialog.
 */
package com.huawei.browser.download.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.widget.AutoDismissDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * 选择以何种类型打开未知文件的弹窗
 *
 */
public class DownloadOpenUnknownFileDialog extends AutoDismissDialog
        implements View.OnClickListener {

    private static final String TAG = "DownloadOpenUnknownFileDialog";

    private static final String TEXT_MIME = "text/*";

    private static final String AUDIO_MIME = "audio/*";

    private static final String VIDEO_MIME = "video/*";

    private static final String IMAGE_MIME = "image/*";

    /**
     * The app choice uses the Android package archive MIME type.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * The "other" choice maps to the application wildcard pattern.
     */
    private static final String ANY_MIME = "application/*";

    /**
     * Only customShow sets this, so a click before showing does not try to dismiss.
     */
    @Nullable
    private BaseDialog dialog;

    /**
     * Without a listener, a choice only closes the dialog.
     */
    @Nullable
    private OnDialogClickListener listener;

    public DownloadOpenUnknownFileDialog() {
        super(false);
    }

    /**
     * 设置DialogClickListener
     *
     * @param listener 监听
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_download_open_unknown_file, null);
        setTitle(activity.getResources().getString(R.string.open_as));
        // The view must be set before super.customShow builds the dialog, or the choices would not
        // appear in it.
        setView(view);

        final TextView textTypeTextView = view.findViewById(R.id.open_text_textview);
        textTypeTextView.setOnClickListener(this);
        final TextView audioTypeTextView = view.findViewById(R.id.open_audio_textview);
        audioTypeTextView.setOnClickListener(this);
        final TextView videoTypeTextView = view.findViewById(R.id.open_video_textview);
        videoTypeTextView.setOnClickListener(this);
        final TextView imageTypeTextView = view.findViewById(R.id.open_image_textview);
        imageTypeTextView.setOnClickListener(this);
        final TextView appTypeTextView = view.findViewById(R.id.open_app_textview);
        appTypeTextView.setOnClickListener(this);
        final TextView otherTypeTextView = view.findViewById(R.id.open_other_textview);
        otherTypeTextView.setOnClickListener(this);

        // The returned dialog is kept so that dispatchOpenType can dismiss it after a choice.
        dialog = super.customShow(activity);
        return dialog;
    }

    private void dispatchOpenType(String openType) {
        if (listener != null) {
            // The listener is called before the dialog is dismissed.
            listener.onConfirmClickListener(openType);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the six choices fall to default and are ignored; the dialog stays open.
        switch (view.getId()) {
            case R.id.open_text_textview:
                dispatchOpenType(TEXT_MIME);
                break;
            case R.id.open_audio_textview:
                dispatchOpenType(AUDIO_MIME);
                break;
            case R.id.open_video_textview:
                dispatchOpenType(VIDEO_MIME);
                break;
            case R.id.open_image_textview:
                dispatchOpenType(IMAGE_MIME);
                break;
            case R.id.open_app_textview:
                dispatchOpenType(APK_MIME);
                break;
            case R.id.open_other_textview:
                dispatchOpenType(ANY_MIME);
                break;

            default:
                break;
        }
    }

    /**
     * OnDialogClickListener
     */
    public interface OnDialogClickListener {
        /**
         * OnConfirmClickListener.
         *
         * @param mime Type String
         */
        void onConfirmClickListener(String mime);
    }
}
