/*
 * Bound service that passes each Intent received over its binder interface straight to
 * ActiveServiceManager.dispatch without changing it, so callers must put the payload in the
 * "message" extra themselves.
 */
package com.huawei.hiassistant.platform.framework.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.service.handle.ActiveServiceManager;
import com.huawei.secure.android.common.activity.SafeService;
import com.huawei.ziri.service.VoiceKitServerInterface;

public class VoiceKitService extends SafeService {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new VoiceKitServiceStub();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The stub is a static nested class, so it holds no reference to the service instance.
     */
    private static class VoiceKitServiceStub extends VoiceKitServerInterface.Stub {
        @Override
        public void callVoice(Intent intent) throws RemoteException {
            KitLog.info("VoiceKitService", "callVoice");
            // A null intent is logged and ignored rather than dispatched.
            if (intent == null) {
                KitLog.warn("VoiceKitService", "param intent is null");
                return;
            }
            ActiveServiceManager.getInstance().dispatch(intent);
        }
    }
}
