/*
 * Tracks whether headphones are attached by wired jack, Bluetooth headset profile or A2DP, and
 * relays changes to registered callbacks. One lazily created instance owns a broadcast receiver.
 * register() subscribes it on the application context and unregister() removes it, and no plug,
 * unplug or noisy callback fires before register() runs. The receiver maps each incoming action to
 * plug, unplug or noisy, and the outer instance fans these out to its listener lists and its
 * single noisy listener. State queries such as isHeadsetConnected read the adapter and
 * AudioManager directly and do not need registration.
 */
package com.huawei.feedskit.utils;

import static android.Manifest.permission.BLUETOOTH;
import static com.huawei.secure.android.common.intent.IntentUtils.safeGetIntExtra;
import static com.huawei.secure.android.common.intent.IntentUtils.safeHasExtra;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳机插拔管理
 *
 */
public class HeadsetManager {

    public static final int HEADSET_ACTION_DELAY = 500;
    /**
     * Values of the state extra on the wired headset plug broadcast: 1 means plugged and 0 means
     * unplugged.
     */
    public static final int EAR_PHONE_CONNECT = 1;
    public static final int EAR_PHONE_NO_CONNECT = 0;
    private static final String TAG = "HeadsetManager";
    private static final int STATE_HEADSET_NOT_CONNECTED = 0;
    private static final int STATE_HEADSET_CONNECTED = 1;
    /**
     * Negative sentinels stay apart from the Bluetooth profile states, which run from 0 to 3, so
     * they never match connected or disconnected.
     */
    private static final int STATE_BLUETOOTH_NOT_SUPPORT = -2;
    private static final int STATE_BLUETOOTH_DISABLE = -3;
    private static final int STATE_HEADSET_ERROR = -1;
    private static final String KEY_STATE = "state";
    /**
     * Published through double-checked locking in getInstance. Volatile makes the constructor's
     * list and receiver setup visible before the reference itself.
     */
    @Nullable
    private static volatile HeadsetManager sInstance;
    @NonNull
    private final HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * Held in plain lists, so adding the same listener twice makes it fire twice, and each remove
     * drops only one copy.
     */
    @NonNull
    private final List<HeadsetPlugListener> onPlugListeners;
    @NonNull
    private final List<HeadsetUnplugListener> onUnplugListeners;
    /**
     * Only one noisy listener is held; setting another replaces it and null clears it.
     */
    @Nullable
    private AudioNoisyListener onNoisyListener;

    private HeadsetManager() {
        onPlugListeners = new ArrayList<>();
        onUnplugListeners = new ArrayList<>();
        headsetPlugReceiver = new HeadsetPlugReceiver();
    }

