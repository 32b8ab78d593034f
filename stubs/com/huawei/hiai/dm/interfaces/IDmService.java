// Stand-in for the unserved dialogue-manager service SDK: types of a service absent from this device.
package com.huawei.hiai.dm.interfaces;
import android.os.IBinder;

public class IDmService {
    public void doDialog(String arg0, IDmServiceCallback arg1) throws android.os.RemoteException {
    }
    public void doEvent(String arg0) throws android.os.RemoteException {
    }

    public static class Stub {
        public static com.huawei.hiai.dm.interfaces.IDmService asInterface(IBinder arg0) {
            // No dialogue-manager service runs on this device.
            return null;
        }
    }
}
