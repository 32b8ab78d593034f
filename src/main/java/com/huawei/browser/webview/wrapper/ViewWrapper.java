/*
 * Declares the View operations that web view wrappers expose (visibility, scrollbar, attachment,
 * layout, measure and adding children), so callers can place a wrapped view without knowing its
 * concrete type.
 */
package com.huawei.browser.webview.wrapper;

import android.view.View;
import android.view.ViewGroup;

/**
 * define some common operations of view
 *
 */
public interface ViewWrapper {

    void setVisibility(int visibility);

    int getVisibility();

    void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled);

    boolean isAttachedToWindow();

    void layout(int left, int top, int right, int bottom);

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void addView(View view, ViewGroup.LayoutParams params);
}
