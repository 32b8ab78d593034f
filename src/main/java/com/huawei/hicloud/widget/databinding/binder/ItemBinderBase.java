/*
 * Widget-library subtype of the shared item binder that keeps the same constructors and narrows
 * the return type of the chained setters. Calls chained after bindExtra or bindPosVariable
 * therefore stay typed as this class.
 */
package com.huawei.hicloud.widget.databinding.binder;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.binder.ItemBinderBase}.
 *
 * @param <T> type of the items
 */
public class ItemBinderBase<T> extends com.huawei.hicloud.databinding.binder.ItemBinderBase<T>
        implements ItemBinder<T> {
    public ItemBinderBase(int layoutId) {
        super(layoutId);
    }

    public ItemBinderBase(int bindingVariable, int layoutId) {
        super(bindingVariable, layoutId);
    }

    @Override
    public ItemBinderBase<T> bindExtra(int bindingVariable, Object value) {
        super.bindExtra(bindingVariable, value);
        // Returning this, not the superclass result, keeps the narrower type.
        return this;
    }

    @Override
    public ItemBinderBase<T> bindPosVariable(int layoutPosVariable) {
        super.bindPosVariable(layoutPosVariable);
        return this;
    }
}
