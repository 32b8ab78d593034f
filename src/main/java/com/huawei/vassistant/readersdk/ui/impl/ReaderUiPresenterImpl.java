/*
 * Connects the reader UI (a float ball added to an activity's decor view, a panel activity and
 * view, and a media notification) to a player service and a data service obtained through
 * VoiceRouter. Host calls such as startRead, playArticle and the click handlers go to the player.
 * Player callbacks in ReaderPlayerListener write into the shared ReadState and post triggerUpdate,
 * which pushes that state to the ball, panel, load-more view and notification. notification is
 * assigned only in init, so init must run before any call that reaches it. The ball lives in one
 * activity at a time, and floatBallShownMap lets afterCollapseDone bring it back when the panel
 * closes.
 */
package com.huawei.vassistant.readersdk.ui.impl;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.LruMap;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.NetworkUtil;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readerbase.ReaderEngineFactory;
import com.huawei.vassistant.readerbase.ReadLoader;
import com.huawei.vassistant.readerbase.ReaderMediaControl;
import com.huawei.vassistant.readerbase.ReaderPanelView;
import com.huawei.vassistant.readerbase.ReaderSdkViewUtil;
import com.huawei.vassistant.readerbase.PseudoReaderService;
import com.huawei.vassistant.readerbase.ReadState;
import com.huawei.vassistant.readerbase.ReadViewReport;
import com.huawei.vassistant.readerbase.EmptyTouchView;
import com.huawei.vassistant.readerbase.ReaderController;
import com.huawei.vassistant.readerbase.ThreadUtil;
import com.huawei.vassistant.readerbase.ToastUtil;
import com.huawei.vassistant.readerbase.PlayerState;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;
import com.huawei.vassistant.readersdk.ui.ReaderFloatBallParentView;
import com.huawei.vassistant.readersdk.ui.activity.ReaderPanelActivity;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Serves as the host-facing presenter and also as the ReaderController that views and the
 * notification engine call back into; getReaderControl returns this same instance.
 */
public class ReaderUiPresenterImpl implements ReaderUiPresenter, ReaderController {
    private static final String TAG = "ReaderUiPresenterImpl";

    /**
     * The ball view currently inflated; removeFloatBall sets it to null, and
     * addFloatBallToActivity replaces it with a freshly inflated view.
     */
    private ReaderFloatBallParentView floatBallView;

    /**
     * Set by bindReaderPanelView and cleared by hidePanelOnly and afterCollapseDone; every user
     * null-checks it.
     */
    private ReaderPanelView panelView;

    /**
     * Activity that last hosted the ball; hideFloatBall keeps it set and only release clears it,
     * so hidePanelOnlyInternal and setNightMode can still use it after the ball is gone.
     */
    private Activity floatBallActivity;

    /**
     * Activity the panel was opened over; isPanelShowingIn compares against it by identity.
     */
    private Activity panelActivity;

    /**
     * Starts as PseudoReaderService and is reset to one in release, so player calls made before
     * init or after release have a non-null target.
     */
    private ReaderService readerService = new PseudoReaderService();

    private ReadLoader loadMoreView;

    /**
     * Null until init creates it through ReaderEngineFactory.
     */
    private ReaderMediaControl notification;

    // 播放器回调
    private final PlayerListener playerListener = new ReaderPlayerListener();

    // 当次播放ViewModel
    private final ReadState readerViewModel = new ReadState();

    // 夜间模式状态
    private boolean nightMode = false;

    /**
     * Full set of update types, sent when the whole state changes; single-type updates elsewhere
     * use 3, 4 or 5.
     */
    private static final List<Integer> UPDATE_TYPES = Arrays.asList(0, 1, 2, 3, 4);

    /**
     * Keyed by activity hash code; a true entry means showFloatBall ran there and hideFloatBall
     * has not removed it since, which afterCollapseDone reads to decide whether to restore the
     * ball.
     */
    private final LruMap<Integer, Boolean> floatBallShownMap = new LruMap<>(10, 10);

    /**
     * Passes this as the controller to the notification engine, swaps the pseudo player for the
     * routed ReaderService, and registers playerListener so player events reach
     * ReaderPlayerListener.
     */
    @Override
    public void init() {
        ReaderLog.info(TAG, "init");
        notification = ReaderEngineFactory.createEngine(this);
        readerService = VoiceRouter.createService(ReaderService.class);
        readerService.init(playerListener);
    }

