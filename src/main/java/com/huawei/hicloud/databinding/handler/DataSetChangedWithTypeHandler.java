package com.huawei.hicloud.databinding.handler;

/**
 * DataSetChangedWithTypeHandler
 */
public interface DataSetChangedWithTypeHandler {
    /**
     * DataSet Changed Function.
     * <p>
     * Notify any registered observers that the data set has changed.
     *
     * @param changeType The type of change.
     *                   Can be
     *                   {@link DataSetChangedType#CHANGED_TYPE_CHANGED},
     *                   {@link DataSetChangedType#CHANGED_TYPE_RANGE_CHANGED},
     *                   {@link DataSetChangedType#CHANGED_TYPE_RANGE_INSERTED},
     *                   {@link DataSetChangedType#CHANGED_TYPE_RANGE_MOVED}, or
     *                   {@link DataSetChangedType#CHANGED_TYPE_RANGE_REMOVED}.
     * @param positionStart start position of change.
     * @param itemCount     count of change.
     * @param payload       payload
     */
    void onDataSetChanged(@DataSetChangedType int changeType, int positionStart, int itemCount,
        int payload);
}
