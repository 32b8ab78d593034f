// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSeekBar.
package com.huawei.uikit.hwseekbar.widget;

public class HwSeekBar extends android.widget.SeekBar {
    public HwSeekBar(android.content.Context context) {
        super(context);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
