/*
 * Drives an ad card that combines an AdVideoCardView player with a download progress button. At
 * inflate, setupView finds the single and double video cards. bindData keeps the single one
 * active, hides the double one, and registers this view as its video callback. Download progress
 * reported to updateDownloadProgress goes first to the parent, then through updateDownloadInner,
 * which maps each download state to a button state on the button found by id. The download click
 * listener is also handed to the video card, where touches and button presses tag click location
 * "4".
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.download.ui.AdDownloadProgressButton;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.video.AdDownloadProgress;
import com.huawei.feedskit.video.AdVideoCardView;
import com.huawei.feedskit.video.interf.CommonVideoCallback;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.concurrent.Action1;

import java.util.Optional;

public class DownloadVideoCardView extends SupportAdAppView implements CommonVideoCallback {
    private static final String TAG = "DownloadVideoCardView";

    /**
     * The active video card. setupView points it at the single card, and it is null if the layout
     * lacks that view.
     */
    @Nullable
    protected AdVideoCardView mVideoCardView;

    @Nullable
    protected AdVideoCardView videoCardViewSingle;

    @Nullable
    protected AdVideoCardView videoCardViewDouble;

    public DownloadVideoCardView(@NonNull Context context) {
        super(context);
    }

    public DownloadVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the button up by id on every call. If the layout has no such view, the Optional is
     * empty and every setter below becomes a no-op.
     */
    @NonNull
    private Optional<AdDownloadProgressButton> getDownloadTv() {
        return Optional.ofNullable(findViewById(R.id.download));
    }

    private void setDownloadCustomStateText(int state, @Nullable String text) {
        getDownloadTv().ifPresent(downloadTv -> downloadTv.setCustomStateText(state, text));
    }

    private void setDownloadPercent(int percent) {
        getDownloadTv().ifPresent(downloadTv -> downloadTv.setPercent(percent));
    }

    /**
     * Marks the button as an FA ad or not, based on the current record.
     */
    private void updateAdType(@Nullable AdDownloadProgressButton downloadProgressTv) {
        if (downloadProgressTv == null) {
            return;
        }
        downloadProgressTv.setFaAdType(NewsAdUtils.isFaAd(getInfoFlowRecord()));
    }

    /**
     * Refreshes the auto-open and button text details from the app info and the download path,
     * whether or not the download goes through the PPS SDK.
     */
    private void updateBtnSmallPackage() {
        getDownloadTv().ifPresent(downloadProgressTv -> downloadProgressTv.setSmallPackageInfo(
            NewsAdUtils.isSupportAutoOpenAfterInstall(mAppInfo, isPpsSdkDownload()),
            NewsAdUtils.getDownloadBtnText(mAppInfo, isPpsSdkDownload())));
    }

    /**
     * Small-package info and the ad type are refreshed before the state on every progress update,
     * so the button's text settings match the current app info.
     */
    private void updateDownloadInner(int currentState, int percent) {
        updateBtnSmallPackage();
        getDownloadTv().ifPresent(this::updateAdType);

        // Maps the download state reported by the download manager to the button state
        switch (currentState) {
            // States 0 and 12 both give button state 0. A percent outside 0 to 100, such as -1,
            // keeps the previous percent but still sets the state.
            case 0:
            case 12:
                if (percent >= 0 && percent <= 100) {
                    setDownloadPercent(percent);
                }
                updateDownloadState(0);
                break;
            // If the app is installed, it shows either custom text under state 7 or plain state 7.
            // If it is not installed and the ad type is 3 with no app info, the download area is
            // hidden and the video's download view disabled without setting any state. Otherwise
            // mState becomes 7 and the button shows state 8.
            case 6:
                if (isAppInstalled(mAppInfo)) {
                    if (NewsAdUtils.isSupportCustomText(getInfoFlowRecord(),
                        isAppInstalled(mAppInfo),
                        AdStyleConfigUtil.getNativeGlobalAppBtnConfig())) {
                        setDownloadCustomStateText(7,
                            NewsAdUtils.getCta(getInfoFlowRecord()));
                    } else {
                        updateDownloadState(7);
                    }
                } else if (mAdType == 3 && mAppInfo == null) {
                    ViewUtils.setViewVisibility(mDownloadLinearLayout, View.INVISIBLE);
                    if (mVideoCardView != null) {
                        mVideoCardView.setDownloadViewEnable(false);
                    }
                } else {
                    mState = 7;
                    updateDownloadState(8);
                }
                break;
            case 4:
            case -1:
                updateDownloadState(-1);
                break;
            case 5:
                updateDownloadState(6);
                break;
            // Gives button state 7 when the app is already installed, and state 1 otherwise.
            case 1:
                if (isAppInstalled(mAppInfo)) {
                    updateDownloadState(7);
                } else {
                    updateDownloadState(1);
                }
                break;
            case 8:
                updateDownloadState(4);
                break;
            case 7:
                updateDownloadState(8);
                break;
            case 11:
            // Like states 0 and 12, a percent in range is applied first, and the button then shows
            // state 3.
            case 3:
                if (percent >= 0 && percent <= 100) {
                    setDownloadPercent(percent);
                }
                updateDownloadState(3);
                break;
            default:
                break;
        }
    }

    private void updateDownloadState(int state) {
        getDownloadTv().ifPresent(downloadProgressTv -> downloadProgressTv.setCurrentState(state));
    }

    /**
     * When both cards were found, the single card is always chosen. If the double card is missing,
     * mVideoCardView keeps the value from setupView.
     */
    @Override
    protected void bindData() {
        super.bindData();
        if (videoCardViewDouble != null && videoCardViewSingle != null) {
            videoCardViewSingle.setVisibility(VISIBLE);
            videoCardViewDouble.setVisibility(GONE);
            mVideoCardView = videoCardViewSingle;
        }

        if (mVideoCardView != null) {
            mVideoCardView.setCommonVideoCallback(this);
        }
    }

    /**
     * Ad types that support download always return true. Normal ads return true only when the app
     * is installed, and every other type returns false.
     */
    protected boolean isEnableShowDownload() {
        if (NewsAdUtils.isSupportDownloadAd(mAdType)) {
            return true;
        } else {
            return NewsAdUtils.isNormalAd(mAdType) && isAppInstalled(mAppInfo);
        }
    }

    public boolean isInDetailPage() {
        if (mVideoCardView == null) {
            return false;
        }
        return mVideoCardView.isInDetailPage();
    }

    /**
     * Sends nothing when there is no video card. Otherwise the message carries this card's list
     * position and is sent only when the auto-play setting is satisfied.
     */
    @Override
    public void notifyComplete() {
        Logger.i(TAG, "send play complete event pos: " + mPosition);
        if (mVideoCardView == null) {
            Logger.e(TAG, "mVideoCardView is null");
            return;
        }

        if (VideoUtils.isSatisfyAutoPlaySetting()) {
            NewsDispatcher.instance().send(3283, mPosition);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupView();
    }

    /**
     * The parent registers the listener first. The video card only receives it if setupView has
     * found one, and its touch listener returns false so the touch still reaches the card.
     */
    @Override
    protected void setDownButtonClickListener(OnNoRepeatClickListener listener) {
        super.setDownButtonClickListener(listener);

        if (mVideoCardView == null) {
            Logger.e(TAG, "setDownButtonClickListener, mVideoCardView is null");
            return;
        }
        mVideoCardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setClickLoc("4");
                return false;
            }
        });
        Action1 videoButtonCallback = new Action1() {
            @Override
            public void call(Object obj) {
                setClickLoc("4");
            }
        };
        mVideoCardView.setDownButtonClickListener(listener, videoButtonCallback);
    }

    protected void setupView() {
        mVideoCardView = findViewById(R.id.news_common_video_card);
        videoCardViewSingle = mVideoCardView;
        videoCardViewDouble = findViewById(R.id.news_common_video_card_double);
    }

    /**
     * The parent handles the given progress button, then updateDownloadInner updates this view's
     * own button found by id.
     */
    @Override
    public void updateDownloadProgress(@Nullable AdDownloadProgress adDownloadProgressBtn, int currentState, int percent,
        boolean isPps) {
        super.updateDownloadProgress(adDownloadProgressBtn, currentState, percent, isPps);
        updateDownloadInner(currentState, percent);
    }
}
