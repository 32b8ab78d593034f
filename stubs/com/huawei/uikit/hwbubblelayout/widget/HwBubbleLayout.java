// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBubbleLayout.
package com.huawei.uikit.hwbubblelayout.widget;

public class HwBubbleLayout extends android.widget.FrameLayout {
    public HwBubbleLayout(android.content.Context context) {
        super(context);
    }

    public HwBubbleLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBubbleLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class ArrowDirection {
        public static final int BOTTOM = 44822;
    
        public static final int TOP = 11369;
    }
}
