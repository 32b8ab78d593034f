// Stand-in for the unserved mobile-services push SDK: plain stand-in for HmsMessageService.
package com.huawei.hms.push;

/**
 * onBind gives null here, so no client binds to deliver pushes.
 */
public abstract class HmsMessageService extends android.app.Service {
    public void onMessageReceived(com.huawei.hms.push.RemoteMessage message) {
        
    }

    public void onNewToken(java.lang.String token) {
        
    }

    public void onTokenError(java.lang.Exception error) {
        
    }

    public void onTokenError(java.lang.Exception error, android.os.Bundle bundle) {
        
    }

    public void onNewToken(java.lang.String token, android.os.Bundle bundle) {
        
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
