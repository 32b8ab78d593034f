/*
 * Adapts a list of items to a RecyclerView through data binding. Each item's layout comes from the
 * item binder, and the inflated binding is filled with the item plus shared variables: a variable
 * map and night and incognito flags. When the list is an ObservableList, a weakly held callback
 * turns list edits into RecyclerView notifications and typed change events. The adapter tracks
 * which holders are on screen so it can move their per-holder lifecycles together or reset radio
 * buttons across visible rows. Click, long-click and touch handlers receive the item stored in
 * each row's root view tag.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.util.SparseArray;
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

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.DataBindingManager;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.handler.TouchHandler;
import com.huawei.hicloud.databinding.utils.BindingUtil;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click, long-click and touch listener on every bound row, then forwards
 * each event to the matching handler along with the row's item.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private static final String TAG = "BindingRecyclerViewAdapter";

    /**
     * Adapter positions of holders that are currently attached to the window. Values are added on
     * attach and removed by value on detach, so duplicates are possible and each detach removes
     * one copy.
     */
    private final List<Integer> attachedViewHolderPositions = new ArrayList<>();

    /**
     * Remembers the last binding made by onCreateViewHolder, only so a bind failure can report it.
     * Holding it weakly keeps this debug aid from keeping the view alive.
     */
    private WeakReference<ViewDataBinding> tempBinding = new WeakReference<>(null);

    /**
     * Remembers the last item that getItemViewType looked up, for the same failure report.
     */
    private WeakReference<T> tempItem = new WeakReference<>(null);

    /**
     * Supplies each item's layout resource and fills its binding. When it is null, rows fall back
     * to the default view type and are never bound.
     */
    @Nullable
    final ItemBinder<T> itemBinder;

    @Nullable
    ObservableBoolean inNightMode;

    @Nullable
    ObservableBoolean inIncognitoMode;

    /**
     * Extra variable-id-to-value pairs that are set on every row binding.
     */
    @Nullable
    private final SparseArray<Object> dataBindings;

    @Nullable
    private final DataSetChangedWithTypeHandler dataSetChangedHandler;

    @Nullable
    protected List<T> items;

    @Nullable
    private LayoutInflater inflater;

    @Nullable
    private View parentView;

    /**
     * Set to null by setItems when the old list was observable and the new one is not. Every path
     * that uses it either checks for null or only runs for observable lists.
     */
    @Nullable
    private WeakReferenceOnListChangedCallback<T> onListChangedCallback;

    @Nullable
    private ClickHandler<T> clickHandler;

    @Nullable
    private LongClickHandler<T> longClickHandler;

    @Nullable
    private TouchHandler<T> touchHandler;

    /**
     * Builds an adapter with no night or incognito flags, so bindCommonData skips those two
     * variables.
     */
    protected BindingRecyclerViewAdapter(@Nullable ItemBinder<T> itemBinder,
            @Nullable SparseArray<Object> dataBindings, DataSetChangedWithTypeHandler dataSetChangedHandler) {
        this(itemBinder, null, null, dataBindings, dataSetChangedHandler);
    }

    /**
     * Wraps the two booleans in observables. A later setNightMode or setIncognitoMode then changes
     * a value that is already bound, so visible rows update without a rebind.
     */
    BindingRecyclerViewAdapter(ItemBinder<T> itemBinder, boolean inNightMode, boolean inIncognitoMode,
                               @Nullable DataSetChangedWithTypeHandler dataSetChangedHandler) {
        this(itemBinder, new ObservableBoolean(inNightMode), new ObservableBoolean(inIncognitoMode), null, dataSetChangedHandler);
    }

    private BindingRecyclerViewAdapter(@Nullable ItemBinder<T> itemBinder, @Nullable ObservableBoolean inNightMode,
                                       @Nullable ObservableBoolean inIncognitoMode, @Nullable SparseArray<Object> dataBindings,
                                       @Nullable DataSetChangedWithTypeHandler dataSetChangedHandler) {
        Logger.i(TAG, "Create new BindingRecyclerViewAdapter ");
        this.itemBinder = itemBinder;
        this.inNightMode = inNightMode;
        this.inIncognitoMode = inIncognitoMode;
        this.dataBindings = dataBindings;
        this.dataSetChangedHandler = dataSetChangedHandler;
        // Created before any list is set, so onAttachedToRecyclerView can register it if the items
        // are already observable when the view attaches.
        onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
    }

    /**
     * Listeners are set only when a handler exists at bind time. A handler set later reaches only
     * rows bound after it was set.
     */
    private void setViewHandler(View view) {
        setClickHandler(view);
        if (longClickHandler != null) {
            view.setOnLongClickListener(this);
        }
        if (touchHandler != null) {
            view.setOnTouchListener(this);
        }
    }

    /**
     * Runs on every bind. A flag is bound only when its observable exists, so the mode variable
     * ids are looked up only in that case.
     */
    protected void bindCommonData(ViewDataBinding binding) {
        if (dataBindings != null) {
            BindingUtil.bindVariable(binding, dataBindings);
        }
        if (inNightMode != null) {
            BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        }
        if (inIncognitoMode != null) {
            BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getIncognitoModeVariableId(),
                    inIncognitoMode);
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
        if (itemBinder == null) {
            Logger.e(TAG, "getItemViewType itemBinder is null");
            return super.getItemViewType(position);
        }
        tempItem = new WeakReference<>(items.get(position));
        // The layout resource id doubles as the view type, which is why onCreateViewHolder can
        // inflate viewType directly. Both guards above return the default type, which is 0.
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
        // Removing before adding keeps the callback registered once, even if the view attaches
        // again without a detach in between.
        if (items instanceof ObservableList && onListChangedCallback != null) {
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
            // Reads the item that onBindViewHolder stored on the row root. This cast is unchecked.
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            clickHandler.onClick(item, view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Logger.i(TAG, "onDetachedFromRecyclerView");
        // Stops list changes from reaching an adapter that no longer has a view. The callback is
        // re-added on reattach.
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(onListChangedCallback);
        }
        // Clears the stored parent only when the detaching view is the one recorded. A later
        // attach to another RecyclerView keeps its own reference.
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
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            longClickHandler.onLongClick(item, view);
            // Returning true consumes the long press, so no click follows it. Without a handler,
            // false lets the event pass through.
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (touchHandler != null) {
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            // The handler's result decides whether the touch is consumed.
            return touchHandler.onTouch(item, view, event);
        }
        return false;
    }

    /**
     * Moves every tracked on-screen holder to STARTED, for example when the hosting window comes
     * back.
     */
    public void onWindowAttached(RecyclerView recyclerView) {
        Logger.i(TAG, "onWindowAttached all viewHolders appear: " + attachedViewHolderPositions.size());
        if (recyclerView == null) {
            Logger.w(TAG, "Attached recyclerView is null!");
            return;
        }
        for (Integer position : attachedViewHolderPositions) {
            // Returns null for a position with no laid-out holder, and the instanceof test below
            // skips that case.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(SafeUnbox.unbox(position));
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).onAppear();
            }
        }
    }

    /**
     * Moves every tracked holder to DESTROYED and detaches it from its lifecycle owner. It does
     * not change the tracked positions, so a later onWindowAttached can restart the same holders.
     */
    public void onWindowDetached(RecyclerView recyclerView) {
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
     * Sets the radio button with resId in each visible row to checked only in the selected row.
     * For example, with rows 0 to 2 visible and row 1's view passed in, row 1 ends checked and
     * rows 0 and 2 end unchecked. Rows that are not laid out are left as they are.
     */
    public void setAllRadioButtonUnchecked(RecyclerView recyclerView, View selectedItemView, @IdRes int resId) {
        if (recyclerView == null || selectedItemView == null || resId == 0) {
            Logger.w(TAG, "view or resId is invalid!");
            return;
        }
        for (Integer position : attachedViewHolderPositions) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(SafeUnbox.unbox(position));
            if (viewHolder == null) {
                continue;
            }
            View itemView = viewHolder.itemView.findViewById(resId);
            if (itemView instanceof RadioButton) {
                ((RadioButton) itemView).setChecked(viewHolder.itemView == selectedItemView);
            }
        }
    }

    protected void setClickHandler(View view) {
        if (clickHandler != null) {
            view.setOnClickListener(this);
        }
    }

    void setIncognitoMode(boolean inIncognitoMode) {
        if (this.inIncognitoMode != null) {
            this.inIncognitoMode.set(inIncognitoMode);
        }
    }

    public final void setItems(@Nullable List<T> items) {
        // Passing the same list reference does nothing, not even a refresh. Edits inside an
        // observable list reach the adapter through the callback instead.
        if (this.items == items) {
            Logger.d(TAG, "setItems items is equal!");
            return;
        }
        // Unregisters from the old list before switching, so edits to the old list stop notifying
        // this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(onListChangedCallback);
            onListChangedCallback = null;
        }
        if (items instanceof ObservableList) {
            onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
            ((ObservableList<T>) items).addOnListChangedCallback(onListChangedCallback);
        }
        this.items = items;
        // A full refresh is needed because positions in the new list have no relation to those in
        // the old one.
        notifyDataSetChanged();
    }

    void setLongClickHandler(LongClickHandler<T> longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    public void setNightMode(boolean inNightMode) {
        if (this.inNightMode != null) {
            this.inNightMode.set(inNightMode);
        }
    }

    void setTouchHandler(TouchHandler<T> touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (items == null) {
            Logger.e(TAG, "onBindViewHolder items is null");
            return;
        }
        if (itemBinder == null) {
            Logger.e(TAG, "onBindViewHolder itemBinder is null");
            return;
        }
        try {
            ViewDataBinding binding = viewHolder.binding;
            T item = items.get(position);
            View itemView = binding.getRoot();
            itemView.setTag(R.id.binding_recycler_view_item_model, item);
            // Stores the current parent RecyclerView under this key. It is null after the adapter
            // detaches.
            itemView.setTag(-123, parentView);
            setViewHandler(itemView);
            bindCommonData(binding);
            itemView.setTag(R.id.binding_recycler_view_layout_position, viewHolder.getLayoutPosition());
            // Pending bindings run right away only when bind returns true. Otherwise they run on
            // the data binding's next scheduled pass.
            if (itemBinder.bind(binding, item)) {
                binding.executePendingBindings();
            }
        } catch (RuntimeException e) {
            StringBuilder stringBuilder = new StringBuilder();
            // Fetches the item again because the one inside the try block is out of scope here.
            T item = items.get(position);
            stringBuilder.append("onBindViewHolder item: ")
                    .append(item == null ? null : item.getClass())
                    .append(" position: ")
                    .append(position)
                    .append(" binding: ")
                    .append(viewHolder.binding)
                    .append(System.getProperty("line.separator"))
                    .append("onCreateViewHolder binding: ")
                    .append(tempBinding.get())
                    .append(System.getProperty("line.separator"));
            T tempItemValue = tempItem.get();
            stringBuilder.append("getItemViewType item: ").append(tempItemValue != null ? tempItemValue.getClass() : null);
            throw new RecyclerViewBindingException(
                    new StringBuilder().append("originalInfo: ").append(e).append(", additionalInfo: ").append(stringBuilder).toString());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created once, from the context of the first parent, and reused for every
        // later view type.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Disk reads are allowed while the binding is inflated. The try block restores the
        // previous StrictMode policy when it ends.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, viewGroup, false);
            tempBinding = new WeakReference<>(binding);
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // The holder's lifecycle starts before the position is recorded. The same position value
        // is kept on the holder so detach can remove exactly the value that was added.
        super.onViewAttachedToWindow(holder);
        holder.onAppear();
        holder.attachedPosition = holder.getAdapterPosition();
        attachedViewHolderPositions.add(holder.attachedPosition);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDisappear();
        // Removes by boxed value, not by index. For example, with positions [3, 7], removing
        // Integer.valueOf(7) drops the 7, while remove(7) as an int would try index 7.
        attachedViewHolderPositions.remove(Integer.valueOf(holder.attachedPosition));
    }

    void setClickHandler(ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Holds the adapter weakly so a long-lived list cannot keep a discarded adapter alive. Events
     * that arrive after the adapter is collected are dropped.
     */
    private static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterReference;

        @Nullable
        private final DataSetChangedWithTypeHandler dataSetChangedHandler;

        WeakReferenceOnListChangedCallback(BindingRecyclerViewAdapter<T> adapter,
                                           @Nullable DataSetChangedWithTypeHandler dataSetChangedHandler) {
            adapterReference = new WeakReference<>(adapter);
            this.dataSetChangedHandler = dataSetChangedHandler;
        }

        @Override
        public void onChanged(ObservableList sender) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (dataSetChangedHandler != null) {
                    // Type 1 reports a whole-list change with no range.
                    dataSetChangedHandler.onDataSetChanged(1, 0, 0, 0);
                }
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeChanged: positionStart " + positionStart
                        + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    // Type 2 reports a changed range with an exclusive end. For example, start 2
                    // and count 3 give end 5.
                    dataSetChangedHandler.onDataSetChanged(2,
                            positionStart, positionStart + itemCount, itemCount);
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeInserted: positionStart " + positionStart
                        + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    // Type 3 reports an insertion, with the end computed the same way as for
                    // changes.
                    dataSetChangedHandler.onDataSetChanged(3,
                            positionStart, positionStart + itemCount, itemCount);
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeMoved: fromPosition " + fromPosition
                        + ",toPosition " + toPosition + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                // Only one item is moved in RecyclerView, whatever itemCount says. Type 4 passes
                // from, to and count rather than start and end.
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged(4,
                            fromPosition, toPosition, itemCount);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeRemoved: positionStart " + positionStart
                        + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    // Type 5 reports a removal, with start plus count as the end.
                    dataSetChangedHandler.onDataSetChanged(5,
                            positionStart, positionStart + itemCount, itemCount);
                }
            }
        }
    }

    /**
     * Holds the row binding and gives it its own lifecycle owner. LiveData bound in the row is
     * then observed only between onAppear and onDisappear.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewHolderLifecycleOwner lifecycleOwner = new ViewHolderLifecycleOwner();
        final ViewDataBinding binding;
        int attachedPosition = RecyclerView.NO_POSITION;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // A holder starts INITIALIZED and reaches STARTED only when it first appears.
            lifecycleOwner.lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }

        /**
         * Re-attaches the owner on each appearance because onDisappear clears it from the binding.
         */
        void onAppear() {
            if (lifecycleOwner.lifecycleRegistry.getCurrentState() != Lifecycle.State.STARTED) {
                lifecycleOwner.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            }
            binding.setLifecycleOwner(lifecycleOwner);
        }

        void onDisappear() {
            // DESTROYED detaches lifecycle observers from the binding while the row is off screen,
            // and the null owner releases the binding's hold on it.
            lifecycleOwner.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            binding.setLifecycleOwner(null);
        }
    }

    /**
     * Exposes a registry whose state is driven only by the holder's onAppear and onDisappear.
     */
    private static class ViewHolderLifecycleOwner implements LifecycleOwner {
        private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
