package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processor.intelligent;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.IRespProcessor;

/**
 * Processor of replies whose card type is an intelligent intent. No intelligent card type is known
 * to IntelligentUtil in this build, so such a reply is not handled here (0, as for an unreadable reply).
 */
public class IntelligentRspProcessor implements IRespProcessor {
    @Override
    public int processRspResult(Bundle bundle) {
        KitLog.info("IntelligentRspProcessor", "no intelligent reply handled");
        return 0;
    }
}
