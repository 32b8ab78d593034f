// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.client;
import android.os.Bundle;

public class FenceState {
    private Bundle extras;
    private String identifier;
    public Bundle getExtras() {
        return extras;
    }
    public String getIdentifier() {
        return identifier;
    }
    public Object getCurrentState() {
        return null;
    }
}
