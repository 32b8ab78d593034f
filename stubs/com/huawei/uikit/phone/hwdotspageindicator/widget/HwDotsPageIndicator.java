// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwDotsPageIndicator.
package com.huawei.uikit.phone.hwdotspageindicator.widget;

public class HwDotsPageIndicator extends android.view.View {
    public HwDotsPageIndicator(android.content.Context context) {
        super(context);
    }

    public HwDotsPageIndicator(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwDotsPageIndicator(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every method here has an empty body in this stub.
     */
    public void setOnPageChangeListener(java.lang.Object p0) {
        
    }

    public void setViewPager(com.huawei.uikit.phone.hwviewpager.widget.HwViewPager p0) {
        
    }

    public void stopAutoPlay() {
        
    }

    public void startAutoPlay(int p0) {
        
    }

    public void startAutoPlay() {
        
    }
}
