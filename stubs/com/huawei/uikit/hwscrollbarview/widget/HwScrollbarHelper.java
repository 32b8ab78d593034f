// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwScrollbarHelper.
package com.huawei.uikit.hwscrollbarview.widget;

public class HwScrollbarHelper {
    public static void bindRecyclerView(androidx.recyclerview.widget.RecyclerView p0, com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView p1) {
        
    }
}
