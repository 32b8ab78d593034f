/*
 * Keeps at most one WakeupClient per manager and serializes its creation and teardown on a lock
 * shared by all managers. Both startWakeup and stopWakeup first check permission, using the app
 * context from IAssistantConfig; a null context counts as no permission. Without permission,
 * startWakeup reports -7 while stopWakeup just returns. A second start while a client exists
 * reports -8. destroy behaves exactly like stopWakeup.
 */
package com.huawei.hiassistant.voice.abilityconnector.wakeup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.huawei.hiassistant.platform.base.northinterface.wakeup.BaseWakeupListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PackageUtil;

import java.util.Optional;

class WakeupClientManager {
    private static final Object LOCK = new Object();
    private WakeupClient client;

    private static Boolean checkVersionAndPermission(Context context) {
        int versionCode = PackageUtil.getAppVersionCode(context, "com.huawei.vassistant");

        // VAssistant低于11006200的版本无需检查权限，直接使用
        if (versionCode < 11006200) {
            return Boolean.TRUE;
        }

        // From that version code onward, the permission must be granted to this app.
        int result = context.checkSelfPermission("com.huawei.hiai.wakeup.permission.USE_WAKEUP");
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasPermission() {
        return Optional.ofNullable(IAssistantConfig.getInstance().getAppContext())
            .map(WakeupClientManager::checkVersionAndPermission)
            .orElse(Boolean.FALSE);
    }

    void stopWakeup() {
        if (!hasPermission()) {
            KitLog.warn("WakeupAbility", "no permission");
            return;
        }
        synchronized (LOCK) {
            if (client != null) {
                // recycle must come before release, because release clears eventInterface and
                // recycle would then skip the remote call.
                client.recycle();
                client.release();
                client = null;
            }
        }
    }

    void startWakeup(Intent intent, @NonNull BaseWakeupListener listener) {
        if (!hasPermission()) {
            KitLog.warn("WakeupAbility", "no permission");
            listener.onError(-7, "no permission");
            return;
        }
        synchronized (LOCK) {
            if (client == null) {
                client = new WakeupClient(IAssistantConfig.getInstance().getAppContext());
                // When start fails, it has already reported the error to the listener. Releasing
                // here undoes any partial setup and lets a later start try again.
                if (!client.start(intent, listener)) {
                    client.release();
                    client = null;
                }
            } else {
                listener.onError(-8, "wakeup client already exist");
            }
        }
    }

    void destroy() {
        stopWakeup();
    }
}
