// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.app.PendingIntent;

public class AwarenessRequest {
    /**
     * Returns null in this stub, unlike the real SDK and the other factories here, which build a
     * request.
     */
    public static com.huawei.hiai.awareness.client.AwarenessRequest unregisterFence(Object arg0) {
        return null;
    }
    public static com.huawei.hiai.awareness.client.AwarenessRequest getSnapshot(AwarenessSnapshot arg0, OnEnvelopeReceiver arg1) {
        return new AwarenessRequest();
    }
    public com.huawei.hiai.awareness.client.AwarenessRequest addOnResultListener(OnResultListener arg0) {
        return this;
    }
    public static com.huawei.hiai.awareness.client.AwarenessRequest registerFence(AwarenessFence arg0, PendingIntent arg1) {
        return new AwarenessRequest();
    }
    public static com.huawei.hiai.awareness.client.AwarenessRequest registerFence(AwarenessFence arg0, OnEnvelopeReceiver arg1) {
        return new AwarenessRequest();
    }

    public static class Stub {
    }
}
