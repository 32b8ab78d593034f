// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.ziri.service;
import android.os.Binder;
import android.os.IBinder;

public interface IWakeupEventListener {

    public static abstract class Stub extends Binder implements com.huawei.ziri.service.IWakeupEventListener {
        public void onError(int arg0, String arg1) {
        }
        public void onInit() {
        }
        public void onWakeup(boolean arg0, String arg1) {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
