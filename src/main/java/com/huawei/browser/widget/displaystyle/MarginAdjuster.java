package com.huawei.browser.widget.displaystyle;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listener that will adjust the horizontal margins of {@link View} when changing the {@link
 * DisplayStyleConfig.DisplayStyle}, such that we only change the margins when in "wide mode".
 */
public class MarginAdjuster implements DisplayStyleObserver {
    private final View view;

    private int defaultMargin;
    private int wideMargin;

    /**
     * Holds DisplayStyle.type and starts at 0, so the default margins apply until the first style
     * arrives.
     */
    private int style;

    /**
     * Create and set a {@link DisplayStyleConfig.DisplayStyle} listener
     * to handle the margins of the given {@link View}.
     *
     * <p>This listener supports having different margins for when we are in "wide mode".
     */
    public MarginAdjuster(View view, int defaultMargin, int wideMargin) {
        this.view = view;
        this.defaultMargin = defaultMargin;
        this.wideMargin = wideMargin;
    }

    /**
     * Create and set a {@link DisplayStyleConfig.DisplayStyle} listener that will only notify
     * it when the view is attached. It also provides logic to apply the right margins.
     */
    public static MarginAdjuster create(View view, DisplayStyleConfig config, int defaultMargin,
            int wideMargin) {
        MarginAdjuster adjuster = new MarginAdjuster(view, defaultMargin, wideMargin);
        // No reference to the wrapper is kept here, since it registers itself with both the view
        // and the config.
        new AttachedDisplayStyleObserver(view, config, adjuster);
        return adjuster;
    }

    /**
     * Apply the correct margins.
     */
    private void applyMargins() {
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // 2 is the "wide mode" style
        if (style == 2) {
            // Only left and right margins change; top and bottom are written back as they were.
            marginLayoutParams.setMargins(wideMargin, marginLayoutParams.topMargin, wideMargin,
                    marginLayoutParams.bottomMargin);
        } else {
            marginLayoutParams.setMargins(defaultMargin, marginLayoutParams.topMargin,
                    defaultMargin, marginLayoutParams.bottomMargin);
        }
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Update the horizontal margins.
     */
    public void updateMargins(int defaultMargin, int wideMargin) {
        this.defaultMargin = defaultMargin;
        this.wideMargin = wideMargin;
        // Reapplied at once with the last received style, whether or not the view is attached.
        applyMargins();
    }

    // DisplayStyleObserver implementation.

    @Override
    public void onDisplayStyleChanged(DisplayStyleConfig.DisplayStyle newDisplayStyle) {
        style = newDisplayStyle.type;
        applyMargins();
    }
}
