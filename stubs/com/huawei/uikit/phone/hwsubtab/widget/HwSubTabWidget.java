// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubTabWidget.
package com.huawei.uikit.phone.hwsubtab.widget;

public class HwSubTabWidget extends com.huawei.uikit.hwsubtab.widget.HwSubTabWidget {
    public HwSubTabWidget(android.content.Context context) {
        super(context);
    }

    public HwSubTabWidget(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSubTab(com.huawei.uikit.hwsubtab.widget.HwSubTab p0, boolean p1) {
        
    }

    public void setSubTabScrollingOffsets(int p0, float p1) {
        
    }

    public void setSubTabSelected(int p0) {
        
    }

    public com.huawei.uikit.hwsubtab.widget.HwSubTab newSubTab(java.lang.String p0) {
        return null;
    }

    public android.widget.LinearLayout getSubTabContentView() {
        return null;
    }

    public int getSubTabCount() {
        return 0;
    }

    public void removeAllSubTabs() {
        
    }
}
