/*
 * Runs cloud text-to-speech for one engine instance and plays the result locally. doInit starts
 * three handler threads (download, decode, player) plus the MP3 decoder, the AudioTrack player and
 * the recorded-audio player. doSpeak checks a request, puts one or more SpeakInfo items into
 * mSpeakTask and starts the first. A text item goes to AsClient on a pool thread, and its response
 * is parsed on the download thread by InputStreamWrapper. Those callbacks push MP3 bytes into
 * mMp3BufferBlocking, which the decode thread turns into PCM, or push PCM straight into
 * mPcmBufferBlocking, which the player thread drains into AudioTrackPlayer. Utterance ids gate
 * each stage so output of a replaced request is dropped, and streamState 0/1/2 lets callers feed
 * text in pieces that are synthesized in turn.
 */
package com.huawei.hiai.tts.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.tts.ByteBufferBlocking;
import com.huawei.hiai.tts.CostTime;
import com.huawei.hiai.tts.HandlerThreadImpl;
import com.huawei.hiai.tts.audio.AudioTrackPlayer;
import com.huawei.hiai.tts.audio.AudioTrackPlayer.AudioTrackCallback;
import com.huawei.hiai.tts.audio.Mp3Decode;
import com.huawei.hiai.tts.audio.Mp3Decode.Mp3DeCodeCallback;
import com.huawei.hiai.tts.audio.PresetAudio;
import com.huawei.hiai.tts.audio.RecordedAudios;
import com.huawei.hiai.tts.audio.RecordedAudios.RecordedAudiosCallback;
import com.huawei.hiai.tts.audio.TtsAudioAttributes;
import com.huawei.hiai.tts.common.report.HiAnalyticsCoreManager;
import com.huawei.hiai.tts.config.BaseConfig;
import com.huawei.hiai.tts.common.report.InitDataBean;
import com.huawei.hiai.tts.common.report.TtsReportBean;
import com.huawei.hiai.tts.conn.InputStreamWrapper;
import com.huawei.hiai.tts.conn.InputStreamWrapper.InputStreamCallback;
import com.huawei.hiai.tts.conn.SpeakInfo;
import com.huawei.hiai.tts.conn.SpeakInfo.SpeakType;
import com.huawei.hiai.tts.conn.SpeakTask;
import com.huawei.hiai.tts.conn.SsmlParse;
import com.huawei.hiai.tts.constants.ParamsVerify;
import com.huawei.hiai.tts.interfaces.ITtsCallback;
import com.huawei.hiai.tts.network.AsClient;
import com.huawei.hiai.tts.network.AsClient.AsClientCallback;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.AudioAttributesUtil;
import com.huawei.hiai.tts.utils.FileUtil;
import com.huawei.hiai.tts.utils.TLog;
import com.huawei.hiai.tts.utils.TtsSdkThreadPool;

import java.io.File;

import okhttp3.Response;

public class HwAsCloudTtsImpl {
    private static final String TAG = "HwAsCloudTtsImpl";

    private static final String FILE_FOLDER_NAME = "wavs";

    /**
     * Chunk size, in bytes, for each AudioTrack write when the response sample rate is exactly
     * 16000.
     */
    private static final int SAMPLE_RATE_16K_BUFFER_SIZE = 1920;

    /**
     * Chunk size used for any sample rate other than 16000, not only 24000.
     */
    private static final int SAMPLE_RATE_24K_BUFFER_SIZE = 2880;

    /**
     * Capacity passed to mMp3BufferBlocking.init when an MP3 response's format arrives.
     */
    private static final int BYTE_BUFFER_ALLOCATE_CAPACITY_1M = 1024 * 1024;

    /**
     * Capacity passed to mPcmBufferBlocking.init for every mode-0 response, whatever its audio
     * format.
     */
    private static final int BYTE_BUFFER_ALLOCATE_CAPACITY_2M = BYTE_BUFFER_ALLOCATE_CAPACITY_1M * 2;

    /**
     * The response bit rate is multiplied by this before it is reported and given to the decoder,
     * so 24 becomes 24000.
     */
    private static final int BIT_RATE_UNIT = 1000;

    /**
     * Guards mIsSpeaking; isSpeaking and setSpeaking also hold the instance monitor.
     */
    private static final Object SPEAKING_LOCK = new Object();

    /**
     * Guards mIsSynthesizing, which is separate from the speaking flag because synthesis can end
     * long before playback does.
     */
    private static final Object SYNTHESIS_LOCK = new Object();

    private final Context mContext;

    private final AsClient mAsClient;

    /**
     * Filled by download callbacks when the format is MP3 and drained by the decoder through
     * onDecodeInput.
     */
    private final ByteBufferBlocking mMp3BufferBlocking = new ByteBufferBlocking("Mp3Buffer");

    /**
     * Filled by writePcmData, either from the decoder output or straight from the download when
     * the format is PCM, and drained on the player thread by writeAudioTrack.
     */
    private final ByteBufferBlocking mPcmBufferBlocking = new ByteBufferBlocking("PcmBuffer");

    /**
     * Created in the constructor but only started in initCloudTools; releaseCloudTools shuts it
     * down.
     */
    private final HandlerThreadImpl mDownloadThread;

    private final HandlerThreadImpl mDecodeThread;

    private final HandlerThreadImpl mPlayerThread;

    private final Mp3Decode mMp3Decode;

    private final AudioTrackPlayer mAudioTrackPlayer;

    private InputStreamWrapper mInputStreamWrapper;

    /**
     * Extras from doInit, passed with every doTextToSpeak and preConnect call.
     */
    private Bundle mInitParams;

    /**
     * Kept together with mSpeakText so a 40002 download error can replay the same doSpeak call.
     */
    private Intent mSynthesisActionParam;

    /**
     * Item last sent for synthesis; its cloudV1 flag picks which token is removed before a retry.
     */
    private SpeakInfo mSynthesisSpeakInfo;

    /**
     * Item treated as playing; its "streamState" param decides whether the finish callbacks end
     * the session or wait for more stream text.
     */
    private SpeakInfo mPlayingSpeakInfo;

    private final RecordedAudios mRecordedAudios;

    private ITtsCallback mTtsCloudCallback;

    private String mInitLanguage;

    private String mSpeakLanguage;

    private int mInitSpeaker;

    /**
     * Speaker of the current request, falling back to mInitSpeaker; only 0 and 1 allow preset
     * audio.
     */
    private int mSynthesizeSpeaker;

    private int mAudioDeviceType;

    /**
     * Only mode 0 feeds audio into local playback and changes mIsSpeaking; other modes only
     * forward data through mTtsCloudCallback, and mode 2 also gets onPhonemeFinish.
     */
    private int mSynthesisMode;

    /**
     * Set when the last queued stream item finished playback before STREAM_END arrived, so
     * handleStreamEnd can finish at once.
     */
    private boolean isStreamSpeakEnd;

    private boolean mIsCloudEngineInit = false;

