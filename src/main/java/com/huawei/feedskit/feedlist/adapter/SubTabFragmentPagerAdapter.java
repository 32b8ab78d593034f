/*
 * Keeps a ViewPager of fragments and a HwSubTabWidget tab strip in step, with each tab's tag
 * pointing at the SubTabInfo entry that holds its fragment. addSubTab appends to both mSubTabs and
 * the widget. Tab selection moves the pager through setCurrentItem, and pager scroll and selection
 * events move the widget's indicator and selected tab. In right-to-left locales every list index
 * is mirrored through getRtlPosition, so pager positions run opposite to list order while widget
 * positions follow list order.
 */
package com.huawei.feedskit.feedlist.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;
import java.util.Locale;

public class SubTabFragmentPagerAdapter extends FragmentPagerAdapter
    implements HwSubTabListener, ViewPager.OnPageChangeListener {
    /**
     * Tabs in insertion order; its size is the page count, and entries are matched to tabs by
     * reference, not by equality.
     */
    private final ArrayList<SubTabInfo> mSubTabs = new ArrayList<>();
    private final HwSubTabWidget mSubTabWidget;
    private final ViewPager mViewPager;

    /**
     * Binds itself as the pager's adapter and its only page-change listener at once, replacing any
     * listener set before; pages are managed by the activity's framework fragment manager.
     */
    public SubTabFragmentPagerAdapter(Activity activity, ViewPager pager, HwSubTabWidget subTabWidget) {
        super(activity.getFragmentManager());
        mSubTabWidget = subTabWidget;
        mViewPager = pager;
        pager.setAdapter(this);
        pager.setOnPageChangeListener(this);
    }

    public void addSubTab(HwSubTab subTab, Fragment fragment, @Nullable Bundle bundle,
        boolean canMutex) {
        // Storing the entry as the tab's tag is what lets getPosition and onSubTabSelected find
        // its list index later.
        SubTabInfo info = new SubTabInfo(fragment, bundle);
        subTab.setTag(info);
        // A callback already on the tab is kept; only tabs without one report their selection to
        // this adapter.
        if (subTab.getCallback() == null) {
            subTab.setSubTabListener(this);
        }
        mSubTabs.add(info);
        // The pager learns of the new page before the widget receives the tab.
        notifyDataSetChanged();
        mSubTabWidget.addSubTab(subTab, canMutex);
    }

    /**
     * To clear sub tab
     */
    public void clearSubTabs() {
        // Only the adapter list is emptied and the pager notified. The widget's tabs are
        // left in place.
        mSubTabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSubTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Pager positions are mirrored in RTL; with 4 tabs, pager position 0 shows list entry 3.
        int rearrangedPosition = isRtl() ? getRtlPosition(position) : position;
        SubTabInfo info = mSubTabs.get(rearrangedPosition);
        return info.fragment;
    }

    /**
     * To get page position
     */
    public int getPosition(HwSubTab subTab) {
        // A null tab, a tab without a SubTabInfo tag, or a tag not found in the list all give 0,
        // the same as the first page.
        if (subTab == null) {
            return 0;
        }
        if (subTab.getTag() instanceof SubTabInfo) {
            SubTabInfo fragment = (SubTabInfo) subTab.getTag();
            for (int i = 0; i < mSubTabs.size(); i++) {
                if (mSubTabs.get(i) == fragment) {
                    // Returned as a pager position, so it is mirrored in RTL just as in getItem.
                    int pos = isRtl() ? getRtlPosition(i) : i;
                    return pos;
                }
            }
        }
        return 0;
    }

    public int getRtlPosition(int position) {
        // Mirrors an index; with 4 tabs, 1 becomes 2, and a result below zero, such as position 5
        // of 4 giving -2, is clamped to 0.
        int i = getCount() - position - 1;
        return i < 0 ? 0 : i;
    }

    /**
     * Return whether the current language type is rtl language
     */
    public boolean isRtl() {
        // Read from the default locale on each call, so a locale change alters the mapping for
        // pages that already exist.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pos;
        if (mSubTabWidget == null) {
            return;
        }
        if (isRtl()) {
            // Between pages the target is the next pager page, mirrored; with 4 tabs, position 1
            // and offset 0.3 give pos 1 and an indicator offset of 0.7, because the strip runs the
            // other way.
            pos = positionOffset != 0.0f || positionOffsetPixels != 0 ? getRtlPosition(position + 1) : getRtlPosition(position);
            mSubTabWidget.setSubTabScrollingOffsets(pos, positionOffset > 0.0f ? 1.0f - positionOffset : positionOffset);

            // If the current pager page mirrors to a tab other than pos, tab pos + 1 is selected;
            // in the example above current page 1 mirrors to 2, so tab 2 is selected.
            if (getRtlPosition(mViewPager.getCurrentItem()) != pos) {
                mSubTabWidget.setSubTabSelected(pos + 1);
            } else {
                mSubTabWidget.setSubTabSelected(pos);
            }
        } else {
            // Left-to-right indexes pass through unchanged; tab position + 1 is selected while the
            // current page is not the left page of the scroll.
            mSubTabWidget.setSubTabScrollingOffsets(position, positionOffset);
            if (mViewPager.getCurrentItem() != position) {
                mSubTabWidget.setSubTabSelected(position + 1);
            } else {
                mSubTabWidget.setSubTabSelected(position);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the pager position back to the widget's list index.
        mSubTabWidget.setSubTabSelected(isRtl() ? getRtlPosition(position) : position);
    }

    @Override
    public void onSubTabReselected(HwSubTab subTab, FragmentTransaction ft) {

    }

    @Override
    public void onSubTabSelected(HwSubTab subTab, FragmentTransaction ft) {
        // Tabs without a SubTabInfo tag, or whose entry is no longer in the list, leave the pager
        // unchanged.
        if (subTab.getTag() instanceof SubTabInfo) {
            SubTabInfo fragment = (SubTabInfo) subTab.getTag();
            for (int i = 0; i < mSubTabs.size(); i++) {
                if (mSubTabs.get(i) == fragment) {
                    // The list index is mirrored to a pager position in RTL.
                    mViewPager.setCurrentItem(isRtl() ? getRtlPosition(i) : i);
                    return;
                }
            }
            return;
        } else
            return;
    }

    @Override
    public void onSubTabUnselected(HwSubTab subTab, FragmentTransaction ft) {

    }

    public void scrollToSelect(int pos) {
        // Runs later on the widget's UI thread, after messages already queued; pos is a pager
        // position and is mirrored when the task runs, not when it is posted.
        mSubTabWidget.post(() -> {
            int selectPos = isRtl() ? getRtlPosition(pos) : pos;
            // A zero offset puts the indicator fully on the tab before it is marked selected.
            mSubTabWidget.setSubTabScrollingOffsets(selectPos, 0.0f);
            mSubTabWidget.setSubTabSelected(selectPos);
        });
    }

    /**
     * Pairs a page fragment with optional arguments; setFragmentItem swaps the fragment that
     * getItem returns, while the arguments stay fixed.
     */
    static final class SubTabInfo {
        @Nullable
        private final Bundle args;

        private Fragment fragment;

        SubTabInfo(Fragment fragment, @Nullable Bundle args) {
            this.fragment = fragment;
            this.args = args;
        }

        @Nullable
        public Bundle getBundle() {
            return args;
        }

        public void setFragmentItem(Fragment item) {
            this.fragment = item;
        }
    }
}
