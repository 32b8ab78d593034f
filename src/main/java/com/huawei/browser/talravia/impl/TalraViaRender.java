/*
 * Shows a TalraVia push as a floating snack bar and reports the outcome through a Boolean
 * callback. showView keeps the context, inflates the container stub once to get a snack bar
 * manager that later calls reuse, then builds a bar and hands it to the prompt window manager
 * wrapped in FloatSnackBarPromptWindow. That window's show() sets DISPLAY and inflates the bar,
 * while its cancel() ends with IDLE and false. Every dismissal passes through dismissView, which
 * sets STOP; the bar's dismiss listener then sets IDLE and reports true for nonzero action codes.
 */
package com.huawei.browser.talravia.impl;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaState;
import com.huawei.browser.talravia.store.TalraViaStore;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ui.viewstubs.FloatSnackBarContainerViewStub;
import com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarManager;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.floatsnackbar.manager.FloatSnackBarManagerProvider;

import java.util.Optional;
import java.util.function.Consumer;

import browser.talravia.TalraViaCardInfoCache;
import ui.push.factory.FloatSnackBarFactory;
import talravia.model.TalraViaInfo;

/**
 * 内部协议推送界面渲染
 */
public class TalraViaRender {
    
    private static final String TAG = "TalraViaRender";
    
    /**
     * Inflated only on the first showView; after that snackBarManager is present and this stub is
     * not touched again.
     */
    private final FloatSnackBarContainerViewStub containerViewStub;
    
    private final PromptWindowManager promptWindowManager;
    
    /**
     * Receives the context of a clicked card; the click is handled before the card is dismissed
     * with action code 2.
     */
    private final TalraViaClickHandler clickHandler;
    
    /**
     * 弹窗上下文
     */
    @Nullable
    private TalraViaContext currentContext;
    
    /**
     * 内部协议推送界面管理类
     */
    @NonNull
    private Optional<FloatSnackBarManager> snackBarManager = Optional.empty();
    
    public TalraViaRender(@NonNull FloatSnackBarContainerViewStub containerViewStub,
        @NonNull PromptWindowManager promptWindowManager,
        @NonNull TalraViaClickHandler clickHandler) {
        this.containerViewStub = containerViewStub;
        this.promptWindowManager = promptWindowManager;
        this.clickHandler = clickHandler;
    }
    
    /**
     * The callback receives false when there is no push data or the prompt window is cancelled,
     * and true after a dismissal with a nonzero action code. When the container is inflated for
     * the first time, the bar appears only after the stub's inflate callback runs.
     */
    public void showView(@NonNull BrowserMainActivity activity, @NonNull TalraViaContext context,
        Consumer<Boolean> callback) {
        Logger.infoLog(TAG, "show view");
        // Stored before the null check, so later calls to isDisplaying, isNativePush or
        // dismissView see this context even when nothing is shown.
        currentContext = context;
        TalraViaInfo pushData = context.getPushData();
        // With no data, nothing is inflated or queued. The context goes straight to IDLE, which
        // isFinish counts as finished, so a later dismissView does nothing.
        if (pushData == null) {
            Logger.errorLog(TAG, "context.getData == null");
            context.setState(TalraViaState.IDLE);
            callback.accept(Boolean.FALSE);
            return;
        }
        
        if (snackBarManager.isPresent()) {
            // 已有实例，不再创建
            showSnackBar(activity, context, pushData, callback, snackBarManager.get());
        } else {
            // 首次展示时先inflate容器，再创建管理类并展示
            containerViewStub.inflate(
                (stub, container) -> onContainerInflated(activity, context, pushData, callback, stub, container));
        }
    }
    
    /**
     * Acts at most once per display: the first call sets STOP, and because STOP counts as
     * finished, later calls return early. For example, a card click followed by the window's own
     * dismiss reaches the manager only once.
     */
    public void dismissView(@SnackBarDismissActionCode int actionCode) {
        if (currentContext == null || currentContext.getState().isFinish()) {
            Logger.infoLog(TAG, "not need dismiss");
            return;
        }
        Logger.infoLog(TAG, "dismiss view");
        // STOP is set before the manager is asked to dismiss. With a nonzero code, the dismiss
        // listener then moves the state to IDLE. If no manager exists yet, only the state changes.
        currentContext.setState(TalraViaState.STOP);
        snackBarManager.ifPresent(manager -> dismissSnackBar(actionCode, manager));
    }
    
    /**
     * Leaves the context state alone and does nothing before the container has been inflated.
     */
    public void showWithoutAnimation() {
        Logger.infoLog(TAG, "showWithoutAnimation");
        snackBarManager.ifPresent(TalraViaRender::showSnackBarInstantly);
    }
    
    /**
     * Uses action code 0. onDismissAction ignores that code, so neither the state reset nor the
     * callback is triggered by it.
     */
    public void dismissWithoutAnimation() {
        Logger.infoLog(TAG, "dismissWithoutAnimation");
        snackBarManager.ifPresent(TalraViaRender::dismissSnackBarInstantly);
    }
    
    /**
     * Reports false until the first showView has inflated the container and created the manager.
     */
    public boolean isShowing() {
        Logger.infoLog(TAG, "showing");
        return snackBarManager.map(FloatSnackBarManager::isShowing).orElse(Boolean.FALSE);
    }
    
    @Nullable
    public TalraViaContext getCurrentContext() {
        return currentContext;
    }
    
    public boolean isNativePush() {
        // Also true for a context that has no source type, because isNativeSource defaults to
        // true.
        return currentContext != null && currentContext.isNativeSource();
    }
    
    public boolean isDisplaying() {
        // DISPLAY is set only in FloatSnackBarPromptWindow.show(), and dismissView replaces it
        // with STOP.
        return currentContext != null && currentContext.getState().onDisplay();
    }
    
