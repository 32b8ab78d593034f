/*
 * Static helpers for the comment UI: attaching and detaching views, collapsing runs of whitespace
 * in text, reading the screen height in dp, and showing, hiding or detecting the soft keyboard
 * through InputMethodManager. The only state is a process-wide KeyboardShowingDelegate; when set,
 * it can make isKeyboardShowing report false without measuring. showKeyboard retries through a
 * Handler created on the calling thread, so that thread needs a Looper.
 */
package com.huawei.feedskit.comments.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * Shared by every caller of isKeyboardShowing. While it is null, the check always measures.
     */
    private static KeyboardShowingDelegate keyboardShowingDelegate;

    private static boolean isNewline(char onechar) {
        return onechar == '\n' || onechar == '\r';
    }

    /**
     * addViewToParent
     *
     * @param parent parent
     * @param view view
     */
    public static void addViewToParent(ViewGroup parent, @NonNull View view) {
        // Does nothing when the view already sits in this parent, so repeated calls do not move it
        // to the end of the children.
        if (view == null || view.getParent() == parent || parent == null) {
            return;
        }

        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // so it is detached first.
        removeViewFromParent(view);
        parent.addView(view);
    }

    /**
     * collapseWhitespace
     *
     * @param src src
     */
    public static String collapseWhitespace(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        char[] srcChar = src.toCharArray();
        // Each input char writes at most one output char, so a buffer the length of the source is
        // always large enough.
        char[] destChar = new char[srcChar.length];
        // Both flags start true, so leading whitespace is dropped. Spaces and line breaks are
        // tracked separately, so a run keeps at most one space and one newline. Example: "  a \t
        // b\n\n c " builds "a b\n c " (the space after the newline is kept because only a
        // non-space resets the space flag), and trim gives "a b\n c".
        boolean isPreviousSpaceWhiteSpace = true;
        boolean isPreviousNewLineWhiteSpace = true;
        int index = 0;
        for (char oneChar : srcChar) {
            if (Character.isWhitespace(oneChar)) {
                if (!isPreviousSpaceWhiteSpace && !isNewline(oneChar)) {
                    destChar[index++] = ' ';
                    isPreviousSpaceWhiteSpace = true;
                }
                if (!isPreviousNewLineWhiteSpace && isNewline(oneChar)) {
                    destChar[index++] = oneChar;
                    isPreviousNewLineWhiteSpace = true;
                }
            } else {
                destChar[index++] = oneChar;
                isPreviousSpaceWhiteSpace = false;
                isPreviousNewLineWhiteSpace = false;
            }
        }
        return new String(Arrays.copyOf(destChar, index)).trim();
    }

    /**
     * 获取应用窗口高度
     *
     * @param context context
     * @return 应用窗口高度
     */
    public static int getAppWindowHeight(@Nullable Context context) {
        // Returns 0 when the context, its resources or the configuration is missing.
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return 0;
        }
        // The value is screenHeightDp from the configuration, so it is in dp, not pixels.
        return configuration.screenHeightDp;
    }

    /**
     * 隐藏键盘
     *
     * @param activity activity
     * @return 真：关闭输入框成功
     */
    public static boolean hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            Logger.e(TAG, "enter hideKeyboard, imm == null");
            return false;
        }
        // An inactive input method gives false without sending any hide request.
        if (!imm.isActive()) {
            Logger.i(TAG, "enter hideKeyboard, imm is not alive");
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "enter hideKeyboard, window == null");
            return false;
        }
        // Uses the decor view's token, so the request targets the whole window. Returning true
        // only means the request was sent.
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    /**
     * 隐藏键盘
     *
     * @param view view
     * @return 真:关闭输入成功
     */
    public static boolean hideKeyboard(@Nullable View view) {
        if (view == null) {
            Logger.e(TAG, "view == null");
            return false;
        }

        Context context = view.getContext();
        if (context == null) {
            Logger.e(TAG, "context == null");
            return false;
        }

        InputMethodManager inputMethodManager =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Unlike the Activity overload, this passes flag 0 and returns whatever
            // hideSoftInputFromWindow reports.
            return inputMethodManager
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            Logger.e(TAG, "enter hideKeyboard, imm == null");
            return false;
        }
    }

    /**
     * 是否显示键盘
     *
     * @param context context
     * @param view view
     * @return 真:显示键盘
     */
    public static boolean isKeyboardShowing(Context context, View view) {
        // The delegate is asked first; when it says to skip, false is returned without any
        // measuring.
        if (keyboardShowingDelegate != null && keyboardShowingDelegate
            .shouldSkipKeyboardCheck(context, view)) {
            return false;
        }
        View decorView = view.getRootView();
        if (decorView == null) {
            return false;
        }
        // The keyboard counts as shown when the visible frame is more than 100dp shorter than the root view.
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        float density = context.getResources().getDisplayMetrics().density;
        // heightDiff is in pixels and is divided by density to compare in dp. Example: density 3,
        // root 2400 px and visible frame 1500 px give 900 / 3 = 300 dp, which is above 100, so the
        // result is true.
        int heightDiff = Math.abs(decorView.getHeight() - r.height());
        return heightDiff / density > 100.0F;
    }

    /**
     * 移除View父节点
     *
     * @param view 要移除的view
     */
    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewGroup holder = (ViewGroup) view.getParent();
        if (holder != null) {
            holder.removeView(view);
        }
    }

    /**
     * 设置键盘显示检查委托
     *
     * @param delegate the keyboard showing delegate.
     */
    public static void setKeyboardShowingDelegate(KeyboardShowingDelegate delegate) {
        // Replaces any earlier delegate for the whole process. Passing null restores plain
        // measurement.
        UiUtils.keyboardShowingDelegate = delegate;
    }

    /**
     * 设置最小高度
     *
     * @param view 视图
     * @param minHeight 最小高度
     * @return 真:设置成功
     */
    public static boolean setMiniHeight(View view, int minHeight) {
        if (view == null) {
            return false;
        }
        // Returns false and skips the log when the minimum is already this value, so true means
        // the minimum height actually changed.
        if (view.getMinimumHeight() == minHeight) {
            return false;
        }
        Logger.i(TAG, "setMiniHeight = [" + minHeight + "]");
        view.setMinimumHeight(minHeight);
        return true;
    }

    /**
     * 显示键盘
     *
     * @param view 视图
     */
    public static void showKeyboard(final View view) {
        // Handler() binds to the calling thread's Looper, so retries run on the same thread as the
        // first attempt.
        final Handler handler = new Handler();
        final AtomicInteger retry = new AtomicInteger();

        // The first attempt runs at once, inside this call. Only a failure posts further attempts.
        new Runnable() {
            @Override
            public void run() {
                InputMethodManager kbd =
                    (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Disk writes are allowed for the showSoftInput call, and the previous policy is
                // restored in finally, even when the call throws.
                StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskWrites();

                try {
                    kbd.showSoftInput(view, 0);
                } catch (IllegalArgumentException e) {
                    // retry counts failures. Failures 1 to 10 each repost the runnable after 100
                    // ms, and the 11th is logged and dropped. That makes at most 11 attempts over
                    // about one second.
                    if (retry.incrementAndGet() <= 10) {
                        handler.postDelayed(this, 100);
                    } else {
                        Logger.e(TAG, "Unable to open keyboard.  Giving up." + e.toString());
                    }
                } finally {
                    StrictMode.setThreadPolicy(savedPolicy);
                }
            }
        }.run();
    }

    /**
     * Lets the host turn off keyboard detection for given contexts or views.
     */
    public interface KeyboardShowingDelegate {
        /**
         * 跳过键盘检查
         *
         * @param context 上下文
         * @param view 视图
         * @return 真：跳过键盘检查
         */
        boolean shouldSkipKeyboardCheck(Context context, View view);
    }
}
