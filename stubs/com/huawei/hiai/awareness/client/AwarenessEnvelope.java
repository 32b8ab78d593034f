// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.os.Bundle;

public class AwarenessEnvelope {
    private Bundle args;
    public Bundle getArgs() {
        return args;
    }
}
