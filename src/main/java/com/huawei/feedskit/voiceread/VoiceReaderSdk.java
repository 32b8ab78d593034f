/*
 * Public entry point for controlling voice reading. Each method forwards to the float ball
 * controller, the init helper or VoiceReaderManagerImpl. Only restoring the float ball and
 * handling a child-mode change add any logic of their own.
 */
package com.huawei.feedskit.voiceread;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.List;

/**
 * 语音播报sdk跟语音播报直接相关的控制，即通过这个对象可以控制语音播报的流程
 */
public class VoiceReaderSdk {
    private static final String TAG = "VoiceReaderSdk";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    @Nullable
    private static volatile VoiceReaderSdk instance;

    private VoiceReaderSdk() {
    }

    public static VoiceReaderSdk getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (VoiceReaderSdk.class) {
                if (instance == null) {
                    instance = new VoiceReaderSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 隐藏语音播报悬浮球
     *
     * @param activity Activity
     */
    public void hideVoiceReadFloatBall(@NonNull Activity activity) {
        VoiceReadFloatBallController.getInstance().hideFloatBall(activity);
    }

    /**
     * 保存初始化参数
     *
     * @param context 上下文
     * @param authAk 鉴权第一个字段
     * @param soboAuth 鉴权第二个字段，执行异步
     * @param country 是否为海外 CN为国内
     */
    @UiThread
    public void initParams(@NonNull Context context, @Nullable String authAk, @Nullable Promise<String> soboAuth,
                           @NonNull String country) {
        // Only stores the parameters. Engine startup is left to VoiceReaderInitHelper.initAsync,
        // which fails on a null context until this has run.
        VoiceReaderInitHelper.instance().initParams(context, authAk, soboAuth, country);
    }

    /**
     * 儿童模式变更
     *
     * @param isOpen true:儿童模式打开；false：儿童模式关闭
     */
    public void notifyChildModeChange(boolean isOpen) {
        // Turning child mode on releases the engine. Turning it off does nothing here, so the
        // engine is not restarted by this call.
        if (isOpen) {
            Logger.i(TAG, "is child mode, release voice reader");
            release();
        }
    }

    /**
     * 通知栏点击操作
     *
     * @param activity 当前页面
     */
    public void onClickSystemNotification(@NonNull Activity activity) {
        VoiceReaderManagerImpl.instance().onClickSystemNotification(activity);
    }

    /**
     * 进入全面屏状态栏进入隐藏
     */
    public void onEnterFullCovered() {
        VoiceReadFloatBallController.getInstance().onEnterFullCovered();
    }

    /**
     * 恢复状态栏显示
     *
     * @param activity Activity
     */
    public void onExitFullCovered(@NonNull Activity activity) {
        VoiceReadFloatBallController.getInstance().onExitFullCovered(activity);
    }

    /**
     * 释放语音引擎
     */
    public void release() {
        // Frees the engine held by VoiceReaderManagerImpl. Child-mode opening goes through here
        // too.
        VoiceReaderManagerImpl.instance().release();
    }

    /**
     * 重置ResetParam.FLOAT_BALL_PARAM播放信息
     */
    public void resetFloatBallParam() {
        // Resets only the float-ball parameter set, leaving other playback parameters as they are.
        VoiceReaderManagerImpl.instance().resetParam(ResetParam.FLOAT_BALL_PARAM);
    }

    /**
     * 设置悬浮球最后一个显示界面的Activity和不需要显示悬浮球的Activity集合
     *
     * @param lastFloatBallActivity 宿主首页Activity,比如在RssMainActivity，则lastFloatBallActivity传RssMainActivity
     * @param noFloatBallActivityList 不需要显示悬浮球的Activity集合
     */
    public void setVoiceReadFloatBallControlActivity(
            Class<? extends BaseAppCompatActivity> lastFloatBallActivity,
            List<Class<? extends BaseAppCompatActivity>> noFloatBallActivityList) {
        // The host's main activity and the excluded activities are passed through unchanged, for
        // the controller to decide where the ball appears.
        VoiceReadFloatBallController.getInstance().setNoFloatBallActivityList(lastFloatBallActivity,
                noFloatBallActivityList);
    }

    /**
     * 语音播报sdk恢复逻辑
     *
     * @param activity 当前页面
     */
    public void showOrRestoreVoiceReadFloatBall(@NonNull Activity activity) {
        // Restoring is skipped until NewsFeedUiSDK is initialized. The plain show and hide methods
        // make no such check.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.w(TAG, "NewsFeedUiSDK not init, can't restore");
            return;
        }
        VoiceReadFloatBallController.getInstance().showOrRestore(activity);
    }

    /**
     * 显示悬浮球
     *
     * @param activity Activity
     */
    public void showVoiceReadFloatBall(@NonNull Activity activity) {
        VoiceReadFloatBallController.getInstance().showFloatBall(activity);
    }
}
