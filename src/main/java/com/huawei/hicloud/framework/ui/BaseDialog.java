/*
 * Wraps an AlertDialog with configuration that can be set ahead of time and a show/dismiss
 * lifecycle tied to the hosting BaseActivity. show, dismiss and cancel route their work through
 * ThreadUtils.runOnUiThread; showDialog then dismisses any earlier dialog, builds a new one from
 * Args, wires its listeners and shows it. When the context is a BaseActivity, a status listener is
 * registered so that destroying the activity dismisses the dialog. Every dialog shares one static
 * counter and listener list, which are notified with a (dialog, true) pair on a successful show
 * and a (dialog, false) pair on each dismiss.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseDialog {

    private static final String TAG = "BaseDialog";

    /**
     * Shared by every BaseDialog instance; a copy-on-write list lets listeners be added or removed
     * while a notification loop is iterating it.
     */
    private static final CopyOnWriteArrayList<Consumer<Pair<BaseDialog, Boolean>>> stateChangedListener = new CopyOnWriteArrayList<>();

    /**
     * Raised once per successful show and lowered once per dismiss, across all instances; two
     * dialogs shown and one dismissed leaves 1.
     */
    private static volatile int totalDialogCount;

    private static void dialogStateChanged(BaseDialog baseDialog, boolean isShowState) {
        // Only the counter is updated here; each registered listener then receives the same dialog
        // and state, with true meaning shown and false meaning dismissed.
        totalDialogCount = isShowState ? totalDialogCount + 1 : totalDialogCount - 1;
        stateChangedListener.forEach(consumer -> consumer.accept(new Pair<>(baseDialog, isShowState)));
    }

    /**
     * get total dialog count
     */
    public static int getTotalDialogCount() {
        // Reflects only what has passed through dialogStateChanged, or 0 after
        // resetTotalDialogCount.
        return totalDialogCount;
    }

    public static void addStateChangeListener(Consumer<Pair<BaseDialog, Boolean>> listener) {
        stateChangedListener.add(listener);
    }

    public static void removeStateChangeListener(@Nullable Consumer<Pair<BaseDialog, Boolean>> listener) {
        if (listener == null) {
            return;
        }
        // Null is ignored above, so callers can pass a possibly unset listener without a check.
        stateChangedListener.remove(listener);
    }

    /**
     * Only resets the counter; dialogs that are still showing will lower it below zero when they
     * are dismissed.
     */
    public static void resetTotalDialogCount() {
        totalDialogCount = 0;
    }

    /**
     * Holds every setting and callback; it is read when the AlertDialog is built and again when
     * its listeners fire, so later setter calls affect callbacks of a dialog already shown.
     */
    private final Args mArgs = new Args();

    @Nullable
    private BaseActivity activity;

    @Nullable
    private BaseActivity.OnActivityStatusListener statusListener;

    /**
     * Set only at the end of showDialog; it stays null until the first show on the UI thread and
     * keeps the last dialog even after dismissal.
     */
    @Nullable
    private volatile AlertDialog mDialog;

    /**
     * Stored only; no code here reads it to order or block dialogs.
     */
    private int priority = DialogPriorityConstant.DEFAULT_PRIORITY;

    public void cancel() {
        // Runs cancelImpl via ThreadUtils.runOnUiThread, so the cancel may take effect after this
        // method returns.
        ThreadUtils.runOnUiThread(this::cancelImpl);
    }

    public void dismiss() {
        ThreadUtils.runOnUiThread(this::dismissImpl);
    }

    Args getArgs() {
        return mArgs;
    }

    @Nullable
    public Button getButton(int whichButton) {
        // whichButton is passed straight to AlertDialog.getButton; null is returned while no
        // dialog has been created.
        return mDialog != null ? mDialog.getButton(whichButton) : null;
    }

    @Nullable
    public AlertDialog getDialog() {
        return mDialog;
    }

    @Nullable
    public Action0 getOnCancelAction() {
        return mArgs.onCancelAction;
    }

    @Nullable
    public Action0 getOnDismissAction() {
        return mArgs.onDismissAction;
    }

    @Nullable
    public Action0 getOnShowAction() {
        return mArgs.onShowAction;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void onCancel(@Nullable Action0 action) {
        mArgs.onCancelAction = action;
    }

    AlertDialog onCreate(@NonNull Context context) {
        // Default factory, used when showDialog gets a theme of 0; it sets no title, message or
        // buttons.
        return new AlertDialog.Builder(context).create();
    }

    public void onDismiss(@Nullable Action0 action) {
        mArgs.onDismissAction = action;
    }

    public void onKeyDown(OnKeyDownAction action) {
        mArgs.onKeyDownAction = action;
    }

    public void onShow(@Nullable Action0 action) {
        mArgs.onShowAction = action;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        // Only records the flag in Args; it is applied to the AlertDialog the next time showDialog
        // builds one.
        getArgs().setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        getArgs().setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // The dialog is built through ThreadUtils.runOnUiThread, so getDialog() may still return
        // null right after this call.
        ThreadUtils.runOnUiThread(() -> showImpl(context));

        return this;
    }

    void showDialog(@NonNull Context ctx, @StyleRes int themeResId) {

        // A false result means the context is an invalid BaseActivity; the dismiss action has
        // already run and no dialog is created.
        if (!tryHookBaseActivity(ctx)) {
            return;
        }

        // Closes a previously shown dialog so that one instance never keeps two windows open.
        dismissImpl();

        AlertDialog mDialog;

        // A theme of 0 selects the builder without a theme; any other value, such as a style
        // resource, is passed to the themed builder.
        if (themeResId != 0) {
            mDialog = onCreate(ctx, themeResId);
        } else {
            mDialog = onCreate(ctx);
        }

        // Both flags come from Args, whose defaults are true, so a dialog is cancelable by back
        // and outside touch unless configured otherwise.
        mDialog.setCanceledOnTouchOutside(mArgs.canceledOnTouchOutside);
        mDialog.setCancelable(mArgs.cancelable);

        // Dismiss is the only place the count is lowered. It also unhooks the activity listener
        // while this dialog is still the current one.
        mDialog.setOnDismissListener(dialog -> {
            // An earlier dialog of this instance can be dismissed after a newer one has been
            // stored; this check stops that older dismiss from unhooking the listener registered
            // for the newer dialog.
            if (dialog == this.mDialog) {
                removeStatusListener();
            }
            dialogStateChanged(this, false);
            if (mArgs.onDismissAction != null) {
                mArgs.onDismissAction.call();
            }
        });

        mDialog.setOnShowListener(dialog -> {
            if (mArgs.onShowAction != null) {
                mArgs.onShowAction.call();
            }
        });

        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only key-down events reach the callback, so each key press is reported once rather
            // than also on release.
            if (mArgs.onKeyDownAction != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                mArgs.onKeyDownAction.call(keyCode, event);
            }
            // Returning false leaves the event unconsumed, so default handling such as back-key
            // cancel still happens whatever the callback returns.
            return false;
        });

        mDialog.setOnCancelListener(dialog -> {
            // Cancel unhooks the activity listener itself; the dismiss that follows a cancel then
            // runs the counter update and the dismiss action.
            removeStatusListener();
            if (mArgs.onCancelAction != null) {
                mArgs.onCancelAction.call();
            }
        });

        // A BadTokenException means the window could not be attached, typically because the
        // activity is gone; the counter is then not raised and the failure is only logged.
        try {
            mDialog.show();
            dialogStateChanged(this, true);
        } catch (WindowManager.BadTokenException e) {
            Logger.e(TAG, "BadTokenException occur");
        }
        // The field is assigned even when show failed, so isShowing() reports false and dismiss()
        // still reaches this dialog.
        this.mDialog = mDialog;
    }

    void showImpl(@NonNull Context context) {
        showDialog(context, 0);
    }

    /**
     * Returns true for contexts that are not a BaseActivity, so such dialogs are shown without
     * lifecycle tracking.
     */
    boolean tryHookBaseActivity(@NonNull Context ctx) {
        BaseActivity baseActivity = ClassCastUtils.cast(ctx, BaseActivity.class);

        if (baseActivity == null) {
            return true;
        }

        // An invalid activity cannot host a window; the dismiss action runs so callers waiting on
        // it are still notified.
        if (!baseActivity.isValid()) {
            Logger.i(TAG, "showImpl fail, activity invalid");
            Action0 action = getArgs().getOnDismissAction();
            if (action != null) {
                action.call();
            }
            return false;
        }

        activity = baseActivity;

        // The same listener object is reused across shows; removing it first avoids registering it
        // twice with the activity.
        removeStatusListener();

        if (statusListener == null) {
            statusListener = new BaseActivity.OnActivityStatusListener() {

                @Override
                public void onDestroy() {
                    // On destroy the listener unhooks itself and closes the dialog so its window
                    // does not outlive the activity.
                    if (activity != null) {
                        activity.removeStatusListener(this);
                    }
                    dismissImpl();
                }

                @Override
                public void onPause() {
                    // Pause and resume are used as chances to unhook once the dialog is no longer
                    // visible; a dialog still showing keeps the listener.
                    if (!isShowing() && activity != null) {
                        activity.removeStatusListener(this);
                    }
                }

                @Override
                public void onResume() {
                    if (!isShowing() && activity != null) {
                        activity.removeStatusListener(this);
                    }
                }
            };
        }
        activity.addStatusListener(statusListener);
        return true;
    }

    private void removeStatusListener() {
        // Safe to call before any show: with no activity or listener nothing happens.
        if (activity != null && statusListener != null) {
            activity.removeStatusListener(statusListener);
        }
    }

    AlertDialog onCreate(@NonNull Context context, int themeId) {
        // Same as the one-argument factory but with an explicit theme; subclasses can override
        // either to build their own content.
        return new AlertDialog.Builder(context, themeId).create();
    }

    @NonNull
    public BaseDialog show(@NonNull Context context, @StyleRes int themeId) {
        ThreadUtils.runOnUiThread(() -> showImpl(context, themeId));

        return this;
    }

    void showImpl(@NonNull Context context, @StyleRes int themeId) {
        showDialog(context, themeId);
    }

    private void cancelImpl() {
        // With no dialog yet, the cancel action is still called so a cancel before the first show
        // is not lost.
        if (mDialog != null) {
            mDialog.cancel();
        } else if (getArgs().onCancelAction != null) {
            getArgs().onCancelAction.call();
        }
    }

    private void dismissImpl() {
        // Only dismisses; the counter and callbacks are updated by the dismiss listener set in
        // showDialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Settings for one dialog button; fields are volatile so values set on another thread are seen
     * by the UI thread.
     */
    static class ButtonArgs {

        @Nullable
        private volatile OnAction onClickAction;

        private volatile CharSequence text = "";

        private volatile int textColor;

        @Nullable
        public OnAction getOnClickAction() {
            return onClickAction;
        }

        public CharSequence getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public ButtonArgs setOnClickAction(OnAction onClickAction) {
            this.onClickAction = onClickAction;
            return this;
        }

        public ButtonArgs setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ButtonArgs setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    public static class OnAction {

        /**
         * Default click handler that does nothing and returns true; subclasses override call to
         * act on a click.
         */
        public boolean call() {
            return true;
        }
    }

    public static class OnKeyDownAction {
        /**
         * Default key handler; its return value is ignored by the key listener in showDialog.
         */
        public boolean call(int keyCode, KeyEvent event) {
            return true;
        }
    }

    /**
     * Mutable bag of dialog settings and callbacks; each setter returns this for chaining and each
     * field is volatile for cross-thread reads.
     */
    static class Args {

        private final ButtonArgs negativeArgs = new ButtonArgs();

        private final ButtonArgs neutralArgs = new ButtonArgs();

        private final ButtonArgs positiveArgs = new ButtonArgs();

        @Nullable
        private volatile View view;

        /**
         * Title and message default to an empty sequence rather than null.
         */
        private volatile CharSequence message = "";

        private volatile CharSequence title = "";

        private volatile boolean cancelable = true;

        private volatile boolean canceledOnTouchOutside = true;

        @Nullable
        private volatile Action0 onCancelAction;

        @Nullable
        private volatile Action0 onDismissAction;

        @Nullable
        private volatile Action0 onShowAction;

        @Nullable
        private volatile OnKeyDownAction onKeyDownAction;

        public CharSequence getMessage() {
            return message;
        }

        public BaseDialog.ButtonArgs getNegativeArgs() {
            return negativeArgs;
        }

        public BaseDialog.ButtonArgs getNeutralArgs() {
            return neutralArgs;
        }

        @Nullable
        public Action0 getOnCancelAction() {
            return onCancelAction;
        }

        @Nullable
        public Action0 getOnDismissAction() {
            return onDismissAction;
        }

        @Nullable
        public OnKeyDownAction getOnKeyDownAction() {
            return onKeyDownAction;
        }

        @Nullable
        public Action0 getOnShowAction() {
            return onShowAction;
        }

        public BaseDialog.ButtonArgs getPositiveArgs() {
            return positiveArgs;
        }

        public CharSequence getTitle() {
            return title;
        }

        @Nullable
        public View getView() {
            return view;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public BaseDialog.Args setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog.Args setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BaseDialog.Args setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public void setNegativeArgs() { }

        public void setNeutralArgs() { }

        public Args setOnCancelAction(@Nullable Action0 onCancelAction) {
            this.onCancelAction = onCancelAction;
            return this;
        }

        public Args setOnDismissAction(@Nullable Action0 onDismissAction) {
            this.onDismissAction = onDismissAction;
            return this;
        }

        public Args setOnKeyDownAction(@Nullable OnKeyDownAction onKeyDownAction) {
            this.onKeyDownAction = onKeyDownAction;
            return this;
        }

        public Args setOnShowAction(@Nullable Action0 onShowAction) {
            this.onShowAction = onShowAction;
            return this;
        }

        public void setPositiveArgs(){ }

        public BaseDialog.Args setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Args setView(View view) {
            this.view = view;
            return this;
        }
    }
}
