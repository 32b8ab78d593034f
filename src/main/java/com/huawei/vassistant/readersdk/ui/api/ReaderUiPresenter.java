/*
 * Declares the service-side contract for the reader UI, obtained in this code through
 * VoiceRouter.createService. Callers start, pause, resume and play reading content, show or hide
 * the reading panel and the floating ball, and switch night mode. They also manage the media
 * notification and bind panel and load-more views. Control calls report back through Result
 * values. The panel activity reports its own dismissal through onPanelHide, and the notification
 * service reads getNotification to obtain what it shows in the foreground.
 */
package com.huawei.vassistant.readersdk.ui.api;

import android.app.Activity;

import com.huawei.vassistant.readerbase.ReadLoader;
import com.huawei.vassistant.readerbase.ReaderController;
import com.huawei.vassistant.readerbase.ReaderMediaControl;
import com.huawei.vassistant.readerbase.ReaderPanelView;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.List;

/**
 * 门户面板方法
 *
 */
public interface ReaderUiPresenter {
    void init();

    void release();

    void stop();

    /**
     * Called by the panel activity once its collapse animation has finished, just before the
     * activity finishes.
     */
    void onPanelHide();

    /**
     * 业务方启动阅读时入口
     *
     * @param list 数据集
     * @param callback 回调
     * @return Result
     */
    Result startRead(List<ReadGroupInfo> list, ReaderCallBack callback, Activity pendingIntentActivity);

    /**
     * 恢复
     *
     * @return Result
     */
    Result resumeRead(String id);

    /**
     * 暂停
     *
     * @return Result
     */
    Result pauseRead();

    Result playArticle(String id);

    /**
     * 显示阅读面板
     *
     * @param activity 播报内容所属界面
     * @return 播报控制结果
     */
    Result showPanel(Activity activity);

    /**
     * 隐藏面板并显示悬浮球
     *
     * @return 播报控制结果
     */
    Result hidePanelAndShowBall();

    /**
     * 隐藏面板
     *
     * @return 播报控制结果
     */
    Result hidePanelOnly();

    /**
     * 设置夜间模式
     *
     * @return 播报控制结果
     */
    Result setNightMode(boolean nightMode);

    boolean getNightMode();

    void bindReaderPanelView(ReaderPanelView readerPanelView);

    /**
     * The notification service treats a null return as nothing to show and returns without
     * entering the foreground.
     */
    ReaderMediaControl getNotification();

    ReaderController getReaderControl();

    boolean isPanelShowing();

    void bindReaderLoadMoreView(ReadLoader readLoader);

    void onLoadMoreDone(List<ReadInfo> list, boolean hasMore);

    void removeReaderLoadMoreView();

    void removeView();

    void showNotification();

    void hideNotification();

    Result showFloatBall(Activity activity);

    Result hideFloatBall();

    boolean isFloatBallShowing(Activity activity);

    Result hideFloatBallByNotification();
}