    @Override
    public Result showFloatBall(Activity activity) {
        ReaderLog.info(TAG, "showFloatBall");
        if (activity == null) {
            return new Result(0);
        }
        ReaderLog.info(TAG, "showFloatBall hashCode {}", activity.hashCode());
        // Recorded before the panel check, so a request made while the panel is open still brings
        // the ball back when the panel collapses.
        floatBallShownMap.put(activity.hashCode(), true);
        // 如果面板在本activity是显示状态，不需要show悬浮球
        if (isPanelShowingIn(activity)) {
            ReaderLog.info(TAG, "readPanelView is shown in same activity");
            return new Result(0);
        }
        // The ball follows the latest activity: it and its touch-catching view are taken out of
        // the previous activity first.
        if (floatBallActivity != null && floatBallActivity != activity) {
            removeFloatBall(floatBallActivity, true);
            removeEmptyTouchView(floatBallActivity);
        }
        floatBallActivity = activity;
        // The touch view goes in before the ball, so the ball, added later to the same decor
        // group, is drawn above it.
        addEmptyTouchView(activity);
        addFloatBallToActivity(activity);
        showNotification();
        // A full update is posted so the newly attached ball shows the current ReadState instead
        // of a blank state.
        triggerUpdate(UPDATE_TYPES);
        return new Result(0);
    }

    @Override
    public void onLoadMoreDone(List<ReadInfo> list, boolean hasMore) {
        // Posted through ThreadUtil.mainHandler, the same handler every view update in this class
        // goes through.
        ThreadUtil.mainHandler.post(() -> loadMoreDone(list, hasMore));
    }

    @Override
    public void bindReaderLoadMoreView(ReadLoader loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    @Override
    public void removeReaderLoadMoreView() {
        this.loadMoreView = null;
    }

    @Override
    public boolean isFloatBallShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View floatView = activity.findViewById(R.id.reader_float_ball);
        return floatView != null;
    }

    @Override
    public Result hideFloatBall() {
        ReaderLog.info(TAG, "hideFloatBall");
        if (floatBallActivity != null) {
            ReaderLog.info(TAG, "hideFloatBall hashCode {}", floatBallActivity.hashCode());
            floatBallShownMap.remove(floatBallActivity.hashCode());
            removeFloatBall(floatBallActivity, true);
            removeEmptyTouchView(floatBallActivity);
        }
        return new Result(0);
    }

    @Override
    public Result hideFloatBallByNotification() {
        if (floatBallActivity != null) {
            removeFloatBall(floatBallActivity, false);
            removeEmptyTouchView(floatBallActivity);
        }
        return new Result(0);
    }

