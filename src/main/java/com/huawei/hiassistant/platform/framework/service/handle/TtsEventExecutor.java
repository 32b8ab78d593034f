/*
 * Handles "ttsBroadcast" messages by feeding the message text to a fresh DecisionTtsMsgParser that
 * reports to a new TtsMsgParserListener. Unlike the other executors, it extends BaseEventExecutor
 * directly and reports no conflict.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.northinterface.service.CallServiceListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import decision.DecisionTtsMsgParser;
import decision.TtsMsgParserListener;

import java.util.Optional;

public class TtsEventExecutor extends BaseEventExecutor {
    private void sendToParser(String msg, DecisionTtsMsgParser parser) {
        parser.setListener(new TtsMsgParserListener());
        parser.parse(msg);
    }

    @Override
    boolean executeMsg(Intent intent) {
        KitLog.debug("TtsEventExecutor", "tts msg");
        // Only SDK creation is required here, not AI engine init. Without the SDK the app is asked
        // to create it, and returning false parks the intent for executePending.
        if (!ModuleInstanceFactory.State.platformState().isSdkCreated()) {
            KitLog.warn("TtsEventExecutor", "app is not create sdk,notify app create sdk");
            Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                    .ifPresent(CallServiceListener::onCreateSdk);
            return false;
        }
        DecisionTtsMsgParser parser = new DecisionTtsMsgParser();
        sendToParser(SecureIntentUtil.getSecureIntentString(intent, "message", ""), parser);
        return true;
    }

    @Override
    boolean isConflict() {
        return false;
    }
}
