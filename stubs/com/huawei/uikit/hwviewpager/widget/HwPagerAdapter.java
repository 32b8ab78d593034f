// Stand-in for the unserved UI-kit widget library (Hw* widgets): the pager adapter base of HwViewPager.
package com.huawei.uikit.hwviewpager.widget;

import androidx.viewpager.widget.PagerAdapter;

public abstract class HwPagerAdapter extends PagerAdapter {
}
