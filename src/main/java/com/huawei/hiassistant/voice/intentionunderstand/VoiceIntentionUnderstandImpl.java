package com.huawei.hiassistant.voice.intentionunderstand;
public class VoiceIntentionUnderstandImpl {
    public static Object getFormattedDate() {
        return null;
    }
}
