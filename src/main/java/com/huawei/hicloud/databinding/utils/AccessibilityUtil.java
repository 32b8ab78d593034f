/*
 * Detects whether accessibility with touch exploration is on and manages content descriptions and
 * focus events for screen readers. One process-wide AccessibilityManager is looked up lazily and
 * cached in a static field; isAccessibilityEnabled fills it, and the delayed
 * UpdateTalkBackRunnable later reads it directly, which is why the public methods check
 * accessibility before posting that runnable. setViewContentDescription can show a temporary
 * "focusStr description" text and returns to the plain description on the first generic motion
 * event or after a timer. Secure-settings reads are wrapped so that exceptions fall back to
 * defaults.
 */
package com.huawei.hicloud.databinding.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

public class AccessibilityUtil {
    private static final String TAG = "AccessibilityUtil";
    /**
     * Delays in milliseconds for View.postDelayed: focus events fire after 500 ms, and an appended
     * focus prefix is removed after 1000 ms.
     */
    private static final int TALK_BACK_FOCUS_DELAY = 500;
    private static final int TALK_BACK_CLEAR_SHOWING_DESCRIPTION_DELAY = 1000;
    /**
     * Secure-setting values: 0 is the fallback when a setting is missing or unreadable, and only
     * exactly 1 counts as enabled.
     */
    private static final int TALK_BACK_DEFAULT_VALUE = 0;
    private static final int TALK_BACK_ENABLE_STATE_VALUE = 1;
    /**
     * Package and service class names that are matched against the enabled accessibility services
     * list.
     */
    private static final String TALK_BACK_PACKAGE_NAME = "com.google.android.marvin.talkback";
    private static final String TALK_BACK_SERVICE = "com.google.android.marvin.talkback.TalkBackService";
    private static final String SCREEN_READER = "com.bjbyhd.screenreader_huawei";
    private static final String SCREEN_READER_SERVICE = "com.bjbyhd.screenreader_huawei.ScreenReaderService";
    private static final String ACCESSIBILITY_SCREEBREADER_ENABLE = "accessibility_screenreader_enabled";

    /**
     * Filled lazily by getAccessibilityManager and never cleared afterwards;
     * UpdateTalkBackRunnable reads it without a context, so it sends events only after some
     * earlier call has filled it.
     */
    @Nullable
    private static AccessibilityManager accessibilityManager = null;

    @Nullable
    private static AccessibilityManager getAccessibilityManager(Context context) {
        if (context == null) {
            return null;
        }
        // Only the first successful lookup is stored; a service object that is not an
        // AccessibilityManager leaves the cache null, and the next call tries again.
        if (accessibilityManager == null) {
            Object object = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (object instanceof AccessibilityManager) {
                accessibilityManager = (AccessibilityManager) object;
            }
        }
        return accessibilityManager;
    }

    private static int getIntFromSettingNoException(ContentResolver resolver, String key, int def) {
        int value = def;
        // Any exception from the settings provider is logged and swallowed, so callers get def,
        // the same as for a missing key.
        try {
            value = Settings.Secure.getInt(resolver, key, def);
        } catch (Exception exception) {
            Logger.e(TAG, "getInt from setting failed, getInt exception.");
        }
        return value;
    }

    @Nullable
    private static String getStringFromSettingNoException(ContentResolver resolver, String key) {
        String value = null;
        // Returns null both when the key is absent and when the read throws, so callers cannot
        // tell the two apart.
        try {
            value = Settings.Secure.getString(resolver, key);
        } catch (Exception exception) {
            Logger.e(TAG, "getString from setting failed, getString exception.");
        }
        return value;
    }

