// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwCheckBox.
package com.huawei.uikit.phone.hwcheckbox.widget;

public class HwCheckBox extends android.widget.CheckBox {
    public HwCheckBox(android.content.Context context) {
        super(context);
    }

    public HwCheckBox(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCheckBox(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
