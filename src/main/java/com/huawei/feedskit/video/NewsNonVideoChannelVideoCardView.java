/*
 * Binds a news-feed video card that plays inline outside the video channel, wrapping an embedded
 * player (mVideoCardView) inherited from DownloadVideoCardView. bindData drives the work in a
 * fixed order: it refreshes the center play view, sets its visibility, wires the player with ad or
 * non-ad overlays and click routing, styles and binds a fresh VideoModel, then adjusts the title,
 * bottom bar and margins for follow-capable records. Other public methods let list code start
 * autoplay, stop it when the card leaves the autoplay area, and read vertical positions of the
 * player and center play button relative to this card. Subclasses can override
 * initCommonVideoCardViewStyle to change the player's shape.
 */
package com.huawei.feedskit.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.DownloadVideoCardView;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.video.view.VideoProgressView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

public class NewsNonVideoChannelVideoCardView extends DownloadVideoCardView implements ExDocListUpdater {
    private static final String TAG = "NewsNonVideoChannelVideoCardView";

    /**
     * Amount in dp, converted with ViewUtils.dp2px, that is taken off the center play view's
     * height before halving it in getStartPosCenterPlayView and getEndPosCenterPlayView.
     */
    private static final int PADDING_CENTER_PLAY_VIEW = 8;

    /**
     * Set in onFinishInflate and null before it, so setAdTouchListener checks it before attaching
     * a listener.
     */
    protected LinearLayout mAdVideoBottomBar;

    @Nullable
    private View mCenterPlayView;

    private View mNewsItemMarginTopHolder;

