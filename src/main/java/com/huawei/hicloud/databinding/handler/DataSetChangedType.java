package com.huawei.hicloud.databinding.handler;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DataSetChangedType
 */
@IntDef(value = {
        DataSetChangedType.CHANGED_TYPE_CHANGED,
        DataSetChangedType.CHANGED_TYPE_RANGE_CHANGED,
        DataSetChangedType.CHANGED_TYPE_RANGE_INSERTED,
        DataSetChangedType.CHANGED_TYPE_RANGE_MOVED,
        DataSetChangedType.CHANGED_TYPE_RANGE_REMOVED
})
@Retention(RetentionPolicy.SOURCE)
public @interface DataSetChangedType {
    /**
     * DataSet Changed
     */
    int CHANGED_TYPE_CHANGED = 1;
    /**
     * DataSet RangeChanged
     */
    int CHANGED_TYPE_RANGE_CHANGED = CHANGED_TYPE_CHANGED + 1;
    /**
     * DataSet RangeInserted
     */
    int CHANGED_TYPE_RANGE_INSERTED = CHANGED_TYPE_RANGE_CHANGED + 1;
    /**
     * DataSet RangeMoved
     */
    int CHANGED_TYPE_RANGE_MOVED = CHANGED_TYPE_RANGE_INSERTED + 1;
    /**
     * DataSet RangeRemoved
     */
    int CHANGED_TYPE_RANGE_REMOVED = CHANGED_TYPE_RANGE_MOVED + 1;
}
