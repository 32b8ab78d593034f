/*
 * Implements the DIS ability interface by delegating to the shared DisAdapter singleton, so every
 * proxy instance drives the same client and device-list cache. When the SDK context flag
 * isNeedDisCallback is true, the constructor also registers a receiver for command 3. That
 * receiver forwards incoming data from other devices to the intention handler over FrameworkBus.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.disservice;

import android.os.RemoteException;

import com.huawei.dis.DisCallback;
import com.huawei.dis.DisReceiverManager;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.module.ability.DisCallbackAdapter;
import com.huawei.hiassistant.platform.base.module.ability.DisServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;

public final class DisServiceAbilityProxy implements DisServiceAbilityInterface {
    private static final String TAG = "DisServiceAbilityProxy";

    /**
     * 从其他设备收到透传数据时转发给意图处理模块
     */
    private DisCallback disCallback = new com.huawei.dis.DisCallback() {
        @Override
        public void onResult(int reqId, int resultCode, String resultData) throws RemoteException {
            KitLog.debug(TAG, "disAdapter onResult: resultData is {}", resultData);
            // Results with a non-zero code are dropped; a successful payload goes unchanged from
            // the ability connector to the intention handler under message 307111.
            if (resultCode != 0) {
                KitLog.warn(TAG, "resultCode != 0");
                return;
            }
            FrameworkBus.msg().sendMsg(PlatformModule.ABILITY_CONNECTOR,
                PlatformModule.INTENTION_HANDLER, 307111, resultData);
        }
    };

    public DisServiceAbilityProxy() {
        KitLog.info(TAG, "DisServiceAbilityProxy");
        // A missing flag defaults to false, so the receiver is registered only when the flag is
        // explicitly true.
        boolean isNeedDisCallback = (boolean) VoiceKitSdkContext.getInstance().get(
                "isNeedDisCallback", Boolean.class).orElse(false);
        if (isNeedDisCallback) {
            DisReceiverManager.getInstance().registerReceiver(3, disCallback);
        }
    }

    @Override
    public void destroy() {
        // Disconnects the shared adapter, which affects every user of it until
        // initDisServiceEngine runs again.
        DisAdapter.getInstance().disconnect();
    }

    @Override
    public String getCachedDevicesList() {
        return DisAdapter.getInstance().getCachedDeviceList();
    }

    @Override
    public String getDisDevicesList() {
        return DisAdapter.getInstance().getDisDeviceList();
    }

    @Override
    public void initDisServiceEngine() {
        KitLog.debug(TAG, "initDisServiceEngine");
        DisAdapter.getInstance().initClient();
    }

    @Override
    public boolean isInitEngineFinished() {
        // Reports only whether the client is connected right now, which is false before
        // initDisServiceEngine has run.
        return DisAdapter.getInstance().isConnected();
    }

    @Override
    public int sendDisCommand(int commandId, String commandParams, DisCallbackAdapter disCallback) {
        int errorCode;
        // IDs 1, 2 and 3 route to sendRemoteDeepLink, sendRemoteMessenger and sendRemoteTrans. Any
        // other ID returns 0 without sending, and disCallback is never called.
        switch (commandId) {
            case 1:
                errorCode = DisAdapter.getInstance().sendRemoteDeepLink(commandParams, disCallback);
                break;
            case 2:
                errorCode = DisAdapter.getInstance().sendRemoteMessenger(commandParams, disCallback);
                break;
            case 3:
                errorCode = DisAdapter.getInstance().sendRemoteTrans(commandParams, disCallback);
                break;
            default:
                errorCode = 0;
        }
        return errorCode;
    }

    @Override
    public int sendResponse(String commandId, int resultCode, String resultData) {
        return DisReceiverManager.getInstance().sendResponse(commandId, resultCode,
            resultData.toString());
    }
}