    /**
     * 判断无障碍服务及触摸浏览是否均已开启
     *
     * @param context 上下文
     * @return 均已开启时返回true
     */
    public static boolean isAccessibilityEnabled(Context context) {
        boolean result = false;
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return result;
        }
        AccessibilityManager sAccessibilityManager = getAccessibilityManager(context);
        // Both checks are needed: with accessibility enabled but touch exploration off, this
        // returns false, as it does when no manager is available.
        if (sAccessibilityManager != null && sAccessibilityManager.isEnabled()
                && sAccessibilityManager.isTouchExplorationEnabled()) {
            result = true;
        }
        return result;
    }

    //EUI10 之后setting获取Vispro
    private static boolean isScreenReaderEnableEmui10(Context context) {
        boolean isScreenReaderEnabled = false;
        // A missing or unreadable setting falls back to 0, which is not equal to 1 and yields
        // false.
        int talkBackEnabled = getIntFromSettingNoException(context.getContentResolver(), ACCESSIBILITY_SCREEBREADER_ENABLE, TALK_BACK_DEFAULT_VALUE);
        isScreenReaderEnabled = (talkBackEnabled == TALK_BACK_ENABLE_STATE_VALUE);
        return isScreenReaderEnabled;
    }

    private static boolean isScreenReaderEnableEmui9(Context context) {
        boolean isAccessibilityEnableServices = false;
        // Two-stage check: the global accessibility switch must read exactly 1 before the enabled
        // services list is consulted.
        int talkBackEnabled = getIntFromSettingNoException(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, TALK_BACK_DEFAULT_VALUE);
        boolean isAccessibilityEnable = (talkBackEnabled == TALK_BACK_ENABLE_STATE_VALUE);
        if (!isAccessibilityEnable) {
            Logger.d(TAG, "AccessibilityEnable is false!");
            return isAccessibilityEnableServices;
        }
        String stringServices = getStringFromSettingNoException(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (stringServices == null) {
            Logger.d(TAG, "AccessibilityEnableServices is null!");
            return isAccessibilityEnableServices;
        }

        ComponentName talkBackName = new ComponentName(TALK_BACK_PACKAGE_NAME, TALK_BACK_SERVICE);
        ComponentName screenReaderName = new ComponentName(SCREEN_READER, SCREEN_READER_SERVICE);
        // The enabled services setting is a colon-separated list of flattened component names; a
        // substring match on either the full form or the short form (e.g.
        // com.google.android.marvin.talkback/.TalkBackService) counts, and either reader is enough
        // to return true.
        boolean isTalkBackEnable = (stringServices.contains(talkBackName.flattenToString())
                || stringServices.contains(talkBackName.flattenToShortString())) ? true : false;
        boolean isScreenReaderEnable = (stringServices.contains(screenReaderName.flattenToString())
                || stringServices.contains(screenReaderName.flattenToShortString())) ? true : false;
        isAccessibilityEnableServices = isTalkBackEnable || isScreenReaderEnable;
        return isAccessibilityEnableServices;
    }

    /**
     * 无障碍开启时聚焦view
     *
     * @param view 需要聚焦的view
     */
    public static void requestFocus(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        boolean isAccessibilityEnabled = isAccessibilityEnabled(context);
        if (!isAccessibilityEnabled) {
            return;
        }

        // requestFocus is ignored for views that are not focusable in touch mode, so that flag is
        // set first; an already focused view is left alone, but the delayed focus event is still
        // posted.
        if (!view.hasFocus()) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        //延时发送聚焦事件
        view.postDelayed(new UpdateTalkBackRunnable(view), TALK_BACK_FOCUS_DELAY);
    }

    /**
     * 设置view的无障碍描述，可选地拼接聚焦描述并请求聚焦
     */
    public static void setViewContentDescription(View view, Boolean appendDescription, String focusStr,
                                                 String description, Boolean requestTalkBackFocus) {
        // Null Booleans are converted through SafeUnbox before delegating, so data binding may
        // pass unset values.
        boolean append = SafeUnbox.unbox(appendDescription);
        boolean talkBackFocus = SafeUnbox.unbox(requestTalkBackFocus);
        setViewContentDescription(view, append, focusStr, description, talkBackFocus);
    }

    public static void setViewContentDescription(View view, boolean appendDescription, String focusStr, String description, boolean requestTalkBackFocus) {
        // Delegates with clearViewTargetContentDescription false, so a null description leaves the
        // current one in place.
        setViewContentDescription(view, SafeUnbox.unbox(appendDescription), focusStr, description, SafeUnbox.unbox(requestTalkBackFocus), false);
    }

    public static void setViewContentDescription(View view, boolean appendDescription, String focusStr, String description, boolean requestTalkBackFocus, boolean clearViewTargetContentDescription) {
        boolean talkBackFocus = requestTalkBackFocus;

        // A null description either clears the existing one or, by default, changes nothing; no
        // listener or focus event is set up.
        if (description == null) {
            if (clearViewTargetContentDescription) { //没有描述，清空旧的描述
                view.setContentDescription(null);
            }
            return;
        }

        // In plain mode (no focusStr, or appending off) the description is set even when
        // accessibility is off; in append mode nothing is set before the accessibility check, so
        // with accessibility off the view keeps its old description.
        if (focusStr == null || !appendDescription) {
            view.setContentDescription(description);
        }

        Context context = view.getContext();
        boolean isAccessibilityEnabled = isAccessibilityEnabled(context);

        if (!isAccessibilityEnabled) { //无障碍未开启，直接返回
            return;
        }

        // The result is ignored: the call makes sure the static cache is filled before any posted
        // UpdateTalkBackRunnable reads it.
        getAccessibilityManager(context);
        if ((focusStr == null || !appendDescription) && talkBackFocus) {
            view.postDelayed(new UpdateTalkBackRunnable(view), TALK_BACK_FOCUS_DELAY);
        }

        // Example: focusStr "Selected" and description "Photos" give "Selected Photos" now; the
        // first generic motion event or the 1000 ms timer sets it back to "Photos", and the focus
        // event posted after 500 ms sees the combined text if neither has fired yet.
        if (appendDescription && focusStr != null) {
            view.setContentDescription(focusStr + " " + description);
            view.setOnGenericMotionListener(new TalkBackGenericMotionListener(description));
            if (talkBackFocus) {
                view.postDelayed(new UpdateTalkBackRunnable(view), TALK_BACK_FOCUS_DELAY);
            }
            //延时清除聚焦描述，恢复为原描述
            view.postDelayed(() -> view.setContentDescription(description), TALK_BACK_CLEAR_SHOWING_DESCRIPTION_DELAY);
        } else if (talkBackFocus) {
            // With focus requested in plain mode, any listener left by an earlier append call is
            // removed so it no longer rewrites the description.
            view.setOnGenericMotionListener(null);
        }
    }

    public static void setViewContentDescription(View view, boolean appendDescription, String focusStr, String description) {
        setViewContentDescription(view, appendDescription, focusStr, description, false);
    }

    /**
     * Sends focus events for one view when run after a delay; it rechecks the cached manager at
     * that time, so nothing is sent if accessibility was turned off in between or the cache was
     * never filled.
     */
    private static class UpdateTalkBackRunnable implements Runnable {

        private final View view;

        UpdateTalkBackRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            AccessibilityManager manager = accessibilityManager;
            if (view == null || manager == null || !manager.isEnabled()) {
                return;
            }
            try {
                //VSP属性获取聚焦
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                //talkBack系统属性聚焦，
                AccessibilityEvent focusEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                focusEvent.setSource(view);
                // setEventType replaces the type given to obtain, so the event dispatched to the
                // manager is TYPE_VIEW_FOCUSED, with the view as source, this runnable's class
                // name and the app's package name.
                focusEvent.setEventType(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                focusEvent.setClassName(getClass().getName());
                focusEvent.setPackageName(view.getContext().getPackageName());
                manager.sendAccessibilityEvent(focusEvent);
            } catch (RuntimeException runtimeException) {
                Logger.e(TAG, "UpdateTalkBackRunnable run RuntimeException");
            } catch (Exception exception) {
                Logger.e(TAG, "UpdateTalkBackRunnable run exception");
            }
        }
    }

    /**
     * Restores the plain description on any generic motion event over the view, dropping the
     * appended prefix before the timed reset would.
     */
    private static class TalkBackGenericMotionListener implements View.OnGenericMotionListener {
        private String description;

        TalkBackGenericMotionListener(String description) {
            this.description = description;
        }

        @Override
        public boolean onGenericMotion(View v, MotionEvent event) {
            v.setContentDescription(description);
            // Returning false leaves the event unconsumed, so normal handling continues.
            return false;
        }
    }
}
