/*
 * Collects the configuration for a bound list in one chainable object: the item binder, the click,
 * long-click, touch and diff handlers, the data-set-change callbacks, data-binding variables, an
 * item decoration, a layout manager factory and an animation mask. Every setter stores its
 * argument in a package-visible field and returns this, so calls chain and a later call overwrites
 * an earlier one. Only bind validates its input; the other setters accept null.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

public class RecyclerItemViewBinder<T> {

    private static final String TAG = "RecyclerItemViewBinder";

    /**
     * The animation flags are single bits so they combine with bitwise OR; the same values appear
     * in RecyclerViewBindingAdapters, whose disableAnimations tests each bit.
     */
    public static final int ANIMATION_TYPE_DEFAULT = 0;

    public static final int ANIMATION_TYPE_CHANGE = 1;

    public static final int ANIMATION_TYPE_MOVE = 2;

    public static final int ANIMATION_TYPE_ADD = 4;

    public static final int ANIMATION_TYPE_REMOVE = 8;

    /**
     * Equals 1 | 2 | 4 | 8 = 15, every animation kind at once.
     */
    public static final int ANIMATION_TYPE_ALL =
            ANIMATION_TYPE_CHANGE | ANIMATION_TYPE_MOVE | ANIMATION_TYPE_ADD | ANIMATION_TYPE_REMOVE;

    /**
     * Default for disableAnimationType, marking that no mask was chosen.
     */
    public static final int ANIMATION_TYPE_INVALID = -1;

    /**
     * Default for itemDecorationPx, marking that no pixel height was given.
     */
    public static final int INVALID_ITEM_DECORATION_PX = -1;

    @Nullable ClickHandler<T> clickHandler;

    @Nullable DiffContentsHandler<T> diffContentsHandler;

    @Nullable DiffItemsHandler<T> diffItemsHandler;

    @Nullable ItemBinder<T> itemBinder;

    @Nullable LongClickHandler<T> longClickHandler;

    /**
     * Maps data-binding variable ids to view models; the first bind call creates it, so it stays
     * null when bind is never called.
     */
    @Nullable SparseArray<Object> dataBindings;

    @Nullable RecyclerView.ItemDecoration itemDecoration;

    @Nullable DataSetChangedHandler dataSetChangedHandler;

    @Nullable DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler;

    @Nullable TouchHandler<T> touchHandler;

    /**
     * Not marked nullable like the other fields because both constructors set it; the no-argument
     * constructor uses LayoutManagers.linear().
     */
    LayoutManagers.LayoutManagerFactory layoutManagerFactory;

    /**
     * Holds a bit mask built from the ANIMATION_TYPE_ constants, e.g. ANIMATION_TYPE_ADD |
     * ANIMATION_TYPE_REMOVE = 12.
     */
    int disableAnimationType = ANIMATION_TYPE_INVALID;

    int itemDecorationPx = INVALID_ITEM_DECORATION_PX;

    public RecyclerItemViewBinder() {
        this(LayoutManagers.linear());
    }

    public RecyclerItemViewBinder(LayoutManagers.LayoutManagerFactory factory) {
        layoutManagerFactory = factory;
    }

    /**
     * Records a view model under a data-binding variable id. Id 0 is logged and ignored, leaving
     * the binder unchanged. A repeated id replaces the earlier view model because SparseArray.put
     * overwrites, and a null view model is stored as given.
     */
    public RecyclerItemViewBinder<T> bind(int variableId, @Nullable Object viewModel) {
        if (variableId == 0) {
            Logger.e(TAG, "bind params is invalid!");
            return this;
        }
        if (dataBindings == null) {
            // A capacity of 1 fits the single-variable case; SparseArray grows on later puts.
            dataBindings = new SparseArray<>(1);
        }
        dataBindings.put(variableId, viewModel);
        return this;
    }

    public RecyclerItemViewBinder<T> clickHandler(ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
        return this;
    }

    public RecyclerItemViewBinder<T> dataSetChangedHandler(DataSetChangedHandler dataSetChangedHandler) {
        this.dataSetChangedHandler = dataSetChangedHandler;
        return this;
    }

    public RecyclerItemViewBinder<T> dataSetChangedWithTypeHandler(
            DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler) {
        this.dataSetChangedWithTypeHandler = dataSetChangedWithTypeHandler;
        return this;
    }

    public RecyclerItemViewBinder<T> diffContentsHandler(DiffContentsHandler<T> diffContentsHandler) {
        this.diffContentsHandler = diffContentsHandler;
        return this;
    }

    public RecyclerItemViewBinder<T> diffItemsHandler(DiffItemsHandler<T> diffItemsHandler) {
        this.diffItemsHandler = diffItemsHandler;
        return this;
    }

    /**
     * Takes a mask of ANIMATION_TYPE_ bits rather than a single type; the value is stored without
     * any check.
     */
    public RecyclerItemViewBinder<T> disableAnimations(int disableAnimationType) {
        this.disableAnimationType = disableAnimationType;
        return this;
    }

    public RecyclerItemViewBinder<T> itemBinder(@NonNull ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
        return this;
    }

    public RecyclerItemViewBinder<T> itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        return this;
    }

    public RecyclerItemViewBinder<T> itemDecorationHeightPx(int itemDecorationPx) {
        this.itemDecorationPx = itemDecorationPx;
        return this;
    }

    public RecyclerItemViewBinder<T> layoutManager(@NonNull LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        this.layoutManagerFactory = layoutManagerFactory;
        return this;
    }

    public RecyclerItemViewBinder<T> longClickHandler(LongClickHandler<T> longClickHandler) {
        this.longClickHandler = longClickHandler;
        return this;
    }

    public RecyclerItemViewBinder<T> touchHandler(TouchHandler<T> touchHandler) {
        this.touchHandler = touchHandler;
        return this;
    }
}
