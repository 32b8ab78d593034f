/*
 * Keeps a dialog's texts, button callbacks and window-security settings, and runs its lifecycle
 * inside a container the caller supplies. A caller fills it through the setters and then calls
 * attachToActivity. That method runs the show callback, registers a listener for the activity's
 * pause, resume, stop and configuration events, stores the delegate, sets or clears FLAG_SECURE
 * and moves the custom view into the container. Cancel, either button, and auto-dismiss on stop
 * each run their own callback and then end in dismiss. Dismiss notifies the delegate, clears the
 * secure flag and unregisters the listener. The activity, container and custom view are reached
 * only through weak references held by this class.
 */
package com.huawei.browser.widget.fakedialog.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.WindowFlagUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.TextMeasureUtils;
import com.huawei.browser.widget.fakedialog.FakeDialogDelegate;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.lang.ref.WeakReference;

/**
 * The showing flag and the delegate are live only between attachToActivity and dismiss; every
 * other field is plain configuration that a setter fills in.
 */
public class FakeDialogAdapter {
    private static final String TAG = "DialogAdapter";

    /**
     * Starts as an empty weak reference rather than null, so getViewRef().get() can be tested for
     * null without first checking the reference itself.
     */
    @NonNull
    private WeakReference<View> viewRef = new WeakReference<>(null);

    /**
     * Set only by attachToActivity. Until then get() yields null, and updateCustomView and
     * updateTextViewAlign return early.
     */
    @NonNull
    private WeakReference<ViewGroup> containerRef = new WeakReference<>(null);

    /**
     * Holds the activity from attach until detach, which resets it to an empty reference.
     */
    @NonNull
    private WeakReference<BaseActivity> activityRef = new WeakReference<>(null);

    /**
     * True from the end of attachToActivity until detachFromActivity. It stops a second attach,
     * and it makes a repeated detach return at once.
     */
    private boolean showing;
    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private String positiveText;
    @Nullable
    private String negativeText;
    @Nullable
    private BaseDialog.OnAction positiveClickAction;
    @Nullable
    private BaseDialog.OnAction negativeClickAction;
    @Nullable
    private Action0 dismissAction;
    @Nullable
    private Action0 showAction;
    @Nullable
    private FakeDialogDelegate fakeDialogDelegate;
    @Nullable
    private Action0 cancelAction;
    private boolean cancelableOnKeyBack;
    private boolean positiveBtnEnable = true;
    private boolean positiveBtnRed = false;
    /**
     * Read at attach time to choose between setting and clearing FLAG_SECURE, and on each pause
     * and resume to toggle whether the window can be recorded.
     */
    private boolean needWindowSecure;
    /**
     * When true, the activity's onStop dismisses the dialog.
     */
    private boolean autoDismiss;
    @Nullable
    private String dialogUrl;
    private boolean canceledOnTouchOutside;
    /**
     * Records whether this adapter added FLAG_SECURE itself. setWindowSecure acts only while it is
     * false, and clearWindowSecure only while it is true, so clearing never removes a flag this
     * adapter did not add.
     */
    private boolean hasWindowSecure = false;

