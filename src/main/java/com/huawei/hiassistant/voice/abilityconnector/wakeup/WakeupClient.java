/*
 * Binds to a wakeup service in another package, registers this app for wakeup events and relays
 * those events to one BaseWakeupListener. start checks the intent and the installed service
 * version, warns when the sound-trigger setting is off, builds the registration intent, binds and
 * starts watching that setting. When the service connects, the client takes the event interface
 * from the pool binder and registers eventCallback under clientId; events come back through
 * WakeupEventCallback, which filters and reshapes them. After a disconnect, a 5-second timer runs;
 * a reconnect within that window cancels it, otherwise the listener gets -4 and the client
 * releases itself.
 */
package com.huawei.hiassistant.voice.abilityconnector.wakeup;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiassistant.platform.base.northinterface.wakeup.BaseWakeupListener;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.ziri.service.IWakeupEventInterface;
import com.huawei.ziri.service.IWakeupEventListener;
import com.huawei.ziri.service.IWakeupInterfacePool;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WakeupClient {
    private Context context;
    private BaseWakeupListener listener;
    /**
     * Created once per client. It reaches the client only through a weak reference, so the stub
     * held by the service does not keep the client reachable.
     */
    private IWakeupEventListener eventCallback;
    private IWakeupEventInterface eventInterface;
    /**
     * A random UUID that identifies this client to the service, both at registration and in
     * recycle.
     */
    private String clientId;
    private Intent wakeupIntent;
    private ServiceConnection serviceConnection;
    private ContentObserver settingObserver;

    /**
     * These defaults are overwritten by parseIntent on each start.
     */
    private String wakeupMode = "normal_mode";
    private String packageName;
    private String[] typeList;
    private boolean experiencePlanOn = false;
    private boolean vprClose = true;
    /**
     * True from a service disconnect until the next init event, which is then not forwarded.
     */
    private boolean reconnecting = false;
    /**
     * The no-argument Handler uses the looper of the constructing thread, so the client must be
     * constructed on a thread that has one.
     */
    private Handler handler = new Handler();

    WakeupClient(@NonNull Context context) {
        this.context = context;
        this.eventCallback = new WakeupEventCallback(this);
        this.clientId = UUID.randomUUID().toString();
    }

    /**
     * Removing pending handler work first drops any queued disconnect timeout or posted disabled
     * notice. Clearing listener makes later remote callbacks no-ops.
     */
    void release() {
        reconnecting = false;
        handler.removeCallbacksAndMessages(null);
        wakeupIntent = null;
        listener = null;
        eventInterface = null;
        unbindWakeupService();
        unregisterSettingObserver();
    }

    /**
     * Returns false only after reporting -3 (bad intent) or -1 (version not supported). A disabled
     * setting does not stop the start; its -2 error is posted to arrive later.
     */
    boolean start(Intent intent, @NonNull BaseWakeupListener listener) {
        this.listener = listener;
        if (!parseIntent(intent)) {
            listener.onError(-3, "wrong parameter");
            return false;
        }

        if (!isVersionSupported()) {
            listener.onError(-1, "version not match");
            return false;
        }

        if (!isSoundTriggerEnabled()) {
            // The error is posted rather than sent directly, so it arrives after start has
            // returned. It is dropped if release or a service connection clears the handler first.
            handler.post(() -> notifyWakeupDisabled(listener));
        }

        // The intent must exist before binding, because initEventListener sends wakeupIntent once
        // the connection is made.
        buildIntent();
        bindWakeupService();
        registerSettingObserver();
        return true;
    }

    void recycle() {
        if (eventInterface != null) {
            try {
                // The interface is cleared only when the remote call succeeds; after a
                // RemoteException it is kept.
                eventInterface.recycle(clientId, packageName);
                eventInterface = null;
            } catch (RemoteException remoteException) {
                KitLog.error("WakeupClient", "RemoteException: call recycle");
            }
        }
    }

    /**
     * The registration intent always carries package, experience-plan flag and mode. isVprClose is
     * added only in drive_mode, and type_list only when one was given.
     */
    private void buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("package_name", packageName);
        intent.putExtra("isExperiencePlanOn", experiencePlanOn);
        intent.putExtra("wakeup_mode", wakeupMode);

        if (TextUtils.equals(wakeupMode, "drive_mode")) {
            intent.putExtra("isVprClose", vprClose);
        }

        if (typeList != null) {
            intent.putExtra("type_list", typeList);
        }
        wakeupIntent = intent;
    }

    /**
     * Reports back the settings the client registered with. For normal_mode with no type list and
     * the flag off, the result holds only package_name, wakeup_mode "normal_mode" and
     * isExperiencePlanOn false. On a JSONException, whatever was put so far is returned.
     */
    private String getInitResult() {
        JSONObject initJson = new JSONObject();
        try {
            initJson.put("package_name", packageName);
            initJson.put("wakeup_mode", wakeupMode);
            initJson.put("isExperiencePlanOn", experiencePlanOn);

            if (typeList != null) {
                JSONArray jsonArray = new JSONArray(typeList);
                initJson.put("type_list", jsonArray);
            }

            if (TextUtils.equals(wakeupMode, "drive_mode")) {
                initJson.put("isVprClose", vprClose);
            }
        } catch (JSONException jsonException) {
            KitLog.error("WakeupClient", "JSONException: getInitResult");
        }
        return initJson.toString();
    }

    /**
     * An event with a non-empty wakeupType other than phoneMic is passed on unchanged. Otherwise a
     * new object is built. For example, {"wakeupType":"phoneMic","KeyWords":"k"} becomes
     * wakeupType "phoneMic", keyPhrase "k", startMode "voice". Unparsable input yields empty
     * wakeupType and keyPhrase.
     */
    private String getWakeupResult(String eventInfo) {
        String wakeupType = getWakeupType(eventInfo);
        if (!TextUtils.isEmpty(wakeupType) && !TextUtils.equals(wakeupType, "phoneMic")) {
            return eventInfo;
        }

        JSONObject result = new JSONObject();
        try {
            result.put("wakeupType", wakeupType);
            result.put("keyPhrase", getKeyWords(eventInfo));
            result.put("startMode", "voice");
        } catch (JSONException jsonException) {
            KitLog.error("WakeupClient", "JSONException: getWakeupResult");
        }
        return result.toString();
    }

    private void setEventInterface(IBinder service) {
        eventInterface = IWakeupEventInterface.Stub.asInterface(service);
    }

    /**
     * The package name always comes from this app's own context, never from the intent. The mode
     * must be exactly normal_mode or drive_mode, and a missing mode becomes "" and fails. Fields
     * read before the mode check keep their new values even when the check fails.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        packageName = context.getPackageName();
        typeList = SecureIntentUtil.getSecureIntentStringArray(intent, "type_list");
        experiencePlanOn = SecureIntentUtil.getSecureIntentBoolean(
            intent,
            "isExperiencePlanOn",
            false);
        vprClose = SecureIntentUtil.getSecureIntentBoolean(intent, "isVprClose", true);
        String mode = Optional.ofNullable(
            SecureIntentUtil.getSecureIntentString(intent, "wakeup_mode"))
            .orElse("");
        if (!TextUtils.equals(mode, "normal_mode") && !TextUtils.equals(mode, "drive_mode")) {
            return false;
        }
        wakeupMode = mode;
        return true;
    }

    /**
     * The kept connection doubles as the "already bound" flag and is what unbind needs later.
     */
    private void bindWakeupService() {
        if (serviceConnection != null) {
            return;
        }

        KitLog.info("WakeupClient", "bind com.huawei.wakeup.services.WakeupService from " + context.getPackageName());
        Intent bindIntent = new Intent("com.huawei.wakeup.services.WakeupService");
        bindIntent.setPackage("com.huawei.vassistant");
        bindIntent.putExtra("package_name", context.getPackageName());
        serviceConnection = new WakeupServiceConnection();
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * unbindService throws IllegalArgumentException for a connection it does not know, so that
     * error is logged. The field is cleared in every case, so a later bind can proceed.
     */
    private void unbindWakeupService() {
        if (serviceConnection == null) {
            return;
        }

        KitLog.info("WakeupClient", "unbind com.huawei.wakeup.services.WakeupService");
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException exception) {
            KitLog.error("WakeupClient", "IllegalArgumentException: unbindService");
        } finally {
            serviceConnection = null;
        }
    }

    /**
     * A missing package, or any RuntimeException from the package manager, counts as unsupported.
     * An installed version code below 10010200 is also rejected.
     */
    private boolean isVersionSupported() {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo("com.huawei.vassistant", 0);
            KitLog.debug("WakeupClient", "pkg:{}, versionName:{}, versionCode:{}",
                new Serializable[]{"com.huawei.vassistant", pkgInfo.versionName, pkgInfo.versionCode});
        } catch (RuntimeException | PackageManager.NameNotFoundException exception) {
            KitLog.error("WakeupClient",
                "PackageManager.NameNotFoundException: com.huawei.wakeup.services.WakeupService");
            return false;
        }
        if (pkgInfo.versionCode < 10010200) {
            KitLog.error("WakeupClient", "wakeup service version not match: 10010200");
            return false;
        }
        return true;
    }

    /**
     * True only when the secure setting exists and is greater than zero. A null resolver or a
     * missing setting both count as disabled.
     */
    private boolean isSoundTriggerEnabled() {
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            KitLog.error("WakeupClient", "getContentResolver return null");
            return false;
        }

        boolean enable = false;
        try {
            int value = Settings.Secure.getInt(context.getContentResolver(), "hw_soundtrigger_enabled");
            KitLog.info("WakeupClient", "hw_soundtrigger_enabled: " + value);
            if (value > 0) {
                enable = true;
            }
        } catch (Settings.SettingNotFoundException notFoundException) {
            // a missing setting counts as disabled
        }
        return enable;
    }

    private void registerSettingObserver() {
        if (settingObserver != null) {
            return;
        }

        // Given the client's handler, so onChange runs on that handler's thread.
        settingObserver = new SoundTriggerSettingObserver(handler);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.Secure.getUriFor("hw_soundtrigger_enabled");
        // Registered with descendant notifications on, for the setting's URI.
        resolver.registerContentObserver(uri, true, settingObserver);
    }

    private void unregisterSettingObserver() {
        if (settingObserver == null) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(settingObserver);
        settingObserver = null;
    }

    /**
     * Returns "" for empty input, for unparsable JSON, and, through optString, for a missing key.
     */
    private String getWakeupType(String wakeupInfo) {
        if (TextUtils.isEmpty(wakeupInfo)) {
            KitLog.error("WakeupClient", "wakeupInfo is empty");
            return "";
        }

        try {
            JSONObject wakeupJson = new JSONObject(wakeupInfo);
            return wakeupJson.optString("wakeupType");
        } catch (JSONException exception) {
            KitLog.error("WakeupClient", "getWakeupType JSONException");
        }
        return "";
    }

    /**
     * dispatchWakeup uses this to drop any event whose CmdWords is non-empty.
     */
    private String getCmdWords(String asrResult) {
        if (TextUtils.isEmpty(asrResult)) {
            KitLog.error("WakeupClient", "asrResult is empty");
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(asrResult);
            return jsonObject.optString("CmdWords");
        } catch (JSONException exception) {
            KitLog.error("WakeupClient", "getKeyWords JSONException");
        }
        return "";
    }

    private String getKeyWords(String asrResult) {
        if (TextUtils.isEmpty(asrResult)) {
            KitLog.error("WakeupClient", "asrResult is empty");
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(asrResult);
            return jsonObject.optString("KeyWords");
        } catch (JSONException exception) {
            KitLog.error("WakeupClient", "getKeyWords JSONException");
        }
        return "";
    }

    /**
     * If the pool has no interface at that index or the call fails, eventInterface stays null, and
     * initEventListener then reports -6 "no interface".
     */
    private void getWakeupInterface(IBinder binder) {
        IWakeupInterfacePool interfacePool = IWakeupInterfacePool.Stub.asInterface(binder);
        if (interfacePool == null) {
            KitLog.error("WakeupClient", "interfacePool is null");
            return;
        }

        try {
            Optional.ofNullable(interfacePool.getInterface(2))
                .ifPresent(eventBinder -> setEventInterface(eventBinder));
        } catch (RemoteException exception) {
            KitLog.error("WakeupClient", "RemoteException: getWakeupInterface");
        } catch (SecurityException exception) {
            KitLog.error("WakeupClient", "SecurityException: incorrect interface getInterface");
        }
    }

    /**
     * All three failures here report -6 and differ only in their message. A new Binder object is
     * passed with each registration.
     */
    private void initEventListener() {
        if (eventInterface == null) {
            KitLog.error("WakeupClient", "mIWakeupEventInterface is null");
            Optional.ofNullable(listener).ifPresent(WakeupClient::notifyNoInterface);
            return;
        }
        try {
            eventInterface.initWakeupEventListener(clientId, wakeupIntent, eventCallback, new Binder());
        } catch (RemoteException exception) {
            KitLog.error("WakeupClient", "RemoteException: initWakeupEventListener");
            Optional.ofNullable(listener).ifPresent(WakeupClient::notifyRemoteError);
        } catch (SecurityException exception) {
            KitLog.error("WakeupClient", "SecurityException: incorrect interface initWakeupEventListener");
            Optional.ofNullable(listener).ifPresent(WakeupClient::notifyIncorrectInterface);
        }
    }

    private static void notifyWakeupDisabled(BaseWakeupListener listener) {
        listener.onError(-2, "wakeup disabled");
    }

    private static void notifyNoInterface(BaseWakeupListener listener) {
        listener.onError(-6, "no interface");
    }

    private static void notifyIncorrectInterface(BaseWakeupListener listener) {
        listener.onError(-6, "incorrect interface");
    }

    private static void notifyRemoteError(BaseWakeupListener listener) {
        listener.onError(-6, "remote error");
    }

    /**
     * Static and holding only a weak reference, so once the client is collected, incoming events
     * are logged and then ignored.
     */
    private static class WakeupEventCallback extends IWakeupEventListener.Stub {
        private WeakReference<WakeupClient> clientRef;

        WakeupEventCallback(WakeupClient client) {
            clientRef = new WeakReference<>(client);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            KitLog.error("WakeupClient", "onError " + errorCode + ", " + errorDesc);

            Optional.ofNullable(clientRef.get())
                .ifPresent(client -> dispatchError(errorCode, errorDesc, client));
        }

        @Override
        public void onInit() {
            KitLog.info("WakeupClient", "onInit");

            Optional.ofNullable(clientRef.get())
                .ifPresent(WakeupEventCallback::dispatchInit);
        }

        @Override
        public void onWakeup(boolean isWakeup, String wakeupResult) {
            KitLog.info("WakeupClient", "onWakeup " + isWakeup + ", " + wakeupResult);

            Optional.ofNullable(clientRef.get())
                .ifPresent(client -> dispatchWakeup(wakeupResult, isWakeup, client));
        }

        /**
         * Events are dropped when no listener is attached or when CmdWords is present. Everything
         * else goes through getWakeupResult before it reaches the listener.
         */
        private static void dispatchWakeup(String wakeupResult, boolean isWakeup, WakeupClient client) {
            BaseWakeupListener wakeupListener = client.listener;
            if (wakeupListener == null) {
                return;
            }
            String cmdWords = client.getCmdWords(wakeupResult);
            if (!TextUtils.isEmpty(cmdWords)) {
                return;
            }

            wakeupListener.onWakeup(isWakeup, client.getWakeupResult(wakeupResult));
        }

        /**
         * After a reconnect, the listener does not get a second onInit; the flag is only cleared.
         * The listener therefore sees onInit once per start.
         */
        private static void dispatchInit(WakeupClient client) {
            if (client.reconnecting) {
                KitLog.info("WakeupClient", "reconnect success");
                client.reconnecting = false;
                return;
            }

            Optional.ofNullable(client.listener).ifPresent(listener -> listener.onInit(client.getInitResult()));
        }

        private static void dispatchError(int errorCode, String errorDesc, WakeupClient client) {
            Optional.ofNullable(client.listener).ifPresent(listener -> listener.onError(errorCode, errorDesc));
        }
    }

    private class WakeupServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            KitLog.info("WakeupClient", "onServiceConnected, clientId: " + clientId);
            // Clears the pending disconnect timeout, and also a posted wakeup-disabled notice that
            // has not yet run.
            handler.removeCallbacksAndMessages(null);
            getWakeupInterface(service);
            initEventListener();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            KitLog.info("WakeupClient", "onServiceDisconnected, clientId: " + clientId);
            eventInterface = null;
            // Opens a 5000 ms window. If onServiceConnected arrives within it, the timeout is
            // cancelled and the session continues.
            reconnecting = true;
            handler.postDelayed(() -> handleDisconnectTimeout(), 5000L);
        }

        private void handleDisconnectTimeout() {
            Optional.ofNullable(listener).ifPresent(WakeupServiceConnection::notifyServiceDisconnected);
            // Gives up after the window: the listener is told first, then release unbinds,
            // unregisters the observer and detaches the listener.
            release();
        }

        private static void notifyServiceDisconnected(BaseWakeupListener listener) {
            listener.onError(-4, "wakeup service disconnected");
        }
    }

    private class SoundTriggerSettingObserver extends ContentObserver {
        SoundTriggerSettingObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            KitLog.info("WakeupClient", "receive wakeup setting change");
            // Only a change to disabled is reported; turning the setting back on produces no
            // event.
            if (!isSoundTriggerEnabled()) {
                Optional.ofNullable(listener).ifPresent(SoundTriggerSettingObserver::notifyWakeupSettingOff);
            }
        }

        private static void notifyWakeupSettingOff(BaseWakeupListener listener) {
            listener.onError(-2, "wakeup is disabled");
        }
    }
}
