// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwButton.
package com.huawei.uikit.phone.hwbutton.widget;

public class HwButton extends com.huawei.uikit.hwbutton.widget.HwButton {
    public HwButton(android.content.Context context) {
        super(context);
    }

    public HwButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwButton(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
