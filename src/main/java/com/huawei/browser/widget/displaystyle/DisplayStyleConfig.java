package com.huawei.browser.widget.displaystyle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells observers which display style a container is in: regular, or wide once it is at least
 * {@link #WIDE_MIN_WIDTH_DP} wide.
 */
public class DisplayStyleConfig implements View.OnLayoutChangeListener {
    /**
     * The width from which a container counts as wide.
     */
    public static final int WIDE_MIN_WIDTH_DP = 600;

    /**
     * A display style; {@link #type} is {@link #REGULAR} or {@link #WIDE}.
     */
    public static class DisplayStyle {
        public static final int REGULAR = 1;

        public static final int WIDE = 2;

        public final int type;

        public DisplayStyle(int type) {
            this.type = type;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            return other instanceof DisplayStyle && ((DisplayStyle) other).type == type;
        }

        @Override
        public int hashCode() {
            return type;
        }
    }

    private final List<DisplayStyleObserver> observers = new ArrayList<>();

    @NonNull
    private DisplayStyle currentStyle = new DisplayStyle(DisplayStyle.REGULAR);

    /**
     * @param container the view whose width decides the style
     */
    public DisplayStyleConfig(@NonNull View container) {
        container.addOnLayoutChangeListener(this);
        updateStyle(container);
    }

    /**
     * Adds an observer and tells it the current style at once.
     */
    public void addObserver(@NonNull DisplayStyleObserver observer) {
        observers.add(observer);
        observer.onDisplayStyleChanged(currentStyle);
    }

    public void removeObserver(@NonNull DisplayStyleObserver observer) {
        observers.remove(observer);
    }

    @NonNull
    public DisplayStyle getCurrentDisplayStyle() {
        return currentStyle;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        updateStyle(view);
    }

    private void updateStyle(@NonNull View container) {
        float density = container.getResources().getDisplayMetrics().density;
        int widthDp = density > 0 ? (int) (container.getWidth() / density) : 0;
        DisplayStyle style = new DisplayStyle(widthDp >= WIDE_MIN_WIDTH_DP ? DisplayStyle.WIDE : DisplayStyle.REGULAR);
        if (style.equals(currentStyle)) {
            return;
        }
        currentStyle = style;
        for (DisplayStyleObserver observer : new ArrayList<>(observers)) {
            observer.onDisplayStyleChanged(style);
        }
    }
}
