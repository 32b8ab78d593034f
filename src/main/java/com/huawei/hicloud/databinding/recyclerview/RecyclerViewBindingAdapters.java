/*
 * Data-binding adapters that connect a RecyclerView to bound list data and view settings. The
 * central path is setItemViewBinder. It validates the items and reads the night and incognito
 * flags, which the mode adapters park in view tags when no adapter exists yet. It then builds or
 * reuses either a plain or a draggable binding adapter. Both paths feed items through
 * setAdapterItems, which chooses between handing items over directly and an asynchronous diffing
 * list kept in a view tag so that it survives rebinding. The remaining adapters control
 * animations, scrolling, item decorations, layout managers and checkbox state in list rows.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.handler.TouchHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

public class RecyclerViewBindingAdapters {

    /**
     * Tag key under which a row view can carry its parent RecyclerView, read by
     * updateAccessibilityStatusOfRecyclerViewItems. View.setTag(int, Object) rejects keys whose
     * top byte is 0 or 1; these negative keys have top byte 0xFF and are accepted.
     */
    public static final int KEY_VIEW_HOLDER_PARENT_VIEW = -123;

    private static final String TAG = "RecyclerViewBindingAdapters";

    private static final int KEY_RECYCLE_VIEW_INCOGNITO_MODE = -124;

    private static final int KEY_RECYCLE_VIEW_NIGHT_MODE = -125;

    /**
     * adapterType values for the items binding; setItemViewBinder logs any other value and ignores
     * it.
     */
    public static final int ADAPTER_TYPE_NORMAL = 0;

    public static final int ADAPTER_TYPE_PAGING = 1;

    public static final int ADAPTER_TYPE_DRAGGABLE = 2;

    /**
     * Same bit values as in RecyclerItemViewBinder, so masks built there can be passed here.
     */
    public static final int ANIMATION_TYPE_DEFAULT = 0;

    public static final int ANIMATION_TYPE_CHANGE = 1;

    public static final int ANIMATION_TYPE_MOVE = 2;

    public static final int ANIMATION_TYPE_ADD = 4;

    public static final int ANIMATION_TYPE_REMOVE = 8;

    public static final int ANIMATION_TYPE_ALL =
            ANIMATION_TYPE_CHANGE | ANIMATION_TYPE_MOVE | ANIMATION_TYPE_ADD | ANIMATION_TYPE_REMOVE;

    /**
     * Applies a bit mask of ANIMATION_TYPE_ values. Exactly ANIMATION_TYPE_ALL (15) removes the
     * item animator entirely. Any other value keeps or creates an animator and zeroes the duration
     * of each kind whose bit is set: 3 zeroes change and move, and 0 only creates a missing
     * animator.
     */
    @BindingAdapter(value = {"disableAnimations"})
    public static void disableAnimations(RecyclerView view, int disableAnimationType) {
        if (disableAnimationType == ANIMATION_TYPE_ALL) {
            view.setItemAnimator(null);
            return;
        }
        RecyclerView.ItemAnimator animator = view.getItemAnimator();
        if (animator == null) {
            // A view whose animator was removed by an earlier call with 15 gets a fresh default
            // animator here, so a later partial mask still has something to configure.
            animator = new DefaultItemAnimator();
            view.setItemAnimator(animator);
        }
        if ((disableAnimationType & ANIMATION_TYPE_CHANGE) == ANIMATION_TYPE_CHANGE) {
            // Zero duration alone does not stop change animations; a SimpleItemAnimator must also
            // stop supporting them so the existing view holder is rebound in place.
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            animator.setChangeDuration(0);
        }
        if ((disableAnimationType & ANIMATION_TYPE_ADD) == ANIMATION_TYPE_ADD) {
            animator.setAddDuration(0);
        }
        if ((disableAnimationType & ANIMATION_TYPE_MOVE) == ANIMATION_TYPE_MOVE) {
            animator.setMoveDuration(0);
        }
        if ((disableAnimationType & ANIMATION_TYPE_REMOVE) == ANIMATION_TYPE_REMOVE) {
            animator.setRemoveDuration(0);
        }
    }

    /**
     * Adapts the two handlers to DiffUtil: areItemsTheSame decides whether two entries are the
     * same item, and areContentsTheSame decides whether its shown data changed. Both handlers are
     * dereferenced unchecked; setAdapterItems only reaches here when both are non-null.
     */
    private static <T> DiffUtil.ItemCallback<T> getDiffCallback(final DiffItemsHandler<T> diffItemsHandler,
            final DiffContentsHandler<T> diffContentsHandler) {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffItemsHandler.isTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffContentsHandler.isTheSame(oldItem, newItem);
            }
        };
    }

    /**
     * Refreshes every row when the bound value is true; false, or a view with no adapter yet, does
     * nothing.
     */
    @BindingAdapter("notifyDataSetChanged")
    public static void notifyDataSetChanged(RecyclerView view, boolean isNeed) {
        if (isNeed) {
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter != null) {
                Logger.i(TAG, "Has notifyDataSetChanged");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shares its name with the method above through overloading; data binding selects it through
     * the enableOverScroll attribute, and the flag passes straight through.
     */
    @BindingAdapter("enableOverScroll")
    public static void notifyDataSetChanged(HwRecyclerView view, boolean isNeed) {
        view.enableOverScroll(isNeed);
    }

    /**
     * Smooth-scrolls to the last item when the flag is set, e.g. 20 items scroll to position 19.
     * An empty or missing adapter is skipped, since it would give position -1.
     */
    @BindingAdapter("scrollEnd")
    public static void recycleViewScrollEnd(RecyclerView view, Boolean isNeed) {
        if (SafeUnbox.unbox(isNeed)) {
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                view.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * With requireAll false, an omitted attribute arrives as its Java default: scrollToPosition 0
     * and smoothScrollTo false. Positions outside 0 to itemCount - 1 are ignored, so with 5 items
     * only 0 to 4 scroll.
     */
    @BindingAdapter(value = {"scrollToPosition", "smoothScrollTo"}, requireAll = false)
    public static void recycleViewScrollToPosition(RecyclerView view, int scrollToPosition, boolean smoothScrollTo) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            return;
        }
        if (scrollToPosition < 0 || scrollToPosition >= adapter.getItemCount()) {
            return;
        }
        if (smoothScrollTo) {
            view.smoothScrollToPosition(scrollToPosition);
        } else {
            view.scrollToPosition(scrollToPosition);
        }
    }

    /**
     * Diffing is used only when both handlers are present; with one or none, the items go to the
     * adapter directly. The PagedList cast relies on the public setItemViewBinder, which returns
     * early for the paging type unless items is a PagedList. The draggable type takes the
     * non-paged diff path.
     */
    static <T> void setAdapterItems(RecyclerView view, BindingRecyclerViewAdapter<T> adapter,
            @Nullable DiffItemsHandler<T> diffItemsHandler, @Nullable DiffContentsHandler<T> diffContentsHandler,
            List<T> items, int adapterType) {
        if (diffItemsHandler != null && diffContentsHandler != null) {
            Logger.i(TAG, "Use diff observable!");
            if (adapterType == ADAPTER_TYPE_PAGING) {
                setPagedObservableList(view, adapter, diffItemsHandler, diffContentsHandler, (PagedList<T>) items);
            } else {
                setObservableList(view, adapter, diffItemsHandler, diffContentsHandler, items);
            }
        } else {
            Logger.d(TAG, "Not use diff observable!");
            adapter.setItems(items);
        }
    }

    /**
     * Replaces the decoration at index 0 only when it is a different instance, so repeated binds
     * of the same one do not stack copies. A null decoration keeps whatever is installed, and
     * decorations past index 0 are untouched.
     */
    @BindingAdapter("customItemDecoration")
    public static void setCustomItemDecoration(RecyclerView view, RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration == null) {
            return;
        }
        if (view.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration oldItemDecoration = view.getItemDecorationAt(0);
            if (oldItemDecoration != itemDecoration) {
                view.removeItemDecoration(oldItemDecoration);
                view.addItemDecoration(itemDecoration);
            }
        } else {
            view.addItemDecoration(itemDecoration);
        }
    }

    private static <T> void setDragItemViewBinder(RecyclerView view, List<T> items, ItemBinder<T> itemBinder,
            @Nullable ClickHandler<T> clickHandler, @Nullable LongClickHandler<T> longClickHandler,
            @Nullable BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
            BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
            BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler, Boolean dragEnabledFlag,
            Boolean longPressDragEnabledFlag, @Nullable DiffItemsHandler<T> diffItemsHandler,
            @Nullable DiffContentsHandler<T> diffContentsHandler, Boolean isNight, Boolean isIncognito,
            @Nullable BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler) {
        // The cast assumes any adapter already on the view is a drag adapter; an adapter of
        // another class throws ClassCastException here.
        @SuppressWarnings("unchecked")
        BindingDragRecyclerViewAdapter<T> adapter = (BindingDragRecyclerViewAdapter<T>) view.getAdapter();
        BindingDragRecyclerViewAdapter<T> curAdapter = adapter;
        if (adapter == null) {
            curAdapter = new BindingDragRecyclerViewAdapter<>(view, itemBinder, isNight, isIncognito);
        }
        setAdapterItems(view, curAdapter, diffItemsHandler, diffContentsHandler, items, ADAPTER_TYPE_DRAGGABLE);
        // Handlers are only ever set, never cleared: a null argument keeps the handler from an
        // earlier bind.
        if (clickHandler != null) {
            curAdapter.setClickHandler(clickHandler);
        }
        if (longClickHandler != null) {
            curAdapter.setLongClickHandler(longClickHandler);
        }
        if (swapHandler != null) {
            curAdapter.setSwapHandler(swapHandler);
        }
        if (itemMovedHandler != null) {
            curAdapter.setItemMovedHandler(itemMovedHandler);
        }
        if (touchUpHandler != null) {
            curAdapter.setTouchUpHandler(touchUpHandler);
        }
        if (animationFinishedHandler != null) {
            curAdapter.setAnimationFinishedHandler(animationFinishedHandler);
        }
        // Only a newly created adapter is attached and gets its drag helper, so rebinding does not
        // install a second helper; the two drag flags below are reapplied on every call.
        if (adapter != curAdapter) {
            view.setAdapter(curAdapter);
            curAdapter.initDragHelper(view);
        }
        curAdapter.setDragEnabled(SafeUnbox.unbox(dragEnabledFlag));
        curAdapter.setLongPressDragEnabled(SafeUnbox.unbox(longPressDragEnabledFlag));
    }

    @BindingAdapter("itemDecoration")
    public static void setItemDecoration(RecyclerView view, RecyclerView.ItemDecoration itemDecoration) {
        // Removes every existing decoration, not just earlier copies of this one, so the view ends
        // with at most the given decoration; null only clears.
        int count = view.getItemDecorationCount();
        // Remove from the end so the remaining indices stay valid
        for (int i = count - 1; i >= 0; i--) {
            view.removeItemDecorationAt(i);
        }
        if (itemDecoration != null) {
            view.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Overload for numeric spacing. The float is truncated, so 8.7 becomes 8, and that value is
     * passed as both SpaceItemDecoration arguments. Only earlier SpaceItemDecoration instances are
     * removed, so other decorations stay and repeated binds leave one spacing decoration.
     */
    @BindingAdapter("itemDecoration")
    public static void setItemDecoration(RecyclerView view, float space) {
        int spacePx = (int) space;
        for (int i = view.getItemDecorationCount() - 1; i >= 0; i--) {
            if (view.getItemDecorationAt(i) instanceof SpaceItemDecoration) {
                view.removeItemDecorationAt(i);
            }
        }
        view.addItemDecoration(new SpaceItemDecoration(spacePx, spacePx));
    }

    /**
     * Entry point for the items binding. Omitted attributes arrive as null, or as 0 for
     * adapterType, which selects the normal adapter. A null items list or item binder, or the
     * paging type without a PagedList, is logged and returns without touching the view. The normal
     * and paging types share one path.
     */
    @BindingAdapter(
            value = {
                    "items", "itemViewBinder", "clickHandler", "longClickHandler", "touchHandler", "touchUpHandler",
                    "swapHandler", "itemMovedHandler", "dragFrag", "longPressDragFrag", "adapterType",
                    "diffItemsHandler", "diffContentsHandler", "animationFinishedHandler", "dataSetChangedHandler",
                    "dataSetChangedWithTypeHandler"},
            requireAll = false)
    public static <T> void setItemViewBinder(RecyclerView view, @NonNull List<T> items,
            @NonNull ItemBinder<T> itemBinder, @Nullable ClickHandler<T> clickHandler,
            @Nullable LongClickHandler<T> longClickHandler, @Nullable TouchHandler<T> touchHandler,
            @Nullable BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
            BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
            BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler, Boolean dragEnabledFlag,
            Boolean longPressDragEnabledFlag, int adapterType, @Nullable DiffItemsHandler<T> diffItemsHandler,
            @Nullable DiffContentsHandler<T> diffContentsHandler,
            @Nullable BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler,
            @Nullable DataSetChangedHandler dataSetChangedHandler,
            @Nullable DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler) {
        if (items == null || itemBinder == null) {
            Logger.i(TAG, "items or itemViewMapper is null!");
            return;
        }
        if (adapterType == ADAPTER_TYPE_PAGING && !(items instanceof PagedList)) {
            Logger.e(TAG, "items is not pagedList for adapterType: " + adapterType);
            return;
        }
        Logger.i(TAG, "setItemViewBinder: " + items.size() + ", adapterType: " + adapterType);
        // Flags parked by the two mode adapters before any adapter existed; they only affect an
        // adapter created during this call.
        boolean isNight = SafeUnbox.unbox((Boolean) view.getTag(KEY_RECYCLE_VIEW_NIGHT_MODE));
        boolean isIncognito = SafeUnbox.unbox((Boolean) view.getTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE));
        if (adapterType == ADAPTER_TYPE_NORMAL || adapterType == ADAPTER_TYPE_PAGING) {
            setItemViewBinder(view, items, itemBinder, clickHandler, longClickHandler, touchHandler, diffItemsHandler,
                    diffContentsHandler, isNight, isIncognito, dataSetChangedHandler, adapterType,
                    dataSetChangedWithTypeHandler);
        } else if (adapterType == ADAPTER_TYPE_DRAGGABLE) {
            setDragItemViewBinder(view, items, itemBinder, clickHandler, longClickHandler, touchUpHandler, swapHandler,
                    itemMovedHandler, dragEnabledFlag, longPressDragEnabledFlag, diffItemsHandler, diffContentsHandler,
                    isNight, isIncognito, animationFinishedHandler);
        } else {
            Logger.e(TAG, "setItemViewBinder not support adapterType: " + adapterType);
        }
    }

    /**
     * Builds or reuses a BindingRecyclerViewAdapter. The night, incognito and data-set-change
     * arguments only reach a newly created adapter and are ignored on reuse. The items, and any
     * non-null click, long-click and touch handlers, are applied on every call.
     */
    private static <T> void setItemViewBinder(RecyclerView view, List<T> items, ItemBinder<T> itemBinder,
            @Nullable ClickHandler<T> clickHandler, @Nullable LongClickHandler<T> longClickHandler,
            @Nullable TouchHandler<T> touchHandler, @Nullable DiffItemsHandler<T> diffItemsHandler,
            @Nullable DiffContentsHandler<T> diffContentsHandler, boolean isNight, boolean isIncognito,
            @Nullable DataSetChangedHandler dataSetChangedHandler, int adapterType,
            @Nullable DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler) {
        @SuppressWarnings("unchecked")
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) view.getAdapter();
        BindingRecyclerViewAdapter<T> curAdapter = adapter;
        if (adapter == null) {
            curAdapter = new BindingRecyclerViewAdapter<>(itemBinder, isNight, isIncognito,
                    new DataSetChangedHandlerImpl(dataSetChangedHandler, dataSetChangedWithTypeHandler));
        }
        setAdapterItems(view, curAdapter, diffItemsHandler, diffContentsHandler, items, adapterType);
        if (clickHandler != null) {
            curAdapter.setClickHandler(clickHandler);
        }
        if (longClickHandler != null) {
            curAdapter.setLongClickHandler(longClickHandler);
        }
        if (touchHandler != null) {
            curAdapter.setTouchHandler(touchHandler);
        }
        if (adapter != curAdapter) {
            view.setAdapter(curAdapter);
        }
    }

    /**
     * A null factory leaves the current layout manager in place; otherwise each bind installs a
     * fresh one from the factory.
     */
    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView view, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        if (layoutManagerFactory != null) {
            view.setLayoutManager(layoutManagerFactory.create(view));
        }
    }

    /**
     * The diffing list lives in a view tag so it persists across binds. It is created and handed
     * to the adapter only on the first call, and its diff callback captures that call's handlers,
     * so later handler arguments do not change how items are compared. Every call then passes the
     * new items to update.
     */
    private static <T> void setObservableList(RecyclerView view, BindingRecyclerViewAdapter<T> adapter,
            DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler, List<T> items) {
        @SuppressWarnings("unchecked")
        AsyncDiffObservableList<T> asyncDiffObservableList =
                (AsyncDiffObservableList<T>)
                        view.getTag(R.id.binding_recycler_view_observable_list_id);
        if (asyncDiffObservableList == null) {
            asyncDiffObservableList = new AsyncDiffObservableList<>(getDiffCallback(diffItemsHandler, diffContentsHandler));
            view.setTag(R.id.binding_recycler_view_observable_list_id, asyncDiffObservableList);
            adapter.setItems(asyncDiffObservableList);
        }
        asyncDiffObservableList.update(items);
    }

    /**
     * Paged counterpart of setObservableList, stored under the same tag id; the cast expects the
     * paged list, so a view is expected to stay with one kind of list.
     */
    private static <T> void setPagedObservableList(RecyclerView view, BindingRecyclerViewAdapter<T> adapter,
            DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler, PagedList<T> items) {
        @SuppressWarnings("unchecked")
        AsyncDiffPagedObservableList<T> asyncDiffObservableList =
                ((AsyncDiffPagedObservableList<T>)
                        view.getTag(R.id.binding_recycler_view_observable_list_id));
        if (asyncDiffObservableList == null) {
            asyncDiffObservableList =
                    new AsyncDiffPagedObservableList<>(getDiffCallback(diffItemsHandler, diffContentsHandler));
            view.setTag(R.id.binding_recycler_view_observable_list_id, asyncDiffObservableList);
            adapter.setItems(asyncDiffObservableList);
        }
        asyncDiffObservableList.update(items);
    }

    /**
     * A live binding adapter takes the flag directly. Otherwise the flag is parked in a view tag
     * that setItemViewBinder reads when it creates the adapter, so the mode and items attributes
     * may bind in either order.
     */
    @BindingAdapter(value = {"recycleViewIncognitoMode"})
    public static void setRecycleViewIncognitoMode(RecyclerView view, Boolean isIncognito) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof BindingRecyclerViewAdapter) {
            ((BindingRecyclerViewAdapter<?>) adapter).setIncognitoMode(SafeUnbox.unbox(isIncognito));
        } else {
            view.setTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE, isIncognito);
        }
    }

    /**
     * Same scheme as setRecycleViewIncognitoMode, applied to the night flag.
     */
    @BindingAdapter(value = {"recycleViewNightMode"})
    public static void setRecycleViewNightMode(RecyclerView view, Boolean isNight) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof BindingRecyclerViewAdapter) {
            ((BindingRecyclerViewAdapter<?>) adapter).setNightMode(SafeUnbox.unbox(isNight));
        } else {
            view.setTag(KEY_RECYCLE_VIEW_NIGHT_MODE, isNight);
        }
    }

    /**
     * If the view with resId inside rootView is a CheckBox, its checked state flips. Otherwise
     * this reads the parent RecyclerView from the row's KEY_VIEW_HOLDER_PARENT_VIEW tag and passes
     * the list, row and id to the binding adapter's setAllRadioButtonUnchecked. A missing tag or
     * another adapter class does nothing.
     */
    public static void updateAccessibilityStatusOfRecyclerViewItems(View rootView, @IdRes int resId) {
        if (rootView == null || resId == 0) {
            Logger.w(TAG, "rootView or resId is invalid!");
            return;
        }
        View rbMsgDownloadItem = rootView.findViewById(resId);
        if (rbMsgDownloadItem instanceof CheckBox) {
            CheckBox cb = (CheckBox) rbMsgDownloadItem;
            cb.setChecked(!cb.isChecked());
        } else {
            Object tag = rootView.getTag(KEY_VIEW_HOLDER_PARENT_VIEW);
            if (tag instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) tag;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof BindingRecyclerViewAdapter) {
                    ((BindingRecyclerViewAdapter<?>) adapter)
                            .setAllRadioButtonUnchecked(recyclerView, rootView, resId);
                }
            }
        }
    }
}
