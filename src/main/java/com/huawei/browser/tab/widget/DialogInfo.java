/*
 * Wraps either a BrowserDialog or a FakeDialogAdapter behind one set of calls, so callers can
 * cancel, dismiss, check showing state and attach show or dismiss actions without knowing the
 * kind. The constructor that is used fixes isFakeDialog and sets the other field to null. Each
 * forwarding method branches on isFakeDialog() and reaches exactly one of the two objects. A
 * missing target turns calls into no-ops, and getters into null or false. type is an integer tag
 * that callers read back.
 */
package com.huawei.browser.tab.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.hicloud.concurrent.Action0;

public class DialogInfo {
    private static final String TAG = "DialogInfo";

    /**
     * Each flag below is a distinct single bit, so values can be tested and combined with bitwise
     * operations.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_FLAG_1 = 2;

    public static final int TYPE_FLAG_2 = 4;

    public static final int TYPE_FLAG_3 = 8;

    public static final int TYPE_FLAG_4 = 16;

    public static final int TYPE_FLAG_5 = 32;

    public static final int TYPE_FLAG_6 = 64;

    public static final int TYPE_FLAG_7 = 128;

    public static final int TYPE_FLAG_8 = 256;

    public static final int TYPE_FLAG_9 = 512;

    public static final int TYPE_FLAG_10 = 1024;

    public static final int TYPE_FLAG_11 = 2048;

    public static final int TYPE_FLAG_12 = 4096;

    public static final int TYPE_FLAG_13 = 8192;

    public static final int TYPE_FLAG_14 = 16384;

    @Nullable
    private final BrowserDialog dialog;

    @Nullable
    private final FakeDialogAdapter fakeDialogAdapter;

    /**
     * Final and set by the constructor alone, so the kind never changes even if the wrapped field
     * is null.
     */
    private final boolean isFakeDialog;

    private final int type;

    /**
     * dialog may be null. Forwarding calls then do nothing, getters return null or false, and
     * isFakeDialog() logs an error on each call.
     */
    public DialogInfo(@Nullable BrowserDialog dialog, int type) {
        this.dialog = dialog;
        this.fakeDialogAdapter = null;
        this.isFakeDialog = false;
        this.type = type;
    }

    public DialogInfo(@NonNull FakeDialogAdapter fakeDialogAdapter, int type) {
        this.dialog = null;
        this.fakeDialogAdapter = fakeDialogAdapter;
        this.isFakeDialog = true;
        this.type = type;
    }

    public void cancel() {
        Logger.infoLog(TAG,"enter cancel");
        if (isFakeDialog()) {
            if (fakeDialogAdapter != null) {
                fakeDialogAdapter.cancel();
            }
            return;
        }

        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        Logger.infoLog(TAG, "enter dismiss");
        if (isFakeDialog()) {
            if (fakeDialogAdapter != null) {
                fakeDialogAdapter.dismiss();
            }
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Nullable
    public BrowserDialog getDialog() {
        // Returns null for a fake dialog even though the field is null anyway, so the branch used
        // always matches the kind.
        return isFakeDialog() ? null : dialog;
    }

    @Nullable
    public String getName() {
        if (isFakeDialog()) {
            // The name is the dialog's URL, taken from the adapter or from the BrowserDialog.
            return fakeDialogAdapter == null ? null : fakeDialogAdapter.getDialogUrl();
        }

        return dialog == null ? null : dialog.getUrl();
    }

    @Nullable
    public FakeDialogAdapter getFakeDialogAdapter() {
        return isFakeDialog() ? fakeDialogAdapter : null;
    }

    @Nullable
    public Action0 getOnDismissAction() {
        if (isFakeDialog()) {
            return fakeDialogAdapter == null ? null : fakeDialogAdapter.getDismissAction();
        }
        return dialog == null ? null : dialog.getOnDismissAction();
    }

    @Nullable
    public Action0 getOnShowAction() {
        if (isFakeDialog()) {
            return fakeDialogAdapter == null ? null : fakeDialogAdapter.getShowAction();
        }
        return dialog == null ? null : dialog.getOnShowAction();
    }

    public int getType() {
        return type;
    }

    /**
     * Also acts as a consistency check: each call logs when the object for the chosen kind is
     * missing, and every forwarding method calls it.
     */
    public boolean isFakeDialog() {
        if (isFakeDialog && fakeDialogAdapter == null) {
            Logger.errorLog(TAG, "fakeDialogAdapter == null");
        }
        if (!isFakeDialog && dialog == null) {
            Logger.errorLog(TAG, "dialog == null");
        }
        return isFakeDialog;
    }

    public boolean isShowing() {
        if (isFakeDialog()) {
            return fakeDialogAdapter != null && fakeDialogAdapter.isShowing();
        }
        return dialog != null && dialog.isShowing();
    }

    public void setOnDismissAction(Action0 onDismissAction) {
        if (isFakeDialog()) {
            if (fakeDialogAdapter != null) {
                fakeDialogAdapter.setDismissAction(onDismissAction);
            }
            return;
        }

        if (dialog != null) {
            // BrowserDialog registers the action through onDismiss, while the adapter uses
            // setDismissAction. Both store the action for the same event.
            dialog.onDismiss(onDismissAction);
        }
    }

    public void setOnShowAction(Action0 onShowAction) {
        if (isFakeDialog()) {
            if (fakeDialogAdapter != null) {
                fakeDialogAdapter.setShowAction(onShowAction);
            }
            return;
        }

        if (dialog != null) {
            dialog.onShow(onShowAction);
        }
    }
}
