package com.huawei.hicloud.databinding.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.NoInsetsSubTabWidget;
import com.huawei.uikit.hwsubtab.R;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 二级页面，配合ViewPager，解决其中的缩进颜色
 */
public class HwSubTabPager extends NoInsetsSubTabWidget {
    /**
     * Keeps its sub tabs in step with a linked ViewPager in both directions. Selected and
     * unselected tab text colors are applied after every selection.
     */
    private static final String TAG = "HwSubTabPager";

    @Nullable
    private PagerAdapter pagerAdapter;

    @Nullable
    private ViewPager viewPager;

    @Nullable
    private AdapterChangeListener adapterChangeListener;

    @Nullable
    private HwSubTabPagerOnPageChangeListener pageChangeListener;

    @Nullable
    private ViewPagerOnTabSelectedListener currentViewPagerSelectedListener;
    /**
     * 选定监听
     */
    private final ArrayList<ViewPagerOnTabSelectedListener> selectedListeners = new ArrayList<>();

    @Nullable
    private DataSetObserver pagerAdapterObserver;

    private int selectItemTextColorId;

    private int unselectItemTextColorId;

    private boolean isNightMode;

    public HwSubTabPager(Context context) {
        this(context, null);
    }

    public HwSubTabPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.hwSubTabBarStyle);
    }

    public HwSubTabPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Add a listener that will be invoked when a tab has been selected.
     *
     * @param listener listener to add
     */
    public void addOnTabSelectedListener(@NonNull ViewPagerOnTabSelectedListener listener) {
        // A listener already present is not added again, so it is never notified twice.
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * A {@link ViewPager.OnPageChangeListener} class which contains the necessary calls back to the provided
     * {@link HwSubTabWidget} so that the tab position is kept in sync.
     *
     * <p>This class stores the provided HwSubTabPager weakly, meaning that you can use
     * {@link ViewPager#addOnPageChangeListener(ViewPager.OnPageChangeListener)
     * addOnPageChangeListener(OnPageChangeListener)} without removing the listener and not cause a leak.
     */
    public static class HwSubTabPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Held weakly so that a pager still holding this listener does not keep the widget alive.
         */
        private final WeakReference<HwSubTabPager> hwSubTabPagerRef;

        /**
         * Create a new HwSubTabPagerOnPageChangeListener instance
         *
         * @param hwSubTabPager the HwSubTabWidget to update based on selection
         */
        HwSubTabPagerOnPageChangeListener(HwSubTabPager hwSubTabPager) {
            hwSubTabPagerRef = new WeakReference<>(hwSubTabPager);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            HwSubTabPager hwSubTabPager = hwSubTabPagerRef.get();
            if (hwSubTabPager != null) {
                hwSubTabPager.setSubTabScrollingOffsets(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            HwSubTabPager hwSubTabPager = hwSubTabPagerRef.get();
            // Skips re-selecting the tab already shown, and ignores pages beyond the last tab when
            // the pager has more pages than tabs.
            if (hwSubTabPager != null && hwSubTabPager.getSelectedSubTabPostion() != position &&
                position < hwSubTabPager.getSubTabCount()) {
                hwSubTabPager.selectSubTab(hwSubTabPager.getSubTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Intentionally blank
        }
    }

    /**
     * 适配器变化
     */
    private class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        private boolean autoRefresh;

        AdapterChangeListener() {
        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager,
            @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Adapter changes on a pager that is no longer linked are ignored.
            if (HwSubTabPager.this.viewPager == viewPager) {
                setPagerAdapter(newAdapter, autoRefresh);
            }
        }

        void setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
        }
    }

    /**
     * 提供给用户的选中监听
     */
    public static class ViewPagerOnTabSelectedListener {
        private final ViewPager viewPager;

        ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        void onSubTabSelected(HwSubTab tab) {
            // A tab's position maps directly to the pager page of the same index.
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    private class PagerSubTabListener implements HwSubTabListener {

        @Override
        public void onSubTabSelected(HwSubTab subTab, FragmentTransaction fragmentTransaction) {
            // Colors are updated before listeners run, so they see the tab text already recolored.
            updateItemTextColor();
            dispatchTabSelected(subTab);
        }

        @Override
        public void onSubTabUnselected(HwSubTab subTab, FragmentTransaction fragmentTransaction) {
        }

        @Override
        public void onSubTabReselected(HwSubTab subTab, FragmentTransaction fragmentTransaction) {
        }
    }

    private class PagerAdapterObserver extends DataSetObserver {
        PagerAdapterObserver() {
        }

        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    private void dispatchTabSelected(@NonNull HwSubTab subTab) {
        // Walking backwards lets a listener remove itself during dispatch without the next
        // listener being skipped.
        for (int i = selectedListeners.size() - 1; i >= 0; i--) {
            selectedListeners.get(i).onSubTabSelected(subTab);
        }
    }

    /**
     * 将分页适配器中的分页标签填充到二级标签中。如果数据集布局已经存在，应该先将其删除。这是通过一个数据集观察器实现的，用来检测变化。
     */
    void populateFromPagerAdapter() {
        // Tabs are always rebuilt from scratch. A null adapter therefore leaves the widget with no
        // tabs.
        removeAllSubTabs();

        if (pagerAdapter != null) {
            final int count = pagerAdapter.getCount();
            PagerSubTabListener pagerSubTabListener = new PagerSubTabListener();
            for (int i = 0; i < count; i++) {
                HwSubTab subTab = newSubTab().setText(pagerAdapter.getPageTitle(i));
                subTab.setSubTabListener(pagerSubTabListener);
                addSubTab(subTab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (viewPager != null && count > 0) {
                // Without this the rebuilt tabs could select a different tab than the page the
                // pager shows.
                final int curItem = viewPager.getCurrentItem();
                if (curItem != getSelectedSubTabPostion() && curItem < getSubTabCount()) {
                    selectSubTab(getSubTabAt(curItem));
                }
            }
        }
    }

    /**
     * Remove a {@link ViewPagerOnTabSelectedListener} that was previously added via
     * addOnTabSelectedListener(ViewPagerOnTabSelectedListener).
     *
     * @param listener listener to remove
     */
    public void removeOnTabSelectedListener(@NonNull ViewPagerOnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /**
     * 改变tab中item的字体
     *
     * @param selectedTextColorId   选中的文本颜色id
     * @param unselectedTextColorId 未选中的文本颜色id
     * @param isNightMode 是否是夜间模式
     */
    public void setItemTextColor(int selectedTextColorId, int unselectedTextColorId, boolean isNightMode) {
        selectItemTextColorId = selectedTextColorId;
        unselectItemTextColorId = unselectedTextColorId;
        this.isNightMode = isNightMode;
        updateItemTextColor();
    }

    /**
     * 更改TextColor
     */
    private void updateItemTextColor() {
        // Ids of zero or less mean "not set". With both unset the tab colors are left alone.
        if (selectItemTextColorId <= 0 && unselectItemTextColorId <= 0) {
            return;
        }
        int selectPosition = getSelectedSubTabPostion();
        int subTabCount = getSubTabCount();
        TextView subTabTextView;
        int color;
        for (int i = 0; i < subTabCount; i++) {
            subTabTextView = getSubTabViewAt(i);
            if (subTabTextView == null) {
                Logger.e(TAG, "subTabView is null");
                continue;
            }
            color = i == selectPosition ? selectItemTextColorId : unselectItemTextColorId;
            // If only one id is set, tabs in the other state keep their current color.
            if (color > 0) {
                subTabTextView.setTextColor(NightModeBindingAdapters.getColor(getContext(), color, isNightMode));
            }
        }
    }

    /**
     * 将ViewPager与本控件关联。如果已经关联过ViewPager，会先从该ViewPager上移除之前设置的监听
     *
     * @param viewPager  the {@link ViewPager} to link to, or {@code null} to clear any previous link
     * @param autoRefresh whether we should adapt to any changes in the associated viewpager's PagerAdapter.
     *                    When this is {@code true}, the layout is automatically populated from the new
     *                    ViewPager's PagerAdapter.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        Logger.i(TAG, "setupWithViewPager: " + autoRefresh);

        // Listeners on the previously linked pager are removed first, so it stops driving this
        // widget.
        if (this.viewPager != null) {
            // If we've already been setup with a ViewPager, remove us from it
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }

        // The old pager's selection listener is dropped even when the new pager is null.
        if (currentViewPagerSelectedListener != null) {
            removeOnTabSelectedListener(currentViewPagerSelectedListener);
            currentViewPagerSelectedListener = null;
        }

        if (viewPager != null) {
            this.viewPager = viewPager;

            // Add our custom OnPageChangeListener to the ViewPager
            if (pageChangeListener == null) {
                // One listener instance is reused so the removal above matches what was added.
                pageChangeListener = new HwSubTabPagerOnPageChangeListener(this);
            }
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Now we'll add a tab selected listener to set ViewPager's current item
            currentViewPagerSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
            addOnTabSelectedListener(currentViewPagerSelectedListener);

            final PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter yet, tabs are filled later by AdapterChangeListener once an adapter
            // is set.
            if (adapter != null) {
                // Now we'll populate ourselves from the pager adapter, adding an observer if
                // autoRefresh is enabled
                setPagerAdapter(adapter, autoRefresh);
            }
            // Add a listener so that we're notified of any adapter changes
            if (adapterChangeListener == null) {
                adapterChangeListener = new AdapterChangeListener();
            }
            // The flag is refreshed on every call, so later adapter swaps follow the latest
            // autoRefresh value.
            adapterChangeListener.setAutoRefresh(autoRefresh);
            viewPager.addOnAdapterChangeListener(adapterChangeListener);

            // Now update the scroll position to match the ViewPager's current item
            setSubTabScrollingOffsets(viewPager.getCurrentItem(), 0f);
        } else {
            // We've been given a null ViewPager so we need to clear out the internal state,
            // listeners and observers
            Logger.w(TAG, "setupWithViewPager viewPager is null!");
            this.viewPager = null;
            // Clearing the adapter also unregisters the data observer and removes all tabs.
            setPagerAdapter(null, false);
        }
    }

    /**
     *  ViewPager设置
     *
     * @param viewPager ViewPager对象
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Defaults to following adapter data changes automatically.
        setupWithViewPager(viewPager, true);
    }

    void setPagerAdapter(@Nullable PagerAdapter adapter, boolean addObserver) {
        Logger.d(TAG, "setPagerAdapter: " + addObserver);
        // The observer is unregistered from the old adapter before the swap, so that adapter no
        // longer rebuilds these tabs.
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            // If we already have a PagerAdapter, unregister our observer
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }

        pagerAdapter = adapter;
        // Without the observer, tabs change only when this method runs again.
        if (addObserver && adapter != null) {
            // Register our observer on the new adapter
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new PagerAdapterObserver();
            }
            adapter.registerDataSetObserver(pagerAdapterObserver);
        }

        // Finally make sure we reflect the new adapter
        populateFromPagerAdapter();
    }
}
