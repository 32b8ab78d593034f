// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwTextView.
package com.huawei.uikit.phone.hwtextview.widget;

public class HwTextView extends com.huawei.uikit.hwtextview.widget.HwTextView {
    public HwTextView(android.content.Context context) {
        super(context);
    }

    public HwTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    /** Auto-shrink settings (smallest size, step, unit); the stand-in keeps the text at its set size. */
    public void setAutoTextInfo(int minTextSize, int stepGranularity, int unit) {
    }
}
