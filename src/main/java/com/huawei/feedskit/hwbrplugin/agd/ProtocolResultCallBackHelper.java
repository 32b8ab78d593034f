/*
 * Process-wide singleton that fans activity results out to registered IResult listeners. Listeners
 * call registerActivityResult and unregisterActivityResult, and AgdPluginEmptyProxyActivity calls
 * onActivityResult, which passes the same triple to each listener in registration order. The
 * copy-on-write list lets a listener unregister, even during dispatch, without a
 * ConcurrentModificationException. clear drops every listener at once.
 */
package com.huawei.feedskit.hwbrplugin.agd;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载协议响应回调帮助类
 */
public class ProtocolResultCallBackHelper {
    private static final String TAG = "AgdPluginEmptyProxyActivity";
    private static final ProtocolResultCallBackHelper INSTANCE = new ProtocolResultCallBackHelper();

    private final List<IResult> mIResultListeners;

    private ProtocolResultCallBackHelper() {
        mIResultListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 单例
     *
     * @return 下载协议响应回调帮助类实例
     */
    public static ProtocolResultCallBackHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 清空数据
     */
    public void clear() {
        Logger.e(TAG, "clear");
        mIResultListeners.clear();
    }

    /**
     * 协议结果处理函数
     *
     * @param requestCode 请求code
     * @param resultCode 结果响应code
     * @param data 结果数据
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Iterates a snapshot: listeners added or removed inside a callback take effect only from
        // the next dispatch.
        for (IResult result : mIResultListeners) {
            result.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * 注册监听器
     *
     * @param result 下载回调函数
     */
    public void registerActivityResult(@NonNull IResult result) {
        // Skips a listener already present by equals(), so a repeated registration still gets each
        // result only once.
        if (!mIResultListeners.contains(result)) {
            mIResultListeners.add(result);
        }
    }

    /**
     * 解注册监听器
     *
     * @param result 下载回调函数
     */
    public void unregisterActivityResult(@NonNull IResult result) {
        // Removing a listener that was never registered leaves the list unchanged.
        mIResultListeners.remove(result);
    }

    /**
     * 协议结果
     */
    public interface IResult {
        /**
         * 按协议结果分类回调
         *
         * @param requestCode 请求code
         * @param resultCode 结果响应code
         * @param data 结果数据
         */
        void onResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
