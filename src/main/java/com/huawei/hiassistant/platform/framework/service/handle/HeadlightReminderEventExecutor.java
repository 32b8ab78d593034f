/*
 * Records a headlightReminder interaction as "broadcast", then hands the message to the parent
 * executor and returns its result; isConflict always returns true.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.report.OperationReportUtils;

public class HeadlightReminderEventExecutor extends RecognizeEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        OperationReportUtils.getInstance().reportActiveInteractionRequestRecord("headlightReminder", "broadcast");
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
