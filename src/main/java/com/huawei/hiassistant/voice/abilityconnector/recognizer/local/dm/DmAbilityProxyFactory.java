/*
 * Picks which dialog-manager implementation to create by comparing two versions: one reported by a
 * content provider in this app, and one reported by the dmserver provider. createAbility calls
 * isDmInApp. That method asks each provider for its version through a "checkVersion" call and
 * favours the app copy only when its version is strictly higher. The result is an
 * InAppDmAbilityImpl or a HiaiDmAbilityProxy. If a provider cannot be reached, its version counts
 * as 0.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiassistant.platform.base.hiaiplugin.dm.HiaiDmAbilityInterface;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecurityComponentUtils;

/**
 * 创建DM实例的工厂类
 */
public class DmAbilityProxyFactory {
    /**
     * 创建DM实例
     *
     * @param dmConnectionListener dm链接监听
     * @param dmServiceListener    dm响应回调
     * @return dm实例
     */
    public static HiaiDmAbilityInterface createAbility(DmConnectionListener dmConnectionListener,
                                                       DmServiceListener dmServiceListener) {
        // Both listeners go unchanged to whichever implementation is chosen.
        if (isDmInApp()) {
            KitLog.info("DmAbilityProxyFactory", "use dm in APP");
            return new InAppDmAbilityImpl(dmConnectionListener, dmServiceListener);
        }
        KitLog.info("DmAbilityProxyFactory", "use dm in hiai");
        return new HiaiDmAbilityProxy(dmConnectionListener, dmServiceListener);
    }

    /**
     * isDmInApp
     *
     * @return 当应用中存在dm，且版本比HIAI中高时，使用应用中dm
     */
    private static boolean isDmInApp() {
        // A version of 0 means the app has no provider, so in that case the second provider is
        // never queried.
        int dmInAppVersion = getDmInAppVersion();
        if (dmInAppVersion == 0) {
            KitLog.warn("DmAbilityProxyFactory", "do not found dm In app");
            return false;
        }
        int dmInHIAIVersion = getDmInHiaiVersion();
        KitLog.info("DmAbilityProxyFactory", "dmInApp=" + dmInAppVersion + ";dmInHIAI=" + dmInHIAIVersion);
        // The comparison is strict. Equal versions such as 5 and 5 choose HiaiDmAbilityProxy,
        // while app 6 against an unreachable server (0) chooses the app copy.
        return dmInAppVersion > dmInHIAIVersion;
    }

    private static int getDmInAppVersion() {
        Uri uri = Uri.parse("content://com.huawei.hiai.dm.version");
        if (!SecurityComponentUtils.isValidUri(uri)) {
            KitLog.warn("DmAbilityProxyFactory", "getDmInAppVersion uri is invalid");
            return 0;
        }

        // Because the client is unstable, the provider's process dying does not kill this one.
        // Once acquired, the client is released in the finally block on every path.
        ContentProviderClient client = IAssistantConfig.getInstance().getAppContext().getContentResolver()
                .acquireUnstableContentProviderClient(uri);
        if (client != null) {
            try {
                Bundle bundle = client.call("checkVersion", null, null);
                return BaseUtils.getIntegerFromBundle(bundle, "version");
            } catch (RemoteException e) {
                // A RemoteException during the call is treated the same as a missing provider.
                return 0;
            } finally {
                client.release();
            }
        }
        return 0;
    }

    /**
     * Follows the same steps as getDmInAppVersion against the dmserver authority. A 0 here lets
     * any nonzero app version win.
     */
    private static int getDmInHiaiVersion() {
        Uri uri = Uri.parse("content://com.huawei.hiai.dmserver.version");
        if (!SecurityComponentUtils.isValidUri(uri)) {
            KitLog.warn("DmAbilityProxyFactory", "getDmInHiaiVersion uri is invalid");
            return 0;
        }
        ContentProviderClient client = IAssistantConfig.getInstance().getAppContext().getContentResolver()
                .acquireUnstableContentProviderClient(uri);
        if (client != null) {
            try {
                Bundle bundle = client.call("checkVersion", null, null);
                return BaseUtils.getIntegerFromBundle(bundle, "version");
            } catch (RemoteException e) {
                return 0;
            } finally {
                client.release();
            }
        }
        return 0;
    }
}
