package app.tts;

import com.huawei.hiai.tts.constants.BaseConstants;

/**
 * Constant value used by the Huawei TTS engine.
 */
public class TtsConstants extends BaseConstants {
    /**
     * estimated remaining time of the TTS.
     */
    public static final String estimateLeftTimeKey = "estimateLeftTime";
}
