/*
 * Supplies ViewPager pages by inflating one data-binding layout per list item, with the layout
 * chosen and filled by an ItemBinder. instantiateItem builds each page, adds it to the container
 * and tags it with its item, and destroyItem detaches the page from the lifecycle owner and
 * removes it. When the list is an ObservableList, a weakly held callback turns every list change
 * into notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, each refresh rebuilds
 * every page. A single ObservableBoolean is passed to each page binding as the night-mode
 * variable, so setNightMode reaches pages already shown.
 */
package com.huawei.hicloud.widget.databinding.viewpager;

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

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 绑定普通{@link List}的ViewPager 适配器
 */
public class BindingViewPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "BindingViewPagerAdapter";

    private List<T> items;

    private ItemBinder<T> itemBinder;
    @Nullable
    private PageTitleHandler<T> pageTitleHandler;

    private LayoutInflater inflater;
    /**
     * One instance shared by all pages; changing its value updates bindings that observe it
     * without re-inflating any page.
     */
    private ObservableBoolean inNightMode = new ObservableBoolean();

    @Nullable
    private LifecycleOwner lifecycleOwner;
    /**
     * Kept so setItems can unregister it from the previous list; null while the current list is
     * not observable.
     */
    private WeakReferenceOnListChangedCallback<T> callback;

    BindingViewPagerAdapter(@Nullable LifecycleOwner lifecycleOwner,
        @NonNull List<T> items, @NonNull ItemBinder<T> itemBinder,
        @Nullable PageTitleHandler<T> pageTitleHandler) {
        this.lifecycleOwner = lifecycleOwner;
        setItems(items);
        this.itemBinder = itemBinder;
        this.pageTitleHandler = pageTitleHandler;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager passes back what instantiateItem returned, which is the page's root view.
        View view = (View)object;
        final ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            Logger.d(TAG, "destroyItem and reset lifecycle owner: " + position);
            // Clearing the owner stops the removed page's binding from observing LiveData for as
            // long as the owner lives.
            binding.setLifecycleOwner(null);
        }

        container.removeView(view); // 移除view
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The superclass result is ignored.
        super.getItemPosition(object);
        // 返回POSITION_NONE，会导致每次都产生新的view
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With no handler every page has a null title.
        return pageTitleHandler == null ? null
            : pageTitleHandler.getPageTitle(position, items.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        Logger.d(TAG, "instantiateItem: " + position);

        // Created once from the first container's context and reused for later pages.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }

        T item = items.get(position);
        // The layout resource is asked for per item, so pages in one pager can use different
        // layouts.
        ViewDataBinding binding =
            DataBindingUtil.inflate(inflater, itemBinder.getLayoutRes(item), container, false);

        // 绑定LifecycleOwner
        binding.setLifecycleOwner(lifecycleOwner);

        // 绑定夜间模式
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(),
            inNightMode);

        // 绑定项
        if (itemBinder.bind(binding, item)) {
            // Bindings run immediately only when bind reports that it set something, so the view
            // carries its data before being added.
            binding.executePendingBindings();
        }

        final View view = binding.getRoot();

        container.addView(view);

        view.setTag(item);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }

    void setItemBinding(@NonNull ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    /**
     * Passing the same list instance returns without notifying, so in-place edits to a plain List
     * need a new list or another refresh to appear.
     */
    public final void setItems(@Nullable List<T> items) {
        List<T> previousItems = this.items;
        if (previousItems == items) {
            return;
        }
        // The callback must be removed from the old list before it is replaced; otherwise the old
        // list would keep refreshing this adapter.
        if (previousItems instanceof ObservableList) {
            ((ObservableList)previousItems).removeOnListChangedCallback(callback);
            callback = null;
        }
        if (items instanceof ObservableList) {
            callback = new WeakReferenceOnListChangedCallback<>(this);
            ((ObservableList)items).addOnListChangedCallback(callback);
        }
        this.items = items;

        notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        inNightMode.set(nightMode);
    }

    void setPageTitleHandler(@Nullable PageTitleHandler<T> pageTitleHandler) {
        this.pageTitleHandler = pageTitleHandler;
    }

    /**
     * Holds the adapter weakly so the observable list, which keeps its callbacks, does not keep
     * the adapter alive; once the adapter is collected, events are ignored. Every range event
     * falls back to a full refresh.
     */
    private static class WeakReferenceOnListChangedCallback<T>
        extends ObservableList.OnListChangedCallback<ObservableList<T>> {

        final WeakReference<BindingViewPagerAdapter<T>> adapterReference;

        WeakReferenceOnListChangedCallback(BindingViewPagerAdapter<T> bindingViewPagerAdapter) {
            this.adapterReference = new WeakReference<>(bindingViewPagerAdapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            BindingViewPagerAdapter<T> adapter = adapterReference.get();
            if (adapter == null) {
                return;
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition,
            int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    }
}
