/*
 * Placeholder for the wake-up word upload ability: destroy, initConnector and uploadWakeupWords
 * only log an error, and isInitEngineFinished returns false without logging.
 */
package app.voice.proxy;

import com.huawei.hiassistant.platform.base.module.ability.UploadWakeupWordsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class PseudoUploadAbility implements UploadWakeupWordsAbilityInterface {
    private static final String TAG = "PseudoUploadAbilityProxy";

    @Override
    public void destroy() {
        KitLog.error(TAG, "destroy: unexpected method call");
    }

    @Override
    public void initConnector() {
        KitLog.error(TAG, "initConnector: unexpected method call");
    }

    @Override
    public boolean isInitEngineFinished() {
        return false;
    }

    /**
     * Neither word string is sent anywhere and the callback is never invoked, so a caller waiting
     * for an upload result gets none.
     */
    @Override
    public void uploadWakeupWords(String s, String s1, VoicekitCallback voicekitCallback) {
        KitLog.error(TAG, "uploadWakeupWords: unexpected method call");
    }
}
