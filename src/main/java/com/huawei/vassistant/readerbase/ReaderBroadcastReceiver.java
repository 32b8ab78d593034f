/*
 * Receives the reader notification's button broadcasts and forwards each one to a
 * ReaderNotificationController. register stores the controller and registers this receiver on the
 * app context for five actions, guarded by a package-scoped permission. unregister clears the
 * controller first and then unregisters. Each handler checks the controller for null, so
 * broadcasts that arrive after unregister are logged but do nothing. The handlers map next to
 * hide, last to play, and both close and delete to onUserRemove.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 广播接收器
 */
public class ReaderBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "ReaderBroadcastReceiver";

    /**
     * 动作Play
     */
    private static final String ACTION_PLAY = "click_play";

    /**
     * 动作Last
     */
    private static final String ACTION_LAST = "click_last";

    /**
     * 动作Next
     */
    private static final String ACTION_NEXT = "click_next";

    /**
     * 动作Close
     */
    private static final String ACTION_CLOSE = "click_close";

    /**
     * 动作Delete
     */
    private static final String ACTION_DELETE = "click_delete";

    /**
     * 读取通知控制器
     */
    private ReaderNotificationController presenter;

    /**
     * @param context 上下文
     */
    private void registerReceiver(Context context) {
        // Every action handled in onReceiveMsg must also be added here; an action missing from the
        // filter is never delivered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAY);
        intentFilter.addAction(ACTION_NEXT);
        intentFilter.addAction(ACTION_LAST);
        intentFilter.addAction(ACTION_CLOSE);
        intentFilter.addAction(ACTION_DELETE);
        // Senders must hold the permission formed from this app's package name plus
        // ".permission.READER_BROADCAST". The null Handler makes onReceive run on the main thread.
        context.registerReceiver(this, intentFilter, context.getPackageName()
            + ".permission.READER_BROADCAST", null);
    }

    /**
     * handleUserClickPlay
     */
    private void handlePlay() {
        ReaderLog.debug(TAG, "handleUserClickPlay");
        if (presenter != null) {
            presenter.clickPlayPause();
        }
    }

    /**
     * handleUserClickDelete
     */
    private void handleDelete() {
        if (presenter != null) {
            presenter.onUserRemove();
        }
        ReaderLog.debug(TAG, "handleUserClickDelete");
    }

    /**
     * 处理单击
     */
    private void handleClose() {
        ReaderLog.debug(TAG, "handleUserClickClose");
        if (presenter != null) {
            presenter.onUserRemove();
        }
    }

    /**
     * @param context 上下文
     */
    private void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException if this receiver is not registered on the
        // context; unregister catches it.
        context.unregisterReceiver(this);
    }

    /**
     * 处理Last广播
     */
    private void handleLast() {
        ReaderLog.debug(TAG, "handleUserClickLast");
        if (presenter != null) {
            presenter.play();
        }
    }

    /**
     * 处理 下一条
     */
    private void handleNext() {
        ReaderLog.debug(TAG, "handleUserClickNext");
        if (presenter != null) {
            presenter.hide();
        }
    }

    /**
     * 注册广播
     * @param presenter 读取通知控制器
     */
    void register(ReaderNotificationController presenter) {
        ReaderLog.info(TAG, "register");
        this.presenter = presenter;
        // With no app context, the controller is still stored but no receiver is registered.
        ReaderSdkViewUtil.getAppContext().ifPresent(this::registerReceiver);
    }

    /**
     * 取消注册广播
     */
    void unregister() {
        ReaderLog.info(TAG, "unregister");
        // Cleared first, so even if unregistering fails, any broadcast handled afterwards finds no
        // controller and does nothing.
        presenter = null;
        // The catch lets unregister run safely when nothing was registered, for example when
        // register found no context or unregister is called twice.
        try {
            ReaderSdkViewUtil.getAppContext().ifPresent(this::unregisterReceiver);
        } catch (IllegalArgumentException e) {
            ReaderLog.warn(TAG, "unregister exception");
        }
    }

    /**
     * @param context 上下文
     * @param intent 意图
     */
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // Null intents and empty actions return early; unknown actions fall to the default branch
        // and are only logged.
        if (intent == null) {
            ReaderLog.error(TAG, "empty intent");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        ReaderLog.info(TAG, "Action: {}", action);
        switch (action) {
            case ACTION_PLAY:
                handlePlay();
                break;
            case ACTION_NEXT:
                handleNext();
                break;
            case ACTION_LAST:
                handleLast();
                break;
            case ACTION_CLOSE:
                handleClose();
                break;
            case ACTION_DELETE:
                handleDelete();
                break;
            default:
                ReaderLog.info(TAG, "ignore action");
                break;
        }
    }
}
