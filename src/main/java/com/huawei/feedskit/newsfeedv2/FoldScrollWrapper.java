/*
 * Moves a nested-scroll web page by a stored offset and checks that the page really moved by that
 * amount. updateFoldScrollY stores the offset and allows four tries; updateFoldPercent then posts
 * delayed tries on the UI thread. Each try uses scrollBy and measures how far the page moved, then
 * schedules the next try for whatever is left. The delay doubles from one try to the next. Both
 * methods share the offset and try counter, so updateFoldScrollY must be called before
 * updateFoldPercent can do anything.
 */
package com.huawei.feedskit.newsfeedv2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.NestedScrollHiSurfWebView;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

public class FoldScrollWrapper {
    private static final String TAG = "FoldScrollWrapper";
    /**
     * Base delay in milliseconds for the first try; later tries double it.
     */
    private static int restoreReadScrollYDelayTime = 10;
    private static int retryScrollYMaxTimes = 4;

    @Nullable
    private WebView mWebView;

    /**
     * Offset still to apply, in pixels; 0 means nothing is left to do.
     */
    private int mParentScrollYWhenFold;

    /**
     * Tries left. It is set to 4 by updateFoldScrollY and goes down by one inside each posted try.
     */
    private int mTimes;

    /**
     * Gives the base delay doubled once per try already made; with a base of 10 and a maximum of
     * 4, inputs 0, 1, 2 and 3 give 10, 20, 40 and 80 ms, while 4 or any negative value skips the
     * loop and returns 0.
     */
    private int calDelayTime(int currentTimes) {
        int delay = 0;
        Logger.i(TAG, "calDelayTime currentTimes " + currentTimes);
        for (int i = currentTimes; i < retryScrollYMaxTimes && i >= 0; i--) {
            if (delay == 0) {
                delay = restoreReadScrollYDelayTime;
            }
            if (i > 0) {
                delay *= 2;
            }
        }
        Logger.i(TAG, "delay time is " + delay);
        return delay;
    }

    public void setWebView(@Nullable WebView webView) {
        mWebView = webView;
    }

    @UiThread
    public void updateFoldPercent() {
        // Nothing happens until updateFoldScrollY has stored a nonzero offset with tries left.
        if (mParentScrollYWhenFold == 0 || mTimes <= 0) {
            Logger.d(TAG, "no need to handle!");
            return;
        }
        if (mWebView == null) {
            Logger.i(TAG, "mWebView is null");
            return;
        }
        // Only a NestedScrollHiSurfWebView whose inner view exists is scrolled; it is checked
        // again inside the delayed task.
        final View realWebView = mWebView.getView();
        if (!(mWebView instanceof NestedScrollHiSurfWebView) || realWebView == null) {
            Logger.i(TAG, "webView is inValid!");
            return;
        }
        // The delay is worked out when the task is posted, from tries already made: 4 minus
        // mTimes, so the first try waits 10 ms and the fourth waits 80 ms.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            Logger.i(TAG, "updateFoldPercent " + mParentScrollYWhenFold);
            // The counter drops even if the try then returns early, so every try uses up one of
            // the four.
            mTimes--;
            if (realWebView == null) {
                Logger.i(TAG, "realWebView is null");
                return;
            }
            int scrollYBefore = realWebView.getScrollY();
            Logger.i(TAG, "scroll to parent scrollY, web scrollY:" + scrollYBefore);
            // Any scroll already running on the web view is stopped first, so that the scrollY
            // measured after the move comes from scrollBy.
            if (mWebView instanceof NestedScrollHiSurfWebView) {
                ((NestedScrollHiSurfWebView) mWebView).stopScroll();
            }
            realWebView.scrollBy(0, mParentScrollYWhenFold);
            int scrollYAfter = realWebView.getScrollY();
            Logger.i(TAG, "scroll to parent scrollY end, web scrollY:" + scrollYAfter);
            // Success only when the page moved by exactly the offset. Otherwise another attempt for
            // the remaining offset is scheduled until mTimes reaches 0, leaving the rest unapplied.
            if (scrollYAfter - scrollYBefore == mParentScrollYWhenFold) {
                Logger.i(TAG, "restore scroll success!");
                mParentScrollYWhenFold = 0;
                mTimes = 0;
            } else {
                // Only the part not yet applied is kept, so an offset of 300 that moved the page
                // by 120 leaves 180 for the next try.
                mParentScrollYWhenFold -= scrollYAfter - scrollYBefore;
                updateFoldPercent();
            }
        }, calDelayTime(retryScrollYMaxTimes - mTimes));
    }

    /**
     * Stores the offset and resets the tries to 4; it does not scroll, so updateFoldPercent must
     * be called afterwards.
     */
    public void updateFoldScrollY(int foldScrollY) {
        mParentScrollYWhenFold = foldScrollY;
        mTimes = retryScrollYMaxTimes;
    }
}
