/*
 * Builder for ItemBinder instances. Layout id, model variable, extra variables and matchers are
 * collected through chained calls. get() then returns either one ConditionalDataBinder that
 * accepts a model only if every matcher passes, or a CompositeItemBinder over binders added with
 * add. In the composite case the provider's own layout, variable, matchers and extras are not
 * used.
 */
package com.huawei.hicloud.databinding.binder;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

@UiThread
public class ItemBinderProvider<T> {
    private static final String TAG = "ItemBinderProvider";

    private final int layoutId;
    private final int bindingVariable;

    @Nullable
    private SparseArray<Object> dataBindings;

    @Nullable
    private List<Matcher<T>> matchers;

    @Nullable
    private List<ItemBinder<T>> itemBinders;

    private ItemBinderProvider(int bindingVariable, int layoutId) {
        this.layoutId = layoutId;
        this.bindingVariable = bindingVariable;
    }

    /**
     * The anonymous binder reads the matchers field on each canHandle call, so match or filter
     * calls made after get() still change which models it accepts.
     */
    private ConditionalDataBinder<T> createItemBinder() {
        // A zero layout id is only logged, and the binder is still created.
        if (layoutId == ConditionalDataBinder.VAR_NONE) {
            Logger.e(TAG, "createItemBinder layoutId is invalid!");
        }
        ConditionalDataBinder<T> itemBinder = new ConditionalDataBinder<T>(bindingVariable, layoutId) {

            @Override
            public boolean canHandle(@Nullable T model) {
                // With no matchers, every model, including null, is accepted.
                if (matchers == null || ListUtil.isEmpty(matchers)) {
                    return true;
                }
                return isMatch(matchers, model);
            }
        };
        itemBinder.setBindExtras(dataBindings);
        return itemBinder;
    }

    /**
     * All matchers must pass, and checking stops at the first failure.
     */
    private boolean isMatch(@NonNull List<Matcher<T>> matchers, @Nullable T model) {
        for (Matcher<T> ms : matchers) {
            if (!ms.match(model)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Layout 0 fits the add() path, where the composite takes layouts from its wrapped binders.
     */
    public static <N> ItemBinderProvider<N> of() {
        return of(ItemBinderBase.VAR_NONE);
    }

    public static <N> ItemBinderProvider<N> of(int layoutId) {
        return of(ItemBinderBase.VAR_NONE, layoutId);
    }

    public static <N> ItemBinderProvider<N> of(int bindingVariable, @LayoutRes int layoutId) {
        if (layoutId == ItemBinderBase.VAR_NONE) {
            Logger.i(TAG, "layoutId is VAR_NONE.");
        }
        return new ItemBinderProvider<>(bindingVariable, layoutId);
    }

    public ItemBinderProvider<T> add(ItemBinder<T> binder) {
        if (binder == null) {
            Logger.e(TAG, "add params is null!");
            return this;
        }
        if (itemBinders == null) {
            itemBinders = new ArrayList<>();
        }
        itemBinders.add(binder);

        return this;
    }

    /**
     * VAR_NONE is rejected, and binding the same variable again replaces its value.
     */
    public ItemBinderProvider<T> bind(int bindingVariable, Object value) {
        if (bindingVariable == ConditionalDataBinder.VAR_NONE) {
            Logger.e(TAG, "bind params is invalid!");
            return this;
        }
        if (dataBindings == null) {
            dataBindings = new SparseArray<>(1);
        }
        dataBindings.put(bindingVariable, value);
        return this;
    }

    /**
     * Wrapped in ReverseMatcher, so a model is kept only when the filter returns false. For
     * example, a filter returning true for null rejects null models.
     */
    public ItemBinderProvider<T> filter(@Nullable Filter<T> filter) {
        if (filter == null) {
            Logger.i(TAG, "Filter is null.");
            return this;
        }
        if (matchers == null) {
            matchers = new ArrayList<>();
        }
        this.matchers.add(new ReverseMatcher<T>(filter));
        return this;
    }

    /**
     * The itemBinders list is passed without copying, so later add calls also reach the returned
     * composite.
     */
    public ItemBinder<T> get() {
        if (itemBinders == null || ListUtil.isEmpty(itemBinders)) {
            return createItemBinder();
        }
        return new CompositeItemBinder<>(itemBinders);
    }

    /**
     * Each matcher added here must pass, together with any filters.
     */
    public ItemBinderProvider<T> match(@Nullable Matcher<T> matcher) {
        if (matcher == null) {
            Logger.i(TAG, "Matcher is null.");
            return this;
        }
        if (matchers == null) {
            matchers = new ArrayList<>();
        }
        matchers.add(matcher);
        return this;
    }
}