    public static HeadsetManager getInstance() {
        if (sInstance == null) {
            synchronized (HeadsetManager.class) {
                if (sInstance == null) {
                    sInstance = new HeadsetManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取蓝牙a2dp 耳机状态
     */
    @SuppressLint("MissingPermission")
    private int getA2dpState() {
        // Returns -2 when the device has no adapter and -3 when Bluetooth is off. Otherwise it
        // returns the A2DP connection state the adapter reports.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Logger.i(TAG, "BluetoothAdapter is null");
            return STATE_BLUETOOTH_NOT_SUPPORT;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Logger.d(TAG, "BluetoothAdapter is not enabled");
            return STATE_BLUETOOTH_DISABLE;
        }

        // A2DP represents Advanced Audio Distribution Profile.
        int a2dpState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        Logger.i(TAG, "getA2dpState:" + a2dpState);
        return a2dpState;
    }

    /**
     * 获取蓝牙耳机状态
     */
    @SuppressLint("MissingPermission")
    private int getBluetoothHeadsetState() {
        // Uses the same sentinel values as getA2dpState, applied to the headset profile instead of
        // A2DP.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Logger.i(TAG, "BluetoothAdapter is null");
            return STATE_BLUETOOTH_NOT_SUPPORT;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Logger.d(TAG, "BluetoothAdapter is not enabled");
            return STATE_BLUETOOTH_DISABLE;
        }

        int bluetoothHeadsetState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        Logger.i(TAG, "getBluetoothHeadsetState:" + bluetoothHeadsetState);
        return bluetoothHeadsetState;
    }

    /**
     * 判断是否a2dp耳机状态正常用于立体声
     */
    private boolean isA2dpConnected() {
        return getA2dpState() == BluetoothA2dp.STATE_CONNECTED;
    }

    /**
     * 判断audio headset耳机是否插入状态
     */
    @SuppressWarnings("deprecation") // isBluetoothA2dpOn()
    private boolean isAudioDeviceConnected() {
        AudioManager audioManager = (AudioManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as connected, so isHeadsetConnected then answers true
        // without asking Bluetooth.
        if (audioManager == null) {
            Logger.e(TAG, "audioManager == null");
            return true;
        }
        boolean isWired = audioManager.isWiredHeadsetOn();
        boolean isA2dp = audioManager.isBluetoothA2dpOn();
        Logger.i(TAG, "headset state, wired:" + isWired + ", a2dp:" + isA2dp);
        return isWired || isA2dp;
    }

    /**
     * 判断bluetooth headset状态是否正常用于chat
     */
    private boolean isBluetoothHeadsetConnected() {
        return getBluetoothHeadsetState() == BluetoothHeadset.STATE_CONNECTED;
    }

    private void onNoisy() {
        Logger.i(TAG, "enter onNoisy");
        if (onNoisyListener != null) {
            onNoisyListener.onNoisy();
        }
    }

    private void onPlug() {
        Logger.i(TAG, "enter onPlug");
        // Null entries are skipped, and the other listeners are called in the order they were
        // added.
        for (HeadsetPlugListener listener : onPlugListeners) {
            if (listener != null) {
                listener.onPlug();
            }
        }
    }

    private void onUnplug() {
        Logger.i(TAG, "enter onUnplug");
        for (HeadsetUnplugListener listener : onUnplugListeners) {
            if (listener != null) {
                listener.onUnplug();
            }
        }
    }

    private void registerHeadsetPlugReceiver() {
        Logger.i(TAG, "registerHeadsetPlugReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Bluetooth connection broadcasts are subscribed to only when the BLUETOOTH permission is
        // held at registration time. Without it, only wired plug and becoming-noisy events arrive.
        if (PermissionUtil.checkSelfPermission(ContextUtils.getApplicationContext(), BLUETOOTH)) {
            Logger.i(TAG, "add bluetooth connection action");
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        }
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered on the application context, so it stays subscribed until unregister() is
        // called, independent of any screen.
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), this.headsetPlugReceiver, intentFilter);
    }

    private void unregisterHeadsetPlugReceiver() {
        BroadcastUtils
                .safeUnregisterBroadcast(ContextUtils.getApplicationContext(), this.headsetPlugReceiver);
    }

    public void addOnPlugListener(@NonNull HeadsetPlugListener listener) {
        this.onPlugListeners.add(listener);
    }

    public void addOnUnplugListener(@NonNull HeadsetUnplugListener listener) {
        this.onUnplugListeners.add(listener);
    }

    /**
     * Returns false, not true, when Bluetooth is missing or off, because those sentinels differ
     * from STATE_DISCONNECTED. Only an enabled adapter with no A2DP link gives true.
     */
    public boolean isA2dpDisconnected() {
        return getA2dpState() == BluetoothA2dp.STATE_DISCONNECTED;
    }

    /**
     * Follows the same rule as isA2dpDisconnected, but for the headset profile.
     */
    public boolean isBluetoothHeadsetDisconnected() {
        return getBluetoothHeadsetState() == BluetoothHeadset.STATE_DISCONNECTED;
    }

    /**
     * Checks wired-or-A2DP audio routing, then the headset profile, then the A2DP profile, and
     * stops at the first true.
     */
    public boolean isHeadsetConnected() {
        return isAudioDeviceConnected() || isBluetoothHeadsetConnected() || isA2dpConnected();
    }

    /**
     * Pair with unregister(); the same receiver object is used for both.
     */
    public void register() {
        registerHeadsetPlugReceiver();
    }

    public void removeOnPlugListener(@NonNull HeadsetPlugListener listener) {
        this.onPlugListeners.remove(listener);
    }

    public void removeOnUnplugListener(@NonNull HeadsetUnplugListener listener) {
        this.onUnplugListeners.remove(listener);
    }

    public void setOnNoisyListener(@Nullable AudioNoisyListener onNoisyListener) {
        this.onNoisyListener = onNoisyListener;
    }

    public void unregister() {
        unregisterHeadsetPlugReceiver();
    }

    public interface AudioNoisyListener {
        void onNoisy();
    }

    public interface HeadsetPlugListener {
        void onPlug();
    }

    public interface HeadsetUnplugListener {
        void onUnplug();
    }

    /**
     * An inner, non-static class, so it can call the outer instance's dispatch methods and state
     * queries directly.
     */
    class HeadsetPlugReceiver extends SafeBroadcastReceiver {

        /**
         * Only fully connected or fully disconnected states trigger callbacks. Connecting,
         * disconnecting and the negative sentinels are ignored.
         */
        private void handleBluetoothState(int state) {
            if (BluetoothProfile.STATE_CONNECTED == state) {
                onPlug();
            } else if (BluetoothProfile.STATE_DISCONNECTED == state) {
                onUnplug();
            }
        }

        /**
         * When the broadcast lacks a state or carries -1, the current A2DP state is read from the
         * adapter instead. So an intent with no extra, while a device is linked, still yields
         * onPlug.
         */
        private void onReceiveA2dpMsg(@NonNull SafeIntent intent) {
            if (!intent.hasExtra(BluetoothProfile.EXTRA_STATE)) {
                Logger.e(TAG, "onReceiveA2dpMsg has no state");
                handleBluetoothState(getA2dpState());
            } else {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                Logger.i(TAG, "onReceiveA2dpMsg state:" + state);
                if (state == -1) {
                    handleBluetoothState(getA2dpState());
                } else {
                    handleBluetoothState(state);
                }
            }
        }

        /**
         * Mirrors onReceiveA2dpMsg for the headset profile, falling back to the adapter's headset
         * state.
         */
        private void onReceiveBluetoothMsg(@NonNull SafeIntent intent) {
            if (!safeHasExtra(intent, BluetoothProfile.EXTRA_STATE)) {
                Logger.e(TAG, "onReceiveBluetoothMsg has no state");
                handleBluetoothState(getBluetoothHeadsetState());
            } else {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                Logger.i(TAG, "onReceiveBluetoothMsg state:" + state);
                if (state == -1) {
                    handleBluetoothState(getBluetoothHeadsetState());
                } else {
                    handleBluetoothState(state);
                }
            }
        }

        private void onReceiveNoisyMsg(@NonNull SafeIntent intent) {
            Logger.i(TAG, "enter onReceiveNoisyMsg");
            onNoisy();
        }

        /**
         * A missing key is only logged. A state of -1 from the default, or any value other than 0
         * or 1, is ignored.
         */
        private void onReceiveWiredHeadsetMsg(@NonNull SafeIntent intent) {
            Logger.i(TAG, "enter onReceiveWiredHeadsetMsg");
            if (!safeHasExtra(intent, HeadsetManager.KEY_STATE)) {
                Logger.e(TAG, "HeadsetPlugReceiver can not find key");
            } else {
                int state = safeGetIntExtra(intent, HeadsetManager.KEY_STATE, -1);
                if (state == HeadsetManager.EAR_PHONE_NO_CONNECT) {
                    onUnplug();
                } else if (state == HeadsetManager.EAR_PHONE_CONNECT) {
                    onPlug();
                }
            }
        }

        /**
         * Null intents are dropped before wrapping. Each action is compared with the constant on
         * the left, so a null action falls through to the invalid-action log.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intentParam) {
            if (intentParam == null) {
                Logger.e(TAG, "HeadsetPlugReceiver: intent is null.");
                return;
            }
            SafeIntent intent = new SafeIntent(intentParam);
            String action = intent.getAction();
            Logger.i(TAG, "onReceiveMsg, action: " + action);
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                onReceiveWiredHeadsetMsg(intent);
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                onReceiveBluetoothMsg(intent);
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                onReceiveA2dpMsg(intent);
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                onReceiveNoisyMsg(intent);
            } else {
                Logger.e(TAG, "HeadsetPlugReceiver: invalid action");
            }
        }
    }
}
