/*
 * Provides named background threads, each with a Handler bound to its Looper, so work posted to
 * one Handler runs in order on that one thread. newHandler starts a new HandlerThread on every
 * call. Each nested holder class calls it once from a static field, so a holder's thread is
 * created the first time its THREAD field is used and is then shared for the life of the process.
 * None of the threads is quit here.
 */
package com.huawei.hiassistant.platform.base.util;
import android.os.Handler;
import android.os.HandlerThread;

public class AbilityConnectorThread {
    public static Handler newHandler(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        // getLooper returns null for a thread that was never started, so start must come first;
        // after start, getLooper waits until the Looper is ready.
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static class AudioFocus {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("AudioFocus");
    }

    public static class CacheFreeWakeupAudio {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("CacheFreeWakeupAudio");
    }

    public static class Decision {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("Decision");
    }

    public static class Recognize {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("Recognize");
    }

    public static class RecognizeCallback {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("RecognizeCallback");
    }

    public static class SemanticalVad {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("SemanticalVad");
    }

    public static class Tts {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("Tts");
    }

    public static class TtsCallback {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("TtsCallback");
    }

    public static class WakeupCallback {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("WakeupCallback");
    }

    public static class WeakNetDetection {
        public static final Handler THREAD = com.huawei.hiassistant.platform.base.util.AbilityConnectorThread.newHandler("WeakNetDetection");
    }
}
