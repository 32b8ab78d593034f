// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBottomNavigationView.
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

public class HwBottomNavigationView extends com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView {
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

    public void setItemChecked(int p0) {
        
    }

    public boolean isHasMessage(int p0) {
        return false;
    }

    public void replaceSingleImage(android.graphics.drawable.Drawable p0, int p1, boolean p2) {
        
    }

    public void replaceMenuItem(java.lang.String p0, android.graphics.drawable.Drawable p1, int p2, boolean p3) {
        
    }

    public void setTitleActiveColor(int p0) {
        
    }

    public void setTitleDefaultColor(int p0) {
        
    }

    public void setMessageBgColor(int p0) {
        
    }

    public void addMenu(java.lang.String p0, android.graphics.drawable.Drawable p1, boolean p2) {
        
    }

    public void notifyDotMessage(int p0, boolean p1) {
        
    }

    public void setBottomNavListener(java.lang.Object p0) {
        
    }

    public static class BottomNavListener {
    
    }
}