    private static void showSnackBarInstantly(FloatSnackBarManager manager) {
        manager.showWithoutAnimation(null);
    }
    
    /**
     * Builds a fresh bar on every call. Its listeners capture this call's context and callback, so
     * each outcome is reported to the showView call that created the bar. The prompt window
     * manager then decides whether show() or cancel() runs.
     */
    private void showSnackBar(@NonNull BrowserMainActivity activity, @NonNull TalraViaContext context,
        @NonNull TalraViaInfo data, Consumer<Boolean> callback, FloatSnackBarManager snackBarManager) {
        FloatSnackBar snackBar = FloatSnackBarFactory.createSnackBar(data);
        // 添加消失监听，非0关闭码时重置状态并回调
        snackBar.addOnDismissListener(actionCode -> onDismissAction(context, callback, actionCode));
        snackBar.addClickCardListener(view -> onCardClicked(context, view));
        snackBar.addClickCloseListener(this::onCloseClicked);
        // 将弹窗加入全局弹窗管理中展示
        promptWindowManager.show(
            new FloatSnackBarPromptWindow(snackBar, context, activity, callback, snackBarManager, this));
    }
    
    private static void dismissSnackBar(int actionCode, FloatSnackBarManager manager) {
        manager.dismiss(actionCode);
    }
    
    /**
     * For example, closing the bar gives code 1: the state becomes IDLE and the callback gets
     * true. Code 0, from dismissWithoutAnimation, leaves both untouched.
     */
    private static void onDismissAction(TalraViaContext context, Consumer<Boolean> callback, int actionCode) {
        Logger.infoLog(TAG, "actionCode = " + actionCode + ", sourceType:" + context.getSourceType());
        if (actionCode != 0) {
            context.setState(TalraViaState.IDLE);
            callback.accept(Boolean.TRUE);
        }
    }
    
    private void onCardClicked(TalraViaContext context, View view) {
        // Click handling is started first. The following dismissView sets STOP and passes code 2
        // through the same guard as every other dismissal.
        clickHandler.handleClickAsync(context);
        dismissView(2);
    }
    
    private void onCloseClicked(View view) {
        dismissView(1);
    }
    
    private static void dismissSnackBarInstantly(FloatSnackBarManager manager) {
        manager.dismissWithoutAnimation(0);
    }
    
    /**
     * Runs as the stub's inflate callback. It keeps the manager so later showView calls skip
     * inflation, then continues into the normal show path.
     */
    private void onContainerInflated(BrowserMainActivity activity, TalraViaContext context, TalraViaInfo data,
        Consumer<Boolean> callback, ViewStub stub, FloatSnackBarContainer inflatedView) {
        snackBarManager = Optional.of(FloatSnackBarManagerProvider.getInstance().getManager(inflatedView));
        showSnackBar(activity, context, data, callback, snackBarManager.get());
    }
    
    /**
     * 内部协议推送弹窗实现类
     */
    private static class FloatSnackBarPromptWindow implements PromptWindow {
        
        @NonNull
        private final FloatSnackBar snackBar;
        
        @NonNull
        private final TalraViaContext context;
        
        @NonNull
        private final BrowserMainActivity activity;
        
        @NonNull
        private final Consumer<Boolean> callback;
        
        @NonNull
        private final FloatSnackBarManager snackBarManager;
        
        @NonNull
        private final TalraViaRender renderer;
        
        public FloatSnackBarPromptWindow(@NonNull FloatSnackBar snackBar, TalraViaContext context,
            BrowserMainActivity activity, Consumer<Boolean> callback, FloatSnackBarManager snackBarManager,
            TalraViaRender renderer) {
            this.snackBar = snackBar;
            this.context = context;
            this.activity = activity;
            this.callback = callback;
            this.snackBarManager = snackBarManager;
            this.renderer = renderer;
        }
        
        @Override
        public int getType() {
            return 3;
        }
        
        @NonNull
        @Override
        public Priority getPriority() {
            return Priority.LOW;
        }
        
        /**
         * This dismiss listener is added alongside the one from showSnackBar, so a single
         * dismissal both updates the push context and notifies the prompt window manager.
         */
        @Override
        public void setStateListener(@NonNull PromptWindowStateListener stateListener) {
            snackBar.addOnDismissListener(
                actionCode -> stateListener.onDismiss());
            snackBar.addOnShowListener(
                actionCode -> stateListener.onShow());
        }
        
        @Override
        public void show() {
            // Called by the prompt window manager when this window is allowed on screen. The state
            // becomes DISPLAY and the show is recorded in TalraViaStore before the bar is inflated
            // and shown.
            Logger.infoLog(TAG, "show");
            context.setState(TalraViaState.DISPLAY);
            TalraViaStore.getInstance().recordShown();
            snackBar.setUiViewModel(activity.getUiChangeViewModel());
            snackBar.inflate(activity);
            snackBarManager.show(snackBar);
            
            // 展示过的卡片从缓存中移除，不再重复展示
            TalraViaCardInfoCache.getInstance().removeCard(context.getNewsFeedInfo());
        }
        
        @Override
        public void dismiss() {
            // Runs when another prompt window takes over. Routing through dismissView with code 8
            // applies the same finished-state guard and STOP transition as a user dismissal.
            Logger.warnLog(TAG, "floatSnackBar is dismiss by other float snackBar");
            renderer.dismissView(8);
        }
        
        @Override
        public void cancel() {
            // The bar was never shown, so dismissView is bypassed: the context returns to IDLE and
            // the callback reports false directly.
            Logger.warnLog(TAG, "has other promptWindow, floatSnackBar is Dropped");
            context.setState(TalraViaState.IDLE);
            callback.accept(Boolean.FALSE);
        }
    }
}
