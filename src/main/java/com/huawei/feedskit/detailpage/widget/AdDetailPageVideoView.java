/*
 * Hosts the ad detail page's video card inside a nested-scrolling frame and sizes it to a 16:9 box
 * based on the window width. Once inflation finishes, the card is looked up and its progress bar,
 * sound switch and play controls are wired. Next, createVideoCardView or setInfoFlowRecord decodes
 * the record's ad material, derives the ad type, resizes the card and binds the record; only
 * createVideoCardView also binds a new video model. Download-view enablement is recomputed from ad
 * type, install state and compliance at inflation, on each new record and after a media-flow
 * transfer. The nested AdVideoScrollCallback turns the scroll parent's play, show and title states
 * into playback calls and ad header updates.
 */
package com.huawei.feedskit.detailpage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.menu.MenusController;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoModelManager;
import com.huawei.feedskit.video.VideoStateMetricsManager;
import com.huawei.feedskit.video.view.NestedScrollingFrameLayout;
import com.huawei.feedskit.video.view.VideoProgressView;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Ad Detail Page Video View Layout.
 */
public class AdDetailPageVideoView extends NestedScrollingFrameLayout {
    private static final String TAG = "AdDetailPageVideoView";
    private DetailPageVideoCardView mDetailPageVideoCardView;
    /**
     * Derived from mVideoCardWidth in updateVideoCardSize; both are pushed into the card's layout
     * params by setDetailPageVideoViewSize.
     */
    private int mVideoCardHeight;

    private int mVideoCardWidth;

    /**
     * Stays 0 until setAdType runs with a non-null record, so checks made at inflation use this
     * initial value.
     */
    private int mAdType;

    @Nullable
    private InfoFlowRecord mInfoFlowRecord;

    @Nullable
    private AppInfo mAppInfo;

