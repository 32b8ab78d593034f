/*
 * A LinearLayout that turns scroll, visibility and first-draw events into begin and end exposure
 * calls. It calls the onExpose hook once for each stretch during which the view is shown and has a
 * nonzero visible percentage. The exposed flag keeps repeated begin calls from firing the hook
 * again until an end call clears it. The view registers itself as a scroll listener while attached
 * to a window.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.personalcenter.listener.DisplayExposeListener;
import com.huawei.feedskit.widget.utils.UiUtils;

/**
 * Exposure listener
 *
 **/
public class LinearLayoutWithDisplayExpose extends LinearLayout
        implements ViewTreeObserver.OnScrollChangedListener, DisplayExposeListener {
    private static final String TAG = "LinearLayoutWithDisplayExpose";
    /**
     * True between a successful onBeginExpose and the next onEndExpose.
     */
    private boolean exposed = false;
    /**
     * Ensures the one-shot pre-draw listener is installed at most once per instance.
     */
    private boolean drawListenerAdded = false;

    public LinearLayoutWithDisplayExpose(Context context) {
        this(context, null);
    }

    public LinearLayoutWithDisplayExpose(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutWithDisplayExpose(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getExposePercent() {
        return UiUtils.calculatePercent(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            // Removed again in onDetachedFromWindow, so scroll events reach this view only while
            // it is attached.
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    public void onBeginExpose() {
        // Both guards must pass: the view must be shown and not already exposed. For example, two
        // scroll events in a row with a nonzero percentage call onExpose only once.
        if (!isShown()) {
            return;
        }
        if (exposed) {
            return;
        }
        exposed = true;
        onExpose();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onEndExpose() {
        exposed = false;
    }

    /**
     * Empty hook for subclasses, called once per exposure.
     */
    protected void onExpose() {
    }

    @Override
    public void onReExpose(boolean isForce) {
        // A zero percentage returns here before any state changes, so even a forced re-expose
        // leaves the exposed flag as it was.
        if (getExposePercent() == 0) {
            Logger.infoLog(TAG, "onReExpose: calculatePercent() = 0");
            return;
        }
        Logger.debugLog(TAG, "onReExpose: " + isForce + " , " + isShown());
        // Forcing clears the flag first, so onBeginExpose fires onExpose again even if the view
        // was already exposed.
        if (isForce) {
            onEndExpose();
        }
        onBeginExpose();
    }

    @Override
    public void onScrollChanged() {
        // Each scroll recomputes the percentage: dropping to zero ends the exposure, and coming
        // back above zero begins a new one.
        if (getExposePercent() == 0) {
            onEndExpose();
        } else {
            onBeginExpose();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE && !drawListenerAdded) {
            drawListenerAdded = true;
            // Re-runs the visibility logic once just before the next draw, after layout has run,
            // and then removes itself. Returning true lets that draw go ahead.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Logger.infoLog(TAG,
                            "onPreDraw: " + getExposePercent() + " , " + isShown());
                    onVisibilityChanged(LinearLayoutWithDisplayExpose.this,
                            getVisibility());
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
        // Visibility changes of this view or of any ancestor reach this point; any value other
        // than VISIBLE ends the exposure.
        if (visibility == VISIBLE) {
            if (getExposePercent() == 0) {
                // The current view is invisible within the viewport
                return;
            }
            onBeginExpose();
        } else {
            onEndExpose();
        }
    }
}
