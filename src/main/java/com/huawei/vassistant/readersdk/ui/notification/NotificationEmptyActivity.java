/*
 * Acts as a display-less target for notification clicks: onCreate reports the click for the item
 * currently being read and finishes immediately. The report looks up the reading id through
 * ReadDataService. Only if an entry exists for that id does it send a notification event and
 * forward a click action, so an unknown id produces no report. The shared app context must already
 * be set; without it nothing is reported.
 */
package com.huawei.vassistant.readersdk.ui.notification;

import android.os.Bundle;

import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReadViewReport;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;

/**
 * 空activity 点击图标用来上报和跳转应用
 *
 */
public class NotificationEmptyActivity extends SafeActivity {
    private void reportClickTitle() {
        ReaderLog.info("NotificationEmptyActivity", "reportClickTitle start");
        if (AppConfig.getAppContext() == null) {
            ReaderLog.error("NotificationEmptyActivity", "getAppContext null");
            return;
        }
        ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
        String id = readDataService.getReadingId();
        readDataService.getReadInfoById(id).ifPresent(readInfo -> reportReadInfoClick(readDataService, readInfo));
        ReaderLog.info("NotificationEmptyActivity", "reportClickTitle end");
    }

    private static void reportReadInfoClick(ReadDataService readDataService, ReadInfo readInfo) {
        ReadViewReport.reportNotificationEvent(readInfo.getId(), readInfo.getGroupId(), "NBC_07");
        // Grouped data is identified by the item's group id, single items by their own id.
        ReaderActionHandler.clickNotification(
                readDataService.isGroupData() ? readInfo.getGroupId() : readInfo.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportClickTitle();
        // Finishes right after reporting, whether or not anything was reported.
        finish();
    }
}