    /**
     * Picks parseAudioResponseV1 over parseAudioResponse for the response of the current item.
     */
    private boolean mIsCloudV1 = false;


    /**
     * 0 means the cloud sends PCM that is played directly; 1 means MP3 that is decoded first.
     * doTextToSpeakReally turns any non-zero request value into 1.
     */
    private int mAudioFormat = 1;

    /**
     * Volatile because callbacks on the download, decode and player threads read it; writes go
     * through setSpeaking.
     */
    private volatile boolean mIsSpeaking;

    private volatile boolean mIsSynthesizing;

    /**
     * -1 means not in stream mode, 0 after STREAM_BEGIN, 1 after a STREAM_ONGOING chunk, 2 after
     * STREAM_END. doSpeakStop and doRelease reset it to -1.
     */
    private volatile int mStreamState = -1;

    private String mSpeakText;

    private String mDeviceCategory;

    /**
     * Id of the item now being handled; isCurrentSpeak compares each callback's id with it, so
     * data for any other id is ignored.
     */
    private String mUtteranceId;

    private String mCallingPkgName;

    private String mCallingPkgVersion;

    /**
     * Reused chunk array, sized when the response format arrives; the player thread reads PCM into
     * it before each AudioTrack write.
     */
    private byte[] mPcmData;

    private TtsAudioAttributes mTtsAudioAttributes;

    /**
     * Taken just before the request is sent; onSpeechStart logs the time from it to the first
     * played audio.
     */
    private long speakTime;

    /**
     * Queue of pending items plus a speechStarted flag, so onSpeechStart reaches the client once
     * per session even when an SSML or stream session spans several items.
     */
    private final SpeakTask mSpeakTask = new SpeakTask();

    private final AsClientCallback mAsClientCallback = new AsClientCallback() {
        @Override
        public void onError(final int errorCode, final String errorMessage, final String headers,
                            final String speakUtteranceId) {
            TLog.w(TAG, "AsClientCallback onError, utteranceId: " + speakUtteranceId);
            // During a stream session an error for one request is only logged, so playback already
            // under way can continue.
            int streamState = mPlayingSpeakInfo == null ? -1
                    : mPlayingSpeakInfo.getSpeakParams().getInt("streamState", -1);
            if (isSpeaking() && streamState != -1) {
                TLog.w(TAG, "AsClientCallback onError, ignore because stream, msg:" + errorMessage);
                return;
            }
            stopCloudTools();
            // For this code the pending decode tasks are removed before the error is reported.
            if (errorCode == 10002) {
                mDecodeThread.removeCallbacksAndMessages();
            }
            sendOutCallbackOnError(errorCode, errorMessage, speakUtteranceId);
        }

        @Override
        public void onResponse(final Response response, final String requestId, final String speakUtteranceId) {
            TLog.i(TAG, "AsClientCallback onResponse, utteranceId: " + speakUtteranceId);
            // Parsing is handed to the download thread so the network callback returns at once.
            handleDownloadConnect(response, speakUtteranceId);
        }
    };

