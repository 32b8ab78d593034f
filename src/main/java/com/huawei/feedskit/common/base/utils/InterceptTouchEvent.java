package com.huawei.feedskit.common.base.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

/**
 * Asks the ancestors of a view not to intercept its touch events. The nearest ancestor that
 * implements {@link InterceptTouchEventInterface} decides (with the by-pass flag); without one the
 * direct parent is asked.
 */
public final class InterceptTouchEvent {
    private InterceptTouchEvent() {
    }

    public static void requestDisallow(@Nullable View view, boolean disallowIntercept, boolean isByPass) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof InterceptTouchEventInterface) {
                ((InterceptTouchEventInterface) parent).requestDisallowInterceptTouchEvent(disallowIntercept, isByPass);
                return;
            }
            parent = parent.getParent();
        }
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
