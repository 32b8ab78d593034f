package com.huawei.vassistant.readerbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The reader reads an article's stored body; a read that breaks off gives no text rather than a part.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Test
    public void readThatFailsPartwayGivesNoText() {
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("device error");
            }
        };
        InputStream body = new SequenceInputStream(
                new ByteArrayInputStream("第一段正文。".getBytes(StandardCharsets.UTF_8)), failing);

        assertEquals("", FileUtil.readStreamText(body));
    }
}
