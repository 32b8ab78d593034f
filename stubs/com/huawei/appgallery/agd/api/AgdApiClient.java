// Stand-in for the unserved app-store SDK: plain stand-in for AgdApiClient.
package com.huawei.appgallery.agd.api;

public class AgdApiClient {
    public void connect() {
        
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
    
        void onConnectionFailed(com.huawei.appgallery.agd.api.ConnectionResult result);
    
        void onConnectionSuspended(int cause);
    }

    public static class Builder {
        public Builder() {
        }
    
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.appgallery.agd.api.AgdApiClient.Builder addConnectionCallbacks(com.huawei.appgallery.agd.api.AgdApiClient.ConnectionCallbacks p0) {
            return this;
        }
    
        public com.huawei.appgallery.agd.api.AgdApiClient build() {
            return new com.huawei.appgallery.agd.api.AgdApiClient();
        }
    }
}