    /**
     * A single instance is kept so that the object registered in attachToActivity is the same one
     * removed in detachFromActivity. Each override calls the base implementation first, then the
     * matching handler.
     */
    @NonNull
    private final BaseActivity.OnActivityStatusListener statusListener = new BaseActivity.OnActivityStatusListener() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            handleConfigurationChanged(newConfig);
        }

        @Override
        public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
            handleMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }

        @Override
        public void onPause() {
            super.onPause();
            handleActivityPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            handleActivityResume();
        }

        @Override
        public void onStop() {
            super.onStop();
            handleActivityStop();
        }
    };

    public FakeDialogAdapter() {
    }

    /**
     * While the activity is paused the window is made recordable again, and handleActivityResume
     * reverses that. Both do nothing unless secure mode was requested. FLAG_SECURE itself is not
     * touched here.
     */
    private void handleActivityPause() {
        Logger.p(TAG, "enter onActivityPause");
        if (!needWindowSecure) {
            return;
        }
        BaseActivity activity = activityRef.get();
        if (activity != null) {
            setWindowRecordable(activity, true);
        }
    }

    private void handleActivityResume() {
        Logger.p(TAG, "enter onActivityResume");
        if (!needWindowSecure) {
            return;
        }
        BaseActivity activity = activityRef.get();
        if (activity != null) {
            setWindowRecordable(activity, false);
        }
    }

    /**
     * Dismisses only when autoDismiss is set; otherwise the dialog stays attached after the
     * activity stops.
     */
    private void handleActivityStop() {
        Logger.p(TAG, "enter onActivityStop");
        if (isAutoDismiss()) {
            dismiss();
        }
    }

    /**
     * Configuration and multi-window changes both recompute the message alignment from its current
     * text. The new configuration itself is not read.
     */
    private void handleConfigurationChanged(Configuration newConfig) {
        updateTextViewAlign();
    }

    private void handleMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        updateTextViewAlign();
    }

    private void setFakeDialogDelegate(@Nullable FakeDialogDelegate fakeDialogDelegate) {
        this.fakeDialogDelegate = fakeDialogDelegate;
    }

    /**
     * Skipped entirely when ProductDataUtils.isCrossPackage reports true for the application
     * context, leaving the recordable state as it was.
     */
    private void setWindowRecordable(@NonNull Activity activity, boolean flag) {
        if (!ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            WindowFlagUtils.setWindowRecordable(activity.getWindow(), flag);
        }
    }

    /**
     * Synchronized with clearWindowSecure, so the hasWindowSecure test and the flag change happen
     * together. A second call while already secure does nothing.
     */
    private synchronized void setWindowSecure(@NonNull BaseActivity activity) {
        Logger.b(TAG, "enter setWindowSecure");
        if (!hasWindowSecure) {
            Logger.p(TAG, "clearWindowSecure addFlags");
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            setWindowRecordable(activity, false);
            hasWindowSecure = true;
        }
    }

    /**
     * Puts the caller's custom view into the container's custom-view slot, replacing whatever the
     * slot held. Nothing changes if the container, the slot or the weakly held view is gone.
     */
    private void updateCustomView() {
        Logger.p(TAG, "enter updateCustomView");
        ViewGroup container = containerRef.get();
        if (container == null) {
            Logger.c(TAG, "updateCustomView, container == null");
            return;
        }
        ViewGroup customViewContainer = container.findViewById(R.id.fakedialog_custom_view_container);
        if (customViewContainer == null) {
            Logger.c(TAG, "updateCustomView, customViewContainer == null");
            return;
        }
        View customView = getViewRef().get();
        if (customView == null) {
            return;
        }
        customViewContainer.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier parent first;
        // addView would throw if it were still parented.
        ViewUtils.removeViewFromParent(customView);
        customViewContainer.addView(customView);
    }

    /**
     * Finds the message view in the container and lets TextMeasureUtils choose its alignment for
     * the text it currently shows.
     */
    private void updateTextViewAlign() {
        Logger.p(TAG, "enter updateTextViewCenterOrLeft");
        ViewGroup container = containerRef.get();
        if (container == null) {
            Logger.c(TAG, "updateTextViewCenterOrLeft, container == null");
            return;
        }
        TextView textView = container.findViewById(R.id.fakedialog_msg);
        if (textView == null) {
            Logger.u(TAG, "updateTextViewCenterOrLeft, textView == null");
            return;
        }
        TextMeasureUtils.setTextAutoAlign(textView, textView.getText());
    }

    /**
     * Removes FLAG_SECURE and makes the window recordable again, but only if setWindowSecure set
     * the flag. While hasWindowSecure is false, as on an attach without secure mode, the call does
     * nothing.
     */
    private synchronized void clearWindowSecure(@NonNull BaseActivity activity) {
        Logger.b(TAG, "enter clearWindowSecure");
        if (hasWindowSecure) {
            Logger.p(TAG, "clearWindowSecure clearFlags");
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            setWindowRecordable(activity, true);
            hasWindowSecure = false;
        }
    }

    /**
     * Counterpart to attachToActivity. Showing is cleared before anything else, so a repeated
     * dismiss returns here at once. If the activity has already been collected, the secure-flag
     * clearing and listener removal are skipped.
     */
    private void detachFromActivity() {
        Logger.b(TAG, "enter detachFromActivity");
        if (!showing) {
            Logger.u(TAG, "detachFromActivity is not showing");
            return;
        }
        showing = false;

        BaseActivity activity = activityRef.get();
        if (activity == null) {
            Logger.c(TAG, "detachFromActivity activity == null");
            return;
        }

        clearWindowSecure(activity);
        activity.removeStatusListener(statusListener);

        activityRef = new WeakReference<>(null);
    }

    @Nullable
    private Action0 getCancelAction() {
        return cancelAction;
    }

    @Nullable
    private FakeDialogDelegate getFakeDialogDelegate() {
        return fakeDialogDelegate;
    }

    @Nullable
    private BaseDialog.OnAction getNegativeClickAction() {
        return negativeClickAction;
    }

    @Nullable
    private BaseDialog.OnAction getPositiveClickAction() {
        return positiveClickAction;
    }

    private boolean isAutoDismiss() {
        return autoDismiss;
    }

    public boolean isPositiveBtnEnable() {
        return positiveBtnEnable;
    }

    public boolean isPositiveBtnRed() {
        return positiveBtnRed;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isNeedWindowSecure() {
        return needWindowSecure;
    }

    public void setCancelAction(final Action0 cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setDismissAction(final Action0 dismissAction) {
        this.dismissAction = dismissAction;
    }

    public void setNegativeClickAction(final BaseDialog.OnAction negativeClickAction) {
        this.negativeClickAction = negativeClickAction;
    }

    public void setPositiveClickAction(final BaseDialog.OnAction positiveClickAction) {
        this.positiveClickAction = positiveClickAction;
    }

    public void setShowAction(final Action0 showAction) {
        this.showAction = showAction;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setCancelableOnKeyBack(boolean cancelableOnKeyBack) {
        this.cancelableOnKeyBack = cancelableOnKeyBack;
    }

    public FakeDialogAdapter setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public void setDialogUrl(@Nullable String pUrl) {
        this.dialogUrl = pUrl;
    }

    public FakeDialogAdapter setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public FakeDialogAdapter setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FakeDialogAdapter setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public FakeDialogAdapter setTitle(String title) {
        this.title = title;
        return this;
    }

    public FakeDialogAdapter setViewRef(View viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
        return this;
    }

    public void setNeedWindowSecure(boolean needWindowSecure) {
        this.needWindowSecure = needWindowSecure;
    }

    /**
     * Only runs the show callback and returns this for chaining; it attaches and registers
     * nothing. attachToActivity calls it first, before showing is set.
     */
    public FakeDialogAdapter show(@NonNull BaseActivity activity) {
        Logger.p(TAG, "enter show");
        Logger.b(TAG, "show, " + this);

        Action0 showAction = getShowAction();
        if (showAction != null) {
            Logger.p(TAG, "show, action != null");
            showAction.call();
        }
        return this;
    }

    /**
     * An unchanged value returns before the delegate is told. A changed value is always stored,
     * but it reaches the delegate only while one is set, which is between attachToActivity and
     * dismiss.
     */
    public void updatePositiveBtnEnable(boolean isPositiveBtnEnable) {
        Logger.p(TAG, "enter updatePositiveBtnEnable " + isPositiveBtnEnable);
        if (this.positiveBtnEnable == isPositiveBtnEnable) {
            Logger.p(TAG, "updatePositiveBtnEnable, same value, no change");
            return;
        }
        this.positiveBtnEnable = isPositiveBtnEnable;

        FakeDialogDelegate delegate = getFakeDialogDelegate();
        if (delegate != null) {
            delegate.updatePositiveBtnEnable(isPositiveBtnEnable);
        }
    }

    /**
     * Sets the starting positiveBtnRed value; the no-argument constructor leaves it false.
     */
    public FakeDialogAdapter(boolean isRightBtnRed) {
        this();
        positiveBtnRed = isRightBtnRed;
    }

    /**
     * Does nothing if the dialog is already showing. Otherwise the steps run in this order: show
     * callback, listener registration, storing the activity and delegate, marking as showing,
     * applying the secure choice, then storing the container and inserting the custom view. The
     * show callback therefore runs before the new container is stored.
     */
    public void attachToActivity(@NonNull BaseActivity activity, @NonNull FakeDialogDelegate fakeDialogDelegate, @NonNull WeakReference<ViewGroup> containerRef) {
        Logger.p(TAG, "enter attachToActivity");
        if (showing) {
            Logger.c(TAG, "attach error, isShowing:" + showing);
            return;
        }
        show(activity);

        activity.addStatusListener(statusListener);
        this.activityRef = new WeakReference<>(activity);
        setFakeDialogDelegate(fakeDialogDelegate);
        showing = true;

        // When secure mode is off, clearWindowSecure changes nothing unless hasWindowSecure is
        // still true from an earlier attach.
        if (needWindowSecure) {
            setWindowSecure(activity);
        } else {
            clearWindowSecure(activity);
        }
        this.containerRef = containerRef;
        updateCustomView();
    }

    /**
     * Runs the cancel callback and then dismiss, so the dismiss callback fires afterwards too.
     * doNegativeClick and doPositiveClick follow the same order with their button callbacks.
     */
    public void cancel() {
        Logger.p(TAG, "enter cancel");
        Action0 action = getCancelAction();
        if (action != null) {
            action.call();
        }
        dismiss();
    }

    /**
     * Can be called when the dialog is not showing: the dismiss callback and the delegate update
     * still run, and only the detach step returns early. The delegate is dropped after its update,
     * so later updatePositiveBtnEnable calls no longer reach it.
     */
    public void dismiss() {
        Logger.p(TAG, "enter dismiss");
        Action0 action = getDismissAction();
        if (action != null) {
            Logger.p(TAG, "dismiss, action != null");
            action.call();
        }

        FakeDialogDelegate delegate = getFakeDialogDelegate();
        if (delegate != null) {
            delegate.updateFakeDialogParam();
            setFakeDialogDelegate(null);
        }

        detachFromActivity();
    }

    public void doNegativeClick() {
        Logger.p(TAG, "enter doNegativeClick");
        BaseDialog.OnAction action = getNegativeClickAction();
        if (action != null) {
            action.call();
        }
        dismiss();
    }

    public void doPositiveClick() {
        Logger.p(TAG, "enter doPositiveClick");
        BaseDialog.OnAction action = getPositiveClickAction();
        if (action != null) {
            action.call();
        }
        dismiss();
    }

    @Nullable
    public String getDialogUrl() {
        return dialogUrl;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getNegativeText() {
        return negativeText;
    }

    @Nullable
    public Action0 getDismissAction() {
        return dismissAction;
    }

    @Nullable
    public Action0 getShowAction() {
        return showAction;
    }

    /**
     * Prints every field, including the texts and callbacks; show logs this on each call.
     */
    @NonNull
    @Override
    public String toString() {
        return "DialogAdapter{"
                + "viewRef=" + viewRef
                + ", activityRef=" + activityRef
                + ", isShowing=" + showing
                + ", title='" + title + '\''
                + ", message='" + message + '\''
                + ", positiveText='" + positiveText + '\''
                + ", negativeText='" + negativeText + '\''
                + ", positiveClickAction=" + positiveClickAction
                + ", negativeClickAction=" + negativeClickAction
                + ", dismissAction=" + dismissAction
                + ", showAction=" + showAction
                + ", fakeDialogDelegate=" + fakeDialogDelegate
                + ", cancelAction=" + cancelAction
                + ", cancelableOnKeyBack=" + cancelableOnKeyBack
                + ", positiveBtnEnable=" + positiveBtnEnable
                + ", isPositiveBtnRed=" + positiveBtnRed
                + ", needWindowSecure=" + needWindowSecure
                + ", autoDismiss=" + autoDismiss
                + ", dialogUrl='" + dialogUrl + '\''
                + ", canceledOnTouchOutside=" + canceledOnTouchOutside
                + ", statusListener=" + statusListener
                + ", hasWindowSecure=" + hasWindowSecure
                + '}';
    }

    @Nullable
    public String getPositiveText() {
        return positiveText;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Never null, but the view it refers to may already have been collected.
     */
    @NonNull
    public WeakReference<View> getViewRef() {
        return viewRef;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
}
