/*
 * Bridges the cloud TTS kit callback to an Mp3Decoder. Audio bytes for the utterance named in init
 * are queued byte by byte, cut into blocks of decodeLimit bytes and handed to the decoder in
 * arrival order. onFormatChange recomputes the block size, updates the decoder's rates and is the
 * only place decoder.start is called. Every audio callback first compares its utterId with
 * requestUtterId, so after reset or release blank that id, late callbacks for the old utterance
 * are dropped. onFinish flushes whatever is left and then enqueues one extra block filled with
 * 0xFF.
 */
package com.huawei.vassistant.readerbase;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.kit.tts.interfaces.IHwTTsCallback;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CloudTtsListener implements IHwTTsCallback {
    /**
     * Static, so a value set by onFormatChange in one listener is the block size every instance
     * uses afterwards; it starts at 108.
     */
    private static int decodeLimit = 108;
    /**
     * Holds received bytes that do not yet fill a whole decodeLimit block, carried over between
     * onProgress calls.
     */
    private final BlockingQueue<Byte> audioBuffer = new LinkedBlockingQueue<>();
    private String requestUtterId;
    private int lineId;
    private final Mp3Decoder decoder;
    public CloudTtsListener(AudioCallback audioCallback) {
        decoder = new Mp3Decoder(audioCallback);
    }

    /**
     * Takes up to size bytes from the head of the queue; if the queue runs short, the remaining
     * slots stay 0.
     */
    private byte[] pollBytes(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < bytes.length; i++) {
            Byte poll = audioBuffer.poll();
            if (poll != null) {
                bytes[i] = poll;
            }
        }
        return bytes;
    }

    /**
     * Unlike reset, this releases the decoder rather than stopping it.
     */
    public void release() {
        ReaderLog.info("CloudTtsListener", "release");
        requestUtterId = "";
        decoder.release();
        audioBuffer.clear();
    }

    /**
     * Must run before the kit's callbacks for utterId arrive, or they fail the utterId check and
     * are ignored.
     */
    public void init(String utterId, int lineId) {
        ReaderLog.info("CloudTtsListener", "init utterId:{}, lineId:{}", utterId, lineId);
        requestUtterId = utterId;
        this.lineId = lineId;
    }

    public void reset() {
        ReaderLog.info("CloudTtsListener", "reset");
        requestUtterId = "";
        decoder.stop();
        audioBuffer.clear();
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onStart(String utterId) {
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onError(String utterId, String errorCode) {
        ReaderLog.warn("CloudTtsListener", "onTtsError, requestUtterId:{}, utterId:{}, lineId:{}", requestUtterId, utterId, lineId);
        if (!TextUtils.equals(requestUtterId, utterId)) {
            return;
        }
        // Any kit error code containing "10007" is reported as 101; every other code becomes 311,
        // with the raw code passed on as the message.
        int errorCodeInt = errorCode.contains("10007") ? 101 : 311;
        decoder.notifyError(lineId, errorCodeInt, errorCode);
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onFinish(String utterId) {
        ReaderLog.debug("CloudTtsListener", "onFinish requestUtterId:{}, utterId:{}", requestUtterId, utterId);
        if (!TextUtils.equals(requestUtterId, utterId)) {
            return;
        }
        // Complete blocks go first, then one shorter block with the remainder, so with decodeLimit
        // 108 and 250 bytes queued the decoder gets 108, 108 and 34 bytes.
        if (audioBuffer.size() > 0) {
            int size = audioBuffer.size() / decodeLimit;
            for (int i = 0; i < size; i++) {
                byte[] bytes = pollBytes(decodeLimit);
                decoder.enqueue(bytes, bytes.length);
            }
            if (audioBuffer.size() > 0) {
                byte[] bytes = pollBytes(audioBuffer.size());
                decoder.enqueue(bytes, bytes.length);
            }
        }
        // Enqueued even when nothing was buffered, as long as the utterId matched.
        byte[] temp = new byte[decodeLimit];
        Arrays.fill(temp, (byte)0xFF);
        decoder.enqueue(temp, temp.length);
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onFormatChange(String utterId, Bundle audioFormat) {
        if (audioFormat == null || !TextUtils.equals(requestUtterId, utterId)) {
            ReaderLog.error("CloudTtsListener", "onFormatChange requestUtterId:{}, utterId:{}", requestUtterId, utterId);
            return;
        }
        int sampleRate = audioFormat.getInt("sampleRate", 0);
        int bitRate = audioFormat.getInt("bitRate", 0);
        // With sampleRate 16000 and bitRate 24000 this gives 24000 * 72 / 16000 = 108, the same as
        // the starting block size.
        int frameSize = bitRate * 72 / sampleRate;
        if (frameSize != decodeLimit) {
            decodeLimit = frameSize;
        }
        ReaderLog.debug("CloudTtsListener", "onFormatChange utterId:{}, sampleRate:{}, bitRate:{}, decodeLimit:{}", utterId, sampleRate, bitRate, decodeLimit);
        decoder.updateRate(sampleRate, bitRate);
        decoder.start(lineId);
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onProgress(String utterId, byte[] audioData, int size) {
        if (!TextUtils.equals(requestUtterId, utterId)) {
            return;
        }
        // The size argument is not consulted; the whole audioData array is queued.
        for (byte audioDatum : audioData) {
            audioBuffer.offer(audioDatum);
        }
        // Only whole blocks are sent here; e.g. 300 queued bytes at 108 send two blocks and leave
        // 84 bytes for the next call or onFinish.
        int n = audioBuffer.size() / decodeLimit;
        for (int i = 0; i < n; i++) {
            byte[] bytes = pollBytes(decodeLimit);
            decoder.enqueue(bytes, bytes.length);
        }
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onSpeechStart(String utterId) {
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onSpeechProgressChanged(String utterId, int buff) {
    }

    @Override // com.huawei.kit.tts.interfaces.IHwTTsCallback
    public void onSpeechFinish(String utterId) {
    }
}
