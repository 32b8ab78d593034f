package app.tts;

import com.huawei.hiai.tts.constants.ErrorCode;

/**
 * Huawei TTS engine error codes.
 */
public class TtsErrorCode extends ErrorCode {
}
