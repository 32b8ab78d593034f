/*
 * Shares one DmService among several holders, each identified by an integer id, and passes its
 * connection callbacks on to every holder's listener. A holder first calls acquireDmService, which
 * records the id and creates the service on first use. It then calls registerListener, which
 * starts a connection only when none is running or finished. release drops the holder and destroys
 * the service once no ids remain. Every state change, including those made from service callbacks,
 * happens under one lock.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import androidx.collection.ArraySet;

import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DM用在于识别的管理类
 */
public class HiaiDmAbilityManager {
    // connection states of the shared dm service
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_DISCONNECTED = 2;
    private static final int STATE_CONNECTED = 3;

    /**
     * Guards dmService, connectionState and holderIds. The listeners map is concurrent, but it is
     * also changed only under this lock.
     */
    private final Object lock = new Object();
    private final Map<Integer, DmConnectionListener> listeners = new ConcurrentHashMap<>();
    /**
     * ArraySet is not thread-safe, so every access stays inside the lock. Duplicate ids collapse
     * into one, so two acquires with the same id need only one release.
     */
    private final Set<Integer> holderIds = new ArraySet<>();

    private DmService dmService;
    private int connectionState = STATE_IDLE;

    /**
     * The class loader creates the instance on the first getInstance call, with no explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final HiaiDmAbilityManager instance = new HiaiDmAbilityManager();
    }

    public static HiaiDmAbilityManager getInstance() {
        return InstanceHolder.instance;
    }

    public DmService acquireDmService(int holderId) {
        synchronized (lock) {
            // The id is recorded even when the service already exists, so release can tell when
            // the last holder has left.
            holderIds.add(holderId);
            if (dmService != null) {
                return dmService;
            }
            KitLog.info("HiaiDmAbilityManager", "create dm service by: " + holderId);
            // Only creates the service. The connection is started later, in registerListener.
            dmService = DmService.createDmService(IAssistantConfig.getInstance().getAppContext());
            return dmService;
        }
    }

    public void registerListener(int holderId, DmConnectionListener listener) {
        if (listener == null) {
            KitLog.warn("HiaiDmAbilityManager", "listener is null.");
            return;
        }
        synchronized (lock) {
            // Registering before acquireDmService, or after the last release, stores nothing and
            // connects nothing.
            if (dmService == null) {
                KitLog.error("HiaiDmAbilityManager", "dm service is null.");
                return;
            }
            // Registering again with the same id replaces that holder's earlier listener.
            listeners.put(holderId, listener);
            // If already connected, only the new listener is told of success with code 0,
            // synchronously and while holding the lock.
            if (connectionState == STATE_CONNECTED) {
                listener.onConnect(0, "init dm success");
                return;
            } else if (connectionState == STATE_CONNECTING) {
                KitLog.info("HiaiDmAbilityManager", "dm init is running, cache listener");
                return;
            }
            // Reached from IDLE or DISCONNECTED, so the next registration retries a failed or
            // dropped connection.
            connectionState = STATE_CONNECTING;
            KitLog.info("HiaiDmAbilityManager", "do connect.");
            dmService.connectService(connectionListener);
        }
    }

    public void release(int holderId) {
        synchronized (lock) {
            KitLog.info("HiaiDmAbilityManager", "destroy");
            // Removing one holder's listener does not stop the connection while other holders
            // remain.
            listeners.remove(holderId);
            holderIds.remove(holderId);
            if (!holderIds.isEmpty()) {
                KitLog.info("HiaiDmAbilityManager", "holder set is not empty.");
                return;
            }
            try {
                if (dmService != null) {
                    // The state returns to IDLE, so a later acquire and register opens a fresh
                    // connection.
                    connectionState = STATE_IDLE;
                    dmService.destroy();
                    dmService = null;
                }
            } catch (SecurityException e) {
                KitLog.warn("HiaiDmAbilityManager", "destroy SecurityException");
            }
        }
    }

    private HiaiDmAbilityManager() {
    }

    /**
     * The only listener handed to the service. It turns each result into connectionState and
     * relays it to every registered holder listener.
     */
    private DmConnectionListener connectionListener = new DmConnectionListener() {
        @Override
        public void onConnect(int code, String msg) {
            KitLog.debug("HiaiDmAbilityManager", "onConnect code=" + code + ", msg=" + msg);
            synchronized (lock) {
                // Code 0 means success. Any other code marks the service disconnected, so the next
                // registerListener reconnects.
                connectionState = code == 0 ? STATE_CONNECTED : STATE_DISCONNECTED;
                // Listeners run while the lock is held. A listener may call back into this manager
                // on the same thread, because Java monitors are reentrant.
                for (DmConnectionListener listener : listeners.values()) {
                    listener.onConnect(code, msg);
                }
            }
        }

        @Override
        public void onDisconnected() {
            KitLog.info("HiaiDmAbilityManager", "onDisconnected");
            synchronized (lock) {
                connectionState = STATE_DISCONNECTED;
                for (DmConnectionListener listener : listeners.values()) {
                    listener.onDisconnected();
                }
            }
        }
    };
}
