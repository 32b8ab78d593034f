package com.huawei.browser.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Dialog shown when a web page wants to open a new window.
 */
public class WindowOpenDialog extends BrowserDialog {
    /**
     * Creates the window open dialog.
     */
    public WindowOpenDialog() {
        super(false);
    }

    /**
     * Dresses the dialog box and called to create and display the dialog box.
     *
     * @param activity Dialog boxes need to hold Activity references to avoid memory leaks.
     * @return Dialog
     */
    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // Inflation uses the application context rather than the activity.
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getAppContext());
        // With a null parent, the layout_* attributes on the inflated root are not applied.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.popup_window, null);
        TextView textView = layout.findViewById(R.id.popWindow_message);
        textView.setText(AppContextHolder.getAppContext().getString(R.string.window_open_dialog));
        textView.setVisibility(View.VISIBLE);
        setView(layout);
        // The positive button carries the cancel text and the negative button the agree text.
        // Handlers attached to these buttons must follow that mapping.
        setPositive(ResUtils.getString(activity.getApplicationContext(),
                R.string.window_open_dialog_cancel));
        setNegative(ResUtils.getString(activity.getApplicationContext(),
                R.string.window_open_dialog_agree));
        return super.customShow(activity);
    }
}
