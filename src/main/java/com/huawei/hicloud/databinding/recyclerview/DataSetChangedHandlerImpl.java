/*
 * Forwards each typed data-set change to up to two optional handlers. The plain handler is called
 * without arguments, and the typed handler receives the same type, range and count. Either one may
 * be null and is then skipped.
 */
package com.huawei.hicloud.databinding.recyclerview;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;

class DataSetChangedHandlerImpl<T> implements DataSetChangedWithTypeHandler {
    @Nullable
    private DataSetChangedHandler dataSetChangedHandler;

    @Nullable
    private DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler;

    public DataSetChangedHandlerImpl(@Nullable DataSetChangedHandler dataSetChangedHandler) {
        // Builds an instance that only notifies the plain handler.
        this(dataSetChangedHandler, null);
    }

    public DataSetChangedHandlerImpl(@Nullable DataSetChangedHandler dataSetChangedHandler,
        @Nullable DataSetChangedWithTypeHandler dataSetChangedWithTypeHandler) {
        this.dataSetChangedHandler = dataSetChangedHandler;
        this.dataSetChangedWithTypeHandler = dataSetChangedWithTypeHandler;
    }

    @Override
    public void onDataSetChanged(int type, int startPosition, int endPosition, int changeCount) {
        if (dataSetChangedHandler != null) {
            dataSetChangedHandler.onDataSetChanged();
        }
        if (dataSetChangedWithTypeHandler != null) {
            dataSetChangedWithTypeHandler.onDataSetChanged(type, startPosition, endPosition, changeCount);
        }
    }
}
