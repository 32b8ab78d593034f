/*
 * Lifecycle contract for an action group: init with a callback that receives commander codes, take
 * shared dialog data, stop and clear.
 */
package com.huawei.hiassistant.platform.base.module;
import java.util.Map;

public interface ActionGroupInterface {
    void clear();
    void stop();
    void setSharedDataInDialog(Map<String,Object> sharedData);
    void init(CallBack callback);

    public interface CallBack {
        void onCommanderProcess(int commanderCode, Object arg1);
    }
}
