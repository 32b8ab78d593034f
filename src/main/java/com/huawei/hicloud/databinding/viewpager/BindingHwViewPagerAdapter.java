/*
 * A pager adapter that inflates one data-binding layout per list item and rebuilds every page when
 * the list changes. instantiateItem asks the ItemBinder for the item's layout, inflates it, sets
 * the lifecycle owner, binds the shared variables and then the item, and adds the root view to the
 * container. destroyItem detaches the lifecycle owner and removes the view. When the items are an
 * ObservableList, a weakly held callback turns each change into notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, the pager then discards and recreates all pages.
 */
package com.huawei.hicloud.databinding.viewpager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.databinding.utils.BindingUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * item改变时，自动调用adapter.notifyDataSetChanged()
 */
public class BindingHwViewPagerAdapter<T> extends HwPagerAdapter {
    private static final String TAG = "BindingHwViewPagerAdapter";

    /**
     * Taken from the context only when the context is itself a LifecycleOwner; otherwise it is
     * null and bindings get no owner.
     */
    @Nullable private LifecycleOwner lifecycleOwner;
    @Nullable private List<T> items;
    @Nullable private LayoutInflater inflater;
    @Nullable private ItemBinder<T> itemBinder;
    @Nullable private PageTitleHandler<T> pageTitleHandler;
    /**
     * Extra variable ids mapped to values, bound into every page before the item.
     */
    @Nullable private SparseArray<Object> dataBindings;
    /**
     * Registered only while items is an ObservableList; the instance is kept so the same callback
     * can be removed when the list is replaced.
     */
    @Nullable private WeakReferenceOnListChangedCallback<T> callback;

    /**
     * @param context   上下文信息，从该参数中获取生命周期感知的对象，如果有的话
     * @param items     要显示的item列表
     * @param itemBinder item的binder
     * @param dataBindings 除item以外需要绑定的变量，可能为null
     * @param pageTitleHandler 获取ViewPager的Page的标题的handler
     */
    BindingHwViewPagerAdapter(Context context,
                              @NonNull List<T> items,
                              @Nullable ItemBinder<T> itemBinder,
                              @Nullable SparseArray<Object> dataBindings,
                              @Nullable PageTitleHandler<T> pageTitleHandler) {
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
        this.itemBinder = itemBinder;
        this.pageTitleHandler = pageTitleHandler;
        this.dataBindings = dataBindings;
        // setItems runs last, so the binder, title handler and extra variables are in place before
        // the first notifyDataSetChanged.
        setItems(items);
    }

    BindingHwViewPagerAdapter(Context context) {
        // Starts with an empty list and no binder, so getCount is 0 and pages appear only after
        // setItemBinding and setItems.
        this(context, Collections.emptyList(), null, null, null);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as the key, so an identity check is enough.
        return view == object;
    }

    /**
     * Holds the adapter weakly so a long-lived list does not keep the adapter and its views alive;
     * once the adapter is collected, a change is only logged.
     */
    private static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        final WeakReference<BindingHwViewPagerAdapter<T>> adapterReference;

        WeakReferenceOnListChangedCallback(BindingHwViewPagerAdapter<T> adapter) {
            adapterReference = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            HwPagerAdapter adapter = adapterReference.get();
            if (adapter == null) {
                Logger.e(TAG, "onChanged, adapter is null!");
                return;
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Range details are ignored: every kind of change rebuilds the whole pager through
         * onChanged.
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
     * Runs before the item binder, so the binder sets its values after these and wins for any
     * shared variable id.
     */
    protected void bindCommonData(ViewDataBinding binding) {
        if (dataBindings != null) {
            BindingUtil.bindVariable(binding, dataBindings);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // Null for the plain fallback View created when no binder is set.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            Logger.d(TAG, "destroyItem and reset lifecycle owner: " + position);
            // Detaches the binding from the lifecycle so the removed page stops following it.
            binding.setLifecycleOwner(null);
        }
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        super.getItemPosition(object);
        // Every existing page is treated as removed on notifyDataSetChanged and recreated.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (pageTitleHandler == null) {
            return null;
        }
        // The handler gets both the position and the item; with no list the item passed is null.
        return pageTitleHandler.getPageTitle(position, items == null ? null : items.get(position));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.d(TAG, "instantiateItem: " + position);
        if (itemBinder == null) {
            Logger.e(TAG, "instantiateItem, itemBinder is null");
            // A blank view keeps the pager working without a binder; it has no binding, which
            // destroyItem tolerates.
            return new View(container.getContext());
        }
        if (inflater == null) {
            // Created once from the first container's context and reused for later pages.
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items == null ? null : items.get(position);
        // attachToParent is false because the root is added to the container below.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemBinder.getLayoutRes(item), container, false);
        binding.setLifecycleOwner(lifecycleOwner);
        bindCommonData(binding);
        // The binder reports whether it bound anything; only then are pending bindings flushed
        // immediately instead of on the next frame.
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
        View view = binding.getRoot();
        container.addView(view);
        // Tags the page root with its item.
        view.setTag(item);
        return view;
    }

    void setItemBinding(@Nullable ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    /**
     * 设置ViewPage要显示的items
     * 1) 如果items是ObservableList，可以在items改变的时候自动更新ViewPage
     * 2) items只允许设置ObservableList或者List，如果是其他的Collection，不能在改变的时候起到通知作用
     */
    @SuppressWarnings("unchecked")
    public final void setItems(@Nullable List<T> items) {
        // The same reference is a no-op with no refresh; for example, passing the same plain
        // ArrayList again after adding to it does not update the pages.
        if (this.items == items) {
            Logger.i(TAG, "Items is the same.");
            return;
        }
        // Unregisters from the old list first, so its later changes stop refreshing this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
            callback = null;
        }
        if (items instanceof ObservableList) {
            callback = new WeakReferenceOnListChangedCallback<>(this);
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        // Sent on every real replacement, including null, which makes getCount 0.
        notifyDataSetChanged();
    }

    public void setDataBindings(@Nullable SparseArray<Object> dataBindings){
        // Affects only pages created later; existing pages keep their bound values until they are
        // recreated.
        this.dataBindings = dataBindings;
    }

    void setPageTitleHandler(@Nullable PageTitleHandler<T> pageTitleHandler) {
        this.pageTitleHandler = pageTitleHandler;
    }
}
