/*
 * Process-wide controller for the personalized-recommendation switch tip in the feed tab. It first
 * holds a ViewStub and inflates it into the real tips view on the first show, keeping both only
 * through weak references so the views are not held alive by the manager. Public show and hide
 * requests are posted to the UI thread, and show checks the local preference and server config
 * before inflating. Channel switches, feedback dialogs, mute tips and re-enabling personalization
 * all just hide the tip.
 */
package com.huawei.feedskit.feedlist.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * 在信息流Tab上个性化推荐的提示
 */
public class PersonalizedTipsManager {
    private static final String TAG = "PersonalizedTipsManager";

    @Nullable
    private static volatile PersonalizedTipsManager sInstance;

    public static PersonalizedTipsManager getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check inside it stops two first callers from each creating an instance.
        if (sInstance == null) {
            synchronized (PersonalizedTipsManager.class) {
                if (sInstance == null) {
                    sInstance = new PersonalizedTipsManager();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    private WeakReference<PersonalizedTipsView> tipsViewRef = new WeakReference<>(null);
    @NonNull
    private WeakReference<ViewStub> tipsViewStubRef = new WeakReference<>(null);

    @Nullable
    private View getTipsViewOrViewStub() {
        // A pending stub wins over an inflated view, so position calls made before the first show
        // land on the stub.
        View view = tipsViewStubRef.get();
        if (view != null) {
            return view;
        }

        return tipsViewRef.get();
    }

    @UiThread
    private void hideView() {
        PersonalizedTipsView tipsView = tipsViewRef.get();
        if (tipsView == null) {
            Logger.e(TAG, "tipsView == null");
            return;
        }

        tipsView.hide(true);
    }

    @Nullable
    private PersonalizedTipsView lazySetupTipsView() {
        PersonalizedTipsView tipsView = tipsViewRef.get();
        // The inflated view is reused only while no newer stub is pending; after setTipsViewStub
        // supplies a fresh stub, the next show inflates that one instead.
        if (tipsView != null && tipsViewStubRef.get() == null) {
            return tipsView;
        }

        ViewStub tipsViewStub = tipsViewStubRef.get();
        if (tipsViewStub == null) {
            Logger.e(TAG, "lazySetupTipsView, tipsViewStub is null!");
            return null;
        }

        Logger.i(TAG, "lazySetupTipsView, tipsViewStub inflate");
        // Carries the translation already applied to the stub over to the inflated view, so
        // movement set before inflation is not lost.
        tipsViewStub.setOnInflateListener((viewStub, inflated) -> inflated.setTranslationY(viewStub.getTranslationY()));
        tipsView = ClassCastUtils.cast(tipsViewStub.inflate());

        if (tipsView == null) {
            Logger.e(TAG, "lazySetupTipsView, tipsViewStub inflate error!");
            return null;
        }

        // Swapping the references sends later lookups to the inflated view and keeps the used
        // stub, which has replaced itself in its parent, from being inflated again.
        tipsViewRef = new WeakReference<>(tipsView);
        tipsViewStubRef = new WeakReference<>(null);
        return tipsView;
    }

    private boolean shouldShowTips() {
        final boolean disablePersonalRecommend = NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend();
        int feedsPersonalizedCtrl = FeedsKitServerConfigManager.getFeedsPersonalizedTipsCtrl();
        Logger.i(TAG, "shouldShowTips, disablePersonalRecommend:" + disablePersonalRecommend +
                ", feedsPersonalizedCtrl:" + feedsPersonalizedCtrl);

        /*
         * 开关开启的情况下，不显示
         *
         * -1不显示，其他值显示
         */
        if (!disablePersonalRecommend) {
            // Example: a false disable flag means personalization is on, so there is no tip
            // whatever the config says; a true flag with a control value of 0 shows it, and with
            // -1 it does not.
            return false;
        }

        return feedsPersonalizedCtrl != -1;
    }

    /**
     * NOTE : 如果提示已经显示，不需要继续展示了，则返回true
     * @param onOpenAction 打开动作
     * @return 是否展示成功
     */
    @UiThread
    private boolean showView(@Nullable NewsFeedCallback newsFeedCallback, @Nullable String currentChannelId,
                             @Nullable String docId,
                             @Nullable Action0 onOpenAction) {
        if (!shouldShowTips()) {
            Logger.w(TAG, "can not showView tips view");
            return false;
        }

        PersonalizedTipsView tipsView = lazySetupTipsView();
        if (tipsView == null) {
            return false;
        }

        // Returns true even when the view reports it did not show, so an already visible tip is
        // not a failure; only blocked config or a missing view triggers the caller's failure
        // action. MuteTipsManager is told only on a fresh show.
        if (tipsView.show(newsFeedCallback, currentChannelId, docId, onOpenAction)) {
            // 个性化提示框显示时，通知静音提示管理器
            MuteTipsManager.getInstance().onPersonalizedTipsShow();
        }
        return true;
    }

    public void hide() {
        // Callable from any thread; the view work is posted to the UI thread, and hideView only
        // logs when no view was inflated.
        ThreadUtils.runOnUiThread(this::hideView);
    }

    public boolean isShowing() {
        PersonalizedTipsView tipsView = tipsViewRef.get();
        if (tipsView == null) {
            Logger.i(TAG, "tipsView is null, and is not showing");
            return false;
        }

        return tipsView.isShowing();
    }

    /**
     * 频道改变时，关闭个性化提示框
     */
    public void onChannelChanged() {
        Logger.d(TAG, "enter onChannelChanged");
        hide();
    }

    public void onFeedbackDialogShow() {
        Logger.d(TAG, "enter onFeedbackDialogShow");
        hide();
    }

    /**
     * MuteTips显示时，关闭个性化提示框
     */
    public void onMuteTipsShow() {
        Logger.d(TAG, "enter onMuteTipsShow");
        hide();
    }

    /**
     * 个性化推荐开关变化
     *
     * @param disablePersonalRecommend true是关闭个性化推荐，false是打开个性化推荐
     */
    public void onPersonalizedSwitchChanged(boolean disablePersonalRecommend) {
        Logger.i(TAG, "enter onPersonalizedSwitchChanged, disable:" + disablePersonalRecommend);
        // Turning personalization off leaves the tip alone; turning it back on hides it, since
        // shouldShowTips would no longer allow it.
        if (disablePersonalRecommend) {
            return;
        }

        hide();
    }

    /**
     * 设置将要使用的个性化推荐提示框
     */
    public void setTipsViewStub(@Nullable ViewStub personalizedTipsViewStub) {
        Logger.i(TAG, "enter setTipsView");
        // Only a weak reference is kept, so the stub has to stay attached in its layout for a
        // later show to inflate it.
        tipsViewStubRef = new WeakReference<>(personalizedTipsViewStub);
    }

    /**
     * 设置个性化推荐的View应该展示的位置
     */
    @UiThread
    public void setTipsViewTopMargin(float topTranslate) {
        View tipsView = getTipsViewOrViewStub();
        if (tipsView == null) {
            Logger.e(TAG, "setTipsViewTopMargin, view is null!");
            return;
        }

        // Truncates toward zero, e.g. 12.7 becomes 12; the params are rewritten only when they are
        // FrameLayout params and the margin actually changes, which avoids a needless re-layout.
        int topMargin = (int) topTranslate;
        FrameLayout.LayoutParams layoutParams = ClassCastUtils.cast(tipsView.getLayoutParams(), FrameLayout.LayoutParams.class);
        if (layoutParams != null && topMargin != layoutParams.topMargin) {
            layoutParams.topMargin = topMargin;
            tipsView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据信息流的滚动动态移动个性化推荐提示框
     *
     * @param curMoveDistance 信息流当前移动的距离
     */
    @UiThread
    public void setTipsViewTranslationY(final int curMoveDistance) {
        View tipsView = getTipsViewOrViewStub();
        if (tipsView == null) {
            Logger.e(TAG, "setTipsViewTranslationY, view is null!");
            return;
        }

        tipsView.setTranslationY(curMoveDistance);
    }

    /**
     * 展示个性化推荐开关提示框
     *
     * @param onOpenAction 打开的操作
     */
    public void show(@Nullable NewsFeedCallback newsFeedCallback, @Nullable String currentChannelId,
                     @Nullable String docId,
                     @Nullable Action0 onOpenAction, @Nullable Action0 showFailedAction) {
        // The failure action runs on the UI thread right after the attempt, and only when showView
        // returns false.
        ThreadUtils.runOnUiThread(() -> {
            if (!showView(newsFeedCallback, currentChannelId, docId, onOpenAction)) {
                // 提示框未显示时，执行失败回调
                ActionUtils.call(showFailedAction);
            }
        });
    }
}
