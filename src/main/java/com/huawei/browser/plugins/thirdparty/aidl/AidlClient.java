/*
 * Connects to one package's plugin service over an Android bound service and forwards JavaScript
 * plugin calls to it. bind() marks the client CONNECTING and calls startBinding, which drops any
 * earlier connection, binds again with a fresh ServiceConnection and records whether the request
 * was accepted. The connection callbacks later store the remote interface and move the state to
 * CONNECTED or DISCONNECTED. invoke reads that state: when connected it sends the call with the
 * caller's callback wrapped in a binder adapter, and otherwise it reports the state's plugin
 * status as an error. The state is read and written only through synchronized accessors.
 */
package com.huawei.browser.plugins.thirdparty.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.thirdparty.plugin.PluginCallback;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.AppContextHolder;

/**
 * Aidl client.
 *
 */
public class AidlClient implements IAidlClient {
    private static final String TAG = "AidlClient";
    /**
     * Combined with setPackage in startBinding, this action makes the intent resolve only to the
     * matching service inside packageName.
     */
    private static final String SERVICE_ACTION = "com.huawei.browser.plugins.thirdparty.aidl.IThirdPartyJsPlugin";

    @NonNull
    private final String packageName;

    @Nullable
    private IThirdPartyJsPlugin service;

    @Nullable
    private AidlServiceConnection connection;

    /**
     * A fresh client is in DEFAULT until bind() runs, and invoke in this state reports
     * STATUS_PLUGIN_CONNECTING_EXCEPTION.
     */
    private State state = State.DEFAULT;

    /**
     * Constructs a aidl client.
     *
     * @param packageName package name.
     */
    public AidlClient(@NonNull String packageName) {
        this.packageName = packageName;
        Logger.debugLog(TAG, "packageName is " + packageName);
    }

    /**
     * Returns the result of bindService, or false when there is no application context or binding
     * throws SecurityException, which sets SECURITY_EXCEPTION.
     */
    private boolean startBinding() {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(packageName);
        try {
            // Each bind releases the previous connection and then creates a new one.
            unbind();
            connection = new AidlServiceConnection();
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                Logger.errorLog(TAG, "bindService result:  applicationContext is null ");
                return false;
            }
            // BIND_AUTO_CREATE starts the service if it is not running, and BIND_NOT_FOREGROUND
            // keeps the binding from raising the service to foreground priority.
            boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
            Logger.infoLog(TAG, "bindService " + result);
            // True only means the request was accepted; CONNECTED is set later in
            // onServiceConnected, so calls made before then fail with the connecting status.
            setState(result ? State.CONNECTING : State.CONNECTED_FALSE);
            return result;
        } catch (SecurityException e) {
            Logger.errorLog(TAG, "SecurityException");
            setState(State.SECURITY_EXCEPTION);
            return false;
        }
    }

    /**
     * Paired with the synchronized getState so that a state written from a connection callback is
     * visible to callers of invoke on other threads.
     */
    private synchronized void setState(State state) {
        this.state = state;
    }

    @Override
    public boolean bind() {
        setState(State.CONNECTING);
        return startBinding();
    }

    @NonNull
    @Override
    public String getBindPackageName() {
        return packageName;
    }

    @NonNull
    @Override
    public synchronized State getState() {
        return state;
    }

    @Override
    public void invoke(@Nullable String serviceName, String apiName, String args, PluginCallback callback) {
        // State and service are each read once into locals, so the checks below and the remote
        // call use the same values even if a connection callback changes the fields.
        State state = getState();
        IThirdPartyJsPlugin service = this.service;
        if (state.isStateEqual(State.CONNECTED)) {
            if (service != null) {
                try {
                    // A null serviceName goes to the remote side as an empty string; the callback
                    // is wrapped so that the remote process can call it back through a binder.
                    service.invoke(BrowserTextUtils.nullToEmpty(serviceName), apiName, args, new PluginCallbackAdapter(callback));
                } catch (RemoteException e) {
                    Logger.errorLog(TAG, "RemoteException ");
                    // A failed transaction is reported to the caller as STATUS_IO_EXCEPTION rather
                    // than thrown.
                    callback.pluginError(new PluginResult(PluginResult.Status.STATUS_IO_EXCEPTION));
                }
            }
        } else {
            Logger.warnLog(TAG, "error message is: " + state.getMessage());
            // Each state carries its own status; for example CONNECTING gives
            // STATUS_PLUGIN_CONNECTING_EXCEPTION and CONNECTED_FALSE gives
            // STATUS_INSTANTIATION_EXCEPTION.
            callback.pluginError(new PluginResult(state.getPluginStatus()));
            // Only DISCONNECTED starts a new bind; this call still fails, and the rebind serves
            // later calls, while CONNECTED_FALSE and SECURITY_EXCEPTION stay as they are.
            if (state.isStateEqual(State.DISCONNECTED)) {
                bind();
            }
        }
    }

    @Override
    public void unbind() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "unbind :  applicationContext is null ");
            return;
        }
        AidlServiceConnection connection = this.connection;
        if (connection == null) {
            Logger.warnLog(TAG, "connection is null");
            return;
        }
        context.unbindService(connection);
        // Clearing the field makes a second unbind return early at the null check instead of
        // unbinding the same connection twice.
        this.connection = null;
    }

    private class AidlServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.infoLog(TAG, "onServiceConnected: ");
            // asInterface returns the service object directly when it lives in this process,
            // otherwise a proxy that marshals each call.
            AidlClient.this.service = IThirdPartyJsPlugin.Stub.asInterface(service);
            AidlClient.this.setState(State.CONNECTED);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.infoLog(TAG, "onServiceDisconnected");
            // The stored service is left in place, but invoke checks the state first and will not
            // use it while the state is DISCONNECTED.
            AidlClient.this.setState(State.DISCONNECTED);
        }
    }

    /**
     * A binder stub handed to the remote service; when the service calls back, each method
     * forwards to the wrapped PluginCallback and does nothing if that callback is null.
     */
    private static class PluginCallbackAdapter extends IPluginCallback.Stub {
        @Nullable
        private final PluginCallback callback;

        public PluginCallbackAdapter(@Nullable PluginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void cancel(String message) throws RemoteException {
            Logger.infoLog(TAG, "invoke cancel:");
            PluginCallback callback = this.callback;
            if (callback != null) {
                callback.cancel(message);
            }
        }

        @Override
        public void error(int errorCode, String errorInfo) throws RemoteException {
            Logger.infoLog(TAG, "invoke error:" + errorCode);
            PluginCallback callback = this.callback;
            if (callback != null) {
                callback.error(errorCode, errorInfo);
            }
        }

        @Override
        public void success(String message) throws RemoteException {
            Logger.infoLog(TAG, "invoke success: ");
            PluginCallback callback = this.callback;
            if (callback != null) {
                callback.success(message);
            }
        }
    }
}
