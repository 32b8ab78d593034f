package com.huawei.hicloud.databinding.utils;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.log.Logger;

/**
 * Data binding tool, data binding classes can use this function to bind data
 */
public class BindingUtil {
    private static final String TAG = "BindingUtil";

    /**
     * Id 0 is treated as no variable and never passed to setVariable.
     */
    private static final int VAR_NONE = 0;

    /**
     * Bind variables in the DataBinding class
     * @param binding DataBinding instance
     * @param variableId id of the variable to be bound
     * @param variable variable to be bound
     * @return true data binding success
     * @return false data binding failed
     */
    public static boolean bindVariable(ViewDataBinding binding, int variableId, @Nullable Object variable) {
        if (binding == null) {
            return false;
        }
        if (variableId == VAR_NONE) {
            return false;
        }
        // False when the binding's layout has no variable with this id.
        return binding.setVariable(variableId, variable);
    }

    /**
     * Bind multiple variables of the DataBinding class
     *
     * @param binding    DataBinding instance
     * @param variableId key is the id of variable and value is the variable to be bound
     * @return true data binding success
     * @return false data binding failed
     */
    public static boolean bindVariable(ViewDataBinding binding, SparseArray<Object> variableId) {
        // Result is true if at least one variable was set. An empty array or all-zero ids gives
        // false, and a failed id is logged without stopping the loop.
        if (binding == null || variableId == null) {
            Logger.w(TAG, "bindVariable input params is invalid!");
            return false;
        }
        int count = variableId.size();
        boolean result = false;
        for (int i = 0; i < count; i++) {
            int id = variableId.keyAt(i);
            if (id != VAR_NONE) {
                boolean bindResult = binding.setVariable(id, variableId.valueAt(i));
                if (bindResult) {
                    result = true;
                } else {
                    Logger.e(TAG, "binding.setVariable fail, variableId: " + id);
                }
            }
        }
        return result;
    }
}
