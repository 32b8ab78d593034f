// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.ziri.service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public interface IWakeupEventInterface {
    void recycle(String arg0, String arg1);
    void initWakeupEventListener(String arg0, Intent arg1, IWakeupEventListener arg2, Binder arg3);

    public static abstract class Stub extends Binder implements com.huawei.ziri.service.IWakeupEventInterface {
        public static Object asInterface(IBinder arg0) {
            return null;
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
