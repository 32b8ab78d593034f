package com.huawei.hicloud.wcdb.base;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * repair code
 */
public interface RepairCode {

    /**
     * success
     */
    int SUCCESS = 0;
    /**
     * restore master table faild
     */
    int MASTER_RESTORE_FAILED = 0x1;
    /**
     * repair btree faild
     */
    int BTREE_REPAIR_FAILED = 0x2;
    /**
     * repair btree canceled
     */
    int BTREE_REPAIR_CANCELED = 0x3;

    /**
     * db repair code annotation
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface DbRepairCode {

    }

}
