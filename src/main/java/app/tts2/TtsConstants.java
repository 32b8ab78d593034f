package app.tts2;

import com.huawei.hiai.tts.constants.BaseConstants;

/**
 * Constants.
 */
public class TtsConstants extends BaseConstants {
}
