// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubTabWidget.
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTabWidget extends android.widget.LinearLayout {
    public HwSubTabWidget(android.content.Context context) {
        super(context);
    }

    public HwSubTabWidget(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
