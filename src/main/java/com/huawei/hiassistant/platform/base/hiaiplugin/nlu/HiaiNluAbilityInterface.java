/*
 * Contract for an engine plugin: initialize, check readiness, analyze text through
 * analyzeAssistant, and import user data. It also runs string-returning ttp and vad calls, checks
 * features and destroys the engine.
 */
package com.huawei.hiassistant.platform.base.hiaiplugin.nlu;
import android.os.Bundle;
import java.util.Optional;

public interface HiaiNluAbilityInterface {
    void analyzeAssistant(String text);
    boolean isInitEngineFinished();
    void destroy();
    void initNluEngine();
    String ttp(String arg0, byte[] arg1);
    String vad(String arg0);
    void importUserData(String arg0);
    Optional<Bundle> checkFeatures(Bundle bundle);

    public static class CheckFeatures {
    }
}
