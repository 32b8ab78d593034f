/*
 * Connects the platform's wakeup ability interface to WakeupClientManager. initWakeupEngine passes
 * the caller's intent and one internal listener to the manager. That listener forwards error, init
 * and wakeup events to whichever callback is registered at the moment each event arrives. Before
 * any registration, and again after destroy, the callback is a placeholder that only logs
 * warnings, so the field is never null. isInitFinished becomes true on the init event and is
 * cleared by recycleWakeupEngine and destroy.
 */
package com.huawei.hiassistant.voice.abilityconnector.wakeup;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.wakeup.BaseWakeupListener;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Optional;

public class WakeupAbilityProxy implements WakeupAbilityInterface {
    private static final String TAG = "WakeupAbilityProxy";

    /**
     * Created once in the constructor and handed to the manager on every start. It reads
     * abilityCallback when each event fires, so a registerCallback made after initWakeupEngine
     * still receives later events.
     */
    private BaseWakeupListener wakeupListener;

    private WakeupAbilityInterface.Callback abilityCallback;

    private WakeupClientManager wakeupAbility;

    /**
     * Written from the listener's onInit and from recycle and destroy. Read by
     * isInitEngineFinished.
     */
    private boolean isInitFinished;

    public WakeupAbilityProxy() {
        isInitFinished = false;
        wakeupListener = new BaseWakeupListener() {
            @Override
            public void onError(int errorCode, String message) {
                Optional.ofNullable(abilityCallback).ifPresent(callback -> callback.onError(errorCode, message));
            }

            @Override
            public void onInit(String initResult) {
                // Set before forwarding, so a callback that queries isInitEngineFinished inside
                // onInit already sees true.
                isInitFinished = true;
                Optional.ofNullable(abilityCallback).ifPresent(callback -> callback.onInit(initResult));
            }

            @Override
            public void onWakeup(boolean isWakeup, String wakeupResult) {
                Optional.ofNullable(abilityCallback).ifPresent(callback -> callback.onWakeup(isWakeup, wakeupResult));
            }
        };

        KitLog.info(TAG, "WakeupAbilityProxy");

        // Until registerCallback supplies a real callback, events land in the placeholder and are
        // only logged.
        abilityCallback = createPseudoCallback();
        wakeupAbility = new WakeupClientManager();
    }

    /**
     * 创建伪对象，其中的接口会发警告日志，用以排查误用的情况
     * create pseudo object
     *
     * @return the Callback interface
     */
    private Callback createPseudoCallback() {
        return new Callback() {
            @Override
            public void onError(int errorCode, String errorDesc) {
                KitLog.warn(TAG, "unexpected method call onError()");
            }

            @Override
            public void onInit(String initResult) {
                KitLog.warn(TAG, "unexpected method call onInit()");
            }

            @Override
            public void onWakeup(boolean isWakeup, String wakeupResult) {
                KitLog.warn(TAG, "unexpected method call onWakeup()");
            }

            @Override
            public void onRecycleWakeupEngine() {
                KitLog.warn(TAG, "unexpected method call onRecycleWakeupEngine()");
            }

            @Override
            public void onPreWakeup(boolean wakeupResult, String wakeUpWords) {
                KitLog.warn(TAG, "unexpected method call onPreWakeup()");
            }

            @Override
            public void onServiceDisconnected() {
                KitLog.warn(TAG, "unexpected method call onServiceDisconnected()");
            }
        };
    }

    @Override
    public void registerCallback(Callback callback) {
        // A null callback is ignored, so the current callback (the placeholder or an earlier one)
        // stays in place.
        if (callback == null) {
            KitLog.warn(TAG, "registerLister null");
            return;
        }
        abilityCallback = callback;
    }

    @Override
    public void initConnector() {
        KitLog.debug(TAG, "initConnector start");
    }

    @Override
    public void initWakeupEngine(Intent intent) {
        // Failures such as missing permission or a client that already exists come back through
        // wakeupListener as onError, not as a return value.
        wakeupAbility.startWakeup(intent, wakeupListener);
    }

    @Override
    public boolean isInitEngineFinished() {
        return isInitFinished;
    }

    @Override
    public void writeAudio(byte[] array) {
        KitLog.debug(TAG, "writeAudio");
    }

    @Override
    public void recycleWakeupEngine() {
        wakeupAbility.stopWakeup();
        isInitFinished = false;
    }

    @Override
    public void destroy() {
        wakeupAbility.destroy();
        isInitFinished = false;
        // Putting the placeholder back detaches the old callback, so later events only produce
        // warning logs.
        abilityCallback = createPseudoCallback();
    }
}
