// Stand-in for the unserved distributed-service SDK: no distributed service on this device; connecting fails and commands are refused (-1).
package com.huawei.dis;
import android.content.Context;

public class DisClient {
    private int versionCode;
    public DisClient(Context arg0) {
    }
    public boolean hasConnected() {
        return false;
    }
    public int sendCommand(int arg0, String arg1, DisCallback arg2, long arg3) {
        return -1;
    }
    public boolean connect(DisServiceConnectCallback arg0) {
        return false;
    }
    public boolean disconnect() {
        return false;
    }
    public int getVersionCode() {
        return versionCode;
    }
    public int log(String arg0) {
        return 0;
    }
}
