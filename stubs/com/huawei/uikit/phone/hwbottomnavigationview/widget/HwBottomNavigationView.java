// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBottomNavigationView.
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

public class HwBottomNavigationView extends com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView {
    private android.view.Menu menu;

    private int checkedPosition = -1;

    private Object bottomNavListener;

    private android.view.Menu getMenu() {
        if (menu == null) {
            menu = new android.widget.PopupMenu(getContext(), this).getMenu();
        }
        return menu;
    }
    public HwBottomNavigationView(android.content.Context context) {
        super(context);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColumnEnabled(boolean p0) {
        
    }

    /**
     * Checks the item at the position and tells the listener: selected (after unselecting the
     * previous item), or reselected when it was already checked.
     */
    public void setItemChecked(int p0) {
        if (p0 < 0 || p0 >= getMenu().size()) {
            return;
        }
        int previous = checkedPosition;
        checkedPosition = p0;
        if (!(bottomNavListener instanceof BottomNavListener)) {
            return;
        }
        BottomNavListener listener = (BottomNavListener) bottomNavListener;
        if (previous == p0) {
            listener.onBottomNavItemReselected(getMenu().getItem(p0), p0);
            return;
        }
        if (previous >= 0 && previous < getMenu().size()) {
            listener.onBottomNavItemUnselected(getMenu().getItem(previous), previous);
        }
        listener.onBottomNavItemSelected(getMenu().getItem(p0), p0);
    }

    public boolean isHasMessage(int p0) {
        return false;
    }

    public void replaceSingleImage(android.graphics.drawable.Drawable p0, int p1, boolean p2) {
        
    }

    public void replaceMenuItem(java.lang.String p0, android.graphics.drawable.Drawable p1, int p2, boolean p3) {
        if (p2 >= 0 && p2 < getMenu().size()) {
            getMenu().getItem(p2).setTitle(p0).setIcon(p1);
        }
    }

    public void setTitleActiveColor(int p0) {
        
    }

    public void setTitleDefaultColor(int p0) {
        
    }

    public void setMessageBgColor(int p0) {
        
    }

    public void addMenu(java.lang.String p0, android.graphics.drawable.Drawable p1, boolean p2) {
        getMenu().add(p0).setIcon(p1);
    }

    public void notifyDotMessage(int p0, boolean p1) {
        
    }

    public void setBottomNavListener(java.lang.Object p0) {
        bottomNavListener = p0;
    }

}
