// Stand-in for the unserved voice wake-up service SDK: no wake-up service on this device; the binder interfaces are never obtained.
package com.huawei.ziri.service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface VoiceKitServerInterface {

    public static abstract class Stub extends Binder implements com.huawei.ziri.service.VoiceKitServerInterface {
        public void callVoice(Intent arg0) throws RemoteException {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
