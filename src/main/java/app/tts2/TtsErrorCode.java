package app.tts2;

import com.huawei.hiai.tts.constants.ErrorCode;

/**
 * Error code.
 */
public class TtsErrorCode extends ErrorCode {
}
