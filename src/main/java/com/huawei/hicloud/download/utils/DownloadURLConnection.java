/*
 * Guesses a content type by comparing the first 16 bytes of a markable stream against fixed
 * signatures. guessContentTypeFromStream marks and reads that header and resets the stream. It
 * then hands the same header and stream to each matcher in list order and returns the first
 * non-null type. Only VND_FPX reads past the header: checkfpx walks fixed offsets and a computed
 * position, using mark and reset so the stream is back where it started when the check ends.
 */
package com.huawei.hicloud.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class DownloadURLConnection {

    /**
     * PatternHead for byte comparision.
     *
     */
    private static class Head {
        /**
         * Header values, each 0 to 255 or -1 where the stream ended early; patterns are compared
         * against them as ints.
         */
        @NonNull
        public int[] data;

        public Head(@NonNull int[] data) {
            this.data = data;
        }

        public boolean isMatch(@NonNull int[] patternHeadData) {
            return isMatch(patternHeadData, 0);
        }

        /**
         * Compares the pattern to data starting at startIndexToCompare, so an offset of 8 checks
         * data[8] onward, and any differing value fails. Header slots past the end of the stream
         * hold -1, which no pattern value equals, so a short stream cannot falsely match.
         */
        public boolean isMatch(@NonNull int[] patternHeadData, int startIndexToCompare) {
            for (int i = 0; i < patternHeadData.length; i++) {
                if (i + startIndexToCompare > this.data.length) {
                    return false;
                }
                if (patternHeadData[i] != data[i + startIndexToCompare]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns a content type, or null for no match; the stream is passed only for checks that need
     * more than the header.
     */
    private interface Matcher {
        @Nullable
        String match(@NonNull Head head, @NonNull InputStream inputStream) throws IOException;
    }

    /**
     * Header length and mark limit; every pattern, including those read at an offset, ends within
     * these 16 bytes, and the longest XML ones use all of them.
     */
    private static final int COMPARED_BYTE_SIZE = 16;

    private static final Matcher JAVA_VM = (head, inputStream) -> {
        if (head.isMatch(new int[]{0xca, 0xfe, 0xba, 0xbe})) {
            return "application/java-vm";
        }
        return null;
    };

    private static final Matcher JAVA_SERIALIZED_OBJECT = (head, inputStream) -> {
        if (head.isMatch(new int[]{0xac, 0xed})) {
            return "application/x-java-serialized-object";
        }
        return null;
    };

    private static final Matcher HTML = (head, inputStream) -> {
        if (head.isMatch(new int[]{'<', '!'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'h', 't', 'm', 'l'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'h', 'e', 'a', 'd'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'b', 'o', 'd', 'y'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'H', 'T', 'M', 'L'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'H', 'E', 'A', 'D'})) {
            return "text/html";
        }
        if (head.isMatch(new int[]{'<', 'B', 'O', 'D', 'Y'})) {
            return "text/html";
        }
        return null;
    };

    private static final Matcher XML = (head, inputStream) -> {
        if (head.isMatch(new int[]{'<', '?', 'x', 'm', 'l', ' '})) {
            return "application/xml";
        }
        // The remaining XML checks accept the declaration after fixed leading bytes, or with zero
        // bytes placed before or after each of its characters.
        if (head.isMatch(new int[]{0xef, 0xbb, 0xbf, '<', '?', 'x'})) {
            return "application/xml";
        }
        if (head.isMatch(new int[]{0xfe, 0xff, 0x00, '<', 0x00, '?', 0x00, 'x'})) {
            return "application/xml";
        }
        if (head.isMatch(new int[]{0xff, 0xfe, '<', 0x00, '?', 0x00, 'x', 0x00})) {
            return "application/xml";
        }
        if (head.isMatch(new int[]{0x00, 0x00, 0xfe, 0xff, 0x00, 0x00, 0x00, '<', 0x00, 0x00, 0x00,
                '?', 0x00, 0x00, 0x00, 'x'})) {
            return "application/xml";
        }
        if (head.isMatch(new int[]{0xff, 0xfe, 0x00, 0x00, '<', 0x00, 0x00, 0x00, '?', 0x00, 0x00,
                0x00, 'x', 0x00, 0x00, 0x00})) {
            return "application/xml";
        }
        return null;
    };

    private static final Matcher GIF = (head, inputStream) -> {
        if (head.isMatch(new int[]{'G', 'I', 'F', '8'})) {
            return "image/gif";
        }
        return null;
    };

    private static final Matcher X_BITMAP = (head, inputStream) -> {
        if (head.isMatch(new int[]{'#', 'd', 'e', 'f'})) {
            return "image/x-bitmap";
        }
        return null;
    };

    private static final Matcher X_PIXMAP = (head, inputStream) -> {
        if (head.isMatch(new int[]{'!', ' ', 'X', 'P', 'M', '2'})) {
            return "image/x-pixmap";
        }
        return null;
    };

    private static final Matcher PNG = (head, inputStream) -> {
        if (head.isMatch(new int[]{0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'})) {
            return "image/png";
        }
        return null;
    };

    private static final Matcher JPEG = (head, inputStream) -> {
        if (head.isMatch(new int[]{0xff, 0xd8, 0xff})) {
            return "image/jpeg";
        }
        return null;
    };

    private static final Matcher VND_FPX = (head, inputStream) -> {
        // The && keeps checkfpx, which reads far into the stream, from running unless the eight
        // header bytes match.
        if (head.isMatch(new int[]{0xd0, 0xcf, 0x11, 0xe0, 0xa1, 0xb1, 0x1a, 0xe1}) && checkfpx(inputStream)) {
            return "image/vnd.fpx";
        }
        return null;
    };

    private static final Matcher AUDIO_BASIC = (head, inputStream) -> {
        if (head.isMatch(new int[]{'.', 's', 'n', 'd'})) {
            return "audio/basic";
        }
        if (head.isMatch(new int[]{'d', 'n', 's', '.'})) {
            return "audio/basic";
        }
        return null;
    };

    private static final Matcher WEBP = (head, inputStream) -> {
        // The second check looks at bytes 8 to 11. This matcher must stay ahead of WAV, which
        // accepts any 'RIFF' start.
        if (head.isMatch(new int[]{'R', 'I', 'F', 'F'}) && head.isMatch(new int[]{'W', 'E', 'B', 'P'}, 8)) {
            return "image/webp";
        }
        return null;
    };

    private static final Matcher WAV = (head, inputStream) -> {
        if (head.isMatch(new int[]{'R', 'I', 'F', 'F'})) {
            return "audio/x-wav";
        }
        return null;
    };

    private static final Matcher AVIF = (head, inputStream) -> {
        // Checked from byte 4, so the first four bytes may hold anything.
        if (head.isMatch(new int[]{'f', 't', 'y', 'p', 'a', 'v', 'i', 'f'}, 4)) {
            return "image/avif";
        }
        return null;
    };

    /**
     * Order matters since the first non-null result wins, as with WEBP before WAV.
     */
    private static final Matcher[] MATCHER_LIST = new Matcher[]{JAVA_VM, JAVA_SERIALIZED_OBJECT, HTML, XML, GIF, X_BITMAP, X_PIXMAP,
    PNG, JPEG, VND_FPX, AUDIO_BASIC, WEBP, WAV, AVIF};

    /**
     * A first byte of 0xfe selects intelByteOrder and any other value selects nonIntelByteOrder,
     * the same split checkfpx uses when assembling numbers.
     */
    private static boolean checkByteOrder(int[] data, int imgFormat) {
        if (imgFormat == 0xfe) {
            if (intelByteOrder(imgFormat, data)) {
                return true;
            }
        } else {
            if (nonIntelByteOrder(imgFormat, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the current position, which is the stream start when called from
     * guessContentTypeFromStream, and skips 28 bytes. It reads the byte-order byte, then a 2-byte
     * shift amount, then a 4-byte position at offset 48. After resetting, it skips to an offset
     * computed from those values and compares 16 bytes via checkByteOrder. Any short skip or read
     * resets the stream and returns false.
     */
    private static boolean checkfpx(InputStream inputStream) throws IOException {
        inputStream.mark(256);
        int[] imgHeaderTmp = new int[COMPARED_BYTE_SIZE];
        long readSFSize = skipForward(inputStream, 0x1c);
        if (readSFSize < 0x1c) {
            inputStream.reset();
            return false;
        }
        if (readBytes(imgHeaderTmp, 0x2, inputStream) < 0) {
            inputStream.reset();
            return false;
        }
        int imgFormat = imgHeaderTmp[0];
        readSFSize += 0x2;
        if (readBytes(imgHeaderTmp, 0x2, inputStream) < 0) {
            inputStream.reset();
            return false;
        }
        int tmp0;
        int tmp1;
        // With 0xfe the first byte is the low one, otherwise the high one: bytes 0x00 then 0x09
        // give 2304 with 0xfe and 9 otherwise.
        if (imgFormat == 0xfe) {
            tmp0 = imgHeaderTmp[0x0];
            tmp1 = imgHeaderTmp[0x1] << 8;
        } else {
            tmp0 = imgHeaderTmp[0x0] << 8;
            tmp1 = imgHeaderTmp[0x1];
        }
        int imgFormatSize = tmp0 + tmp1;
        readSFSize += 0x2;
        // 28 + 2 + 2 = 32 bytes have been consumed, so 16 more are skipped to reach offset 48.
        long skipParaSize = 0x30L - readSFSize;
        long skipParaRtnSize = skipForward(inputStream, skipParaSize);
        if (skipParaRtnSize < skipParaSize) {
            inputStream.reset();
            return false;
        }
        if (readBytes(imgHeaderTmp, 0x4, inputStream) < 0) {
            inputStream.reset();
            return false;
        }
        int tmp2;
        int tmp3;
        if (imgFormat == 0xfe) {
            tmp0 = imgHeaderTmp[0x0]; tmp1 = imgHeaderTmp[0x1] << 8; tmp2 = imgHeaderTmp[0x2] << 16;
            tmp3 = imgHeaderTmp[0x3] << 24;
        } else {
            tmp0 = imgHeaderTmp[0x0] << 24; tmp1 = imgHeaderTmp[0x1] << 16; tmp2 = imgHeaderTmp[0x2] << 8;
            tmp3 = imgHeaderTmp[0x3];
        }
        int firstPropertySetStreamPosition = tmp0 + tmp1 + tmp2 + tmp3;
        // Rewinds to the mark so the offset below counts from the start; this is also why the
        // negative-offset return needs no reset of its own.
        inputStream.reset();

        long jpegImgPos;
        // The offset is 2 to the power imgFormatSize times the position, plus 0x250: a shift of 9
        // and position 1 give 512 + 592 = 1104. An int shift uses only the low five bits. A shift
        // of 31 gives a negative factor, so with a positive position the result is negative and
        // rejected below.
        jpegImgPos = (long)(0x1 << imgFormatSize) * (long)firstPropertySetStreamPosition + 0x200L + 0x50L;
        if (jpegImgPos < 0) {
            return false;
        }

        // The new read limit covers the skip plus room for the 16 bytes read after it.
        inputStream.mark((int)jpegImgPos + 0x30); // 限制优化
        long skipParaPropertyRtnSize = skipForward(inputStream, jpegImgPos);
        if (skipParaPropertyRtnSize < jpegImgPos) {
            inputStream.reset();
            return false;
        }
        if (readBytes(imgHeaderTmp, 0x10, inputStream) < 0) {
            inputStream.reset();
            return false;
        }

        if (checkByteOrder(imgHeaderTmp, imgFormat)) {
            inputStream.reset();
            return true;
        }

        inputStream.reset();
        return false;
    }

    /**
     * Returns null without reading when the stream cannot mark. Reads byte by byte, so bytes past
     * the end become -1. The reset puts the stream back at its start before any matcher runs, and
     * each matcher gets a fresh Head over the same array.
     */
    @Nullable
    public static String guessContentTypeFromStream(InputStream inputStream) throws IOException {
        if (!inputStream.markSupported()) {
            return null;
        }

        inputStream.mark(COMPARED_BYTE_SIZE);

        int[] header = new int[COMPARED_BYTE_SIZE];
        for (int i = 0; i < header.length; i++) {
            header[i] = inputStream.read();
        }

        inputStream.reset();

        for (Matcher matcher : MATCHER_LIST) {
            String contentType = matcher.match(new Head(header), inputStream);
            if (contentType != null) {
                return contentType;
            }
        }
        return null;
    }

    /**
     * Compares all 16 read bytes to fixed values. nonIntelByteOrder checks the same values with
     * bytes 0 to 3 reversed and the pairs 4-5 and 6-7 swapped, while bytes 8 to 15 are checked
     * identically.
     */
    private static boolean intelByteOrder(int imgFormat, int[] data) {
        return (!((data[0] != 0x0) ||
                ((data[3] != 'V') || (data[2] != 'a') || (data[4] != 'T') ||
                        (data[5] != 0xC1) || (data[6] != 0xCE) || (data[7] != 0x11)) ||
                ((data[9] != 'S') || (data[8] != 0x85) || (data[10] != 0x00) || (data[11] != 0xAA)) ||
                ((data[12] != 0x00) || (data[13] != 0xA1) || (data[14] != 0xF9) || (data[15] != '['))) ? true : false);
    }

    private static boolean nonIntelByteOrder(int imgFormat, int[] data) {
        return (!((data[3] != 0x0) ||
                ((data[1] != 'a') || (data[0] != 'V') || (data[5] != 'T') ||
                        (data[4] != 0xC1) || (data[7] != 0xCE) || (data[6] != 0x11)) ||
                ((data[8] != 0x85) || (data[9] != 'S') || (data[10] != 0x00) || (data[11] != 0xAA)) ||
                ((data[12] != 0x00) || (data[13] != 0xA1) || (data[14] != 0xF9) || (data[15] != '['))) ? true : false);
    }

    /**
     * Uses a single read call, so getting fewer than count bytes counts as failure (-1) even if
     * more would follow. On success the bytes are stored as 0 to 255 values in the first count
     * slots and 0 is returned.
     */
    private static int readBytes(int[] imgHeaderTmp, int count, InputStream inputStream) throws IOException {
        byte[] bytes = new byte[count];

        long readSize = inputStream.read(bytes, 0, count);
        if (readSize < count) {
            return -1;
        }

        for (int i = 0; i < count; i++) {
            imgHeaderTmp[i] = bytes[i] & 0xff;
        }

        return 0;
    }

    /**
     * When skip makes no progress, reads one byte to tell a stall from the end of the stream, so
     * the result is below n only at the end. For example, if skip returns 0 and read returns a
     * byte, the total rises by 1 and the loop goes on.
     */
    private static long skipForward(InputStream inputStream, long n) throws IOException {
        long totalSkipped = 0L;
        while(totalSkipped != n) {
            long curSkipped = inputStream.skip(n - totalSkipped);
            if (curSkipped <= 0L) {
                if (inputStream.read() == -1) {
                    return totalSkipped;
                }

                ++totalSkipped;
            } else {
                totalSkipped += curSkipped;
            }
        }
        return totalSkipped;
    }
}
