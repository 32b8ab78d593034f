// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.dis;
import android.os.RemoteException;

public interface DisCallback {
    void onResult(int arg0, int arg1, String arg2) throws RemoteException;
    default void onTimeout() {
    }
}
