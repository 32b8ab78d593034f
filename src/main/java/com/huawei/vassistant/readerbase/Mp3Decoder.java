/*
 * Decodes MP3 chunks into PCM with an asynchronous MediaCodec and passes the output to an
 * AudioCallback, tagged with the current session id. start(sessionId) clears queued input and
 * posts creation of a fresh decoder to a private HandlerThread. The decoder starts at once if
 * chunks are queued, and otherwise on the next enqueue. The codec callback pulls chunks from a
 * blocking queue into input buffers and splits chunks that do not fit. A chunk made only of -1
 * bytes marks the end of the stream, after which the output side ends with onResult. The static
 * LOCK guards swaps of the codec reference and the stop, release and flush calls.
 */
package com.huawei.vassistant.readerbase;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Mp3格式音频解码
 *
 */
public class Mp3Decoder {

    private static final String TAG = "Mp3Decoder";

    /**
     * 解码器访问锁
     */
    private static final Object LOCK=new Object();

    private Handler handler;

    /**
     * Volatile because it is replaced on the decoder thread and read from codec callbacks and from
     * feedInput's loop. That loop compares against it to notice that the decoder was swapped or
     * released.
     */
    private volatile MediaCodec codec;

    // 解码线程
    private HandlerThread decoderThread=new HandlerThread("Mp3Decoder");

    // mp3数据
    private final BlockingQueue<byte[]> pendingChunks=new LinkedBlockingQueue<>();

    //Mp3解码回调
    private AudioCallback listener;

    //当前会话标识
    private int sessionId;

    /**
     * Set by isEndMarker when the marker is peeked, and cleared by start. Once it is true,
     * feedInput returns -1 so the current input buffer is queued with the end-of-stream flag.
     */
    private boolean endOfStream=false;

    /**
     * Holds either 0 or BUFFER_FLAG_END_OF_STREAM. Once the end flag is set, later input buffers
     * are ignored until startDecoder resets it.
     */
    private int inputState=0;

    /**
     * Set when a decoder was created with an empty queue, so the next enqueue starts it. stop
     * clears it so that a stopped decoder is not started.
     */
    private boolean startPending=false;

    /**
     * Bytes of the queue's head chunk already written to earlier input buffers, when the chunk was
     * larger than one buffer.
     */
    private int headOffset=0;

    /**
     * 带回调的构造
     *
     */
    public Mp3Decoder(AudioCallback listener){
        // The thread is started here so that getLooper, which waits for the looper to be prepared,
        // can back the handler.
        if (!decoderThread.isAlive()) {
            decoderThread.start();
        }
        if (handler == null) {
            handler = new Handler(Optional.ofNullable(decoderThread.getLooper()).orElseGet(Looper::myLooper));
        }
        this.listener =Optional.ofNullable(listener).orElseGet(PseudoAudioCallback::new);
    }

    /**
     * 参数设置，可以通过updateRate方法来更新
     */
    private int sampleRate=16000;
    private int bitRate=24000;

