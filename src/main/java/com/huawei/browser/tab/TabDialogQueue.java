/*
 * Keeps a per-tab queue of pending dialogs and shows at most one at a time through the listener's
 * onShowDialog. addDialog wraps each dialog's dismiss action so that closing one dialog calls
 * showNextDialog, which chains the queue. Nothing is shown until resumeShowingDialog clears the
 * stop flag, which starts out true; onStopService sets it again. A bitmask of forbidden types
 * cancels matching dialogs both when they are added and when they reach the head. A queued dialog
 * with strictly higher priority replaces the one on screen.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.hicloud.concurrent.Action0;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TabDialogQueue {
    private static final String TAG = "TabDialogQueue";

    /**
     * Starts true, so queued dialogs wait until resumeShowingDialog is called.
     */
    private final AtomicBoolean stopShowingDialog = new AtomicBoolean(true);

    @NonNull
    private final Queue<DialogInfo> dialogQueue = new ConcurrentLinkedQueue<>();

    @Nullable
    private DialogInfo currentDialog = null;

    private int currentDialogType;

    /**
     * Bit flags OR-ed together by forbidDialogType and reset to 0 by removeForbidTypeDialog.
     */
    private int forbiddenTypes = 0;

    private boolean addDialogInfo(@NonNull DialogInfo dialogInfo) {
        Logger.infoLog(TAG, "before addDialogInfo, DialogQueue size:" + dialogQueue.size());
        return dialogQueue.offer(dialogInfo);
    }

    private void clearDialogs() {
        DialogInfo info = pollDialog();
        while (info != null) {
            info.cancel();
            info = pollDialog();
        }
    }

    /**
     * The reference is cleared even when the dialog is no longer showing, so later checks treat
     * the slot as empty.
     */
    private void cancelCurrentDialog() {
        if (currentDialog == null) {
            Logger.infoLog(TAG, "enter cancelCurrentDialog mCurrentDialog is null");
            return;
        }
        if (!currentDialog.isShowing()) {
            Logger.infoLog(TAG, "enter cancelCurrentDialog mCurrentDialog is not showing");
            currentDialog = null;
            return;
        }
        Logger.infoLog(TAG, "cancelCurrentDialog, do cancel");
        currentDialog.cancel();
        currentDialog = null;
    }

    @Nullable
    private DialogInfo peekNextDialog() {
        DialogInfo nextDialog = dialogQueue.peek();
        while (nextDialog != null && isTypeForbidden(nextDialog.getType())) {
            Logger.infoLog(TAG, "dialog type has been forbidden: " + nextDialog.getType());
            dialogQueue.remove(nextDialog);
            nextDialog.cancel();
            nextDialog = dialogQueue.peek();
        }
        return nextDialog;
    }

    private boolean isTypeForbidden(int type) {
        // Type 0 is never forbidden, even though 0 & anything equals 0.
        if (type == 0) {
            return false;
        }
        // A type is forbidden only when all of its bits are in the mask. For example, with mask
        // 0b0110, type 0b0010 is forbidden, but type 0b0011 is not, because the masked value is
        // 0b0010.
        return (forbiddenTypes & type) == type;
    }

    private void onDialogDismissed(Action0 dismissAction, TabDialogListener delegate) {
        if (dismissAction != null) {
            dismissAction.call();
        }
        Logger.infoLog(TAG, "Dialog onDismiss");
        showNextDialog(delegate);
    }

    private DialogInfo pollDialog() {
        return dialogQueue.poll();
    }

    public void addDialog(@NonNull TabDialogListener delegate,
                          @NonNull DialogInfo newDialogInfo) {
        Logger.infoLog(TAG, "enter addDialog");
        int dialogType = newDialogInfo.getType();
        if (isTypeForbidden(dialogType)) {
            Logger.infoLog(TAG, "dialog type has been forbidden: " + dialogType);
            newDialogInfo.cancel();
            return;
        }
        Action0 dismissAction = newDialogInfo.getOnDismissAction();
        // The original dismiss action is captured before it is replaced, so the wrapper runs it
        // first and then advances the queue.
        newDialogInfo.setOnDismissAction(() -> onDialogDismissed(dismissAction, delegate));
        addDialogInfo(newDialogInfo);
        showNextDialog(delegate);
    }

    public void cancelAllDialog() {
        Logger.infoLog(TAG, "cancelAllDialog dialogQueue:" + dialogQueue.size());
        cancelCurrentDialog();
        clearDialogs();
    }

    public void forbidDialogType(int dialogType) {
        forbiddenTypes |= dialogType;
    }

    @Nullable
    public DialogInfo getCurrentDialog(int type) {
        // Returns the current dialog only when the most recently shown type matches.
        // currentDialogType is not reset on cancel, so the result can still be null.
        if (currentDialogType == type) {
            return currentDialog;
        }
        return null;
    }

    public int getCurrentDialogType() {
        return currentDialogType;
    }

    public boolean isCurrentDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * Dialogs still waiting in the queue plus the one showing now.
     */
    public int getNumberOfCustomDialogs() {
        return dialogQueue.size() + (isCurrentDialogShowing() ? 1 : 0);
    }

    public void onStopService() {
        stopShowingDialog.set(true);
    }

    public void removeForbidTypeDialog() {
        forbiddenTypes = 0;
    }

    public void resumeShowingDialog() {
        stopShowingDialog.set(false);
    }

    public void showNextDialog(@NonNull TabDialogListener delegate) {
        Logger.debugLog(TAG, "enter showNextDialog");
        // Checks run in order: stopped, tab-switch mode, nothing allowed in the queue, and then
        // whether a dialog is already on screen.
        if (stopShowingDialog.get()) {
            Logger.infoLog(TAG, "showNextDialog, isStopShowingDialog == true");
            return;
        }
        if (delegate.isSwitchTabMode()) {
            Logger.infoLog(TAG, "enter switchTab mode");
            return;
        }
        DialogInfo info = peekNextDialog();
        if (info == null) {
            Logger.debugLog(TAG, "showNextDialog, info == null");
            return;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            // Preemption needs both dialogs to be non-null and the next one to have a strictly
            // higher priority. On equal priorities the current dialog stays and the next one keeps
            // waiting.
            if (info.getDialog() != null && currentDialog.getDialog() != null
                    && info.getDialog().getPriority() > currentDialog.getDialog().getPriority()) {
                Logger.debugLog(TAG, "showNextDialog, currentDialog priority is lower than next");
                // The entry is taken out of the queue before the current dialog is dismissed, so a
                // showNextDialog reached through the dismissed dialog's wrapped action does not
                // pick it again.
                dialogQueue.remove(info);
                currentDialog.dismiss();
            } else {
                Logger.debugLog(TAG, "showNextDialog, current dialog is showing");
                return;
            }
        }
        dialogQueue.remove(info);
        currentDialog = info;
        currentDialogType = currentDialog.getType();
        // Type is recorded before the listener is told to display, so getCurrentDialog matches
        // from then on.
        delegate.onShowDialog(currentDialog);
    }
}
