// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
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
    public int dispatchBatch(List<AwarenessRequest> arg0, Stub arg1) {
        return 0;
    }

    public static class Stub {
        public static Object asInterface(IBinder arg0) {
            return null;
        }
    }
}
