/*
 * Drives an on-device text-to-speech engine by initializing a voice synthesizer through
 * VoiceSynthesizerManager, turning each speak request into a SpeakInfo queued in mSpeakTask, and
 * synthesizing the head entry while its PCM chunks are handed to an AudioTrackPlayer on a
 * dedicated player thread. Synthesis callbacks (onData, onTextEnd, onError) fill mOutPutQue and
 * trigger writes. Player callbacks (onSpeechStart, onSpeechFinish, onSpeechError) relay events to
 * the client ITtsCallback and advance the queue. A request either speaks once (streamState -1) or
 * arrives as stream pieces: begin (0), ongoing (1) and end (2), where each finished piece starts
 * the next. doInitAS must succeed before doSpeakAS will speak.
 */
package com.huawei.hiai.tts.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.tts.CostTime;
import com.huawei.hiai.tts.HandlerThreadImpl;
import com.huawei.hiai.tts.audio.AudioTrackPlayer;
import com.huawei.hiai.tts.audio.TtsAudioAttributes;
import com.huawei.hiai.tts.common.report.InitDataBean;
import com.huawei.hiai.tts.common.report.TtsReportBean;
import com.huawei.hiai.tts.config.BaseConfig;
import com.huawei.hiai.tts.conn.SpeakInfo;
import com.huawei.hiai.tts.conn.SpeakTask;
import com.huawei.hiai.tts.constants.BaseConstants;
import com.huawei.hiai.tts.constants.LocalEngineConstants;
import com.huawei.hiai.tts.constants.ParamsVerify;
import com.huawei.hiai.tts.interfaces.ITtsCallback;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.AudioAttributesUtil;
import com.huawei.hiai.tts.utils.FileUtil;
import com.huawei.hiai.tts.utils.TLog;
import com.huawei.tts.voicesynthesizer.tasks.TtsException;
import com.huawei.tts.voicesynthesizer.tasks.VoiceSynthesizer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The same instance is both the synthesizer's output sink (passed to synthesizeText) and the
 * player's callback (passed to AudioTrackPlayer in the constructor), so synthesis and playback
 * events arrive at this one object.
 */
public class HwAsLocalTtsImpl implements AudioTrackPlayer.AudioTrackCallback, VoiceSynthesizer.OutputAudioStream {
    /**
     * Static, so every instance shares this lock; it guards the speaking, synthesizing and
     * speak-start flags.
     */
    private static final Object SPEAKING_LOCK = new Object();
    /**
     * Taken only for writes; isLocalEngineInit reads without it and relies on the field being
     * volatile.
     */
    private static final Object INITIALIZED_LOCK = new Object();
    /**
     * Sent to the client's onProgress in onData, so the client gets a progress tick without
     * receiving audio bytes.
     */
    private static final byte[] EMPTY_AUDIO_DATA = new byte[0];
    private static final String TAG = "HwAsLocalTtsImpl";
    private static final int ENGINE_INNER_STOP_DELAY = 100;
    private static final int PCM_OUTPUT_COUNT = 2;
    private final Context mAsLocalContext;

    private final VoiceSynthesizerManager mVoiceSynthesizerManager = new VoiceSynthesizerManager();

    private final AudioTrackPlayer mAudioTrackPlayer;

    private final HandlerThreadImpl mPlayerThreadImpl;
    private ITtsCallback mOutCallback;

    /**
     * Holds PCM chunks from onData until the player thread writes them; the synthesizer callback
     * and the player thread both touch it, so every access synchronizes on the deque itself.
     */
    private final ArrayDeque<byte[]> mOutPutQue;

    /**
     * Output buffer of joinBuff, reallocated only when the joined length changes.
     */
    private byte[] mPcmData;
    /**
     * Entry currently being synthesized; onSpeechStart reuses its params bundle for the highlight
     * event.
     */
    private SpeakInfo mSpeakInfo;
    private TtsAudioAttributes mTtsAudioAttributes;
    private String mUtteranceId;
    /**
     * Makes the client's onSpeechStart fire once per utterance or stream session; cleared in
     * sendOnSpeechFinishCallBack.
     */
    private volatile boolean mIsSpeakStart;
    private volatile boolean mIsSpeaking;
    private volatile boolean mIsSynthesizing;
    private volatile boolean mIsLocalEngineInit;
    /**
     * Default speaker from the last successful init; doInitAS compares against it to decide on
     * re-init, and doTextToSpeakReally falls back to it.
     */
    private int mInitSpeaker;
    private String mInitLanguage;
    private String mStyle;
    private String mCallingPkgName;
    private String mCallingPkgVersion;
    private String mDeviceCategory;
    /**
     * Set in onStart and used only to log the delay until the first frame plays.
     */
    private long speakTime;
    /**
     * -1 means no stream session; otherwise the last stream phase received (0, 1 or 2).
     */
    private volatile int mStreamState = -1;

