// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.dm.interfaces;
import android.os.IBinder;

public class IDmService {
    public void doDialog(String arg0, IDmServiceCallback arg1) {
    }
    public void doEvent(String arg0) {
    }

    public static class Stub {
        public static Object asInterface(IBinder arg0) {
            return null;
        }
    }
}
