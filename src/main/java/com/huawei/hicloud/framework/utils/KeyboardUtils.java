/*
 * Shows, hides and detects the soft keyboard through InputMethodManager. Detection compares the
 * root view height with its visible display frame, and showing retries on a Handler while the
 * input method rejects the request with IllegalArgumentException. The methods share no state
 * beyond the constants.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class KeyboardUtils {
    private static final String TAG = "KeyboardUtils";

    /**
     * With 10 retries spaced 100 ms apart, showing is given up roughly one second after the first
     * failure.
     */
    private static final int KEYBOARD_RETRY_ATTEMPTS = 10;
    private static final long KEYBOARD_RETRY_DELAY_MS = 100L;
    /**
     * Measured in dp, so the same threshold applies across screen densities.
     */
    private static final float KEYBOARD_DETECT_BOTTOM_THRESHOLD_DP = 100F;

    // Hide the keyboard of the view's window.
    public static boolean hideKeyboard(@Nullable View view) {
        if (null == view) {
            Logger.e(TAG, "view == null");
            return false;
        }

        Context context = view.getContext();
        if (null == context) {
            Logger.e(TAG, "context == null");
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            Logger.e(TAG, "enter hideKeyboard, imm == null");
            return false;
        }
        // Flags of 0 hide the keyboard however it was shown; the manager's boolean result is
        // passed back.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // To judge whether the keyboard exists or not.
    public static boolean isKeyboardShowing(@Nullable Context context, @Nullable View view) {
        boolean isKeyboardShowing = false;
        if (view == null || context == null) {
            return isKeyboardShowing;
        }
        View rootView = view.getRootView();
        if (null == rootView) {
            return false;
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: root height 2340 px, visible frame 1500 px and density 3 give 280 dp, above the
        // 100 dp threshold, so the keyboard counts as showing.
        float heightDiff = Math.abs(rootView.getHeight() - r.height()) / density;
        if (heightDiff > KEYBOARD_DETECT_BOTTOM_THRESHOLD_DP) {
            isKeyboardShowing = true;
        }
        return isKeyboardShowing;
    }

    public static void showKeyboard(@Nullable final View view) {
        if (view == null) {
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so retries run on that
        // same thread and the caller needs a Looper.
        final Handler handler = new Handler();
        // Serves as a mutable counter the anonymous Runnable can update across reposted runs.
        final AtomicInteger attempt = new AtomicInteger();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Disk writes are permitted under StrictMode for the call, and finally restores
                // the previous policy even when an exception is caught.
                StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
                try {
                    inputMethodManager.showSoftInput(view, 0);
                } catch (IllegalArgumentException ex) {
                    // Failures 1 to 10 repost the task; the 11th failure logs and stops, so at
                    // most 11 attempts are made.
                    if (attempt.incrementAndGet() <= KEYBOARD_RETRY_ATTEMPTS) {
                        handler.postDelayed(this, KEYBOARD_RETRY_DELAY_MS);
                    } else {
                        Logger.e(TAG, "Unable to open keyboard.  Giving up." + ex.toString());
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
            }
        };
        // The first attempt runs synchronously on the calling thread; only retries are delayed.
        runnable.run();
    }

    public static boolean hideKeyboard(@Nullable Activity activity) {
        if (null == activity) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            Logger.e(TAG, "enter hideKeyboard, imm == null");
            return false;
        }

        // When the manager reports it is not active, nothing is hidden and false is returned.
        if (false == imm.isActive()) {
            Logger.e(TAG, "enter hideKeyboard, imm is not alive");
            return false;
        }

        Window window = activity.getWindow();
        if (null == window) {
            Logger.e(TAG, "enter hideKeyboard, window == null");
            return false;
        }

        // HIDE_NOT_ALWAYS leaves a keyboard that was forcibly shown in place; true is returned
        // whether or not anything was hidden.
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return true;
    }
}