    private final InputStreamCallback mInputStreamCallback = new InputStreamCallback() {
        @Override
        public void onData(final Bundle audioFormat, final String cloudUtteranceId) {
            if (audioFormat == null) {
                TLog.e(TAG, "DCb onData onFormatChange is null utteranceId: " + cloudUtteranceId);
                return;
            }
            int sampleRate = audioFormat.getInt("sampleRate");
            int realBitRate = audioFormat.getInt("bitRate");
            TLog.i(TAG, "parse cloud response sampleRate = " + sampleRate + " bitRate = " + realBitRate);
            // A missing rate becomes 16000 and a missing bit rate 24; for example a bit rate of 32
            // becomes 32000 and none becomes 24000.
            if (sampleRate == 0) {
                sampleRate = 16000;
            }
            if (realBitRate == 0) {
                realBitRate = 24;
            }
            realBitRate = realBitRate * BIT_RATE_UNIT;
            TLog.i(TAG, "use valid sampleRate = " + sampleRate + " bitRate = " + realBitRate);
            TtsReportBean.getInstance().setSampleRate(sampleRate);
            TLog.i(TAG, "parseAudioResponse response audioFormat: " + audioFormat
                    .getInt("audioFormat"));
            // The format goes to the client before the current-id check, and its audioFormat is
            // replaced by the one this request asked for.
            if (null != mTtsCloudCallback) {
                audioFormat.putInt("sampleRate", sampleRate);
                audioFormat.putInt("bitRate", realBitRate);
                audioFormat.putInt("audioFormat", mAudioFormat);
                TLog.i(TAG, "DCb onData onFormatChange audioFormat: " + audioFormat);
                mTtsCloudCallback.onFormatChange(cloudUtteranceId, audioFormat);
            }
            if (!isCurrentSpeak(cloudUtteranceId)) {
                return;
            }
            // Only mode 0 sets up local playback buffers and the player.
            if (mSynthesisMode == 0) {
                // For example 16000 gives 1920-byte chunks, while 24000 or 8000 both give 2880.
                int bufferSize = sampleRate == 16000 ? SAMPLE_RATE_16K_BUFFER_SIZE
                        : SAMPLE_RATE_24K_BUFFER_SIZE;
                mPcmData = new byte[bufferSize];
                mPcmBufferBlocking.init(BYTE_BUFFER_ALLOCATE_CAPACITY_2M);
                // Leftover PCM is cleared only before the session's first item has started
                // playing; once speech has started, queued data is left in the buffer.
                if (!mSpeakTask.isSpeechStarted()) {
                    mPcmBufferBlocking.clear();
                }
                // PCM starts the AudioTrack here with the response's channel count; the MP3 path
                // waits for the decoder to report its output format in onOutputFormatChanged.
                if (mAudioFormat == 0) {
                    playAudioTrack(sampleRate, audioFormat.getInt("audioChannels"),
                            cloudUtteranceId);
                } else {
                    mMp3BufferBlocking.init(BYTE_BUFFER_ALLOCATE_CAPACITY_1M);
                    writeMp3Data(null, false);
                    startDecode(sampleRate, realBitRate, cloudUtteranceId);
                }
            }
        }

        @Override
        public void onError(final int errorCode, final String errorMessage, final String rspUtteranceId) {
            stopCloudTools();
            TLog.e(TAG, "DCb onError. rspUtteranceId: " + rspUtteranceId + ", errorMessage: " + errorMessage);
            // 40002 removes the stored token for the matching cloud version and replays the saved
            // doSpeak call. stopCloudTools has already cleared the busy flags, so the replay
            // passes verifySpeakStatus, and no error reaches the client on this path.
            if (mAsClient != null && errorCode == 40002) {
                TLog.e(TAG, "DCb onError resultCode: " + errorCode + " errorMessage: " + errorMessage
                        + " remove token and try doSpeak again");
                boolean cloudV1 = mSynthesisSpeakInfo != null && mSynthesisSpeakInfo.getSpeakParams().getBoolean(
                        "cloudV1",
                        false);
                mAsClient.removeExpiredTokenAndTime(cloudV1);
                doSpeak(mSpeakText, mSynthesisActionParam);
                return;
            }
            sendOutCallbackOnError(errorCode, errorMessage, rspUtteranceId);
        }

        @Override
        public void onFinish(final long downloadSize, final int audioNum, final String rspUtteranceId) {
            TLog.i(TAG, "DCb onFinish. rspUtteranceId: " + rspUtteranceId + ", cloud response download audio size: "
                    + downloadSize);
            TtsReportBean.getInstance().setDownloadFinishTime();
            TtsReportBean.getInstance().setEndTime();
            TtsReportBean.getInstance().setMp3Size(downloadSize);
            // Clearing this lets the next speak or queued stream item pass the synthesizing
            // checks.
            setSynthesizing(false);
            if (null != mTtsCloudCallback) {
                if (mSynthesisMode == 2) {
                    mTtsCloudCallback.onPhonemeFinish(rspUtteranceId, "");
                }
                mTtsCloudCallback.onFinish(rspUtteranceId);
            }
            // Puts the end marker on whichever buffer this response was feeding, so the decoder or
            // player can finish.
            if (mSynthesisMode == 0) {
                if (!isCurrentSpeak(rspUtteranceId)) {
                    return;
                }
                if (mAudioFormat == 0) {
                    writePcmData(null, true, rspUtteranceId);
                } else {
                    writeMp3Data(null, true);
                }
            }
            // A non-stream speak stops here; in a stream session the finished item leaves the
            // queue and the next one is synthesized.
            int streamState = mPlayingSpeakInfo == null ? -1
                    : mPlayingSpeakInfo.getSpeakParams().getInt("streamState", -1);
            if (mSpeakTask.isEmpty() || streamState == -1) {
                return;
            }

            // The head is the item whose synthesis just ended, because handleStreamOngoing keeps
            // an item queued while it is synthesized; the next item is started by peek, so it
            // stays at the head until its own finish removes it.
            mPlayingSpeakInfo = mSpeakTask.remove().orElse(null);
            int mStreamState = mPlayingSpeakInfo != null
                    ? mPlayingSpeakInfo.getSpeakParams().getInt("streamState", -1) : -1;
            TLog.i(TAG, "DCb onFinish. doTextToSpeakReally streamState: " + mStreamState
                    + " size: " + mSpeakTask.size());
            if (!mSpeakTask.isEmpty()) {
                mSpeakTask.peek().ifPresent(speakInfo -> {
                    doTextToSpeakReally(speakInfo);
                });
            }
        }

        @Override
        public void onPhoneme(final String phoneme, final String rspUtteranceId) {
            if (null != mTtsCloudCallback) {
                mTtsCloudCallback.onPhonemeProgress(rspUtteranceId, phoneme, 0, "");
            }
        }

        @Override
        public void onProgress(byte[] buffers, final int format, final int audioTextIndex, final String rspUtteranceId) {
            // A chunk with format 0 records the first-frame arrival time for the report.
            if (0 == format) {
                TtsReportBean.getInstance().setSynthesisFirstFrameArriveTime();
                TLog.i(TAG, "DCb cloud tts first frame coast(ms): " + TtsReportBean.getInstance().getTtsFirstCost()
                        + " utteranceId: " + rspUtteranceId);
            }
            if (mSynthesisMode == 0) {
                if (!isCurrentSpeak(rspUtteranceId)) {
                    return;
                }
                if (mAudioFormat == 0) {
                    writePcmData(buffers, false, rspUtteranceId);
                } else {
                    writeMp3Data(buffers, false);
                }
            }
            // Every chunk is also handed to the debug file writer, whatever the synthesis mode.
            FileUtil.saveAudioToFile(mContext, "ttsdebug/cloud", FileUtil.getMp3FileName(
                    rspUtteranceId), buffers);
            if (null != mTtsCloudCallback) {
                // The client receives a clone, so it gets its own array rather than the one being
                // buffered.
                mTtsCloudCallback.onProgress(rspUtteranceId, buffers.clone(), audioTextIndex);
            }
        }
    };

    private final Mp3DeCodeCallback mMp3DeCodeCallback = new Mp3DeCodeCallback() {
        @Override
        public void onDecodeError(final String errorMessage, final String rspUtteranceId) {
            TLog.i(TAG, "DCb onDecodeError, rspUtteranceId: " + rspUtteranceId);
            mSpeakTask.clear();
            stopCloudTools();
            sendOutCallbackOnError(-217, errorMessage, rspUtteranceId);
        }

        @Override
        public void onDecodeFinish(final long pcmSize, final String rspUtteranceId) {
            // The PCM buffer gets its end marker so the player thread can close the track for this
            // item.
            writePcmData(null, true, rspUtteranceId);
            int streamState = mPlayingSpeakInfo == null ? -1
                    : mPlayingSpeakInfo.getSpeakParams().getInt("streamState", -1);
            TLog.i(TAG, "DCb onDecodeFinish decode mp3 to pcm size: " + pcmSize + " streamState: " + streamState
                    + " rspUtteranceId: " + rspUtteranceId);
            // The decoder stops for a non-stream speak or once the stream has ended with nothing
            // queued; with streamState 1, or 2 with items still queued, it keeps running.
            if (streamState == -1
                    || mSpeakTask.isEmpty() && streamState == 2) {
                stopDecode();
            }
            TtsReportBean.getInstance().setPcmSize(pcmSize);
            TLog.i(TAG, "Mp3DeCodeCallback onDecodeFinish decode mp3 to pcm size: " + pcmSize
                    + " rspUtteranceId: " + rspUtteranceId);
        }

        @Override
        public int onDecodeInput(byte[] array, final String rspUtteranceId) {
            if (isCurrentSpeak(rspUtteranceId) && isSpeaking()) {
                return mMp3BufferBlocking.take(array);
            } else {
                return -1;
            }
        }

        @Override
        public void onDecodeOutput(byte[] buffers, final String rspUtteranceId) {
            writePcmData(buffers, false, rspUtteranceId);
        }

        @Override
        public void onOutputFormatChanged(final MediaFormat mediaFormat, final String rspUtteranceId) {
            TLog.i(TAG, "DCb onOutputFormatChanged, rspUtteranceId: " + rspUtteranceId);
            if (mediaFormat == null) {
                TLog.i(TAG, "playAudioTrack mediaFormat is null" + ", rspUtteranceId: " + rspUtteranceId);
                return;
            }
            playAudioTrack(mediaFormat.getInteger("sample-rate"), mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                    rspUtteranceId);
        }
    };

