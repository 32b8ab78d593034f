/*
 * Data-binding adapters that connect a ViewPager to a BindingViewPagerAdapter, a night-mode flag
 * and a page-selection handler from layout attributes. setAdapter creates the adapter on first use
 * or updates the existing one. It then applies any night-mode value that setViewPagerNightMode
 * stored in a view tag while no adapter existed. Page-selection handlers are wrapped in listeners
 * kept in a weak map per pager, so each new handler replaces the previous listener.
 */
package com.huawei.hicloud.databinding.viewpager;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewPagerBindingAdapters {
    private static final String TAG = "ViewPagerBindingAdapters";
    /**
     * View tag key that holds a night-mode value until an adapter exists to receive it.
     */
    private static final int KEY_VIEW_PAGER_NIGHT_MODE = -125;

    /**
     * Weak keys let a pager that is no longer referenced elsewhere be collected along with its
     * entry; the stored listener is needed later to remove it.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> PAGE_CHANGE_LISTENERS =
            new WeakHashMap<>();

    /**
     * ViewPager的数据和界面的自动绑定和更新
     * @param viewPager 要修改自动更新功能的view
     * @param items ViewPage所能加载的项
     * @param itemViewMapper 项和布局的对应api
     * @param pageTitleHandler 获取ViewPager的Page的标题的api
     * @param defaultPosition ViewPager首次要显示的页面索引
     * @param <T> ViewPager取项的数据类型
     */
    @BindingAdapter(
            value = {"items", "itemViewBinder", "pageTitleHandler", "defaultPosition"},
            requireAll = false)
    public static <T> void setAdapter(ViewPager viewPager,
                                      @NonNull List<T> items,
                                      @NonNull ItemBinder<T> itemViewMapper,
                                      PageTitleHandler<T> pageTitleHandler,
                                      int defaultPosition) {
        // With requireAll false, unset attributes arrive as null, or 0 for defaultPosition;
        // without both items and a binder, nothing changes.
        if (items == null || itemViewMapper == null) {
            Logger.i(TAG, "items or itemViewMapper is null, the viewPager can be converted to DataBinding implementation!");
            return;
        }
        Logger.i(TAG, "setAdapter: " + items.size());
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        // A pager with no adapter gets a new one; an existing adapter is reused and updated in
        // place.
        if (adapter == null) {
            // The context serves as lifecycle owner only when it implements LifecycleOwner.
            LifecycleOwner lifecycleOwner = viewPager.getContext() instanceof LifecycleOwner ?
                    (LifecycleOwner) viewPager.getContext() : null;
            // This constructor also creates the night-mode flag, so a later setNightMode takes
            // effect.
            adapter = new BindingViewPagerAdapter<>(
                    lifecycleOwner,
                    items,
                    itemViewMapper,
                    pageTitleHandler,
                    defaultPosition);
        } else {
            adapter.setDefaultPosition(defaultPosition);
            adapter.setItemBinding(itemViewMapper);
            adapter.setPageTitleHandler(pageTitleHandler);
            // setItems comes last so the new binder and title handler apply to the refresh it
            // sends; the same list reference sends none.
            adapter.setItems(items);
        }
        // A night-mode value stored before the adapter existed is applied here. The tag is then
        // cleared, so it is applied only once.
        Object nightModeObj = viewPager.getTag(KEY_VIEW_PAGER_NIGHT_MODE);
        if (nightModeObj instanceof Boolean) {
            adapter.setNightMode(SafeUnbox.unbox((Boolean) nightModeObj));
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, null);
        }
        // setAdapter is called only for a newly created adapter.
        if (adapter != viewPager.getAdapter()) {
            viewPager.setAdapter(adapter);
        }
        // Out-of-range values leave the current page unchanged; for example, the default 0 with an
        // empty list fails 0 < 0, and so does any negative value.
        if (defaultPosition >= 0 && defaultPosition < adapter.getCount()) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    @BindingAdapter("viewPagerNightMode")
    public static void setViewPagerNightMode(ViewPager viewPager, Boolean nightMode) {
        Logger.i(TAG, "setViewPagerNightMode: " + nightMode);
        PagerAdapter adapter = viewPager.getAdapter();
        // Before setAdapter has installed an adapter, the value is stored in a tag for setAdapter
        // to apply later.
        if (adapter instanceof BindingViewPagerAdapter) {
            ((BindingViewPagerAdapter<?>) adapter).setNightMode(SafeUnbox.unbox(nightMode));
        } else {
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, nightMode);
        }
    }

    @BindingAdapter("pageSelectedChangeHandler")
    public static void setViewPagerSelectedChangeHandler(ViewPager viewPager, PageSelectedChangeHandler changedHandler) {
        // The listener added by the previous call is removed first. A null handler adds nothing.
        ViewPager.OnPageChangeListener oldListener = PAGE_CHANGE_LISTENERS.remove(viewPager);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (changedHandler == null) {
            return;
        }
        // Scroll-state changes are not forwarded to the handler.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                changedHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                changedHandler.pageSelectedChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Stored so the next call for this pager can remove this listener.
        PAGE_CHANGE_LISTENERS.put(viewPager, listener);
        viewPager.addOnPageChangeListener(listener);
    }
}
