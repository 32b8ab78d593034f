/*
 * Wraps one DisClient in a lazily created singleton and turns its asynchronous callbacks into
 * blocking or forwarded calls. Until initClient runs, and again after disconnect, the client field
 * holds an UnavailableDisClient whose every method fails. getDisDeviceList serializes device-list
 * requests on deviceListLock. Each request waits briefly for a connection, sends command 0, blocks
 * up to two seconds for the reply and caches it in deviceList for getCachedDeviceList. The three
 * sendRemote methods send commands 1, 2 and 3 without waiting for a connection and pass results to
 * the caller's DisCallbackAdapter. Connection waits share connectLatch, which connectClient counts
 * down and waitForConnection replaces once it has been used.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.disservice;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.dis.DisCallback;
import com.huawei.dis.DisClient;
import com.huawei.dis.DisServiceConnectCallback;
import com.huawei.hiassistant.platform.base.module.ability.DisCallbackAdapter;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DisAdapter {
    private static final String TAG = "DisAdapter";

    private static final Object instanceLock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed adapter.
     */
    private static volatile DisAdapter instance;
    /**
     * Serializes getDisDeviceList so that path has at most one device-list request in flight.
     */
    private final Object deviceListLock = new Object();

    private DisClient client;
    /**
     * Last device-list reply. It is null before any request and empty while a request runs or
     * after one fails. Any successful reply overwrites it, even one that arrives after
     * requestDeviceList has stopped waiting.
     */
    private String deviceList;
    /**
     * Released by the connectClient callbacks when a waiting caller asked for it;
     * waitForConnection swaps in a fresh latch once this one has reached zero.
     */
    private CountDownLatch connectLatch = new CountDownLatch(1);

    /**
     * Read without the lock in getDisDeviceList to decide whether a caller joins the running
     * request instead of starting one.
     */
    private volatile boolean deviceListLoading;

    private DisAdapter() {
        // Starts with a client that rejects every call, so calls made before initClient return -1
        // or false instead of reaching the service.
        client = new UnavailableDisClient(IAssistantConfig.getInstance().getAppContext());
    }

    /**
     * Returns -1 without sending when either input is null or the client is still unconnected
     * after a wait of at most 300 ms. Otherwise it returns sendCommand's result, and the reply
     * reaches disCallback within the 5000 ms command timeout.
     */
    private int getDeviceList(DisCallback disCallback) {
        KitLog.info(TAG, "getDeviceList");
        if (client == null || disCallback == null) {
            KitLog.error(TAG, "getDeviceList params error");
            return -1;
        }
        if (!client.hasConnected()) {
            waitForConnection();
        }
        // Rechecked because waitForConnection also returns on timeout or after onDisconnect.
        if (client.hasConnected()) {
            return client.sendCommand(0, buildDeviceFilterCommand(),
                disCallback, 5000L);
        }
        KitLog.warn(TAG, "getDeviceList, client is not connect");
        return -1;
    }

    public static DisAdapter getInstance() {
        if (null == instance) {
            synchronized (instanceLock) {
                if (null == instance) {
                    instance = new DisAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * When needCountDown is set, both connect and disconnect count down the latch, so a waiter
     * wakes as soon as either callback fires. initClient passes false because nothing waits on
     * that attempt.
     */
    private void connectClient(boolean needCountDown) {
        if (client == null) {
            KitLog.error(TAG, "dis client is null");
            return;
        }
        if (!client.hasConnected()) {
            client.connect(new DisServiceConnectCallback() {
                @Override
                public void onConnect() {
                    KitLog.info(TAG, "init DisClint Success");
                    if (needCountDown) {
                        connectLatch.countDown();
                    }
                }

                @Override
                public void onDisconnect() {
                    KitLog.info(TAG, "onDisconnect");
                    if (needCountDown) {
                        connectLatch.countDown();
                    }
                }
            });
        } else {
            KitLog.info(TAG, "dis client has connected");
            // An already connected client releases the waiter at once.
            if (needCountDown) {
                connectLatch.countDown();
            }
        }
    }

    /**
     * Runs under deviceListLock through getDisDeviceList. It clears the cache first, so a failed
     * or timed-out request returns an empty string. Example: if getDeviceList returns -1 without
     * sending, the callback never fires and this method blocks the full 2000 ms before returning
     * empty.
     */
    private String requestDeviceList() {
        deviceListLoading = true;
        deviceList = "";
        KitLog.debug(TAG, "getDisDeviceListLock");
        long startTime = System.currentTimeMillis();

        final CountDownLatch latch = new CountDownLatch(1);

        // The callback writes deviceList directly, so a reply arriving between 2000 ms and the
        // 5000 ms command timeout still updates the cache after this method has returned.
        int getDeviceResult = DisAdapter.getInstance().getDeviceList(
                new DisCallback() {
                    @Override
                    public void onResult(int reqId, int resultCode, String resultData) throws RemoteException {
                        KitLog.info(TAG, "Device list return resultCode is " + resultCode);
                        // Only result code 0 stores the data; other codes leave the cache empty
                        // but still release the waiter.
                        if (resultCode == 0) {
                            KitLog.debug(TAG, "dis result data is {}", resultData);
                            deviceList = resultData;
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onTimeout() {
                        super.onTimeout();
                        KitLog.warn(TAG, "get deviceList timeout");
                        latch.countDown();
                    }
                });

        try {
            // The boolean result is ignored; whether a reply arrived shows only in deviceList.
            latch.await(2000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            KitLog.error(TAG, "lock error");
            Thread.currentThread().interrupt();
        }
        KitLog.info(TAG, "get device result is " + getDeviceResult + " cost time " + (System.currentTimeMillis() - startTime));
        deviceListLoading = false;
        return deviceList;
    }

    /**
     * Builds the filter JSON: devicesFilter 0, four appInfo entries with empty appVersion, and one
     * videoPlayStatus entry whose package name depends on Utils.isTv(). Returns an empty string if
     * any put throws JSONException.
     */
    private static String buildDeviceFilterCommand() {
        JSONObject jsonObj = new JSONObject();
        String command = "";
        try {
            jsonObj.put("devicesFilter", 0);

            JSONObject appInfoHiMovie = new JSONObject();
            appInfoHiMovie.put("appName", "com.huawei.himovie");
            appInfoHiMovie.put("appVersion", "");
            JSONObject appInfoVAssistant = new JSONObject();
            appInfoVAssistant.put("appName", "com.huawei.vassistant");
            appInfoVAssistant.put("appVersion", "");
            JSONObject appInfoVAssistantHd = new JSONObject();
            appInfoVAssistantHd.put("appName", "com.huawei.vassistanthd");
            appInfoVAssistantHd.put("appVersion", "");

            JSONObject appInfoHiMovieTV = new JSONObject();
            appInfoHiMovieTV.put("appName", "com.huawei.himovie.tv");
            appInfoHiMovieTV.put("appVersion", "");

            JSONArray appInfoList = new JSONArray();
            appInfoList.put(appInfoHiMovie);
            appInfoList.put(appInfoHiMovieTV);
            appInfoList.put(appInfoVAssistant);
            appInfoList.put(appInfoVAssistantHd);
            jsonObj.put("appInfo", appInfoList);

            JSONArray videoPlayStatusList = new JSONArray();
            JSONObject videoPlayStatus = new JSONObject();
            boolean phoneMode = !Utils.isTv();
            videoPlayStatus.put("videoPlayPkgName", phoneMode ? "com.huawei.himovie" : "com.huawei.himovie.tv");
            videoPlayStatusList.put(videoPlayStatus);

            jsonObj.put("videoPlayStatus", videoPlayStatusList);
            command = jsonObj.toString();
            KitLog.debug(TAG, "Send Command: {}", command);
        } catch (JSONException e) {
            KitLog.error(TAG, "JSONException");
        }
        return command;
    }

    /**
     * Blocks at most 300 ms for connectClient to report. Callers must recheck hasConnected because
     * the latch is also released on disconnect. UnavailableDisClient.connect never calls back, so
     * with that client the wait always lasts the full 300 ms.
     */
    private void waitForConnection() {
        // A latch already at zero would let await return at once, so a used latch is replaced
        // before connecting again.
        if (connectLatch.getCount() == 0) {
            connectLatch = new CountDownLatch(1);
        }
        connectClient(true);
        boolean isBind = false;
        try {
            KitLog.info(TAG, "begin to wait");
            isBind = connectLatch.await(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            KitLog.error(TAG, "CountDownLatch InterruptedException");
            Thread.currentThread().interrupt();
        }
        KitLog.info(TAG, "end binder resule is " + isBind);
    }

    /**
     * Unlike getDeviceList this does not wait for a connection. It returns -1 at once when adapter
     * is null or the client is not connected; otherwise it passes the reply or timeout of command
     * 3 to adapter.
     */
    public int sendRemoteTrans(String command, DisCallbackAdapter adapter) {
        KitLog.info(TAG, "remoteTrans");
        if (adapter == null) {
            return -1;
        }
        if (client != null && client.hasConnected()) {
            return client.sendCommand(3, command, new DisCallback() {
                @Override
                public void onResult(int reqId, int resultCode, String resultData) throws RemoteException {
                    adapter.onResult(reqId, resultCode, resultData);
                }

                @Override
                public void onTimeout() {
                    adapter.onTimeout();
                }
            }, 5000L);
        }
        KitLog.warn(TAG, "remoteTrans, client is not client");
        return -1;
    }

    /**
     * Same flow as sendRemoteTrans, with command 1.
     */
    public int sendRemoteDeepLink(String command, DisCallbackAdapter adapter) {
        KitLog.info(TAG, "remoteDeepLink");
        if (adapter == null) {
            return -1;
        }
        if (client != null && client.hasConnected()) {
            return client.sendCommand(1, command, new DisCallback() {
                @Override
                public void onResult(int reqId, int resultCode, String resultData) throws RemoteException {
                    adapter.onResult(reqId, resultCode, resultData);
                }

                @Override
                public void onTimeout() {
                    adapter.onTimeout();
                }
            }, 5000L);
        }
        KitLog.warn(TAG, "remoteDeepLink, client is not client");
        return -1;
    }

    /**
     * Creates a real DisClient only when the field is null or still the rejecting client, so
     * repeated calls reuse an existing real client. It then starts a connect that nothing waits
     * on.
     */
    public void initClient() {
        KitLog.debug(TAG, "init");
        if (null == client || client instanceof UnavailableDisClient) {
            client = new DisClient(IAssistantConfig.getInstance().getAppContext());
        }
        connectClient(false);
    }

    /**
     * Same flow as sendRemoteTrans, with command 2.
     */
    public int sendRemoteMessenger(String command, DisCallbackAdapter adapter) {
        KitLog.info(TAG, "remoteMessenger");
        if (adapter == null) {
            return -1;
        }
        if (client.hasConnected()) {
            return client.sendCommand(2, command, new DisCallback() {
                @Override
                public void onResult(int reqId, int resultCode, String resultData) throws RemoteException {
                    adapter.onResult(reqId, resultCode, resultData);
                }

                @Override
                public void onTimeout() {
                    adapter.onTimeout();
                }
            }, 5000L);
        }
        KitLog.warn(TAG, "remoteMessenger, client is not client");
        return -1;
    }

    /**
     * 同步获取DiscoverServer侧的DeviceList
     *
     * @return DeviceList(JsonString)
     */
    public String getDisDeviceList() {
        // A caller that arrives during a load blocks on the lock until the running request
        // finishes, then returns that result instead of sending a second request. Otherwise it
        // runs a new request under the lock.
        if (deviceListLoading) {
            synchronized (deviceListLock) {
                return deviceList;
            }
        } else {
            synchronized (deviceListLock) {
                return requestDeviceList();
            }
        }
    }

    /**
     * 返回内存中缓存的DeviceList，可能为空
     */
    public String getCachedDeviceList() {
        // Never blocks; it may return null before the first request or an empty string while a
        // request is running.
        return deviceList;
    }

    /**
     * After disconnecting, the client is replaced with one that rejects all calls, so initClient
     * must run again before commands or device-list requests can succeed.
     */
    public void disconnect() {
        KitLog.info(TAG, "disConnect");
        if (client != null) {
            client.disconnect();
            client = new UnavailableDisClient(IAssistantConfig.getInstance().getAppContext());
        }
    }

    public boolean isConnected() {
        if (client != null) {
            return client.hasConnected();
        }
        return false;
    }

    public interface Callback {
        String onResult();
    }

    /**
     * Every override logs an error and reports failure (false or -1) without reaching the service,
     * and connect never invokes its callback.
     */
    private static class UnavailableDisClient extends DisClient {
        private UnavailableDisClient(Context context) {
            super(context);
        }

        @Override
        public int getVersionCode() {
            KitLog.error(TAG, "getVersionCode unexpected method call");
            return -1;
        }

        @Override
        public boolean connect(DisServiceConnectCallback disServiceConnCallback) {
            KitLog.error(TAG, "connect unexpected method call");
            return false;
        }

        @Override
        public boolean disconnect() {
            KitLog.error(TAG, "disconnect unexpected method call");
            return false;
        }

        @Override
        public boolean hasConnected() {
            KitLog.error(TAG, "hasConnected unexpected method call");
            return false;
        }

        @Override
        public int sendCommand(int commandId, String commandParams, DisCallback disCallback, long timeoutMs) {
            KitLog.error(TAG, "sendCommand unexpected method call");
            return -1;
        }

        @Override
        public int log(String log) {
            KitLog.error(TAG, "log unexpected method call");
            return -1;
        }
    }
}
