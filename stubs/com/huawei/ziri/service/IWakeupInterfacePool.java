// Stand-in for the unserved voice wake-up service SDK: no wake-up service on this device; the binder interfaces are never obtained.
package com.huawei.ziri.service;
import android.os.IBinder;

public class IWakeupInterfacePool {
    public IBinder getInterface(int arg0) throws android.os.RemoteException {
        return null;
    }

    public static class Stub {
        public static com.huawei.ziri.service.IWakeupInterfacePool asInterface(IBinder arg0) {
            return null;
        }
    }
}
