// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.client;
import android.os.RemoteException;

public class OnEnvelopeReceiver {

    public static class Stub {
        public void a(AwarenessEnvelope arg0) {
        }
        public void c(AwarenessEnvelope arg0) throws RemoteException {
        }
    }
}
