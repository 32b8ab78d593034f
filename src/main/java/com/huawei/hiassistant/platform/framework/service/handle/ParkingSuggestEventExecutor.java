/*
 * Chosen by EventExecutorFactory for parking-suggest choice events. It records them under
 * "actionChoiceParkingSuggest" with type "activeSuggest", returns the parent executor's result,
 * and always reports a conflict.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class ParkingSuggestEventExecutor extends RecognizeEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        KitLog.debug("ParkingSuggestEventExecutor", "executeMsg");
        OperationReportUtils.getInstance().reportActiveInteractionRequestRecord("actionChoiceParkingSuggest", "activeSuggest");
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
