// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.ziri.service;
import android.os.IBinder;

public class IWakeupInterfacePool {
    public Object getInterface(int arg0) {
        return null;
    }

    public static class Stub {
        public static com.huawei.ziri.service.IWakeupInterfacePool asInterface(IBinder arg0) {
            return null;
        }
    }
}
