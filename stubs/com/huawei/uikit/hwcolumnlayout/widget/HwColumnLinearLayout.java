// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwColumnLinearLayout.
package com.huawei.uikit.hwcolumnlayout.widget;

public class HwColumnLinearLayout extends android.widget.LinearLayout {
    public HwColumnLinearLayout(android.content.Context context) {
        super(context);
    }

    public HwColumnLinearLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnLinearLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int columnType = Integer.MIN_VALUE;

    /**
     * Keeps the column type (a screen-layout size, or Integer.MIN_VALUE for none); this stand-in
     * lays its children out as a plain LinearLayout whatever the type.
     */
    public void setColumnType(int columnType) {
        this.columnType = columnType;
        requestLayout();
    }
}
