/*
 * Implements the dialog-manager interface on top of the DmService shared through
 * HiaiDmAbilityManager, always under holder id 2. The constructor acquires the service,
 * initDmEngine registers an internal listener that relays connection events to the client, and
 * destroy releases the holder. Dialog requests made before a successful connection are queued in a
 * CachedTaskManager and replayed once the connection succeeds. A disconnect clears that queue.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import android.text.TextUtils;

import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiassistant.platform.base.hiaiplugin.dm.HiaiDmAbilityInterface;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.manager.CachedTaskManager;

import java.util.Optional;

public class HiaiDmAbilityProxy implements HiaiDmAbilityInterface {
    private DmConnectionListener clientListener;
    private DmService dmService;
    private DmServiceListener serviceListener;
    /**
     * Declared volatile because the connection callback sets it while doDialog reads it from the
     * caller's thread.
     */
    private volatile boolean connected = false;
    private CachedTaskManager dialogTasks = new CachedTaskManager();

    public HiaiDmAbilityProxy(DmConnectionListener dmConnectionListener, DmServiceListener dmServiceListener) {
        this.clientListener = dmConnectionListener;
        this.serviceListener = dmServiceListener;
        // Every proxy instance uses the same id 2, so they share one holder slot and a single
        // destroy releases it for all of them.
        dmService = HiaiDmAbilityManager.getInstance().acquireDmService(2);
    }

    @Override
    public boolean isInitEngineFinished() {
        // Returns false whatever the connection state. Readiness is tracked in connected instead.
        return false;
    }

    @Override
    public void doDialog(String strRequest) {
        KitLog.debug("HiaiDmAbilityProxy", "doDialog start");
        if (dmService == null) {
            KitLog.error("HiaiDmAbilityProxy", "dmService is null");
            return;
        }

        // Before connecting, the request is cached with the service and listener under
        // "HiaiDmDoDialogTask". internalListener replays it on a code-0 connect.
        if (!connected) {
            KitLog.warn("HiaiDmAbilityProxy", "dm not connect success");
            dialogTasks.enqueueDialogTask("HiaiDmDoDialogTask", dmService, strRequest, serviceListener);
            return;
        }

        // Only the request length is logged at info level. The full text appears only in the debug
        // log.
        if (TextUtils.isEmpty(strRequest)) {
            KitLog.info("HiaiDmAbilityProxy", "doDialog request is empty");
        } else {
            KitLog.info("HiaiDmAbilityProxy", "doDialog request." + "length" + strRequest.length());
        }

        KitLog.debug("HiaiDmAbilityProxy", "doDialog request={}", strRequest);
        dmService.doDialog(strRequest, serviceListener);
        // Reported only when a request is actually sent, not when it is queued.
        OperationReportUtils.getInstance().reportDataUpstream("1", "intention");
    }

    @Override
    public void doEvent(String strDsEvents) {
        // Only logs. Events are not forwarded to the service.
        KitLog.info("HiaiDmAbilityProxy", "duEvent start");
    }

    @Override
    public void cancelDialog() {
        // Drops queued requests only. Requests already sent are unaffected.
        dialogTasks.clearCachedTasks();
    }

    @Override
    public void destroy() {
        KitLog.info("HiaiDmAbilityProxy", "destroy");
        HiaiDmAbilityManager.getInstance().release(2);
    }

    @Override
    public void initDmEngine() {
        KitLog.info("HiaiDmAbilityProxy", "initDmEngine");
        // If the shared service is already connected, internalListener runs before this returns.
        HiaiDmAbilityManager.getInstance().registerListener(2, internalListener);
    }

    private DmConnectionListener internalListener = new DmConnectionListener() {
        @Override
        public void onConnect(int result, String msg) {
            KitLog.info("HiaiDmAbilityProxy", "onConnect code=" + result + ", msg=" + msg);
            // The client hears the result first. After that, connected is set and cached dialogs
            // are replayed.
            Optional.ofNullable(clientListener).ifPresent((listener) -> {
                listener.onConnect(result, msg);
            });
            if (result == 0) {
                connected = true;
                dialogTasks.executeByTaskName("HiaiDmDoDialogTask");
            }
        }

        @Override
        public void onDisconnected() {
            KitLog.info("HiaiDmAbilityProxy", "onDisconnected");
            Optional.ofNullable(clientListener).ifPresent(DmConnectionListener::onDisconnected);
            // Clearing the flag sends later doDialog calls back to the queue until the next
            // successful connect.
            connected = false;
            dialogTasks.clearCachedTasks();
        }
    };
}
