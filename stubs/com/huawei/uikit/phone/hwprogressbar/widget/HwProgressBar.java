// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwProgressBar.
package com.huawei.uikit.phone.hwprogressbar.widget;

public class HwProgressBar extends com.huawei.uikit.hwprogressbar.widget.HwProgressBar {
    public HwProgressBar(android.content.Context context) {
        super(context);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public java.lang.Object setOnVisualProgressChangedListener(java.lang.Object p0) {
        return null;
    }

    public void setFillColor(int p0) {
        
    }
}
