// Stand-in for the unserved dialogue-manager service SDK: no service on this device; a connect request is answered with a failure code.
package com.huawei.hiai.dm.service;
import android.content.Context;

public class DmService {
    public void doDialog(String arg0, Object arg1) {
    }
    public void destroy() {
    }
    public static com.huawei.hiai.dm.service.DmService createDmService(Context arg0) {
        return new DmService();
    }
    public void connectService(DmConnectionListener arg0) {
        if (arg0 != null) {
            arg0.onConnect(-1, "no dialogue manager service");
        }
    }
}
