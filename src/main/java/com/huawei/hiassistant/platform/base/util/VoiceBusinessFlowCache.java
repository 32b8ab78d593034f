package com.huawei.hiassistant.platform.base.util;

import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

import java.util.Map;
import java.util.Optional;

/**
 * Remembers the latest recognition results of the voice flow: per interaction which side
 * recognized it and whether its dialog finished, and the latest data-service context.
 */
public class VoiceBusinessFlowCache {
    private static final VoiceBusinessFlowCache INSTANCE = new VoiceBusinessFlowCache();

    private static final int MAX_INTERACTIONS = 20;

    private final Map<String, VoiceFlowInfo> flowInfos = new FixedLinkedHashMap<>(MAX_INTERACTIONS);

    private volatile IdsContext latestIdsData;

    public static VoiceBusinessFlowCache getInstance() {
        return INSTANCE;
    }

    /**
     * Caches one recognition result; a message without a session is ignored.
     */
    public void cache(VoiceKitMessage message) {
        if (message == null || message.getSession() == null) {
            return;
        }
        Session session = message.getSession();
        if (message.getIdsContext() != null) {
            latestIdsData = message.getIdsContext();
        }
        VoiceFlowInfo info = new VoiceFlowInfo(message.getResultSourceType(),
                String.valueOf(message.isDialogFinished()));
        synchronized (flowInfos) {
            flowInfos.put(key(session.getSessionId(), session.getInteractionId()), info);
        }
    }

    public IdsContext getLatestIdsData() {
        return latestIdsData;
    }

    /**
     * The cached result of one interaction, if any.
     */
    public Optional<VoiceFlowInfo> getVoiceFlowInfo(String sessionId, short interactionId) {
        synchronized (flowInfos) {
            return Optional.ofNullable(flowInfos.get(key(sessionId, interactionId)));
        }
    }

    private static String key(String sessionId, short interactionId) {
        return sessionId + "_" + interactionId;
    }

    /**
     * What is known of one interaction.
     */
    public static class VoiceFlowInfo {
        private final int logicRecognizeType;

        private final String dialogStatus;

        VoiceFlowInfo(int logicRecognizeType, String dialogStatus) {
            this.logicRecognizeType = logicRecognizeType;
            this.dialogStatus = dialogStatus;
        }

        public int getLogicRecognizeType() {
            return logicRecognizeType;
        }

        public String getDialogStatus() {
            return dialogStatus;
        }
    }
}
