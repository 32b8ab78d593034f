// Stand-in for the unserved app-store SDK: the connection to the app store. No app store is reachable here, so
// connect() reports a failed connection to the callbacks.
package com.huawei.appgallery.agd.api;

import android.content.Context;

import com.huawei.appmarket.framework.coreservice.Status;

import java.util.ArrayList;
import java.util.List;

public class AgdApiClient {
    private final List<ConnectionCallbacks> callbacks;

    private AgdApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Failure reaches each callback synchronously, before connect returns, and onConnected never
     * fires; the SDK instead binds to the app-store service and answers later.
     */
    public void connect() {
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
            callback.onConnectionFailed(new ConnectionResult(Status.SERVICE_UNAVAILABLE));
        }
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed(ConnectionResult result);

        void onConnectionSuspended(int cause);
    }

    public static class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return this;
        }

        public AgdApiClient build() {
            return new AgdApiClient(callbacks);
        }
    }
}
