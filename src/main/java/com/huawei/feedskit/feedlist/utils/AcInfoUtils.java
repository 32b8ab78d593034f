/*
 * Finds a record's 1-based place in the group of records that share its ac uuid, by loading that
 * group from the feed database and scanning it for the record's uuid; 0 stands for no record, no
 * ac uuid, an empty group or no match.
 */
package com.huawei.feedskit.feedlist.utils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

public class AcInfoUtils {

    /** 无效的文章在组图中的序号 **/
    public static final int INVALID_AC_INNER_POS = 0;

    /**
     * 根据record的文章uuid来获取组图中的序号
     * @param record 文章记录
     * @return 序号
     */
    @WorkerThread
    public static int getAcInnerPos(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return INVALID_AC_INNER_POS;
        }
        String acUuid = record.getAcUuid();
        if ((acUuid == null) || StringUtils.isEmpty(acUuid)) {
            return INVALID_AC_INNER_POS;
        }
        // Reads the database on the calling thread.
        List<InfoFlowRecord> records = NewsFeedDatabase.instance().infoFlowDao().findByAcUuid(acUuid);
        if (ListUtil.isEmpty(records)) {
            return INVALID_AC_INNER_POS;
        }
        String uuid = record.getUuid();
        // Counted before the compare, so a match on the third loaded record returns 3.
        int pos = 0;
        for (InfoFlowRecord innerRecord : records) {
            pos++;
            if (StringUtils.equals(uuid, innerRecord.getUuid())) {
                return pos;
            }
        }
        return INVALID_AC_INNER_POS;
    }
}
