/*
 * Binding adapters that let layout attributes shape how a view is presented to accessibility
 * services: its node role, clickable, checkable and selectable state, spoken announcements, and
 * moving focus to another view. Most adapters come in pairs, with the Boolean overload unboxing
 * its values and passing them to the primitive overload that does the work. Several adapters
 * install an accessibility delegate on the view, and a view holds one delegate at a time, so
 * whichever of these adapters binds last on a view decides its behaviour. The checkable and
 * selectable adapters also clear the delegate when disabled, which removes any delegate another
 * adapter set.
 */
package com.huawei.hicloud.widget.databinding.accessibility;

import static androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK;
import static androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SELECT;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.StringRes;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.widget.databinding.utils.AccessibilityUtil;

public class AccessibilityBindingAdapters {
    private static final String TAG = "AccessibilityBindingAdapters";

    @BindingAdapter("accessibilityClickableSpanSupport")
    public static void enableAccessibleClickableSpanSupport(View view, Boolean enableAccessibleClickableSpanSupport) {
        enableAccessibleClickableSpanSupport(view, SafeUnbox.unbox(enableAccessibleClickableSpanSupport));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityFocusedAnnounce", "accessibilityFocusClearedAnnounce",
            "accessibilityAnnounceDelayMs"})
    public static void focusedViewAnnounce(View view, @StringRes int focusedResId, @StringRes int focusClearedResId,
            int announceDelayMs) {
        // A resource id of 0 or below means the attribute was not given, so that message stays
        // null and the String overload ignores it.
        String focusedAnnounce = focusedResId > 0 ? ResUtils.getString(view.getContext(), focusedResId) : null;
        String focusClearedAnnounce = focusClearedResId > 0 ? ResUtils.getString(view.getContext(), focusClearedResId)
                : null;
        focusedViewAnnounce(view, focusedAnnounce, focusClearedAnnounce, announceDelayMs);
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityCheckable", "accessibilityChecked"})
    public static void setAccessibilityCheckable(View view, Boolean accessibilityCheckable,
            Boolean accessibilityChecked) {
        setAccessibilityCheckable(view, SafeUnbox.unbox(accessibilityCheckable), SafeUnbox.unbox(accessibilityChecked));
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityClassName", "accessibilityClickable",
            "accessibilityClickableAnnounceString"})
    public static void setAccessibilityClickable(View view, String className, Boolean accessibilityClickable,
            @StringRes int accessibilityClickableAnnounceResId) {
        // The delegate is replaced on every binding, and the captured values are applied each time
        // the node info is rebuilt.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // true as default setting
                boolean clickableSetting = accessibilityClickable != null ? accessibilityClickable : true;
                if (!TextUtils.isEmpty(className)) {
                    info.setClassName(className);
                }

                String accessibilityClickableAnnounceString = null;
                // The label resource is resolved again each time node info is built, so it follows
                // the view's current context.
                if (accessibilityClickableAnnounceResId > 0) {
                    accessibilityClickableAnnounceString = ResUtils.getString(view.getContext(),
                            accessibilityClickableAnnounceResId);
                }
                if (clickableSetting) {
                    info.setClickable(true);
                    addActionClick(info, accessibilityClickableAnnounceString);
                } else {
                    info.setClickable(false);
                    // When not clickable, the click action is removed: the one whose label matches
                    // the given string, or the first click action when no label is given.
                    removeActionClick(info, accessibilityClickableAnnounceString);
                }
            }
        });
    }

    @BindingAdapter(requireAll = false, value = {"accessibilitySelectable", "accessibilitySelected"})
    public static void setAccessibilitySelectable(View view, Boolean accessibilitySelectable,
            Boolean accessibilitySelected) {
        setAccessibilitySelectable(view, SafeUnbox.unbox(accessibilitySelectable),
                SafeUnbox.unbox(accessibilitySelected));
    }

    @BindingAdapter("clickDescription")
    public static void setClickDescription(View view, String clickDescription) {
        AccessibilityUtil.setClickDescription(view.getContext(), view, clickDescription);
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityVisible", "showingDescription",
            "android:contentDescription", "accessibilityFocus"})
    public static void setViewContentDescription(View view, Boolean accessibilityVisible, String showingDescription,
            String notShowingDescription, Boolean accessibilityFocus) {
        setViewContentDescription(view, SafeUnbox.unbox(accessibilityVisible), showingDescription,
                notShowingDescription, SafeUnbox.unbox(accessibilityFocus));
    }

    @BindingAdapter("accessibilityAnnounce")
    public static void announceForAccessibility(View view, @StringRes int resId) {
        // Ids of 0 or below are treated as unset, so nothing is resolved or announced.
        if (resId <= 0) {
            return;
        }
        String announceString = ResUtils.getString(view.getContext(), resId);
        announceForAccessibility(view, announceString);
    }

    @BindingAdapter("accessibilityAnnounce")
    public static void announceForAccessibility(View view, String anouceString) {
        if (StringUtils.isEmpty(anouceString)) {
            return;
        }
        // A delay of 0 makes the announcement speak at once rather than posting it.
        announceForAccessibility(view, anouceString, 0);
    }

    @BindingAdapter("accessibilityClickableSpanSupport")
    public static void enableAccessibleClickableSpanSupport(View view, boolean enableAccessibleClickableSpanSupport) {
        // False leaves the view untouched; it does not turn off support enabled by an earlier
        // binding.
        if (enableAccessibleClickableSpanSupport) {
            ViewCompat.enableAccessibleClickableSpanSupport(view);
        }
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityViewHasShown", "accessibilityFocusToView",
            "accessibilityFocusToViewDelayMs"})
    public static void focusToView(View view, Boolean accessibilityViewHasShown, View accessibilityFocusToView,
            int accessibilityFocusToViewDelayMs) {
        focusToView(view, SafeUnbox.unbox(accessibilityViewHasShown), accessibilityFocusToView,
                accessibilityFocusToViewDelayMs);
    }

    @BindingAdapter("accessibilityFocusToView")
    public static void focusToView(View view, View focusToView) {
        if (focusToView == null) {
            return;
        }

        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                // When a service puts accessibility focus on this view, a focus event is also sent
                // from the target view. The original event is still passed on, so this view keeps
                // its own focus behaviour.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    focusToView(focusToView);
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityCheckable", "accessibilityChecked"})
    public static void setAccessibilityCheckable(View view, boolean accessibilityCheckable,
            boolean accessibilityChecked) {
        // Turning the state off sets the delegate to null, which drops any delegate installed by
        // the other adapters on the same view.
        if (!accessibilityCheckable) {
            view.setAccessibilityDelegate(null);
            return;
        }

        // This uses the platform delegate rather than the compat one, and it reports the view to
        // services as a checkbox with the bound checked state.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setClassName(AccessibilityClassName.checkboxClass());
                info.setChecked(accessibilityChecked);
            }
        });
    }

    @BindingAdapter(requireAll = false, value = {"accessibilitySelectable", "accessibilitySelected"})
    public static void setAccessibilitySelectable(View view, boolean accessibilitySelectable,
            boolean accessibilitySelected) {
        // As with checkable, false clears the whole delegate instead of only undoing the
        // selectable role.
        if (!accessibilitySelectable) {
            view.setAccessibilityDelegate(null);
            return;
        }

        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The node is described as a radio button with a select action, so services read
                // the bound value as its selection state.
                info.setSelected(accessibilitySelected);
                info.setClassName(AccessibilityClassName.radioButtonClass());
                info.addAction(ACTION_SELECT);
            }
        });
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityViewHasShown", "accessibilityFocusToView",
            "accessibilityFocusToViewDelayMs"})
    public static void focusToView(View view, boolean accessibilityViewHasShown, View focusToView, int delayMillis) {
        // Nothing happens until the view is flagged as shown, so rebinding with false never moves
        // focus.
        if (!accessibilityViewHasShown) {
            return;
        }

        // A null target falls back to the view itself. For example, a delay of 300 posts the focus
        // event to run 300 ms later on this view's handler, while 0 or a negative delay sends it
        // at once.
        if (delayMillis <= 0) {
            focusToView(focusToView != null ? focusToView : view);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusToView(focusToView == null ? view : focusToView);
                }
            }, delayMillis);
        }
    }

    private static void announceForAccessibility(View view, String anouceString, int delayMillis) {
        // An empty string is dropped here as well, so a focus event whose message was not supplied
        // produces no announcement.
        if (StringUtils.isEmpty(anouceString)) {
            return;
        }
        if (delayMillis <= 0) {
            view.announceForAccessibility(anouceString);
        } else {
            int delayMs = delayMillis;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.announceForAccessibility(anouceString);
                }
            }, delayMs);
        }
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityFocusedAnnounce", "accessibilityFocusClearedAnnounce",
            "accessibilityAnnounceDelayMs"})
    public static void focusedViewAnnounce(View view, String focusedAnnounce, String focusClearedAnnounce,
            int announceDelayMs) {
        // If neither message is given, no delegate is installed, which leaves any existing
        // delegate in place.
        if (StringUtils.isEmpty(focusedAnnounce) && StringUtils.isEmpty(focusClearedAnnounce)) {
            return;
        }

        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                // Gaining and losing accessibility focus each announce their own message after the
                // shared delay, and the event is then passed on to the default handling.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    announceForAccessibility(view, focusedAnnounce, announceDelayMs);
                } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    announceForAccessibility(view, focusClearedAnnounce, announceDelayMs);
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
    }

    @BindingAdapter(requireAll = false, value = {"accessibilityVisible", "showingDescription",
            "android:contentDescription", "accessibilityFocus"})
    public static void setViewContentDescription(View view, boolean accessibilityVisible, String showingDescription,
            String notShowingDescription, boolean accessibilityFocus) {
        AccessibilityUtil.setViewContentDescription(view, accessibilityVisible, showingDescription,
                notShowingDescription, accessibilityFocus);
    }

    private static void addActionClick(AccessibilityNodeInfoCompat info, String accessibilityClickableAnnounceString) {
        // Changes to the node can throw IllegalStateException; it is logged and the node is left
        // without the extra action.
        try {
            // From Lollipop on, a click action with the standard click id and a custom label lets
            // services speak that label as the action's name. Older versions only accept the bare
            // action id, so no label can be attached there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AccessibilityActionCompat action;
                if (StringUtils.isEmpty(accessibilityClickableAnnounceString)) {
                    action = ACTION_CLICK;
                } else {
                    action = new AccessibilityActionCompat(ACTION_CLICK.getId(), accessibilityClickableAnnounceString);
                }
                info.addAction(action);
            } else {
                info.addAction(ACTION_CLICK.getId());
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "onInitializeAccessibilityNodeInfo: " + e.getMessage());
        }
    }

    private static void removeActionClick(AccessibilityNodeInfoCompat info,
            String accessibilityClickableAnnounceString) {
        AccessibilityActionCompat remove = null;
        try {
            // Only the first matching click action is removed, because the loop stops at the first
            // match.
            for (AccessibilityActionCompat a : info.getActionList()) {
                if (a.getId() == ACTION_CLICK.getId() && isValidAnnounceString(a, accessibilityClickableAnnounceString)) {
                    remove = a;
                    break;
                }
            }
            if (remove != null) {
                info.removeAction(remove);
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "onInitializeAccessibilityNodeInfo: " + e.getMessage());
        }
    }

    private static boolean isValidAnnounceString(AccessibilityActionCompat a, String accessibilityClickableAnnounce) {
        // An empty expected label matches any click action. Otherwise the action's label is
        // compared as text, and a null label becomes the string "null", so it matches only a
        // literal "null".
        return StringUtils.isEmpty(accessibilityClickableAnnounce)
                || StringUtils.equal(String.valueOf(a.getLabel()), accessibilityClickableAnnounce);
    }

    public static void focusToView(View view) {
        if (view == null) {
            return;
        }
        // Sending TYPE_VIEW_FOCUSED from the view is the event the focus adapters rely on to draw
        // the accessibility service to that view. A null view is ignored.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
