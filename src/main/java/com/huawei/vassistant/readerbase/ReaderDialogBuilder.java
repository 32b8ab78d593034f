/*
 * Builds AlertDialogs that use a system dialog theme resolved by name. On Android P and later, the
 * dialog window may extend into display cutouts on the short edges.
 */
package com.huawei.vassistant.readerbase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

/**
 * 对话框构造器
 */
public class ReaderDialogBuilder extends AlertDialog.Builder {
    /**
     * 构造器
     *
     * @param context 上下文内容
     */
    public ReaderDialogBuilder(Context context) {
        super(context, getDialogThemeResId(context));
    }

    /**
     * Returns 0 for a null context, and getIdentifier also yields 0 when the style is missing. In
     * both cases AlertDialog.Builder falls back to its default alert theme.
     */
    private static int getDialogThemeResId(Context context) {
        if (context == null) {
            return 0;
        }
        String resIdStr = "androidhwext:style/Theme.Emui.Dialog.Alert";
        Resources resources = context.getResources();
        return resources.getIdentifier(resIdStr, null, null);
    }

    @Override
    public AlertDialog create() {
        AlertDialog alertDialog = super.create();
        // The attributes are edited on the created window and set back, so the cutout mode takes
        // effect before the dialog is returned.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        alertDialog.getWindow().setAttributes(layoutParams);
        return alertDialog;
    }
}
