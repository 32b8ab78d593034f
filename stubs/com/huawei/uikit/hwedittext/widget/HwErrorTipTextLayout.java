// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwErrorTipTextLayout.
package com.huawei.uikit.hwedittext.widget;

public class HwErrorTipTextLayout extends android.widget.LinearLayout {
    public HwErrorTipTextLayout(android.content.Context context) {
        super(context);
    }

    public HwErrorTipTextLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwErrorTipTextLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setError(java.lang.String p0) {
        
    }

    public android.widget.EditText getEditText() {
        return null;
    }
}
