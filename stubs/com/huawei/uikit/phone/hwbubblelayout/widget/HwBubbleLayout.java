// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBubbleLayout.
package com.huawei.uikit.phone.hwbubblelayout.widget;

public class HwBubbleLayout extends com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout {
    public HwBubbleLayout(android.content.Context context) {
        super(context);
    }

    public HwBubbleLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBubbleLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * All setters here ignore their argument in this stub.
     */
    public void setArrowDirection(java.lang.Object p0) {
        
    }

    public void setShadowEnabled(boolean p0) {
        
    }

    public void setArrowStartLocation(int p0) {
        
    }

    /**
     * Always returns 0 in this stub.
     */
    public double getBubbleRadius() {
        return 0;
    }

    public void setArrowPositionCenter(boolean p0) {
        
    }

    public void setArrowPosition(int p0) {
        
    }

    public void setBubbleColor(int p0) {
        
    }

    public static class ArrowDirection {
    
    }
}
