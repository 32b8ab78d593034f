// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwRadioButton.
package com.huawei.uikit.phone.hwradiobutton.widget;

public class HwRadioButton extends android.widget.RadioButton {
    public HwRadioButton(android.content.Context context) {
        super(context);
    }

    public HwRadioButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRadioButton(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
