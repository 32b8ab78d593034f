/*
 * Registers one receiver on the stored context for a caller-given broadcast action and unregisters
 * it later. When that receiver gets a locale-change broadcast, it tells the NewsFeedUiSDK
 * singleton to clear its locale-dependent data. The same receiver object serves every register
 * call, so a single unregister removes it whatever actions were added.
 */
package com.huawei.feedskit.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class BroadcastHandler {
    private static final String TAG = "BroadcastHandler";

    /**
     * Register and unregister must pass the same receiver instance, which is why it is held as a
     * final field of the handler.
     */
    private final SafeBroadcastReceiver mReceiver = new NewsFeedSafeBroadcastReceiver();
    private Context mContext;

    public BroadcastHandler(@NonNull Context context) {
        mContext = context;
    }

    // 注册安全广播接收器。
    public void register(String action) {
        if (mContext == null) {
            Logger.e(TAG, "register: mContext is null");
            return;
        }

        // 新建IntentFilter。
        IntentFilter intentFilter = new IntentFilter();

        // 为IntentFilter设置对应的系统广播事件。
        intentFilter.addAction(action);

        // 注册广播接收器。
        mContext.registerReceiver(mReceiver, intentFilter);
        Logger.i(TAG, "register: register success.");
    }

    // 取消注册广播接收器。
    public void unregister() {
        if (mContext == null) {
            Logger.e(TAG, "unregister: mContext is null");
            return;
        }

        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so calling this twice, or before register, only logs an error.
        try {
            mContext.unregisterReceiver(mReceiver);
            Logger.i(TAG, "unregister: unregister success.");
        } catch (Exception e) {
            Logger.e(TAG, "unregister receiver failed");
        }
    }

    /**
     * Being a static nested class, the receiver holds no reference to its handler, and so it can
     * only reach the SDK through its static getter.
     */
    private static class NewsFeedSafeBroadcastReceiver extends SafeBroadcastReceiver {

        // 重写onReceiveMsg方法，以在收到指定系统广播时执行相应的操作。
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                Logger.e(TAG, "onReceiveMsg: intent is null.");
                return;
            }

            //判断广播类型。
            String action = intent.getAction();
            if (action == null) {
                Logger.e(TAG, "onReceiveMsg: action is null.");
                return;
            }
            // Only ACTION_LOCALE_CHANGED triggers work, and every other action that reaches the
            // receiver is logged as unknown and ignored.
            switch (action) {
                case Intent.ACTION_LOCALE_CHANGED:
                    // 系统语言改变时清理数据
                    Logger.i(TAG, "onReceiveMsg: action = " + intent.getAction());
                    NewsFeedUiSDK.getNewsFeedUiSDK().cleanDataForLocaleChanged();
                    return;
                default:
                    Logger.e(TAG, "onReceiveMsg: Unknown action " + action);
                    return;
            }
        }
    }
}
