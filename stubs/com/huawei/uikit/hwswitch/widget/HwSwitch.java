// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSwitch.
package com.huawei.uikit.hwswitch.widget;

public class HwSwitch extends android.widget.Switch {
    public HwSwitch(android.content.Context context) {
        super(context);
    }

    public HwSwitch(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSwitch(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
