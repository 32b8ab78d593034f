// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwColumnSystem.
package com.huawei.uikit.hwcolumnsystem.widget;

public class HwColumnSystem {
    public HwColumnSystem() {
    }

    public HwColumnSystem(android.content.Context p0) {
    }

    public void setColumnType(int p0) {
        
    }

    public int getTotalColumnCount() {
        return 0;
    }

    public java.lang.Object getSingleColumnWidth() {
        return null;
    }

    public java.lang.Object getMargin() {
        return null;
    }

    public HwColumnSystem(android.content.Context p0, java.lang.String p1) {
    }
}
