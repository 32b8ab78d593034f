/*
 * Data-binding adapters that let layout XML attributes drive a view's accessibility behaviour.
 * Simple effects, such as announcements, focus events and clickable-span support, are applied
 * straight to the view. Anything that must shape the accessibility node or react to later events
 * is stored on an AccessibilityDelegateCompatEx. getViewAccessibilityDelegate installs that
 * delegate on the view once and reuses it afterwards. Resource-id overloads turn ids into strings
 * and forward to the text overloads, and Boolean overloads unbox through SafeUnbox before reaching
 * the primitive versions.
 */
package com.huawei.hicloud.databinding.accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

public class AccessibilityBindingAdapters {
    private static final String TAG = "AccessibilityBindingAdapters";

    /**
     * Sends TYPE_VIEW_FOCUSED from the view. The other focusToView overload uses this for both
     * immediate and delayed focusing. A null view is ignored.
     */
    public static void focusToView(View view) {
        if(view == null){
            return;
        }
        view.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * The content description logic lives in AccessibilityUtil, and this adapter passes every
     * bound value through unchanged. Because requireAll is false, a layout may set any subset of
     * the five attributes, and unset ones arrive as defaults such as false or null.
     */
    @BindingAdapter(requireAll = false, value = {"accessibilityVisible", "showingDescription",
            "android:contentDescription", "accessibilityFocus", "isDefaultDescriptionNullable"})
    public static void setViewContentDescription(View view, boolean isSpecified, String specifiedDescription,
            String originalDescription, boolean isFocus, boolean isDefaultDescriptionNullable) {
        AccessibilityUtil.setViewContentDescription(view, isSpecified, specifiedDescription,
                originalDescription, isFocus, isDefaultDescriptionNullable);
    }

    /**
     * Boxed overload for bindings whose accessibilityVisible or accessibilityFocus expressions
     * yield a nullable Boolean. Both values are passed through SafeUnbox so they can reach the
     * primitive overload.
     */
    @BindingAdapter(requireAll = false, value = {"accessibilityVisible", "showingDescription",
            "android:contentDescription", "accessibilityFocus", "isDefaultDescriptionNullable"})
    public static void setViewContentDescription(View view, Boolean isSpecified, String specifiedDescription,
            String originalDescription, Boolean isFocus, boolean isDefaultDescriptionNullable) {
        setViewContentDescription(view, SafeUnbox.unbox(isSpecified), specifiedDescription,
                originalDescription, SafeUnbox.unbox(isFocus), isDefaultDescriptionNullable);
    }

    /**
     * Overload for a CharSequence content description; it is handed on as text.
     */
    public static void setViewContentDescription(View view, boolean isSpecified, String specifiedDescription,
            CharSequence originalDescription, boolean isFocus, boolean isDefaultDescriptionNullable) {
        // The null check keeps a null description null instead of throwing on toString.
        setViewContentDescription(view, isSpecified, specifiedDescription,
                originalDescription == null ? null : originalDescription.toString(), isFocus,
                isDefaultDescriptionNullable);
    }

    @BindingAdapter("accessibilityAnnounce")
    public static void announceForAccessibility(View view, String announcementTxt){
        // Empty text is dropped here, so nothing is announced. The zero delay passed next makes
        // the private overload announce at once.
        if(StringUtils.isEmpty(announcementTxt)){
            return;
        }
        announceForAccessibility(view, announcementTxt, 0);
    }

    /**
     *  announce
     *  @param announcementTxt: announcement String
     *  @param delayMillis : delay for announce
     */
    private static void announceForAccessibility(View view, String announcementTxt, int delayMillis){
        if(StringUtils.isEmpty(announcementTxt)){
            return;
        }

        // A delay of zero or less announces immediately. A positive delay posts the announcement
        // to the view, for example 300 speaks about 300 ms later.
        boolean noDelay = delayMillis <= 0;
        if(noDelay){
            view.announceForAccessibility(announcementTxt);
        } else {
            view.postDelayed(() -> view.announceForAccessibility(announcementTxt), delayMillis);
        }
    }

    @BindingAdapter("accessibilityAnnounce")
    public static void announceForAccessibility(View view, int stringId){
        // Ids of zero or less are treated as unset. A valid id is resolved to text, which then
        // goes through the empty-text check of the String overload.
        if(stringId <= 0){
            return;
        }
        announceForAccessibility(view, ResUtils.getString(view.getContext(), stringId));
    }

    /**
     *
     *  @param isViewShown: whether the view was shown, null to focus the target view when this view gets focused
     *  @param focusView: after perform showing, focus the target view, OR focus the view
     *  @param delayMillis: focus after the delay time, 0 for no delay
     */
    @BindingAdapter(requireAll = false, value = {"accessibilityViewHasShown", "accessibilityFocusToView",
                "accessibilityFocusToViewDelayMs"})
    public static void focusToView(View view, Boolean isViewShown, View focusView, int delayMillis){
        // A null isViewShown focuses nothing now. Instead the target and delay are stored on the
        // delegate, which focuses focusView each time this view itself gains accessibility focus.
        if(isViewShown == null){
            getViewAccessibilityDelegate(view).setFocusView(focusView, delayMillis);
            return;
        }
        // False means the view is not shown yet, so nothing happens. Each rebinding with true
        // triggers the focus again.
        if(!isViewShown){
            return;
        }

        // With a null focusView the view focuses itself. The delayed branch applies the same
        // fallback inside the lambda, for example a delay of 500 focuses the target about half a
        // second later.
        if(delayMillis <= 0){
            focusToView(focusView != null ? focusView : view);
        } else {
            view.postDelayed(() -> focusToView(focusView == null ? view : focusView), delayMillis);
        }
    }

    @BindingAdapter("accessibilityClickableSpanSupport")
    public static void enableAccessibleClickableSpanSupport(View view, boolean enableSupport){
        // A false value undoes nothing, so support enabled by an earlier true binding stays on.
        if(!enableSupport){
            return;
        }
        ViewCompat.enableAccessibleClickableSpanSupport(view);
    }

    @BindingAdapter("accessibilityClickableSpanSupport")
    public static void enableAccessibleClickableSpanSupport(View view, Boolean enableSupport){
        enableAccessibleClickableSpanSupport(view, SafeUnbox.unbox(enableSupport));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityFocusedAnnounce", "accessibilityFocusClearedAnnounce",
            "accessibilityAnnounceDelayMs"})
    public static void focusedViewAnnounce(View view, int focusedAnnounce, int focusClearedAnnounce, int delayMillis) {
        // Ids of zero or less become empty strings, which the delegate treats as no announcement
        // for that focus state. With requireAll false, an omitted int attribute arrives as 0, so
        // it also means no announcement.
        focusedViewAnnounce(view, getStringById(view.getContext(), focusedAnnounce),
                getStringById(view.getContext(), focusClearedAnnounce), delayMillis);
    }

