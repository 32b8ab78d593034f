// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubHeader.
package com.huawei.uikit.phone.hwsubheader.widget;

public class HwSubHeader extends com.huawei.uikit.hwsubheader.widget.HwSubHeader {
    public HwSubHeader(android.content.Context context) {
        super(context);
    }

    public HwSubHeader(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubHeader(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(com.huawei.uikit.hwsubheader.widget.HwSubHeader.SubHeaderRecyclerAdapter adapter) {
        
    }

    public static class SubHeaderRecyclerAdapter {
    
    }
}
