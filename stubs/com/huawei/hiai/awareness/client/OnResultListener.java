// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface OnResultListener {

    public static abstract class Stub extends Binder implements com.huawei.hiai.awareness.client.OnResultListener {
        public void a(AwarenessResult arg0) throws RemoteException {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
