/*
 * Hosts a FastView engine instance inside a FrameLayout: each constructor builds the instance and
 * attaches it as root view, renderCard loads a quick-card template, bindData pushes data and
 * reports the result code to the configured listener, and evaluateExpression forwards expressions.
 * Each bind takes a fresh showing id from a counter shared by all instances and releases the old
 * one in ShowingIdRegistry, while rendering releases it and resets it to -1. While the view is
 * attached, an inner callbacks object relays its activity's start, resume, pause, stop and
 * destroy, and configuration changes, to the engine.
 */
package com.huawei.qcardsupport.qcard;

import common.ui.qcard.config.QCardConfig;
import common.ui.qcard.config.ShowingIdRegistry;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.fastengine.fastview.FastViewInstance;

import java.util.Map;

/**
 * 根据FastView实例封装的服务卡View
 */
public class QCardView extends FrameLayout implements QCardHost {
    private static final String TAG = "QCardView";

    /**
     * Shared by every instance; ids come from it only inside bindData, after the main-thread
     * check.
     */
    private static int idCounter;

    private FastViewInstance fastView;

    private LifecycleCallbacks lifecycleCallbacks;

    /**
     * -1 means no id is held: before the first bind and after renderCard.
     */
    private int showingId = -1;

    public QCardView(Context context) {
        super(context);
        initView(context);
    }

    public QCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public QCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public boolean renderCard(final String quickCard) {
        // Throws IllegalStateException unless the caller runs on the main looper's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("renderCard must not be called on the UI thread.");
        }
        // A new render drops the old showing id, and the next bindData assigns a fresh one.
        releaseShowingId();
        // Succeeds only if the engine still exists (it is cleared on activity destroy), the URI is
        // non-empty and renderQuickCard returns 0.
        return this.fastView != null && !TextUtils.isEmpty(quickCard) &&
                this.fastView.renderQuickCard(quickCard, null) == 0;
    }

    /**
     * 将表达式交给FastView执行
     *
     * @param expression 表达式
     */
    @Override
    public void evaluateExpression(String expression) {
        FastViewInstance instance = this.fastView;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("expression must not be called on the UI thread.");
        }
        if (instance != null && !TextUtils.isEmpty(expression)) {
            instance.evaluateExpression(expression);
        }
    }

    /**
     * 绑定数据
     *
     * @param data 绑定的数据
     * @return 绑定是否成功
     */
    @Override
    public boolean bindData(Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("bindData must not be called on the UI thread.");
        }
        // The id is refreshed before binding, so the listener notified below sees the new id
        // through getShowingId, even when binding fails.
        refreshShowingId();
        int errorCode = bindFastViewData(data);
        notifyBindResult(errorCode, data);
        // Zero from the engine means success; any other code, including 13 from bindFastViewData,
        // gives false.
        return errorCode == 0;
    }

    /**
     * 绑定的状态回调
     *
     * @param errorCode 错误号
     * @param data      绑定的数据
     */
    private void notifyBindResult(int errorCode, Object data) {
        BindResultListener listener = QCardConfig.getInstance().getBindListener();
        if (listener != null) {
            listener.onBindResult(this, data, errorCode);
        }
    }

    @Override
    public int getShowingId() {
        return showingId;
    }

    private void refreshShowingId() {
        ShowingIdRegistry.getInstance().release(showingId);
        // Pre-increment gives 1 on the first bind. At Integer.MAX_VALUE the increment wraps to
        // Integer.MIN_VALUE, so the counter is reset and the id becomes 1 again.
        showingId = ++idCounter;
        if (showingId < 0) {
            idCounter = 0;
            showingId = ++idCounter;
        }
    }

    private void releaseShowingId() {
        ShowingIdRegistry.getInstance().release(showingId);
        showingId = -1;
    }

    @Override
    public Activity getActivity() {
        Context ctx = getContext();
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            // Walks the chain of base contexts, so a view built with a wrapper around an activity
            // still finds it; a chain that reaches a non-wrapper context without meeting an
            // activity gives null.
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity) {
                    return (Activity) ctx;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Activity activity = getActivity();
        if (activity != null) {
            // The same callbacks object is registered here and unregistered on detach, so
            // detaching removes exactly what attaching added.
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            activity.registerComponentCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Activity activity = getActivity();
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            activity.unregisterComponentCallbacks(lifecycleCallbacks);
        }
    }

    private void initView(Context context) {
        // Every constructor passes through here, so fastView stays non-null until the activity is
        // destroyed.
        this.fastView = FastViewInstance.builder()
                .setContext(context)
                .build();
        this.fastView.attachRootView(this);
        this.lifecycleCallbacks = new LifecycleCallbacks();
    }

    private int bindFastViewData(Object data) {
        if (this.fastView == null || data == null) {
            // 13 is returned both for a missing engine or null data and for a failed cast; any
            // other code comes straight from the engine.
            return 13;
        }
        try {
            // A Map is passed to the engine as it is; anything else is bound by its toString form,
            // such as the string QCardData.getDataString produces.
            if (data instanceof Map) {
                return this.fastView.bindData((Map) data);
            } else {
                return this.fastView.bindData(data.toString());
            }
        } catch (ClassCastException e) {
            return 13;
        }
    }

    /**
     * 实现 Activity 生命周期和 ComponentCallbacks 的回调，在生命周期变化时将其传递给 FastView 实例
     */
    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Events from other activities are ignored; getActivity is resolved again on each
            // callback.
            if (activity == getActivity() && fastView != null) {
                fastView.onStart();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (activity == getActivity() && fastView != null) {
                fastView.onResume();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity == getActivity() && fastView != null) {
                fastView.onPause();
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (activity == getActivity() && fastView != null) {
                fastView.onStop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity == getActivity() && fastView != null) {
                // Once the engine is dropped, later renders return false, binds report 13 and
                // expressions are ignored.
                fastView.onDestroy();
                fastView = null;
            }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            // Forwarded without the activity check, since this callback receives no activity.
            if (fastView != null) {
                fastView.onConfigurationChanged(newConfig);
            }
        }

        @Override
        public void onLowMemory() {
        }
    }
}
