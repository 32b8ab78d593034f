// Stand-in for the unserved distributed-service SDK: types of a service absent from this device.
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