    public NewsNonVideoChannelVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public NewsNonVideoChannelVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsNonVideoChannelVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ad type decides the overlays: non-ad cards get the play combination view and cover video
     * time, while ad cards get a sound switch, a full-width progress bar and touch tracking. It
     * returns without changes if the player or adapter is missing.
     */
    private void initVideoCardView() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "initVideoCardView, mVideoCardView is null");
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "initVideoCardView, mAdapter is null");
            return;
        }
        mVideoCardView.setRootContainerView(mAdapter.getRootContainerView());
        mVideoCardView.setAdType(mAdType);

        // one of necessary methods
        mVideoCardView.setIsVideoChannel(false);

        // Needed before the ad branch, because setAdTouchListener attaches to whatever view this
        // field holds at that point.
        mCenterPlayView = mVideoCardView.findViewById(R.id.center_play);

        if (!NewsAdUtils.isAdvertisement(mAdType)) {
            // common style
            mVideoCardView.setPlayCombinationView(findViewById(R.id.play_combination_view));
            mVideoCardView.setCoverVideoTimeEnabled(true);
            mVideoCardView.setPlayProgressView(null);
            mVideoCardView.setSoundSwitchView(null);
        } else {
            // advertisement style
            mVideoCardView.setSoundSwitchView(findViewById(R.id.video_sound_switch));
            VideoProgressView newsVideoProgressBar = findViewById(R.id.bottom_play_progress);
            // set margin 0 dp
            FrameLayout.LayoutParams params = ClassCastUtils.cast(newsVideoProgressBar.getLayoutParams(),
                    FrameLayout.LayoutParams.class);
            // Only FrameLayout params get their start and end margins zeroed; any other param type
            // leaves the bar as laid out.
            if (params != null) {
                params.setMarginStart(DensityUtil.dp2px(0f));
                params.setMarginEnd(DensityUtil.dp2px(0f));
                newsVideoProgressBar.setLayoutParams(params);
            }
            mVideoCardView.setPlayProgressView(newsVideoProgressBar);
            mVideoCardView.setCoverVideoTimeEnabled(false);
            mVideoCardView.setPlayCombinationView(null);

            setAdTouchListener();
        }

        // The pilot-play tip and the center play button share centerPlayClick, so both go through
        // the same China, ad and URL checks.
        mVideoCardView.setPilotPlayTipClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                centerPlayClick();
            }
        });

        mCenterPlayView = mVideoCardView.findViewById(R.id.center_play);
        mVideoCardView.setCenterPlayViewClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                centerPlayClick();
            }
        });

        View replayView = mVideoCardView.findViewById(R.id.replay);
        // Replay does not restart the player here; it goes to clickToSkipEvent, like the fallback
        // paths of centerPlayClick.
        replayView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                clickToSkipEvent();
            }
        });
    }

    /**
     * Runs before initVideoCardView in bindData, so it relies on mCenterPlayView having been
     * refreshed there. The button shows outside China, or in China when the player does not meet
     * the autoplay setting and config. If the player is null in China, the button is hidden.
     * INVISIBLE keeps the button's space in the layout.
     */
    private void initView() {
        // update UI
        if (mTitle == null) {
            Logger.e(TAG, "mTitle is null");
            return;
        }

        ViewUtils.setViewVisibility(mVideoCardView, View.VISIBLE);
        ViewUtils.setViewVisibility(mAdVideoBottomBar, View.VISIBLE);
        boolean isInChina = ServiceLocationManager.getInstance().isInChina();
        boolean isNeedShow = !isInChina || (mVideoCardView != null
                && !mVideoCardView.isSatisfyAutoPlayAccordSettingAndConfig());

        ViewUtils.setViewVisibility(mCenterPlayView, isNeedShow ? View.VISIBLE : View.INVISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAdTouchListener() {
        if (mVideoCardView != null) {
            mVideoCardView.setOnTouchListener((view, motionEvent) -> {
                setClickLoc("4");
                return false;
            });
        }
        if (mAdVideoBottomBar != null) {
            mAdVideoBottomBar.setOnTouchListener((view, motionEvent) -> {
                setClickLoc("8");
                return false;
            });
        }
        if (mCenterPlayView != null) {
            mCenterPlayView.setOnTouchListener((view, motionEvent) -> {
                setClickLoc("4");
                return false;
            });
        }
    }

    /**
     * Hides the title and the bottom bar when the card supports follow.
     *
     * @param isPgcType whether the card supports follow
     */
    private void setTitleAndBottomBarVisibility(boolean isPgcType) {
        ViewUtils.setViewVisibility(mTitle, isPgcType ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(mAdVideoBottomBar, isPgcType ? View.GONE : View.VISIBLE);
    }

    /**
     * When the player's params are not LinearLayout.LayoutParams, the size is left as it is;
     * otherwise the width is applied with a height from ViewUtils.getImageHeight using 16 and 9.
     */
    private void updateVertical16Plus9LayoutParam(@NonNull AdVideoCardView adVideoCardView, int width) {
        int height = ViewUtils.getImageHeight(width, 16, 9);
        ClassCastUtils.castOpt(adVideoCardView.getLayoutParams(), LinearLayout.LayoutParams.class)
                .ifPresent(layoutParams -> {
                    // update layout params
                    layoutParams.width = width;
                    layoutParams.height = height;
                    adVideoCardView.setLayoutParams(layoutParams);
                });
    }

    public void autoPlay() {
        if (mVideoCardView == null) {
            return;
        }
        mVideoCardView.autoPlay();
    }

    /**
     * bind the common view
     */
    protected void bindCommonVideoCardView() {
        // Styling comes first so size and corners are set before data is bound. A new VideoModel
        // is built from the current record on every call. Download is enabled only when it may be
        // shown and the ad compliance layout is not.
        if (mVideoCardView == null) {
            Logger.e(TAG, "bindCommonVideoCardView, mVideoCardView is null");
            return;
        }
        // necessary
        initCommonVideoCardViewStyle(mVideoCardView);

        // common bind
        VideoModel videoModel = VideoModelManager.getInstance().newVideoModel(getInfoFlowRecord());

        mVideoCardView.bindData(videoModel, mPosition);

        mVideoCardView.setDownloadViewEnable(isEnableShowDownload() && !isShowAdCompliance());
    }

    @Override
    protected void bindData() {
        // The parent bind runs first; everything else is skipped when the record, adapter or
        // player is missing.
        super.bindData();

        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mAdapter == null || mVideoCardView == null) {
            return;
        }
        // update UI
        mCenterPlayView = mVideoCardView.findViewById(R.id.center_play);
        initView();

        // bind parent
        setTag(infoFlowRecord.getUuid());

        // init VideoCardView
        initVideoCardView();
        // Resets the click location to the same code the ad touch listeners record for the player.
        setClickLoc("4");

        bindCommonVideoCardView();

        // Follow-capable records hide the title and bottom bar and take the tighter margins of
        // setExtraMargin.
        boolean isPgcType = InfoFlowUtils.isSupportFollow(getInfoFlowRecord());
        setTitleAndBottomBarVisibility(isPgcType);
        setExtraMargin(isPgcType);

        bindBottomDownloadComplianceLayout();
    }

    public boolean canAutoPlay() {
        // Returns true when there is no player or the card is an advertisement. For other cards it
        // returns false only after checkNonVideoChannelPlayCompleted reports the playback done.
        if (mVideoCardView == null) {
            Logger.i(TAG, "videoCardView is null");
            return true;
        }
        if (isAdvertisement()) {
            Logger.i(TAG, "current is advertisement");
            return true;
        }

        return !mVideoCardView.checkNonVideoChannelPlayCompleted();
    }

    public void centerPlayClick() {
        // Checks run in order: a non-ad card in China goes to clickToSkipEvent; any ad type does
        // the same; otherwise it plays in place only when the model's video URL is valid.
        if (ServiceLocationManager.getInstance().isInChina() && !isAdvertisement()) {
            // this video card in China is jumping to its original landing page
            clickToSkipEvent();
            return;
        }

        if (NewsAdUtils.isAdvertisement(mAdType)) {
            clickToSkipEvent();
            return;
        }

        if (mVideoCardView == null) {
            Logger.e(TAG, "centerPlayClick, mVideoCardView is null");
            return;
        }
        // 标识查看video card
        if (VideoCardViewHelper.isVideoUrlValid(mVideoCardView.mVideoModel)) {
            // Starts playback, then marks the behavior as manual.
            mVideoCardView.centerActionClick();
            mVideoCardView.setManualVideoBehavior();
        } else {
            clickToSkipEvent();
        }
    }

    @Nullable
    public Bitmap getCoverBitmap() {
        if (mVideoCardView == null) {
            return null;
        }
        return mVideoCardView.getCoverBitmap();
    }

    public float getEndPosCenterPlayView() {
        // Lower bound relative to this card. Example: player middle 300, button height 56 px and
        // 8dp as 16 px give 300 + (56 − 16) / 2 = 320.
        if (mCenterPlayView == null) {
            return -1;
        }
        float centerPlayLocationY = getMiddlePosVideoPlayer()
                + (mCenterPlayView.getHeight() - ViewUtils.dp2px(getContext(), PADDING_CENTER_PLAY_VIEW)) / 2f;
        return centerPlayLocationY;
    }

    public int getEndPosVideoPlayer() {
        // The player's bottom offset inside this card; -1 when there is no player.
        if (mVideoCardView == null) {
            Logger.w(TAG, "getMiddlePosVideoPlayer There is no video player");
            return -1;
        }
        return getStartPosVideoPlayer() + mVideoCardView.getHeight();
    }

    /**
     * 获取中间位置
     *
     * @return 返回中间位置
     */
    public float getMiddlePosVideoPlayer() {
        // Example: start offset 100 and player height 400 give 300.0.
        if (mVideoCardView == null) {
            Logger.w(TAG, "getMiddlePosVideoPlayer There is no video player");
            return -1;
        }
        int startPos = getStartPosVideoPlayer();
        return startPos + mVideoCardView.getHeight() / 2f;
    }

    public float getStartPosCenterPlayView() {
        // Same sums as getEndPosCenterPlayView, subtracted: with its numbers, 300 − 20 = 280.
        if (mCenterPlayView == null) {
            return -1;
        }
        float centerPlayLocationY = getMiddlePosVideoPlayer()
                - (mCenterPlayView.getHeight() - ViewUtils.dp2px(getContext(), PADDING_CENTER_PLAY_VIEW)) / 2f;
        return centerPlayLocationY;
    }

    public int getStartPosVideoPlayer() {
        // Both positions are read on screen and subtracted, so the result is the player's offset
        // inside this card, whatever the scroll. Example: card at y 500 and player at y 600 give
        // 100. Returns 0 without a player.
        if (mVideoCardView == null) {
            return 0;
        }
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int[] locationPlayer = new int[2];
        mVideoCardView.getLocationOnScreen(locationPlayer);
        return locationPlayer[1] - location[1];
    }

    /**
     * The width is ViewUtils.getImageWidth applied to the indented card width; the height then
     * follows from the 16:9 update.
     */
    protected void initCommonVideoCardViewStyle(@NonNull AdVideoCardView adVideoCardView) {
        adVideoCardView.setRoundCornerPx(getRoundCornerPx());
        updateVertical16Plus9LayoutParam(adVideoCardView,
                ViewUtils.getImageWidth(32, 1, getWidthWithIndentation()));
    }

    public void onAutoPlayAreaOut() {
        if (mVideoCardView == null) {
            return;
        }
        mVideoCardView.onAutoPlayAreaOutInNonVideoChannel();
    }

    @Override
    protected void onFinishInflate() {
        // Views are looked up once after inflation; initView, setAdTouchListener and
        // setExtraMargin use these fields.
        super.onFinishInflate();
        mNewsItemMarginTopHolder = findViewById(R.id.news_item_margin_top_holder);
        mAdVideoBottomBar = findViewById(R.id.ad_linearlayout);
    }

    /**
     * Follow-capable cards lose the top spacing on the holder and the player. Their bottom margin
     * is 16dp as the last item of an AC group and 8dp otherwise. Other cards only get a 0dp bottom
     * margin; their top margins are not touched here.
     */
    protected void setExtraMargin(boolean isPgcType) {
        if (isPgcType) {
            setLayoutTopMargin(mNewsItemMarginTopHolder, R.dimen.feedskit_cs_0_dp);
            setLayoutTopMargin(mVideoCardView, R.dimen.feedskit_cs_0_dp);
            //当该卡片位于组合卡(AC资源位）最后一个时需要增加间隔
            setLayoutBottomMargin(mCardLayout,
                    InfoFlowUtils.isAcSourceLastItem(this) ? R.dimen.feedskit_cs_16_dp : R.dimen.feedskit_cs_8_dp);
        } else {
            setLayoutBottomMargin(mCardLayout, R.dimen.feedskit_cs_0_dp);
        }
    }

    @Override
    public void updateExDocList() {
        if (mAdapter == null || mVideoCardView == null) {
            return;
        }
        VideoModel videoModel = mVideoCardView.getVideoModel();
        if (videoModel != null) {
            videoModel.setExDocList(mAdapter.getExDocListStr());
        }
    }
}
