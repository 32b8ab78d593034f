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
        public String getContextByAudioStreamId(String arg0) {
            return null;
        }
        public String getCurrentAudioStreamId() {
            return currentAudioStreamId;
        }
        private final java.util.Map<String, String> asrResults = new java.util.concurrent.ConcurrentHashMap<>();
        public String getAsrResultByAudioStreamId(String arg0) {
            return arg0 == null ? null : asrResults.get(arg0);
        }
        /**
         * Keeps the ASR result of an audio stream.
         */
        public void saveAudioAsrResultMap(String arg0, String arg1) {
            if (arg0 == null) {
                return;
            }
            if (arg1 == null) {
                asrResults.remove(arg0);
            } else {
                asrResults.put(arg0, arg1);
            }
        }
        public boolean isFullDuplexMode() {
            return fullDuplexMode;
        }
    }

    public static class Tools {
        public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
        public static final Handler THREAD = AbilityConnectorThread.newHandler("Tools");
    }
}
