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

    /**
     * Told when a bottom item is selected, unselected or selected again.
     */
    public interface BottomNavListener {
        void onBottomNavItemSelected(android.view.MenuItem menuItem, int position);

        void onBottomNavItemUnselected(android.view.MenuItem menuItem, int position);

        void onBottomNavItemReselected(android.view.MenuItem menuItem, int position);
    }
}
