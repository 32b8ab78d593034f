/*
 * Splits long text into a queue of chunks for batch speaking, and also checks the device
 * manufacturer. splitText breaks the text at sentence punctuation and packs consecutive pieces
 * into chunks kept below 512 chars. Any single piece of 512 or more is cut into 512-char slices
 * through splitTextByLen and addElement. A running offset into the original text counts the
 * characters already queued, so the punctuation that split removed can be read back from the
 * original at that offset and re-appended.
 */
package com.huawei.hiai.tts.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.Queue;

public final class TtsStringUtil {
    private static final int DEFAULT_MAX_LENGTH = 512;

    private static final String SPLIT_PATTERN = "[\\.。!！？\\?,，]";

    private static final String STR_HONOR = "honor";

    private TtsStringUtil() {
    }

    /**
     * 将分段后的子串依次加入Queue，最后一段子串补上原文本中overLen位置的字符，返回新的偏移量
     */
    private static int addElement(int overLen, String[] splitedArray, String utterance, Queue<String> innerQueue) {
        // overLen must be the index just past the piece in the original text, so the char there is
        // the punctuation split dropped; e.g. a 1100-char piece at offset 0 gives slices 512, 512
        // and 76, the char at index 1100 is added to the last slice, and 1101 is returned.
        int overLenTemp = overLen;
        int len = splitedArray.length;
        int i = 0;
        while (i < len) {
            String contentStr = splitedArray[i];
            i++;

            // 最后一段子串，补上其后的标点符号
            if (i == len && overLenTemp < utterance.length()) {
                contentStr += utterance.charAt(overLenTemp++);
            }
            innerQueue.add(contentStr);
        }

        return overLenTemp;
    }

    /**
     * 判断是否为荣耀
     */
    public static boolean isHonorStr() {
        // Case-insensitive match of Build.MANUFACTURER against STR_HONOR; a null manufacturer
        // gives false.
        return STR_HONOR.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Null or empty text returns an empty queue; e.g. "ab,cd." splits to ["ab","cd"] and yields
     * the single chunk "ab,cd." with both punctuation marks restored.
     */
    static Queue<String> splitText(String utterance) {
        Queue<String> innerQueue = new LinkedList<>();
        // 为空，直接返回
        if (TextUtils.isEmpty(utterance)) {
            return innerQueue;
        }

        // 按照标点符号进行分割
        String[] splitedArray = utterance.split(SPLIT_PATTERN);

        // Invariant: overLen plus sb.length() is the index in utterance of the next character not
        // yet placed in a chunk; right after a piece is appended, that index points at the
        // punctuation split dropped.
        int overLen = 0;
        StringBuilder sb = new StringBuilder(DEFAULT_MAX_LENGTH);
        for (int i = 0, len = splitedArray.length; i < len; i++) {
            String subSplitStr = splitedArray[i];

            int curLen = subSplitStr.length();

            // case01: 当前单句的文本超过512直接按512拼装
            if (curLen >= DEFAULT_MAX_LENGTH) {
                // 先将缓存中的内容加入队列
                if (sb.length() > 0) {
                    innerQueue.add(sb.toString());
                    overLen += sb.length();
                    sb = new StringBuilder(DEFAULT_MAX_LENGTH);
                }
                // 按长度切分当前子串并加入队列，同时更新偏移量
                overLen = addElement(overLen + curLen, splitTextByLen(subSplitStr, DEFAULT_MAX_LENGTH), utterance, innerQueue);
                continue;
            }

            // case02: 判断添加subStr到sb中，大于512，先将sb先添加到queue中
            if (sb.length() + curLen >= DEFAULT_MAX_LENGTH) {
                // Adding the piece would reach 512, so the buffered chunk is queued first and its
                // length moved into overLen to keep the offset invariant; e.g. sb of 400 plus a
                // 120-char piece flushes the 400.
                innerQueue.add(sb.toString());
                overLen += sb.length();
                sb = new StringBuilder(DEFAULT_MAX_LENGTH);
            }

            // case03: 当前还没超过512，进行添加
            sb.append(splitedArray[i]);
            // The bound check skips the append when the piece ends the text, as with text that has
            // no final punctuation.
            if (sb.length() + overLen < utterance.length()) {
                // 补上原文本中紧随其后的标点符号
                sb.append(utterance.charAt(sb.length() + overLen));
            }

            // 当执行到最后一段子串时，将其拼装到队列中
            if (i + 1 == len) {
                // Only the final piece flushes sb here; earlier chunks leave through case02, and a
                // final case01 piece continues before reaching this point after sb was already
                // flushed.
                innerQueue.add(sb.toString());
            }
        }

        return innerQueue;
    }

    /**
     * 按照一定的长度分隔文本
     */
    private static String[] splitTextByLen(String utterance, int maxLength) {

        // 切为文本数组
        int textLength = utterance.length() / maxLength;
        // Ceiling division: 1100 chars with a max of 512 gives 2 full slices plus 1, so 3; the
        // only caller passes pieces of at least maxLength, so the array is never empty.
        if (utterance.length() % maxLength != 0) {
            textLength++;
        }

        String[] splitTextArr = new String[textLength];

        for (int i = 0; i < textLength; i++) {
            splitTextArr[i] = substring(utterance, i * maxLength, (i + 1) * maxLength);
        }

        return splitTextArr;
    }

    /**
     * 切割string，加入了越界检测
     */
    private static String substring(String utterance, int start, int end) {
        // An end at or past the length marks the last slice, which takes the remainder, e.g. 1024
        // to the end of 1100 chars yields 76.
        if (end >= utterance.length()) {
            return utterance.substring(start);
        } else {
            return utterance.substring(start, end);
        }
    }

}
