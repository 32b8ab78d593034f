package com.huawei.hicloud.databinding.handler;

/**
 * DataSetChangedHandler
 */
public interface DataSetChangedHandler {
    /**
     * DataSet Changed Function.
     * <p>
     * Notify any registered observers that the data set has changed.
     */
    void onDataSetChanged();
}
