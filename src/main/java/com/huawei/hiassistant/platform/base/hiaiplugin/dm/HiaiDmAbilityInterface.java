/*
 * Contract for a dialog engine plugin: initialize, check readiness, send request or event strings,
 * cancel and destroy.
 */
package com.huawei.hiassistant.platform.base.hiaiplugin.dm;
public interface HiaiDmAbilityInterface {
    void doDialog(String strRequest);
    void destroy();
    void initDmEngine();
    boolean isInitEngineFinished();
    void cancelDialog();
    void doEvent(String strDsEvents);
}
