/*
 * Bound service whose binder receives subscription decision notifications, pulls the "response"
 * string out of each result map and hands it to ActiveServiceManager wrapped in a new Intent under
 * the "message" extra, which is the extra EventExecutorFactory reads to choose an executor.
 */
package com.huawei.hiassistant.platform.framework.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.huawei.common.service.SubscribeDecisionListener;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.service.handle.ActiveServiceManager;
import com.huawei.secure.android.common.activity.SafeService;

import java.util.Map;

public class ActiveService extends SafeService {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets its own stub, and the stub keeps no state of its own.
        return new ActiveServiceStub();
    }

    public class ActiveServiceStub extends SubscribeDecisionListener.Stub {
        @Override
        public void onNotify(String key, Map result) throws RemoteException {
            KitLog.info("ActiveService", "onNotify");
            if (result == null) {
                KitLog.error("ActiveService", "result is null");
                return;
            }
            Object msgBody = result.get("response");
            // A body that is missing or is not a String is dropped without any log entry.
            if (msgBody instanceof String) {
                String string = (String) msgBody;
                KitLog.debug("ActiveService", "string is " + string);
                Intent broadIntent = new Intent();
                broadIntent.putExtra("message", string);
                ActiveServiceManager.getInstance().dispatch(broadIntent);
            }
        }
    }
}
