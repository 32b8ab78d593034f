/*
 * Binds item lists and a binder object to RecyclerViews, with plain, chunked, drag-enabled and
 * carousel variants. Each entry point reuses the adapter already on the view, cast to the type it
 * expects, or builds one from the binder's item binder, data bindings and data-set-changed
 * handlers. It then pushes the items through setAdapterItems and applies the shared binder
 * settings via setAdapterBinder. It calls setAdapter only when the adapter was just created. The
 * chunked variant records the latest list per view in a weak map, so chunks posted with a delay
 * are dropped once a newer list is bound.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.handler.TouchHandler;
import com.huawei.hicloud.databinding.recyclerview.carousel.CarouseAdapterManager;
import com.huawei.hicloud.databinding.recyclerview.carousel.CarouselRecyclerView;
import com.huawei.hicloud.databinding.recyclerview.carousel.CarouselRecyclerViewAdapter;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewBindingAdaptersEx {
    private static final String TAG = "RecyclerViewBindingAdaptersEx";

    /**
     * Weak keys let an entry disappear once its view is collected. The value is the last list
     * given to the pageSize variant, and the delayed posts compare against it by identity, not
     * equality.
     */
    private static final Map<RecyclerView, List<?>> LATEST_PAGED_ITEMS = new WeakHashMap<>();

    /**
     * True only when pageSize is positive, the data exceeds one page, and the view has no adapter
     * or an empty one. For example, 250 items with page size 100 and an empty adapter gives true.
     * The same input on an adapter that already shows items gives false, so later updates go
     * through in one pass.
     */
    private static boolean isNeedMultiPageBindData(@NonNull RecyclerView view, int dataSize, int pageSize) {
        if (pageSize <= 0) {
            Logger.w(TAG, "isNeedMultiPageBindData, pageSize invalid.");
            return false;
        }
        if (dataSize <= pageSize) {
            Logger.w(TAG, "isNeedMultiPageBindData, less than page size");
            return false;
        }
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            Logger.w(TAG, "isNeedMultiPageBindData, adapter null");
            return true;
        }
        if (adapter.getItemCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Nothing happens unless both items and itemViewBinder are present. Each optional carousel
     * attribute is applied only when it is non-null, so an attribute left unset keeps whatever the
     * view already has.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"autoTurn", "autoTurnTime", "items", "itemViewBinder", "space", "animationDuration",
        "startMargin", "actionAfterClick"}, requireAll = false)
    public static <T> void setCarouselItemViewBinder(CarouselRecyclerView view, Boolean autoTurn, Long autoTurnTime,
        List<T> items, RecyclerItemViewBinder<T> itemViewBinder, Integer space, Integer animationDuration,
        Integer startMargin, Integer actionAfterClick) {
        Logger.d(TAG, "Set CarouselRecyclerView ItemViewBinder.");
        if (items != null && itemViewBinder != null) {
            if (autoTurn != null) {
                view.setAutoTurn(autoTurn);
            }
            if (autoTurnTime != null) {
                view.setAutoTurnTime(autoTurnTime);
            }
            if (space != null) {
                view.setItemSpace(space);
            }
            if (animationDuration != null) {
                view.setAnimationDuration(animationDuration);
            }
            if (startMargin != null) {
                view.setStartMargin(startMargin);
            }
            // Any adapter already on the view is assumed to be a CarouselRecyclerViewAdapter, and
            // the cast fails for any other adapter type.
            CarouselRecyclerViewAdapter<T> adapter = (CarouselRecyclerViewAdapter<T>) view.getAdapter();
            CarouselRecyclerViewAdapter<T> newAdapter;
            if (adapter == null) {
                newAdapter = new CarouselRecyclerViewAdapter<>(itemViewBinder.itemBinder,
                    itemViewBinder.dataBindings, new DataSetChangedHandlerImpl<T>(itemViewBinder.dataSetChangedHandler,
                        itemViewBinder.dataSetChangedWithTypeHandler));
            } else {
                newAdapter = adapter;
            }
            // Items are set before setAdapter, so on first binding the adapter already holds its
            // data when it is attached.
            CarouseAdapterManager.setAdapterItems(view, newAdapter, itemViewBinder.diffItemsHandler,
                itemViewBinder.diffContentsHandler, items, itemViewBinder.dataSetChangedHandler);
            setAdapterBinder(view, newAdapter, itemViewBinder);
            // The reference comparison means setAdapter and initView run only for a freshly built
            // adapter, and initView only after the adapter is attached.
            if (adapter != newAdapter) {
                view.setAdapter(newAdapter);
                view.initView();
            }
            setActionAfterClick(view, newAdapter, actionAfterClick);
        } else {
            Logger.w(TAG, "items or itemViewBinder is null!");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void setActionAfterClick(@NonNull CarouselRecyclerView view,
        @NonNull CarouselRecyclerViewAdapter<T> adapter, @Nullable Integer actionAfterClick) {
        Logger.i(TAG, "setActionAfterClick, actionType: " + actionAfterClick);
        // Any value that unboxes to 0 installs no click action.
        int actionType = SafeUnbox.unbox(actionAfterClick);
        if (actionType == 0) {
            return;
        }
        // The callback receives the clicked position and ignores a null one. Action type 1 is the
        // only type handled, so other non-zero values install a callback that does nothing.
        adapter.setActionAfterClick(position -> {
            Logger.i(TAG, "do action after click, actionType: " + actionType + ", position: " + position);
            if (position == null) {
                return;
            }
            // action type 1: scroll to the next position
            if (actionType == 1) {
                LinearLayoutManager layoutManager = ClassCastUtils.cast(view.getLayoutManager(),
                    LinearLayoutManager.class);
                if (layoutManager == null) {
                    Logger.w(TAG, "LinearLayoutManager is null");
                    return;
                }
                // Scrolling is stopped before the jump so an ongoing scroll cannot carry the list
                // away from the target. Offset 0 aligns the target item with the start edge, and
                // the carousel's current position is updated afterwards to match.
                int nextPosition = view.getNextPosition(position);
                view.stopScroll();
                layoutManager.scrollToPositionWithOffset(nextPosition, 0);
                view.setCurrentPosition(nextPosition);
            }
        });
    }

    /**
     * Items are tagged with type 1 when they are a PagedList and 0 otherwise, and setAdapterItems
     * receives that tag along with the diff handlers.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"items", "itemViewBinder"})
    public static <T> void setItemViewBinder(RecyclerView view, List<T> items, RecyclerItemViewBinder<T> itemViewBinder) {
        Logger.d(TAG, "setItemViewBinder with RecyclerItemViewBinder");
        if (items != null && itemViewBinder != null) {
            BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) view.getAdapter();
            BindingRecyclerViewAdapter<T> newAdapter;
            if (adapter == null) {
                newAdapter = new BindingRecyclerViewAdapter<>(itemViewBinder.itemBinder, itemViewBinder.dataBindings,
                    new DataSetChangedHandlerImpl<T>(itemViewBinder.dataSetChangedHandler,
                        itemViewBinder.dataSetChangedWithTypeHandler));
            } else {
                newAdapter = adapter;
            }
            int itemsType = items instanceof PagedList ? 1 : 0;
            RecyclerViewBindingAdapters.setAdapterItems(view, newAdapter, itemViewBinder.diffItemsHandler,
                itemViewBinder.diffContentsHandler, items, itemsType);
            setAdapterBinder(view, newAdapter, itemViewBinder);
            if (adapter != newAdapter) {
                view.setAdapter(newAdapter);
            }
        } else {
            Logger.w(TAG, "items or itemViewBinder is null!");
        }
    }

    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"items", "itemViewBinder", "pageSize"})
    public static <T> void setItemViewBinder(RecyclerView view, List<T> items, RecyclerItemViewBinder<T> itemViewBinder,
        int pageSize) {
        Logger.d(TAG, "setItemViewBinder with RecyclerItemViewBinder");
        if (items == null || itemViewBinder == null) {
            Logger.w(TAG, "items or itemViewBinder is null!");
            return;
        }
        // Recorded before any chunk is posted, so chunks still pending from an earlier call see a
        // different list and skip themselves.
        LATEST_PAGED_ITEMS.put(view, items);
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) view.getAdapter();
        BindingRecyclerViewAdapter<T> newAdapter;
        if (adapter == null) {
            newAdapter = new BindingRecyclerViewAdapter<>(itemViewBinder.itemBinder, itemViewBinder.dataBindings,
                new DataSetChangedHandlerImpl<T>(itemViewBinder.dataSetChangedHandler,
                    itemViewBinder.dataSetChangedWithTypeHandler));
        } else {
            newAdapter = adapter;
        }
        int itemsType = items instanceof PagedList ? 1 : 0;
        if (isNeedMultiPageBindData(view, items.size(), pageSize)) {
            // The loop reads keys 0 to size minus 1, so the chunks must be stored under
            // consecutive indices starting at 0.
            SparseArray<List<T>> itemArray = ArrayUtils.getSparseArray(items, pageSize);
            Logger.i(TAG, "array size is " + itemArray.size());
            for (int i = 0; i < itemArray.size(); i++) {
                List<T> item = itemArray.get(i);
                // A missing or empty chunk returns from the whole method, so later chunks,
                // setAdapterBinder and setAdapter are not reached in that call.
                if (item == null || ListUtil.isEmpty(item)) {
                    Logger.w(TAG, "item is empty");
                    return;
                }
                // The first chunk is applied at once; each later chunk is posted to the view's
                // message queue.
                if (i == 0) {
                    RecyclerViewBindingAdapters.setAdapterItems(view, newAdapter, itemViewBinder.diffItemsHandler,
                        itemViewBinder.diffContentsHandler, item, itemsType);
                } else {
                    // Copy held for the lambda, which can only capture effectively final locals.
                    BindingRecyclerViewAdapter<T> tmpNewAdapter = newAdapter;
                    // Chunk i runs i times 100 ms later, so chunk 2 runs at about 200 ms. The
                    // identity check discards the chunk if another list was bound to this view in
                    // the meantime.
                    view.postDelayed(() -> {
                        if (LATEST_PAGED_ITEMS.get(view) == items) {
                            RecyclerViewBindingAdapters.setAdapterItems(view, tmpNewAdapter,
                                itemViewBinder.diffItemsHandler, itemViewBinder.diffContentsHandler, item, itemsType);
                        }
                    }, i * 100L);
                }
            }
        } else {
            RecyclerViewBindingAdapters.setAdapterItems(view, newAdapter, itemViewBinder.diffItemsHandler,
                itemViewBinder.diffContentsHandler, items, itemsType);
        }
        setAdapterBinder(view, newAdapter, itemViewBinder);
        if (adapter != newAdapter) {
            view.setAdapter(newAdapter);
        }
    }

    /**
     * The drag variant always passes items type 2, and it reads its four drag handlers from the
     * binder on top of the shared settings.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"items", "itemViewBinder", "touchDrag", "longPressDrag"}, requireAll = false)
    public static <T> void setItemViewBinder(RecyclerView view, List<T> items, DragRecyclerItemViewBinder<T> itemViewBinder,
        Boolean touchDrag, Boolean longPressDrag) {
        Logger.d(TAG, "setItemViewBinder with DragRecyclerItemViewBinder");
        if (items != null && itemViewBinder != null) {
            BindingDragRecyclerViewAdapter<T> adapter = (BindingDragRecyclerViewAdapter<T>) view.getAdapter();
            BindingDragRecyclerViewAdapter<T> newAdapter;
            if (adapter == null) {
                newAdapter = new BindingDragRecyclerViewAdapter<>(view, itemViewBinder.itemBinder,
                    itemViewBinder.dataBindings, new DataSetChangedHandlerImpl<T>(itemViewBinder.dataSetChangedHandler,
                        itemViewBinder.dataSetChangedWithTypeHandler));
            } else {
                newAdapter = adapter;
            }
            RecyclerViewBindingAdapters.setAdapterItems(view, newAdapter, itemViewBinder.diffItemsHandler,
                itemViewBinder.diffContentsHandler, items, 2);
            setAdapterBinder(view, newAdapter, itemViewBinder);
            // swapHandler
            if (itemViewBinder.swapHandler != null) {
                newAdapter.setSwapHandler(itemViewBinder.swapHandler);
            }
            // itemMovedHandler
            if (itemViewBinder.itemMovedHandler != null) {
                newAdapter.setItemMovedHandler(itemViewBinder.itemMovedHandler);
            }
            // touchUpHandler
            if (itemViewBinder.touchUpHandler != null) {
                newAdapter.setTouchUpHandler(itemViewBinder.touchUpHandler);
            }
            // animationFinishedHandler
            if (itemViewBinder.animationFinishedHandler != null) {
                newAdapter.setAnimationFinishedHandler(itemViewBinder.animationFinishedHandler);
            }
            // The drag helper is attached only after the new adapter is set on the view, and only
            // once per adapter.
            if (adapter != newAdapter) {
                view.setAdapter(newAdapter);
                newAdapter.initDragHelper(view);
            }
            // On every binding, an explicit touchDrag or longPressDrag attribute overrides the
            // binder's own default for that flag.
            newAdapter.setDragEnabled(touchDrag != null ? SafeUnbox.unbox(touchDrag) : SafeUnbox.unbox(itemViewBinder.touchDrag));
            newAdapter.setLongPressDragEnabled(longPressDrag != null ? SafeUnbox.unbox(longPressDrag) : SafeUnbox.unbox(itemViewBinder.longPressDrag));
        } else {
            Logger.i(TAG, "items or itemViewBinder is null!");
        }
    }

    /**
     * Handlers are set only when they are non-null, so a handler set by an earlier binding stays
     * in place when the binder leaves that field null.
     */
    @SuppressWarnings("unchecked")
    private static <T> void setAdapterBinder(@NonNull RecyclerView view, @NonNull BindingRecyclerViewAdapter<T> adapter,
        @NonNull RecyclerItemViewBinder<T> itemViewBinder) {
        // clickHandler
        if (itemViewBinder.clickHandler != null) {
            adapter.setClickHandler(itemViewBinder.clickHandler);
        }
        // longClickHandler
        if (itemViewBinder.longClickHandler != null) {
            adapter.setLongClickHandler(itemViewBinder.longClickHandler);
        }
        // touchHandler
        if (itemViewBinder.touchHandler != null) {
            adapter.setTouchHandler(itemViewBinder.touchHandler);
        }

        // disable item animations
        if (itemViewBinder.disableAnimationType != -1) {
            if (itemViewBinder.disableAnimationType == 15) {
                RecyclerViewBindingAdapters.disableAnimations(view, 15);
            } else if (view.getItemAnimator() != null) {
                RecyclerViewBindingAdapters.disableAnimations(view, itemViewBinder.disableAnimationType);
            }
        }
        // Decorations are added only when the view has none yet, so binding the same view again
        // does not stack spacing.
        if (itemViewBinder.itemDecorationPx != -1) {
            if (view.getItemDecorationCount() <= 0) {
                RecyclerViewBindingAdapters.setItemDecoration(view, itemViewBinder.itemDecorationPx);
            }
        }
        if (itemViewBinder.itemDecoration != null) {
            if (view.getItemDecorationCount() <= 0) {
                RecyclerViewBindingAdapters.setCustomItemDecoration(view, itemViewBinder.itemDecoration);
            }
        }

        // specify layout manager
        if (view.getLayoutManager() == null) {
            RecyclerViewBindingAdapters.setLayoutManager(view, itemViewBinder.layoutManagerFactory);
        }
    }
}