    private class CodecCallback extends MediaCodec.Callback{
        /**
         * reset returns the codec to the uninitialized state and configureCodec brings it back to
         * configured. It is not started again here.
         */
        private void resetCodec(MediaCodec codec) {
            try {
                codec.reset();
                configureCodec(codec);
            } catch (MediaCodec.CodecException exp) {
                ReaderLog.error(TAG, "[OutputBuffer]reset CodecException");
            } catch (IllegalStateException exp) {
                ReaderLog.error(TAG, "[OutputBuffer]reset IllegalStateException");
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException codecException) {
            // Resets whichever codec is current, which need not be the one that reported the
            // error, and then reports code 302 for the session.
            Optional.ofNullable(Mp3Decoder.this.codec).ifPresent(c -> resetCodec(c));
            notifyError(sessionId, 302,
                    "codec onError: " + codecException.getClass());

        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            ByteBuffer inputBuffer;
            int ret;
            try {
                synchronized (LOCK) {
                    if (Mp3Decoder.this.codec == null || codec != Mp3Decoder.this.codec) {
                        ReaderLog.warn(TAG, "[InputBuffer]decoder is null or changed");
                        return;
                    }
                }
                // Once the end-of-stream buffer has been queued, later input buffers are left
                // unqueued.
                if (inputState == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    ReaderLog.debug(TAG, "[InputBuffer]endFlag.");
                    return;
                }
                inputBuffer = codec.getInputBuffer(index);
                if (inputBuffer == null) {
                    ReaderLog.error(TAG, "[InputBuffer]empty inputBuffer");
                    return;
                }
                // feedInput may hold this callback until a chunk or the end marker arrives.
                ret = feedInput(codec, inputBuffer);
                // 0 means the codec changed or nothing was written. The buffer is not queued in
                // that case.
                if (ret == 0) {
                    ReaderLog.info(TAG, "[InputBuffer] sampleSize is " + ret);
                    return;
                }
                // A result of -1 still queues whatever feedInput wrote, now carrying the
                // end-of-stream flag.
                if (ret == -1) {
                    inputState = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                }
                // Every buffer uses presentation time -1, and its size is the buffer position
                // after writing.
                codec.queueInputBuffer(index, 0, inputBuffer.position(), -1, inputState);
            } catch (IllegalStateException | IndexOutOfBoundsException
                    | BufferOverflowException | MediaCodec.CryptoException | ReadOnlyBufferException exp) {
                ReaderLog.warn(TAG, "[InputBuffer]exception: {}", exp.getClass());
            }

        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            synchronized (LOCK) {
                if (Mp3Decoder.this.codec == null || Mp3Decoder.this.codec != codec) {
                    ReaderLog.warn(TAG, "[OutputBuffer]decoder invalid");
                    return;
                }
            }
            try {
                ByteBuffer buffer = codec.getOutputBuffer(index);
                if (buffer == null) {
                    return;
                }
                int bufSize = info.size;
                if (bufSize > 0) {
                    byte[] audioOutData = new byte[bufSize];
                    // Copies exactly info.size bytes from the buffer's current position, so the
                    // listener receives its own array.
                    buffer.get(audioOutData);
                    ((Buffer) buffer).clear();
                    listener.onData(sessionId, audioOutData);
                }
                // The buffer is released without rendering because no output surface was
                // configured. It must be released for the codec to reuse it.
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException | BufferUnderflowException exp) {
                ReaderLog.warn(TAG, "[OutputBuffer] exception: {}", exp.getClass());
            }
            // 流结束，刷新解码器并通知结果
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                ReaderLog.debug(TAG, "[OutputBuffer]BUFFER_FLAG_END_OF_STREAM");
                // The data of this buffer was delivered above before the codec is flushed.
                flushCodec();
                // The flushed codec is not restarted here; the next start() releases it in
                // initDecoder and builds a new one.
                listener.onResult(sessionId);
            }

        }

