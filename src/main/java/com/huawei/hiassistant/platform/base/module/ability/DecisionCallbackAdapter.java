/*
 * Callback that receives a raw result map, whose handler may throw RemoteException, or a timeout.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.os.RemoteException;
import java.util.Map;

public interface DecisionCallbackAdapter {
    void onResult(Map map) throws RemoteException;
    void onTimeout();
}