    @Override
    public Result showPanel(Activity activity) {
        ReaderLog.info(TAG, "showPanel");
        // The activity the panel opens over; afterCollapseDone brings its ball back.
        panelActivity = activity != null ? activity : floatBallActivity;
        if (activity != null) {
            Intent intent = new Intent(activity, ReaderPanelActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ReaderSdkViewUtil.startActivitySafely(activity, intent);
            return new Result(0);
        }
        if (floatBallActivity != null && floatBallView != null) {
            // The name "share" must match the transition name on the panel side for the
            // shared-element animation to connect.
            Pair<View, String> transitionShared = new Pair<>(floatBallView.getCoverView(),
                "share");
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(floatBallActivity, transitionShared).toBundle();
            Intent intent = new Intent(floatBallActivity, ReaderPanelActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // 多窗口模式下不传递bundle
            if (floatBallActivity.isInMultiWindowMode()) {
                ReaderSdkViewUtil.startActivitySafely(floatBallActivity, intent);
            } else {
                ReaderSdkViewUtil.startActivitySafely(floatBallActivity, intent, bundle);
            }
            return new Result(0);
        }
        return new Result(0);
    }

    @Override
    public Result hidePanelAndShowBall() {
        ReaderLog.info(TAG, "hidePanel");
        hidePanelOnlyInternal();
        return new Result(0);
    }

    @Override
    public Result hidePanelOnly() {
        if (panelView == null) {
            return new Result(0);
        }
        panelView.unregisterAllCallbacks();
        panelView.onCollapsed();
        panelView = null;
        ReaderActionHandler.hidePanel();
        return new Result(0);
    }

    @Override
    public Result startRead(List<ReadGroupInfo> categories, ReaderCallBack callback,
        Activity activity) {
        if (categories.isEmpty()) {
            ReaderLog.info(TAG, "startRead empty list");
            return new Result(205);
        }
        ReaderLog.info(TAG, "startRead list size:{}", categories.size());
        ReadDataService modelService = VoiceRouter.createService(ReadDataService.class);
        modelService.loadData(categories, true);
        // The first group must hold at least one article, or get(0) throws
        // IndexOutOfBoundsException before anything is shown.
        String firstId = categories.get(0).getReadInfoList().get(0).getId();
        // showFloatBall accepts a null activity and then just returns, so reading still starts
        // without a ball.
        showFloatBall(activity);
        modelService.loadMore();
        return playArticle(firstId);
    }

    @Override
    public Result playArticle(String playId) {
        selectArticle(playId);
        ReadDataService modelService = VoiceRouter.createService(ReadDataService.class);
        modelService.switchTo(playId);
        int readType = modelService.getReadType(playId);
        ReaderLog.info(TAG, "playArticle id:{}, type:{}", playId, readType);
        readerService.reset();
        // A type 1 article without a media body is not an error here; it falls through and tries
        // the TTS text.
        if (readType == 1) {
            Optional<AudioInfo> audioInfoOptional = modelService.getMediaBody(playId);
            if (audioInfoOptional.isPresent()) {
                readerService.setData(1, new ReadContent(playId, audioInfoOptional.get()));
                readerService.play();
                return new Result(0);
            }
        }
        Optional<List<String>> textOptional = modelService.getTtsBody(playId);
        if (textOptional.isPresent() && !textOptional.get().isEmpty()) {
            readerService.setData(2, new ReadContent(playId, textOptional.get()));
            readerService.play();
            return new Result(0);
        }
        // With neither body, onError(205) runs; unless offline turns the code into 101,
        // resetOrPauseOnError then posts playNextArticle, so the player skips to the following
        // article.
        playerListener.onError(205, "empty body");
        return new Result(205);
    }

    @Override
    public Result pauseRead() {
        readerService.pause();
        return new Result(0);
    }

    @Override
    public Result resumeRead(String playId) {
        ReadDataService modelService = VoiceRouter.createService(ReadDataService.class);
        if (TextUtils.equals(playId, modelService.getReadingId()) && readerService.play()) {
            checkLoadMoreWhenResume();
            return new Result(0);
        }
        playArticle(playId);
        checkLoadMoreWhenResume();
        return new Result(0);
    }

    @Override
    public Result setNightMode(boolean nightMode) {
        ReaderLog.info(TAG, "setNightMode {}", nightMode);
        this.nightMode = nightMode;
        if (floatBallView != null) {
            removeFloatBall(floatBallActivity, true);
            showFloatBall(floatBallActivity);
        }
        if (panelView != null) {
            hidePanelAndShowBall();
        }
        return new Result(0);
    }

    @Override
    public boolean isPanelShowing() {
        if (panelView == null) {
            ReaderLog.info(TAG, "readerPanelView is null, is not show");
            return false;
        }
        boolean isAdd = panelView.getParent() instanceof ViewGroup;
        boolean isShown = isViewVisible(panelView);
        ReaderLog.info(TAG, "isAdded {}, isShown {}", isAdd, isShown);
        return isAdd && isShown;
    }

    @Override
    public void updateSpeed(float speed) {
        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }
        readerService.setSpeed(speed);
    }

    @Override
    public void changeArticle(String playId) {
        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }
        ReaderLog.info(TAG, "changeArticle");
        playArticle(playId);
    }

    @Override
    public boolean getNightMode() {
        return nightMode;
    }

    @Override
    public void removeView() {
        ReaderLog.info(TAG, "removeView");
        hideNotification();
        hideFloatBall();
        hidePanelOnly();
    }

    @Override
    public void release() {
        ReaderLog.info(TAG, "release");
        hideNotification();
        hideFloatBall();
        hidePanelOnly();
        floatBallActivity = null;
        readerService.release();
        readerService = new PseudoReaderService();
        VoiceRouter.createService(ReadDataService.class).release();
    }

