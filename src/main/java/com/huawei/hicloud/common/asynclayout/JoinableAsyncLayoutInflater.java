/*
 * Process-wide cache of layouts inflated ahead of time on a background executor. warmUp records a
 * Promise under a key of context.hashCode() plus the layout id and starts an AsyncLayoutInflaterEx
 * inflation that completes it. getAndRemoveWarmedUpView later takes the promise out, waits for its
 * view, and inflates on the calling thread if none arrives. Each public method works on the map
 * while holding its lock.
 */
package com.huawei.hicloud.common.asynclayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class JoinableAsyncLayoutInflater {
    private static final String TAG = "JoinableAsyncLayoutInflater";

    private static final JoinableAsyncLayoutInflater INSTANCE = new JoinableAsyncLayoutInflater();
    private final Map<Integer, Promise<View>> idLayoutMap = new HashMap<>();

    private void cleanUpWithoutLock() {
        idLayoutMap.clear();
    }

    /**
     * getInstance
     *
     * @return JoinableAsyncLayoutInflater
     */
    public static JoinableAsyncLayoutInflater getInstance() {
        return INSTANCE;
    }

    @NonNull
    private View getWarmedUpViewWithoutLock(@NonNull Context context, int layoutResId) {
        // 控件已缓存，则取出使用，没有缓存则直接创建
        View view = null;
        // Removing the entry means each warm-up serves at most one caller; a second request for
        // the same key finds nothing and inflates directly.
        Promise<View> caller = idLayoutMap.remove(context.hashCode() + layoutResId);
        if (caller != null) {
            // This wait happens inside the map's lock, so warmUp and clear calls from other
            // threads block until it returns.
            view = caller.result(3000L).getResult();
        } else {
            Logger.w(TAG, "no warmup record is found, check your code please");
        }
        if (view != null) {
            Logger.i(TAG, "get cachedView");
            return view;
        }
        // Fallback when no warm-up exists or the promise produced no view, such as a failed
        // background inflate that completed with null.
        return LayoutInflater.from(context).inflate(layoutResId, null, false);
    }

    private void warmUpWithoutLock(@NonNull Context context, int layoutResId, ViewGroup parent) {
        // A pending or finished warm-up for the same key is kept, so repeated warmUp calls start
        // one inflation.
        if (idLayoutMap.containsKey(context.hashCode() + layoutResId)) {
            return;
        }
        Promise<View> caller = new Promise<>();
        idLayoutMap.put(context.hashCode() + layoutResId, caller);
        // The completion callback runs on the executor thread; a failed inflate still completes
        // the promise, with a null view.
        new AsyncLayoutInflaterEx(context).inflate(layoutResId, parent, (view, resid, viewGroup) -> {
            Logger.i(TAG, "complete inflated: " + layoutResId);
            caller.complete(0, view);
        });
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        Logger.i(TAG, "cleanUp");
        synchronized (idLayoutMap) {
            // Drops the promises only; inflations already running still complete them, but no
            // caller can reach them.
            cleanUpWithoutLock();
        }
    }

    /**
     * 取出緩存中的布局
     *
     * @param context 上下文
     * @param layoutResId 布局id
     * @return 缓存布局
     */
    @NonNull
    public View getAndRemoveWarmedUpView(@NonNull Context context, int layoutResId) {
        synchronized (idLayoutMap) {
            return getWarmedUpViewWithoutLock(context, layoutResId);
        }
    }

    /**
     * 预热布局，空的布局参数
     *
     * @param context 上下文
     * @param layoutResId 布局id
     */
    public void warmUp(@NonNull Context context, int layoutResId) {
        warmUp(context, layoutResId, null);
    }

    /**
     * 预热布局，ViewGroup中主要是构建其中布局的 LayoutParams，所以VieGroup主要是针对布局参数
     *
     * @param context 上下文
     * @param layoutResId 布局id
     * @param parent parent
     */
    public void warmUp(@NonNull Context context, int layoutResId, ViewGroup parent) {
        synchronized (idLayoutMap) {
            warmUpWithoutLock(context, layoutResId, parent);
        }
    }
}
