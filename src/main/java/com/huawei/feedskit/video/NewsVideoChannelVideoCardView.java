/*
 * Renders one feed video card and reports its exposures, including those of an ext-link record
 * attached to the main record. bindData copies the main record's position fields onto the ext
 * link, caches its interaction type and an extended doc-info string, then sizes and binds the
 * embedded video card, source logo, bottom view and ad bottom bar. exposeAdv does the base
 * exposure, then schedules a delayed exposure for a "cpad" ext link when the video starts and
 * cancels it when it stops. Other ext links are reported as articles from exposeInfoFlow. Clicks
 * are handled differently for ads and non-ads.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.DownloadVideoCardView;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.AdExposeInfo;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NewsVideoChannelVideoCardView extends DownloadVideoCardView
        implements ExDocListUpdater {
    private static final String TAG = "NewsVideoChannelVideoCardView";

    /**
     * Cleared to false on every full bind. Only setBackToPlayPosition changes it, and
     * isBackToPlayPosition reads it.
     */
    private boolean mBackToPlayPosition;
    @Nullable
    private VideoChannelCardBottomView mVideoChannelCardBottomView;
    @Nullable
    private VideoChannelCardBottomHelper helper;
    /**
     * The ext link record of the bound main record, or null. Both the article and ad exposure
     * paths read it, and bindBottomView hands it to the bottom view.
     */
    @Nullable
    private InfoFlowRecord mExtLinkRecord;
    /**
     * Stays at -1 until the first full bind. bindData must set it before buildDocExtInfo runs,
     * because canShowAppAd reads this field, not its parameter, for the activation, mini program
     * and WeiXin native branches.
     */
    private int mExtLinkAdInteractionType = -1;

    /**
     * The pending ext link ad exposure task and its ScheduledFuture. exposeAdExtLink sets both
     * when the video starts and clears both when it stops.
     */
    @Nullable
    private Runnable taskExposeExtLinkAd = null;
    @Nullable
    private ScheduledFuture futureTaskExposeExtLinkAd = null;
    /**
     * Doc ext info built by buildDocExtInfo during the last full bind. getDocExtInfo returns it in
     * place of the record's own value, and it is null before the first bind.
     */
    @Nullable
    private String mDocExtInfoWithElAppInfo;

    /**
     * bottom bar
     */
    @Nullable
    private ViewGroup mAdVideoBottomBar;

    public NewsVideoChannelVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public NewsVideoChannelVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVideoChannelVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does the base exposure first, then the ext link ad exposure. With isVideoStart false, the
     * second call cancels any pending ext link task.
     */
    @Override
    protected void exposeAdv(boolean isVideoStart, long minShowTime) {
        super.exposeAdv(isVideoStart, minShowTime);
        exposeAdExtLink(isVideoStart, minShowTime);
    }

    /**
     * Runs after the views are inflated, so getBottomTitle can find its views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initNewsCommonVideoCardView();
    }

    @Override
    protected void setupView() {
        // Looks up the bottom view and the ad bottom bar once. Later binds only null-check them
        // and skip their parts if either is missing.
        Logger.d(TAG, "setupView");
        super.setupView();
        mVideoChannelCardBottomView = findViewById(R.id.ntp_video_channel_card_bottom_bar);
        mAdVideoBottomBar = findViewById(R.id.ad_linearlayout);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * auto play.
     */
    public void autoPlay() {
        // Plays nothing when the embedded card is missing, just logs.
        if (mVideoCardView == null) {
            Logger.e(TAG, "autoPlay fail as mVideoCardView is null: ");
            return;
        }
        mVideoCardView.autoPlay();
    }

    /**
     * auto play with flag.
     */
    public void autoPlayWithFlag() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "autoPlay fail as mVideoCardView is null: ");
            return;
        }
        // The resume-paused flag is true only during this one autoPlay call and is reset to false
        // right after it. Later autoPlay calls therefore run without it.
        mVideoCardView.setResumePaused(true);
        mVideoCardView.autoPlay();
        mVideoCardView.setResumePaused(false);
    }

    @Override
    protected void selectTitleView() {
        // Outside China, getBottomTitle returns null, and the title chosen by the superclass is
        // kept.
        super.selectTitleView();
        TextView videoTitle = getBottomTitle();
        if (videoTitle == null) {
            Logger.w(TAG, "videoTitle == null");
            return;
        }
        // Hides the original title and makes the bottom title the one mTitle points to, so later
        // title updates go to the bottom title.
        ViewUtils.setViewVisibility(mTitle, View.GONE);
        ViewUtils.setViewVisibility(videoTitle, View.VISIBLE);
        mTitle = videoTitle;
    }

    /**
     * Calculate the width of videoView
     *
     * @return the width of videoView
     */
    private int calcVideoVardWidth() {
        // The default width comes from the app window width passed through dp2px. Only a pad
        // facade activity uses the indented width, and a missing activity falls back to the
        // default.
        int defaultWidth = ViewUtils.getImageWidth(0, 1,
                ViewUtils.dp2px(getContext(), UIUtils.getAppWindowWidth(getContext())));
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity == null) {
            Logger.w(TAG, "calc VardWidth, activity is null");
            return defaultWidth;
        }
        boolean isPadSplitScreen = DeviceUtils.isPadFacade(activity);
        if (!isPadSplitScreen) {
            return defaultWidth;
        }
        return ViewUtils.getImageWidth(0, 1, getWidthWithIndentation());
    }

    /**
     * Returns a height for the given width from the record's aspect ratio. It falls back to a 16:9
     * height when the size or ratio is missing or unusable, and returns 0 when no record is bound.
     */
    public int calcVideoCardHeight(final int videoWidth) {
        int defaultValue = ViewUtils.getImageHeight(videoWidth, 16, 9);
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return 0;
        }
        VideoSize videoSize = infoFlowRecord.getVideoSizeObj();
        if (videoSize == null) {
            Logger.i(TAG, "calcVideoCardHeight, videoSize == null");
            return defaultValue;
        }
        String aspectRatio = videoSize.getAspectRatio();
        Logger.i(TAG, "calcVideoCardHeight, aspectRatio is " + aspectRatio);
        if (TextUtils.isEmpty(aspectRatio)) {
            return defaultValue;
        }

        // The ratio must have exactly two parts. "16:9" gives ["16","9"], while "16:9:1" gives
        // three parts and takes the default.
        String[] params = aspectRatio.split(":");
        if (ArrayUtils.isEmpty(params) || params.length != 2) {
            Logger.i(TAG, "calcVideoCardHeight, params is invalid");
            return defaultValue;
        }

        // A part that does not parse becomes -1. For example, "a:9" gives widthScale -1, which is
        // below heightScale 9, so the default is used.
        int widthScale = StringUtils.parseInt(params[0], -1);
        int heightScale = StringUtils.parseInt(params[1], -1);

        Logger.i(TAG, "calcVideoCardHeight, widthScale:" + widthScale + ", heightScale:" + heightScale);
        // Rejects a zero or negative height part, such as "16:0". It also rejects ratios taller
        // than wide: "9:16" has widthScale 9 below heightScale 16 and falls back to 16:9. "4:3"
        // passes with 4 and 3, and "1:1" passes because the two parts are equal.
        if (heightScale < 1 || widthScale < heightScale) {
            return defaultValue;
        }
        // 计算视频宽高
        return ViewUtils.getImageHeight(videoWidth, widthScale, heightScale);
    }

    /**
     * set common video card size
     */
    private void setCommonVideoCardViewSize() {
        if (mVideoCardView == null) {
            Logger.w(TAG, "mNewsCommonVideoCardView is null");
            return;
        }

        if (mAdapter == null) {
            Logger.e(TAG, "setCommonVideoCardViewSize, mAdapter is null");
            return;
        }

        // In the video channel, the width depends on pad split screen and the height on the
        // record's aspect ratio. Elsewhere, the card always uses the indented width and a fixed
        // 16:9 ratio.
        boolean isVideoTab = mAdapter.getIsVideoChannel();
        int videoCardHeight;
        if (isVideoTab) {
            int videoCardWidth = calcVideoVardWidth();
            videoCardHeight = calcVideoCardHeight(videoCardWidth);
        } else {
            int injectWidth = getWidthWithIndentation();
            int videoCardWidth = ViewUtils.getImageWidth(0, 1, injectWidth);
            videoCardHeight = ViewUtils.getImageHeight(videoCardWidth, 16, 9);
        }

        // The size is only applied when the card sits in a LinearLayout. Otherwise the layout
        // params stay as they are.
        if (!(mVideoCardView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoCardView.getLayoutParams();
        // Width always matches the parent. Only the height comes from the computed value.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = videoCardHeight;
        mVideoCardView.setLayoutParams(params);
    }

    /**
     * bind UUID
     */
    private void bindUUID() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        // Tags the view with the record's UUID. With no record, the previous tag is left
        // unchanged.
        setTag(infoFlowRecord.getUuid());
    }

    private void bindBottomView() {
        Logger.d(TAG, "bindBottomView");
        if (mVideoChannelCardBottomView != null) {
            // Passes the click location current at bind time. bindData sets it to "4" just before
            // this call.
            mVideoChannelCardBottomView.setExtLinkRecord(mExtLinkRecord, mAdapter, getClickLoc());
            mVideoChannelCardBottomView.bindHyperlinkDataAndLayout();
        }
    }

    private void updateSourceVisibility() {
        if (mVideoChannelCardBottomView == null || mAdVideoBottomBar == null) {
            Logger.e(TAG, "updateSourceAndBottomBarVisibility, view is null");
            return;
        }
        // Ad cards hide the bottom view and give the source logo bar the press selector background
        // from the skin manager.
        if (NewsAdUtils.isAdvertisement(mAdType)) {
            mVideoChannelCardBottomView.setVisibility(View.GONE);
            SkinManager.getInstance().setViewBackground(mSourceLogoBar, R.drawable.feedskit_common_press_selector);
        } else {
            if (MediaPlayerConfigManager.instance().isVideoPageEnableSourceLogo()) {
                mVideoChannelCardBottomView.setVisibility(View.VISIBLE);
                ViewUtils.setViewVisibility(mSourceLogoBar, View.VISIBLE);
                // For non-ads with the source logo enabled, removes the bar from the skin
                // manager's observed views and clears its background. This undoes the ad branch
                // when the same view is bound again for a non-ad record.
                SkinManager.getInstance().removeObservableView(mSourceLogoBar);
                Optional.ofNullable(mSourceLogoBar).ifPresent(view -> view.setBackground(null));
            } else {
                // With the source logo disabled, the bottom view stays visible but the logo bar is
                // hidden.
                mVideoChannelCardBottomView.setVisibility(View.VISIBLE);
                ViewUtils.setViewVisibility(mSourceLogoBar, View.GONE);
            }
        }
    }

    private void bindSourceLogo() {
        // Visibility is updated even when no record is bound or the record is an ad or business
        // news. Those cases return before the helper and logo binding.
        updateSourceVisibility();
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        if (NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
            return;
        }
        // The helper is created lazily and reused across binds. It is not created or reinitialised
        // for ad or business news records, so it may still hold state from an earlier bind.
        if (helper == null) {
            helper = new VideoChannelCardBottomHelper();
        }
        helper.initVideoCardBottomBar(infoFlowRecord, mPosition, mAdapter, this);
        // The logo bar is bound only when the config enables source logos, matching the branch in
        // updateSourceVisibility that shows it.
        if (MediaPlayerConfigManager.instance().isVideoPageEnableSourceLogo() && mSourceLogoBar != null) {
            mSourceLogoBar.bindSourceLogoBar(infoFlowRecord);
        }
    }

    @Override
    public void onClick(View v) {
        // In China, card clicks on non-ad records do nothing. Ads, and all cards elsewhere, get
        // the superclass click handling.
        if (ServiceLocationManager.getInstance().isInChina() && !isAdvertisement()) {
            Logger.i(TAG, "disable video card click in domestic video channel");
            return;
        }
        super.onClick(v);
    }

    private void bindBottomBarView() {
        if (mAdVideoBottomBar == null) {
            Logger.e(TAG, "bindBottomBarView, view is null");
            return;
        }
        // The ad bottom bar is shown and given a start margin only for ads. It is hidden
        // otherwise.
        if (NewsAdUtils.isAdvertisement(mAdType)) {
            mAdVideoBottomBar.setVisibility(View.VISIBLE);
            setAdBottomBarLayoutParams();
        } else {
            mAdVideoBottomBar.setVisibility(View.GONE);
        }
    }

    private void setAdBottomBarLayoutParams() {
        if (mAdVideoBottomBar == null) {
            Logger.e(TAG, "setAdBottomBarLayoutParams, mAdVideoBottomBar is null");
            return;
        }

        ViewGroup.LayoutParams lp = mAdVideoBottomBar.getLayoutParams();
        if (!(lp instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams linearLayoutLp = (LinearLayout.LayoutParams) lp;
        // Sets only the start margin, to the card horizontal margin. The other margins keep their
        // layout values.
        linearLayoutLp.setMarginStart(getContext().getResources()
                .getDimensionPixelOffset(R.dimen.feedskit_news_card_horizontal_margin));
        mAdVideoBottomBar.setLayoutParams(linearLayoutLp);
    }

    private void setAdTouchListener() {
        if (null != mVideoCardView) {
            // Records the click location as the touch begins. Returning false leaves the event
            // unconsumed, so the click listeners still fire and read the location just set.
            mVideoCardView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    setClickLoc("4");
                    return false;
                }
            });
        }
        if (null != mAdVideoBottomBar) {
            mAdVideoBottomBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    setClickLoc("8");
                    return false;
                }
            });
        }

    }

    /**
     * bind adapter data
     */
    @Override
    protected void bindData() {
        // Reads the record before super.bindData and uses that same reference afterwards.
        Logger.d(TAG, "bindData");
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        super.bindData();

        // A partial refresh stops after super.bindData, so the ext link, doc ext info, card
        // binding and listeners keep their previous values.
        if (infoFlowRecord == null || mAdapter == null || mVideoCardView == null || isPartRefresh) {
            return;
        }

        mExtLinkRecord = infoFlowRecord.getExtLinkRecord();
        if (mExtLinkRecord != null) {
            // Copies the main record's paging, position, refresh and ca values onto the ext link
            // record. Its exposure reports then carry the main card's place in the list.
            mExtLinkRecord.setIndependentSum(infoFlowRecord.getIndependentSum());
            mExtLinkRecord.setPageNumber(infoFlowRecord.getPageNumber());
            mExtLinkRecord.setPosition(infoFlowRecord.getPosition());
            mExtLinkRecord.setRefreshNum(infoFlowRecord.getRefreshNum());
            mExtLinkRecord.setCa(infoFlowRecord.getCa());
        }
        // Gives -1 or another value from NewsAdUtils even when the ext link record is null. It
        // must come before buildDocExtInfo, which reads this field through canShowAppAd.
        mExtLinkAdInteractionType = NewsAdUtils.getInteractionType(mExtLinkRecord);

        mDocExtInfoWithElAppInfo = buildDocExtInfo(infoFlowRecord.getDocExtInfo(), mExtLinkRecord);

        setBackToPlayPosition(false);
        setNeedAlphaActionIfRead(false);
        bindUUID();
        // bindSourceLogo may create the helper, so it must run before initVideoCardView, which
        // hands the helper to the video card.
        bindSourceLogo();
        initVideoCardView();
        // Sets the default click location before bindBottomView reads it with getClickLoc.
        setClickLoc("4");
        bindCommonVideoCardView();
        bindBottomView();
        bindBottomDownloadComplianceLayout();
        bindBottomBarView();
    }

    @Nullable
    private String buildDocExtInfo(@Nullable String docExtInfo, @Nullable InfoFlowRecord extLinkRecord) {
        // Without an ext link the record's own doc ext info is returned unchanged.
        if (extLinkRecord == null) {
            return docExtInfo;
        }
        int interactType = NewsAdUtils.getInteractionType(extLinkRecord);
        String adStyleCode = extLinkRecord.getAdStyleCode();
        // A GOODS51 ext link always adds type "2" with the ad id and UUID, whatever its
        // interaction type. An APP51 link adds type "0" with the app id only when canShowAppAd
        // allows it. Any other style code keeps the original string.
        if (StringUtils.equal(adStyleCode, "GOODS51")) {
            Logger.i(TAG, "buildDocExtInfo with extLink goods");
            return InfoFlowRecordUtils.buildDocExtInfo(docExtInfo, "2",
                    BaseNewsAdUtils.getAdId(extLinkRecord), extLinkRecord.getUuid());
        }
        if (StringUtils.equal(adStyleCode, "APP51")) {
            String pkgName = NewsAdUtils.getAppInfoPackageName(extLinkRecord);
            if (canShowAppAd(interactType, pkgName)) {
                Logger.i(TAG, "buildDocExtInfo with extLink appInfo");
                return InfoFlowRecordUtils.buildDocExtInfo(docExtInfo, "0",
                        NewsAdUtils.getAppId(extLinkRecord), extLinkRecord.getUuid());
            }
        }
        return docExtInfo;
    }

    /**
     * bind common video card
     */
    private void bindCommonVideoCardView() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "bindCommonVideoCardView, mVideoCardView is null");
            return;
        }
        // Sizes the card before binding the model.
        setCommonVideoCardViewSize();
        // The cover URL is set only when the manager returns a model. A null model is still passed
        // to bindData below.
        VideoModel videoModel = VideoModelManager.getInstance().newVideoModel(getInfoFlowRecord());
        if (videoModel != null) {
            videoModel.setCoverUrl(getCoverUrl());
        }

        // Ext link fields go onto the model only for download or activation interaction types. The
        // ids and types match the ones buildDocExtInfo adds: "2" for GOODS51 and "0" for an APP51
        // app that canShowAppAd allows.
        if (videoModel != null && mExtLinkRecord != null && NewsAdUtils.isDownloadOrActivationAppAd(mExtLinkAdInteractionType)) {
            String adStyleCode = mExtLinkRecord.getAdStyleCode();
            if (StringUtils.equal(adStyleCode, "GOODS51")) {
                Logger.i(TAG, "bind goods info");
                videoModel.setElId(BaseNewsAdUtils.getAdId(mExtLinkRecord));
                videoModel.setElUd(mExtLinkRecord.getUuid());
                videoModel.setElType("2");
            } else if (StringUtils.equal(adStyleCode, "APP51") &&
                    canShowAppAd(mExtLinkAdInteractionType, NewsAdUtils.getAppInfoPackageName(mExtLinkRecord))) {
                Logger.i(TAG, "bind app info");
                videoModel.setElId(NewsAdUtils.getAppId(mExtLinkRecord));
                videoModel.setElUd(mExtLinkRecord.getUuid());
                videoModel.setElType("0");
            }
        }

        mVideoCardView.bindData(videoModel, mPosition);
        // The download view is enabled only when downloads may be shown and the ad compliance
        // layout is not shown.
        mVideoCardView.setDownloadViewEnable(isEnableShowDownload() && !isShowAdCompliance());
    }

    private void initVideoCardView() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "initVideoCardView, mVideoCardView is null");
            return;
        }

        if (mAdapter == null) {
            Logger.e(TAG, "initVideoCardView, mAdapter is null");
            return;
        }

        // Called on every full bind, so each listener and setting below replaces the one from the
        // previous record.
        mVideoCardView.setAdType(mAdType);
        mVideoCardView.setIsVideoChannel(true);
        mVideoCardView.setRootContainerView(mAdapter.getRootContainerView());
        mVideoCardView.setHeartFrameLayout(mAdapter.getHeartFrameLayout());
        mVideoCardView.setPlayProgressView(findViewById(R.id.bottom_play_progress));

        if (!NewsAdUtils.isAdvertisement(mAdType)) {
            // 开启单击全屏滑动功能
            mVideoCardView.setGestureEnabled(true);
            mVideoCardView.setSingleTapAction(() -> scrollToPlayPosition());
            mVideoCardView.setCoverVideoTimeEnabled(true);
            mVideoCardView.setSoundSwitchView(findViewById(R.id.video_sound_switch));
            mVideoCardView.setPlayComponent(mVideoCardView.findViewById(R.id.play_control));
        } else {
            // Ads turn off gestures and the cover time, drop the play component, and install touch
            // listeners that record the click location.
            mVideoCardView.setGestureEnabled(false);
            mVideoCardView.setCoverVideoTimeEnabled(false);
            mVideoCardView.setSoundSwitchView(findViewById(R.id.video_sound_switch));
            mVideoCardView.setPlayComponent(null);
            setAdTouchListener();
        }

        // OnNoRepeatClickListener wraps the click, so repeated taps are filtered before this runs.
        mVideoCardView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "VideoCardView onNoRepeatClick");
                if (mVideoCardView == null) {
                    return;
                }
                // A card with an invalid video URL always falls through to clickToSkipEvent.
                if (!VideoCardViewHelper.isVideoUrlValid(mVideoCardView.mVideoModel)) {
                    Logger.i(TAG, "invalid video url");
                    clickToSkipEvent();
                    return;
                }
                // An ad click jumps to the target and scrolls the card to the play position. A
                // non-ad click only toggles play or pause when accessibility is enabled; otherwise
                // the gesture handling set above takes care of it.
                if (NewsAdUtils.isAdvertisement(mAdType)) {
                    clickToSkipEvent();
                    scrollToPlayPosition();
                } else {
                    if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
                        if (mVideoCardView.isPlaying()) {
                            mVideoCardView.pause();
                        } else {
                            mVideoCardView.startPlay(false);
                        }
                    }
                }
            }
        });

        mVideoCardView.setCenterPlayViewClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.d(TAG, "VideoCard CenterPlayView onNoRepeatClick");
                if (mVideoCardView == null) {
                    Logger.e(TAG, "onNoRepeatClick, mVideoCardView is null");
                    return;
                }

                // An ad that has not finished playing acts like a card click. After completion, an
                // ad center click follows the same path as a non-ad.
                if (NewsAdUtils.isAdvertisement(mAdType) && !mVideoCardView.isPlayComplete()) {
                    Logger.i(TAG, "adCard click to skip event");
                    clickToSkipEvent();
                    scrollToPlayPosition();
                    return;
                }

                // A valid URL marks the playback as user-driven before the center action. In both
                // branches the card then scrolls to the play position.
                if (VideoCardViewHelper.isVideoUrlValid(mVideoCardView.mVideoModel)) {
                    mVideoCardView.setManualVideoBehavior();
                    mVideoCardView.centerActionClick();
                } else {
                    clickToSkipEvent();
                }
                scrollToPlayPosition();
            }
        });

        // Hands over the helper from bindSourceLogo. This is null if no non-ad record has been
        // bound yet.
        mVideoCardView.setVideoCardBottomBar(helper);
    }

    private void scrollToPlayPosition() {
        if (mAdapter != null) {
            // Does nothing without an adapter. Otherwise the adapter scrolls this card to its play
            // position.
            mAdapter.scrollViewToPlayPosition(this);
        }
    }

    @Nullable
    private String getCoverUrl() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return null;
        }
        // Prefers the video poster. The record image is used when the poster is empty, and null is
        // returned when no record is bound.
        String fileUrl = infoFlowRecord.getVideoPoster();
        if (StringUtils.isEmpty(fileUrl)) {
            fileUrl = infoFlowRecord.getImage();
        }
        return fileUrl;
    }

    @Override
    protected void exposeInfoFlow(long minShowTime) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }

        super.exposeInfoFlow(infoFlowRecord);
        // "cpad" ext links are exposed as ads by exposeAdExtLink, so only other ext link types are
        // reported here as articles.
        if (mExtLinkRecord == null || StringUtils.equals(mExtLinkRecord.getCardType(), "cpad")) {
            return;
        }

        exposeArticleExtLink();
    }

    private void exposeArticleExtLink() {
        if (mExtLinkRecord == null) {
            Logger.e(TAG, "exposeArticleExtLink, mExtLinkRecord is null");
            return;
        }
        Logger.i(TAG, "exposeArticleExtLink");

        if (Logger.isDebuggable()) {
            Logger.i(TAG, "exposeArticleExtLink " + mExtLinkRecord.getTitle());
        }
        // One timestamp is shared by the event report and the monitor report, so both carry the
        // same exposure time.
        long exposeTimestamp = System.currentTimeMillis();
        NewsCylaVel.instance().doReport(10008, new ArticleEventDataModel.ShowArticleData(
                mExtLinkRecord.getChannelId(), mExtLinkRecord.getCpId(), mExtLinkRecord.getDocId(), mExtLinkRecord.getUuid(),
                mExtLinkRecord.getSource(), mExtLinkRecord.getDisplayType(), mExtLinkRecord.getChannelTraceInfo(), String.valueOf(mExtLinkRecord.getRefreshNum()),
                String.valueOf(mExtLinkRecord.getPosition()), FeedKitStatus.isFeedMode(), mExtLinkRecord.getUserTagInfo(), mExtLinkRecord.getDocTagInfo(),
                mExtLinkRecord.getTagCode(), mExtLinkRecord.getRealCpId(), mExtLinkRecord.getOriDoc(), String.valueOf(mExtLinkRecord.getCpCooperationMode()),
                mExtLinkRecord.getLogInfo(), mExtLinkRecord.getPipelineTraceInfo(), mExtLinkRecord.getCpChannelId(), mExtLinkRecord.getCa(),
                mExtLinkRecord.getIndependentSum(), mExtLinkRecord.getPageNumber(), mExtLinkRecord.getSectionType(),
                mExtLinkRecord.getDocExtInfo(),
                mExtLinkRecord.getSourceId(), mExtLinkRecord.getAcExtInfo(), mExtLinkRecord.getAcTraceInfo(), mExtLinkRecord.getAcInnerPos(),
                ReportedFeedsListManager.getInstance().getExposureScenario(mExtLinkRecord.getChannelId(), mExtLinkRecord.getUuid()),
                InfoFlowModuleReport.getUFromDocData(getDocData()), getExposureU(), mExtLinkRecord.getPageType(), mExtLinkRecord.getAgreementTraceInfo(),
                mExtLinkRecord.getTrafficTraceInfo(), mExtLinkRecord.getCpTrafficTraceInfo(),
                new SourceDataForReport(InfoFlowUtils.getAllowFollow(mExtLinkRecord), InfoFlowRecordUtils.getFollowStatus(mExtLinkRecord), getLogoShowStatus()),
                mExtLinkRecord.getReplaceTimes(), null, mExtLinkRecord.getMediaType(), null, -1),
                exposeTimestamp);

        MonitorReportManager.report("E", getExposureU(), mExtLinkRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", exposeTimestamp),
                new MonitorReportFailedData(getExposureU(), mExtLinkRecord.getCpId(), mExtLinkRecord.getRealCpId(),
                        mExtLinkRecord.getOriDoc(), mExtLinkRecord.getDocId(), mExtLinkRecord.getDisplayType(), mExtLinkRecord.getUuid()));
    }

    /**
     * Returns true when the app ext link exposure should be skipped. That is the case for
     * interaction types other than download or activation, for a download ad whose app is
     * installed, and for an activation, mini program or WeiXin native ad whose app is missing. It
     * returns false only when exposure may go ahead.
     */
    private boolean checkExposeAppExtLink() {
        if (!NewsAdUtils.isDownloadOrActivationAppAd(mExtLinkAdInteractionType)) {
            Logger.d(TAG, "not download or activation ad, skip to expose ADV.");
            return true;
        }

        boolean installed = PackageUtils.isTargetApkExist(getContext(), NewsAdUtils.getAppInfoPackageName(mExtLinkRecord));
        if (NewsAdUtils.isDownloadAppAd(mExtLinkAdInteractionType) && installed) {
            Logger.i(TAG, "download APP AD, but app installed, skip");
            return true;
        }

        if ((NewsAdUtils.isActivationAppAd(mExtLinkAdInteractionType)
                || NewsAdUtils.isMiniProgramAd(mExtLinkAdInteractionType)
                || NewsAdUtils.isWeiXinNativeAd(mExtLinkAdInteractionType)) && !installed) {
            Logger.i(TAG, "activation APP AD, but app NOT installed, skip");
            return true;
        }

        return false;
    }

    private void exposeAdExtLink(boolean isVideoStart, long minShowTime) {
        if (mExtLinkRecord == null) {
            Logger.d(TAG, "mExtLinkRecord is null, skip to expose ADV.");
            return;
        }

        // Only "cpad" ext links are exposed here; other types go through exposeArticleExtLink.
        if (!StringUtils.equal(mExtLinkRecord.getCardType(), "cpad")) {
            Logger.i(TAG, "mExtLinkRecord is not ad");
            return;
        }

        // The install-state checks apply only to APP51 links. Other "cpad" styles skip them.
        if (StringUtils.equal(mExtLinkRecord.getAdStyleCode(), "APP51")) {
            if (checkExposeAppExtLink()) {
                return;
            }
        }

        if (isVideoStart) {
            // Captures the record now, so the delayed task reports the ext link that was bound
            // when the video started.
            final InfoFlowRecord infoFlowRecord = mExtLinkRecord;
            taskExposeExtLinkAd = () -> {
                // Seconds by integer division. For example, 2500 ms gives 2 and 999 ms gives 0.
                long exposeMinTime = minShowTime / 1000L;
                String monitorUuid = StringUtils.generateUUID();
                String channelName = mAdapter != null ? mAdapter.getChannelName() : "";
                String cpId = mAdapter != null ? mAdapter.getCpId() : "";
                long exposeTimeStamp = System.currentTimeMillis();
                Logger.i(TAG, "exposeAppExtLink:" + System.currentTimeMillis() + ", minExpTime:"
                        + exposeMinTime + ", monitorUuid:" + monitorUuid);
                if (Logger.isDebuggable()) {
                    Logger.i(TAG, "exposeAppExtLink " + infoFlowRecord.getTitle());
                }

                // The show id is saved on the db executor, so the scheduled task does not wait for
                // it. This id comes from its own clock read, separate from exposeTimeStamp.
                FeedsKitExecutors.instance().db().submit(() -> {
                    String showId = String.valueOf(System.currentTimeMillis());
                    ApkAdReportUtils.saveAdExposeInfo(infoFlowRecord.getUuid(), new AdExposeInfo(showId));
                    Logger.i(TAG, "save showId data from video extLink expose, showId: " + showId);
                });

                String adBlockType = NewsAdUtils.getAdBlockType(infoFlowRecord, null);
                reportDisplayAd(monitorUuid,
                        new MetricsDataModel.AdMonitorData(channelName,
                                infoFlowRecord.getChannelId(),
                                "",
                                cpId,
                                "2",
                                infoFlowRecord.getTitle(),
                                NewsAdUtils.getAdSource(infoFlowRecord),
                                String.valueOf(exposeMinTime),
                                infoFlowRecord.getUuid(),
                                monitorUuid,
                                infoFlowRecord.getCpId(),
                                String.valueOf(infoFlowRecord.getRefreshNum()),
                                String.valueOf(infoFlowRecord.getPosition()),
                                null, null, null, null, FeedKitStatus.isFeedMode(),
                                true, adBlockType, BaseNewsAdUtils.getAdId(infoFlowRecord), infoFlowRecord.getCa(),
                                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber()));

                NewsCylaVel.instance().doReport(110,
                        new MetricsDataModel.InfoFlowAdvData(infoFlowRecord.getDocId(), infoFlowRecord.getChannelId(), cpId, infoFlowRecord.getTitle(),
                                infoFlowRecord.getUuid(), String.valueOf(exposeMinTime), channelName,
                                NewsAdUtils.getAdSource(infoFlowRecord), monitorUuid, infoFlowRecord.getCpId(),
                                "2", String.valueOf(infoFlowRecord.getRefreshNum()), String.valueOf(infoFlowRecord.getPosition()),
                                false, adBlockType), exposeTimeStamp);

                // 子卡的曝光特殊化，增加停留时间
                InfoFlowEventAdvData data = new InfoFlowEventAdvData(new InfoFlowRecord(infoFlowRecord), exposeMinTime, cpId, monitorUuid, "5");
                data.doReport(exposeTimeStamp);

                MonitorReportManager.report("SA", "-1", infoFlowRecord.getMonitorsObj(),
                        new MonitorReportMacroData("", "", "", exposeTimeStamp),
                        new MonitorReportFailedData(getExposureU(), infoFlowRecord.getCpId(),
                                infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                                infoFlowRecord.getDocId(), infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
            };
            // Runs the task once after minShowTime milliseconds. The reference is kept so a later
            // call with isVideoStart false can cancel it before it runs.
            futureTaskExposeExtLinkAd =
                    FeedsKitExecutors.instance().scheduled().schedule(taskExposeExtLinkAd, minShowTime, TimeUnit.MILLISECONDS);
            Logger.i(TAG, "Add expose AppExtLink task success." + System.currentTimeMillis() + taskExposeExtLinkAd.toString());
        } else {
            if (futureTaskExposeExtLinkAd != null) {
                // Passing false does not interrupt a task that has already started; only one that
                // has not run yet is cancelled.
                futureTaskExposeExtLinkAd.cancel(false);
                Logger.i(TAG, "Canceled expose AppExtLink task success.");
                futureTaskExposeExtLinkAd = null;
            }
            taskExposeExtLinkAd = null;
        }
    }

    private boolean canShowAppAd(int adInteractionType, @Nullable String pkgName) {
        // An empty package name always gives false.
        if (StringUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isInstalled = PackageUtils.isTargetApkExist(getContext(), pkgName);
        // True for a download ad whose app is not installed, or for an activation, mini program or
        // WeiXin native ad whose app is installed. Only the download check uses the parameter; the
        // other checks read the field mExtLinkAdInteractionType.
        return (NewsAdUtils.isDownloadAppAd(adInteractionType) && !isInstalled)
                || ((NewsAdUtils.isActivationAppAd(mExtLinkAdInteractionType)
                || NewsAdUtils.isMiniProgramAd(mExtLinkAdInteractionType)
                || NewsAdUtils.isWeiXinNativeAd(mExtLinkAdInteractionType)) && isInstalled);
    }

    private void reportDisplayAd(String monitorUuid, MetricsDataModel.AdMonitorData adMonitorData) {
        Logger.i(TAG, "reportDisplayAd");
        // Reads the action from the field mExtLinkRecord when called. From the scheduled task,
        // that is the field's current value, not the record captured at scheduling.
        AdAction adAction = NewsAdUtils.getAdAction(mExtLinkRecord);
        if (adAction == null) {
            Logger.e(TAG, "cannot report, adAction is null." + monitorUuid);
            return;
        }
        AdMonitor.reportAdShow(adAction, monitorUuid, adMonitorData);
    }

    @Nullable
    public VideoCardView getVideoCardView() {
        return mVideoCardView;
    }

    /**
     * is current position not change
     *
     * @return boolean.
     */
    public boolean isBackToPlayPosition() {
        // Returns the flag set through setBackToPlayPosition. Each full bind resets it to false.
        return mBackToPlayPosition;
    }

    /**
     * Getter.
     *
     * @return VideoChannelCardBottomView
     */
    @Nullable
    public VideoChannelCardBottomView getBottomView() {
        return mVideoChannelCardBottomView;
    }

    public void setBackToPlayPosition(boolean backToPlayPosition) {
        mBackToPlayPosition = backToPlayPosition;
    }

    @Override
    public void updateExDocList() {
        // Updates the list on the model the card already holds. Nothing changes without an
        // adapter, a card or a model.
        if (mAdapter != null && mVideoCardView != null) {
            VideoModel videoModel = mVideoCardView.getVideoModel();
            if (videoModel != null) {
                videoModel.setExDocList(mAdapter.getExDocListStr());
            }
        }
    }

    /**
     * get video cover.
     *
     * @return Bitmap videoCardView cover, maybe null
     */
    @Nullable
    public Bitmap getCoverBitmap() {
        if (mVideoCardView == null) {
            return null;
        }
        // Only logs when the card has no cover. The null is passed on to the caller.
        Bitmap bitmap = mVideoCardView.getCoverBitmap();
        if (bitmap == null) {
            Logger.i(TAG, "getCoverBitmap is null");
        }
        return bitmap;
    }

    @Nullable
    public String getDataUniqueId() {
        return mVideoCardView == null ? null : mVideoCardView.getDataUniqueId();
    }

    public boolean isVideoPaused() {
        // These state queries report false when the embedded card is missing.
        if (mVideoCardView == null) {
            return false;
        }
        return mVideoCardView.isPaused();
    }

    public boolean isVideoPreparing() {
        if (mVideoCardView == null) {
            return false;
        }
        return mVideoCardView.isVideoPreparing();
    }

    public boolean isVideoPlaying() {
        if (mVideoCardView == null) {
            return false;
        }
        return mVideoCardView.isVideoPlaying();
    }

    @Nullable
    private TextView getBottomTitle() {
        // Outside China, no bottom title is used, so the superclass title stays in place.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.d(TAG, "in oversea server area");
            return null;
        }
        TextView title;
        // Ads use the title view in this card's own layout. Non-ads use the bottom view's title,
        // or null when that view is missing.
        if (isAdvertisement()) {
            title = findViewById(R.id.news_item_video_channel_title);
        } else {
            title = mVideoChannelCardBottomView != null ? mVideoChannelCardBottomView.getVideoTitle() : null;
        }
        return title;
    }

    private void initNewsCommonVideoCardView() {
        TextView videoTitle = getBottomTitle();
        // When no bottom title is used, the video card is given the current mTitle as its title
        // view.
        if (videoTitle == null && mVideoCardView != null) {
            mVideoCardView.setVideoTitleView(mTitle);
        }
    }

    @Override
    @Nullable
    protected String getDocExtInfo(@Nullable InfoFlowRecord infoFlowRecord) {
        // Ignores its argument and returns the value cached by the last full bind, which may
        // include ext link ids.
        return mDocExtInfoWithElAppInfo;
    }
}
