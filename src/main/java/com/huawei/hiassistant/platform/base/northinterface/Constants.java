/*
 * Shared constants: a Handler for TTS work, created through AbilityConnectorThread when the nested
 * Tts class is first used, and the default tone color.
 */
package com.huawei.hiassistant.platform.base.northinterface;
import android.os.Handler;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;

public class Constants {

    public static class Tts {
        public static final Handler THREAD = AbilityConnectorThread.newHandler("Tts");
        public static final int DEFAULT_TONE_COLOR = 2;
    }
}
