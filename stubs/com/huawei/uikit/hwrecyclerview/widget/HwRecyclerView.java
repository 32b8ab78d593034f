// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwRecyclerView.
package com.huawei.uikit.hwrecyclerview.widget;

public class HwRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public HwRecyclerView(android.content.Context context) {
        super(context);
    }

    public HwRecyclerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRecyclerView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollTopEnable(boolean enable) {
    }
}
