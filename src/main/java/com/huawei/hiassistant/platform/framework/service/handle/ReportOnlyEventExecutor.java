/*
 * Handles messages that only need an interaction record before the parent executor runs. It reads
 * the header name from the "message" extra again and reports some names while leaving others
 * unreported.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import decision.DecisionDonateUtil;

public class ReportOnlyEventExecutor extends RecognizeEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        String msg = SecureIntentUtil.getSecureIntentString(intent, "message", "");
        String headerName = DecisionDonateUtil.getHeaderName(msg);
        // Report types differ by header. napMode and commutingRoadConditions are reported as
        // "broadcast", the four confirm and navigation share or detection headers as
        // "activeSuggest", and any other header, such as actionChoice or navigationAddressSearch,
        // gets no record.
        switch (headerName) {
            case "napMode":
                OperationReportUtils.getInstance().reportActiveInteractionRequestRecord("napMode", "broadcast");
                break;
            case "actionConfirm":
            case "navigationAddressShare":
            case "navigationRouteShare":
            case "navigationVolumeDetection":
                OperationReportUtils.getInstance().reportActiveInteractionRequestRecord(headerName, "activeSuggest");
                break;
            case "commutingRoadConditions":
                OperationReportUtils.getInstance().reportActiveInteractionRequestRecord("commutingRoadConditions", "broadcast");
                break;
            default:
                break;
        }
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
