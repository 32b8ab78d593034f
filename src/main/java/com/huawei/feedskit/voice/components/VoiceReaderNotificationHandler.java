/*
 * Routes voice-reader clicks of type 2 either to the built-in panel or to a host callback. init
 * adds a listener to the given wrapper that opens the wrapper's panel on the current browser
 * activity, but only while that activity is alive. registerVoiceReadNotificationClickListener
 * keeps at most one host listener, stored in actionListener and added to VoiceReaderManagerImpl,
 * and replaces any earlier one. unregisterVoiceReadNotificationClickListener removes it and clears
 * the field.
 */
package com.huawei.feedskit.voice.components;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.voice.EmptyActionListener;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.feedskit.voice.sdk.VoiceReaderWrapper;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.log.Logger;

/**
 * voice按钮点击面板处理
 */
public class VoiceReaderNotificationHandler {
    private static final String TAG = "VoiceReaderNotificationHandler";

    /**
     * Holds the single host listener added by registerVoiceReadNotificationClickListener, or null
     * when none is registered.
     */
    @Nullable
    private ActionListener actionListener = null;

    /**
     * 初始化
     *
     * @param wrapper VoiceReaderWrapper对象
     */
    public void init(VoiceReaderWrapper wrapper) {
        if (wrapper != null) {
            wrapper.addActionListener(new EmptyActionListener() {
                @Override
                public void onClick(@NonNull String docId, int type) {
                    // 2: 通知栏点击
                    if (2 != type) {
                        return;
                    }

                    Logger.i(TAG, "VoiceReaderNotificationHandler click");
                    Activity currentActivity =
                            ActivityManager.getInstance().getCurrentBrowserActivity();
                    // A missing, finishing or destroyed activity drops the click with an error log
                    // instead of showing the panel on it.
                    if (null == currentActivity || currentActivity.isFinishing()
                            || currentActivity.isDestroyed()) {
                        Logger.e(TAG, "currentActivity is null or destroyed");
                        return;
                    }
                    wrapper.showPanel(currentActivity);
                }
            });
        }
    }

    /**
     * 注册通知栏点击事件,若宿主要处理自己的业务逻辑,则走本方法注册
     *
     * @param callback 回调
     */
    public void registerVoiceReadNotificationClickListener(@Nullable Action0 callback) {
        // Removing the previous listener first means repeated registration replaces the callback;
        // without it, each earlier listener would stay on the manager and its callback would still
        // run.
        if (actionListener != null) {
            VoiceReaderManagerImpl.instance().removeActionListener(actionListener);
        }
        actionListener = new EmptyActionListener() {
            @Override
            public void onClick(@NonNull String docId, int type) {
                // Same type filter as the panel listener: any other click type is ignored.
                if (2 != type) {
                    return;
                }
                // A null callback is allowed, in which case the listener stays registered and does
                // nothing on type-2 clicks.
                if (null != callback) {
                    callback.call();
                }
            }
        };
        VoiceReaderManagerImpl.instance().addActionListener(actionListener);
        Logger.i(TAG, "registerVoiceReadNotificationClickListener");
    }

    /**
     * 取消注册通知栏点击事件,若宿主要处理自己的业务逻辑，则本方法需调用进行取消注册
     */
    public void unregisterVoiceReadNotificationClickListener() {
        // With nothing registered this is a no-op, so repeated calls are harmless.
        if (actionListener == null) {
            return;
        }
        VoiceReaderManagerImpl.instance().removeActionListener(actionListener);
        // Clearing the field lets the next registration skip the removal step.
        actionListener = null;
        Logger.i(TAG, "unregisterVoiceReadNotificationClickListener");
    }
}
