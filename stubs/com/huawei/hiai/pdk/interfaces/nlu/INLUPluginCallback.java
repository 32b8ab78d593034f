// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.interfaces.nlu;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface INLUPluginCallback {

    public static abstract class Stub extends Binder implements com.huawei.hiai.pdk.interfaces.nlu.INLUPluginCallback {
        public void onNluResult(String arg0) throws RemoteException {
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
