// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubTab.
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTab {
    public void setTag(java.lang.Object p0) {
        
    }

    public boolean getCallback() {
        return false;
    }

    public boolean getTag() {
        return false;
    }

    public int getPosition() {
        return 0;
    }

    public java.lang.CharSequence getText() {
        return null;
    }

    public void setText(java.lang.Object p0) {
        
    }

    public void setSubTabListener(com.huawei.uikit.hwsubtab.widget.HwSubTabListener p0) {
        
    }
}
