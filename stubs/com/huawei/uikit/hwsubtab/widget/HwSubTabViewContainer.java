// Stand-in for the unserved UI-kit widget library (Hw* widgets): the horizontally scrolling strip of sub-tab views.
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HwSubTabViewContainer extends HorizontalScrollView {
    private final SlidingTabStrip tabStrip;
    private boolean overScreen;

    public HwSubTabViewContainer(Context context) {
        this(context, null);
    }

    public HwSubTabViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    SlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public void setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
    }

    /** Pads the tab views; bound to its container. */
    public class ChildPaddingClient {
        public void setPadding(View view, boolean isHorizontalScroll) {
        }
    }

    /** The row holding the tab views, with the colour of the selected-tab indicator. */
    public static class SlidingTabStrip extends LinearLayout {
        private int selectedIndicatorColor;

        public SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void setSelectedIndicatorColor(int color) {
            this.selectedIndicatorColor = color;
            invalidate();
        }
    }
}
