/*
 * Registers a fake MPEG audio decoder with ShadowMediaCodec and feeds one 108-byte frame to
 * CloudTtsListener between init, onFormatChange and onFinish. Once onResult fires, it checks that
 * the bytes passed to onData equal the frame. One decoder holds output back by one buffer and the
 * other has inputs smaller than the frame, which covers both draining at end of stream and split
 * input.
 */
package com.huawei.vassistant.readerbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cloud speech arrives as MP3 and is decoded for playback; every decoded sound reaches the player.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTtsListenerTest {
    /**
     * Decoders added with addDecoder stay registered until cleared, so clearing after each test
     * keeps one test's decoder out of the next.
     */
    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void lastDecodedSoundReachesThePlayer() throws Exception {
        // Like a real MP3 decoder, this one gives each frame's sound out one buffer later, so the
        // last frame comes out with the end of the stream.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG,
                new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
                    // Starts empty, so the first call writes nothing and the frame only comes out
                    // on the following call.
                    private byte[] held = new byte[0];

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // The previous input goes out first and this input is kept for next time.
                        // With one 108-byte input, the calls give 0 bytes and then 108.
                        out.put(held);
                        held = new byte[in.remaining()];
                        in.get(held);
                    }
                }));
        // onData may run on a thread other than the test's, so the writes and the read below lock
        // this same object.
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // onResult counts this down, marking the end of output for the line.
        CountDownLatch finished = new CountDownLatch(1);
        CloudTtsListener listener = new CloudTtsListener(new PseudoAudioCallback() {
            @Override
            public void onData(int lineId, byte[] data) {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            }

            @Override
            public void onResult(int lineId) {
                finished.countDown();
            }
        });
        // The fake decoders copy bytes unchanged, so the played output must equal this frame byte
        // for byte.
        byte[] frame = new byte[108];
        Arrays.fill(frame, (byte) 0x33);
        Bundle format = new Bundle();
        format.putInt("sampleRate", 16000);
        format.putInt("bitRate", 24000);

        // The calls follow the listener's order: init, then format, then data, then finish.
        listener.init("utter", 3);
        listener.onFormatChange("utter", format);
        listener.onProgress("utter", frame, frame.length);
        listener.onFinish("utter");

        // Waits at most 10 seconds; false means onResult never arrived.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        synchronized (played) {
            assertArrayEquals(frame, played.toByteArray());
        }
        listener.release();
    }

    @Test
    public void frameLargerThanTheDecoderInputReachesThePlayer() throws Exception {
        // Input buffers of 64 bytes take a 108-byte frame in two parts.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG,
                new ShadowMediaCodec.CodecConfig(64, 1024, (in, out) -> out.put(in)));
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        CountDownLatch finished = new CountDownLatch(1);
        CloudTtsListener listener = new CloudTtsListener(new PseudoAudioCallback() {
            @Override
            public void onData(int lineId, byte[] data) {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            }

            @Override
            public void onResult(int lineId) {
                finished.countDown();
            }
        });
        byte[] frame = new byte[108];
        Arrays.fill(frame, (byte) 0x33);
        Bundle format = new Bundle();
        format.putInt("sampleRate", 16000);
        format.putInt("bitRate", 24000);

        listener.init("utter", 3);
        listener.onFormatChange("utter", format);
        listener.onProgress("utter", frame, frame.length);
        listener.onFinish("utter");

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        synchronized (played) {
            // Both parts must arrive, in order, for the arrays to match.
            assertArrayEquals(frame, played.toByteArray());
        }
        listener.release();
    }
}
