/*
 * Adapts a list of models to RecyclerView rows whose layouts and variables come from an
 * ItemBinder: getItemViewType asks the binder for a layout id, onCreateViewHolder inflates that
 * layout into a data binding, and onBindViewHolder tags the root view with its model, sets the
 * click, long-click and touch listeners, and binds the shared night and incognito flags before the
 * binder fills in the item. When the list is an ObservableList, a weakly held callback turns each
 * list change into the matching notify call and then tells the DataSetChangedHandler. Each holder
 * has its own lifecycle, started when its view attaches to the window and destroyed when it
 * detaches. Attached holders are tracked so the window and radio-button helpers can reach them.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.widget.databinding.handler.LongClickHandler;
import com.huawei.hicloud.widget.databinding.handler.TouchHandler;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter instance is the click, long-click and touch listener for every row; each callback
 * reads the row's model back from the view tag set in onBindViewHolder.
 */
public class BindingRecyclerViewAdapter<T>
        extends RecyclerView.Adapter<BindingRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private static final String TAG = "BindingRecyclerViewAdapter";

    /**
     * Adapter positions of the holders whose item views are attached to the window, read again
     * before each use. The window and radio-button helpers use them to look up the holders
     * currently shown.
     */
    private final List<Integer> attachedViewHolderPositions = new ArrayList<>();
    /**
     * Holders whose views are attached to the window, kept in step by onViewAttachedToWindow and
     * onViewDetachedFromWindow; refreshAttachedPositions derives the position list from it.
     */
    private final List<ViewHolder> attachedViewHolders = new ArrayList<>();
    final ItemBinder<T> itemBinder;
    /**
     * The same ObservableBoolean object is bound into every row, so setNightMode changes it once
     * for all bound rows without a rebind.
     */
    ObservableBoolean inNightMode;
    ObservableBoolean inIncognitoMode;
    @Nullable
    protected List<T> items;
    @Nullable
    private LayoutInflater inflater;
    /**
     * May be null; every list callback checks it before calling.
     */
    private final DataSetChangedHandler dataSetChangedHandler;
    @Nullable
    private ClickHandler<T> clickHandler;
    private LongClickHandler<T> longClickHandler;
    private TouchHandler<T> touchHandler;
    @Nullable
    private WeakReferenceOnListChangedCallback<T> onListChangedCallback;
    @Nullable
    private View parentView;

    /**
     * @param itemBinder An item binder instance.
     */
    BindingRecyclerViewAdapter(ItemBinder<T> itemBinder, boolean isNightMode, boolean isIncognitoMode,
                               DataSetChangedHandler handler) {
        Logger.i(TAG, "Create new BindingRecyclerViewAdapter ");
        this.itemBinder = itemBinder;
        this.inNightMode = new ObservableBoolean(isNightMode);
        this.inIncognitoMode = new ObservableBoolean(isIncognitoMode);
        this.dataSetChangedHandler = handler;
        // Created up front so onAttachedToRecyclerView has a callback to register even before
        // setItems is called.
        this.onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
    }

    /**
     * Listeners are set only for handlers present at bind time, so a handler set later takes
     * effect when a row is bound again.
     */
    private void setViewHandler(View view) {
        if (clickHandler != null) {
            view.setOnClickListener(this);
        }
        if (longClickHandler != null) {
            view.setOnLongClickListener(this);
        }
        if (touchHandler != null) {
            view.setOnTouchListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            Logger.e(TAG, "getItemViewType items is null");
            return super.getItemViewType(position);
        }
        // The view type is the layout resource itself, which onCreateViewHolder passes straight to
        // DataBindingUtil.inflate; items sharing a layout share recycled holders.
        return itemBinder.getLayoutRes(items.get(position));
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentView = recyclerView;
        // Removing before adding keeps the callback from being registered twice when the adapter
        // is attached again or setItems already registered it.
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(onListChangedCallback);
            ((ObservableList<T>) items).addOnListChangedCallback(onListChangedCallback);
        }
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "onAttachedToRecyclerView: " + recyclerView);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickHandler != null) {
            // The tag holds the model from the latest onBindViewHolder for this view, so a
            // recycled view reports its current item.
            T itemModel = (T) view.getTag(R.id.binding_recycler_view_item_model);
            clickHandler.onClick(itemModel, view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Logger.i(TAG, "onDetachedFromRecyclerView");
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(onListChangedCallback);
        }
        // Clears the stored parent only if it is the one being detached, so detaching an older
        // RecyclerView after attaching to a newer one keeps the newer parent.
        if (parentView == recyclerView) {
            parentView = null;
        }
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "onDetachedFromRecyclerView: " + recyclerView);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickHandler != null) {
            T itemModel = (T) view.getTag(R.id.binding_recycler_view_item_model);
            longClickHandler.onLongClick(itemModel, view);
            // Returning true consumes the long press, so no click follows it.
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (touchHandler != null) {
            T itemModel = (T) v.getTag(R.id.binding_recycler_view_item_model);
            // The handler's result decides whether the touch is consumed; without a handler, false
            // lets the view handle it normally.
            return touchHandler.onTouch(itemModel, v, event);
        }
        return false;
    }

    /**
     * Positions are read at call time because items may have moved since attach; a holder without
     * a current position gives NO_POSITION (-1), for which findViewHolderForAdapterPosition
     * returns null.
     */
    private void refreshAttachedPositions() {
        attachedViewHolderPositions.clear();
        for (ViewHolder holder : attachedViewHolders) {
            attachedViewHolderPositions.add(holder.getAdapterPosition());
        }
    }

    /**
     * Holders are looked up through the RecyclerView by position, so only holders it currently
     * maps to those positions get onAppear; positions are refreshed even when recyclerView is
     * null.
     */
    public void onWindowAttached(RecyclerView recyclerView) {
        refreshAttachedPositions();
        Logger.i(TAG, "onWindowAttached all viewHolders appear: " + attachedViewHolderPositions.size());
        if (recyclerView == null) {
            Logger.w(TAG, "Attached recyclerView is null!");
            return;
        }
        for (Integer position : attachedViewHolderPositions) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(SafeUnbox.unbox(position));
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).onAppear();
            }
        }
    }

    /**
     * Each holder found moves its lifecycle to DESTROYED and drops its binding's lifecycle owner.
     */
    public void onWindowDetached(RecyclerView recyclerView) {
        refreshAttachedPositions();
        Logger.i(TAG, "onWindowDetached all viewHolders disappear: " + attachedViewHolderPositions.size());
        if (recyclerView == null) {
            Logger.w(TAG, "Detached recyclerView is null!");
            return;
        }
        for (Integer position : attachedViewHolderPositions) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(SafeUnbox.unbox(position));
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).onDisappear();
            }
        }
    }

    /**
     * Checks the RadioButton with id resId in the row whose root is view and unchecks it in every
     * other attached row; rows whose resId child is missing or not a RadioButton are left alone.
     */
    public void setAllRadioButtonUnchecked(RecyclerView recyclerView, View view, @IdRes int resId) {
        // A resId of 0 is never a valid view id, so it is rejected along with null arguments.
        if (recyclerView == null || view == null || resId == 0) {
            Logger.w(TAG, "view or resId is invalid!");
            return;
        }

        refreshAttachedPositions();
        for (Integer position : attachedViewHolderPositions) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(SafeUnbox.unbox(position));
            // A position the RecyclerView no longer maps to a holder returns null and is skipped.
            if (viewHolder == null) {
                continue;
            }

            View itemView = viewHolder.itemView;
            View childView = itemView.findViewById(resId);
            if (childView instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) childView;
                // Example: with rows 0 to 2 attached and view being row 1's root, row 1's button
                // becomes checked and rows 0 and 2 unchecked.
                radioButton.setChecked(viewHolder.itemView == view);
            }
        }
    }

    void setClickHandler(ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    void setIncognitoMode(boolean isIncognitoMode) {
        this.inIncognitoMode.set(isIncognitoMode);
    }

    public final void setItems(@Nullable List<T> items) {
        // Identity check, not equals: passing the same instance again does nothing, so no
        // re-registration and no full refresh; an equal but different list is still swapped in.
        if (this.items == items) {
            Logger.d(TAG, "setItems items is equal!");
            return;
        }
        // The old list drops the callback so its later changes no longer reach this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(onListChangedCallback);
            onListChangedCallback = null;
        }
        if (items instanceof ObservableList) {
            // A new callback is made per observable list and registered even when no RecyclerView
            // is attached; the remove-then-add in onAttachedToRecyclerView keeps this from
            // doubling.
            onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
            ((ObservableList<T>) items).addOnListChangedCallback(onListChangedCallback);
        }
        this.items = items;
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    void setLongClickHandler(LongClickHandler<T> longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    public void setNightMode(boolean isNightMode) {
        this.inNightMode.set(isNightMode);
    }

    void setTouchHandler(TouchHandler<T> handler) {
        touchHandler = handler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items == null) {
            Logger.e(TAG, "onBindViewHolder items is null");
            return;
        }
        T item = items.get(position);
        ViewDataBinding binding = holder.binding;
        View view = binding.getRoot();
        // Read back by onClick, onLongClick and onTouch to hand the row's model to the handlers.
        view.setTag(R.id.binding_recycler_view_item_model, item);
        // Parent view stored under a fixed negative tag key.
        view.setTag(-123, parentView);
        // Listeners are reapplied on every bind, so a recycled view picks up handlers set since it
        // was created.
        setViewHandler(view);

        // The shared ObservableBoolean objects are bound under variable ids from
        // DataBindingManager, so later setNightMode or setIncognitoMode calls reach every bound
        // row.
        BindingUtil.bindVariable(binding,
                DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        BindingUtil.bindVariable(binding,
                DataBindingManager.getInstance().getIncognitoModeVariableId(), inIncognitoMode);
        // executePendingBindings runs only when the binder reports a binding, bringing the row's
        // views up to date immediately instead of on the next frame.
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater, taken from the first parent's context, is reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The StrictModeContext scope permits disk reads only around inflation and is closed by
        // try-with-resources even if inflation throws.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each attach starts the holder's lifecycle and makes it the binding's lifecycle owner;
        // the holder stays tracked until onViewDetachedFromWindow removes it.
        holder.onAppear();
        attachedViewHolders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDisappear();
        attachedViewHolders.remove(holder);
    }

    /**
     * How child item view bind data.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder
            implements LifecycleOwner {
        /**
         * The row's binding; its root is the itemView passed to the super constructor.
         */
        final ViewDataBinding binding;
        /**
         * Each holder is its own LifecycleOwner, so observers registered by the binding follow
         * this row's attach and detach.
         */
        private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        ViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            // Stays INITIALIZED until the view first attaches to the window.
            lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
            this.binding = binding;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }

        void onAppear() {
            // The state check skips setting STARTED again when the holder is already started, as
            // when onWindowAttached reaches a row that never detached; the lifecycle owner is
            // still set each time.
            if (lifecycleRegistry.getCurrentState() != Lifecycle.State.STARTED) {
                lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            }
            binding.setLifecycleOwner(this);
        }

        void onDisappear() {
            // Clearing the lifecycle owner stops the binding from observing through this holder
            // until onAppear sets it again.
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            binding.setLifecycleOwner(null);
        }
    }

    /**
     * Holds the adapter only weakly, so the observable list that keeps this callback does not keep
     * the adapter alive; once the adapter is collected, each change is ignored.
     */
    private static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterReference;
        private final DataSetChangedHandler dataSetChangedHandler;

        WeakReferenceOnListChangedCallback(final BindingRecyclerViewAdapter<T> adapter,
                                           final DataSetChangedHandler dataSetChangedHandler) {
            this.adapterReference = new WeakReference<>(adapter);
            // Shared with the adapter and may be null; when present it is called after each
            // RecyclerView notify.
            this.dataSetChangedHandler = dataSetChangedHandler;
        }

        @Override
        public void onChanged(final ObservableList sender) {
            final RecyclerView.Adapter<?> adapter = adapterReference.get();
            if (adapter != null) {
                // A full refresh, because onChanged carries no range.
                adapter.notifyDataSetChanged();
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeChanged(final ObservableList sender, final int positionStart, final int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeChanged: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            final RecyclerView.Adapter<?> adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeInserted(final ObservableList sender, final int positionStart, final int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeInserted: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            final RecyclerView.Adapter<?> adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeMoved(final ObservableList sender, final int fromPosition, final int toPosition, final int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeMoved: fromPosition " + fromPosition + ",toPosition " + toPosition + ",itemCount " + itemCount);
            }
            final RecyclerView.Adapter<?> adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeRemoved(final ObservableList sender, final int positionStart, final int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeRemoved: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            final RecyclerView.Adapter<?> adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }
    }
}
