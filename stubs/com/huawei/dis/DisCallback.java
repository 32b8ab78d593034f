// Stand-in for the unserved distributed-service SDK: types of a service absent from this device.
package com.huawei.dis;
import android.os.RemoteException;

public abstract class DisCallback {
    public abstract void onResult(int arg0, int arg1, String arg2) throws RemoteException;
    public void onTimeout() {
        // Nothing to do by default.
    }
}
