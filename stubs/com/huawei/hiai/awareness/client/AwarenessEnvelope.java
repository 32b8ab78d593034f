// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.client;
import android.os.Bundle;

public class AwarenessEnvelope {
    private Bundle args;
    public Bundle getArgs() {
        return args;
    }
}
