/*
 * Handles robot interaction and chat messages once the platform is ready, which means the SDK is
 * created and the AI engine is initialised. If either is missing, the app is asked through
 * CallServiceListener to do that step, and false is returned so ActiveServiceManager parks the
 * intent. When both hold, the message is parsed into an optional HeaderPayload and passed to a new
 * RobotMsgParserListener.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.northinterface.service.CallServiceListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.framework.decision.DsMsgParserListener;

import decision.DecisionDonateUtil;
import decision.RobotMsgParserListener;

import java.util.Optional;

public class RobotEventExecutor extends RecognizeEventExecutor {
    private Optional<HeaderPayload> parseMessage(String message) {
        return DecisionDonateUtil.parseHeaderPayload(message);
    }

    private void parseAndNotify(String msg, DsMsgParserListener listener) {
        Optional<HeaderPayload> headerPayload = parseMessage(msg);
        // The listener receives the Optional even when parsing found nothing.
        listener.onEvent(headerPayload);
    }

    @Override
    boolean executeMsg(Intent intent) {
        KitLog.debug("RobotEventExecutor", "robot msg");
        // SDK creation is checked before engine init. On a cold start onCreateSdk is requested
        // first, and onInitAiEngine is only requested on a later retry.
        if (!ModuleInstanceFactory.State.platformState().isSdkCreated()) {
            KitLog.warn("RobotEventExecutor", "app is not create sdk,notify app create sdk");
            Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                    .ifPresent(CallServiceListener::onCreateSdk);
            return false;
        }
        if (!ModuleInstanceFactory.State.platformState().isAiEngineInit()) {
            KitLog.warn("RobotEventExecutor", "app is not init aiEngine,notify app init aiEngine");
            Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                    .ifPresent(CallServiceListener::onInitAiEngine);
            return false;
        }
        RobotMsgParserListener parserListener = new RobotMsgParserListener();
        parseAndNotify(SecureIntentUtil.getSecureIntentString(intent, "message", ""), parserListener);
        // True means the message was handled, so the intent is not parked.
        return true;
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
