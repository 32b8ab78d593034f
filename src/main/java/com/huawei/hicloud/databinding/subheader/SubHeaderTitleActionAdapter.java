/*
 * Backs a sub-header widget with exactly one data-bound item view, whose layout and values come
 * from an ItemBinder. The widget may ask for that view either through the usual create-then-bind
 * holder path or through getHeaderViewAsPos, which inflates without a parent and binds at once.
 * Each bind attaches the shared night-mode flag and an optional click listener on one child view;
 * the flag is a single observable instance, so later night-mode changes reach bound views without
 * another bind.
 */
package com.huawei.hicloud.databinding.subheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.DataBindingManager;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.utils.BindingUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwsubheader.widget.HwSubHeader;

public class SubHeaderTitleActionAdapter<T> extends HwSubHeader.SubHeaderRecyclerAdapter {

    private static final String TAG = "SubHeaderTitleActionAdapter";

    /**
     * Serves both as the item count and as the view type returned for every position.
     */
    private static final int ITEM_COUNT = 1;

    @Nullable
    private LayoutInflater inflater;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private final ItemBinder<T> itemBinder;

    private int clickViewId;

    @Nullable
    private ClickHandler<T> clickHandler;

    /**
     * One observable shared by every binding made here; setNightMode changes its value instead of
     * replacing it.
     */
    private ObservableBoolean inNightMode;

    public SubHeaderTitleActionAdapter(@Nullable LifecycleOwner lifecycleOwner, ItemBinder<T> itemBinder, int clickViewId, boolean inNightMode) {
        this.lifecycleOwner = lifecycleOwner;
        this.itemBinder = itemBinder;
        this.clickViewId = clickViewId;
        this.inNightMode = new ObservableBoolean(inNightMode);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    private ViewHolder onCreateViewHolder(Context context, @Nullable ViewGroup group) {
        // The inflater is made from the first context seen and reused for every later view.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        ViewDataBinding binding;
        // The layout is chosen with a null item, so the binder's choice cannot depend on an item
        // here.
        int resource = itemBinder.getLayoutRes(null);
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.inflate(inflater, resource, group, false);
            binding.setLifecycleOwner(lifecycleOwner);
        }
        return new ViewHolder(binding);
    }

    @Override
    public View getHeaderViewAsPos(int i, Context context) {
        Logger.d(TAG, "getHeaderViewAsPos: " + i);
        ViewHolder holder = onCreateViewHolder(context, null);
        onBindViewHolder(holder, i);
        return holder.itemView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.d(TAG, "onCreateViewHolder: " + viewType);
        return onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public int getItemType(int position) {
        return ITEM_COUNT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only position 0 is bound; any other position leaves the holder as it was inflated.
        if (position != 0) {
            Logger.w(TAG, "onBindViewHolder only support one item!");
            return;
        }

        if (!(holder instanceof ViewHolder)) {
            Logger.w(TAG, "onBindViewHolder invalid viewHolder!");
            return;
        }

        ViewDataBinding binding = ((ViewHolder) holder).binding;
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        // Pending bindings run at once only when the binder reports that it bound something, so
        // the returned view already shows its values.
        if (itemBinder.bind(binding, null)) {
            binding.executePendingBindings();
        }

        // A clickViewId of 0 means there is no click target; the handler is read when the click
        // happens, so one set after binding still applies, and it receives a null item.
        if (clickViewId != 0) {
            View view = binding.getRoot().findViewById(clickViewId);
            if (view != null) {
                view.setOnClickListener((v) -> {
                    if (clickHandler != null) {
                        clickHandler.onClick(null, v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    public void setClickHandler(@Nullable ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setNightMode(boolean inNightMode) {
        this.inNightMode.set(inNightMode);
    }
}
