/*
 * Checks DeflaterUtils.deflaterString on two kinds of input. A long, repetitive report must decode
 * from Base64, inflate with java.util.zip.Inflater back to the same text, and shrink well. Empty
 * and null input must give null.
 */
package com.huawei.hicloud.report.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

/**
 * Report bodies are deflated and Base64-encoded before upload.
 */
@RunWith(RobolectricTestRunner.class)
public class DeflaterUtilsTest {
    @Test
    public void deflatedReportInflatesBackToTheOriginal() throws Exception {
        // The 200 records differ only in their number, so they compress well. Their non-ASCII
        // characters make the round trip also check that UTF-8 is used on both sides.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            body.append("{\"event\":\"page_view\",\"id\":").append(i).append("，页面},");
        }
        String encoded = DeflaterUtils.deflaterString(body.toString());

        // An Inflater built with no arguments expects zlib-wrapped data, so this test passes only
        // if the deflater wrote that format.
        byte[] compressed = Base64.decode(encoded, Base64.DEFAULT);
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        while (!inflater.finished()) {
            out.write(buf, 0, inflater.inflate(buf));
        }
        inflater.end();
        assertEquals(body.toString(), new String(out.toByteArray(), StandardCharsets.UTF_8));
        // The limit uses the character count, not bytes. Each record is 31 characters plus its
        // number's digits (490 digits in all), giving 6690 characters, so the compressed data must
        // stay under 1672 bytes.
        assertTrue(compressed.length < body.length() / 4);
    }

    @Test
    public void emptyReportGivesNull() {
        assertNull(DeflaterUtils.deflaterString(""));
        assertNull(DeflaterUtils.deflaterString(null));
    }
}
