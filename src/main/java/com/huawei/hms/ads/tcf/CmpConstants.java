package com.huawei.hms.ads.tcf;

/**
 * Table and where-clause constants of the local CMP record database. Record tables are named by
 * the record class's simple name and carry a "timestamp" column.
 */
public final class CmpConstants {
    public static final String DB_NAME = "hiad_cmp.db";

    public static final int DB_VERSION = 1;

    /**
     * Rows older than the bound time.
     */
    public static final String CONSENT_OPEN_DELETE_EXPIRE_WHERE = "timestamp < ?";

    /**
     * Rows with exactly the bound time.
     */
    public static final String CONSENT_OPEN_DELETE_TIME_WHERE = "timestamp = ?";

    public static final String TC_REPORT_DELETE_EXPIRE_WHERE = "timestamp < ?";

    public static final String TC_REPORT_DELETE_TIME_WHERE = "timestamp = ?";

    private CmpConstants() {
    }
}
