// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwScrollbarHelper.
package com.huawei.uikit.hwscrollbarview.widget;

public class HwScrollbarHelper {
    public static void bindRecyclerView(com.huawei.vassistant.readersdk.ui.view.ReaderLoadMoreRecyclerView p0, com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView p1) {
        
    }
}
