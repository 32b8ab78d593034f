/*
 * Implements the operation ability interface as a placeholder that does no work: destroy,
 * initConnector and postMessage only log an error saying the call was not expected, and
 * isInitEngineFinished returns false without logging.
 */
package app.voice.proxy;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.module.ability.OperationAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class PseudoOperationAbility implements OperationAbilityInterface {
    private static final String TAG = "PseudoOperationAbilityProxy";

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
     * The intent and callback are ignored, so the callback is never invoked and a caller waiting
     * on it gets no reply.
     */
    @Override
    public void postMessage(Intent intent, VoicekitCallback voicekitCallback) {
        KitLog.error(TAG, "postMessage: unexpected method call");
    }
}