    private final AudioTrackCallback mAudioTrackCallback = new AudioTrackCallback() {
        @Override
        public void onSpeechError(final String errorMessage, final String rspUtteranceId) {
            TLog.e(TAG, "DCb onSpeechError. rspUtteranceId = " + rspUtteranceId + ", errorMessage = " + errorMessage);
            mSpeakTask.clear();
            stopCloudTools();
            sendOutCallbackOnError(-215, errorMessage, rspUtteranceId);
            TtsReportBean.getInstance().reportFail(mContext, errorMessage, 4, "mp3");
        }

        @Override
        public void onSpeechFinish(final String rspUtteranceId) {
            // Each item's playback finish sends a success report, labelled mp3 or pcm by the
            // current format.
            TtsReportBean.getInstance().setPlayFinishTime();
            TtsReportBean.getInstance().setTtsSmoothly(mAudioTrackPlayer.getSmoothly());
            TtsReportBean.getInstance().reportSuccess(mContext, 4,
                    mAudioFormat == 1 ? "mp3" : "pcm");
            int streamState = mPlayingSpeakInfo == null ? -1
                    : mPlayingSpeakInfo.getSpeakParams().getInt("streamState", -1);
            // Outside stream mode a queued SSML item plays next; only an empty queue ends the
            // session and stops the track.
            if (streamState == -1) {
                if (mSpeakTask.isEmpty()) {
                    TLog.i(TAG, "DCb onSpeechFinish. streamState: " + streamState + ", rspUtteranceId: "
                            + rspUtteranceId);
                    mSpeakTask.setSpeechStarted(false);
                    setSpeaking(false);
                    if (null != mTtsCloudCallback) {
                        mTtsCloudCallback.onSpeechFinish(rspUtteranceId);
                    }
                    stopAudioTrack();
                } else {
                    doSpeakInner();
                }
                return;
            }
            // With stream items still queued, later callbacks decide the end of the session.
            if (!mSpeakTask.isEmpty()) {
                return;
            }

            // Playback caught up while STREAM_END is still awaited, so handleStreamEnd will finish
            // the session.
            if (streamState == 1) {
                isStreamSpeakEnd = true;
                TLog.i(TAG, "DCb streamState: " + streamState + " wait STREAM_END and return onSpeechFinish, rspUtteranceId: " + rspUtteranceId);
            }
            // STREAM_END was already marked on this item, so the session ends now.
            if (streamState == 2) {
                mSpeakTask.setSpeechStarted(false);
                setSpeaking(false);
                if (null != mTtsCloudCallback) {
                    mTtsCloudCallback.onSpeechFinish(rspUtteranceId);
                }
                stopAudioTrack();
            }
        }

        @Override
        public void onSpeechProgress(final int percent, final String rspUtteranceId) {
            if (null != mTtsCloudCallback) {
                mTtsCloudCallback.onSpeechProgressChanged(rspUtteranceId, percent);
            }
        }

        @Override
        public void onSpeechStart(final String rspUtteranceId) {
            TLog.i(TAG, "DCb onSpeechStart. mSpeechStart - onStart = " + (System.currentTimeMillis() - speakTime)
                    + " rspUtteranceId: " + rspUtteranceId);
            TtsReportBean.getInstance().setPlayFirstFrameTime();
            // The speechStarted flag keeps onSpeechStart to one call per session.
            if (!mSpeakTask.isSpeechStarted()) {
                if (null != mTtsCloudCallback) {
                    mTtsCloudCallback.onSpeechStart(rspUtteranceId);
                }
                mSpeakTask.setSpeechStarted(true);
            }
        }
    };

    private final RecordedAudiosCallback mRecordedAudiosCallback = new RecordedAudiosCallback() {
        @Override
        public void onCompletion(final MediaPlayer mp, final String rspUtteranceId) {
            TLog.i(TAG, "DCb onCompletion utteranceId: " + rspUtteranceId);
            // A completion for an older id is ignored, so it cannot start the queue of the current
            // session.
            if (!isCurrentSpeak(rspUtteranceId)) {
                return;
            }
            // The finished clip is stopped; an empty queue ends the session, otherwise the next
            // queued item plays.
            mRecordedAudios.stop();
            if (mSpeakTask.isEmpty()) {
                mSpeakTask.setSpeechStarted(false);
                setSpeaking(false);
                if (null != mTtsCloudCallback) {
                    mTtsCloudCallback.onSpeechFinish(rspUtteranceId);
                }
            } else {
                doSpeakInner();
            }
        }

        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra, final String rspUtteranceId) {
            // A player error empties the queue and clears the speaking flag.
            mSpeakTask.clear();
            mRecordedAudios.stop();
            TLog.e(TAG, "DCb onError what: " + what + " extra: " + extra + " utteranceId: " + rspUtteranceId);
            setSpeaking(false);
            return false;
        }

