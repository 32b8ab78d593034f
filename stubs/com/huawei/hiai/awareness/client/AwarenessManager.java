// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.os.IBinder;
import java.util.List;

public class AwarenessManager {
    public AwarenessManager(Object arg0) {
    }
    public boolean connectService(AwarenessServiceConnection arg0) {
        return false;
    }
    public boolean dispatch(AwarenessRequest arg0) {
        return false;
    }
    public void disconnectService() {
    }
    public Boolean dispatchBatch(List<AwarenessRequest> arg0, OnResultListener arg1) {
        return Boolean.FALSE;
    }

    public static class Stub {
        public static Object asInterface(IBinder arg0) {
            return null;
        }
    }
}
