/*
 * Offers a process-wide singleton whose getOmtInfo returns null for any InteractionIdInfo, null
 * included, so every caller must treat the OmtInfo result as possibly null.
 */
package com.huawei.hiassistant.platform.base.omt;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.OmtInfo;

public class OmtStateManager {
    private static final com.huawei.hiassistant.platform.base.omt.OmtStateManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.omt.OmtStateManager();
    public static com.huawei.hiassistant.platform.base.omt.OmtStateManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public OmtInfo getOmtInfo(InteractionIdInfo interactionIdInfo) {
        return null;
    }
}
