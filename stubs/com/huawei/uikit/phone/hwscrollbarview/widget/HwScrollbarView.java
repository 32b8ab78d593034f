// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwScrollbarView.
package com.huawei.uikit.phone.hwscrollbarview.widget;

public class HwScrollbarView extends android.view.View {
    public HwScrollbarView(android.content.Context context) {
        super(context);
    }

    public HwScrollbarView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwScrollbarView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
