/*
 * Keeps one app-wide negative-feedback popup and closes it when the screen around it changes.
 * showDialog records the current orientation and fold-expansion state, builds the popup through
 * the given factory and shows it. onConfigurationChanged compares the new state with that record
 * and closes the popup only when either value differs. A channel switch or the host becoming
 * invisible always closes it, and a multi-window change closes it only while it is showing. The
 * single instance is created lazily; apart from sInstance, its fields have no locking.
 */
package com.huawei.feedskit.negativefeedback;

import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.negativefeedback.factory.NegativeFeedbackPopupWindowFactory;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.log.Logger;

public class NegativeFeedbackManager {
    private static final String TAG = "NegativeFeedbackManager";
    @Nullable
    private volatile static NegativeFeedbackManager sInstance;
    @Nullable
    private AbstractNegativeFeedbackPopupWindow<?> deleteDialog;

    private NegativeFeedbackManager() {

    }

    /**
     * Double-checked locking: the volatile sInstance makes the fully built instance visible to
     * other threads, and the local copy saves a second volatile read on the fast path.
     */
    public static NegativeFeedbackManager getInstance() {
        NegativeFeedbackManager instance = sInstance;
        if (instance == null) {
            synchronized (NegativeFeedbackManager.class) {
                instance = sInstance;
                if (instance == null) {
                    sInstance = instance = new NegativeFeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Snapshot taken by updateParam, used by onConfigurationChanged to tell whether the popup's
     * layout basis changed.
     */
    private int orientation;
    private boolean isAppFoldScreenExpand;

    //=======隐藏不喜欢对话框========
    private void hide() {
        // Skips dismiss() when the popup has already started dismissing, so it is not dismissed
        // twice; the reference is cleared either way, so isShowingDeleteDialog then returns false.
        if (deleteDialog != null && !deleteDialog.isStartDismiss()) {
            deleteDialog.dismiss();
        }

        deleteDialog = null;
    }

    private void updateParam() {
        orientation = ContextUtils.getApplicationContext().getResources().getConfiguration().orientation;
        // Always false on devices that are not foldable, so only orientation can trigger a close
        // there.
        isAppFoldScreenExpand = FoldScreenUtil.isFoldable() && DeviceUtils.isFoldScreenExpansionState(ContextUtils.getApplicationContext());
        Logger.i(TAG, "updateParam orientation is " + orientation + ", isAppFoldScreenExpand is " + isAppFoldScreenExpand);
    }

    public boolean isShowingDeleteDialog() {
        return deleteDialog != null && deleteDialog.isShowing();
    }

    public void onChannelChanged() {
        Logger.i(TAG, "onChannelChanged");
        hide();
    }

    public void onConfigurationChanged() {
        Logger.i(TAG, "enter onConfigurationChanged");
        if (!isShowingDeleteDialog()) {
            Logger.i(TAG, "onConfigurationChanged dialog not show");
            return;
        }

        int newOrientation = ContextUtils.getApplicationContext().getResources().getConfiguration().orientation;
        boolean isAppFoldScreenExpand = FoldScreenUtil.isFoldable() && DeviceUtils.isFoldScreenExpansionState(ContextUtils.getApplicationContext());
        // Other configuration changes leave the popup open; e.g. rotating from portrait to
        // landscape changes orientation, so the popup is closed.
        if (newOrientation == orientation && isAppFoldScreenExpand == this.isAppFoldScreenExpand) {
            return;
        }

        Logger.i(TAG, "onConfigurationChanged orientation is " + newOrientation + ", isAppFoldScreenExpand is " + isAppFoldScreenExpand);
        hide();
        // Refreshes the snapshot after closing so it matches the new screen state.
        updateParam();
    }

    public void onMultiWindowModeChanged() {
        if (!isShowingDeleteDialog()) {
            Logger.i(TAG, "onMultiWindowModeChanged dialog not show");
            return;
        }
        Logger.i(TAG, "onMultiWindowModeChanged dialog hide");
        hide();
    }

    public void onVisibilityChanged(boolean visible) {
        Logger.i(TAG, "onVisibilityChanged visiable:" + visible);
        if (visible) {
            return;
        }

        hide();
    }

    public <T extends NegativeFeedbackParams> void showDialog(@NonNull T params, @NonNull NegativeFeedbackPopupWindowFactory<T> factory) {
        // Snapshot is taken before showing, so later changes are compared with the state the popup
        // was laid out for.
        updateParam();
        AbstractNegativeFeedbackPopupWindow<?> dialog = factory.create(params);
        // Stored before show(params) is called.
        deleteDialog = dialog;
        dialog.show(params);
    }

    /**
     * Replaces the tracked popup reference; the previous one is neither dismissed nor checked.
     */
    public void updateDeleteDialog(@NonNull AbstractNegativeFeedbackPopupWindow<?> dialog) {
        this.deleteDialog = dialog;
    }
}
