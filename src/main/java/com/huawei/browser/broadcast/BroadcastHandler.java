/*
 * Finishes the activity it was built with when the system reports a locale change. The caller
 * registers one receiver for an IntentFilter or a single action, and later unregisters it through
 * the same instance. The receiver lives in an instance field, so unregister only removes what this
 * object registered. Broadcasts with any other action are delivered but ignored.
 */
package com.huawei.browser.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.Optional;

/**
 * 广播处理类
 *
 */
public class BroadcastHandler {
    private static final String TAG = "BroadcastHandler";

    @Nullable
    private Context context;

    /**
     * Created once per handler, so registerReceiver and unregister always refer to the same
     * receiver object; registering it for several filters still leaves one receiver to remove.
     */
    private final SafeBroadcastReceiver receiver = new SafeBroadcastReceiver() {
        private void finishActivity(String action) {
            // Uses the outer context field, not the context passed to onReceiveMsg, so only an
            // Activity given to the constructor is finished; an application context makes the
            // broadcast a no-op.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Logger.p(TAG, "LOCALE_CHANGED is received, finish current activity");
                activity.finish();
            }
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // A null intent or null action empties the Optional, so nothing happens; only the
            // exact locale-change action reaches finishActivity.
            Optional.ofNullable(intent)
                    .map(Intent::getAction)
                    .filter(action -> Intent.ACTION_LOCALE_CHANGED.equals(action))
                    .ifPresent(action -> finishActivity(action));
        }
    };

    private BroadcastHandler() {}

    public BroadcastHandler(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 注册广播
     *
     * @param intentFilter 过滤器
     */
    public void registerReceiver(IntentFilter intentFilter) {
        BroadcastUtils.safeRegisterBroadcast(context, receiver, intentFilter);
    }

    /**
     * 注册广播
     *
     * @param action 广播
     */
    public void registerAction(String action) {
        // Builds a filter with exactly one action and reuses the same receiver as
        // registerReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(filter);
    }

    /**
     * 取消注册广播
     */
    public void unregister() {
        // Android throws when unregistering a receiver that is not registered, for example on a
        // second call; that and any other exception is caught and logged.
        try {
            if (context == null) {
                Logger.c(TAG, "unregister, mContext == null");
                return;
            }
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger.c(TAG, "unregister receiver failed");
        }
    }
}
