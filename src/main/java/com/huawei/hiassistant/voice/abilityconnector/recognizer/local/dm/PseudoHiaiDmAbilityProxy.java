/*
 * Implements the dialog-manager interface without doing any work: each of its six methods only
 * logs an error. It never connects or sends anything, and it reports the engine as never ready. So
 * a log line from here shows that code reached a path expecting a real implementation.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import com.huawei.hiassistant.platform.base.hiaiplugin.dm.HiaiDmAbilityInterface;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class PseudoHiaiDmAbilityProxy implements HiaiDmAbilityInterface {

    private static final String TAG = "PseudoHiaiDmAbilityProxy";

    @Override
    public boolean isInitEngineFinished() {
        KitLog.error(TAG, "isInitEngineFinished: unexpected method call");
        // Returns false so callers treat the engine as never ready.
        return false;
    }

    @Override
    public void doDialog(String strRequest) {
        KitLog.error(TAG, "doDialog: unexpected method call");
    }

    @Override
    public void doEvent(String strDsEvents) {
        KitLog.error(TAG, "doEvent: unexpected method call");
    }

    @Override
    public void cancelDialog() {
        KitLog.error(TAG, "cancelDialog: unexpected method call");
    }

    @Override
    public void destroy() {
        KitLog.error(TAG, "destroy: unexpected method call");
    }

    @Override
    public void initDmEngine() {
        KitLog.error(TAG, "initDmEngine: unexpected method call");
    }
}
