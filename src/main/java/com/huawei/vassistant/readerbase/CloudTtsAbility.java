/*
 * Speaks one line of text at a time through a cloud TTS SDK manager, running the synthesis work on
 * a private HandlerThread and reporting to an AudioCallback. The constructor wraps the callback in
 * a CloudTtsListener and initializes the engine with auth keys and device data from
 * ReadDataService. speak checks its input, re-runs initialization if it has not yet succeeded,
 * cancels an utterance in progress and posts doSpeak, which builds a request Intent with fresh
 * utterance and session ids. The volatile speaking flag is shared between caller threads and the
 * handler thread and gates doSpeak. release quits the thread and frees the SDK, and a later speak
 * initializes again.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.kit.tts.sdk.TTSCloudManager;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.data.bean.Session;

import java.util.Optional;
import java.util.UUID;

public class CloudTtsAbility {
    private static final String TAG = "CloudTtsAbility";
    private static final String LANGUAGE = "zh";
    private static final int SDK_PRE_LOAD_CODE = 100;
    private static final String TEXT_TYPE = "text";
    private static final int STREAM_TYPE = 3;
    private static final int COMPRESS_RATE = 64;
    private static final int SYNTHESIS_MODE = 1;
    private static final int AUDIO_DEVICE_TYPE = 18;
    /**
     * Set only when doInit returns SDK_PRE_LOAD_CODE; while it is true initEngine returns at once,
     * and release clears it so the next speak initializes again.
     */
    private boolean initialized = false;

    private AudioCallback callback;
    private HandlerThread ttsThread;
    private Handler ttsHandler;
    private TTSCloudManager cloudManager;
    private CloudTtsListener sessionTracker;
    /**
     * Volatile because speak and cancel run on caller threads while doSpeak reads and sets it on
     * the handler thread; once doSpeak sets it, later doSpeak runs return without speaking until
     * cancel, release or setSpeaking(false) clears it.
     */
    private volatile boolean speaking = false;
    /**
     * Voice whose tone and style go into each speak request; when null, buildSpeakIntent fetches
     * the current person from ReadDataService and keeps it for later utterances.
     */
    private Person person;
    private Context context;

    public CloudTtsAbility(Context context, AudioCallback callback) {
        ReaderLog.debug(TAG, "constructor");
        // With no context the constructor returns before storing the callback, creating the
        // listener or initializing the engine, so those fields stay null.
        if (context == null) {
            ReaderLog.warn(TAG, "context is null");
            return;
        }
        this.context = context;
        this.callback = callback;
        this.sessionTracker = new CloudTtsListener(callback);
        initEngine();
    }

    public void cancel() {
        ReaderLog.info(TAG, "cancel");
        speaking = false;
        // Removing every queued runnable discards doSpeak calls that have not run yet, and posting
        // the stop at the front makes it run before any speak posted after this call; clearing
        // speaking first lets that later doSpeak proceed.
        ttsHandler.removeCallbacksAndMessages(null);
        ttsHandler.postAtFrontOfQueue(this::stopSpeaking);
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    /**
     * Per-utterance request: fixed language, text, stream, compression, synthesis and device
     * settings, plus the session JSON and the current person's tone and style.
     */
    private Intent buildSpeakIntent(String utteranceId, String sessionId, int lineNo) {
        Intent intent = new Intent();
        intent.putExtra("utteranceId", utteranceId);
        intent.putExtra("session", assembleSession(sessionId, lineNo));
        intent.putExtra("language", LANGUAGE);
        intent.putExtra("appName", context.getPackageName());
        intent.putExtra("textType", TEXT_TYPE);
        intent.putExtra("streamType", STREAM_TYPE);

        intent.putExtra("compressRate", COMPRESS_RATE);
        intent.putExtra("synthesisMode", SYNTHESIS_MODE);
        intent.putExtra("audioDeviceType", AUDIO_DEVICE_TYPE);
        if (person == null) {
            person = VoiceRouter.createService(ReadDataService.class).currentPerson();
        }
        intent.putExtra("speaker", person.getTone());
        intent.putExtra("style", person.getStyle());
        ReaderLog.info(TAG, "speak person:{}, style:{}", person.getTone(), person.getStyle());
        return intent;
    }

    private String assembleSession(String sessionId, int lineNo) {
        Session session = new Session();
        session.setSessionId(sessionId);
        // The line number is narrowed to short for the interaction id, so values above 32767 wrap
        // (40000 becomes -25536), while the dialog id keeps the full int.
        session.setInteractionId((short) lineNo);
        session.setDialogId(lineNo);
        session.setSender(context == null ? "" : context.getPackageName());
        ReaderLog.debug(TAG, "assemble new session: {}", sessionId);
        return DataFormatUtils.toJson(session);
    }

    private void postSpeak(int lineNo, String body) {
        ReaderLog.info(TAG, "begin");
        ttsHandler.post(() -> doSpeak(lineNo, body));
    }

    /**
     * Runs on the handler thread; the speaking check turns a second queued call into a no-op while
     * an utterance is in progress.
     */
    private void doSpeak(int lineNo, String body) {
        if (speaking) {
            return;
        }
        speaking = true;

        cloudManager.prepare(new Intent());
        // Each utterance gets its own random utterance id and session id, and the listener
        // receives the utterance id and line number before the speak request is issued.
        String utteranceId = UUID.randomUUID().toString();
        sessionTracker.init(utteranceId, lineNo);
        String sessionId = UUID.randomUUID().toString();
        Intent intent = buildSpeakIntent(utteranceId, sessionId, lineNo);
        // Stops any utterance the SDK still reports as active, so the new request does not overlap
        // it.
        if (cloudManager.isSpeaking()) {
            cloudManager.doSpeakStop();
        }
        // The SDK's return code is only logged here; a non-zero result does not reach the callback
        // from this method.
        int result = cloudManager.doSpeak(body, intent);
        ReaderLog.debug(TAG, "speak line:{}, length:{}, code: {}", lineNo, body.length(), result);
    }

    /**
     * The thread and the manager are created only if absent, and the handler is rebuilt whenever
     * the thread is new; doInit runs again on each call until it returns SDK_PRE_LOAD_CODE.
     */
    private boolean initEngine() {
        if (initialized) {
            return true;
        }

        if (ttsThread == null) {
            ttsThread = new HandlerThread(TAG);
            ttsThread.start();
            // A new thread needs a new handler, so a handler left over from before release is
            // discarded here.
            ttsHandler = null;
        }
        // getLooper returns null if the thread has already exited; the handler then falls back to
        // the calling thread's looper.
        ttsHandler = (ttsHandler == null) ? new Handler(Optional.ofNullable(ttsThread.getLooper()).orElseGet(Looper::myLooper)) : ttsHandler;
        Intent intent = new Intent();
        ReaderParam param = VoiceRouter.createService(ReadDataService.class).getReaderParam();

        intent.putExtra("ak", param.getAuthAk());
        intent.putExtra("sk", param.getAuthSk());

        String asUrl = param.getAsUrl();
        if (!TextUtils.isEmpty(asUrl)) {
            intent.putExtra("asUrl", asUrl);
        }

        String deviceId = param.getDeviceId();
        // Without a configured device id a random UUID is sent, so each initialization presents a
        // different id.
        intent.putExtra("deviceId", TextUtils.isEmpty(deviceId) ?
                UUID.randomUUID().toString() : deviceId);
        intent.putExtra("language", LANGUAGE);
        intent.putExtra("appName", context.getPackageName());
        intent.putExtra("deviceCategory", "phone");
        intent.putExtra("serCountry", param.getCountry());
        intent.putExtra("requestConnectTime", 5000);

        if (cloudManager == null) {
            // The manager survives release and is reused, with doInit called on it again.
            cloudManager = new TTSCloudManager(context, sessionTracker);
        }
        int retCode = cloudManager.doInit(intent);
        initialized = (retCode == SDK_PRE_LOAD_CODE);

        ReaderLog.info(TAG, "tts version:{}, init code {}", cloudManager.getVersion(), retCode);
        return initialized;
    }

    private void stopSpeaking() {
        cloudManager.doSpeakStop();
        sessionTracker.reset();
    }

    /**
     * Entry point for callers: rejects invalid input, makes sure the engine is initialized,
     * interrupts a running utterance and queues the new one.
     */
    public void speak(int lineNo, String body) {
        // A negative line number or a null or empty body is reported through onResult, with no
        // audio, and not through onError.
        if (lineNo < 0 || TextUtils.isEmpty(body)) {
            ReaderLog.error(TAG, "empty id or bodyList");
            callback.onResult(lineNo);
            return;
        }

        if (!initEngine()) {
            // If initialization still fails the caller gets onError with code 312 and nothing is
            // queued.
            callback.onError(lineNo, 312, "init engine failed");
            return;
        }

        if (speaking) {
            cancel();
        }
        postSpeak(lineNo, body);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void release() {
        ReaderLog.debug(TAG, "release");
        initialized = false;
        speaking = false;
        sessionTracker.release();
        if (ttsThread != null) {
            // quitSafely lets messages that are already due finish; nulling the field makes the
            // next initEngine start a new thread.
            ttsThread.quitSafely();
            ttsThread = null;
        }

        if (cloudManager != null) {
            cloudManager.doRelease();
        }
    }
}
