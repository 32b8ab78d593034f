package com.huawei.hms.ads.tcf;

import android.content.Context;

/**
 * Base of the TC report DAO.
 */
public abstract class BaseReportDao extends BaseDao {
    protected BaseReportDao(Context context) {
        super(context);
    }
}
