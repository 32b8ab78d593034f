/*
 * Keeps full-duplex state in one eager singleton StateManager, reached through stateManager(). It
 * holds the current audio stream id, the mode flag, and a map from audio stream id to ASR result
 * text. Tools offers a cached thread pool and an Android Handler as static fields that all callers
 * share.
 */
package com.huawei.hiassistant.platform.base.fullduplex;
import android.os.Handler;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FullDuplex {
    private static final com.huawei.hiassistant.platform.base.fullduplex.FullDuplex.StateManager STATE_MANAGER_INSTANCE = new com.huawei.hiassistant.platform.base.fullduplex.FullDuplex.StateManager();
    public static com.huawei.hiassistant.platform.base.fullduplex.FullDuplex.StateManager stateManager() {
        return STATE_MANAGER_INSTANCE;
    }

    public static class StateManager {
        private String currentAudioStreamId;
        private boolean fullDuplexMode;
        public String getContextByAudioStreamId(String audioStreamId) {
            return null;
        }
        public String getCurrentAudioStreamId() {
            return currentAudioStreamId;
        }
        /**
         * ConcurrentHashMap allows concurrent reads and writes but rejects null keys and values,
         * which is why both methods test for null first.
         */
        private final java.util.Map<String, String> asrResults = new java.util.concurrent.ConcurrentHashMap<>();
        public String getAsrResultByAudioStreamId(String audioStreamId) {
            return audioStreamId == null ? null : asrResults.get(audioStreamId);
        }
        /**
         * Keeps the ASR result of an audio stream.
         */
        public void saveAudioAsrResultMap(String audioStreamId, String asrResult) {
            // A null id is ignored, because put or remove with a null key would throw
            // NullPointerException.
            if (audioStreamId == null) {
                return;
            }
            // Saving null deletes the entry, so a later lookup returns null exactly as for a
            // stream never saved. For example, saving "hi" and then null for "s1" leaves no entry
            // for "s1".
            if (asrResult == null) {
                asrResults.remove(audioStreamId);
            } else {
                asrResults.put(audioStreamId, asrResult);
            }
        }
        public boolean isFullDuplexMode() {
            return fullDuplexMode;
        }
    }

    public static class Tools {
        /**
         * Creates threads on demand and reuses idle ones, with no cap on how many exist. It is a
         * different pool from ModuleInstanceFactory.Tools.THREAD_POOL.
         */
        public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
        public static final Handler THREAD = AbilityConnectorThread.newHandler("Tools");
    }
}