    private static String getStringById(Context context, int stringId) {
        // Unset ids give an empty string rather than null, and the delegate's TextUtils.isEmpty
        // checks treat that as absent.
        return stringId > 0 ? ResUtils.getString(context, stringId) : "";
    }

    @NonNull
    private static AccessibilityDelegateCompatEx getViewAccessibilityDelegate(@NonNull View view) {
        AccessibilityDelegateCompatEx accessibilityDelegate;
        // When the view already holds an AccessibilityDelegateCompatEx, it is reused, so values
        // from separate adapters accumulate on one object. Any other delegate, or none, is
        // replaced by a new AccessibilityDelegateCompatEx.
        AccessibilityDelegateCompat delegateCompat = ViewCompat.getAccessibilityDelegate(view);
        if(!(delegateCompat instanceof AccessibilityDelegateCompatEx)){
            accessibilityDelegate = new AccessibilityDelegateCompatEx();
            ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate);
        } else {
            accessibilityDelegate = (AccessibilityDelegateCompatEx) delegateCompat;
        }
        return accessibilityDelegate;
    }

    /**
     * handle just action=ACTION_CLICK, ACTION_LONG_CLICK
     */
    @BindingAdapter(requireAll = false, value = {"accessibilityClickable", "accessibilityClickableAnnounce"})
    public static void setAccessibilityClickable(View view, Boolean isClickable, int clickState) {
        // A clickState id of zero or less becomes empty text. The delegate then changes
        // clickability only if isClickable is non-null.
        setAccessibilityClickable(view, isClickable, getStringById(view.getContext(), clickState));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityClickable", "accessibilityClickableAnnounce"})
    public static void setAccessibilityClickable(View view, Boolean isClickable, CharSequence clickState) {
        // Both the flag and the label are overwritten on every call, so an omitted attribute
        // clears what an earlier call stored.
        getViewAccessibilityDelegate(view).setAnnounceGuideForClickType(isClickable, clickState);
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityLongClickable", "accessibilityLongClickableAnnounce"})
    public static void setAccessibilityLongClickable(View view, Boolean isLongClickable, int longClickState) {
        setAccessibilityLongClickable(view, isLongClickable, getStringById(view.getContext(), longClickState));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityLongClickable", "accessibilityLongClickableAnnounce"})
    public static void setAccessibilityLongClickable(View view, Boolean isLongClickable, CharSequence longClickState) {
        // Same as the click variant: with a null flag and empty text, the delegate leaves the
        // node's long-click state alone.
        getViewAccessibilityDelegate(view).setAnnounceGuideForLongClickType(isLongClickable, longClickState);
    }

    @BindingAdapter(requireAll = false, value = "accessibilityAnnounceUnClickableGuide")
    public static void setAccessibilityLongClickable(View view, Boolean isLongClickable) {
        // When true, the delegate reports the node as disabled and neither clickable nor
        // long-clickable. Null leaves those node properties as the view set them.
        getViewAccessibilityDelegate(view).setAnnounceGuideForUnClickable(isLongClickable);
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityCheckable", "accessibilityChecked"})
    public static void setAccessibilityCheckable(View view, Boolean isCheckable, Boolean isChecked) {
        // isChecked is applied only when isCheckable is non-null.
        getViewAccessibilityDelegate(view).setCheckable(isCheckable, isChecked);
    }

    @BindingAdapter("accessibilitySelected")
    public static void setAccessibilitySelected(View view, Boolean isSelected) {
        // Null leaves the node's selected state as the view reports it.
        getViewAccessibilityDelegate(view).setSelected(isSelected);
    }

    /**
     * value must match official classNames in Android SDK
     */
    @BindingAdapter("accessibilityClassName")
    public static void setAccessibilityClassName(View view, CharSequence className) {
        // Empty or null text leaves the class name the view reports. AccessibilityClassName
        // supplies matching SDK names.
        getViewAccessibilityDelegate(view).setClassName(className);
    }

    @BindingAdapter("accessibilityClickDescription")
    public static void setAccessibilityClickDescription(View view, CharSequence clickDescription) {
        // This text is spoken each time ACTION_CLICK is performed on the view through
        // accessibility.
        getViewAccessibilityDelegate(view).setClickDescription(clickDescription);
    }

    @BindingAdapter("accessibilityClickDescription")
    public static void setAccessibilityClickDescription(View view, int resClickDescription) {
        // Ids of zero or less are ignored, so any description stored earlier stays in effect.
        if(resClickDescription <= 0){
            return;
        }
        setAccessibilityClickDescription(view, ResUtils.getString(view.getContext(), resClickDescription));
    }

    @BindingAdapter("accessibilityClickDescriptionByToast")
    public static void setAccessibilityClickDescriptionByToast(View view, CharSequence clickDescriptionByToast) {

        // This text is shown as a short toast, not spoken, when ACTION_CLICK is performed through
        // accessibility.
        getViewAccessibilityDelegate(view).setClickDescriptionByToast(clickDescriptionByToast);
    }

    @BindingAdapter("accessibilityClickDescriptionByToast")
    public static void setAccessibilityClickDescriptionByToast(View view, int resClickDescription) {
        if(resClickDescription <= 0){
            return;
        }
        setAccessibilityClickDescriptionByToast(view, ResUtils.getString(view.getContext(), resClickDescription));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityFocusedAnnounce", "accessibilityFocusClearedAnnounce",
            "accessibilityAnnounceDelayMs"})
    public static void focusedViewAnnounce(View view, CharSequence focusedDescription,
                                           CharSequence focusClearedDescription, int delayMillis) {
        // The delay applies to both announcements, and zero or less makes them immediate.
        getViewAccessibilityDelegate(view).setFocusedAndFocusClearedAnnounce(focusedDescription,
                focusClearedDescription, delayMillis);
    }
}