        /**
         * 格式变化回调
         * @param codec MediaCodec实例
         * @param format 格式
         */
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            listener.refreshMediaFormat(Mp3Decoder.this.sessionId, format);
        }
    }

    /**
     * Fills outBuffer from the queue. It returns the buffer position, or -1 once the end has been
     * seen, or 0 when the passed decoder is no longer current. With no chunk queued and no end
     * marker, it spins without sleeping until a chunk arrives or the codec changes. Example: a
     * 1000-byte chunk with 600 bytes free writes 600 bytes, sets headOffset to 600 and keeps the
     * chunk queued. The next buffer then takes the remaining 400 bytes and polls the chunk.
     */
    private int feedInput(MediaCodec decoder, ByteBuffer outBuffer) {
        while (decoder == this.codec) {
            byte[] data = pendingChunks.peek();
            // 如果取不到mp3数据，且不是end时，持续等待
            if (data == null) {
                if (!endOfStream) {
                    if (decoder != this.codec) {
                        ReaderLog.debug(TAG, "decoder changed");
                        return 0;
                    }
                    continue;
                }
                ReaderLog.debug(TAG, "readSampleData isEnd");
            } else {
                // The head is only peeked. It is polled after it has been written; a chunk
                // larger than the remaining space fills the buffer and its rest stays queued.
                byte[] audioData = copyBytes(data);
                //判断是否为结束标识
                if (isEndMarker(audioData)) {
                    pendingChunks.poll();
                } else {
                    synchronized (LOCK) {
                        if (decoder != this.codec) {
                            return 0;
                        }
                        // 判断接收的mp3数据剩余空间是否够为解码数据
                        if (outBuffer.remaining() >= audioData.length - headOffset) {
                            if (decoder != this.codec) {
                                return 0;
                            }
                            outBuffer.put(audioData, headOffset, audioData.length - headOffset);
                            pendingChunks.poll();
                            headOffset = 0;
                        } else {
                            ReaderLog.info(TAG, "readSampleData break::outBuffer");
                            int count = outBuffer.remaining();
                            outBuffer.put(audioData, headOffset, count);
                            headOffset += count;
                        }
                    }
                }
            }
            // Returns -1 whenever endOfStream is set, even if this pass wrote a data chunk; the
            // written bytes are still queued, with the end flag.
            if (endOfStream) {
                return -1;
            }
            // Each call handles at most one chunk or part of one, so an input buffer never mixes
            // data from two chunks.
            return outBuffer.position();
        }
        return 0;
    }
    private void configureCodec(MediaCodec codec) {
        // Mono MPEG audio at the current sampleRate and bitRate, so updateRate values take effect
        // at the next configure.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, sampleRate, 1);
        format.setLong(MediaFormat.KEY_BIT_RATE, bitRate);
        codec.configure(format, null, null, 0);
    }
    private byte[] copyBytes(byte[] src) {
        byte[] result = new byte[src.length];
        System.arraycopy(src, 0, result, 0, src.length);
        return result;
    }
    /**
     * Also resets headOffset, because a partly written head chunk is discarded along with the
     * queue.
     */
    private void clearQueue() {
        headOffset = 0;
        if (pendingChunks.isEmpty()) {
            ReaderLog.info(TAG, "clear empty mp3Queue");
            return;
        }
        try {
            pendingChunks.clear();
        } catch (UnsupportedOperationException exp) {
            ReaderLog.warn(TAG, "clear UnsupportedOperationException");
        }
    }

    /**
     * 判断是结束标识
     *
     * @param audio 字节
     * @return 是否结束标识
     */
    private boolean isEndMarker(byte[] audio) {
        if (audio == null) {
            return false;
        }
        // A chunk counts as the end marker only when every byte is -1. A zero-length chunk also
        // passes the loop and counts as a marker.
        for (byte b : audio) {
            if (b!=-1) {
                return false;
            }
        }
        // Marks the stream as ended as soon as the marker is seen, before it is polled.
        endOfStream = true;
        return true;
    }
    private Optional<MediaCodec> createDecoder() {
        ReaderLog.debug(TAG, "createDecoder");
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_MPEG);
        } catch (IOException | IllegalArgumentException exp) {
            ReaderLog.error(TAG, "createDecoder exception");
        }
        if (mediaCodec == null) {
            ReaderLog.error(TAG, "empty mediaCodec");
            return Optional.empty();
        }
        // The callback is set before configure, as asynchronous mode requires.
        mediaCodec.setCallback(new CodecCallback());
        configureCodec(mediaCodec);
        ReaderLog.debug(TAG, "createDecoder end");

        return Optional.of(mediaCodec);
    }

    /**
     * 根据mediaFormat参数初始化解码器
     */
    private void initDecoder() {
        synchronized (LOCK) {
            // Any previous codec is released before the new one is created, so a second start()
            // discards the earlier session's decoder.
            Optional.ofNullable(codec).ifPresent(MediaCodec::release);
            MediaCodec mediaCodec = createDecoder().orElse(null);
            codec = mediaCodec;
            if (codec == null) {
                ReaderLog.error(TAG, "empty decoder");
                return;
            }
            ReaderLog.debug(TAG, "mp3 queue is empty:{}", pendingChunks.isEmpty());
            // With an empty queue the codec stays configured and not started; the next enqueue
            // starts it.
            if (!pendingChunks.isEmpty()) {
                startDecoder();
            } else {
                startPending = true;
            }
        }

    }

    private void startDecoder() {
        ReaderLog.info(TAG, "startDecoder now");
        try {
            // Resets the end flag so the fresh decoder accepts input again.
            inputState = 0;
            Optional.ofNullable(codec).ifPresent(MediaCodec::start);
            listener.onStart(sessionId);
        } catch (IllegalStateException exp) {
            ReaderLog.warn(TAG, "startDecoder exception");
        }
    }
    public void start(int sessionId) {
        ReaderLog.debug(TAG, "start id:{}", sessionId);
        this.endOfStream = false;
        this.sessionId = sessionId;
        // The queue is cleared on the caller's thread, before the new decoder is built on the
        // decoder thread.
        clearQueue();
        // 通过handler调用线程资源
        if (handler == null) {
            ReaderLog.error(TAG, "empty handler");
            return;
        }
        // initDecoder runs on the decoder thread, so codec creation and startup stay off the
        // caller's thread.
        handler.post(() -> initDecoder());
    }

    /**
     *  设置参数
     */
    public void updateRate(int sampleRate, int bitRate) {
        if (sampleRate > 0 && bitRate > 0) {
            // Equal values are a no-op. New values release the current decoder, so start must be
            // called again to decode with them.
            if (this.sampleRate != sampleRate || this.bitRate != bitRate) {
                this.sampleRate = sampleRate;
                this.bitRate = bitRate;
                releaseDecoder();
            } else {
                ReaderLog.info(TAG, "no need update");
            }
        } else {
            ReaderLog.warn(TAG, "sampleRate or bitRate is less than 0");
        }
    }

    /**
     * 错误回调
     */
    public void notifyError(int sessionId,int code,String errorMsg){
        if (listener != null) {
            listener.onError(sessionId, code, errorMsg);
        }
    }

    /**
     * 解码操作
     */
    public void enqueue(byte[] data, int size) {
        if (data == null || data.length == 0) {
            ReaderLog.warn(TAG, "decode data is empty");
            return;
        }
        // Trims the data to its first size bytes. size must not exceed data.length or arraycopy
        // throws, and a size of 0 queues an empty chunk that isEndMarker treats as the end.
        if (data.length != size) {
            byte[] realArray = new byte[size];
            System.arraycopy(data, 0, realArray, 0, size);
            data = realArray;
        }
        pendingChunks.offer(data);
        synchronized (LOCK) {
            // Checked under LOCK so that enqueue and initDecoder do not race over starting the
            // codec or marking the start as pending.
            if (startPending) {
                ReaderLog.info(TAG, "isStartPending is true, start decoder now");
                startPending = false;
                startDecoder();
            }
        }
    }

    public void release() {
        ReaderLog.info(TAG, "release");
        stop();
        // quitSafely runs messages that are already due and then ends the thread. After that,
        // Handler.post returns false, so a later start builds no decoder.
        decoderThread.quitSafely();
    }

    private void flushCodec() {
        synchronized (LOCK) {
            ReaderLog.info(TAG, "flush");
            if (codec == null) {
                return;
            }
            try {
                codec.flush();
            } catch (IllegalStateException exp) {
                ReaderLog.warn(TAG, "flush IllegalStateException");
            }
        }
    }
    /**
     * The codec reference becomes null even if stop or release throws, so feedInput and the
     * callbacks see the decoder as gone.
     */
    public void releaseDecoder() {
        clearQueue();
        synchronized (LOCK) {
            if (codec == null) {
                return;
            }
            try {
                ReaderLog.info(TAG, "releaseDecoder now");
                codec.stop();
                codec.release();
                codec = null;
            } catch (IllegalStateException exp) {
                ReaderLog.warn(TAG, "releaseDecoder IllegalStateException");
                codec = null;
            }
            ReaderLog.info(TAG, "releaseDecoder end");
        }

    }

    public void stop() {
        startPending = false;
        releaseDecoder();
        if (handler != null) {
            // Drops pending initDecoder posts so that a queued start cannot recreate the decoder
            // after stop.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
