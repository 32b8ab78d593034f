// Stand-in for the unserved decision subscription SDK: binder types of a service absent from this device.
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
