// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwTextView.
package com.huawei.uikit.hwtextview.widget;

public class HwTextView extends android.widget.TextView {
    public HwTextView(android.content.Context context) {
        super(context);
    }

    public HwTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
