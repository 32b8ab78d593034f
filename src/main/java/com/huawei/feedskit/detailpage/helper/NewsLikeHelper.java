/*
 * Drives the like and unlike button on a news detail page. A tap enters doDetailUp, which cancels
 * any pending state query and reads an enable flag. Depending on the flag, it either shows a
 * not-supported toast, likes locally at once, or asks the server first and updates only on
 * success. The local path records the new state, plays the like or unlike animation, reports the
 * action and marks the image selected. Subclasses supply the server calls, record and feed
 * updates, and the H5 notification. initLikeLayout shows or hides the button by region and, when
 * shown, loads its first state.
 */
package com.huawei.feedskit.detailpage.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.report.ArticleLikeReport;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

public abstract class NewsLikeHelper {
    private static final String TAG = "NewsLikeHelper";

    /**
     * 内容点赞成功，code = 0
     */
    public static final int CONTENT_UP_SUCCESS = 0;

    /**
     * 内容点赞不支持，toast提示用户
     */
    public static final int CONTENT_UP_FAIL_BY_DISABLE = 1;

    /**
     * 内容点赞请求失败，toast提示用户
     */
    public static final int CONTENT_UP_FAIL_BY_NET = 2;

    /**
     * 内容点赞请求失败，业务错误，toast提示用户
     */
    public static final int CONTENT_UP_FAIL_BY_SERVER = 3;

    /**
     * AT失效
     */
    public static final int CONTENT_UP_FAIL_BY_AT = 4;

    /**
     * ST失效
     */
    public static final int CONTENT_UP_FAIL_BY_ST = 5;

    /**
     * 点赞功能超时时间
     */
    public static final long FLAG_REQUEST_TIMEOUT = 1000L;

    /**
     * 更新点赞状态超时时间
     */
    public static final long CONTENT_UP_REQUEST_TIMEOUT = 1000L;

    /**
     * Owns the like image and its animations; getImgLike may return null, so every use of the
     * image goes through Optional.
     */
    @NonNull
    protected LikeAnimation likeAnimation;

    /**
     * When left null, doReport sends nothing.
     */
    @Nullable
    protected ArticleLikeReport articleLikeReport;
    /**
     * 点赞动画结束callback
     */
    @Nullable
    protected Action0 animationEnd;

    public NewsLikeHelper(@NonNull LikeAnimation likeAnimation) {
        this.likeAnimation = likeAnimation;
    }

    /**
     * A null action is ignored, so callers may pass an optional follow-up directly.
     */
    private void doAction(@Nullable Action0 action) {
        if (action == null) {
            return;
        }
        action.call();
    }

    /**
     * 将结果码回调给action
     */
    void doAction(@Nullable Action1<Integer> action, int code) {
        if (action == null) {
            return;
        }
        action.call(code);
    }

