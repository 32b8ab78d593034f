/*
 * Abstract binder whose subclasses decide which models it accepts. The bindExtra and
 * bindPosVariable overrides narrow the return type so chained calls keep this type.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * 数据绑定，负责将数据绑定到相应的layout。
 */
@UiThread
public abstract class ConditionalDataBinder<T> extends ItemBinderBase<T> {

    public ConditionalDataBinder( int bindingVariable, int layoutId) {
        super(bindingVariable, layoutId);
    }

    @Override
    public ConditionalDataBinder<T> bindExtra(int bindingVariable, Object value) {
        super.bindExtra(bindingVariable, value);
        return this;
    }

    @Override
    public ConditionalDataBinder<T> bindPosVariable(int layoutPosVariable) {
        super.bindPosVariable(layoutPosVariable);
        return this;
    }

    /**
     * With VAR_NONE the model itself is not set on the binding, and only the extras and the
     * position variable are.
     */
    public ConditionalDataBinder(@LayoutRes int layoutId) {
        this(VAR_NONE, layoutId);
    }

    @Override
    public abstract boolean canHandle(@Nullable T model);

    /**
     * Matches by layout instead of by model, comparing against this binder's own layout id.
     */
    public boolean canHandle(@LayoutRes int layoutId){
        return this.layoutId == layoutId;
    }
}
