// Stand-in for the unserved voice wake-up service SDK: no wake-up service on this device; the binder interfaces are never obtained.
package com.huawei.ziri.service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public interface IWakeupEventInterface {
    void recycle(String arg0, String arg1) throws android.os.RemoteException;
    void initWakeupEventListener(String arg0, Intent arg1, IWakeupEventListener arg2, Binder arg3) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements com.huawei.ziri.service.IWakeupEventInterface {
        public IBinder asBinder() {
            return this;
        }
        public static com.huawei.ziri.service.IWakeupEventInterface asInterface(IBinder arg0) {
            // No wake-up service runs on this device.
            return null;
        }
    }
}
