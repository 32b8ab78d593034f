/*
 * Builds the bottom bar of a video card and, in the China layouts, a hyperlink strip that can
 * point to an article, an app-download ad or a goods ad. The constructor picks one of three
 * layouts from the service location and a media config flag, so many view fields stay null on some
 * paths and the public setters check for that. A host sets a VideoCardBottomListener and calls
 * setExtLinkRecord, which runs bindHyperlinkDataAndLayout to choose a binding by card type and ad
 * style code. For app ads, a DownloadAdAdapter, the DownloadAdAppObserver and PpsObserver
 * callbacks and a package-change listener feed status and progress into updateDownloadProgress,
 * which keeps mState and the download view in step. Those registrations are added on bind and
 * attach and removed on detach. Clicks on the strip read mClickButton, which a touch listener sets
 * on ACTION_UP from the tap position, to choose the reported click location.
 */
package com.huawei.feedskit.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.ProductCard;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.data.report.model.FeedsDetailData;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.detailpage.helper.LikeAnimation;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.download.DownloadAdAdapter;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.pps.PpsObserver;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.AppAdDownloadView;
import com.huawei.feedskit.feedlist.view.infoflow.SourceStatusHelper;
import com.huawei.feedskit.feedlist.widget.ExpandHwTextView;
import com.huawei.feedskit.feedlist.widget.WidthRestrictLinearLayout;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * Define video ViewHolder bottom bar(card bottom view)
 *
 */
