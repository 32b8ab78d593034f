package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.AutocompleteEditText;

/**
 * EditText for URL input that reports size changes to an optional listener and absorbs exceptions
 * thrown while handling touches.
 */
public class UrlBar extends AutocompleteEditText {
    private static final String TAG = "UrlBar";

    @Nullable private UrlBarSizeChangeListener sizeChangeListener;

    /**
     * Constructor
     *
     * @param context Context from outside
     * @param attrs Attributes
     */
    public UrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(
            int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // Called after super, so the view already reports the new size when the listener runs.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldWidth, oldHeight);
        }
    }

    /**
     * distribution touch event to autoCompleteTextView and catch any exception it throws
     *
     * @param event MotionEvent
     * @return the result of the superclass, or true if an exception was caught
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A failure in the superclass touch handling is logged, not rethrown, and the event is
        // then reported as consumed.
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Catches must go from narrow to broad; Java rejects a subclass catch placed after its
            // superclass.
            Logger.errorLog(TAG, e.toString());
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "RuntimeException : " + e.toString());
        } catch (Exception e) {
            Logger.errorLog(TAG, "Exception : " + e.toString());
        }
        return true;
    }

    /**
     * Passing null removes the listener.
     */
    public void setSizeChangeListener(
            UrlBarSizeChangeListener mSizeChangeListener) {
        sizeChangeListener = mSizeChangeListener;
    }

    public interface UrlBarSizeChangeListener {
        /**
         * size change listener
         *
         * @param w new width
         * @param h new height
         * @param oldW old width
         * @param oldH old height
         */
        void onSizeChanged(int w, int h, int oldW, int oldH);
    }
}
