package com.huawei.feedskit.framework.dialog;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * this class is used to manage a series of weak reference list
 */
public class WeakDialogManager {
    private static final String TAG = "WeakDialogManager";

    /**
     * Weak references let dismissed dialogs be collected without explicit removal. All access is
     * guarded by this.
     */
    @NonNull private final LinkedList<WeakReference<BaseDialog>> weakRefList = new LinkedList<>();

    /**
     * Holder idiom: the instance is created on first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static final class InstanceHolder {
        @NonNull
        public static final WeakDialogManager INSTANCE = new WeakDialogManager();
    }

    public static WeakDialogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WeakDialogManager() {}

    // Use this method to add the dialog when you call the dialog show.
    // Ensure that the show method is successfully called.
    public void addDialogIfShow(@NonNull BaseDialog baseDialog) {
        // Dialogs not showing are never stored, so call this only after show.
        if (!baseDialog.isShowing()) {
            Logger.i(TAG, "dialog is not showing");
            return;
        }
        synchronized (this) {
            // Adding the same dialog twice stores two entries; both are dropped once it stops
            // showing.
            weakRefList.add(new WeakReference<>(baseDialog));
        }
    }

    // Removes dialogs that are gone or no longer showing while checking.
    public boolean checkAnyDialogShowing() {
        if (ListUtil.isEmpty(weakRefList)) {
            Logger.d(TAG, "weak ref list is empty and nothing is showing");
            return false;
        }
        // The loop does not stop at the first showing dialog, so every cleared or hidden entry is
        // pruned in one pass.
        boolean isShowing = false;
        synchronized (this) {
            Iterator<WeakReference<BaseDialog>> iterator = weakRefList.iterator();
            while (iterator.hasNext()) {
                BaseDialog dialog = iterator.next().get();
                if (dialog != null && dialog.isShowing()) {
                    isShowing = true;
                } else {
                    iterator.remove();
                }
            }
        }
        return isShowing;
    }
}
