// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubTabViewContainer.
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTabViewContainer extends android.widget.HorizontalScrollView {
    public HwSubTabViewContainer(android.content.Context context) {
        super(context);
    }

    public HwSubTabViewContainer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabViewContainer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class ChildPaddingClient {
        public void setPadding(android.view.View view, boolean isHorizontalScroll) {
            
        }
    }

    public static class SlidingTabStrip {
        public void setSelectedIndicatorColor(int p0) {
            
        }
    
        public android.view.View getChildAt(int p0) {
            return null;
        }
    }
}
