// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.dm.interfaces;
import android.os.Binder;
import android.os.IBinder;

public interface IDmServiceCallback {

    public static abstract class Stub extends Binder implements com.huawei.hiai.dm.interfaces.IDmServiceCallback {
        public void onDmResponse(String arg0) {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
