// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.dm.service;
import android.content.Context;

public class DmService {
    public void doDialog(String arg0, Object arg1) {
    }
    public void connectService(DmConnectionListener arg0) {
    }
    public void destroy() {
    }
    public static com.huawei.hiai.dm.service.DmService createDmService(Context arg0) {
        return null;
    }
}