    @Override
    public void stop() {
        ReaderLog.info(TAG, "stop");
        hideNotification();
        hideFloatBall();
        hidePanelOnly();
        VoiceRouter.createService(ReaderService.class).stop();
    }

    @Override
    public void onPanelHide() {
        afterCollapseDone();
    }

    @Override
    public void bindReaderPanelView(ReaderPanelView readerView) {
        panelView = readerView;
    }

    /**
     * Loads more when the current article is one of the last two; for 10 articles, indices 8 and 9
     * trigger it, and with an empty list any index of -2 or more does.
     */
    private void checkLoadMoreWhenResume() {
        int lineIndex = readerViewModel.getLineIndex();
        ReadDataService modelService = VoiceRouter.createService(ReadDataService.class);
        int total = modelService.getReadInfoList().size();
        ReaderLog.info(TAG, "checkLoadMoreWhenResume {}, total size:{}", lineIndex, total);
        if (lineIndex >= total - 2) {
            checkLoadMore();
        }
    }

    /**
     * Both views get the whole ReadState with a null type list; only the notification receives the
     * types, so the types limit only what it refreshes.
     */
    private void notifyDataChanged(List<Integer> types) {
        if (floatBallView != null) {
            floatBallView.onDataChanged(readerViewModel, null);
        }
        if (panelView != null) {
            panelView.onDataChanged(readerViewModel, null);
        }
        if (loadMoreView != null) {
            loadMoreView.setReadListener(readerViewModel);
        }
        notification.onDataChanged(readerViewModel, types);
    }

    /**
     * No-op when no ball activity has ever been recorded, even if a panel view is bound.
     */
    private void hidePanelOnlyInternal() {
        if (floatBallActivity == null) {
            return;
        }
        if (panelView != null) {
            panelView.collapseOut();
        }
    }

    @Override
    public ReaderController getReaderControl() {
        return this;
    }

    @Override
    public ReadState getReaderViewModel() {
        return readerViewModel;
    }

    @Override
    public void clickPrevious() {
        ReaderLog.info(TAG, "clickPrevious");
        List<ReadInfo> list = VoiceRouter.createService(ReadDataService.class).getReadInfoList();
        int previous = readerViewModel.getLineIndex() - 1;
        if (previous >= 0 && previous < list.size()) {
            changeArticle(list.get(previous).getId());
        }
    }

