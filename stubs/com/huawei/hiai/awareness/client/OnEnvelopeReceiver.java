// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface OnEnvelopeReceiver {

    public static abstract class Stub extends Binder implements com.huawei.hiai.awareness.client.OnEnvelopeReceiver {
        public void a(AwarenessEnvelope arg0) {
        }
        public void c(AwarenessEnvelope arg0) throws RemoteException {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