    /**
     * The head entry is the piece being synthesized or played; it stays queued until
     * onSpeechFinish removes it.
     */
    private final SpeakTask mSpeakTask = new SpeakTask();

    /**
     * Bytes received for the current utterance; reset in doTextToSpeakReally and reported in
     * onTextEnd.
     */
    private int mPcmSize = 0;

    /**
     * Chunks received for the current utterance; 0 marks that the next chunk is the first frame.
     */
    private int mProgress = 0;

    /**
     * The player thread is not started here; doInitAS starts it with initHandlerThread before any
     * task is posted.
     */
    public HwAsLocalTtsImpl(Context context) {
        HandlerThreadImpl handlerThreadImpl = new HandlerThreadImpl();
        this.mPlayerThreadImpl = handlerThreadImpl;
        this.mOutPutQue = new ArrayDeque<>();
        this.mAsLocalContext = context;
        this.mAudioTrackPlayer = new AudioTrackPlayer(context, this, "HwAsLocalTtsImpl");
    }

    private void initAudioTrack() {
        // Runs on the player thread, so it is ordered after any player task already posted.
        executeInPlayerThread(() -> {
            this.mAudioTrackPlayer.init("");
        });
    }

    public void setLocalEngineInit(boolean isInit) {
        synchronized (INITIALIZED_LOCK) {
            this.mIsLocalEngineInit = isInit;
        }
    }

    public boolean isLocalEngineInit() {
        return this.mIsLocalEngineInit;
    }

    private void setSynthesizing(boolean isSynthesizing) {
        synchronized (SPEAKING_LOCK) {
            this.mIsSynthesizing = isSynthesizing;
            TLog.i(TAG, "setSynthesizing = " + this.mIsSynthesizing);
        }
    }

    private boolean isSynthesizing() {
        boolean result;
        synchronized (SPEAKING_LOCK) {
            TLog.i(TAG, "isSynthesizing = " + this.mIsSynthesizing);
            result = this.mIsSynthesizing;
        }
        return result;
    }

    private void setSpeakStart(boolean isSpeakStart) {
        synchronized (SPEAKING_LOCK) {
            this.mIsSpeakStart = isSpeakStart;
        }
    }

    private boolean isSpeakStart() {
        boolean result;
        synchronized (SPEAKING_LOCK) {
            result = this.mIsSpeakStart;
        }
        return result;
    }

    private void setSpeaking(boolean isSpeaking) {
        synchronized (SPEAKING_LOCK) {
            this.mIsSpeaking = isSpeaking;
            TLog.i(TAG, "setSpeaking = " + this.mIsSpeaking);
        }
    }

    public boolean isSpeaking() {
        boolean result;
        synchronized (SPEAKING_LOCK) {
            result = this.mIsSpeaking;
        }
        return result;
    }

    /**
     * Checks run in order and the first failure wins, each also reported through onError. A
     * single-shot call while still speaking returns -200 before the text is examined. Null, empty
     * or whitespace-only text returns -201. Text longer than BaseConfig.SUPPORTED_MAX_LENGTH
     * returns -202. Otherwise it returns 100, the code every success path here uses.
     */
    private int verifySpeakStatus(String text, int streamState, String utteranceId) {
        if (isSpeaking() && streamState == -1) {
            onError(-200, "local engine doSpeak last speak not end", utteranceId);
            return -200;
        } else if ((TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) && streamState == -1) {
            onError(-201, "local engine doSpeak text is empty", utteranceId);
            return -201;
        } else if (text.length() > BaseConfig.SUPPORTED_MAX_LENGTH) {
            onError(-202, "local engine doSpeak text too long", utteranceId);
            return -202;
        } else {
            return 100;
        }
    }

