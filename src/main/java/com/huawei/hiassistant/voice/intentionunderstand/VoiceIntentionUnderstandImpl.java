/*
 * getFormattedDate returns null on every call; no date formatting happens here.
 */
package com.huawei.hiassistant.voice.intentionunderstand;
public class VoiceIntentionUnderstandImpl {
    public static String getFormattedDate() {
        return null;
    }
}
