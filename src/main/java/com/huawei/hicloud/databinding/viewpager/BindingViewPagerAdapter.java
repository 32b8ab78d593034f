/*
 * A pager adapter that inflates a data-binding layout for each list item, caches the live page
 * views by position and lets pages react to their own creation and destruction. instantiateItem
 * inflates the layout; binds the shared variables, an optional night-mode flag and the item; adds
 * the view; tells Page views whether they are at the default position; and caches the view.
 * destroyItem reverses these steps and drops the cache entry. An ObservableList is watched through
 * a weakly held callback that calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, each refresh recreates all pages. getPageView exposes the cache for height
 * measuring.
 */
package com.huawei.hicloud.databinding.viewpager;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hicloud.databinding.DataBindingManager;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.databinding.utils.BindingUtil;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * item改变时，自动调用adapter.notifyDataSetChanged()
 */
public class BindingViewPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "BindingViewPagerAdapter";

    /**
     * Maps position to view for pages that are currently instantiated; instantiateItem adds
     * entries and destroyItem removes them.
     */
    private final SparseArray<View> pageViewCache = new SparseArray<>();
    @Nullable private final LifecycleOwner lifecycleOwner;
    @Nullable private List<T> items;
    @Nullable private LayoutInflater inflater;
    @Nullable private ItemBinder<T> itemBinder;
    @Nullable private PageTitleHandler<T> pageTitleHandler;
    @Nullable private SparseArray<Object> dataBindings;
    /**
     * Non-null only when built through the defaultPosition constructor; the one flag is bound into
     * every page, so setNightMode updates all pages together.
     */
    @Nullable private final ObservableBoolean inNightMode;
    @Nullable private WeakReferenceOnListChangedCallback<T> callback;
    /**
     * The page at this position gets onCreate(true); it stays 0 when built without it.
     */
    private int defaultPosition;

    /**
     * @param itemBinder item的binder
     * @param pageTitleHandler 获取ViewPager的Page的标题的handler
     */
    private BindingViewPagerAdapter(@Nullable LifecycleOwner lifecycleOwner,
                                    @NonNull List<T> items,
                                    @Nullable ItemBinder<T> itemBinder,
                                    @Nullable SparseArray<Object> dataBindings,
                                    @Nullable PageTitleHandler<T> pageTitleHandler,
                                    @Nullable ObservableBoolean inNightMode) {
        this.lifecycleOwner = lifecycleOwner;
        this.itemBinder = itemBinder;
        this.pageTitleHandler = pageTitleHandler;
        this.dataBindings = dataBindings;
        this.inNightMode = inNightMode;
        // Called last, so all binding inputs exist before the first refresh.
        setItems(items);
    }

    BindingViewPagerAdapter(@Nullable LifecycleOwner lifecycleOwner,
                            @NonNull List<T> items,
                            @Nullable ItemBinder<T> itemBinder,
                            @Nullable SparseArray<Object> dataBindings,
                            @Nullable PageTitleHandler<T> pageTitleHandler) {
        // Builds no night-mode flag, so pages get no night-mode variable.
        this(lifecycleOwner, items, itemBinder, dataBindings, pageTitleHandler, null);
    }

    BindingViewPagerAdapter(@Nullable LifecycleOwner lifecycleOwner,
                            @NonNull List<T> items,
                            @Nullable ItemBinder<T> itemBinder,
                            @Nullable PageTitleHandler<T> pageTitleHandler,
                            int defaultPosition) {
        // Creates a night-mode flag that starts false and passes no extra data bindings.
        this(lifecycleOwner, items, itemBinder, null, pageTitleHandler, new ObservableBoolean());
        this.defaultPosition = defaultPosition;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Holds the adapter weakly so the observed list does not keep it alive; once the adapter is
     * collected, changes are ignored.
     */
    private static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        final WeakReference<BindingViewPagerAdapter<T>> adapterReference;

        WeakReferenceOnListChangedCallback(BindingViewPagerAdapter<T> adapter) {
            adapterReference = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            PagerAdapter adapter = adapterReference.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Range details are discarded; every kind of change triggers a full refresh.
         */
        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    }

    /**
     * Binding order is extra variables, then night mode, then the item in instantiateItem; a later
     * value wins for a shared variable id.
     */
    protected void bindCommonData(ViewDataBinding binding) {
        if (dataBindings != null) {
            BindingUtil.bindVariable(binding, dataBindings);
        }
        if (inNightMode != null) {
            // The variable id comes from DataBindingManager, and the same ObservableBoolean
            // instance goes to every page.
            BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = ((View) object);
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            Logger.d(TAG, "destroyItem and reset lifecycle owner: " + position);
            binding.setLifecycleOwner(null);
        }
        container.removeView(view);
        // Page views are notified after they have been removed from the container.
        if (view instanceof Page) {
            ((Page) view).onDestroy();
        }
        // After this, getPageView returns null for the position until the page is instantiated
        // again.
        pageViewCache.delete(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        super.getItemPosition(object);
        // No page keeps its position, so every notifyDataSetChanged destroys and recreates all
        // pages.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (pageTitleHandler == null) {
            return null;
        }
        // items.get expects position to be within getCount.
        return pageTitleHandler.getPageTitle(position, items == null ? null : items.get(position));
    }

    /**
     * 获取position对应的view
     */
    @Nullable
    public View getPageView(int position) {
        // Null when the page at this position is not currently instantiated.
        return pageViewCache.get(position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.d(TAG, "instantiateItem: " + position);
        if (itemBinder == null) {
            Logger.e(TAG, "instantiateItem, itemBinder is null");
            // This blank fallback is not cached, so getPageView stays null and height measuring
            // falls back to default sizing.
            return new View(container.getContext());
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items == null ? null : items.get(position);
        // attachToParent is false because the root is added to the container below.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemBinder.getLayoutRes(item), container, false);
        binding.setLifecycleOwner(lifecycleOwner);
        bindCommonData(binding);
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
        View view = binding.getRoot();
        // 将page添加到容器中
        container.addView(view);
        // Tags the page root with its item.
        view.setTag(item);
        // Runs after addView, so the page is already in the container; for example, with
        // defaultPosition 2 only the page at position 2 gets true.
        if (view instanceof Page) {
            ((Page) view).onCreate(position == defaultPosition);
        }
        // Cached only after addView, which is why AdaptiveHeightViewPager posts its layout request
        // instead of requesting it immediately.
        pageViewCache.put(position, view);
        return view;
    }

    public void setDefaultPosition(int defaultPosition) {
        // Affects only pages created later.
        this.defaultPosition = defaultPosition;
    }

    void setItemBinding(@Nullable ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    void setDataBindings(@Nullable SparseArray<Object> dataBindings) {
        // Affects only pages created later; existing pages keep their values until recreated.
        this.dataBindings = dataBindings;
    }

    /**
     * 设置ViewPage要显示的items
     * 1) 如果items是ObservableList，可以在items改变的时候自动更新ViewPage
     * 2) items只允许设置ObservableList或者List，如果是其他的Collection，不能在改变的时候起到通知作用
     */
    @SuppressWarnings("unchecked")
    public final void setItems(@Nullable List<T> items) {
        // The same list reference is a no-op and sends no refresh.
        if (this.items == items) {
            return;
        }
        // Detaches from the old observable list first, so its changes stop reaching this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
            callback = null;
        }
        if (items instanceof ObservableList) {
            callback = new WeakReferenceOnListChangedCallback<>(this);
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        // Refreshes on every replacement; null items make getCount 0.
        notifyDataSetChanged();
    }

    /**
     * 主要用于处理实现{@link Page}接口的view
     */
    public interface Page {
        /**
         * Page被创建的时候会被调用
         * @param isDefaultPage true表示是默认page
         */
        void onCreate(boolean isDefaultPage);

        /**
         * Page被销毁的时候会被调用
         */
        void onDestroy();
    }

    public void setNightMode(boolean enabled) {
        // Ignored for adapters built without the flag; otherwise bound pages update through the
        // observable value.
        if (inNightMode != null) {
            inNightMode.set(enabled);
        }
    }

    void setPageTitleHandler(@Nullable PageTitleHandler<T> pageTitleHandler) {
        this.pageTitleHandler = pageTitleHandler;
    }
}