    /**
     * Re-initializes only when the requested speaker differs from mInitSpeaker, the engine is not
     * initialized, or a multiSpeaker extra is present. For example, a second call with speaker 0
     * after an init whose default speaker was 0 returns 100 without touching the engine. A
     * parameter-check failure returns its code without an onError callback.
     */
    public int doInitAS(Intent intent, ITtsCallback iTtsCallback) {
        CostTime costTime = new CostTime();
        TLog.i(TAG, "doInitAS local engine, beginTime: " + costTime.getBeginTime());
        this.mOutCallback = iTtsCallback;
        int newEngineInitParamsErrCode = ParamsVerify.verifyLocalInitParams(intent);
        if (newEngineInitParamsErrCode != 100) {
            return newEngineInitParamsErrCode;
        }
        Bundle bundle = intent.getExtras();
        // Caller identity and device category fall back to AppUtil values and "phone" when the
        // extras lack them; they are later copied into each report.
        this.mCallingPkgName = bundle.getString("appName", AppUtil.getCallingPackageName());
        this.mCallingPkgVersion = bundle.getString("appVersion", AppUtil.getCallingVersionName());
        this.mDeviceCategory = bundle.getString("deviceCategory", "phone");
        if (bundle.getInt("speaker", 0) != this.mInitSpeaker || !isLocalEngineInit() || intent.hasExtra("multiSpeaker")) {
            if (intent.hasExtra("multiSpeaker")) {
                TLog.i(TAG, "doInitAS multi speaker viewing VoiceSynthesizerManager printInitLog");
            }
            int retVal = initVoiceSynthesizer(intent);
            // A failed re-init leaves the engine marked uninitialized, so doSpeakAS then rejects
            // with -107.
            setLocalEngineInit(retVal == 100);
            if (isLocalEngineInit()) {
                // Defaults come from the manager, not the intent, and the next doInitAS compares
                // the requested speaker against this stored value.
                this.mInitSpeaker = this.mVoiceSynthesizerManager.getDefSpeaker();
                this.mInitLanguage = this.mVoiceSynthesizerManager.getDefLanguage();
                this.mStyle = this.mVoiceSynthesizerManager.getDefStyle();
            }
            TLog.i(TAG, "doInitAS default speaker: " + this.mInitSpeaker + " style: " + this.mStyle + " language: " + this.mInitLanguage + " deviceCategory: " + this.mDeviceCategory + " callingPkgName：" + this.mCallingPkgName + " callingPkgVersion：" + this.mCallingPkgVersion);
            // The player thread is started before initAudioTrack, whose init task must run on that
            // thread.
            this.mPlayerThreadImpl.initHandlerThread("PlayerThread", -20);
            initAudioTrack();
            TLog.i(TAG, "doInitAS local engine, cost time: " + costTime.costMillisTime());
            return retVal;
        } else {
            TLog.i(TAG, "doInitAS no need reInit local engine, cost time: " + costTime.costMillisTime());
            return 100;
        }
    }

    /**
     * Returns -107 without a context; otherwise it releases any existing synthesizer first, so
     * only one is held at a time.
     */
    private int initVoiceSynthesizer(Intent intent) {
        TLog.i(TAG, "initVoiceSynthesizer");
        if (this.mAsLocalContext == null) {
            TLog.e(TAG, "initVoiceSynthesizer mAsLocalContext is null");
            return -107;
        }
        releaseSynthesizer();
        return this.mVoiceSynthesizerManager.createVoiceSynthesizer(this.mAsLocalContext, intent, this.mOutCallback);
    }

    public int doSpeakAS(String text, Intent intent) {
        TLog.i(TAG, "doSpeakAS local engine");
        int newEngineSpeakParams = ParamsVerify.verifyLocalSpeakParams(intent, this.mInitSpeaker, this.mDeviceCategory);
        if (newEngineSpeakParams != 100) {
            return newEngineSpeakParams;
        }
        String utteranceId = intent.getStringExtra("utteranceId");
        if (!isLocalEngineInit()) {
            onError(-107, "local engine not init, doSpeak failed", utteranceId);
            return -107;
        }
        int streamState = intent.getIntExtra("streamState", -1);
        // Stream pieces skip verifySpeakStatus, so neither the busy check nor the empty-text check
        // applies, and 100 is returned even if the piece is later dropped.
        if (streamState != -1) {
            handleStreamStateSpeak(streamState, new SpeakInfo(SpeakInfo.SpeakType.TEXT, text, intent.getExtras()));
            return 100;
        }
        int verifySpeakStatus = verifySpeakStatus(text, streamState, utteranceId);
        if (verifySpeakStatus != 100) {
            return verifySpeakStatus;
        }
        // Clearing discards leftover stream pieces, so this request becomes the head entry that
        // doTextToSpeakReally reads.
        this.mSpeakTask.clear();
        this.mSpeakTask.offer(new SpeakInfo(SpeakInfo.SpeakType.TEXT, text, intent.getExtras()));
        doTextToSpeakReally();
        return 100;
    }

    /**
     * Stream states other than 0, 1 and 2 are ignored.
     */
    private void handleStreamStateSpeak(int streamState, SpeakInfo speakInfo) {
        TLog.i(TAG, "handleStreamStateSpeak streamState: " + streamState);
        if (streamState == 0) {
            handleStreamBegin();
        } else if (streamState == 1) {
            handleStreamOngoing(speakInfo);
        } else if (streamState == 2) {
            handleStreamEnd(speakInfo);
        }
    }

