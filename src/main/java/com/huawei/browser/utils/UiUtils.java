/*
 * Small view helpers. They read a view's vertical position in its window and insert a view after a
 * sibling at most once. They also wrap a keyboard utility to hide, show and test the soft
 * keyboard.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.KeyboardUtils;

public class UiUtils {
    private static final String TAG = "UiUtils";

    private UiUtils() {
    }

    @NonNull
    public static float getLocationY(@NonNull View view) {
        // getLocationInWindow fills [x, y] relative to the window, not the screen. Only y is
        // returned; x is just logged.
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        float locationX = location[0];
        float locationY = location[1];
        Logger.infoLog(TAG, "getLocationY locationX:" + locationX + " locationY:" + locationY);
        return locationY;
    }

    /**
     * 隐藏activity软键盘.
     *
     * @param activity 需要隐藏软键盘的activity
     * @return true:成功
     */
    public static boolean hideKeyboardForActivity(@Nullable Activity activity) {
        return KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * 隐藏指定view的软键盘.
     *
     * @param view 需要隐藏软键盘的view
     * @return true:成功
     */
    public static boolean hideKeyboardForView(View view) {
        return KeyboardUtils.hideKeyboard(view);
    }

    /**
     * 在指定View之后插入一个View，如果已经插入，则返回其位置索引。
     *
     * @param toAdd 插入的View
     * @param belowView 需要插入的指定View
     * @return int
     */
    public static int insertViewAfter(View toAdd, View belowView) {
        // Returns -1 when either view is null or when belowView has no ViewGroup parent.
        if (toAdd == null || belowView == null || !(belowView.getParent() instanceof ViewGroup)) {
            return -1;
        }
        return insertViewIntoContainer((ViewGroup) belowView.getParent(), toAdd, belowView, true);
    }

    private static int insertViewIntoContainer(ViewGroup parentViewGroup, View view,
            View anchorView, boolean after) {
        // If the view is already a child of this parent, its current index is returned and nothing
        // moves, even when it does not sit after the anchor.
        int position = parentViewGroup.indexOfChild(view);
        if (position >= 0) {
            return position;
        }
        int index = parentViewGroup.indexOfChild(anchorView);
        if (index < 0) {
            return -1;
        }

        // With after set, the view goes right behind the anchor, e.g. anchor 2 gives index 3, and
        // later children shift up by one. Otherwise it takes the anchor's own index, in front of
        // it.
        index = after ? index + 1 : index;
        parentViewGroup.addView(view, index);
        return index;
    }

    /**
     * 判断键盘是否处于弹起状态.
     *
     * @param context context
     * @param view view
     * @return boolean
     */
    public static boolean isKeyboardShowing(Context context, View view) {
        return KeyboardUtils.isKeyboardShowing(context, view);
    }

    /**
     * 显示键盘.
     *
     * @param view 调用键盘的View
     */
    public static void showKeyboard(final View view) {
        KeyboardUtils.showKeyboard(view);
    }
}
