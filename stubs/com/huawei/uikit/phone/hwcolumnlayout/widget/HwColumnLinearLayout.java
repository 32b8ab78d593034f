// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwColumnLinearLayout.
package com.huawei.uikit.phone.hwcolumnlayout.widget;

public class HwColumnLinearLayout extends com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout {
    public HwColumnLinearLayout(android.content.Context context) {
        super(context);
    }

    public HwColumnLinearLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnLinearLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