    /**
     * 开始快进
     */
    @Override
    public void clickFast() {
        // Moves the player forward a line and passes the fixed value -3 to the notification's
        // seekTo, unlike the progress value passed by seekTo(int).
        ReaderLog.info(TAG, "onPressFastStart");
        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }
        readerService.nextLine();
        notification.seekTo(-3L);
    }

    /**
     * 开始快退
     */
    @Override
    public void clickSlow() {
        // Mirror of clickFast: steps the player back a line and passes the fixed value -4 to the
        // notification.
        ReaderLog.info(TAG, "onPressSlowStart");
        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }
        readerService.lastLine();
        notification.seekTo(-4L);
    }

    @Override
    public void clickNext() {
        ReaderLog.info(TAG, "clickNext");
        playNextArticle();
    }

    @Override
    public void clickPausePlay() {
        // Pausing works offline; starting needs network. The paused flag is set by onComplete and
        // cleared by onPlay (onPause leaves it), so a finished article is replayed from its start,
        // while a user pause goes to play() to resume.
        if (readerViewModel.isPlaying()) {
            readerService.pause();
            return;
        }

        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }

        if (readerViewModel.isPaused()) {
            playArticle(readerViewModel.getUtterId());
        } else {
            boolean play = readerService.play();
            ReaderLog.info(TAG, "clickPausePlay {}", play);
            // If the player cannot resume, the article the data service reports as reading is
            // started over.
            if (!play) {
                // 继续播放不成功，开始重新播放当前ID
                String readingId = VoiceRouter.createService(ReadDataService.class).getReadingId();
                playArticle(readingId);
            }
        }
    }

    /**
     * Cycles 1.0 → 1.25 → 1.5 → 0.75 → 1.0; the exact float comparisons hold because these values
     * are exact in binary. Any other speed is sent back unchanged.
     */
    public void clickSpeed() {
        if (!ReaderSdkViewUtil.checkNetworkConnected()) {
            return;
        }
        float speed = readerViewModel.getSpeed();
        if (speed == 1.0f) {
            speed = 1.25f;
        } else if (speed == 1.25f) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 0.75f;
        } else if (speed == 0.75f) {
            speed = 1.0f;
        } else {
            ReaderLog.debug(TAG, "do nothing");
        }
        readerService.setSpeed(speed);
    }

    @Override
    public void seekTo(int progress) {
        notification.seekTo((long) progress);
    }

    @Override
    public void showArticleList() {
    }

    @Override
    public ReaderMediaControl getNotification() {
        return notification;
    }

    @Override
    public void showNotification() {
        ReaderLog.info(TAG, "showNotification");
        notification.show();
    }

    @Override
    public void hideNotification() {
        ReaderLog.info(TAG, "hideNotification");
        notification.remove();
    }

    /**
     * Has no break, so the last match wins; for ids [a, b, a] and id a it returns 2, and -1 when
     * absent. id must be non-null since equals is called on it.
     */
    private int findArticleIndexById(List<ReadInfo> list, String id) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String curId = list.get(i).getId();
            if (id.equals(curId)) {
                index = i;
            }
        }
        return index;
    }

    private List<String> collectArticleIds(List<ReadInfo> list) {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            idList.add(list.get(i).getId());
        }
        return idList;
    }

    /**
     * If a view with the ball id is already in this activity it is kept and floatBallView is left
     * as is; otherwise the old ball is detached, a new one inflated with the night-mode theme,
     * tagged with the id later lookups use, and added to the decor view.
     */
    private void addFloatBallToActivity(Activity activity) {
        ReaderLog.info(TAG, "addFloatBallToActivity");
        if (activity == null) {
            ReaderLog.info(TAG, "addFloatBallToActivity activity null");
            return;
        }
        floatBallActivity = activity;
        View oldFloatView = activity.findViewById(R.id.reader_float_ball);
        if (oldFloatView != null) {
            ReaderLog.info(TAG, "oldFloatView exist");
            return;
        }
        ReaderSdkViewUtil.removeFromParent(floatBallView);
        Context themedContext = ReaderSdkViewUtil.createThemedContext(activity, nightMode);
        View addView = LayoutInflater.from(themedContext)
            .inflate(R.layout.layout_reader_parent_view, null, false);
        addView.setId(R.id.reader_float_ball);
        if (addView instanceof ReaderFloatBallParentView) {
            floatBallView = (ReaderFloatBallParentView) addView;
        }
        // Nothing is added when the activity has no decor view group.
        ReaderSdkViewUtil.getDecorViewGroup(floatBallActivity)
            .ifPresent(decorViewGroup -> addFloatBallToGroup(activity, decorViewGroup));
    }

    private void addEmptyTouchView(Activity activity) {
        // One touch view per activity: an existing one, found by id, is reused.
        EmptyTouchView oldEmptyTouchView = activity.findViewById(R.id.reader_empty_touch_view);
        if (oldEmptyTouchView != null) {
            ReaderLog.info(TAG, "oldEmptyTouchView exist");
            return;
        }
        ReaderLog.info(TAG, "addEmptyTouchView new");
        EmptyTouchView emptyTouchView = new EmptyTouchView(activity);
        emptyTouchView.setId(R.id.reader_empty_touch_view);
        // Touches on this full-screen view are forwarded to the ball as outside touches.
        emptyTouchView.setListener(ev -> dispatchTouchEvent(ev));
        ReaderSdkViewUtil.getDecorViewGroup(activity)
            .ifPresent(decorViewGroup -> addEmptyTouchViewToGroup(emptyTouchView, decorViewGroup));
    }

    private void addFloatBallToGroup(Activity activity, ViewGroup decorViewGroup) {
        // The ball gets this presenter and its host activity before it is attached.
        floatBallView.setControlPresenter(ReaderUiPresenterImpl.this, activity);
        ReaderLog.info(TAG, "addFloatBallToActivity actual add");
        decorViewGroup.addView(floatBallView, createFloatBallLayoutParams());
    }

    /**
     * Plays the next article by data-service order with no wrap past the end; once the next index
     * falls in the last two, more data is requested, e.g. size 5 and current index 2 gives next 3,
     * which is at least 3.
     */
    private void playNextArticle() {
        List<ReadInfo> list =
            VoiceRouter.createService(ReadDataService.class).getReadInfoList();
        if (list == null || list.size() == 0) {
            ReaderLog.info(TAG, "playNextArticle list empty");
            return;
        }
        int nextIndex = readerViewModel.getLineIndex() + 1;
        ReaderLog.info(TAG, "playNextArticle {}, total size:{}", nextIndex, list.size());
        if (nextIndex >= 0 && nextIndex < list.size()) {
            changeArticle(list.get(nextIndex).getId());
            if (nextIndex >= list.size() - 2) {
                checkLoadMore();
            }
        }
    }

    private void playNext() {
        playNextArticle();
    }

    /**
     * Prefers the UI load-more view when it reports more pages; otherwise, including when none is
     * bound, asks the data service directly.
     */
    private void checkLoadMore() {
        if (loadMoreView != null && loadMoreView.hasMore()) {
            loadMoreView.startLoading();
        } else {
            ReaderLog.info(TAG, "checkLoadMore doRequestLoadMore");
            VoiceRouter.createService(ReadDataService.class).loadMore();
        }
    }

    /**
     * After handing the page to the load-more view, posts an update of type 4 so the other views
     * refresh too.
     */
    private void loadMoreDone(List<ReadInfo> list, boolean hasMore) {
        if (loadMoreView != null) {
            loadMoreView.onLoadMoreDone(list, hasMore);
        }
        triggerUpdate(Collections.singletonList(4));
    }

    /**
     * The view update is posted, while the report's maximum percent is set right away on the
     * calling thread.
     */
    private void notifySeekTo(int progress) {
        ThreadUtil.mainHandler.post(() -> dispatchState(progress));
        ReadViewReport.setMaxPercent(progress);
    }

    /**
     * The activity is only null-checked; the ball is taken from whatever parent it has. The flag
     * goes to updatePlayingState before the view is detached and the field cleared.
     */
    private void removeFloatBall(Activity curActivity, boolean removeEmptyView) {
        if (curActivity == null) {
            ReaderLog.error(TAG, "removeFloatBall activity null");
            return;
        }
        if (floatBallView == null) {
            ReaderLog.error(TAG, "removeFloatBall readerFloatBallView null");
            return;
        }
        floatBallView.updatePlayingState(removeEmptyView);
        ReaderSdkViewUtil.removeFromParent(floatBallView);
        floatBallView = null;
    }

    private void dispatchTouchEvent(MotionEvent ev) {
        if (floatBallView == null) {
            return;
        }
        floatBallView.onOutsideTouch(ev);
    }

    private static void addEmptyTouchViewToGroup(EmptyTouchView emptyTouchView,
        ViewGroup decorViewGroup) {
        decorViewGroup.addView(emptyTouchView, ReaderSdkViewUtil.createMatchParentLayoutParams());
    }

    /**
     * Each callback writes into readerViewModel at once and posts the UI push through
     * triggerUpdate.
     */
    private class ReaderPlayerListener implements PlayerListener {
        @Override
        public void onPlay(String id) {
            // lineCount gets the article's position across all groups and lineIndex its index in
            // ReadState's list; a new UUID becomes the content and the report's transaction id.
            readerViewModel.setUtterId(id);
            readerViewModel.setLineCount(getArticleGlobalIndex(id));
            readerViewModel.setLineIndex(getArticleIndex(id));
            readerViewModel.setContent(ReaderSdkViewUtil.generateUuid());
            readerViewModel.setPlaying(true);
            readerViewModel.setPaused(false);
            ReaderLog.info(TAG, "onPlay {} index {}", id, readerViewModel.getLineIndex());
            triggerUpdate(Collections.singletonList(3));
            ReadViewReport.startRecordProgress();
            ReadViewReport.setTransId(readerViewModel.getContent());
        }

        @Override
        public void onPause() {
            ReaderLog.info(TAG, "onPause");
            // Only the playing flag is cleared; the paused flag stays as it was, so clickPausePlay
            // resumes rather than restarts.
            readerViewModel.setPlaying(false);
            triggerUpdate(Collections.singletonList(3));
            ReadViewReport.stopReport();
            ReadViewReport.reportPause();
        }

        @Override
        public void onResume() {
            ReaderLog.info(TAG, "onResume");
            readerViewModel.setPlaying(true);
            triggerUpdate(Collections.singletonList(3));
            ReadViewReport.startRecordProgress();
        }

        @Override
        public void onStop() {
            ReaderLog.info(TAG, "onStop");
            readerViewModel.setPlaying(false);
            ReaderActionHandler.stop();
            triggerUpdate(Collections.singletonList(3));
        }

        @Override
        public void onPrepared() {
            ReaderLog.info(TAG, "onPrepared");
        }

        @Override
        public void onSeekTo(int progress, int costTime) {
            ReaderLog.debug(TAG, "onSeekTo:{}, costTime:{}", progress, costTime);
            notifySeekTo(progress);
        }

        @Override
        public void onDuration(long readTime) {
            ReaderLog.info(TAG, "onDuration {}", readTime);
            readerViewModel.setDuration(readTime);
            if (panelView != null) {
                panelView.setRemainTime(readTime);
            }
            notification.updateProgress(100, (int) readTime);
        }

        @Override
        public void onSpeedChanged(float speed) {
            ReaderLog.info(TAG, "onSpeedChanged {}", speed);
            readerViewModel.setSpeed(speed);
            if (panelView != null) {
                panelView.setSpeed(speed);
            }
            notification.setSpeed(speed);
        }

        @Override
        public void onReset() {
            ReaderLog.info(TAG, "onReset");
            triggerUpdate(Collections.singletonList(5));
        }

        @Override
        public void onComplete(String id) {
            ReaderLog.info(TAG, "onComplete {}", id);
            readerViewModel.setPaused(true);
            VoiceRouter.createService(ReadDataService.class).updateStatus(id, 3);
            triggerUpdate(Arrays.asList(3, 4));
            ThreadUtil.mainHandler.post(() -> playNext());
            ReadViewReport.stopReport();
            ReadViewReport.reportState(4, id);
        }

        @Override
        public void onError(int code, String msg) {
            // 无网络时统一按网络错误处理
            int errorCode = NetworkUtil.isNetworkConnected() ? code : 101;
            ReaderLog.error(TAG, "onError code:{}, desc:{}", errorCode, msg);
            readerViewModel.setPlaying(false);
            ReadViewReport.stopReport();
            triggerUpdate(Collections.singletonList(3));
            // The toast is posted to the main handler because this callback may arrive off the
            // main thread.
            if (errorCode == 101) {
                ThreadUtil.mainHandler.post(() ->
                    ToastUtil.showThemedToast(R.string.networt_not_connect, Toast.LENGTH_SHORT));
            }
            resetOrPauseOnError(errorCode);
            ReaderActionHandler.reportError(errorCode, msg);
        }

        /**
         * Codes 205 and 206 skip to the next article; any other code pauses a player that is
         * started or paused, and resets it in every other state.
         */
        private void resetOrPauseOnError(int code) {
            if (code == 205 || code == 206) {
                ThreadUtil.mainHandler.post(() -> playNextArticle());
                return;
            }
            PlayerState currentState = readerService.currentState();
            if (currentState == PlayerState.STARTED || currentState == PlayerState.PAUSED) {
                readerService.pause();
            } else {
                readerService.reset();
            }
        }
    }

    /**
     * Every view push is posted through ThreadUtil.mainHandler, so views only see ReadState on the
     * main thread in post order.
     */
    private void triggerUpdate(List<Integer> types) {
        ReaderLog.info(TAG, "triggerUpdate");
        ThreadUtil.mainHandler.post(() -> notifyDataChanged(types));
    }

    private void dispatchState(int newIndex) {
        // The progress value is stored as lineTotal and then sent to the panel, ball and
        // notification.
        readerViewModel.setLineTotal(newIndex);
        // 更新Panel
        if (panelView != null) {
            panelView.setProgress(newIndex);
        }
        // 更新mainBall
        if (floatBallView != null) {
            floatBallView.setProgress(newIndex);
        }
        // 更新notification
        notification.setLine(newIndex);
    }

    /**
     * Checks identity against panelActivity and only attachment, not visibility, unlike
     * isPanelShowing.
     */
    private boolean isPanelShowingIn(Activity activity) {
        if (panelView == null) {
            ReaderLog.info(TAG, "readerPanel View is null");
            return false;
        }
        if (activity != panelActivity) {
            ReaderLog.info(TAG, "is not same activity");
            return false;
        }
        return panelView.getParent() instanceof ViewGroup;
    }

    /**
     * Detaches the panel and re-adds the ball only when the map still holds true for the panel's
     * activity; the touch view and notification are not re-added here.
     */
    private void afterCollapseDone() {
        ReaderLog.info(TAG, "afterCollapseDone");
        ReaderSdkViewUtil.removeFromParent(panelView);
        panelView = null;
        if (panelActivity != null) {
            ReaderLog.info(TAG, "afterCollapseDone hashCode {}", panelActivity.hashCode());
        }
        if (panelActivity != null
            && Boolean.TRUE.equals(floatBallShownMap.getOrDefault(panelActivity.hashCode(), false))) {
            addFloatBallToActivity(panelActivity);
        }
    }

    /**
     * Index in ReadState's own list, first match; -1 when that list is null or the id is absent.
     */
    private int getArticleIndex(String id) {
        List<ReadInfo> list = readerViewModel.getReadInfoList();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(id, list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts earlier articles plus one per group up to and including the article's own group, plus
     * its in-group index. For groups of sizes 3 and 4 and the article at index 1 of the second: 3
     * + 2 + 1 = 6. Returns 0 when the id is not found.
     */
    private int getArticleGlobalIndex(String id) {
        ReadDataService modelService = VoiceRouter.createService(ReadDataService.class);
        List<ReadGroupInfo> readGroupInfoList = modelService.getReadGroupInfoList();
        int articleGlobalIndex = 0;
        int groupIndex = 1;
        int articleTotal = 0;
        for (int i = 0; i < readGroupInfoList.size(); i++) {
            List<ReadInfo> list = readGroupInfoList.get(i).getReadInfoList();
            if (collectArticleIds(list).contains(id)) {
                int articleIndex = findArticleIndexById(list, id);
                articleGlobalIndex = groupIndex + articleIndex + articleTotal;
            } else {
                articleTotal += list.size();
                groupIndex++;
            }
        }
        return articleGlobalIndex;
    }

    /**
     * Returns early when that id is already playing. For an id in ReadState's list it sets id and
     * indices, sends a full update only if the id changed, and always resets progress to 0.
     */
    private void selectArticle(String playId) {
        boolean isPlaying = readerViewModel.isPlaying();
        String utterID = readerViewModel.getUtterId();
        if (isPlaying && TextUtils.equals(utterID, playId)) {
            return;
        }
        List<ReadInfo> list = readerViewModel.getReadInfoList();
        if (list == null) {
            return;
        }
        ReadInfo findInfo = null;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(playId, list.get(i).getId())) {
                findInfo = list.get(i);
                break;
            }
        }
        if (findInfo == null) {
            return;
        }
        readerViewModel.setUtterId(playId);
        readerViewModel.setLineCount(getArticleGlobalIndex(playId));
        readerViewModel.setLineIndex(getArticleIndex(playId));
        if (!TextUtils.equals(utterID, playId)) {
            triggerUpdate(UPDATE_TYPES);
        }
        notifySeekTo(0);
    }

    /**
     * Requires all three: shown and attached, some area on screen, and a visible window.
     */
    private static boolean isViewVisible(View view) {
        // 是否在视图树中被添加
        boolean attachedToWindow = view.isShown() && view.isAttachedToWindow();
        // 是否有可见区域
        boolean shown = view.getGlobalVisibleRect(new Rect());
        // 窗口是否可见
        int windowVisibility = view.getWindowVisibility();
        return attachedToWindow && shown && windowVisibility == View.VISIBLE;
    }

    private FrameLayout.LayoutParams createFloatBallLayoutParams() {
        return new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The touch view is found by id in the given activity, so this works even when no ball is
     * tracked.
     */
    private void removeEmptyTouchView(Activity activity) {
        EmptyTouchView emptyTouchView = activity.findViewById(R.id.reader_empty_touch_view);
        ReaderLog.info(TAG, "removeEmptyTouchView {}", emptyTouchView);
        ReaderSdkViewUtil.removeFromParent(emptyTouchView);
    }
}
