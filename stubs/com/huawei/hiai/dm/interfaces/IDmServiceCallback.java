// Stand-in for the unserved dialogue-manager service SDK: types of a service absent from this device.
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
