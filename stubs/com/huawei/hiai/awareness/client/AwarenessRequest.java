// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.client;
import android.app.PendingIntent;

public class AwarenessRequest {
    public static com.huawei.hiai.awareness.client.AwarenessRequest unregisterFence(Object arg0) {
        return null;
    }
    public static com.huawei.hiai.awareness.client.AwarenessRequest registerFence(AwarenessFence arg0, PendingIntent arg1) {
        return null;
    }
    public static int getSnapshot(AwarenessSnapshot arg0, Stub arg1) {
        return 0;
    }

    public static class Stub {
    }
}