public class VideoChannelCardBottomView extends LinearLayout
        implements DownloadAdAppObserver, PpsObserver {
    private static final String TAG = "VideoChannelCardBottomView";
    /**
     * Full-width colon that joins the main title and the sub title in
     * getDownloadHyperlinkTitleText.
     */
    private static final String COLON = "：";
    /**
     * Side, in dp, of the square the source avatar is sized to before setSourceImage circle-crops
     * it.
     */
    private static final int IMAGE_SOURCE_SIZE = 24;
    /**
     * Repeat-click interval passed to OnNoRepeatClickListener for the hyperlink strip; the China
     * bottom bar buttons use 350 instead.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * The share, like and title fields are looked up only in the two China layouts, so they stay
     * null in the oversea layout.
     */
    @Nullable
    private LinearLayout mVideoBottomBarShareLin;
    @Nullable
    private LinearLayout mVideoBottomBarLikeLin;
    /**
     * Hyperlink strip views, looked up by initBottomBarViewExcludSource; they stay null in the
     * oversea layout, where bindHyperlinkDataAndLayout also returns early because it binds only in
     * China.
     */
    @Nullable
    private TextView mHyperlinkTitle;
    /**
     * app download service and progress show.
     */
    @Nullable
    private AppAdDownloadView mHyperlinkDownloadView;

    /**
     * Shown only for goods ads with a non-empty CTA; app ads show mHyperlinkDownloadView in its
     * place.
     */
    @Nullable
    private TextView mHyperlinkCtaTextView;

    @Nullable
    private ImageView mHyperlinkIcon;

    /**
     * Outer container of the strip. It is hidden at the start of every bind and made visible only
     * by a successful article, app or goods binding. Its measured width also sets the CTA cap in
     * onSizeChanged.
     */
    @Nullable
    private View mHyperlinkLayout;

    /**
     * Clickable body of the strip. Each binding replaces its click and touch listeners, and
     * updateDownloadHyperlinkIcon enables or disables it by download status.
     */
    @Nullable
    private View mHyperlinkContent;

    /**
     * Holds either the CTA text or the download view; onSizeChanged resets its maximum width.
     */
    @Nullable
    private WidthRestrictLinearLayout mHyperlinkCtaLayout;

    /**
     * Source text. It is assigned in the China bottom bar layout and the oversea layout but not in
     * the no-source layout, so setSource does nothing there.
     */
    @Nullable
    private TextView mTxSource;

    /**
     * Oversea-only container that gets the source text as its content description.
     */
    @Nullable
    private LinearLayout mVideoBottomBarLin;

    /**
     * Oversea-only favour button. It starts GONE and is toggled through showImgFavour and
     * hideImgFavour.
     */
    @Nullable
    private ImageView mImgFavour;

    /**
     * China-only like icon, animated together with the two Lottie views by likeAnimation.
     */
    @Nullable
    private ImageView mImgLike;

    @Nullable
    private LottieAnimationView mLottieLike;

    @Nullable
    private LottieAnimationView mLottieLikeActived;
    /**
     * Last count accepted by setLikeCount. setLikeCountUp and setLikeCountDown step from this
     * value, so setLikeCount must seed it first.
     */
    private int likeCount = 0;
    /**
     * mFavourState and mLikeState mirror the selected state of their icons, and the click
     * listeners use them to choose the flag they pass to the callback.
     */
    private boolean mFavourState;
    private boolean mLikeState;
    @Nullable
    private VideoCardBottomListener mVideoCardBottomListener;
    @Nullable
    private TextView mTextLike;
    @Nullable
    private LikeAnimation likeAnimation;

    /**
     * Click location handed to the download adapter and the ad handlers. setExtLinkRecord sets it,
     * and each hyperlink click overwrites it with "14" or "15" according to mClickButton.
     */
    @Nullable
    private String mClickLoc;

    /**
     * Last download status applied by updateDownloadProgress, except that setStateForInstallSuc
     * may replace 6 with 7. It is passed to the adapter on retry, resume and install clicks.
     */
    protected int mState;

    /**
     * Obtained again on every China bind through initDownloadAdAdapter. It is null until the first
     * such bind with a record, so every use checks it.
     */
    @Nullable
    private DownloadAdAdapter mDownloadAdAdapter;

    /**
     * This class never assigns it after initialization. isAppInstalled and handleNewsAdInner
     * branch on the value 3, and the adapter receives it on status binding and on removal.
     */
    protected int mAdType = 4;
    /**
     * Record behind the hyperlink strip, set by setExtLinkRecord; while it is null, no strip is
     * bound and most hyperlink methods return early.
     */
    @Nullable
    private InfoFlowRecord mExtLinkRecord;
    /**
     * App info of the first ad material, refreshed as a side effect of
     * showHyperlinkDownloadLayout. While it is null, install checks fall back to the package named
     * by the record's intent.
     */
    @Nullable
    protected AppInfo mAppInfo;
    /**
     * Adapter delegate passed in with the record. Article and goods clicks require it, and the ad
     * handlers and the click report use it.
     */
    @Nullable
    private InfoFlowAdapterDelegate mAdapter;
    /**
     * Download task id that DownloadAdAppHelper derives from the current record. Non-PPS observer
     * callbacks are ignored unless their id equals it.
     */
    @Nullable
    private String mTaskId;

    /**
     * Ad click position sent to the adapter and the click reports; this class leaves it at "0".
     */
    private String mAdClickPos = "0";

    /**
     * Extra width reserved for the download view: bindAppAdExtLink sets it to twice one dimension
     * plus another. It is 0 until an app ad has been bound and keeps its last value across later
     * binds.
     */
    private int mHyperlinkDownloadLayoutMaxWidth;
    /**
     * Whether the last ACTION_UP on the strip landed on the button side of the CTA or download
     * view. confirmClickArea sets it before the click callback runs.
     */
    private boolean mClickButton = false;

    /**
     * At most one listener is registered with DownloadManagerWrapper at a time:
     * setPackageChangeListener skips when this is non-null, and removeObserver clears it.
     */
    @Nullable
    private DownloadManagerWrapper.PackageChangeListener mPackageChangeListener;
    
    @Nullable
    private ImageView mImgSource;

    @Nullable
    private ExpandHwTextView mVideoTitle;

    /**
     * The view never changes its own favour or like state on a click: the check flag is the
     * inverse of the current state, and the icon changes only when the host calls setFavourState
     * or setLikeState.
     */
    public interface VideoCardBottomListener {
        /**
         * on favour click
         *
         * @param v     v
         * @param check check
         */
        void onFavour(View v, boolean check);

        /**
         * on share click
         *
         * @param v v
         */
        void onShare(View v);

        /**
         * on like click
         *
         * @param v     v
         * @param check check
         */
        void onLike(View v, boolean check);

        /**
         * on delete click
         *
         * @param v v
         */
        void onDelete(View v);

        /**
         * on attach
         */
        void onAttach();

        /**
         * on detach
         */
        void onDetach();
    }

    /**
     * Sets horizontal orientation before inflating, then builds the layout that initView chooses;
     * the one- and two-argument constructors delegate here.
     */
    public VideoChannelCardBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VideoChannelCardBottomView.HORIZONTAL);
        initView(context);
    }

    public VideoChannelCardBottomView(Context context) {
        this(context, null);
    }

    public VideoChannelCardBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * API 21 variant that takes a default style resource and repeats the same orientation and
     * inflation steps.
     */
    @TargetApi(21)
    public VideoChannelCardBottomView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VideoChannelCardBottomView.HORIZONTAL);
        initView(context);
    }

    /**
     * The China check runs in two branches. In China with the source-logo flag on, the no-source
     * layout is used; in China otherwise, the bottom bar layout; outside China, the oversea
     * layout.
     */
    private void initView(Context context) {
        if (ServiceLocationManager.getInstance().isInChina()
                && MediaPlayerConfigManager.instance().isVideoPageEnableSourceLogo()) {
            Logger.i(TAG, "initView videoPage enable source logo inChina");
            initNoSourceBottomView(context);
        } else if (ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "initView inChina");
            initViewChina(context);
        } else {
            Logger.i(TAG, "initViewOversea");
            initViewOversea(context);
        }
    }

    /**
     * Inflates and attaches to this view. Unlike initViewChina it never assigns mTxSource, so the
     * source text cannot be set in this layout.
     */
    private void initNoSourceBottomView(Context context) {
        DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.feedskit_video_no_source_bottom_bar, this, true);
        initBottomBarViewExcludSource();
    }

    private void initViewChina(Context context) {
        DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.feedskit_video_bottom_bar, this, true);
        mTxSource = findViewById(R.id.news_item_source);
        initBottomBarViewExcludSource();
    }

    /**
     * Shared setup for both China layouts. Both layouts must contain the share, like, more and
     * like-icon ids, because the listeners and mImgLike.setSelected are applied without null
     * checks. The title is wired to its expand and collapse buttons only when it is present.
     */
    private void initBottomBarViewExcludSource() {
        mVideoTitle = findViewById(R.id.video_bottom_bar_title);
        if (mVideoTitle != null) {
            View btnExpand = findViewById(R.id.btn_expand);
            View btnCollapse = findViewById(R.id.btn_collapse);
            mVideoTitle.initBtn(btnExpand, btnCollapse);
        }

        View moreBtn = findViewById(R.id.news_item_more);
        mVideoBottomBarShareLin = findViewById(R.id.layout_share);
        mVideoBottomBarLikeLin = findViewById(R.id.layout_like);
        mTextLike = findViewById(R.id.text_like);
        mImgLike = findViewById(R.id.img_like);
        mLottieLike = findViewById(R.id.lot_like);
        mLottieLikeActived = findViewById(R.id.lot_like_actived);
        mHyperlinkTitle = findViewById(R.id.hyperlink_title);
        mHyperlinkDownloadView = findViewById(R.id.hyperlink_download);
        mHyperlinkCtaTextView = findViewById(R.id.hyperlink_cta_textview);
        mHyperlinkIcon = findViewById(R.id.hyperlink_icon);
        mHyperlinkLayout = findViewById(R.id.hyperlink_layout);
        mHyperlinkContent = findViewById(R.id.hyperlink_content);
        mHyperlinkCtaLayout = findViewById(R.id.hyperlink_cta_layout);

        // LikeAnimation receives the icon and both Lottie views. The icon is then synced to
        // mLikeState, which is false on a new view.
        likeAnimation = new LikeAnimation(mImgLike, mLottieLike, mLottieLikeActived);
        likeAnimation.setLottieViewMode();
        mImgLike.setSelected(mLikeState);
        // Share and more share one listener instance while like gets its own; each is built with a
        // repeat interval of 350.
        OnVideoCardBottomClickListener onVideoCardBottomClickListener =
                new OnVideoCardBottomClickListener(350);
        OnVideoCardBottomClickListener onVideoCardLikeBottomClickListener =
                new OnVideoCardBottomClickListener(350);
        mVideoBottomBarShareLin.setOnClickListener(onVideoCardBottomClickListener);
        mVideoBottomBarLikeLin.setOnClickListener(onVideoCardLikeBottomClickListener);
        moreBtn.setOnClickListener(onVideoCardBottomClickListener);
    }

    /**
     * Oversea layout: favour, share and more use a listener with no repeat guard. The like and
     * hyperlink fields stay null, so the like setters return early.
     */
    private void initViewOversea(Context context) {
        DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.feedskit_video_bottom_bar_oversea, this, true);
        mImgSource = findViewById(R.id.img_source);
        mTxSource = findViewById(R.id.news_item_source);
        mVideoBottomBarLin = findViewById(R.id.video_botton_bar_linlayout);
        mImgFavour = findViewById(R.id.img_favour);
        ImageView mImgShare = findViewById(R.id.img_share);
        ImageView moreBtn = findViewById(R.id.news_item_more);

        // The close icon is chosen once, from the system dark mode at inflation; this class does
        // not refresh it later.
        SkinManager.getInstance().setImageDrawable(moreBtn, DarkModeManager.isSystemDarkMode()
                ? R.drawable.feedskit_negative_feedback_ic_close_video_dark : R.drawable
                .feedskit_negative_feedback_ic_close_video);
        OnOverSeaVideoCardBottomClickListener onVideoCardBottomClickListener =
                new OnOverSeaVideoCardBottomClickListener();
        // Stays hidden until a host calls showImgFavour.
        mImgFavour.setVisibility(GONE);
        mImgFavour.setOnClickListener(onVideoCardBottomClickListener);
        mImgShare.setOnClickListener(onVideoCardBottomClickListener);
        moreBtn.setOnClickListener(onVideoCardBottomClickListener);
    }

    /**
     * Replaces any previous listener. With a null listener, the China click handler logs and
     * returns, and the oversea handler ignores clicks.
     */
    public void setVideoCardBottomListener(VideoCardBottomListener listener) {
        this.mVideoCardBottomListener = listener;
    }

    /**
     * 获得当前是否点赞
     *
     * @return 是否点赞
     */
    public boolean getLikeState() {
        return mLikeState;
    }

    @Nullable
    public TextView getVideoTitle() {
        return mVideoTitle;
    }

    /**
     * set favour image button status
     *
     * @param select selected favour image button
     */
    public void setFavourState(boolean select) {
        // No-op in layouts without the favour icon. The state and the icon change only on a real
        // transition, so repeated calls with the same value do nothing.
        if (mImgFavour == null) {
            return;
        }
        if (select && !mFavourState) {
            mFavourState = true;
            mImgFavour.setSelected(true);
        } else if (!select && mFavourState) {
            mFavourState = false;
            mImgFavour.setSelected(false);
        }
    }

    /**
     * Same transition rule as setFavourState, applied to the like icon, which only the China
     * layouts have.
     */
    public void setLikeState(boolean select) {
        if (mImgLike == null) {
            return;
        }
        if (select && !mLikeState) {
            mLikeState = true;
            mImgLike.setSelected(true);
        } else if (!select && mLikeState) {
            mLikeState = false;
            mImgLike.setSelected(false);
        }
    }

    /**
     * 设置新闻来源文本信息
     *
     * @param resource 要设置的文本
     */
    public void setSource(@Nullable String resource) {
        // Only the text view is required. The content description and touch focus go on the
        // oversea container when it exists.
        if (mTxSource != null) {
            mTxSource.setText(resource);
            if (mVideoBottomBarLin != null) {
                mVideoBottomBarLin.setContentDescription(resource);
                mVideoBottomBarLin.setFocusableInTouchMode(true);
            }
        }
    }

    /**
     * Does nothing outside the oversea layout. The avatar is sized to 24 dp and circle-cropped. In
     * no-load-image mode Glide reads only its cache, so an uncached URL shows the error drawable;
     * a null URL shows the fallback.
     */
    public void setSourceImage(@Nullable String resource) {
        if (mImgSource != null) {
            boolean noLoadImage = SmartImageLoadingManager.instance().isNoLoadImage();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.feedskit_news_ic_avatar)
                    .error(R.drawable.feedskit_news_ic_avatar)
                    .fallback(R.drawable.feedskit_news_ic_avatar)
                    .override(DensityUtil.dp2px(IMAGE_SOURCE_SIZE), DensityUtil.dp2px(IMAGE_SOURCE_SIZE))
                    .onlyRetrieveFromCache(noLoadImage)
                    .circleCrop();
            Glide.with(getContext())
                    .asBitmap()
                    .load(resource)
                    .apply(requestOptions)
                    .into(mImgSource);
        }
    }

    /**
     * 刷新图片显示
     */
    public void refreshImg() {
        // In night mode the avatar is tinted with feedskit_black_alpha_50; otherwise a transparent
        // color filter leaves it unchanged.
        if (mImgSource == null) {
            Logger.e(TAG, "refreshImg, mImgSource is null");
            return;
        }
        if (NightModeManager.isNightMode()) {
            mImgSource.setColorFilter(ContextCompat.getColor(getContext(), R.color.feedskit_black_alpha_50));
        } else {
            mImgSource.setColorFilter(0);
        }
    }

    /**
     * After a reattach, re-registers the download observer and the package listener, but only when
     * showHyperlinkDownloadLayout holds; that check also refreshes mAppInfo.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoCardBottomListener != null) {
            mVideoCardBottomListener.onAttach();
        }
        boolean isInstalled = isAppInstalled(mAppInfo);
        if (showHyperlinkDownloadLayout(isInstalled)) {
            if (mDownloadAdAdapter != null) {
                mDownloadAdAdapter.addObserver(this, this);
            }
            setPackageChangeListener();
        }
    }

    /**
     * On every detach the host is notified first, then removeObserver unregisters both callbacks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVideoCardBottomListener != null) {
            mVideoCardBottomListener.onDetach();
        }
        removeObserver();
    }

    /**
     * Evaluates the same condition as onAttachedToWindow again, with the install state at detach
     * time. The observer and package listener are removed whatever the result.
     */
    private void removeObserver() {
        boolean isInstalled = isAppInstalled(mAppInfo);
        showHyperlinkDownloadLayout(isInstalled);
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.removeObserver(this);
        }
        if (mPackageChangeListener != null) {
            DownloadManagerWrapper.getInstance().removePackageChangeListener(mPackageChangeListener);
            mPackageChangeListener = null;
        }
    }

    /**
     * Oversea click handler: it has no repeat guard, and it ignores clicks while no listener is
     * set.
     */
    private class OnOverSeaVideoCardBottomClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_favour) {
                if (mVideoCardBottomListener == null) {
                    return;
                }
                if (mFavourState) {
                    mVideoCardBottomListener.onFavour(v, false);
                    Logger.d(TAG, "cancel favour");
                } else {
                    mVideoCardBottomListener.onFavour(v, true);
                    Logger.d(TAG, "do favour success");
                }
            } else if (id == R.id.img_share) {
                if (mVideoCardBottomListener != null) {
                    mVideoCardBottomListener.onShare(v);
                }
            } else if (id == R.id.news_item_more) {
                if (mVideoCardBottomListener != null) {
                    mVideoCardBottomListener.onDelete(v);
                }
            }
        }
    }

    /**
     * China click handler. The listener field is read once into a local, so all branches use the
     * same instance.
     */
    private class OnVideoCardBottomClickListener extends OnNoRepeatClickListener {
        OnVideoCardBottomClickListener(long interval) {
            super(interval);
        }

        @Override
        public void onNoRepeatClick(View v) {
            int id = v.getId();
            VideoCardBottomListener listener = mVideoCardBottomListener;
            if (listener == null) {
                Logger.d(TAG, "listener is null");
                return;
            }
            if (id == R.id.layout_like) {
                if (mLikeState) {
                    listener.onLike(v, false);
                    Logger.d(TAG, "cancel like");
                } else {
                    listener.onLike(v, true);
                    Logger.d(TAG, "do like");
                }
            } else if (id == R.id.layout_share) {
                listener.onShare(v);
            } else if (id == R.id.news_item_more) {
                listener.onDelete(v);
            }
        }

    }

    /**
     * set like count.
     *
     * @param likeCount int
     */
    public void setLikeCount(int likeCount) {
        // Needs both the like text view and its container, so it is a no-op in the oversea layout.
        // A negative count is rejected without changing likeCount. Zero shows the add-to-like
        // string; any other count shows the formatted count with a matching talkback description.
        if (mTextLike == null) {
            Logger.e(TAG, "setLikeCount with null textview");
            return;
        }
        if (likeCount < 0) {
            Logger.e(TAG, "setLikeCount with unexcept like count");
            return;
        }
        if (mVideoBottomBarLikeLin == null) {
            Logger.e(TAG, "setLikeCount, mVideoBottomBarLikeLin is null");
            return;
        }

        this.likeCount = likeCount;

        if (likeCount == 0) {
            mTextLike.setText(mTextLike.getContext().getString(R.string.feedskit_add_to_like));
            mVideoBottomBarLikeLin.setContentDescription(
                    mVideoBottomBarLikeLin.getContext().getString(R.string.feedskit_add_to_like));
        } else {
            mTextLike.setText(CommentUtil.formatLikesCount(mTextLike.getContext(), likeCount));
            mVideoBottomBarLikeLin.setContentDescription(
                    CommentUtil.formatLikesCountTalkback(mVideoBottomBarLikeLin.getContext(), likeCount));
        }
    }

    /**
     * setLikeCountUp.
     */
    public void setLikeCountUp() {
        // Example: with likeCount at 9, setLikeCount receives 10 and, once accepted, stores and
        // shows it.
        int count = this.likeCount + 1;
        setLikeCount(count);
    }

    /**
     * setLikeCountDown.
     */
    public void setLikeCountDown() {
        // From 0 this yields -1, which setLikeCount rejects, so the stored count does not drop
        // below 0.
        int count = this.likeCount - 1;
        setLikeCount(count);
    }

    @Nullable
    public LikeAnimation getLikeAnimation() {
        return likeAnimation;
    }

    public void setLikeAnimation(LikeAnimation likeAnimation) {
        this.likeAnimation = likeAnimation;
    }

    /**
     * update video favourite image to visual
     */
    @UiThread
    public void showImgFavour() {
        // No-op without the favour icon; the visibility is changed only when it differs.
        if (mImgFavour == null) {
            return;
        }
        if (mImgFavour.getVisibility() != View.VISIBLE) {
            mImgFavour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * update video favourite image to gone
     */
    @UiThread
    public void hideImgFavour() {
        if (mImgFavour != null && mImgFavour.getVisibility() == View.VISIBLE) {
            mImgFavour.setVisibility(View.GONE);
        }
    }

    /**
     * bindHyperlinkDataAndLayout.
     */
    public void bindHyperlinkDataAndLayout() {
        Logger.i(TAG, "bindHyperlinkDataAndLayout");
        // Hiding first means every early return and every unmatched case leaves the strip hidden,
        // including a cpad record whose style code is neither APP51 nor GOODS51.
        ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
        if (!ServiceLocationManager.getInstance().isInChina() || mExtLinkRecord == null) {
            return;
        }
        // mTaskId must be set before initDownloadAdAdapter, which stores getDownloadId() and so
        // uses the task id for non-PPS records. Both steps run for every card type, before the
        // card type is checked.
        mTaskId = DownloadAdAppHelper.getInstance().getTaskId(mExtLinkRecord);
        initDownloadAdAdapter();
        String cardType = mExtLinkRecord.getCardType();
        if (cardType == null) {
            Logger.e(TAG, "cardType == null");
            ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
            return;
        }
        // Article-like card types get a plain link; cpad is split further by ad style code.
        switch (cardType) {
            case "news":
            case "video_live":
            case "picture_gallery":
            case "topic":
                bindArticleExtLink();
                break;
            case "cpad":
                String adStyleCode = mExtLinkRecord.getAdStyleCode();
                Logger.i(TAG, "adStyleCode : " + adStyleCode);
                if ("APP51".equals(adStyleCode)) {
                    bindAppAdExtLink();
                } else if ("GOODS51".equals(adStyleCode)) {
                    bindGoodsAdExtLink();
                }
                break;
            default:
                ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
                break;
        }

    }

    /**
     * Chooses the adapter variant from isPpsSdkDownload and stores the download id (task id or PPS
     * unique id) with the record's app info. Its state callbacks are routed so that handleNewsAd
     * reaches handleNewsAdInner and each update reaches both the download view and the strip icon.
     */
    private void initDownloadAdAdapter() {
        mDownloadAdAdapter = DownloadAdAdapter.getDownloadAdapter(getContext(), isPpsSdkDownload());
        mDownloadAdAdapter.saveInfo(getDownloadId(), NewsAdUtils.getAppInfo(mExtLinkRecord),
                false);
        // The adapter gets the current click position each time it is obtained.
        mDownloadAdAdapter.updateAdClickPos(mAdClickPos);
        mDownloadAdAdapter.setDownloadChangeCallBack(new DownloadAdAdapter.DownloadStateChangeCallback() {
            @Override
            public void handleNewsAd() {
                handleNewsAdInner();
            }

            @Override
            public void updateDownload(int status, int progress, boolean isPpsDownload) {
                updateDownloadProgress(mHyperlinkDownloadView, status, progress, isPpsDownload);
                updateDownloadHyperlinkIcon(status);
            }
        });
    }

    private void handleNewsAdInner() {
        // With mAdType 3 the ad is handled at once with the stored click location. Otherwise it is
        // handled only when NewsAdUtils reports custom text support for the current install state,
        // using location "3" and a callback that reports the click.
        if (mAdType == 3) {
            Logger.d(TAG, "AdCard click pos is (onClickForInstallSuccess): " + mClickLoc);
            NewsAdUtils.handleNewsAd(getContext(), mAdapter, mExtLinkRecord, null, mClickLoc);
            return;
        }

        boolean isAppInstalled = isAppInstalled(mAppInfo);
        boolean isSupportCustomText = NewsAdUtils.isSupportCustomText(mExtLinkRecord, isAppInstalled,
                AdStyleConfigUtil.getNativeGlobalAppBtnConfig());
        if (isSupportCustomText) {
            // A null action is replaced by an empty one. A new InfoFlowRecord is built from the
            // current record when the callback runs, so the report on the db executor does not
            // read mExtLinkRecord later.
            Action1<AdClickAction> onClick = (AdClickAction adClickAction) -> {
                final AdClickAction clickAction = (adClickAction == null) ? new AdClickAction("", "") : adClickAction;
                final InfoFlowRecord record = new InfoFlowRecord(mExtLinkRecord);
                FeedsKitExecutors.instance().db().submit(() -> ApkAdReportUtils.reportAdClickBoth(
                        record, StringUtils.generateUUID(), mAdClickPos, clickAction, true));
            };
            NewsAdUtils.handleNewsAd(getContext(), mAdapter, mExtLinkRecord, onClick, "3");
        }
    }

    @Nullable
    private String getDownloadId() {
        // PPS downloads are keyed by the record's PPS unique id and others by mTaskId; saveInfo,
        // pause and resume use this key.
        return !isPpsSdkDownload() ? mTaskId : getPpsUniqueId(mExtLinkRecord);
    }

    @Nullable
    private String getPpsUniqueId(@Nullable InfoFlowRecord record) {
        // A null record yields an empty id rather than null.
        if (record == null) {
            return "";
        }
        return record.getPpsUniqueId();
    }

    protected boolean isPpsSdkDownload() {
        // False without a record; otherwise NewsAdUtils decides from the record.
        return mExtLinkRecord != null && NewsAdUtils.isPpsSdkMode(mExtLinkRecord);
    }

    @Nullable
    private String getPackageName() {
        // Empty string without app info. It is used as the PPS click key and to match PPS
        // callbacks.
        return (mAppInfo == null) ? "" : mAppInfo.getPackageName();
    }

    private void bindArticleExtLink() {
        // Shows the strip as a plain link: the CTA area is hidden, the record title and a fixed
        // article icon are shown, and clicks go through the 1000 repeat guard to
        // clickArticleExtLink.
        if (mExtLinkRecord == null || mHyperlinkContent == null) {
            Logger.e(TAG, "mInfoFlowExtLinkRecord or mHyperlinkContent is null");
            return;
        }
        ViewUtils.setViewVisibility(mHyperlinkLayout, View.VISIBLE);
        ViewUtils.setViewVisibility(mHyperlinkCtaLayout, View.GONE);
        ViewUtils.setText(mHyperlinkTitle, mExtLinkRecord.getTitle());
        SkinManager.getInstance().setViewBackground(mHyperlinkIcon, R.drawable.feedskit_ic_news_video_ad_link);
        mHyperlinkContent.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View view) {
                clickArticleExtLink();
            }
        });
    }

    private void bindAppAdExtLink() {
        // Shows the app strip only when getDownloadHyperlinkTitleText gives a non-empty title and
        // showHyperlinkDownloadLayout passes. Because of the && order, the layout check, and with
        // it the mAppInfo refresh, runs only when the title is non-empty.
        if (mExtLinkRecord == null || mHyperlinkDownloadView == null || mHyperlinkTitle == null) {
            Logger.e(TAG, "mInfoFlowExtLinkRecord or mHyperlinkDownloadView or mHyperlinkTitle is null");
            return;
        }
        boolean isInstalled = isAppInstalled(mAppInfo);
        String titleText = getDownloadHyperlinkTitleText();
        if (StringUtils.isNotEmpty(titleText) && showHyperlinkDownloadLayout(isInstalled)) {
            ViewUtils.setViewVisibility(mHyperlinkLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mHyperlinkCtaLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mHyperlinkCtaTextView, View.GONE);
            ViewUtils.setViewVisibility(mHyperlinkDownloadView, View.VISIBLE);
            // The view is first put in state 6 as a baseline; bindAppDownloadProgress then sets
            // the state that matches the install status and interaction type.
            updateDownloadProgress(mHyperlinkDownloadView, 6, 0, isPpsSdkDownload());
            // Reserved width for the download view, which onSizeChanged adds when capping the CTA
            // layout.
            mHyperlinkDownloadLayoutMaxWidth = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_8_dp) * 2
                    + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_1_dp);
            mHyperlinkTitle.setText(titleText);
            mHyperlinkDownloadView.setNeedPressBackground(false);
            mHyperlinkDownloadView.setShowDownloadInstall(false);
            mHyperlinkDownloadView.setTextColorBlue(ResourcesUtil.getColor(getContext(), R.color.feedskit_hyperlink_text_color));
            mHyperlinkDownloadView.setTextColorDisable(
                    ResourcesUtil.getColor(getContext(), R.color.feedskit_hyperlink_text_color)
            );
            // Progress binding, click handling, the package listener and the observer are set up
            // only on this path and in onAttachedToWindow, which uses the same
            // showHyperlinkDownloadLayout condition.
            bindAppDownloadProgress(isInstalled);
            setHyperlinkLayoutClickListener();
            setPackageChangeListener();
            if (mDownloadAdAdapter != null) {
                mDownloadAdAdapter.addObserver(this, this);
            }
        } else {
            ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
        }
    }

    private void bindGoodsAdExtLink() {
        // The goods strip needs a category accepted by isValidGoodsCategory and a non-empty ad
        // title. The CTA block is shown only when the CTA text is non-empty, and the icon follows
        // the goods category.
        if (mExtLinkRecord == null || mHyperlinkContent == null) {
            Logger.e(TAG, "bindGoodsAdExtLink, mInfoFlowExtLinkRecord or mHyperlinkContent is null");
            return;
        }

        String hyperlinkAdTitle = getHyperlinkGoodsAdTitle();
        if (!isValidGoodsCategory() || TextUtils.isEmpty(hyperlinkAdTitle)) {
            ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
            return;
        }

        ViewUtils.setViewVisibility(mHyperlinkLayout, View.VISIBLE);
        ViewUtils.setText(mHyperlinkTitle, getHyperlinkGoodsAdTitle());
        String adCta = getHyperlinkGoodsAdCta();
        if (TextUtils.isEmpty(adCta)) {
            ViewUtils.setViewVisibility(mHyperlinkCtaLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mHyperlinkCtaLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mHyperlinkCtaTextView, View.VISIBLE);
            ViewUtils.setText(mHyperlinkCtaTextView, adCta);
            ViewUtils.setViewVisibility(mHyperlinkDownloadView, View.GONE);
        }

        SkinManager.getInstance().setViewBackground(mHyperlinkIcon, getHyperlinkIconResId());
        mHyperlinkContent.setOnClickListener(new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View view) {
                clickGoodsAdExtLink();
            }
        });

        // Returning false lets the click listener still fire. The ACTION_UP position is recorded
        // first, so clickGoodsAdExtLink sees the matching mClickButton.
        mHyperlinkContent.setOnTouchListener((v, event) -> {
            if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                confirmClickArea(event, mHyperlinkCtaTextView);
            }
            return false;
        });
    }

    /**
     * 判断是否显示下载跳转，并更新应用信息
     *
     * @return 是否显示下载跳转
     */
    private boolean showHyperlinkDownloadLayout(boolean isInstalled) {
        // Only APP51 records with at least one decoded ad material qualify. Once a material is
        // found, its app info replaces mAppInfo whatever the result. Interaction type 2 qualifies
        // only when the app is not installed; 3, 10 and 11 qualify only when it is installed; any
        // other type never qualifies. Example: type 10 with the app installed returns true.
        if (mExtLinkRecord == null) {
            return false;
        }
        if (!"APP51".equals(mExtLinkRecord.getAdStyleCode())) {
            return false;
        }

        List<AdMaterial> adMaterials = InfoFlowRecordUtils.decodeAdMaterial(mExtLinkRecord.getAdMaterial());
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return false;
        }
        // Only the first material is used.
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return false;
        }

        int interactionType = adMaterial.getInteractionType();
        mAppInfo = adMaterial.getAppInfo();
        if (interactionType == 2
                && !isInstalled) {
            return true;
        }
        return (interactionType == 3
                || interactionType == 10
                || interactionType == 11)
                && isInstalled;
    }

    private void bindAppDownloadProgress(boolean isInstalled) {
        // An installed app goes straight to state 6 with its icon. For an app that is not
        // installed, type 2 asks the adapter to bind the real download status, while 3, 10 and 11
        // still show state 6 and its icon. Other types leave the view as it is.
        if (isInstalled) {
            updateDownloadProgress(mHyperlinkDownloadView,
                    6, 0, isPpsSdkDownload());
            updateDownloadHyperlinkIcon(6);
            Logger.i(TAG, "App is Installed");
        } else {
            // The type comes from the record through NewsAdUtils, not from the material decoded in
            // showHyperlinkDownloadLayout.
            int interactionType = NewsAdUtils.getInteractionType(mExtLinkRecord);
            switch (interactionType) {
                case 2:
                    bindAdAppStatus();
                    Logger.i(TAG, "normal type App is not Installed");
                    break;
                case 3:
                case 10:
                case 11:
                    Logger.i(TAG, "multi type App is not Installed");
                    if (mHyperlinkDownloadView != null) {
                        mHyperlinkDownloadView.setCurrentState(6);
                    }
                    updateDownloadHyperlinkIcon(6);
                    break;
                default:
                    Logger.i(TAG, "interactionType is : " + interactionType + ", no bindAppDownloadProgress");
                    break;
            }
        }
    }

    protected void bindAdAppStatus() {
        // The adapter looks up the current status for the task; results come back through the
        // callback set in initDownloadAdAdapter.
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.bindAdAppStatus(mExtLinkRecord, mTaskId, mAdType);
        }
    }

    private String getDownloadHyperlinkTitleText() {
        // Example: main "Maps" and sub "Offline" give "Maps：Offline", or "Offline：Maps" in RTL. An
        // empty main title gives "" whatever the sub title is, which keeps the app strip hidden.
        String mainTitle = getMainTitle();
        String subTitle = getSubTitle();
        if (StringUtils.isEmpty(mainTitle)) {
            return "";
        }
        if (StringUtils.isEmpty(subTitle)) {
            return mainTitle;
        }
        return RtlUtils.isRtl() ? (subTitle + COLON + mainTitle) : (mainTitle + COLON + subTitle);
    }

    private String getMainTitle() {
        // The record title wins, then the app name, then an empty string; the result is never
        // null.
        if (mExtLinkRecord == null) {
            return "";
        }
        String mainTitle = mExtLinkRecord.getTitle();
        if (mainTitle != null && StringUtils.isNotEmpty(mainTitle)) {
            return mainTitle;
        }
        if (mAppInfo == null) {
            return "";
        }
        String nameTitle = mAppInfo.getName();
        return nameTitle != null && StringUtils.isNotEmpty(nameTitle) ? nameTitle : "";
    }

    private String getSubTitle() {
        // Same fallback order as getMainTitle: record subtitle, then app description, then an
        // empty string.
        if (mExtLinkRecord == null) {
            return "";
        }
        String subTitle = mExtLinkRecord.getSubTitle();
        if (subTitle != null && StringUtils.isNotEmpty(subTitle)) {
            return subTitle;
        }
        if (mAppInfo == null) {
            return "";
        }
        String descTitle = mAppInfo.getAppDesc();
        return descTitle != null && StringUtils.isNotEmpty(descTitle) ? descTitle : "";
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setHyperlinkLayoutClickListener() {
        // Dispatches on the download view's current state, not on mState, after telling
        // DownloadItemClickManager about the click (keyed by package name for PPS, task id
        // otherwise). Example: in LTR, a tap right of the download view's left edge sets
        // mClickButton, so mClickLoc becomes "14" before the state handler runs. States not
        // listed, such as 5 or 12, do nothing.
        OnNoRepeatClickListener onNoRepeatClickListener = new OnNoRepeatClickListener(MIN_CLICK_DELAY_TIME) {
            @Override
            public void onNoRepeatClick(View v) {
                if (mHyperlinkDownloadView == null) {
                    return;
                }
                mClickLoc = mClickButton ? "14" : "15";
                int state = mHyperlinkDownloadView.getCurrentState();
                Logger.i(TAG, "clickAppAdExtLink state:" + state);
                DownloadItemClickManager.getInstance().onDownloadItemClick(state,
                        isPpsSdkDownload() ? getPackageName() : mTaskId);
                switch (state) {
                    case -1:
                    case 4:
                        retryDownload();
                        break;
                    case 3:
                    case 11:
                        resumeAppAdDownload();
                        break;
                    case 0:
                    case 8:
                        pauseAppAdDownload();
                        break;
                    case 1:
                    case 2:
                    case 7:
                        onClickForInstallFail();
                        break;
                    case 6:
                        onClickForInstallSuccess();
                        break;
                    default:
                        break;
                }
            }
        };
        // Without the content view nothing is attached, and the listener built above is dropped.
        if (mHyperlinkContent == null) {
            return;
        }
        mHyperlinkContent.setOnClickListener(onNoRepeatClickListener);
        // Records which side of the download view the finger lifted on before the click listener
        // runs; returning false keeps normal click handling.
        mHyperlinkContent.setOnTouchListener((v, event) -> {
            if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                confirmClickArea(event, mHyperlinkDownloadView);
            }
            return false;
        });
    }

    private void onClickForInstallFail() {
        // These wrappers forward to the adapter with mState and mClickLoc as they stand at click
        // time; they do nothing before the adapter exists.
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.onClickForInstallFail(mExtLinkRecord, mClickLoc, mState);
        }
    }

    private void pauseAppAdDownload() {
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.pauseAppAdDownload(getDownloadId());
        }
    }

    private void onClickForInstallSuccess() {
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.onClickForInstallSuccess(mExtLinkRecord, mState, mClickLoc);
        }
    }

    private void resumeAppAdDownload() {
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.resumeAppAdDownload(getDownloadId(), mAppInfo, mState);
        }
    }

    private void retryDownload() {
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.retryDownload(mExtLinkRecord, mState, mClickLoc);
        }
    }

    private void setPackageChangeListener() {
        // Does nothing while a listener is registered. The listener reports the current mAppInfo
        // package, so it follows later bindings, and each package change rebinds the progress from
        // a fresh install check.
        Logger.i(TAG, "setPackageChangeListener");
        if (mPackageChangeListener != null) {
            return;
        }
        mPackageChangeListener = new DownloadManagerWrapper.PackageChangeListener() {
            @Nullable
            @Override
            public String getPackageName() {
                return mAppInfo == null ? null : mAppInfo.getPackageName();
            }

            @Override
            public void onPackageChange(@NonNull String packageName, @NonNull String action) {
                Logger.i(TAG, "onPackageChange");
                boolean isInstalled = isAppInstalled(mAppInfo);
                bindAppDownloadProgress(isInstalled);
            }
        };
        DownloadManagerWrapper.getInstance().addPackageChangeListener(mPackageChangeListener);
    }

    protected boolean isAppInstalled(@Nullable AppInfo appInfo) {
        // With app info, the check uses its package. Without it, the package comes from the
        // record's intent, and when mAdType is 3 an app that can handle the intent also counts as
        // installed.
        if (appInfo == null) {
            boolean isInstalled = PackageUtils
                    .isTargetApkExist(getContext(), BaseNewsAdUtils.getPackageNameFromIntent(mExtLinkRecord));
            if (mAdType == 3) {
                return isInstalled || NewsAdUtils.isAppAvailableByIntent(mExtLinkRecord);
            }
            return isInstalled;
        } else {
            return PackageUtils.isTargetApkExist(getContext(), BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
        }
    }

    protected void updateDownloadProgress(@Nullable AppAdDownloadView downloadProgressTv,
            int status, int progress, boolean isPpsSdkDownload) {
        // The small-package info and button text are refreshed first, then the status is stored in
        // mState. Statuses 0, 3, 11 and 12 also apply progress, but only within 0 to 100: progress
        // 150 leaves the percent unchanged while the view state still becomes 3. Statuses 1 and 6
        // re-check installation. Unlisted statuses still replace mState but leave the view
        // unchanged.
        if (downloadProgressTv == null) {
            Logger.e(TAG, "downloadProgressTv is null error return");
            return;
        }
        downloadProgressTv.setSmallPackageInfo(NewsAdUtils.isSupportAutoOpenAfterInstall(mAppInfo),
                NewsAdUtils.getDownloadBtnText(mAppInfo, isPpsSdkDownload));
        mState = status;
        switch (mState) {
            case 0:
            case 3:
            case 11:
            case 12:
                if ((progress >= 0) && (progress <= 100)) {
                    downloadProgressTv.setPercent(progress);
                }
                downloadProgressTv.setCurrentState(status);
                break;
            case -1:
            case 4:
            case 5:
            case 7:
            case 8:
                downloadProgressTv.setCurrentState(status);
                break;
            case 1:
                setStateForComplete(downloadProgressTv);
                break;
            case 6:
                setStateForInstallSuc(downloadProgressTv);
                break;
            default:
                break;
        }
    }

    private void setStateForComplete(@NonNull AppAdDownloadView downloadProgressTv) {
        // Status 1 becomes 6 with the app icon when the package is already installed; otherwise it
        // stays 1.
        boolean isAppInstalled = isAppInstalled(mAppInfo);
        if (isAppInstalled) {
            downloadProgressTv.setCurrentState(6);
            SkinManager.getInstance().setViewBackground(mHyperlinkIcon, R.drawable.feedskit_ic_news_video_ad_app);
        } else {
            downloadProgressTv.setCurrentState(1);
        }
    }

    private void setStateForInstallSuc(@NonNull AppAdDownloadView downloadProgressTv) {
        // Status 6 is kept only if the app is installed; otherwise both mState and the view drop
        // to 7.
        boolean isAppInstalled = isAppInstalled(mAppInfo);
        if (isAppInstalled) {
            downloadProgressTv.setCurrentState(6);
            SkinManager.getInstance().setViewBackground(mHyperlinkIcon, R.drawable.feedskit_ic_news_video_ad_app);
        } else {
            mState = 7;
            downloadProgressTv.setCurrentState(mState);
        }
    }

    private void updateDownloadHyperlinkIcon(int state) {
        // Status 6 shows the app icon. Status 5 disables the strip and shows the download icon.
        // The other listed statuses enable the strip with the download icon. Any other status
        // changes nothing.
        switch (state) {
            case 6:
                ViewUtils.setEnabled(mHyperlinkContent, true);
                SkinManager.getInstance().setViewBackground(mHyperlinkIcon, R.drawable.feedskit_ic_news_video_ad_app);
                break;
            case -1:
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
            case 8:
            case 11:
                ViewUtils.setEnabled(mHyperlinkContent, true);
                SkinManager.getInstance().setViewBackground(mHyperlinkIcon,
                        R.drawable.feedskit_ic_news_video_ad_download);
                break;
            case 5:
                ViewUtils.setEnabled(mHyperlinkContent, false);
                SkinManager.getInstance().setViewBackground(mHyperlinkIcon,
                        R.drawable.feedskit_ic_news_video_ad_download);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadItemRemove(String packageName) {
        // Ignored unless the argument equals mTaskId; the adapter then handles the removal for
        // this record.
        Logger.d(TAG, "onDownloadItemRemove: " + packageName);

        if (!TextUtils.equals(packageName, mTaskId)) {
            return;
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadItemRemove(mExtLinkRecord, mAdType);
        }
    }

    @Override
    public void onDownloadAllRemove() {
        // Forwarded for this record without any id match.
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadAllRemove(mExtLinkRecord, mAdType);
        }
    }

    @Override
    public void onAgdStatusChanged(@NonNull DownloadRequest requestInfo) {
        // The request id must equal mTaskId; the start-download report then runs on the report
        // executor.
        String packName = requestInfo.getRequestId();
        if (!TextUtils.equals(packName, mTaskId)) {
            return;
        }
        FeedsKitExecutors.instance().report().submit(
                () -> ApkAdReportUtils.reportAgdStartDownload(requestInfo));
    }

    @Override
    public void onDownloadItemComplete(String downloadId) {
        // Non-PPS completion of this task goes through updateDownloadProgress as status 1, then
        // the icon is updated for status 1.
        Logger.i(TAG, "onDownloadItemComplete");
        if (mHyperlinkDownloadView == null) {
            return;
        }
        if (!TextUtils.equals(downloadId, mTaskId)) {
            return;
        }
        updateDownloadProgress(mHyperlinkDownloadView, 1,
                0, false);
        updateDownloadHyperlinkIcon(1);
    }

    @Override
    public void onDownloadItemUpdated(String downloadId, int progress, int status) {
        // Updates for other tasks are dropped; matching ones pass status and progress straight
        // through as a non-PPS download.
        if (mHyperlinkDownloadView == null) {
            return;
        }
        if (!TextUtils.equals(downloadId, mTaskId)) {
            return;
        }
        updateDownloadProgress(mHyperlinkDownloadView, status, progress, false);
        updateDownloadHyperlinkIcon(status);
    }

    @Override
    public void onPpsDownloadRemove(@NonNull String packageName) {
        // PPS callbacks match on package name rather than task id. getPackageName returns ""
        // without app info, so a non-empty package cannot match then.
        Logger.d(TAG, "pps download Remove： " + packageName);
        if ((mHyperlinkDownloadView == null) || (mExtLinkRecord == null)) {
            return;
        }
        if (!StringUtils.equals(getPackageName(), packageName)) {
            return;
        }
        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.notifyDownloadItemRemove(mExtLinkRecord, mAdType);
        }
    }

    @Override
    public void onPpsDownloadAllRemove() {
    }

    @Override
    public void onPpsDownloadProgressUpdate(@NonNull String packageName, int progress) {
        // Each PPS progress tick is shown as status 0 with the given progress, which
        // updateDownloadProgress ignores outside 0 to 100; the icon is not updated.
        if ((mHyperlinkDownloadView == null) || (mExtLinkRecord == null) || (mAppInfo == null)) {
            return;
        }
        if (!StringUtils.equals(getPackageName(), packageName)) {
            return;
        }
        updateDownloadProgress(mHyperlinkDownloadView, 0,
                progress, true);
    }

    @Override
    public void onPpsDownloadComplete(@NonNull String packageName) {
        // PPS completion is shown as status 1; unlike onDownloadItemComplete, the icon is not
        // updated here.
        if ((mHyperlinkDownloadView == null) || (mExtLinkRecord == null)) {
            return;
        }
        if ((mAppInfo == null) || (!StringUtils.equals(mAppInfo.getPackageName(), packageName))) {
            return;
        }

        updateDownloadProgress(mHyperlinkDownloadView, 1,
                0, true);
    }

    @Override
    public void onPpsDownloadStateUpdate(@NonNull String packageName, @Nullable String uniqueId, int status) {
        // Records the task with the adapter first, then forwards the status unless it is 8 while
        // the app is already installed.
        if ((mHyperlinkDownloadView == null) || (mExtLinkRecord == null)) {
            return;
        }
        if ((mAppInfo == null) || (!StringUtils.equals(mAppInfo.getPackageName(), packageName))) {
            return;
        }

        if (mDownloadAdAdapter != null) {
            mDownloadAdAdapter.recordAddDownloadTask(uniqueId, status, mExtLinkRecord, mAdClickPos);
        }

        if ((status != 8)
                || (!isAppInstalled(mAppInfo))) {
            if (mDownloadAdAdapter != null) {
                mDownloadAdAdapter.notifyDownloadStateChange(packageName, status);
            }
        }
    }

    private void reportClickArticleExtLink() {
        // Gathers the record's tracking fields, the adapter's exposed doc list, the parent's logo
        // status and the click scenario. It then sends one click event with code 10005 and a
        // monitor report, both with the same timestamp.
        if (mExtLinkRecord == null) {
            return;
        }
        Logger.i(TAG, "reportClickArticleExtLink");
        String channelId = mExtLinkRecord.getChannelId();
        String docId = mExtLinkRecord.getDocId();
        String source = mExtLinkRecord.getSource();
        String uuid = mExtLinkRecord.getUuid();
        String cpid = mExtLinkRecord.getCpId();
        String refreshNum = String.valueOf(mExtLinkRecord.getRefreshNum());
        String position = String.valueOf(mExtLinkRecord.getPosition());
        String channelTraceInfo = mExtLinkRecord.getChannelTraceInfo();
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        String displayType = mExtLinkRecord.getDisplayType();
        String logInfo = mExtLinkRecord.getLogInfo();
        String pipelineTraceInfo = mExtLinkRecord.getPipelineTraceInfo();
        String cpChannelId = mExtLinkRecord.getCpChannelId();
        String tagCode = mExtLinkRecord.getTagCode();
        String realCpId = mExtLinkRecord.getRealCpId();
        String oriDoc = mExtLinkRecord.getOriDoc();
        String cpCooperationMode = String.valueOf(mExtLinkRecord.getCpCooperationMode());
        String exDocListStr = "";
        // Without an adapter the exposed doc list is reported as an empty string.
        if (mAdapter != null) {
            exDocListStr = mAdapter.getExDocListStr();
        }
        String userTagInfo = mExtLinkRecord.getUserTagInfo();
        String docTagInfo = mExtLinkRecord.getDocTagInfo();
        int ca = mExtLinkRecord.getCa();
        int independentSum = mExtLinkRecord.getIndependentSum();
        int pageNumber = mExtLinkRecord.getPageNumber();
        int sectionType = mExtLinkRecord.getSectionType();
        String docExtInfo = mExtLinkRecord.getDocExtInfo();
        String sourceId = mExtLinkRecord.getSourceId();
        String acExtInfo = mExtLinkRecord.getAcExtInfo();
        String acTraceInfo = mExtLinkRecord.getAcTraceInfo();
        int acInnerPos = mExtLinkRecord.getAcInnerPos();
        String linkType = InfoFlowRecordUtils.getSupportMultiLinkType(getContext(),
                mExtLinkRecord.getDefineMultiLinkList());
        String pageType = mExtLinkRecord.getPageType();
        // The nearest parent that implements SourceStatusHelper supplies the logo status; without
        // one, the status is empty.
        SourceStatusHelper sourceStatusHelper = ViewUtils.getParentView(this,
                SourceStatusHelper.class);
        String clickLogoStatus = sourceStatusHelper == null ? "" : sourceStatusHelper.getLogoShowStatus();
        SourceDataForReport sourceData = new SourceDataForReport(InfoFlowUtils.getAllowFollow(mExtLinkRecord),
                InfoFlowRecordUtils.getFollowStatus(mExtLinkRecord), clickLogoStatus);
        long timeStamp = System.currentTimeMillis();
        int itemClickScenario =
                ReportedFeedsListManager.getInstance().getClickScenario(channelId, uuid);
        // Fixed at 0 for ext-link clicks.
        int useArticleId = 0;
        ArticleEventDataModel.ClickArticleData clickArticleData =
                new ArticleEventDataModel.ClickArticleData(channelId,
                        cpid,
                        docId,
                        uuid,
                        source,
                        displayType,
                        ticketUuid,
                        logInfo,
                        pipelineTraceInfo,
                        cpChannelId,
                        channelTraceInfo,
                        refreshNum,
                        position,
                        FeedKitStatus.isFeedMode(),
                        exDocListStr,
                        userTagInfo,
                        docTagInfo,
                        tagCode,
                        realCpId,
                        oriDoc,
                        cpCooperationMode,
                        ca,
                        independentSum,
                        pageNumber,
                        sectionType,
                        docExtInfo,
                        sourceId,
                        acExtInfo,
                        acTraceInfo,
                        acInnerPos,
                        itemClickScenario,
                        linkType,
                        useArticleId,
                        pageType,
                        mExtLinkRecord.getAgreementTraceInfo(),
                        mExtLinkRecord.getTrafficTraceInfo(),
                        mExtLinkRecord.getCpTrafficTraceInfo(),
                        sourceData,
                        mExtLinkRecord.getReplaceTimes(),
                        mExtLinkRecord.getMediaType());
        NewsCylaVel.instance().doReport(
                10005, clickArticleData, timeStamp);
        // The monitor report leaves the macro fields empty apart from the timestamp, and fills the
        // failure data with the record's ids.
        MonitorReportManager.report("C", "-1",
                mExtLinkRecord.getMonitorsObj(), new MonitorReportMacroData("",
                        "", "", timeStamp),
                new MonitorReportFailedData("",
                        mExtLinkRecord.getCpId(), mExtLinkRecord.getRealCpId(), mExtLinkRecord.getOriDoc(),
                        mExtLinkRecord.getDocId(), mExtLinkRecord.getDisplayType(), mExtLinkRecord.getUuid()));
    }

    private void clickArticleExtLink() {
        // Needs the record, the adapter and the adapter's callback; if any is missing, the method
        // logs and returns before anything is reported. The click is reported before onNewsClick
        // runs.
        Logger.i(TAG, "clickArticleExtLink");
        if (mExtLinkRecord == null) {
            Logger.e(TAG, "mExtLinkRecord is null.");
            return;
        }

        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null.");
            return;
        }

        NewsFeedCallback newsFeedCallback = mAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback == null) {
            Logger.e(TAG, "newsFeedCallback is null!");
            return;
        }

        // Also registers the info with NewsFeedInfoManager under its uuid.
        NewsFeedInfo newsFeedInfo = createNewsFeedInfo();

        String docId = newsFeedInfo.getDocId();
        String contentId = newsFeedInfo.getCpId();
        String channelId = mExtLinkRecord.getChannelId();
        // The detail data carries the click timestamp plus the skeleton type and collection URL
        // from the info's LP page configuration.
        FeedsDetailData detailData = new FeedsDetailData(
                docId,
                contentId,
                channelId,
                System.currentTimeMillis(),
                LpPageConfiguration.getOpenSkeletonType(newsFeedInfo.getLpPageConfiguration()),
                LpPageConfiguration.getCollectionOpenUrl(newsFeedInfo.getLpPageConfiguration()),
                newsFeedInfo.getCType(),
                mExtLinkRecord.getMediaType(),
                newsFeedInfo.getConvPageType()
        );
        newsFeedInfo.setFeedsDetailData(detailData);
        newsFeedInfo.setFromExtLinkRecord(true);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "clickArticleExtLink ext_uuid:" + mExtLinkRecord.getUuid()
                    + ", title:" + mExtLinkRecord.getTitle());
        }
        reportClickArticleExtLink();
        newsFeedCallback.onNewsClick(newsFeedInfo);
    }

    private void clickGoodsAdExtLink() {
        // Marks the shared record as an ext-link record, and the flag stays set after the click.
        // The click location comes from mClickButton as recorded by the touch listener, and the
        // report callback replaces a null action with an empty one.
        Logger.i(TAG, "clickGoodsAdExtLink");
        if (mExtLinkRecord == null) {
            Logger.e(TAG, "mExtLinkRecord is null.");
            return;
        }

        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null.");
            return;
        }
        mExtLinkRecord.setExtLinkRecord(true);
        mClickLoc = mClickButton ? "14" : "15";
        Logger.i(TAG, "mClickLoc : " + mClickLoc);
        Action1<AdClickAction> onClick = (AdClickAction clickAction) -> NewsAdUtils.doAdEventReport(
                clickAction == null ? new AdClickAction("", "") : clickAction, mExtLinkRecord, mClickLoc,
                mAdapter, mClickButton);
        NewsAdUtils.handleNewsAdInCardArea(getContext(), mAdapter, mExtLinkRecord, mClickLoc, onClick, null);
    }


    @NonNull
    private NewsFeedInfo createNewsFeedInfo() {
        // Wraps a new InfoFlowRecord built from the current record, copies the display and trace
        // fields onto the info, and registers it by uuid.
        final InfoFlowRecord instance = new InfoFlowRecord(mExtLinkRecord);
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(instance);

        if (mExtLinkRecord == null) {
            return newsFeedInfo;
        }
        newsFeedInfo.setUuid(mExtLinkRecord.getUuid());
        newsFeedInfo.setIsFromNewsFeeds(true);
        newsFeedInfo.setSummary(mExtLinkRecord.getSummary());
        newsFeedInfo.setTitle(mExtLinkRecord.getTitle());
        newsFeedInfo.setImageUrl(mExtLinkRecord.getImage());
        newsFeedInfo.setChannelTraceInfo(mExtLinkRecord.getChannelTraceInfo());
        newsFeedInfo.setPipelineTraceInfo(mExtLinkRecord.getPipelineTraceInfo());
        newsFeedInfo.setCa(mExtLinkRecord.getCa());
        newsFeedInfo.setIndependentSum(mExtLinkRecord.getIndependentSum());
        newsFeedInfo.setSectionType(mExtLinkRecord.getSectionType());
        newsFeedInfo.setPageType(mExtLinkRecord.getPageType());
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        return newsFeedInfo;
    }

    private boolean isValidGoodsCategory() {
        // Exactly five category codes are accepted; null or any other code keeps the goods strip
        // hidden.
        String goodsCategory = getHyperlinkAdGoodsCategory();
        if (goodsCategory == null) {
            return false;
        }
        switch (goodsCategory) {
            case "01010000":
            case "01020000":
            case "01030000":
            case "01040000":
            case "01990000":
                return true;
            default:
                return false;
        }
    }

    private int getHyperlinkIconResId() {
        // "01990000" passes isValidGoodsCategory but has no case of its own, so it gets the other
        // icon, as a null category does.
        String goodsCategory = getHyperlinkAdGoodsCategory();
        if (goodsCategory == null) {
            return R.drawable.feedskit_hyperlink_ad_other_icon;
        }
        Logger.i(TAG, "goodsCategory : " + goodsCategory);
        switch (goodsCategory) {
            case "01010000":
                return R.drawable.feedskit_hyperlink_ad_car_icon;
            case "01020000":
                return R.drawable.feedskit_hyperlink_ad_edu_icon;
            case "01030000":
            case "01040000":
                return R.drawable.feedskit_hyperlink_ad_house_icon;
            default:
                return R.drawable.feedskit_hyperlink_ad_other_icon;
        }
    }

    @Nullable
    private String getHyperlinkAdGoodsCategory() {
        // Null when the record, its ad material or its product card is missing.
        if (mExtLinkRecord == null) {
            return null;
        }
        AdMaterial adMaterial = BaseNewsAdUtils.getAdRecordMaterial(mExtLinkRecord);
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null");
            return null;
        }
        ProductCard productCard = adMaterial.getProductCard();
        if (productCard == null) {
            Logger.i(TAG, "productCard is null");
            return null;
        }

        return productCard.getGoodsCategory();
    }

    @Nullable
    private String getHyperlinkGoodsAdTitle() {
        // Title of the record's ad material, not of the record itself; null or empty keeps the
        // goods strip hidden.
        if (mExtLinkRecord == null) {
            return null;
        }
        AdMaterial adMaterial = BaseNewsAdUtils.getAdRecordMaterial(mExtLinkRecord);
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null");
            return null;
        }

        return adMaterial.getTitle();
    }

    @Nullable
    private String getHyperlinkGoodsAdCta() {
        // A null or empty CTA hides the CTA layout in bindGoodsAdExtLink.
        if (mExtLinkRecord == null) {
            return null;
        }
        AdMaterial adMaterial = BaseNewsAdUtils.getAdRecordMaterial(mExtLinkRecord);
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null");
            return null;
        }

        return adMaterial.getCta();
    }

    private void confirmClickArea(@NonNull MotionEvent event, @Nullable View button) {
        // Compares the raw X of the lift with the button's leading edge in window coordinates: the
        // left edge in LTR, the right edge in RTL. Example: in LTR with the button at x 600, a
        // lift at 650 sets mClickButton true and a lift at 500 sets it false. A null button leaves
        // the previous value.
        if (button == null) {
            return;
        }
        int[] location = new int[2];
        button.getLocationInWindow(location);
        boolean isRtl = RtlUtils.isRtl();
        int buttonX = isRtl ? location[0] + button.getWidth() : location[0];
        mClickButton = isRtl ? event.getRawX() < buttonX : event.getRawX() > buttonX;
    }

    /**
     * 设置外链信息
     * @param infoFlowRecord 外链信息体
     * @param infoFlowAdapterDelegate 详情页外链回调
     * @param clickLoc 点击位置
     */
    public void setExtLinkRecord(@Nullable InfoFlowRecord infoFlowRecord, @Nullable InfoFlowAdapterDelegate infoFlowAdapterDelegate, @Nullable String clickLoc) {
        // The record, adapter and click location are stored before binding, because the binding
        // and the later clicks read these fields.
        mExtLinkRecord = infoFlowRecord;
        mAdapter = infoFlowAdapterDelegate;
        this.mClickLoc = clickLoc;
        bindHyperlinkDataAndLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mHyperlinkLayout == null || mHyperlinkCtaLayout == null) {
            return;
        }
        // The CTA layout may take a third of the strip's last measured width plus the reserved
        // download width. Example: a 900 px strip and a reserved width of 50 px cap it at 350 px.
        int allMaxWidth = mHyperlinkLayout.getMeasuredWidth() / 3;
        int maxWidth = mHyperlinkDownloadLayoutMaxWidth + allMaxWidth;
        mHyperlinkCtaLayout.setMaxWidth(maxWidth);
    }

    public void hideHyperlinkLayout() {
        // Hides only the outer strip; the bindings and registered observers stay in place.
        ViewUtils.setViewVisibility(mHyperlinkLayout, View.GONE);
    }
}
