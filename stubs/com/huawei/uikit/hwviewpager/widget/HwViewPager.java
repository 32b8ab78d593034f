// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwViewPager.
package com.huawei.uikit.hwviewpager.widget;

public class HwViewPager extends androidx.viewpager.widget.ViewPager {
    public HwViewPager(android.content.Context context) {
        super(context);
    }

    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSupportLoop() {
        return false;
    }

    @Override
    public com.huawei.uikit.hwviewpager.widget.HwPagerAdapter getAdapter() {
        return (com.huawei.uikit.hwviewpager.widget.HwPagerAdapter) super.getAdapter();
    }

    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
