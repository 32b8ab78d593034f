/*
 * Checks that the blocking byte buffer between TTS download and playback can be reused. One
 * speech's bytes and its end marker are taken out, then clear makes room for the next speech's
 * bytes.
 */
package com.huawei.hiai.tts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The audio buffer between the TTS download and the player carries one speech after another.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteBufferBlockingTest {
    @Test
    public void aClearedBufferPlaysTheNextSpeech() {
        ByteBufferBlocking buffer = new ByteBufferBlocking("PcmBuffer");
        buffer.init(16);
        byte[] chunk = new byte[4];
        buffer.put(new byte[] {1, 2, 3, 4}, false);
        // A null chunk with the end flag set marks the end of the speech, so take returns the four
        // data bytes first and END_OF_STREAM after them.
        buffer.put(null, true);
        assertEquals(4, buffer.take(chunk));
        assertEquals(ByteBufferBlocking.END_OF_STREAM, buffer.take(chunk));

        buffer.clear();

        // Once cleared, an empty buffer must return 0, not the old end marker.
        assertEquals(0, buffer.take(chunk));
        buffer.put(new byte[] {5, 6, 7, 8}, false);
        assertEquals(4, buffer.take(chunk));
        assertEquals(5, chunk[0]);
    }
}
