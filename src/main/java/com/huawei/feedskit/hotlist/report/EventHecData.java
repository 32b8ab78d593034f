/*
 * Event "HEC" built entirely by EventHeDataBase, with no scenario, from the item, its extended
 * info and its 0-based position.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.hotlist.repository.ZalneLix;

public class EventHecData extends EventHeDataBase {
    public static final String S_E_HEC = "HEC";

    public EventHecData(@NonNull ZalneLix zalneLix, HotListReportUtils.ExtInfo extInfo, int position) {
        super(S_E_HEC, zalneLix, extInfo, null, position);
    }
}
