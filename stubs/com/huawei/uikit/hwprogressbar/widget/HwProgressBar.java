// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwProgressBar.
package com.huawei.uikit.hwprogressbar.widget;

public class HwProgressBar extends android.widget.ProgressBar {
    public HwProgressBar(android.content.Context context) {
        super(context);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