        @Override
        public void onPrepared(final MediaPlayer mp, final String rspUtteranceId) {
            // Playback starts only once the clip is prepared, and only for the current id.
            if (!isCurrentSpeak(rspUtteranceId)) {
                return;
            }
            TLog.i(TAG, "DCb onPrepared utteranceId: " + rspUtteranceId);
            mRecordedAudios.start();
            if (!mSpeakTask.isSpeechStarted()) {
                if (null != mTtsCloudCallback) {
                    mTtsCloudCallback.onSpeechStart(rspUtteranceId);
                }
                mSpeakTask.setSpeechStarted(true);
            }
        }
    };

    /**
     * HwAsCloudTtsImpl Constructor
     *
     * @param context The Context
     */
    public HwAsCloudTtsImpl(Context context) {
        TLog.i(TAG, "HwAsCloudTtsImpl create");
        mContext = context;
        mAsClient = new AsClient(context, mAsClientCallback);
        mInputStreamWrapper = new InputStreamWrapper(mInputStreamCallback);
        mDownloadThread = new HandlerThreadImpl();
        mDecodeThread = new HandlerThreadImpl();
        mPlayerThread = new HandlerThreadImpl();
        mRecordedAudios = new RecordedAudios(context);
        mMp3Decode = new Mp3Decode(mMp3DeCodeCallback, TAG);
        mAudioTrackPlayer = new AudioTrackPlayer(context, mAudioTrackCallback, TAG);
        HiAnalyticsCoreManager.getInstance().initHiAnalytics(context);
    }

    /**
     * doInit
     *
     * @param intent The voice parameters.
     * @param ttsCloudCallback ITtsCallback
     * @return 100 on success, otherwise an error code
     */
    public int doInit(final Intent intent, ITtsCallback ttsCloudCallback) {
        TLog.i(TAG, "doInit hashCode: " + this.hashCode());
        CostTime costTime = new CostTime();
        this.mTtsCloudCallback = ttsCloudCallback;
        // Cleared first, so a failed init leaves speak requests rejected with -106.
        mIsCloudEngineInit = false;
        int checkResult = ParamsVerify.verifyCloudInitParams(intent);
        if (checkResult != 100) {
            return checkResult;
        }
        // Returns -101 when the verified intent carries no extras.
        mInitParams = intent.getExtras();
        if (mInitParams == null) {
            return -101;
        }
        TLog.sd(TAG, "doInit initParams: " + mInitParams.toString());
        mInitLanguage = mInitParams.getString("language");
        mInitSpeaker = mInitParams.getInt("speaker", 0);
        mDeviceCategory = mInitParams.getString("deviceCategory",
                "phone");
        // The app name and version default to the calling package's values when absent.
        mCallingPkgName = mInitParams.getString("appName", AppUtil.getCallingPackageName());
        mCallingPkgVersion = mInitParams.getString("appVersion", AppUtil.getCallingVersionName());
        TLog.i(TAG, "doInit initSpeaker: " + mInitSpeaker + " initLanguage: " + mInitLanguage + " deviceCategory: "
                + mDeviceCategory + " callingPkgName："
                + mCallingPkgName + " callingPkgVersion："
                + mCallingPkgVersion);
        // Threads are started before the engine is marked ready; the decoder and AudioTrack inits
        // are queued on those threads.
        initCloudTools();
        mIsCloudEngineInit = true;
        TLog.i(TAG, "doInit cloud engine cost time: " + costTime.costMillisTime());
        return 100;
    }

    /**
     * doSpeak speak the text
     *
     * @param text play the text
     * @param synthesisActionParam The speak parameter
     * @return 100 on success, otherwise an error code
     */
    public int doSpeak(final String text, final Intent synthesisActionParam) {
        String utteranceId;
        TLog.i(TAG, "doSpeak hashCode: " + this.hashCode());
        // Text and intent are saved before any check so the 40002 retry can replay them.
        mSpeakText = text;
        mSynthesisActionParam = synthesisActionParam;
        CostTime costTime = new CostTime();
        int checkResult = ParamsVerify.verifyCloudSpeakParams(synthesisActionParam, mInitSpeaker, mDeviceCategory);
        if (checkResult != 100) {
            return checkResult;
        }
        Bundle speakParams = synthesisActionParam.getExtras();
        TLog.sd(TAG, "doSpeak speakParams: " + speakParams);
        int streamState = speakParams.getInt("streamState", -1);
        utteranceId = speakParams.getString("utteranceId");
        // Busy, empty-text and length checks; each failure is also sent to the client's onError.
        int checkSpeakStatus = verifySpeakStatus(text, streamState, utteranceId);
        if (checkSpeakStatus != 100) {
            return checkSpeakStatus;
        }
        // Resolves speaker, language and mode before the preset check, which depends on them.
        handleSpeakParams(speakParams);
        // A preset clip match wins even over stream handling.
        if (doSpeakPresetAudio(speakParams, text)) {
            return 100;
        }
        // Stream requests never reach the SSML or plain paths; handleStreamStateSpeak decides what
        // to do with them.
        if (streamState != -1) {
            handleStreamStateSpeak(streamState, new SpeakInfo(SpeakType.TEXT, text, speakParams));
            return 100;
        }
        final String textType = speakParams.getString("textType", "text");
        if ("ssml".equals(textType)) {
            // SSML parsing fills mSpeakTask with the split items; a parse failure is sent to the
            // client and returned.
            int ssmlCheckResult = SsmlParse.getInstance().parseSsmlSpeakText(text, speakParams, mSpeakTask);
            if (ssmlCheckResult != 100) {
                sendOutCallbackOnError(ssmlCheckResult, "doSpeak wrong ssml text", utteranceId);
                return ssmlCheckResult;
            }
        } else {
            // Plain text replaces anything queued with a single item.
            mSpeakTask.clear();
            mSpeakTask.offer(new SpeakInfo(SpeakType.TEXT, text, speakParams));
        }
        doSpeakInner();
        TLog.i(TAG, "doSpeak cost time: " + costTime.costMillisTime());
        return 100;
    }

    /**
     * doSpeakStop
     */
    public void doSpeakStop() {
        TLog.i(TAG, "doSpeakStop hashCode: " + this.hashCode() + ", reset stream state: -1"
                + " mUtteranceId: " + mUtteranceId);
        // Reset before stopping so callbacks fired during the stop see a non-stream session.
        setStreamState(-1);
        if (isSpeaking()) {
            TLog.i(TAG, "reportStop isSpeaking true");
            // A stop report is sent only if something was playing.
            TtsReportBean.getInstance().reportStop(mContext, 4, "mp3");
        }
        CostTime costTime = new CostTime();
        stopCloudTools();
        TLog.i(TAG, "doSpeakStop cost time: " + costTime.costMillisTime());
    }

    /**
     * doRelease
     */
    public void doRelease() {
        TLog.i(TAG, "doRelease hashCode: " + this.hashCode() + ", reset stream state: -1"
                + " mUtteranceId: " + mUtteranceId);
        // Same reset as doSpeakStop; release then also shuts down the threads and players.
        setStreamState(-1);
        CostTime costTime = new CostTime();
        releaseCloudTools();
        TLog.i(TAG, "doRelease cost time: " + costTime.costMillisTime());
    }

    /**
     * isSpeaking
     *
     * @return true:isSpeaking, false:not Speaking
     */
    public synchronized boolean isSpeaking() {
        // Reads under both the instance monitor and SPEAKING_LOCK, matching setSpeaking.
        synchronized (SPEAKING_LOCK) {
            return mIsSpeaking;
        }
    }

    /**
     * getStreamState
     *
     * @return stream state value
     */
    public int getStreamState() {
        return mStreamState;
    }

    /**
     * setStreamState
     *
     * @param mStreamState stream state value
     */
    public void setStreamState(int mStreamState) {
        this.mStreamState = mStreamState;
    }

    /**
     * prepare
     *
     * @param intent prepare param
     * @return 100
     */
    public int prepare(final Intent intent) {
        CostTime costTime = new CostTime();
        // Pre-connection runs on the shared pool and this returns 100 at once; it passes
        // mInitParams, which stays unset until doInit succeeds.
        TtsSdkThreadPool.getInstance().execute(() -> {
            if (mAsClient != null) {
                mAsClient.preConnect(intent, mInitParams);
            }
        });
        TLog.i(TAG, "prepare cost time: " + costTime.costMillisTime());
        return 100;
    }

    private void initAudioTrack() {
        // Posted to the player thread so it runs in order with later player work.
        executeInPlayerThread(() -> mAudioTrackPlayer.init(""));
    }

    private void initCloudTools() {
        // All three threads run at priority -20; they must exist before initDecode and
        // initAudioTrack post work to them.
        mDownloadThread.initHandlerThread("DownloadThread", -20);
        mDecodeThread.initHandlerThread("DecodeThread", -20);
        mPlayerThread.initHandlerThread("PlayerThread", -20);
        initDecode();
        initAudioTrack();
        TLog.i(TAG, "init RecordedAudios");
        mRecordedAudios.init();
    }

    private void initDecode() {
        TLog.i(TAG, "init Mp3Decode");
        executeInDecodeThread(() -> mMp3Decode.init());
    }

    private void allowDownload(String speakUtteranceId) {
        // Lets InputStreamWrapper deliver data for this utterance id.
        if (mInputStreamWrapper != null) {
            mInputStreamWrapper.allowDownload(speakUtteranceId);
        }
    }

    private void cancelDownload(String speakUtteranceId) {
        // Tells InputStreamWrapper to stop delivering data for this id.
        if (mInputStreamWrapper != null) {
            mInputStreamWrapper.cancelDownload(speakUtteranceId);
        }
    }

    private void stopAudioTrack() {
        // The lambda reads mUtteranceId when it runs on the player thread, not when it is posted.
        executeInPlayerThread(() -> mAudioTrackPlayer.stop(mUtteranceId));
    }

    private void writePcmData(byte[] buffers, boolean isLastFrame, String utteranceId) {
        // Data is dropped once speaking has stopped; each accepted put posts one drain task to the
        // player thread.
        if (!isSpeaking()) {
            return;
        }
        mPcmBufferBlocking.put(buffers, isLastFrame);
        writeAudioTrack(utteranceId);
    }

    private void executeInDownloadThread(Runnable runnable) {
        mDownloadThread.execute(runnable);
    }

    private void executeInDecodeThread(Runnable runnable) {
        mDecodeThread.execute(runnable);
    }

    private void executeInPlayerThread(Runnable runnable) {
        mPlayerThread.execute(runnable);
    }

    private boolean doSpeakPresetAudio(Bundle speakParams, String text) {
        TLog.i(TAG, "doSpeakPresetAudio preset audio");
        // Presets apply only to speakers 0 and 1 in mode 0.
        if ((mSynthesizeSpeaker != 0 && mSynthesizeSpeaker
                != 1) || mSynthesisMode != 0) {
            return false;
        }
        String audioName = PresetAudio.checkPresetAudio(text, speakParams);
        if (TextUtils.isEmpty(audioName)) {
            TLog.i(TAG, "doSpeakPresetAudio audioName is empty");
            return false;
        }
        // The file is looked up under the "wavs" folder and replaces anything queued.
        String filePath = FILE_FOLDER_NAME + File.separator + audioName;
        mSpeakTask.clear();
        mSpeakTask.offer(new SpeakInfo(SpeakType.AUDIO_FILE, filePath, speakParams));
        doSpeakInner();
        return true;
    }

    private int verifySpeakStatus(String text, int streamState, String utteranceId) {
        // Checks run in order, and the first failure is returned and sent to the client.
        if (!mIsCloudEngineInit) {
            sendOutCallbackOnError(-106, "not init, doSpeak failed", utteranceId);
            return -106;
        }
        // Stream requests skip the busy and empty-text checks but not the length limit; an empty
        // STREAM_ONGOING passes here and is dropped by handleStreamOngoing.
        boolean isInStreamSpeak = streamState != -1;
        if (!isInStreamSpeak && isSynthesizing()) {
            sendOutCallbackOnError(-199, "last Synthesis not end.", utteranceId);
            return -199;
        }
        if (!isInStreamSpeak && isSpeaking()) {
            sendOutCallbackOnError(-200, "doSpeak method, last speak not end.", utteranceId);
            return -200;
        }
        if (!isInStreamSpeak && (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()))) {
            sendOutCallbackOnError(-201,
                    "doSpeak invoker pass empty text", utteranceId);
            return -201;
        }
        if (text != null && text.length() > BaseConfig.SUPPORTED_MAX_LENGTH) {
            sendOutCallbackOnError(-202,
                    "doSpeak invoker pass text too long", utteranceId);
            return -202;
        }
        return 100;
    }

    private void handleSpeakParams(Bundle speakParams) {
        String utteranceId = speakParams.getString("utteranceId");
        // Resolved values are written back into the bundle so later stages read the same speaker
        // and language.
        speakParams.putString("utteranceId", utteranceId);
        mSynthesizeSpeaker = speakParams.getInt("speaker", mInitSpeaker);
        speakParams.putInt("speaker", mSynthesizeSpeaker);
        mSpeakLanguage = speakParams.getString("language");
        // A blank or whitespace-only language falls back to the init language.
        if (TextUtils.isEmpty(mSpeakLanguage) || TextUtils.isEmpty(mSpeakLanguage.trim())) {
            speakParams.putString("language", mInitLanguage);
            mSpeakLanguage = mInitLanguage;
        }
        // The compress rate is read only for the log.
        int bitRate = speakParams.getInt("compressRate",
                24);
        // Bundle.getInt returns 0 for an absent key, so a missing synthesisMode means local
        // playback.
        mSynthesisMode = speakParams.getInt("synthesisMode");
        mAudioDeviceType = speakParams.getInt("audioDeviceType");
        mTtsAudioAttributes = AudioAttributesUtil.getAudioAttributes(mContext, speakParams);
        TLog.i(TAG, "doSpeak synthesisMode: " + mSynthesisMode + ", synthesizeSpeaker: " + mSynthesizeSpeaker
                + ", synthesizeLanguage: " + mSpeakLanguage + ", bitRate: " + bitRate + ", audioDeviceType: "
                + mAudioDeviceType + ", audioAttributes: " + mTtsAudioAttributes.toString() + ", utteranceId: "
                + utteranceId);
    }

    private void writeMp3Data(byte[] buffers, boolean isLastFrame) {
        // As with PCM, MP3 bytes are dropped once speaking has stopped.
        if (!isSpeaking()) {
            return;
        }
        mMp3BufferBlocking.put(buffers, isLastFrame);
    }

    private void startDecode(final int sampleRate, final int bitRate, String utteranceId) {
        // The decoder is told one channel, with the sample rate and bit rate found in the response
        // format.
        if (mSynthesisMode == 0) {
            TLog.i(TAG, "synthesisMode 0 support decode mp3 stream to pcm");
            executeInDecodeThread(() -> mMp3Decode.start(sampleRate, 1, bitRate, utteranceId));
        }
    }

    private void handleStreamStateSpeak(int streamState, SpeakInfo speakInfo) {
        TLog.i(TAG, "handleStreamStateSpeak streamState: " + streamState);
        // STREAM_BEGIN carries no text to synthesize; values other than 0, 1 and 2 are ignored.
        if (streamState == 0) {
            handleStreamBegin();
        } else if (streamState == 2) {
            handleStreamEnd(streamState);
        } else if (streamState == 1) {
            handleStreamOngoing(speakInfo);
        }
    }

    private void doSpeakInner() {
        // Takes the next item; an empty queue ends quietly with no callback.
        SpeakInfo speakInfo = mSpeakTask.poll().orElse(null);
        TLog.i(TAG, "doSpeakInner speakTasks: " + mSpeakTask.size());
        if (speakInfo == null || speakInfo.getSpeakParams() == null) {
            TLog.w(TAG, "doSpeakInner speakTasks is finished");
            return;
        }
        mPlayingSpeakInfo = speakInfo;
        Bundle params = speakInfo.getSpeakParams();
        String utteranceId = params.getString("utteranceId", "");
        mUtteranceId = utteranceId;
        // A missing preset file returns without setting the speaking flag or calling back.
        if (speakInfo.getSpeakType() == SpeakType.AUDIO_FILE) {
            AssetFileDescriptor assetFileDescriptor = PresetAudio.getPresetAudioFd(mContext, speakInfo.getSpeakText())
                    .orElse(null);
            if (assetFileDescriptor == null) {
                TLog.i(TAG, "doSpeakInner preset audio file is null.");
                return;
            }
            setSpeaking(true);
            executeInPlayerThread(() -> {
                mRecordedAudios.play(assetFileDescriptor, mTtsAudioAttributes, mAudioDeviceType, mRecordedAudiosCallback,
                        utteranceId);
            });
        } else if (speakInfo.getSpeakType() == SpeakType.AUDIO_URL) {
            String audioUrl = speakInfo.getSpeakText();
            TLog.i(TAG, "doSpeakInner audio SSML audioUrl : " + audioUrl);
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            setSpeaking(true);
            // An audio URL from SSML plays only in mode 0.
            if (mSynthesisMode == 0) {
                executeInPlayerThread(() -> {
                    mRecordedAudios.play(audioUrl, mTtsAudioAttributes, mAudioDeviceType, mRecordedAudiosCallback,
                            utteranceId);
                });
            }
        } else {
            doTextToSpeakReally(speakInfo);
        }
    }

    private void doTextToSpeakReally(SpeakInfo speakInfo) {
        // Runs once per text item, for plain, SSML and stream items alike.
        mSynthesisSpeakInfo = speakInfo;
        final Bundle speakParams = speakInfo.getSpeakParams();
        final String speakTextReflect = speakInfo.getSpeakText();
        final String utteranceId = speakParams.getString("utteranceId");
        mUtteranceId = utteranceId;
        // Each item starts a fresh report record.
        TtsReportBean.getInstance().initReportData(getInitData(speakTextReflect, utteranceId));
        speakParams.putString("messageName", "startTTS");
        mIsCloudV1 = speakParams.getBoolean("cloudV1", false);
        // Any non-zero value becomes 1; for example 2 is treated as MP3.
        mAudioFormat = speakParams.getInt("audioFormat",
                1);
        if (0 != mAudioFormat) {
            mAudioFormat = 1;
        }
        // Both flags are set before onStart so a new doSpeak sees the engine busy.
        setSynthesizing(true);
        setSpeaking(true);
        if (mTtsCloudCallback != null) {
            TLog.i(TAG, "DCb onStart.Ready to start synthesis, utteranceId:" + utteranceId);
            mTtsCloudCallback.onStart(utteranceId);
        }
        TtsSdkThreadPool.getInstance().execute(() -> {
            final String textType = speakParams.getString("textType", "text");
            TLog.d(TAG, "doTextToSpeakReally utteranceId: " + utteranceId + " coming text:" + speakTextReflect
                    + " mAudioFormat: " + mAudioFormat);
            TLog.i(TAG, "doTextToSpeakReally utteranceId: " + utteranceId + " textType: " + textType
                    + " text length: " + speakTextReflect.length() + " mAudioFormat: " + mAudioFormat);
            speakParams.putString("textContent", speakTextReflect);
            speakTime = System.currentTimeMillis();
            // Download is allowed for this id before the request is sent, so its response is not
            // refused.
            allowDownload(utteranceId);
            mAsClient.doTextToSpeak(mInitParams, speakParams);
        });
    }

    private void playAudioTrack(final int sampleRate, final int channelCount, String utteranceId) {
        // Checked once before posting and again on the player thread, since a stop or a new
        // request may come in between.
        if (!isCurrentSpeak(utteranceId)) {
            return;
        }
        if (!isSpeaking()) {
            return;
        }
        executeInPlayerThread(() -> {
            if (!isCurrentSpeak(utteranceId)) {
                return;
            }
            if (!isSpeaking()) {
                return;
            }
            mAudioTrackPlayer.rebuild(sampleRate, mTtsAudioAttributes, channelCount, utteranceId);
            mAudioTrackPlayer.play(mAudioDeviceType, utteranceId);
        });
    }

    private void handleStreamBegin() {
        // A STREAM_BEGIN while speaking is dropped; otherwise the session is marked speaking with
        // nothing synthesized yet.
        if (isSpeaking()) {
            TLog.e(TAG, "handleStreamBegin error1, speaking now but get STREAM_BEGIN, drop it");
            return;
        }
        setStreamState(0);
        setSpeaking(true);
        mSpeakTask.clear();
        isStreamSpeakEnd = false;
    }

    private void handleStreamOngoing(SpeakInfo speakInfo) {
        // STREAM_ONGOING needs an open session that a STREAM_BEGIN started.
        if (!isSpeaking()) {
            TLog.e(TAG, "handleStreamOngoing error3, not speaking now but get STREAM_ONGOING, drop it");
            return;
        }
        if (!isInStreamSpeak()) {
            TLog.e(TAG, "handleStreamOngoing error4, speaking and no STREAM_BEGIN, but get STREAM_ONGOING, drop it");
            return;
        }

        String speakText = speakInfo.getSpeakText();
        if (TextUtils.isEmpty(speakText) || TextUtils.isEmpty(speakText.trim())) {
            TLog.e(TAG, "handleStreamOngoing speaking text is empty, drop it");
            return;
        }
        setStreamState(1);
        isStreamSpeakEnd = false;
        // When idle with an empty queue, chunk A is queued and synthesized at once; chunk B,
        // arriving while A is synthesizing, waits behind it until A's onFinish removes A and
        // starts B.
        if (!isSynthesizing() && mSpeakTask.size() <= 0) {
            mPlayingSpeakInfo = speakInfo;
            mSpeakTask.offer(speakInfo);
            doTextToSpeakReally(speakInfo);
        } else {
            mSpeakTask.offer(speakInfo);
            TLog.i(TAG, "handleStreamOngoing isSynthesizing, waiting size:" + mSpeakTask.size());
        }
    }

    private boolean isInStreamSpeak() {
        return mStreamState != -1;
    }

    private void handleStreamEnd(int streamState) {
        // STREAM_END is dropped unless a session is speaking.
        if (!isSpeaking()) {
            TLog.e(TAG, "handleStreamEnd error2, not speaking but get STREAM_END, drop it");
            return;
        }
        setStreamState(2);
        // If playback already caught up, the session ends here with the playing item's id.
        if (mSpeakTask.isEmpty() && isStreamSpeakEnd) {
            mSpeakTask.setSpeechStarted(false);
            setSpeaking(false);
            stopCloudTools();
            if (null != mTtsCloudCallback) {
                String rspUtteranceId = "";
                if (mPlayingSpeakInfo != null) {
                    rspUtteranceId = mPlayingSpeakInfo.getSpeakParams().getString("utteranceId", "");
                }
                mTtsCloudCallback.onSpeechFinish(rspUtteranceId);
                TLog.i(TAG, "handleStreamEnd onSpeechFinish. streamState: " + streamState
                        + ", utteranceId: " + rspUtteranceId);
            }

        } else {
            // Otherwise the item that will play last is marked with streamState 2, so its finish
            // callbacks end the session.
            if (mSpeakTask.isEmpty() && mPlayingSpeakInfo != null) {
                mPlayingSpeakInfo.getSpeakParams().putInt("streamState", 2);
            } else {
                mSpeakTask.peekLast().ifPresent(speakInfo -> {
                    speakInfo.getSpeakParams().putInt("streamState", 2);
                });
            }
            TLog.i(TAG, "handleStreamEnd wait speak end and return onSpeechFinish. streamState: " + streamState);
        }
    }

    private synchronized void setSpeaking(boolean speaking) {
        synchronized (SPEAKING_LOCK) {
            // In modes other than 0 the flag is left unchanged.
            if (mSynthesisMode == 0) {
                mIsSpeaking = speaking;
                TLog.i(TAG, "setSpeaking = " + mIsSpeaking);
            }
        }
    }

    private void setSynthesizing(boolean synthesizing) {
        synchronized (SYNTHESIS_LOCK) {
            // Written under its own lock; the field is also volatile for readers on other threads.
            mIsSynthesizing = synthesizing;
            TLog.i(TAG, "setSynthesizing = " + mIsSynthesizing);
        }
    }

    private void stopCloudTools() {
        // Flags and buffers are reset before the decoder and the two players are stopped.
        releaseTtsRes();
        mMp3Decode.stop();
        mAudioTrackPlayer.stop(mUtteranceId);
        mRecordedAudios.stop();
    }

    private void releaseTtsRes() {
        mSpeakTask.setSpeechStarted(false);
        mSpeakTask.clear();
        cancelDownload(mUtteranceId);
        // The end markers are written while speaking is still true; after setSpeaking(false)
        // writeMp3Data and writePcmData would skip them.
        writeMp3Data(null, true);
        writePcmData(null, true, mUtteranceId);
        setSynthesizing(false);
        setSpeaking(false);
        // Posted but not yet run tasks on all three threads are dropped, then both buffers are
        // cleared.
        mDownloadThread.removeCallbacksAndMessages();
        mDecodeThread.removeCallbacksAndMessages();
        mPlayerThread.removeCallbacksAndMessages();
        mMp3BufferBlocking.clear();
        mPcmBufferBlocking.clear();
    }

    private void releaseCloudTools() {
        releaseTtsRes();
        // Each thread is released with a 100 ms argument after the shared stop steps.
        mDownloadThread.releaseHandlerThread(100L);
        mDecodeThread.releaseHandlerThread(100L);
        mPlayerThread.releaseHandlerThread(100L);
        mMp3Decode.release();
        mAudioTrackPlayer.release();
        mMp3BufferBlocking.release();
        mPcmBufferBlocking.release();
        mRecordedAudios.release();
    }

    private boolean isSynthesizing() {
        synchronized (SYNTHESIS_LOCK) {
            TLog.i(TAG, "isSynthesizing = " + mIsSynthesizing);
            return mIsSynthesizing;
        }
    }

    private boolean isCurrentSpeak(String utteranceId) {
        // TextUtils.equals treats two nulls as equal, so a null id matches when no item is set.
        if (!TextUtils.equals(mUtteranceId, utteranceId)) {
            TLog.i(TAG, "current mUtteranceId: " + mUtteranceId + ", old utteranceId: " + utteranceId);
        }
        return TextUtils.equals(mUtteranceId, utteranceId);
    }

    private void sendOutCallbackOnError(final int errorCode, final String errorMessage, final String utteranceId) {
        TLog.e(TAG, "DCb sendOutCallbackOnError. utteranceId = " + utteranceId + ", errorCode = "
                + errorCode + ", errorMessage= " + errorMessage);
        if (null != mTtsCloudCallback) {
            // The client gets two calls: one with "code:message", for example "-201:doSpeak
            // invoker pass empty text", and one with separate fields and source "cloud".
            mTtsCloudCallback.onError(utteranceId, errorCode + ":" + errorMessage);
            mTtsCloudCallback.onError(utteranceId, errorCode, errorMessage,
                    "cloud");
        }
    }

    /**
     * Parsing runs on the download thread. The response is closed here after the parse returns,
     * except when it was null. A stale id closes the response and returns before parsing.
     */
    private void handleDownloadConnect(Response response, String rspUtteranceId) {
        executeInDownloadThread(() -> {
            if (!isCurrentSpeak(rspUtteranceId)) {
                if (response != null) {
                    response.close();
                }
                return;
            }
            TLog.i(TAG, "handleDownloadConnect start, utteranceId: " + rspUtteranceId);
            // A null response for the current id clears both flags and reports 10004 without
            // running stopCloudTools.
            if (response == null) {
                setSynthesizing(false);
                setSpeaking(false);
                sendOutCallbackOnError(10004, "response null", rspUtteranceId);
                TLog.e(TAG, "AsClientCallback response is null, utteranceId: " + rspUtteranceId);
                return;
            }
            String url = response.request().url().toString();
            TtsReportBean.getInstance().setServerUrl(url);
            TLog.sd(TAG, "handleDownloadConnect url = " + url);
            // The parse format follows the cloudV1 flag of the item last sent.
            if (mIsCloudV1) {
                mInputStreamWrapper.parseAudioResponseV1(response, mSynthesisMode, rspUtteranceId);
            } else {
                mInputStreamWrapper.parseAudioResponse(response, mSynthesisMode, rspUtteranceId);
            }
            response.close();
            TLog.i(TAG, "handleDownloadConnect end, utteranceId: " + rspUtteranceId);
        });
    }
    private void writeAudioTrack(String utteranceId) {
        executeInPlayerThread(() -> {
            if (!isCurrentSpeak(utteranceId)) {
                return;
            }
            if (!isSpeaking()) {
                return;
            }
            int flag = -1;
            // Drains the buffer in mPcmData-sized chunks while take returns a positive count; -1
            // writes the end frame, and any other result leaves the rest for the next posted
            // drain.
            while ((flag = mPcmBufferBlocking.take(mPcmData)) > 0) {
                mAudioTrackPlayer.write(mPcmData, false, utteranceId);
                FileUtil.saveAudioToFile(mContext, "ttsdebug/cloud", FileUtil.getPcmFileName(
                        utteranceId), mPcmData);
            }
            if (flag == -1) {
                mAudioTrackPlayer.write(null, true, utteranceId);
            }
        });
    }

    private InitDataBean getInitData(String text, String rspUtteranceId) {
        // Report record for the current item, built from the resolved speaker and language and
        // tagged with engine type "cloud".
        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setSpeaker(mSynthesizeSpeaker);
        initDataBean.setText(text);
        initDataBean.setLan(mSpeakLanguage);
        initDataBean.setDeviceCategory(mDeviceCategory);
        initDataBean.setUtteranceId(rspUtteranceId);
        initDataBean.setTtsEngineType("cloud");
        initDataBean.setCallingPkgName(mCallingPkgName);
        initDataBean.setCallingPkgVersion(mCallingPkgVersion);
        return initDataBean;
    }

}
