/*
 * Home page search bar container that cross-fades two background views and reports once when it
 * leaves the screen. setTransitionRate sets the plain background to 1 minus the rate and the mask
 * to the rate, each clamped to 0..1; both views are looked up in onFinishInflate and are skipped
 * until then. onVisibilityChanged compares isShown with the previous result and sends one
 * dispatcher event the first time the bar goes from shown to hidden.
 */
package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.hicloud.widget.grayed.EnableGrayedConstraintLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *search view in homepage
 */
public class HomePageLocationBarContainer extends EnableGrayedConstraintLayout {
    private static final String TAG = "HomePageLocationBarContainer";
    private static final float NO_ALPHA = 0.0F;
    private static final float FULL_ALPHA = 1.0F;

    private View searchBg;
    private View searchBgMask;
    /**
     * Last isShown result. It starts false, so a bar that was never shown cannot trigger the
     * report.
     */
    private boolean wasShown = false;
    /**
     * Atomic flag whose compareAndSet lets the event be sent at most once per instance.
     */
    private final AtomicBoolean visibilityReported = new AtomicBoolean(false);

    /**
     * HomePageLocationBarContainer
     * @param context context
     */
    public HomePageLocationBarContainer(@NonNull Context context) {
        this(context, null);
    }

    /**
     * HomePageLocationBarContainer
     * @param context context
     * @param attrs attrs
     */
    public HomePageLocationBarContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * HomePageLocationBarContainer
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public HomePageLocationBarContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float clampAlpha(float alpha) {
        // Keeps any rate outside 0..1 from producing an alpha out of range.
        return Math.max(Math.min(alpha, FULL_ALPHA), NO_ALPHA);
    }

    private void setClampedAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(clampAlpha(alpha));
        }
    }

    /**
     * set TransitionRate
     * @param rate rate
     */
    public void setTransitionRate(float rate) {
        // Example: rate 1.3 gives the background -0.3, clamped to 0, and the mask 1.3, clamped to
        // 1.
        setClampedAlpha(searchBg, FULL_ALPHA - rate);
        setClampedAlpha(searchBgMask, rate);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchBg = findViewById(R.id.homepage_search_bg);
        searchBgMask = findViewById(R.id.homepage_search_bg_mask);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding any parent counts as hiding the bar.
        boolean isShown = isShown();
        // Reported once, the first time the bar goes from shown to hidden
        if (wasShown && !isShown && visibilityReported.compareAndSet(false, true)) {
            BrowserDispatcher.getInstance().send(6016, null);
        }
        // Updated on every call so that the next change compares against the current state.
        wasShown = isShown;
    }
}
