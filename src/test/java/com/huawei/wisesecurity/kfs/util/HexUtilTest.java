package com.huawei.wisesecurity.kfs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Bytes written as hex, in small or capital letters.
 */
public class HexUtilTest {
    @Test
    public void flaggedHexUsesCapitalLetters() {
        byte[] data = {(byte) 0xab, 0x01};
        assertEquals("ab01", HexUtil.toHexString(data));
        assertEquals("AB01", HexUtil.toHexStringFlagged(data, true));
    }
}