    /**
     * Ignored while speaking. Otherwise it marks speaking true before any synthesis so later
     * ongoing pieces pass their isSpeaking check, and clears pieces left from an earlier session.
     */
    private boolean handleStreamBegin() {
        if (isSpeaking()) {
            TLog.e(TAG, "handleStreamBegin error, speaking now but get STREAM_BEGIN, drop it");
            return false;
        }
        setStreamState(0);
        this.mSpeakTask.clear();
        setSpeaking(true);
        return false;
    }

    /**
     * Accepted only while speaking inside a stream session; blank text is dropped without an error
     * callback.
     */
    private void handleStreamOngoing(SpeakInfo speakInfo) {
        if (!isSpeaking()) {
            TLog.e(TAG, "handleStreamOngoing error, not speaking now but get STREAM_ONGOING, drop it");
        } else if (!isInStreamSpeak()) {
            TLog.e(TAG, "handleStreamOngoing error, speaking and no STREAM_BEGIN, but get STREAM_ONGOING, drop it");
        } else {
            String text = speakInfo.getSpeakText();
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                TLog.e(TAG, "handleStreamOngoing speaking text is empty, drop it");
                return;
            }
            setStreamState(1);
            // Starts at once only when idle with an empty queue. Because the head stays queued
            // until its playback finishes, a piece still playing keeps the queue non-empty. For
            // example, with A playing, piece B waits until A's onSpeechFinish removes A and
            // handleNextStreamSpeak starts B.
            if (!isSynthesizing() && this.mSpeakTask.isEmpty()) {
                this.mSpeakTask.offer(speakInfo);
                TLog.i(TAG, "handleStreamOngoing speak task only one left, speaking immediately");
                doTextToSpeakReally();
                return;
            }
            this.mSpeakTask.offer(speakInfo);
            TLog.i(TAG, "handleStreamOngoing isSynthesizing, waiting size:" + this.mSpeakTask.size());
        }
    }

    /**
     * With nothing pending the session finishes at once. Otherwise the end piece is queued as a
     * marker that handleNextStreamSpeak consumes after the last ongoing piece plays.
     */
    private void handleStreamEnd(SpeakInfo speakInfo) {
        if (!isSpeaking()) {
            TLog.e(TAG, "handleStreamEnd error, not speaking but get STREAM_END, drop it");
            return;
        }
        setStreamState(2);
        String utteranceId = "";
        // The finish callback uses the end piece's utteranceId, or an empty string when its params
        // lack one.
        if (speakInfo != null && speakInfo.getSpeakParams() != null && speakInfo.getSpeakParams().containsKey("utteranceId")) {
            utteranceId = speakInfo.getSpeakParams().getString("utteranceId");
        }
        if (this.mSpeakTask.isEmpty()) {
            TLog.i(TAG, "handleStreamEnd after last stream task finish, streamState: 2, utteranceId: " + utteranceId);
            sendOnSpeechFinishCallBack(2, utteranceId);
            return;
        }
        this.mSpeakTask.offer(speakInfo);
        TLog.i(TAG, "handleStreamEnd before last stream task finish, streamState: 2, utteranceId: " + utteranceId);
    }

    /**
     * A null entry or missing params count as single-shot (-1).
     */
    private int getStreamState(SpeakInfo speakInfo) {
        if (speakInfo == null || speakInfo.getSpeakParams() == null) {
            TLog.w(TAG, "getStreamState speakInfo null or speakInfo.getSpeakParams() null");
            return -1;
        }
        return speakInfo.getSpeakParams().getInt("streamState", -1);
    }

    public void setStreamState(int streamState) {
        this.mStreamState = streamState;
    }

    private boolean isInStreamSpeak() {
        return this.mStreamState != -1;
    }

    /**
     * Pending player tasks are removed before the track stops, so queued plays or writes cannot
     * run after the stop. The stop is reported only when something was speaking, and the flags are
     * cleared last.
     */
    public void doSpeakStop() {
        TLog.i(TAG, "doSpeakStop, reset stream state: -1 mUtteranceId: " + this.mUtteranceId);
        this.mSpeakTask.clear();
        setStreamState(-1);
        if (isSpeaking()) {
            TLog.i(TAG, "doSpeakStop isSpeaking true");
            TtsReportBean.getInstance().reportStop(this.mAsLocalContext, 2, "pcm");
        }
        stopSynthesizer();
        this.mPlayerThreadImpl.removeCallbacksAndMessages();
        stopAudioTrack(this.mUtteranceId);
        setSynthesizing(false);
        setSpeaking(false);
    }

    /**
     * Unlike doSpeakAS stop, this also frees the synthesizer, the player thread (passing 100L) and
     * the player, and marks the engine uninitialized so the next doInitAS rebuilds everything.
     */
    public void doRelease() {
        TLog.i(TAG, "doRelease, reset stream state: -1 mUtteranceId: " + this.mUtteranceId);
        this.mSpeakTask.clear();
        setStreamState(-1);
        releaseSynthesizer();
        setLocalEngineInit(false);
        this.mPlayerThreadImpl.removeCallbacksAndMessages();
        this.mPlayerThreadImpl.releaseHandlerThread(100L);
        this.mAudioTrackPlayer.release();
        setSynthesizing(false);
        setSpeaking(false);
    }

    @Override // com.huawei.hiai.tts.audio.AudioTrackPlayer.AudioTrackCallback
    public void onSpeechStart(String utteranceId) {
        TtsReportBean.getInstance().setPlayFirstFrameTime();
        if (this.mOutCallback != null && this.mSpeakInfo != null) {
            TLog.i(TAG, "DCb onEvent. high light text");
            this.mSpeakInfo.getSpeakParams().putInt("method_id", 1011);
            this.mOutCallback.onEvent(100, this.mSpeakInfo.getSpeakParams());
        }
        if (!isSpeakStart()) {
            TLog.i(TAG, "DCb onSpeechStart. mSpeechStart - onStart = " + (System.currentTimeMillis() - this.speakTime));
            if (this.mOutCallback != null) {
                this.mOutCallback.onSpeechStart(utteranceId);
            }
            setSpeakStart(true);
        }
    }

    @Override // com.huawei.hiai.tts.audio.AudioTrackPlayer.AudioTrackCallback
    public void onSpeechError(String errorMessage, String utteranceId) {
        setSpeaking(false);
        onError(-215, errorMessage, utteranceId);
    }

    @Override // com.huawei.hiai.tts.audio.AudioTrackPlayer.AudioTrackCallback
    public void onSpeechFinish(String utteranceId) {
        int textLength;
        TtsReportBean.getInstance().setPlayFinishTime();
        TtsReportBean.getInstance().setTtsSmoothly(this.mAudioTrackPlayer.getSmoothly());
        TtsReportBean.getInstance().reportSuccess(this.mAsLocalContext, 2, "pcm");
        // An empty queue gives null, which getStreamState maps to -1, so such a finish is reported
        // as a plain single-shot finish.
        SpeakInfo speakInfo = (SpeakInfo) this.mSpeakTask.remove().orElse(null);
        int streamState = getStreamState(speakInfo);
        TLog.d(TAG, "onSpeechFinish remove text: " + (speakInfo != null ? speakInfo.getSpeakText() : "") + " remaining size: " + this.mSpeakTask.size());
        StringBuilder sb = new StringBuilder();
        sb.append("onSpeechFinish remove text length: ");
        if (speakInfo == null || speakInfo.getSpeakText() == null) {
            textLength = 0;
        } else {
            textLength = speakInfo.getSpeakText().length();
        }
        sb.append(textLength);
        sb.append(" remaining size: ");
        sb.append(this.mSpeakTask.size());
        TLog.i(TAG, sb.toString());
        if (streamState == -1) {
            sendOnSpeechFinishCallBack(streamState, utteranceId);
            return;
        }
        if (!this.mSpeakTask.isEmpty()) {
            handleNextStreamSpeak(utteranceId);
            return;
        }
        if (streamState == 1) {
            TLog.i(TAG, "stream speak task is empty, waiting for new");
        }
        if (streamState == 2) {
            stopAudioTrack(this.mUtteranceId);
        }
    }

    /**
     * Peeks rather than removes. An ongoing head is synthesized and stays queued until it plays;
     * an end marker is removed and the finish sent; any other state is logged and left in the
     * queue.
     */
    private void handleNextStreamSpeak(String utteranceId) {
        int streamState = getStreamState((SpeakInfo) this.mSpeakTask.peek().orElse(null));
        if (streamState == 1) {
            doTextToSpeakReally();
        } else if (streamState == 2) {
            this.mSpeakTask.remove();
            sendOnSpeechFinishCallBack(streamState, utteranceId);
        } else {
            TLog.w(TAG, "handleNextStreamSpeak invalid streamState: " + streamState + " mSpeakTask remain size: " + this.mSpeakTask.size());
        }
    }

    /**
     * Flags are cleared before the client callback, so isSpeaking is already false when the
     * client's onSpeechFinish runs.
     */
    private void sendOnSpeechFinishCallBack(int streamState, String utteranceId) {
        TLog.i(TAG, "DCb onSpeechFinish. streamState: " + streamState + " utteranceId: " + utteranceId);
        setSpeakStart(false);
        setSpeaking(false);
        stopAudioTrack(utteranceId);
        if (this.mOutCallback != null) {
            this.mOutCallback.onSpeechFinish(utteranceId);
        }
    }

    @Override // com.huawei.hiai.tts.audio.AudioTrackPlayer.AudioTrackCallback
    public void onSpeechProgress(int progress, String utteranceId) {
        if (this.mOutCallback != null) {
            this.mOutCallback.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    /**
     * Synthesis is complete, so the final write flushes every queued chunk plus an end marker.
     * Clearing synthesizing afterwards lets the next ongoing stream piece start immediately.
     */
    public void onTextEnd(VoiceSynthesizer.SynthesizerStat synthesizerStat) {
        TLog.i(TAG, "DCb onFinish. pcmSize: " + this.mPcmSize + " utteranceId: " + this.mUtteranceId);
        TtsReportBean.getInstance().setDownloadFinishTime();
        TtsReportBean.getInstance().setEndTime();
        TtsReportBean.getInstance().setPcmSize(this.mPcmSize);
        TtsReportBean.getInstance().setMp3Size(0L);
        if (this.mOutCallback != null) {
            this.mOutCallback.onFinish(this.mUtteranceId);
        }
        writeAudioTrack(true, this.mUtteranceId);
        setSynthesizing(false);
    }

    /**
     * Stops playback and clears the flags before reporting. With an exception, the message is a
     * JSON object holding errorCode and errorMessage and its code is used; without one, -216 is
     * reported.
     */
    public void onError(TtsException ttsException) {
        setSynthesizing(false);
        stopAudioTrack(this.mUtteranceId);
        setSpeaking(false);
        int errorCode = -216;
        String errTip = "local engine synthesizeText error, but has no TtsException info";
        if (ttsException != null) {
            Map<String, String> paramMap = new HashMap<>();
            errorCode = ttsException.getErrorCode();
            paramMap.put("errorCode", String.valueOf(errorCode));
            paramMap.put("errorMessage", ttsException.getTip());
            errTip = new JSONObject(paramMap).toString();
        }
        onError(errorCode, errTip, this.mUtteranceId);
        TtsReportBean.getInstance().reportFail(this.mAsLocalContext, errTip, 2, "pcm");
    }

    /**
     * Sends both client error forms: a combined "code:message" string and the separate fields
     * tagged "local".
     */
    private void onError(int errorCode, String errorMessage, String utteranceId) {
        TLog.e(TAG, "DCb onError. utteranceId = " + utteranceId + ", errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        if (this.mOutCallback != null) {
            this.mOutCallback.onError(utteranceId, errorCode + ":" + errorMessage);
            this.mOutCallback.onError(utteranceId, errorCode, errorMessage, "local");
        }
    }

    /**
     * Empty chunks are ignored. Chunks arriving while not speaking, for example after a stop, are
     * counted but dropped. Each accepted chunk is queued, posted for writing, saved to the debug
     * file and announced with an empty progress payload.
     */
    public void onData(byte[] data, int dataLen, int availables) {
        if (data == null || data.length == 0) {
            TLog.w(TAG, "DCb AsLocal onData soundDataPart data is empty");
            return;
        }
        this.mPcmSize += data.length;
        if (!isSpeaking()) {
            TLog.d(TAG, "DCb onData isSpeaking false");
            return;
        }
        if (this.mProgress == 0) {
            TtsReportBean.getInstance().setSynthesisFirstFrameArriveTime();
            TLog.i(TAG, "DCb local tts first frame cost(ms): " + TtsReportBean.getInstance().getTtsFirstCost() + " utteranceId: " + this.mUtteranceId);
        }
        this.mProgress++;
        synchronized (this.mOutPutQue) {
            this.mOutPutQue.add(data);
        }
        writeAudioTrack(false, this.mUtteranceId);
        FileUtil.saveAudioToFile(this.mAsLocalContext, "ttsdebug/local", FileUtil.getPcmFileName(this.mUtteranceId), data);
        if (this.mOutCallback != null) {
            this.mOutCallback.onProgress(this.mUtteranceId, EMPTY_AUDIO_DATA, 0);
        }
    }

    /**
     * Polls up to pcmCount chunks under the lock and concatenates them. For example, chunks of 640
     * and 320 bytes with pcmCount 2 give a 960-byte mPcmData with the second chunk at offset 640.
     * Fewer queued chunks give a shorter buffer, and none gives an empty one.
     */
    private void joinBuff(int pcmCount) {
        byte[] tempBuff;
        List<byte[]> buffList = new ArrayList<>();
        int len = 0;
        synchronized (this.mOutPutQue) {
            for (int i = 0; i < pcmCount && (tempBuff = this.mOutPutQue.poll()) != null; i++) {
                len += tempBuff.length;
                buffList.add(tempBuff);
            }
        }
        byte[] pcmData = this.mPcmData;
        if (pcmData == null || pcmData.length != len) {
            this.mPcmData = new byte[len];
        }
        int offset = 0;
        for (int i = 0; i < buffList.size(); i++) {
            byte[] buff = buffList.get(i);
            System.arraycopy(buff, 0, this.mPcmData, offset, buff.length);
            offset += buff.length;
        }
    }

    /**
     * Leftover chunks are cleared and any running synthesis is stopped, so output from the
     * previous text cannot mix into the new one.
     */
    private void synthesizeText(String text, Intent intent) {
        synchronized (this.mOutPutQue) {
            this.mOutPutQue.clear();
        }
        stopSynthesizer();
        this.mVoiceSynthesizerManager.synthesizeText(text, intent, this);
    }

    /**
     * Reads the head entry without removing it, because onSpeechFinish removes it after playback.
     * It resolves defaults and writes language, langCtxType and speakerName into the entry's
     * bundle, which is then passed to the synthesizer.
     */
    private void doTextToSpeakReally() {
        TLog.i(TAG, "doTextToSpeakReally remaining size: " + this.mSpeakTask.size());
        SpeakInfo info = (SpeakInfo) this.mSpeakTask.peek().orElse(null);
        if (info == null) {
            TLog.e(TAG, "doTextToSpeakReally speakInfo is null");
            return;
        }
        this.mSpeakInfo = info;
        String text = info.getSpeakText();
        TLog.d(TAG, "doTextToSpeakReally text: " + text);
        Bundle bundle = info.getSpeakParams();
        // A negative speaker, for example -1, falls back to mInitSpeaker.
        int speaker = bundle.getInt("speaker", this.mInitSpeaker);
        if (speaker < 0) {
            speaker = this.mInitSpeaker;
        }
        String style = bundle.getString("style", this.mStyle);
        String language = getLanguage(bundle);
        addLangCtxType(bundle, language);
        // Languages that BaseConstants treats as oversea pick the speaker name by language; others
        // pick it by speaker and style.
        bundle.putString("speakerName", BaseConstants.isOverseaByLanguage(language) ? LocalEngineConstants.getSpeakerName(language) : LocalEngineConstants.getSpeakerName(speaker, style));
        int streamState = bundle.getInt("streamState", -1);
        this.mTtsAudioAttributes = AudioAttributesUtil.getAudioAttributes(this.mAsLocalContext, bundle);
        int sampleRate = bundle.getInt("sampleRate", 16000);
        int audioDeviceType = bundle.getInt("audioDeviceType", 0);
        String bundleUtteranceId = bundle.getString("utteranceId");
        this.mUtteranceId = bundleUtteranceId;
        TLog.i(TAG, "doTextToSpeakReally text: " + text.length() + ", speaker: " + speaker + ", language: " + language + ", streamState: " + streamState + ", style: " + style + ", sampleRate: " + sampleRate + ", audioDeviceType: " + audioDeviceType + ", audioAttributes: " + this.mTtsAudioAttributes.toString() + ", utteranceId: " + bundleUtteranceId);
        TtsReportBean.getInstance().initReportData(getInitData(speaker, text, bundleUtteranceId, language));
        TtsReportBean.getInstance().setSampleRate(sampleRate);
        // Flags are set before playAudioTrack is posted, because that task returns early when not
        // speaking.
        setSpeaking(true);
        setSynthesizing(true);
        onStart(sampleRate, bundleUtteranceId);
        // Counters reset here so the first onData of this text records first-frame timing.
        this.mProgress = 0;
        this.mPcmSize = 0;
        // Posted before synthesis starts, so on the player thread the track is rebuilt ahead of
        // the writes that onData posts.
        playAudioTrack(sampleRate, this.mTtsAudioAttributes, audioDeviceType, bundleUtteranceId);
        synthesizeText(text, new Intent().putExtras(bundle));
    }

    /**
     * When data saving is enabled, any previous debug file for this utteranceId is deleted. The
     * client then gets onStart and a format bundle with the sample rate and audioFormat 0.
     */
    private void onStart(int sampleRate, String utteranceId) {
        TLog.i(TAG, "DCb onStart.Ready to start synthesis, utteranceId:" + utteranceId);
        if (BaseConfig.getIsSaveTtsDataInner()) {
            FileUtil.deleteFile(this.mAsLocalContext, "ttsdebug/local", FileUtil.getPcmFileName(utteranceId));
        }
        this.speakTime = System.currentTimeMillis();
        if (this.mOutCallback != null) {
            this.mOutCallback.onStart(utteranceId);
            Bundle formatBundle = new Bundle();
            formatBundle.putInt("sampleRate", sampleRate);
            formatBundle.putInt("audioFormat", 0);
            TLog.i(TAG, "DCb onFormatChange audioFormat: " + formatBundle);
            this.mOutCallback.onFormatChange(utteranceId, formatBundle);
        }
        TtsReportBean.getInstance().setSynthesisBeginTime(System.nanoTime());
    }

    /**
     * Only for languages not treated as oversea: any code starting with "en" (such as "en-US")
     * gets EN_US, and any other (such as "zh") gets ZH_CN.
     */
    private void addLangCtxType(Bundle bundle, String language) {
        if (!BaseConstants.isOverseaByLanguage(language)) {
            if (language.toLowerCase(Locale.getDefault()).startsWith("en")) {
                bundle.putString("langCtxType", "EN_US");
            } else {
                bundle.putString("langCtxType", "ZH_CN");
            }
        }
    }

    /**
     * Runs on the player thread and does nothing once speaking has stopped. Mid-utterance it waits
     * for at least 2 chunks and writes exactly 2. For example, with 1 chunk queued it returns, and
     * the next chunk's task writes both. At the end it flushes every queued chunk, then writes a
     * null end marker.
     */
    private void writeAudioTrack(boolean isEnd, String utteranceId) {
        executeInPlayerThread(() -> {
            if (isSpeaking()) {
                int pcmCount = 2;
                synchronized (this.mOutPutQue) {
                    if (isEnd) {
                        pcmCount = this.mOutPutQue.size();
                    } else if (this.mOutPutQue.size() < 2) {
                        return;
                    }
                }
                if (pcmCount > 0) {
                    joinBuff(pcmCount);
                    this.mAudioTrackPlayer.write(this.mPcmData, false, utteranceId);
                }
                if (isEnd) {
                    this.mAudioTrackPlayer.write(null, true, utteranceId);
                }
            }
        });
    }

    private void executeInPlayerThread(Runnable task) {
        this.mPlayerThreadImpl.execute(task);
    }

    /**
     * Skipped if a stop cleared speaking before the task ran; otherwise the track is rebuilt for
     * the sample rate and attributes, with 1 as its third argument, and then played.
     */
    private void playAudioTrack(int sampleRate, TtsAudioAttributes audioAttributes, int audioDeviceType, String utteranceId) {
        executeInPlayerThread(() -> {
            if (!isSpeaking()) {
                return;
            }
            this.mAudioTrackPlayer.rebuild(sampleRate, audioAttributes, 1, utteranceId);
            this.mAudioTrackPlayer.play(audioDeviceType, utteranceId);
            TLog.i(TAG, "playAudioTrack local engine player play success, utteranceId: " + utteranceId);
        });
    }

    /**
     * Runs on the calling thread rather than being posted, so it is not affected by
     * removeCallbacksAndMessages.
     */
    private void stopAudioTrack(String utteranceId) {
        TLog.i(TAG, "stopAudioTrack utteranceId: " + utteranceId);
        this.mAudioTrackPlayer.stop(utteranceId);
    }

    private void releaseSynthesizer() {
        this.mVoiceSynthesizerManager.release();
    }

    private void stopSynthesizer() {
        this.mVoiceSynthesizerManager.stop(100L);
    }

    /**
     * Collects the per-utterance report fields, combining the speak parameters with the caller
     * identity stored by doInitAS.
     */
    private InitDataBean getInitData(int speaker, String text, String utteranceId, String language) {
        InitDataBean initDate = new InitDataBean();
        initDate.setSpeaker(speaker);
        initDate.setText(text);
        initDate.setLan(language);
        initDate.setDeviceCategory(this.mDeviceCategory);
        initDate.setUtteranceId(utteranceId);
        initDate.setTtsEngineType("local");
        initDate.setCallingPkgName(this.mCallingPkgName);
        initDate.setCallingPkgVersion(this.mCallingPkgVersion);
        return initDate;
    }

    /**
     * A missing or blank language falls back to mInitLanguage, and the resolved value is written
     * back so the synthesizer sees it.
     */
    private String getLanguage(Bundle bundle) {
        String language = bundle.getString("language");
        TLog.i(TAG, "getLanguage language: " + language + ", initLanguage: " + this.mInitLanguage);
        if (language == null || TextUtils.isEmpty(language.trim())) {
            language = this.mInitLanguage;
        }
        bundle.putString("language", language);
        return language;
    }
}
