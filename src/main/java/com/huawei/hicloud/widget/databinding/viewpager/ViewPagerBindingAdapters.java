/*
 * Data-binding adapters that put a BindingViewPagerAdapter on a ViewPager from layout attributes,
 * forward night mode to it, and wire page-change callbacks. setAdapter reuses an existing adapter
 * by updating its binder, title handler and list, or creates one whose lifecycle owner is the
 * view's Context when that Context is a LifecycleOwner. A night-mode value set before any adapter
 * exists is parked in a view tag and applied by the next setAdapter. Page-change listeners are
 * kept per ViewPager so that a later binding replaces the earlier listener.
 */
package com.huawei.hicloud.widget.databinding.viewpager;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.widget.databinding.handler.PageTitleHandler;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ViewPager 的绑定适配器
 */
public class ViewPagerBindingAdapters {
    private static final String TAG = "ViewPagerBindingAdapters";

    /**
     * Tag key under which a night-mode value waits until an adapter exists.
     */
    private static final int KEY_VIEW_PAGER_NIGHT_MODE = -125;

    /**
     * Weak keys let a ViewPager be collected even though its listener is recorded here.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> PAGE_CHANGE_LISTENERS =
        new WeakHashMap<>();

    @BindingAdapter(
        requireAll = false,
        value = {"items", "itemViewBinder", "pageTitleHandler", "defaultPosition"})
    public static <T> void setAdapter(ViewPager viewPager, @NonNull List<T> items,
        @NonNull ItemBinder<T> itemBinding, PageTitleHandler<T> pageTitleHandler,
        int defaultPosition) {
        // With requireAll false, an absent attribute arrives as null or, for defaultPosition, 0.
        if (items == null || itemBinding == null) {
            Logger.i(TAG,
                "items or itemViewMapper is null, the viewPager can be converted to DataBinding implementation!");
            return;
        }

        Logger.i(TAG, "setAdapter: " + items.size());

        // Any adapter already on the ViewPager is expected to be a BindingViewPagerAdapter.
        BindingViewPagerAdapter<T> oldAdapter = (BindingViewPagerAdapter<T>)viewPager.getAdapter();
        BindingViewPagerAdapter<T> adapter = null;
        if (oldAdapter == null) {// adapter不存在，则新建一个adapter
            LifecycleOwner lifecycleOwner = null;
            // Without a LifecycleOwner context, pages are bound with a null owner.
            if (viewPager.getContext() instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner)viewPager.getContext();
            }

            adapter = new BindingViewPagerAdapter<>(lifecycleOwner, items, itemBinding, pageTitleHandler);
        } else {
            adapter = oldAdapter;
            // adapter已存在，则进行设置
            adapter.setItemBinding(itemBinding);
            adapter.setPageTitleHandler(pageTitleHandler);
            adapter.setItems(items);
        }
        // Apply a night-mode value stored by setViewPagerNightMode before any adapter was set. The
        // tag is cleared once applied, so it is applied only once.
        final Object tag = viewPager.getTag(KEY_VIEW_PAGER_NIGHT_MODE);
        if (tag instanceof Boolean) {
            adapter.setNightMode(SafeUnbox.unbox((Boolean)tag));
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, null);
        }
        
        // 设置新的adapter
        if (oldAdapter != adapter) {
            viewPager.setAdapter(adapter);
        }

        // 设置默认展示的页
        if (defaultPosition >= 0 && defaultPosition < adapter.getCount()) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    @BindingAdapter("viewPagerNightMode")
    public static void setViewPagerNightMode(ViewPager viewPager, Boolean nightMode) {
        Logger.i(TAG, "setViewPagerNightMode: " + nightMode);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof BindingViewPagerAdapter) {
            ((BindingViewPagerAdapter)adapter).setNightMode(SafeUnbox.unbox(nightMode));
        } else {
            // A null nightMode is stored too, but setAdapter applies only a Boolean tag.
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, nightMode);
        }
    }

    @BindingAdapter("pageSelectedChangeHandler")
    public static void setViewPagerSelectedChangeHandler(ViewPager viewPager,
        PageSelectedChangeHandler changeHandler) {
        // A null handler adds nothing. Each call first removes the listener added by the previous
        // call.
        ViewPager.OnPageChangeListener oldListener = PAGE_CHANGE_LISTENERS.remove(viewPager);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (null == changeHandler) {
            return;
        }
        // Scroll-state changes are dropped; only scrolling and selection reach the handler.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                changeHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                changeHandler.pageSelectedChange(position);
            }
        };
        // Recorded so the next call for this ViewPager can remove it.
        PAGE_CHANGE_LISTENERS.put(viewPager, listener);
        viewPager.addOnPageChangeListener(listener);
    }
}
