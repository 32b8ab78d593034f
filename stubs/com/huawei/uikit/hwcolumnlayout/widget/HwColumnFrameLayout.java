// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwColumnFrameLayout.
package com.huawei.uikit.hwcolumnlayout.widget;

public class HwColumnFrameLayout extends android.widget.FrameLayout {
    public HwColumnFrameLayout(android.content.Context context) {
        super(context);
    }

    public HwColumnFrameLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnFrameLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
