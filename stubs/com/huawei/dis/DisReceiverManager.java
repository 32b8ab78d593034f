// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.dis;
public class DisReceiverManager {
    private static final com.huawei.dis.DisReceiverManager GET_INSTANCE_INSTANCE = new com.huawei.dis.DisReceiverManager();
    public static com.huawei.dis.DisReceiverManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void registerReceiver(int arg0, DisCallback arg1) {
    }
    public int sendResponse(String arg0, int arg1, String arg2) {
        return 0;
    }
}
