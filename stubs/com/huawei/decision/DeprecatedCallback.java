// Stand-in for the unserved decision-service SDK: callback types of a service absent from this device.
package com.huawei.decision;
import android.os.RemoteException;
import java.util.Map;

public interface DeprecatedCallback {
    void a(Map arg0) throws RemoteException;
    void b();
}
