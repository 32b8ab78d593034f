/*
 * Holds a layout id, up to two binding variable ids and optional extra variable values. bind sets
 * the model variable, then the position variable, then the extras, skipping any variable id that
 * is VAR_NONE. canHandle always accepts, so subclasses narrow it.
 */
package com.huawei.hicloud.databinding.binder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.utils.BindingUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.databinding.core.R;

/**
 * Provides base DataBinding support for binding an item model to its layout.
 */
@UiThread
public class ItemBinderBase<T> implements ItemBinder<T> {
    private static final String TAG = "ItemBinderBase";

    /**
     * Keys into bindingVariableArrays: slot 0 holds the model variable and slot 1 holds the
     * position variable.
     */
    private static final int ITEM_BIND_VAR_INDEX = 0;
    private static final int LAYOUT_POS_VAR_INDEX = 1;

    public static final int VAR_NONE = 0;

    /**
     * SparseIntArray.get returns 0 for a missing key, which equals VAR_NONE, so an unset position
     * slot is skipped in bind.
     */
    @NonNull
    private final SparseIntArray bindingVariableArrays = new SparseIntArray();
    final int layoutId;

    @Nullable
    private SparseArray<Object> extraBindings;

    public ItemBinderBase(int layoutId) {
        this(VAR_NONE, layoutId);
    }

    public ItemBinderBase(int bindingVariable, int layoutId) {
        bindingVariableArrays.put(ITEM_BIND_VAR_INDEX, bindingVariable);
        this.layoutId = layoutId;
    }

    /**
     * 给对应的{@link ViewDataBinding}设置数据。
     */
    @Override
    public boolean bind(@NonNull ViewDataBinding binding, @Nullable T model) {
        if (bindingVariableArrays.size() == 0 && extraBindings == null) {
            Logger.i(TAG, "bindingVariable and extraBindings is null!");
            return false;
        }

        boolean bind = false;
        // 如果数据局绑定的变量值为0，则不设置
        int itemBindingVariable = bindingVariableArrays.get(ITEM_BIND_VAR_INDEX);
        // The assignment sits inside the condition, so bind stays false when the model variable is
        // VAR_NONE.
        if (itemBindingVariable != VAR_NONE && !(bind = binding.setVariable(itemBindingVariable, model))) {
            Logger.e(TAG, "binding.setVariable fail, itemBindingVariable: " + itemBindingVariable);
        }

        // 如果数据局绑定的变量值为0，则不设置
        int layoutPosBindingVariable = bindingVariableArrays.get(LAYOUT_POS_VAR_INDEX);
        if (layoutPosBindingVariable != VAR_NONE) {
            View root = binding.getRoot();
            if (root != null) {
                // The position comes from a tag on the root view. This assignment overwrites the
                // model step's result, so once a position variable is set, a model that bound but
                // a failed position leaves bind false before the extras. If root is null, the
                // earlier result is kept.
                bind = binding.setVariable(layoutPosBindingVariable, root.getTag(R.id.binding_recycler_view_layout_position));
            }
            if (!bind) {
                Logger.e(TAG, "binding.setVariable fail, layoutPosBindingVariable: " + layoutPosBindingVariable);
            }
        }

        if (extraBindings != null) {
            // update extraBindings status
            boolean bindPart = BindingUtil.bindVariable(binding, extraBindings);
            // BindingUtil runs before the OR, so extras are always applied, and any success from
            // them makes the result true.
            bind = bind || bindPart;
        }
        return bind;
    }

    @Override
    public boolean canHandle(@Nullable T model) {
        return true;
    }

    @Override
    public int getLayoutRes(@Nullable T model) {
        return layoutId;
    }

    /**
     * Stores the caller's array reference as is, so later changes through either holder affect the
     * other.
     */
    void setBindExtras(@Nullable SparseArray<Object> arrays) {
        extraBindings = arrays;
    }

    /**
     * Creates the array on first use, and a repeated variable id keeps only the last value.
     */
    public ItemBinderBase<T> bindExtra(int bindingVariable, Object value) {
        if (extraBindings == null) {
            extraBindings = new SparseArray<>(1);
        }
        extraBindings.put(bindingVariable, value);
        return this;
    }

    public ItemBinderBase<T> bindPosVariable(int layoutPosVariable) {
        bindingVariableArrays.put(LAYOUT_POS_VAR_INDEX, layoutPosVariable);
        return this;
    }
}
