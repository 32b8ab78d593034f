// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.dataaccess;
import android.content.Context;
import com.huawei.hiai.awareness.dataaccess.message.Message;

public class AwarenessClient {
    public AwarenessClient(Context arg0) {
    }
    public boolean sendMessage(Message arg0) {
        return false;
    }
}
