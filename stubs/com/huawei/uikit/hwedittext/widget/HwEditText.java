// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwEditText.
package com.huawei.uikit.hwedittext.widget;

public class HwEditText extends android.widget.EditText {
    public HwEditText(android.content.Context context) {
        super(context);
    }

    public HwEditText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwEditText(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
