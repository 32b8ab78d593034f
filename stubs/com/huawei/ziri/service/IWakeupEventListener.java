// Stand-in for the unserved voice wake-up service SDK: no wake-up service on this device; the binder interfaces are never obtained.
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
