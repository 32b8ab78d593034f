// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.decision;
import android.os.RemoteException;
import java.util.Map;

public interface DeprecatedCallback {
    void a(Map arg0) throws RemoteException;
    void b();
}
