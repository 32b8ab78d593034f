// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBottomNavigationView.
package com.huawei.uikit.hwbottomnavigationview.widget;

public class HwBottomNavigationView extends android.widget.LinearLayout {
    public HwBottomNavigationView(android.content.Context context) {
        super(context);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class BottomNavListener {
    
    }
}
