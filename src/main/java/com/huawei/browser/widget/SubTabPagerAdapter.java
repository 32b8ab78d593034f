/*
 * Keeps a ViewPager and an HwSubTabWidget in step over one list of TabInfo, each holding a
 * fragment. Every subtab is tagged with its TabInfo, and the tag is found again in the list by
 * identity. Choosing a subtab moves the pager, and pager scrolling or selection moves the subtab
 * indicator. Under an RTL default locale, pager position p maps to list and widget index count - 1
 * - p, so the pager runs mirrored against the widget.
 */
package com.huawei.browser.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;
import java.util.Locale;

/**
 * SubTabPagerAdapter
 */

public class SubTabPagerAdapter extends FragmentPagerAdapter implements HwSubTabListener,
            ViewPager.OnPageChangeListener {
    private final HwSubTabWidget subTabWidget;

    /**
     * Order here matches the order in which tabs were added to the widget, so one index serves
     * both.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    private final ViewPager viewPager;

    /**
     * SubTabPagerAdapter
     *
     * @param activity activity
     * @param viewPager viewPager
     * @param subTabWidget subTabWidget
     */
    public SubTabPagerAdapter(FragmentActivity activity, ViewPager viewPager, HwSubTabWidget subTabWidget) {
        super(activity.getSupportFragmentManager());
        this.subTabWidget = subTabWidget;
        this.viewPager = viewPager;
        // Registering in the constructor makes pager swipes reach the widget from the start.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * addSubTab
     *
     * @param subTab subTab
     * @param fragment fragment
     * @param isSelected isSelected
     */
    public void addSubTab(HwSubTab subTab, Fragment fragment, boolean isSelected) {
        TabInfo tabInfo = new TabInfo(fragment);
        subTab.setTag(tabInfo);
        // An existing subtab listener is kept; this adapter becomes the listener only when none is
        // set.
        if (subTab.getCallback() == null) {
            subTab.setSubTabListener(this);
        }
        tabs.add(tabInfo);
        // The tab is in the list before the widget receives it; if adding it as selected calls
        // onSubTabSelected, the tag lookup can find it.
        notifyDataSetChanged();
        subTabWidget.addSubTab(subTab, isSelected);
    }

    /**
     * clearSubTabs
     */
    public void clearSubTabs() {
        subTabWidget.removeAllSubTabs();
        tabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Under RTL with 3 tabs, pager position 0 shows tabs[2].
        return tabs.get(isRtl() ? getRtlPosition(position) : position).fragment;
    }

    /**
     * getPosition
     *
     * @param tab tab
     * @return int
     */
    public int getPosition(HwSubTab tab) {
        // A null, untagged or unknown tab returns 0, the same value as the first position.
        if (tab == null) {
            return 0;
        }
        if (tab.getTag() instanceof TabInfo) {
            TabInfo info = (TabInfo) tab.getTag();
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) == info) {
                    return isRtl() ? getRtlPosition(i) : i;
                }
            }
        }
        return 0;
    }

    /**
     * getRtlPosition
     *
     * @param position position
     * @return int
     */
    public int getRtlPosition(int position) {
        // With 3 tabs, 0 maps to 2 and 2 maps to 0; results below zero, such as position 0 with no
        // tabs, are clamped to 0.
        position = getCount() - position - 1;
        return position < 0 ? 0 : position;
    }

    /**
     * isRtl
     *
     * @return boolean
     */
    public boolean isRtl() {
        // Read from the default locale on every call, so all mappings follow the current
        // direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        if (subTabWidget == null) {
            return;
        }
        if (isRtl()) {
            int updatePosition;
            float updateOffset;
            // At rest the page maps directly. While scrolling from p toward p + 1, the indicator
            // starts at the mirror of p + 1 and moves back toward the mirror of p. Example with 4
            // tabs: position 1 and offset 0.25 give widget index 1 and offset 0.75.
            if (positionOffset == 0.0F && positionOffsetPx == 0) {
                updatePosition = getRtlPosition(position);
            } else {
                updatePosition = getRtlPosition(position + 1);
            }
            if (positionOffset > 0.0F) {
                updateOffset = 1.0F - positionOffset;
            } else {
                updateOffset = positionOffset;
            }
            subTabWidget.setSubTabScrollingOffsets(updatePosition, updateOffset);
        } else {
            subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int updatePosition = position;
        // The pager position is mirrored to the widget index before selecting.
        subTabWidget.setSubTabSelected(isRtl() ? getRtlPosition(updatePosition) : updatePosition);
    }

    @Override
    public void onSubTabReselected(HwSubTab tab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) {
        // The list index is mirrored into a pager position; an untagged or unknown tab leaves the
        // pager where it is.
        if (tab.getTag() instanceof TabInfo) {
            TabInfo tabInfo = (TabInfo) tab.getTag();
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) == tabInfo) {
                    int pos = isRtl() ? getRtlPosition(i) : i;
                    viewPager.setCurrentItem(pos);
                    return;
                }
            }
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTab tab, FragmentTransaction ft) {
    }

    /**
     * scrollToSelect
     *
     * @param position position
     */
    public void scrollToSelect(int position) {
        // Takes a pager position; the offset is reset to 0 before selecting so the indicator rests
        // on the tab instead of between two.
        int updatePosition = position;
        if (isRtl()) {
            updatePosition = getRtlPosition(updatePosition);
        }
        subTabWidget.setSubTabScrollingOffsets(updatePosition, 0.0F);
        subTabWidget.setSubTabSelected(updatePosition);
    }

    /**
     * Compared by identity only; setFragment changes the fragment held for an existing tab.
     */
    static final class TabInfo {
        private Fragment fragment;

        TabInfo(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
