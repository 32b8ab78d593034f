// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
import android.os.Bundle;

public class FenceState {
    private int currentState;
    private Bundle extras;
    private String identifier;
    public Bundle getExtras() {
        return extras;
    }
    public String getIdentifier() {
        return identifier;
    }
    public int getCurrentState() {
        return currentState;
    }
}
