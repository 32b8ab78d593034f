package com.huawei.hiassistant.platform.base.module.ability;
import android.os.RemoteException;
import java.util.Map;

public interface DecisionCallbackAdapter {
    void onResult(Map arg0) throws RemoteException;
    void onTimeout();
}
