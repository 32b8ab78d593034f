/*
 * Data binding adapters that link layout attributes to paged views, in two families: one for the
 * custom HwViewPager with its dot indicator, one for the standard AndroidX ViewPager. The
 * items/itemViewBinder adapters read a ViewPagerItemViewBinder's package-private fields. On the
 * first call they create a binding adapter; on later calls they refresh the existing one. They
 * then apply loop mode, the start position and a page-change listener. The indicator adapters
 * attach the indicator to a pager, install an empty looping adapter if none exists, and drive
 * auto-play, optionally pausing it while the pager is touched. Both page-position setters ignore
 * negative indexes and indexes not below the adapter's count.
 */
package com.huawei.hicloud.databinding.viewpager;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;
import com.huawei.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

import java.util.List;

/**
 * HwViewPager HwDotsPageIndicator 扩展可监听页页码，支持自动切页
 */
public class ViewPagerBindingAdaptersEx {

    private static final String TAG = "ViewPagerBindingAdaptersEx";

    /**
     * 绑定页面切换监听
     *
     * @param indicator HwDotsPageIndicator
     * @param onPageChangeListener 页面切换监听
     */
    @BindingAdapter(value = "pageChangeListener", requireAll = false)
    public static void setPageChangeListener(HwDotsPageIndicator indicator,
        com.huawei.uikit.hwviewpager.widget.HwViewPager.OnPageChangeListener onPageChangeListener) {
        // Replaces the indicator's listener with the argument, including when it is null.
        indicator.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 绑定viewPager
     *
     * @param indicator HwDotsPageIndicator
     * @param viewPager HwViewPager
     * @param viewBinder IndicatorViewBinder
     */
    @BindingAdapter(value = {"viewPager", "viewBinder"}, requireAll = false)
    public static void setIndicatorViewPager(HwDotsPageIndicator indicator, HwViewPager viewPager,
        IndicatorViewBinder viewBinder) {
        // Only the pager is required; a null viewBinder just skips the listener and auto-play
        // setup below.
        if (viewPager == null) {
            Logger.w(TAG, "viewPager or pageChangeListener is null!");
            return;
        }
        // The cast expects any existing adapter to be a BindingHwViewPagerAdapter; an adapter of
        // another class throws ClassCastException here.
        BindingHwViewPagerAdapter<?> adapter = (BindingHwViewPagerAdapter<?>) viewPager.getAdapter();
        if (adapter == null) {
            // Installs an empty adapter so the indicator has something to attach to;
            // setItemViewBinder later reuses this same instance and fills it through setItems.
            adapter = new BindingHwViewPagerAdapter<>(viewPager.getContext());
            viewPager.setAdapter(adapter);
        }
        // Loop mode is switched on for every pager bound to an indicator, whatever the binder
        // says.
        viewPager.setSupportLoop(true);
        indicator.setViewPager(viewPager);

        // A listener is only set when the binder has one; otherwise any listener set earlier
        // through the pageChangeListener attribute stays in place.
        if (viewBinder != null && viewBinder.pageChangeListener != null) {
            indicator.setOnPageChangeListener(viewBinder.pageChangeListener);
        }
        // Without a binder, or when its autoPlay flag does not unbox to true, auto-play is left as
        // it is.
        if (viewBinder == null || !SafeUnbox.unbox(viewBinder.autoPlay)) {
            return;
        }
        Logger.i(TAG, "start autoPlay");
        setAutoPlay(indicator, viewBinder);
        // The touch pause needs a BindingHwViewPager, the only pager type here that exposes
        // setTouchListener.
        if (SafeUnbox.unbox(viewBinder.stopAutoPlayOnTouchDown) && viewPager instanceof BindingHwViewPager) {
            Logger.i(TAG, "set stopAutoPlayOnTouchDown");
            ((BindingHwViewPager) viewPager).setTouchListener(new BindingHwViewPager.ViewPagerTouchListener() {
                    // Tracks whether auto-play should be running. Repeated down events then stop
                    // it only once, and repeated up events restart it only once.
                    private boolean isAutoPlaying = true;

                    @Override
                    public void onTouchDown() {
                        if (isAutoPlaying) {
                            indicator.stopAutoPlay();
                        }
                        isAutoPlaying = false;
                    }

                    @Override
                    public void onTouchUp() {
                        if (!isAutoPlaying) {
                            // Restarts with the binder's interval, using the same rule as the
                            // first start.
                            setAutoPlay(indicator, viewBinder);
                        }
                        isAutoPlaying = true;
                    }
                });
        }
    }

    /**
     * 开始自动播放
     *
     * @param indicator HwDotsPageIndicator
     * @param viewBinder IndicatorViewBinder
     */
    private static void setAutoPlay(HwDotsPageIndicator indicator, IndicatorViewBinder viewBinder) {
        // A positive interval is used as given; zero or a negative value falls back to the
        // indicator's default, e.g. 0 leads to startAutoPlay().
        if (viewBinder.autoPlayInterval > 0) {
            indicator.startAutoPlay(viewBinder.autoPlayInterval);
        } else {
            indicator.startAutoPlay();
        }
    }

    /**
     * 绑定自动播放状态
     *
     * @param view HwDotsPageIndicator
     * @param autoPlay 自动播放
     * @param autoPlayInterval 播放间隔
     */
    @BindingAdapter({"autoPlay", "autoPlayInterval"})
    public static void setAutoPlay(HwDotsPageIndicator view, boolean autoPlay, int autoPlayInterval) {
        Logger.d(TAG, "setAutoPlay: " + autoPlay + ", interval: " + autoPlayInterval);
        if (autoPlay) {
            // Unlike the private overload, a non-positive interval is rejected instead of replaced
            // by the default. For example, autoPlay true with interval 0 only logs an error and
            // leaves any running auto-play untouched.
            if (autoPlayInterval <= 0) {
                Logger.e(TAG, "setAutoPlay interval is invalid: " + autoPlayInterval);
                return;
            }
            view.startAutoPlay(autoPlayInterval);
        } else {
            view.stopAutoPlay();
        }
    }

    /**
     * 绑定Adapter
     *
     * @param viewPager HwViewPager
     * @param items list数据
     * @param itemViewBinder 绑定viewbinding
     * @param <T> 泛型
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter({"items", "itemViewBinder"})
    public static <T> void setItemViewBinder(HwViewPager viewPager,
        @NonNull List<T> items,
        @NonNull ViewPagerItemViewBinder<T> itemViewBinder) {
        // Checks for null even though the parameters are annotated @NonNull; in that case the
        // pager is left unchanged.
        if (items == null || itemViewBinder == null) {
            Logger.i(TAG, "HwViewPager items or binder is null!");
            return;
        }
        Logger.i(TAG, "HwViewPager items size: " + items.size());
        // Unchecked cast: an adapter of another class throws ClassCastException, and an adapter
        // built for another item type is reused as if it held T.
        BindingHwViewPagerAdapter<T> oldAdapter = (BindingHwViewPagerAdapter<T>) viewPager.getAdapter();
        BindingHwViewPagerAdapter<T> adapter = oldAdapter;
        // A new adapter receives every binder setting through its constructor. An existing one is
        // updated in place, and setItems runs only after its binder, data bindings and title
        // handler have been replaced.
        if (adapter == null) {
            adapter = new BindingHwViewPagerAdapter<>(viewPager.getContext(),
                items,
                itemViewBinder.itemBinder,
                itemViewBinder.dataBindings,
                itemViewBinder.pageTitleHandler);
        } else {
            adapter.setItemBinding(itemViewBinder.itemBinder);
            adapter.setDataBindings(itemViewBinder.dataBindings);
            adapter.setPageTitleHandler(itemViewBinder.pageTitleHandler);
            adapter.setItems(items);
        }
        // A null supportLoop means the binder never set it, so the pager keeps its current loop
        // mode.
        if (itemViewBinder.supportLoop != null) {
            viewPager.setSupportLoop(itemViewBinder.supportLoop);
        }
        // setAdapter runs only for a newly created adapter, not again for the reused one.
        if (adapter != oldAdapter) {
            viewPager.setAdapter(adapter);
        }
        // The position defaults to -1, so the page changes only when the binder gives an index
        // within 0..count-1. For example, position 3 with 3 items is ignored.
        if (itemViewBinder.position >= 0 && itemViewBinder.position < adapter.getCount()) {
            viewPager.setCurrentItem(itemViewBinder.position);
        }
        if (itemViewBinder.hwPageChangeListener != null) {
            // Removing before adding keeps the same listener from being registered twice when the
            // binding runs again.
            viewPager.removeOnPageChangeListener(itemViewBinder.hwPageChangeListener);
            viewPager.addOnPageChangeListener(itemViewBinder.hwPageChangeListener);
        }
    }

    /**
     * set viewpager current page
     *
     * @param viewPager page
     * @param position position
     */
    @BindingAdapter("pagePosition")
    public static void setPagePosition(HwViewPager viewPager, int position) {
        if (position < 0) {
            Logger.e(TAG, "position is invalid! which is: " + position);
            return;
        }
        HwPagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet, or for example position 2 with 2 pages, this only logs an error and
        // the page stays where it is.
        if (adapter != null && position < adapter.getCount()) {
            viewPager.setCurrentItem(position);
        } else {
            Logger.e(TAG, "adapter is null or out of count: " + position);
        }
    }

    /**
     * 绑定viewpager自动循环
     *
     * @param viewPager view
     * @param supportLoop loop
     */
    @BindingAdapter("supportLoop")
    public static void setSupportLoop(HwViewPager viewPager, boolean supportLoop) {
        Logger.d(TAG, "setSupportLoop: " + supportLoop);
        viewPager.setSupportLoop(supportLoop);
    }

    @BindingAdapter(value = "pageChangeListener")
    public static void setPageChangeListener(HwViewPager viewPager,
        com.huawei.uikit.hwviewpager.widget.HwViewPager.OnPageChangeListener hwPageChangeListener) {
        if (hwPageChangeListener != null) {
            viewPager.addOnPageChangeListener(hwPageChangeListener);
        }
    }

    /**
     * 绑定viewpager,list(ViewPager)
     *
     * @param viewPager 页面信息
     * @param items list数据
     * @param itemViewBinder 绑定viewbinding
     * @param <T> 泛型
     */
    @BindingAdapter({"items", "itemViewBinder"})
    public static <T> void setItemViewBinder(ViewPager viewPager,
        @NonNull List<T> items,
        @NonNull ViewPagerItemViewBinder<T> itemViewBinder) {
        if (items == null || itemViewBinder == null) {
            Logger.i(TAG, "ViewPager items or binder is null!");
            return;
        }
        Logger.i(TAG, "ViewPager items size: " + items.size());
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        if (adapter == null) {
            // The lifecycle owner comes from the context only when the context itself implements
            // LifecycleOwner; otherwise the new adapter receives null.
            LifecycleOwner lifecycleOwner = null;
            if (viewPager.getContext() instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) viewPager.getContext();
            }
            adapter = new BindingViewPagerAdapter<>(lifecycleOwner,
                items,
                itemViewBinder.itemBinder,
                itemViewBinder.dataBindings,
                itemViewBinder.pageTitleHandler);
        } else {
            adapter.setItemBinding(itemViewBinder.itemBinder);
            adapter.setDataBindings(itemViewBinder.dataBindings);
            adapter.setPageTitleHandler(itemViewBinder.pageTitleHandler);
            adapter.setItems(items);
        }
        // The pager's adapter differs from the local one only when a new adapter was created
        // above.
        if (adapter != viewPager.getAdapter()) {
            viewPager.setAdapter(adapter);
        }
        // Same range rule as the HwViewPager overload: the default -1 and indexes at or past the
        // count are skipped.
        if (itemViewBinder.position >= 0 && itemViewBinder.position < adapter.getCount()) {
            viewPager.setCurrentItem(itemViewBinder.position);
        }
        if (itemViewBinder.pageChangeListener != null) {
            // Remove-then-add stops a re-run binding from registering the listener twice.
            viewPager.removeOnPageChangeListener(itemViewBinder.pageChangeListener);
            viewPager.addOnPageChangeListener(itemViewBinder.pageChangeListener);
        }
    }

    /**
     * 绑定页面切换监听(viewpager)
     *
     * @param viewPager 页面信息
     * @param pageChangeListener pageChange
     */
    @BindingAdapter(value = "pageChangeListener")
    public static void setPageChangeListener(ViewPager viewPager,
        ViewPager.OnPageChangeListener pageChangeListener) {
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * 绑定viewpager当前显示的位置(viewpager)
     *
     * @param viewPager 页面信息
     * @param position 首次显示的页面位置
     */
    @BindingAdapter("pagePosition")
    public static void setPagePosition(ViewPager viewPager, int position) {
        if (position < 0) {
            Logger.e(TAG, "position is invalid! which is: " + position);
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // An index at or beyond the page count, or a missing adapter, is only logged and leaves
        // the current page unchanged.
        if (adapter != null && position < adapter.getCount()) {
            viewPager.setCurrentItem(position);
        } else {
            Logger.e(TAG, "adapter is null or out of count: " + position);
        }
    }
}
