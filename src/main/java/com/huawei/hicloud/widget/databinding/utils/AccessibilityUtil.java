/*
 * Adds to the inherited accessibility helpers one that gives a view's click action a spoken label.
 * It installs a delegate that keeps the default node info each time that info is built, and adds a
 * click action carrying the description.
 */
package com.huawei.hicloud.widget.databinding.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The widget library's accessibility helpers: those of
 * {@link com.huawei.hicloud.databinding.utils.AccessibilityUtil}, and the click description.
 */
public class AccessibilityUtil extends com.huawei.hicloud.databinding.utils.AccessibilityUtil {
    /**
     * Makes the screen reader announce the view's click action with the description.
     */
    public static void setClickDescription(@Nullable Context context, @Nullable View view,
            @Nullable String clickDescription) {
        // Nothing is installed for a missing view or an empty description; the context is never
        // read.
        if (view == null || TextUtils.isEmpty(clickDescription)) {
            return;
        }
        // Setting a delegate replaces any delegate set earlier on the view.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                    @NonNull AccessibilityNodeInfoCompat info) {
                // The default info is filled first, so the added action only supplements it.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK, clickDescription));
            }
        });
    }
}
