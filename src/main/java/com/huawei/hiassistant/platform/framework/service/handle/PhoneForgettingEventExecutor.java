/*
 * Records a phoneForgetting interaction as "broadcast" and then defers to the parent executor.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class PhoneForgettingEventExecutor extends RecognizeEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        OperationReportUtils.getInstance().reportActiveInteractionRequestRecord("phoneForgetting", "broadcast");
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        // The conflict answer depends on live TTS state. It is false while isSpeaking("ALL")
        // reports speech and true otherwise, so it can change between calls.
        if (ModuleInstanceFactory.Ability.tts().isSpeaking("ALL")) {
            KitLog.info("PhoneForgettingEventExecutor", "exist tts is speaking");
            return false;
        }
        return true;
    }
}
