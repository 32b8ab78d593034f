/*
 * Forwards player and UI events to one externally registered ReaderActionListener held in a static
 * field, so the last setListener call wins for the whole process. Each method checks the listener
 * for null and drops the event when none is set. All of them except notifyStatusChanged write an
 * info or error log line first. requestMore is the only one returning a value, and it supplies a
 * default result when there is no listener.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.api.ReaderActionListener;
import com.huawei.vassistant.readersdk.bean.callback.LoadResult;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;

/**
 * 音频在用户或者系统触发下需要做出相应动作通知和外部app的监听类
 *
 */

public class ReaderActionHandler {
    private static final String TAG = "ActionHandler";

    /**
     * Shared by all callers; passing null to setListener turns every notification into a no-op.
     */
    private static ReaderActionListener listener;

    public static void setListener(ReaderActionListener listener) {
        ReaderActionHandler.listener = listener;
    }

    /**
     * 状态变更通知
     * @param readStatus 播放状态
     */
    public static void notifyStatusChanged(ReadStatus readStatus) {
        if (listener != null) {
            listener.onStatusChanged(readStatus);
        }
    }

    /**
     * 点击文章
     * @param id 音频Id
     */
    public static void clickArticle(String id) {
        ReaderLog.info(TAG, "onClickArticle");
        if (listener != null) {
            listener.onClickArticle(id);
        }
    }

    /**
     * 显示播放条
     */
    public static void showPanel() {
        ReaderLog.info(TAG, "onShowPanel");
        if (listener != null) {
            listener.onShowPanel();
        }
    }

    /**
     * 隐藏播放条
     */
    public static void hidePanel() {
        ReaderLog.info(TAG, "onHidePanel");
        if (listener != null) {
            listener.onHidePanel();
        }
    }

    /**
     * 点击更多
     * @param page 更多文章列表当前页
     * @return 更多文章列表
     */
    public static LoadResult requestMore(int page) {
        ReaderLog.info(TAG, "onRequestMore");
        if (listener == null) {
            // 未设置listener时默认有更多
            return new LoadResult(true);
        } else {
            // The listener's result is handed back to the caller unchanged.
            return listener.onRequestMore(page);
        }
    }

    /**
     * 点击作者
     * @param id 作者Id
     */
    public static void clickAuthor(String id) {
        ReaderLog.info(TAG, "onClickAuthor");
        if (listener != null) {
            listener.onClickAuthor(id);
        }
    }

    /**
     * 点击通知栏
     */
    public static void clickNotification(String messageId) {
        ReaderLog.info(TAG, "onClickNotification");
        if (listener != null) {
            listener.onClickNotification(messageId);
        }
    }

    /**
     * 显示浮球
     */
    public static void showBall() {
        ReaderLog.info(TAG, "onShowBall");
        if (listener != null) {
            listener.onShowBall();
        }
    }

    /**
     * 浮球消失
     */
    public static void hideBall() {
        ReaderLog.info(TAG, "onHideBall");
        if (listener != null) {
            listener.onHideBall();
        }
    }

    /**
     * 错误上报
     */
    public static void reportError(int code, String msg) {
        // code and msg fill the two "{}" placeholders of the log template; the listener is
        // notified after the log line is written.
        ReaderLog.error(TAG, "onError code:{}, desc:{}", code, msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    /**
     * 停止
     */
    public static void stop() {
        ReaderLog.info(TAG, "onStop");
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * sdk释放
     */
    public static void release() {
        // Only notifies; the listener field is kept after release, so later events still reach it.
        ReaderLog.info(TAG, "onRelease");
        if (listener != null) {
            listener.onRelease();
        }
    }
}