    public AdDetailPageVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AdDetailPageVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDetailPageVideoView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the cached size is computed here; the card field is still null until
        // onFinishInflate, so the size cannot be applied to layout params yet.
        updateVideoCardSize();
    }

    /**
     * Requires the card to exist (after inflation) and expects setAdType to have run first, so the
     * card's ad type matches the record being bound.
     */
    private void bindData() {
        mAppInfo = NewsAdUtils.getAppInfo(mInfoFlowRecord);
        updateVideoCardSize();
        setDetailPageVideoViewSize();
        mDetailPageVideoCardView.setInfoFlowRecord(mInfoFlowRecord);
    }

    /**
     * Runs at inflation, before any record is set, so download enablement here reflects a null
     * record and ad type 0; setAdType and transferMediaFlowFrom re-evaluate it later.
     */
    private void initDetailPageVideoView() {
        initVideoCardView();
        setDetailPageVideoViewSize();
        mDetailPageVideoCardView
            .setDownloadViewEnable(isEnableShowDownload() && NewsAdUtils.isShowAdCompliance(mInfoFlowRecord, getContext()));
    }

    private void initVideoCardView() {
        mDetailPageVideoCardView.setIsAdVideoPage(true);
        mDetailPageVideoCardView.setAdType(mAdType);
        mDetailPageVideoCardView.setPlayProgressView((VideoProgressView) findViewById(R.id.bottom_play_progress));
        mDetailPageVideoCardView.setGestureEnabled(true);
        mDetailPageVideoCardView.setCoverVideoTimeEnabled(true);
        ColumnContainer columnContainer = findViewById(
            R.id.video_sound_switch_container);
        // The sound switch container and the play control container receive the same column type.
        columnContainer.setColumnType(5);
        ImageView imageView = findViewById(R.id.video_sound_switch);
        mDetailPageVideoCardView.setSoundSwitchView(imageView);
        ViewGroup playControlLayout = (ViewGroup) mDetailPageVideoCardView.
            findViewById(R.id.play_control);
        ColumnContainer playControlColumnContainer = ViewUtils
            .findViewById(playControlLayout, R.id.play_control_container, ColumnContainer.class);
        // The play control container is looked up through a helper that can return null; only in
        // that case is the column type skipped, and the layout is still handed to the card.
        if (playControlColumnContainer != null) {
            playControlColumnContainer.setColumnType(5);
        }

        mDetailPageVideoCardView.setPlayComponent(playControlLayout);
    }

    /**
     * With no AppInfo, falls back to the package name taken from the record's intent; for ad type
     * 3 the app also counts as installed if the intent is resolvable. With AppInfo, only its
     * package name is checked.
     */
    private boolean isAppInstalled(@Nullable AppInfo appInfo) {
        if (appInfo == null) {
            boolean packageExist = PackageUtils
                .isTargetApkExist(getContext(), BaseNewsAdUtils.getPackageNameFromIntent(mInfoFlowRecord));
            return packageExist || (mAdType == 3 && NewsAdUtils.isAppAvailableByIntent(mInfoFlowRecord));
        }
        return PackageUtils.isTargetApkExist(getContext(), BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
    }

    /**
     * Download is enabled for ad types that support download, or for normal ads whose target app
     * is already installed; callers also require ad compliance before enabling the view.
     */
    private boolean isEnableShowDownload() {
        return NewsAdUtils.isSupportDownloadAd(mAdType) ||
            (NewsAdUtils.isNormalAd(mAdType) && isAppInstalled(mAppInfo));
    }

    private void setAdType() {
        // A null record returns early, leaving the previous ad type and download state on the
        // card.
        if (mInfoFlowRecord == null) {
            return;
        }
        // The decoded material is stored on the record before the ad type is read from it.
        mInfoFlowRecord.setDecodeAdMaterialObj(mInfoFlowRecord.getAdMaterial());
        mAdType = NewsAdUtils.getAdType(mInfoFlowRecord);
        Logger.i(TAG, "setAdType: " + mAdType);
        mDetailPageVideoCardView.setAdType(mAdType);
        mDetailPageVideoCardView
            .setDownloadViewEnable(isEnableShowDownload() && NewsAdUtils.isShowAdCompliance(mInfoFlowRecord, getContext()));
    }

    /**
     * The card must already be inflated; the cached width and height are written into its existing
     * layout params.
     */
    private void setDetailPageVideoViewSize() {
        mDetailPageVideoCardView.getLayoutParams().width = mVideoCardWidth;
        mDetailPageVideoCardView.getLayoutParams().height = mVideoCardHeight;
    }

    private void updateVideoCardSize() {
        // Example: a width of 1080 px gives a height of about 608 px (1080 × 9 / 16 = 607.5,
        // rounded by ViewUtils).
        mVideoCardWidth = getWidthWithIndentation();
        // 16:9 aspect ratio
        mVideoCardHeight = ViewUtils.getImageHeight(mVideoCardWidth, 16, 9);
    }

    /**
     * createVideoCardView.
     *
     * @param infoFlowRecord infoFlowRecord.
     */
    public void createVideoCardView(@Nullable InfoFlowRecord infoFlowRecord) {
        // The order matters: setAdType then bindData, so the record is decoded and the ad type is
        // set before sizing and binding. A null video model leaves the card without a model.
        mInfoFlowRecord = infoFlowRecord;
        setAdType();
        bindData();
        // Bind data, create video model instance
        VideoModel videoModel = VideoModelManager.getInstance().newVideoModel(mInfoFlowRecord);
        if (videoModel != null) {
            mDetailPageVideoCardView.bindData(videoModel, -1);
        }
    }

    /**
     * exitDetailPage.
     */
    public void exitDetailPage() {
        mDetailPageVideoCardView.exitDetailPage();
    }

    public DetailPageVideoCardView getDetailPageVideoCardView() {
        return mDetailPageVideoCardView;
    }

    /**
     * Recomputed on every call, so the returned height follows the current window width rather
     * than a stale cached value.
     */
    public int getVideoCardHeight() {
        updateVideoCardSize();
        return mVideoCardHeight;
    }

    /**
     * Protected so subclasses can supply another width; the returned value drives both card
     * dimensions.
     */
    protected int getWidthWithIndentation() {
        int appWindowWidth = UIUtils.getAppWindowWidth(getContext());
        return ViewUtils.dp2px(getContext(), appWindowWidth);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // After a configuration change such as rotation, the window width may differ, so the size
        // is recomputed and reapplied to the card.
        super.onConfigurationChanged(newConfig);
        updateVideoCardSize();
        setDetailPageVideoViewSize();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the card lookup and its setup must happen
        // here rather than in the constructor.
        mDetailPageVideoCardView = findViewById(R.id.news_common_video_card);
        initDetailPageVideoView();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch is first forwarded to the card so it can react to gestures; the frame's
        // default handling still decides whether the event is consumed.
        if (mDetailPageVideoCardView != null) {
            mDetailPageVideoCardView.onParentTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void pauseVideo() {
        // Pauses only while playing, recording behavior 3 first, the same value the scroll
        // callback records on pause.
        if (mDetailPageVideoCardView != null && mDetailPageVideoCardView.isPlaying()) {
            VideoStateMetricsManager.getInstance().setVideoBehavior(3);
            mDetailPageVideoCardView.pause();
        }
    }

    /**
     * Same decode, type and bind steps as createVideoCardView, but without creating or binding a
     * new video model.
     */
    public void setInfoFlowRecord(@Nullable final InfoFlowRecord infoFlowRecord) {
        Logger.i(TAG, "setInfoFlowRecord");
        mInfoFlowRecord = infoFlowRecord;
        setAdType();
        bindData();
    }

    /**
     * setStartPos.
     *
     * @param startPos start position.
     */
    public void setStartPos(int startPos) {
        if (mDetailPageVideoCardView != null) {
            mDetailPageVideoCardView.setStartPos(startPos);
        }
    }

    /**
     * setV2AdDLInfoAndTaskId.
     *
     * @param reportInfo AdDownloadInfo type value of reportInfo.
     * @param taskId String type value of taskId.
     */
    public void setV2AdDLInfoAndTaskId(AdDownloadInfo reportInfo, String taskId) {
        mDetailPageVideoCardView.setV2AdDLInfoAndTaskId(reportInfo, taskId);
    }

    public void transferMediaFlowFrom(@NonNull IVideoCardView sourceVideoCardView) {
        // After taking over the other card's media flow, download enablement is re-applied using
        // the current record and ad type.
        mDetailPageVideoCardView.transferMediaFlowFrom(sourceVideoCardView);
        mDetailPageVideoCardView
            .setDownloadViewEnable(isEnableShowDownload() && NewsAdUtils.isShowAdCompliance(mInfoFlowRecord, getContext()));
    }

    public void videoCardStartPlay() {
        if (mDetailPageVideoCardView != null) {
            mDetailPageVideoCardView.tryStartPlay();
        }
    }

    /**
     * video card scroll callback.
     */
    public static class AdVideoScrollCallback implements AdVideoNestedScrollParent.ScrollCallback {
        /**
         * Holds the card driven by play states and the controller whose ad header is updated;
         * mOrgAdType is passed on every header update.
         */
        private DetailPageVideoCardView detailPageVideoCardView;
        private MenusController menusController;

        private int mOrgAdType;
        public AdVideoScrollCallback(DetailPageVideoCardView detailPageVideoCardView,
            MenusController menusController, int orgAdType) {
            this.detailPageVideoCardView = detailPageVideoCardView;
            this.menusController = menusController;
            this.mOrgAdType = orgAdType;
        }

        /**
         * Always true, so this callback never blocks the parent's scrolling.
         */
        @Override
        public boolean canScroll() {
            return true;
        }

        @Override
        public void onPlayStateChanged(AdVideoNestedScrollParent.PlayState playState) {
            // Play and pause requests are ignored once playback has completed or while the
            // recorded behavior is 4, so scrolling neither restarts a finished video nor overrides
            // that state.
            boolean playComplete = detailPageVideoCardView.isPlayComplete();
            boolean isAutoPause = VideoStateMetricsManager.getInstance().getVideoBehavior() == 4;
            Logger.i(TAG, "onPlayStateChanged: " + playState + ", " + playComplete + ", " + isAutoPause);
            switch (playState) {
                case PLAY_STATE_PLAY:
                    if (!playComplete && !isAutoPause) {
                        // Records behavior 1 before resuming playback with startPlay(false).
                        VideoStateMetricsManager.getInstance().setVideoBehavior(1);
                        detailPageVideoCardView.startPlay(false);
                    }
                    break;
                case PLAY_STATE_PAUSE:
                    if (!playComplete && !isAutoPause) {
                        VideoStateMetricsManager.getInstance().setVideoBehavior(3);
                        detailPageVideoCardView.pause();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Drag progress and scroll offset are not used.
         */
        @Override
        public void onScroll(float dragProgress, int scrollY) {}

        @Override
        public void onShowStateChanged(AdVideoNestedScrollParent.ShowState showState) {
            Logger.i(TAG, "onShowStateChanged: " + showState + ", " + this.mOrgAdType);
            switch (showState) {
                // Passes true when the video is hidden and false when it is shown; this is the
                // same argument onTitleStateChanged passes as its show-title flag.
                case SHOW_STATE_HIDE:
                    menusController.updateAdHeadView(true, mOrgAdType);
                    break;
                case SHOW_STATE_SHOW:
                    menusController.updateAdHeadView(false, mOrgAdType);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTitleStateChanged(AdVideoNestedScrollParent.TitleState state) {
            Logger.i(TAG, "onTitleStateChanged: " + state);
            // True only for TITLE_STATE_SHOW; any other title state passes false to the header
            // update.
            boolean showOutScreenHeadTitle = state == AdVideoNestedScrollParent.TitleState
                .TITLE_STATE_SHOW;
            menusController.updateAdHeadView(showOutScreenHeadTitle, mOrgAdType);
        }
    }
}
