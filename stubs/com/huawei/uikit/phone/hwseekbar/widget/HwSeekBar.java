// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSeekBar.
package com.huawei.uikit.phone.hwseekbar.widget;

public class HwSeekBar extends com.huawei.uikit.hwseekbar.widget.HwSeekBar {
    public HwSeekBar(android.content.Context context) {
        super(context);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTip(boolean p0, int p1, boolean p2) {
        
    }
}
