/*
 * Adds drag-to-reorder to the data-binding list adapter. Each bind attaches touch and long-click
 * listeners to the item's root view, and these call onStartDrag, which hands the view holder to
 * the ItemTouchHelper built by initDragHelper. That method must therefore run before any drag can
 * start. Moves reported to onItemMove may be claimed by the item-moved handler; otherwise the
 * adapter notifies the move and the swap handler reorders the list. The drag flags, the handlers
 * and the held RecyclerView are the shared state, and the item-moved handler is read at
 * initDragHelper time, so set it first.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.recyclerview.draghelper.DragItemTouchHelperAdapter;
import com.huawei.hicloud.databinding.recyclerview.draghelper.DragItemTouchHelperCallback;
import com.huawei.hicloud.databinding.recyclerview.draghelper.OnStartDragListener;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * 拖拽适配器
 *
 */
public class BindingDragRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T>
        implements DragItemTouchHelperAdapter, OnStartDragListener,
        RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    private static final String TAG = "DragRecyclerViewAdapter";

    /**
     * Recycler view to display the data.
     */
    private final RecyclerView mRecyclerView;

    /**
     * 是否允许使用拖拽功能.
     */
    private boolean mIsDragEnabled = false;

    /**
     * 是否允许使用长按拖拽功能.
     */
    private boolean mIsLongPressDragEnabled = false;

    /**
     * Notified from onAnimationsFinished once the item animator reports its animations done; may
     * stay null, in which case nothing is called.
     */
    @Nullable
    private AnimationFinishedHandler mAnimationFinishedHandler;

    /**
     * Reorders the backing list after onItemMove has notified the move; when null, onItemMove logs
     * and returns false after the move is notified.
     */
    @Nullable
    private SwapHandler<T> mSwapHandler;

    /**
     * Read when initDragHelper builds the callback and again on each onItemMove, where a true
     * result claims the move and stops the adapter from notifying or swapping.
     */
    @Nullable
    private ItemMovedHandler<T> mItemMovedHandler;

    /**
     * Called for each ACTION_UP or ACTION_CANCEL on an item view, since those actions never match
     * the drag-start branch.
     */
    @Nullable
    private TouchUpHandler mTouchUpHandler;

    /**
     * The view helper for drag.
     */
    @Nullable
    private ItemTouchHelper mItemTouchHelper;

    /**
     * The callback for drag event.
     */
    @Nullable
    private DragItemTouchHelperCallback mDragItemTouchHelperCallback;

    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     * @param itemBinder ItemBinder
     * @param idAsStableIds boolean
     * @param isSingleType boolean
     */
    BindingDragRecyclerViewAdapter(RecyclerView recyclerView, ItemBinder<T> itemBinder, boolean idAsStableIds,
                                   boolean isSingleType) {
        // The fourth argument is passed as null; the recycler view is kept for animator setup,
        // animation checks and over-scroll toggling.
        super(itemBinder, idAsStableIds, isSingleType, null);
        mRecyclerView = recyclerView;
    }

    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     * @param itemBinder ItemBinder
     * @param bindIdMap SparseArray
     * @param handler DataSetChangedWithTypeHandler
     */
    BindingDragRecyclerViewAdapter(RecyclerView recyclerView, @Nullable ItemBinder<T> itemBinder,
                                   @Nullable SparseArray<Object> bindIdMap, DataSetChangedWithTypeHandler handler) {
        super(itemBinder, bindIdMap, handler);
        mRecyclerView = recyclerView;
    }

    /**
     * 启动动画
     *
     * @param motionEvent MotionEvent
     */
    private void enableToAnimation(@NonNull MotionEvent motionEvent) {
        // Only a press installs an animator, so later events in the same gesture skip this setup.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (!mIsDragEnabled && !mIsLongPressDragEnabled) {
            Logger.i(TAG, "unable to animate!");
            return;
        }
        if (mRecyclerView == null) {
            Logger.i(TAG, "mRecyclerView is null!");
            return;
        }
        // An existing animator is kept; a DefaultItemAnimator is added only when none is set, so
        // move animations and the isRunning callback have an animator to use.
        if (mRecyclerView.getItemAnimator() == null) {
            Logger.i(TAG, "enable to animate!");

            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            mRecyclerView.setItemAnimator(defaultItemAnimator);
        }
    }

    /**
     * 初始化长按监听
     *
     * @param viewHolder ViewHolder
     * @param itemView View
     */
    private void initOnLongClickListener(@NonNull ViewHolder viewHolder, View itemView) {
        // The flag decides who owns a long press: when off, it goes to the inherited long-click
        // handling, whose result decides consumption; when on, it starts a drag and always
        // consumes the press.
        itemView.setOnLongClickListener(v -> {
            if (!mIsLongPressDragEnabled) {
                Logger.i(TAG, "process long click");
                return BindingDragRecyclerViewAdapter.this.onLongClick(v);
            } else {
                Logger.i(TAG, "long press to start to drag");
                onStartDrag(viewHolder);
                return true;
            }
        });
    }

    /**
     * 初始化触摸监听
     *
     * @param viewHolder ViewHolder
     * @param itemView View
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initOnTouchListener(@NonNull ViewHolder viewHolder, View itemView) {
        itemView.setOnTouchListener((v, motionEvent) -> {
            // Runs first so that on ACTION_DOWN an animator exists before the isRunning check
            // below.
            enableToAnimation(motionEvent);
            if (mRecyclerView != null && mRecyclerView.getItemAnimator() != null) {
                // isRunning with a listener registers this adapter for onAnimationsFinished when
                // current animations end, or calls it at once if none run, so any touch event can
                // fire the animation-finished handler.
                mRecyclerView.getItemAnimator().isRunning(BindingDragRecyclerViewAdapter.this);
            }
            // A drag starts on press or move only while drag is enabled and the list is not
            // animating; for example, ACTION_MOVE during a reorder animation falls through and,
            // being neither UP nor CANCEL, does nothing.
            if (mIsDragEnabled && !isAnimationRunning()
                    && (motionEvent.getAction() == MotionEvent.ACTION_MOVE
                    || motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
                Logger.i(TAG, "onStartDrag");
                onStartDrag(viewHolder);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mTouchUpHandler != null) {
                    mTouchUpHandler.touchUpHandler();
                }
            }
            // Returning false leaves the event unconsumed so the view's click and long-click
            // handling still run.
            return false;
        });
    }

    /**
     * 判断动画是否正在运行
     *
     * @return boolean
     */
    private boolean isAnimationRunning() {
        if (mRecyclerView != null) {
            // RecyclerView.isAnimating reflects the item animator's state; with no recycler view,
            // animation counts as not running.
            return mRecyclerView.isAnimating();
        }
        return false;
    }

    /**
     * 设置条目视图的点击、触摸和长按处理
     *
     * @param viewHolder ViewHolder
     * @param itemView View
     */
    private void setViewHandler(@NonNull final ViewHolder viewHolder, final View itemView) {
        // Listeners are set again on every bind, replacing those left from the holder's previous
        // item.
        setClickHandler(itemView);
        initOnTouchListener(viewHolder, itemView);
        initOnLongClickListener(viewHolder, itemView);
    }

    /**
     * 初始化拖拽帮助辅助类
     *
     * @param recyclerView RecyclerView
     */
    public void initDragHelper(RecyclerView recyclerView) {
        // The callback variant is fixed here, so a handler set after this call is not passed to
        // the helper, though onItemMove still consults it.
        if (mItemMovedHandler != null) {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this, mItemMovedHandler);
        } else {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this);
        }
        mItemTouchHelper = new ItemTouchHelper(mDragItemTouchHelperCallback);
        // Attaching lets the helper track gestures on this recycler view; until this runs,
        // mItemTouchHelper is null and onStartDrag only logs.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onAnimationsFinished() {
        if (mAnimationFinishedHandler != null) {
            Logger.i(TAG, "onAnimationsFinished");
            mAnimationFinishedHandler.onAnimationFinished();
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // The operation triggered by sliding is not supported right now.
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A true result means the handler took the move, so nothing is notified and false is
        // returned.
        if (mItemMovedHandler != null && mItemMovedHandler.itemMovedHandler(items, fromPosition, toPosition)) {
            return false;
        }
        // The view move is notified before the swap handler is looked up; the return value then
        // tells the caller whether the list was reordered.
        notifyItemMoved(fromPosition, toPosition);
        if (mSwapHandler == null) {
            Logger.e(TAG, "onItemMove: mSwapHandler is null!");
            return false;
        }
        mSwapHandler.swapHandler(items, fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Over-scroll is toggled only on HwRecyclerView: it is turned off while an item is
        // selected for drag and back on when the action state returns to idle.
        if (!(mRecyclerView instanceof HwRecyclerView)) {
            return;
        }
        HwRecyclerView hwRecyclerView = (HwRecyclerView) mRecyclerView;
        hwRecyclerView.enableOverScroll(actionState == ItemTouchHelper.ACTION_STATE_IDLE);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Both helper objects come from initDragHelper, and either drag mode allows the start,
        // since this serves the touch and long-press paths alike.
        if (mItemTouchHelper != null && mDragItemTouchHelperCallback != null) {
            if (mIsDragEnabled || mIsLongPressDragEnabled) {
                mItemTouchHelper.startDrag(viewHolder);
            } else {
                Logger.e(TAG, "OnStartDragListener.onStartDrag(): no enable to drag!");
            }
        } else {
            Logger.e(TAG, "OnStartDragListener.onStartDrag():  mItemTouchHelper is null or "
                    + "mDragItemTouchHelperCallback is null!");
        }
    }

    void setAnimationFinishedHandler(AnimationFinishedHandler animationFinishedHandler) {
        this.mAnimationFinishedHandler = animationFinishedHandler;
    }

    /**
     * Checked on each touch event and in onStartDrag, so a change takes effect on the next
     * gesture.
     */
    void setDragEnabled(boolean isDragEnabled) {
        this.mIsDragEnabled = isDragEnabled;
    }

    void setItemMovedHandler(ItemMovedHandler<T> itemMovedHandler) {
        this.mItemMovedHandler = itemMovedHandler;
    }

    void setLongPressDragEnabled(boolean isLongPressDragEnabled) {
        this.mIsLongPressDragEnabled = isLongPressDragEnabled;
    }

    void setSwapHandler(SwapHandler<T> swapHandler) {
        this.mSwapHandler = swapHandler;
    }

    void setTouchUpHandler(TouchUpHandler touchUpHandle) {
        this.mTouchUpHandler = touchUpHandle;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Check.
        if (null == items) {
            Logger.e(TAG, "onBindViewHolder items is null");
            return;
        }
        if (null == itemBinder) {
            Logger.e(TAG, "onBindViewHolder itemBinder is null");
            return;
        }

        // Get data source.
        final T item = items.get(position);
        // Bind data.
        final ViewDataBinding binding = viewHolder.binding;
        // Bind common data.
        bindCommonData(binding);
        // Bind extra data.
        if (itemBinder.bind(binding, item)) {
            //Support two-way binding.
            binding.executePendingBindings();
        }

        // The item is stored as a tag on the root view so the bound model can be read back from
        // the view.
        final View itemView = binding.getRoot();
        itemView.setTag(R.id.binding_recycler_view_item_model, item);
        setViewHandler(viewHolder, itemView);
        // Flushes pending bindings once more after listeners are set, so the views show the item's
        // data right away.
        binding.executePendingBindings();
    }

    /**
     * AnimationFinishedHandler
     */
    public interface AnimationFinishedHandler {
        void onAnimationFinished();
    }

    /**
     * SwapHandler
     *
     * @param <E> E
     */
    public interface SwapHandler<E> {
        /**
         * Implementations receive the adapter's backing list, which may be null, and the positions
         * as passed to onItemMove.
         */
        void swapHandler(@Nullable List<E> list, int fromPos, int toPos);
    }

    /**
     * TouchUpHandler
     */
    public interface TouchUpHandler {
        void touchUpHandler();
    }

    /**
     * ItemMovedHandler
     *
     * @param <E>
     */
    public interface ItemMovedHandler<E> {
        /**
         * Returning true takes over a move and stops the adapter's own notify and swap.
         */
        boolean itemMovedHandler(@Nullable List<E> list, int fromPos, int toPos);

        void clearView(RecyclerView.ViewHolder viewHolder);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder);
    }
}