    /**
     * Toasts use the application context; if none is available, this only logs a warning and shows
     * nothing.
     */
    private void showToast(int resId) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.w(TAG, "Application context is null!");
            return;
        }
        ToastUtils.toastShortMsg(context, resId);
    }

    /**
     * Maps a failed content-up code to a toast. AT and ST failures share the server-exception
     * message and differ only in the log line. Any other code, including 0, is only logged as a
     * warning with no toast.
     */
    private void contentUpFail(int errorCode) {
        switch (errorCode) {
            case CONTENT_UP_FAIL_BY_SERVER:
                showToast(R.string.feedskit_server_exception);
                break;
            case CONTENT_UP_FAIL_BY_DISABLE:
                showToast(R.string.feedskit_not_support_up);
                break;
            case CONTENT_UP_FAIL_BY_NET:
                showToast(R.string.feedskit_network_exception);
                break;
            case CONTENT_UP_FAIL_BY_AT:
                showToast(R.string.feedskit_server_exception);
                Logger.i(TAG, "AT is invalid, update.");
                break;
            case CONTENT_UP_FAIL_BY_ST:
                showToast(R.string.feedskit_server_exception);
                Logger.i(TAG, "ST is invalid, update.");
                break;
            default:
                Logger.w(TAG, "error code, code: " + errorCode);
                break;
        }
    }

    public void doDetailUp(final boolean like, @Nullable final Action0 actionAfterLike) {
        Logger.i(TAG, "start to detail up.");

        // Any in-flight state query is cancelled before the like state is changed.
        cancelQueryPromise();
        int onLiftFlag = getEnableUpFlag();
        Logger.i(TAG, "enableUpFlag = " + onLiftFlag);

        // The flag values follow getEnableUpFlag's contract rather than the constants' names: 0
        // shows the not-supported toast, 1 likes locally, and -1 goes through the server. Any
        // other value does nothing.
        switch (onLiftFlag) {
            case CONTENT_UP_SUCCESS:
                showToast(R.string.feedskit_not_support_up);
                break;
            case CONTENT_UP_FAIL_BY_DISABLE:
                // Direct path: changeStatus stays false, so the animation-end callback handles
                // follow-up. actionAfterLike runs right away, without waiting for the animation.
                doInfoFlowUp(like, false);
                doAction(actionAfterLike);
                break;
            case -1:
                // Disables the image so a second tap cannot start another request. It is
                // re-enabled in the callback on both success and failure.
                Optional.ofNullable(likeAnimation.getImgLike()).ifPresent(imageview ->
                        imageview.setClickable(false));
                // The request callback is moved to the UI thread before touching views. On
                // success, doInfoFlowUp runs with changeStatus true, so the feed update and H5
                // notification happen immediately instead of through an end callback. On failure,
                // contentUpFail picks the toast.
                requestContentUp(like, (@Nullable Integer code) -> ThreadUtils.runOnUiThread(() -> {
                    int innerCode = SafeUnbox.unbox(code);
                    if (innerCode == CONTENT_UP_SUCCESS) {
                        doInfoFlowUp(like, false, true);
                        doAction(actionAfterLike);
                    } else {
                        contentUpFail(innerCode);
                    }
                    Optional.ofNullable(likeAnimation.getImgLike()).ifPresent(imageView ->
                            imageView.setClickable(true));
                }));
                break;
            default:
                break;
        }
    }

    public void doInfoFlowUp(boolean like, boolean isDoubleClick) {
        doInfoFlowUp(like, isDoubleClick, false);
    }

    /**
     * changeStatus selects who finishes the update. When true, the feed data and H5 page are
     * updated here and the animation gets no end callback. When false, the end callback is left to
     * do the follow-up.
     */
    private void doInfoFlowUp(boolean like, boolean isDoubleClick, boolean changeStatus) {
        Logger.i(TAG, "start to info flow up.");

        updateCurrentRecord(like);

        likeAnimation.setLottieViewMode();
        final Action0 endAction;
        if (changeStatus) {
            endAction = null;
            submitInfoFlowDataUpdate();
            notifyH5LikeChange();
        } else {
            // Prefers the action given to setAnimationEndAction; otherwise a LottieLikeEndCallBack
            // bound to this helper is used.
            endAction = null != animationEnd ? animationEnd : new LottieLikeEndCallBack(this);
        }

        if (like) {
            likeAnimation.showLikeAnimation(endAction);
        } else {
            likeAnimation.showUnlikeAnimation(endAction);
        }

        doReport(like, isDoubleClick);

        Logger.i(TAG, "update like image status is : " + like);
        updateLikeViewStatus(like);
    }

    /**
     * A like from a double click, a like from a single tap, and an unlike each use their own
     * report call.
     */
    protected void doReport(boolean like, boolean isDoubleClick) {
        ArticleLikeReport likeReport = articleLikeReport;
        if (likeReport == null) {
            return;
        }
        if (like) {
            if (isDoubleClick) {
                likeReport.doReportDoubleClickLike();
            } else {
                likeReport.doReportLike();
            }
        } else {
            likeReport.doReportDislike();
        }
        Logger.i(TAG, "do report end, up : " + like, "is double click : " + isDoubleClick);
    }

    /**
     * 设置动画结束的接口
     *
     * @param animationEnd 动画结束后执行的动作
     */
    public void setAnimationEndAction(Action0 animationEnd) {
        this.animationEnd = animationEnd;
    }

    /**
     * 查询是否为点赞状态
     */
    protected abstract void queryContentInteractionSummary();

    /**
     * Returns true only when ServiceLocationManager reports the device as in China.
     */
    protected boolean supportLike() {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "only china support detailnews like function.");
            return false;
        }
        return true;
    }

    /**
     * When likes are supported, the image is made visible on the UI thread, then the initial view
     * state is set and the server state is queried. Otherwise the image is hidden.
     */
    protected void initLikeLayout() {
        if (supportLike()) {
            ThreadUtils.runOnUiThread(() -> Optional.ofNullable(likeAnimation.getImgLike()).ifPresent(imageView ->
                    imageView.setVisibility(View.VISIBLE)));
            initLikeViewStatus();
            queryContentInteractionSummary();
        } else {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "is not support like");
            }
            ThreadUtils.runOnUiThread(() -> Optional.ofNullable(likeAnimation.getImgLike()).ifPresent(imageView ->
                    imageView.setVisibility(View.GONE)));
        }
    }

    /**
     * Posted to the UI thread, so it can be called from any thread; the selected flag carries the
     * liked look.
     */
    protected void updateLikeViewStatus(boolean updateStatus) {
        ThreadUtils.runOnUiThread(() -> Optional.ofNullable(likeAnimation.getImgLike()).ifPresent(view ->
                view.setSelected(updateStatus)));
    }

    /**
     * 更新点赞状态到服务器
     */
    protected abstract void updateServerLikeState();

    /**
     * 点赞功能启动
     *
     * @return -1 - 请求服务端点赞, 0 - 不支持点赞, 1 - 直接点赞.
     */
    int getEnableUpFlag() {
        // Returns 1 here, so unless a subclass overrides it, every tap takes the direct local path
        // in doDetailUp.
        return CONTENT_UP_FAIL_BY_DISABLE;
    }

    /**
     * 取消正在进行的查询
     */
    abstract void cancelQueryPromise();

    /**
     * 更新当前条目状态
     */
    protected abstract void updateCurrentRecord(boolean likeState);

    /**
     * 进行点赞引擎请求
     */
    abstract void requestContentUp(boolean likeState, Action1<Integer> callback);

    /**
     * 更新信息流
     */
    @WorkerThread
    protected abstract void submitInfoFlowDataUpdate();

    protected abstract void notifyH5LikeChange();

    /**
     * 初始化点赞状态
     */
    protected abstract void initLikeViewStatus();

    /**
     * Result codes from the content-up service, used to classify a server reply.
     */
    public enum ContentUpCode {
        /**
         * 已点赞或点踩成功
         */
        SUCCESS(0),

        /**
         * 用户未登录
         */
        USER_NOT_LOGGED(18010002),

        /**
         * 内容不存在
         */
        CONTENT_NOT_EXIST(18030001),

        /**
         * 第三方业务异常
         */
        THIRD_SYSTEM_ERROR(18030002),

        /**
         * 点赞或点踩成功，但source异常
         */
        SUCCESS_AND_SOURCE_ERROR(18030003),

        /**
         * 不支持点赞或点踩
         */
        NOT_SUPPORT_UP(18030004);

        private final int code;

        ContentUpCode(int code) {
            this.code = code;
        }

        /**
         * Both plain success and success with a source error count as success.
         */
        public static boolean isSuccess(int originCode) {
            return originCode == SUCCESS.getCode() || originCode == SUCCESS_AND_SOURCE_ERROR.getCode();
        }

        /**
         * An invalid AT is signalled by the user-not-logged code.
         */
        public static boolean isAtInvalid(int originCode) {
            return originCode == USER_NOT_LOGGED.getCode();
        }

        public static boolean isNotSupportUp(int originCode) {
            return originCode == ContentUpCode.NOT_SUPPORT_UP.getCode();
        }

        public int getCode() {
            return code;
        }
    }
}
