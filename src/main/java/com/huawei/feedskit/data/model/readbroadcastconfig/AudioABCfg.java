/*
 * Holds the part of the audio-reading config that decides whether article read-aloud is on and
 * which voices it offers, filled from JSON by Gson through the serialized names. The voice getters
 * pass through to the nested PersonVoiceConfig and return null when that block is absent, so
 * callers must check for null.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.PersonVoice;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class AudioABCfg {
    /**
     * 默认点读模式(0:不支持)
     */
    public static final int DEFAULT_VOICE_BROADCAST_MODE = 0;

    private static final String TAG = "AudioABCfg";
    /**
     * 配置的音色列表
     */
    @SerializedName("personConfig")
    @Nullable
    private PersonVoiceConfig personVoiceConfig;
    /**
     * 是否支持文章朗读，默认0
     */
    @SerializedName("voiceBroadcastMode")
    private int voiceBroadcastMode = DEFAULT_VOICE_BROADCAST_MODE;

    @Nullable
    public PersonVoice getDefaultPerson() {
        // A missing "personConfig" block means no voice data; null is returned rather than an
        // empty value.
        if (personVoiceConfig == null) {
            return null;
        }
        return personVoiceConfig.getDefaultPerson();
    }

    @Nullable
    public List<PersonVoice> getPersonList() {
        if (personVoiceConfig == null) {
            return null;
        }
        return personVoiceConfig.getPersonList();
    }

    @Nullable
    public PersonVoiceConfig getPersonVoiceConfig() {
        return personVoiceConfig;
    }

    public int getVoiceBroadcastMode() {
        return voiceBroadcastMode;
    }

    /**
     * Determine whether to support voice broadcast
     *
     * @return {@code true} indicates TTS is supported, {@code false} indicates not supported.
     */
    public boolean isSupportVoiceReader() {
        // Only 0 turns read-aloud off; any other value, such as 1 or even -1, counts as supported.
        // The log line is written on each call that returns false.
        if (voiceBroadcastMode == 0) {
            Logger.i(TAG, "voiceBroadcastMode is not support");
            return false;
        }
        return true;
    }

    public void setPersonVoiceConfig(@Nullable PersonVoiceConfig personVoiceConfig) {
        this.personVoiceConfig = personVoiceConfig;
    }

    public void setVoiceBroadcastMode(int voiceBroadcastMode) {
        this.voiceBroadcastMode = voiceBroadcastMode;
    }
}
