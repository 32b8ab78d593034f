/*
 * An accessibility delegate that holds per-view settings written by the binding adapters and
 * applies them at three points. While the node info is built, it overrides class name, checkable
 * and checked, selected, click and long-click actions, and enabled state, each only when its field
 * was set. When an accessibility action runs, ACTION_CLICK can trigger a spoken or toast
 * description. When an event is sent, accessibility focus arriving on the host can move focus to
 * another view, and focus gained or cleared can trigger delayed announcements.
 */
package com.huawei.hicloud.databinding.accessibility;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class AccessibilityDelegateCompatEx extends AccessibilityDelegateCompat {
    private static final String TAG = "AccessibilityDelegateCompatEx";

    /**
     * delay before focusView is focused, once the current view is focused
     */
    private int viewFocusDelayMs;
    /**
     * delay for announce,
     * it's for AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
     * and AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
     */
    private int announceDelayMs;
    /**
     * Each CharSequence field here means unset when empty. Every reader checks TextUtils.isEmpty,
     * which also treats a null passed in by a setter as unset.
     */
    private CharSequence className = "";
    private CharSequence clickableAnnounce = "";
    private CharSequence longClickableAnnounce = "";
    private CharSequence clickDescription = "";
    private CharSequence clickDescriptionByToast = "";
    /**
     * This view receives TYPE_VIEW_FOCUSED when the host gains accessibility focus. Null turns
     * that redirection off.
     */
    @Nullable
    private View focusView = null;
    /**
     *  invalid for empty
     *  when focus the view, it would be announced
     */
    private CharSequence focusedAnnounce = "";
    /**
     * invalid for empty
     *  when clear focus for the view, it would be announced
     */
    private CharSequence focusClearedAnnounce = "";
    /**
     * A null in these Booleans means no binding set the value, so the node keeps what the view
     * itself reported.
     */
    @Nullable
    private Boolean checkable;
    @Nullable
    private Boolean isChecked;
    @Nullable
    private Boolean isSelected;
    @Nullable
    private Boolean needAnnounceGuideForClickType;
    @Nullable
    private Boolean needAnnounceGuideForLongClickType;
    @Nullable
    private Boolean needAnnounceGuideForUnClickable;

    public AccessibilityDelegateCompatEx() {
    }

    private static void addClickAction(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat,
                                       @NonNull AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction,
                                       CharSequence description){
        try {
            // From API 21 on, the action is re-created with the same id and the description as its
            // label. Older levels can only add the bare action id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // label the action with the description when one is given
                AccessibilityNodeInfoCompat.AccessibilityActionCompat clickActionWithLabel = !TextUtils.isEmpty(description) ?
                        new AccessibilityNodeInfoCompat.AccessibilityActionCompat(clickAction.getId(), description)
                        : clickAction;
                nodeInfoCompat.addAction(clickActionWithLabel);
            } else {
                nodeInfoCompat.addAction(clickAction.getId());
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "onInitializeAccessibilityNodeInfo: " + e.getMessage());
        }
    }

    /**
     * <br>view announce when the view end click event.
     * <br>for clickDescription, view would announce automatically .
     * <br>for clickDescriptionByToast, it need showing Toast.
     */
    private void announceClickDescription(@NonNull View view, int action) {
        // Only ACTION_CLICK triggers this. When both texts are set, one click both speaks and
        // shows a toast.
        if(action != AccessibilityNodeInfoCompat.ACTION_CLICK){
            return;
        }

        if(!TextUtils.isEmpty(clickDescription)){
            view.announceForAccessibility(clickDescription);
        }
        if(!TextUtils.isEmpty(clickDescriptionByToast)) {
            ToastUtils.toastShortMsg(view.getContext(), clickDescriptionByToast.toString());
        }
    }

    private void announceViewFocusedOrFocusCleared(@NonNull View view, @NonNull AccessibilityEvent event){
        // With both texts empty, the event type is not examined. Event types other than
        // accessibility-focused and focus-cleared are ignored.
        if(TextUtils.isEmpty(focusedAnnounce) && TextUtils.isEmpty(focusClearedAnnounce)){
            return;
        }
        if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED){
            announceWithDelay(view, focusedAnnounce, announceDelayMs);
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED){
            announceWithDelay(view, focusClearedAnnounce, announceDelayMs);
        }
    }

    private void announceWithDelay(@NonNull View view, CharSequence announce, int delayMs){
        if(TextUtils.isEmpty(announce)){
            return;
        }

        // A positive delay posts the announcement to the view. For example, an announceDelayMs of
        // 500 speaks about half a second after the focus event.
        if(delayMs <= 0){
            view.announceForAccessibility(announce);
        } else {
            view.postDelayed(() -> view.announceForAccessibility(announce), delayMs);
        }
    }

    private void focusToView(@NonNull AccessibilityEvent event){
        if(focusView == null){
            return;
        }
        // if current view was focused, and it will focus the target delayMs after
        if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED){
            boolean noDelay = viewFocusDelayMs <= 0;
            if(noDelay){
                focusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                // The lambda rereads the field instead of capturing the target. If
                // setFocusView(null, ...) runs before the delay ends, the focus is cancelled, and
                // a new target set in the meantime receives it instead.
                focusView.postDelayed(() -> {
                    View delegateView = AccessibilityDelegateCompatEx.this.focusView;
                    if(delegateView != null){
                        delegateView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }, viewFocusDelayMs);
            }
        }
    }

    private boolean needSetClickable(@Nullable Boolean isClickable, CharSequence clickableState){
        // Action changes are needed when either the flag or the label was bound. A label with a
        // null flag still proceeds, and the caller then passes true to SafeUnbox as the fallback.
        return isClickable != null || !TextUtils.isEmpty(clickableState);
    }

    private static void removeClickAction(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat,
                                          @NonNull AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction){
        try {
            // Every action with a matching id is removed, whether it was added with a label or
            // without one.
            int actionClickId = clickAction.getId();
            List<AccessibilityNodeInfoCompat.AccessibilityActionCompat> actionList = nodeInfoCompat.getActionList();
            for (AccessibilityNodeInfoCompat.AccessibilityActionCompat action: actionList) {
                if(action.getId() != actionClickId){
                    continue;
                }
                nodeInfoCompat.removeAction(action);
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "onInitializeAccessibilityNodeInfo: " + e.getMessage());
        }
    }

    private void setAnnounceGuideForClickType(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat) {
        if(!needSetClickable(needAnnounceGuideForClickType, clickableAnnounce)){
            return;
        }

        // The resolved flag decides both the clickable property and whether the click action is
        // added with its label or removed.
        boolean isClickable = SafeUnbox.unbox(needAnnounceGuideForClickType, true);
        nodeInfoCompat.setClickable(isClickable);

        setClickAction(nodeInfoCompat, isClickable, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                clickableAnnounce);
    }

    private static void setClickAction(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat, boolean isClickable,
                                @NonNull AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction,
                                CharSequence clickDescription){
        if(isClickable){
           addClickAction(nodeInfoCompat, clickAction, clickDescription);
        } else {
            removeClickAction(nodeInfoCompat, clickAction);
        }
    }

    private void setAnnounceGuideForLongClickType(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat) {
        if(!needSetClickable(needAnnounceGuideForLongClickType, longClickableAnnounce)){
            return;
        }

        boolean isLongClickable = SafeUnbox.unbox(needAnnounceGuideForLongClickType, true);
        nodeInfoCompat.setLongClickable(isLongClickable);

        setClickAction(nodeInfoCompat, isLongClickable, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
                longClickableAnnounce);
    }

    private void setAnnounceGuideForUnClickable(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat){
        if(this.needAnnounceGuideForUnClickable == null){
            return;
        }

        // True disables the node and clears clickable and long-clickable. False enables it and
        // keeps the clickable values already on the node.
        boolean isNotClickEnabled = SafeUnbox.unbox(needAnnounceGuideForUnClickable, false);
        nodeInfoCompat.setEnabled(!isNotClickEnabled);
        nodeInfoCompat.setClickable(!isNotClickEnabled && nodeInfoCompat.isClickable());
        nodeInfoCompat.setLongClickable(!isNotClickEnabled && nodeInfoCompat.isLongClickable());
    }

    /**
     *  applies checkable and isChecked only when checkable was set
     */
    private void setCheckable(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat){
        if(checkable == null){
            return;
        }

        nodeInfoCompat.setCheckable(checkable);
        nodeInfoCompat.setChecked(SafeUnbox.unbox(isChecked));
    }

    private void setClassName(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat){
        if(TextUtils.isEmpty(className)){
            return;
        }
        nodeInfoCompat.setClassName(className);
    }

    private void setSelected(@NonNull AccessibilityNodeInfoCompat nodeInfoCompat){
        if(isSelected == null){
            return;
        }

        nodeInfoCompat.setSelected(isSelected);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // super fills the node from the view first, so each step below only overrides values it
        // holds. The unclickable step must run last, because it reads the clickable and
        // long-clickable values the two steps before it set and can switch them off.
        super.onInitializeAccessibilityNodeInfo(host, info);

        setClassName(info);
        setCheckable(info);
        setSelected(info);
        setAnnounceGuideForClickType(info);
        setAnnounceGuideForLongClickType(info);
        setAnnounceGuideForUnClickable(info);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The description is announced before super performs the action, whatever super then
        // returns.
        announceClickDescription(host, action);
        return super.performAccessibilityAction(host, action, args);
    }

    /**
     *  moves focus to focusView and announces focus changes before dispatching the event
     */
    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        // Both calls run for every event sent through the host, but each acts only on
        // accessibility focus types. super still dispatches the event afterwards.
        focusToView(event);
        announceViewFocusedOrFocusCleared(host, event);
        super.sendAccessibilityEventUnchecked(host, event);
    }

    public void setClickDescription(CharSequence clickDescription) {
        this.clickDescription = clickDescription;
    }

    public void setClickDescriptionByToast(CharSequence clickDescriptionByToast) {
        this.clickDescriptionByToast = clickDescriptionByToast;
    }

    /**
     * Passing null clears the redirection. The delay applies to every later accessibility focus of
     * the host.
     */
    public void setFocusView(View focusView, int delayMs) {
        this.focusView = focusView;
        this.viewFocusDelayMs = delayMs;
    }

    public void setFocusedAndFocusClearedAnnounce(CharSequence focusedAnnounce, CharSequence focusClearedAnnounce,
                                                  int delayMs) {
        this.focusedAnnounce = focusedAnnounce;
        this.focusClearedAnnounce = focusClearedAnnounce;
        this.announceDelayMs = delayMs;
    }

    public void setClassName(CharSequence className) {
        this.className = className;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setCheckable(Boolean isCheckable, Boolean isChecked) {
        this.checkable = isCheckable;
        this.isChecked = isChecked;
    }

    public void setAnnounceGuideForClickType(Boolean isClickable, CharSequence clickableState){
        this.needAnnounceGuideForClickType = isClickable;
        this.clickableAnnounce = clickableState;
    }

    public void setAnnounceGuideForLongClickType(Boolean isLongClickable, CharSequence clickableState){
        this.needAnnounceGuideForLongClickType = isLongClickable;
        this.longClickableAnnounce = clickableState;
    }

    public void setAnnounceGuideForUnClickable(@Nullable Boolean isNotClickEnabled) {
        this.needAnnounceGuideForUnClickable = isNotClickEnabled;
    }
}
