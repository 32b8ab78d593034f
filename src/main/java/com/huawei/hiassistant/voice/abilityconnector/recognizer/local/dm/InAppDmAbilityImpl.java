/*
 * Runs a dialog manager bundled in this app's own package: it binds to that service by action and
 * package, then calls its IDmService binder for dialogs and events. initDmEngine binds.
 * onServiceConnected stores the binder, marks the engine ready, reports success and sends any
 * request that arrived earlier. destroy unbinds. Replies arrive through serviceCallback and go to
 * the service listener, while connection results and remote errors are reported as DmServiceCodes
 * values. Only the latest request made before connecting is kept.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hiai.dm.interfaces.IDmService;
import com.huawei.hiai.dm.interfaces.IDmServiceCallback;
import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmServiceCodes;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiassistant.platform.base.hiaiplugin.dm.HiaiDmAbilityInterface;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用中复制的dm代码，参考dm代码
 */

public class InAppDmAbilityImpl implements HiaiDmAbilityInterface {
    /**
     * Set when the service connects and cleared on disconnect or unbind. It decides whether
     * doDialog sends a request or stores it.
     */
    private boolean connected = false;
    /**
     * Records whether bindService ever succeeded, so unbindService is called only for a binding
     * that was made.
     */
    private boolean bound = false;
    private Optional<IDmService> service = Optional.empty();
    /**
     * Holds at most one request, so a second doDialog before connecting overwrites the first.
     */
    private String pendingRequest;
    private Optional<DmConnectionListener> connectionListener = Optional.empty();
    private Optional<DmServiceListener> serviceListener = Optional.empty();

    public InAppDmAbilityImpl(DmConnectionListener dmConnectionListener, DmServiceListener dmServiceListener) {
        this.connectionListener = Optional.ofNullable(dmConnectionListener);
        this.serviceListener = Optional.ofNullable(dmServiceListener);
    }

    @Override
    public boolean isInitEngineFinished() {
        return connected;
    }

    @Override
    public void doDialog(String request) {
        KitLog.debug("InAppDmAbilityImpl", "doDialog inIpp dm isInitEngineFinished={}", isInitEngineFinished());
        if (isInitEngineFinished()) {
            // If the binder was null, service is empty and nothing is sent, even though connected
            // is true.
            service.ifPresent(dmService -> sendDialog(request, dmService));
        } else {
            pendingRequest = request;
        }
    }

    @Override
    public void doEvent(String strDsEvents) {
        // Events are not queued. Before a connection, service is empty and the event is dropped.
        service.ifPresent(dmService -> sendEvent(strDsEvents, dmService));
    }

    @Override
    public void cancelDialog() {
        // Cleared to an empty string so the isEmpty check in onServiceConnected skips the replay.
        pendingRequest = "";
    }

    @Override
    public void destroy() {
        unbindDmService();
        pendingRequest = "";
    }

    @Override
    public void initDmEngine() {
        // Does nothing while connected, so repeated calls do not bind twice.
        bindDmService();
    }

    /**
     * Passes each response string straight to the service listener. With no listener, the response
     * is discarded.
     */
    private IDmServiceCallback serviceCallback = new IDmServiceCallback.Stub() {
        @Override
        public void onDmResponse(final String response) {
            serviceListener.ifPresent(listener -> listener.onResponse(response));
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            // Optional.ofNullable covers the null that asInterface returns for a null binder.
            // connected is set to true either way.
            service = Optional.ofNullable(IDmService.Stub.asInterface(serviceBinder));
            KitLog.debug("InAppDmAbilityImpl", "bind success={}", service.isPresent());
            connected = true;
            connectionListener.ifPresent(listener -> notifySuccess(listener));
            // The request is replayed through doDialog, which now sees connected as true and sends
            // it. The field is cleared afterwards.
            if (!TextUtils.isEmpty(pendingRequest)) {
                doDialog(pendingRequest);
                pendingRequest = "";
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service is reported through onConnect with
            // GET_DM_SERVICE_REMOTE_EXCEPTION, not through onDisconnected. The service field and
            // bound flag are left as they are.
            connectionListener.ifPresent(listener -> notifyConnectFailure(listener));
            connected = false;
            pendingRequest = "";
        }
    };

    private void bindDmService() {
        if (!connected) {
            Intent intent = new Intent();
            // The intent is limited to this app's package, so only a service in the same package
            // declaring this action can match.
            intent.setPackage(IAssistantConfig.getInstance().getAppContext().getPackageName());
            intent.setAction("com.huawei.hiai.dm.service.DM_SERVICE");
            boolean result = IAssistantConfig.getInstance().getAppContext()
                    .bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            KitLog.info("InAppDmAbilityImpl", "bind result->" + result);
            // The OR-assignment keeps bound true once any bind has succeeded. A later failed bind
            // does not clear it.
            bound |= result;
            if (!result) {
                // A failed bind is reported with the same code as a later disconnect.
                connectionListener.ifPresent(listener -> notifyConnectError(listener));
            }
        }
    }

    private void unbindDmService() {
        // Unbinding is attempted only after binding was started.
        if (bound) {
            // Unbinding does not trigger onServiceDisconnected, so the state is reset here by
            // hand.
            IAssistantConfig.getInstance().getAppContext().unbindService(serviceConnection);
            bound = false;
            connected = false;
            service = Optional.empty();
        }
    }

    private void sendDialog(String request, IDmService service) {
        try {
            service.doDialog(request, serviceCallback);
        } catch (RemoteException e) {
            // A failed remote call becomes a JSON reply to the listener, for example
            // {"errorCode":<code>,"errorMsg":"<msg>"} built from DO_DIALOG_REMOTE_EXCEPTION.
            serviceListener.ifPresent(listener -> notifyDialogError(listener));
        }
    }

    private static void sendEvent(String event, IDmService service) {
        try {
            service.doEvent(event);
        } catch (RemoteException e) {
            // Event failures are only logged. No listener is notified.
            KitLog.error("InAppDmAbilityImpl", "doEvent error");
        }
    }

    private static void notifySuccess(DmConnectionListener listener) {
        DmServiceCodes success = DmServiceCodes.OK;
        listener.onConnect(success.getErrCode(), success.getErrMsg());
    }

    private static void notifyConnectFailure(DmConnectionListener listener) {
        DmServiceCodes failure = DmServiceCodes.GET_DM_SERVICE_REMOTE_EXCEPTION;
        listener.onConnect(failure.getErrCode(), failure.getErrMsg());
    }

    private static void notifyConnectError(DmConnectionListener listener) {
        DmServiceCodes error = DmServiceCodes.GET_DM_SERVICE_REMOTE_EXCEPTION;
        listener.onConnect(error.getErrCode(), error.getErrMsg());
    }

    private void notifyDialogError(DmServiceListener listener) {
        DmServiceCodes error = DmServiceCodes.DO_DIALOG_REMOTE_EXCEPTION;
        listener.onResponse(buildErrorJson(error.getErrCode(), error.getErrMsg()));
    }

    private String buildErrorJson(int errCode, String errMsg) {
        JSONObject errObj = new JSONObject();
        try {
            errObj.put("errorCode", errCode);
            errObj.put("errorMsg", errMsg);
        } catch (JSONException e) {
            // If building the JSON fails, the listener receives an empty string instead of an
            // error object.
            return "";
        }
        return errObj.toString();
    }
}
