// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.common.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import java.util.Map;

public interface SubscribeDecisionListener {

    public static abstract class Stub extends Binder implements com.huawei.common.service.SubscribeDecisionListener {
        public void onNotify(String arg0, Map arg1) throws RemoteException {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
