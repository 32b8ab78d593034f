// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwViewPager.
package com.huawei.uikit.phone.hwviewpager.widget;

public class HwViewPager extends com.huawei.uikit.hwviewpager.widget.HwViewPager {
    public HwViewPager(android.content.Context context) {
        super(context);
    }

    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both overloads ignore their argument, so isSupportLoop stays false.
     */
    public void setSupportLoop(boolean p0) {
        
    }

    public void setSupportLoop(java.lang.Boolean p0) {
        
    }

    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
