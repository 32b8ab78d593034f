/*
 * Shows one item of a carousel card, either a picture item or a video item, and manages its corner
 * tag and, for video items, its playback. `init` must run first. It picks a layout from the card
 * type and the video flag, inflates it into this view and looks up the child views. Until then
 * every child field is null, and the accessors return null or empty. `bindData` then decides which
 * of four treatments the corner area gets: a top tag, a card logo image, a "today" seal, or
 * nothing. For video items, the three scroll-state callbacks all call `controlVideoPlay`, which
 * starts or resets the player based on how much of the card is visible.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.VideoPlayReportHelper;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.CarouselCardTopTagContainer;
import com.huawei.feedskit.utils.GlideAnimateDrawAble;
import com.huawei.feedskit.video.CarouselVideoView;
import com.huawei.feedskit.video.VideoPlayerControllerWrapper;
import com.huawei.feedskit.video.interf.StateChangeListener;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

/**
 * 组图卡样式
 */
public class CarouselItemView extends FrameLayout implements GlideAnimateDrawAble, StateChangeListener {
    private static final String TAG = "CarouselItemView";

    /**
     * Threshold for the visible percent in `controlVideoPlay`. A value of 1 or more lets playback
     * start or resume, and anything below 1 resets the player. `CarouselVideoCardView` keeps its
     * own, separate threshold of 50 for its play-state listener.
     */
    public static final int VIDEO_CARD_MIN_PLAYING_PERCENT = 1;

    /**
     * Each child view field is filled by `findViewById` in `init`. It stays null before `init`, or
     * when the inflated layout has no view with that id.
     */
    @Nullable
    private ImageView mNewsImage;

    @Nullable
    private View mCarsouelFootView;

    @Nullable
    private InfoFlowView infoFlowView;

    @Nullable
    private ImageView maskImageView;

    /**
     * Set only by `init`. When false, every video accessor returns empty and the scroll callbacks
     * do nothing, even if `infoFlowView` happens to be a `CarouselVideoCardView`.
     */
    private boolean isVideo;

    /**
     * Created in `init` around this view, after the layout is inflated, so it can reach the
     * inflated tag views.
     */
    @Nullable
    private CarouselCardTopTagContainer carouselCardTopTagContainer;

    /**
     * Maps a card type to one of three layout families, each with a picture variant and a video
     * variant.
     */
    enum CarouselLayoutType {
        BIG_PIC {
            @Override
            int getLayoutId(boolean isVideo) {
                return isVideo ? R.layout.feedskit_carousel_card_item_bigpic_video
                        : R.layout.feedskit_carousel_card_item_bigpic;
            }
        },
        SQUARE {
            @Override
            int getLayoutId(boolean isVideo) {
                return isVideo ? R.layout.feedskit_carousel_card_item_squarepic_video
                        : R.layout.feedskit_carousel_card_item_squarepic;
            }
        },
        W4H3 {
            @Override
            int getLayoutId(boolean isVideo) {
                return isVideo ? R.layout.feedskit_carousel_card_item_w4h3pic_video
                        : R.layout.feedskit_carousel_card_item_w4h3pic;
            }
        };

        /**
         * Checks big picture first, then W4H3, so a type matching both gives `BIG_PIC`. Any other
         * card type, including unknown ones, falls back to `SQUARE`.
         */
        static CarouselLayoutType of(int cardType) {
            if (InfoFlowRecordUtils.isBigPic(cardType)) {
                return BIG_PIC;
            } else if (InfoFlowRecordUtils.isW4H3Pic(cardType)) {
                return W4H3;
            }

            return SQUARE;
        }

        abstract int getLayoutId(boolean isVideo);
    }

    public CarouselItemView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 视频播放控制
    private void controlVideoPlay() {
        // Does nothing without `infoFlowView`. Otherwise the visible percent from
        // `calculatePercent` chooses between starting playback and resetting the player.
        if (infoFlowView == null) {
            Logger.i(TAG, "infoFlowView is null");
            return;
        }

        int percent = infoFlowView.calculatePercent();
        Logger.i(TAG, "percent = " + percent);

        if (percent >= VIDEO_CARD_MIN_PLAYING_PERCENT) {
            Logger.i(TAG, "video view VISIBLE, replay. " );

            getVideoPlayerViewController().ifPresent(videoPlayerControllerWrapper -> {
                Logger.i(TAG, "video view VISIBLE, replay. player state is " + videoPlayerControllerWrapper.getPlayerState());
                // Player states below 5 get `readyAndStart` and state 6 gets `start`. State 5 and
                // any state above 6 are left as they are.
                if (videoPlayerControllerWrapper.getPlayerState() < 5) {
                    Logger.i(TAG, "video view VISIBLE, replay. ready and start");
                    videoPlayerControllerWrapper.readyAndStart();
                } else if (videoPlayerControllerWrapper.getPlayerState() == 6) {
                    Logger.i(TAG, "video view VISIBLE, replay. start ");
                    videoPlayerControllerWrapper.start();
                }
            });
        } else {
            Logger.i(TAG, "video view INVISIBLE, seek to 0. " );
            getVideoPlayerViewController().ifPresent(videoPlayerControllerWrapper -> {
                int playerState = videoPlayerControllerWrapper.getPlayerState();
                Logger.i(TAG, "video view INVISIBLE, seek to 0. player state is " + playerState);
                // Only states up to 6 are reset. Higher states keep their current player state.
                if (playerState <= 6) {
                    Logger.i(TAG, "reset video");
                    if (!VideoPlayReportHelper.isCarouselVideoNonPlayingState(playerState)) {
                        // 只有在播放态，暂停事件才会被上报，通过reset接口被停止的情况，其播放状态必然是已停止，可直接上报停止事件
                        getCarouselVideoView().ifPresent(carouselVideoView -> {
                            carouselVideoView.reportCarouselAdVideoEvents(330, "12");
                        });
                    }
                    // The reset comes after the report, because the report decision uses the state
                    // read before the reset.
                    videoPlayerControllerWrapper.resetAndPause();
                }
            });
        }
    }

    /**
     * Treats section type 1 as the "today" item. A null record is never one.
     */
    private boolean isBriefling(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }

        return infoFlowRecord.getSectionType() == 1;
    }

    /**
     * 设置顶部标签触摸事件监听
     *
     * @param infoFlowRecord 资讯数据
     * @param topTagContainer 顶部标签容器
     */
    private void setTagViewTouchListener(@NonNull final InfoFlowRecord infoFlowRecord,
        @NonNull final CarouselCardTopTagContainer topTagContainer) {
        // Does nothing without `infoFlowView` or when the matching tag view is null. Ad records
        // with a tag use the ad tag view, and all other records use the normal tag view. Both get
        // the delete click listener and a touch listener that forwards to `onAdTagTouchListener`.
        // That field is read at touch time, so a listener set later still receives events.
        if (infoFlowView == null) {
            return;
        }

        if (NewsAdUtils.isAdWithTag(infoFlowRecord)) {
            if (topTagContainer.getCarouselCardTopAdTagView() == null) {
                return;
            }
            infoFlowView.enableDeleteClickListener(topTagContainer.getCarouselCardTopAdTagView(), infoFlowRecord, true);

            topTagContainer.getCarouselCardTopAdTagView().setOnTouchListener((view, motionEvent) -> {
                if (onAdTagTouchListener != null) {
                    onAdTagTouchListener.onAdTagTouch(view, motionEvent);
                }
                // Returning false leaves the touch unconsumed, so the view's own click handling,
                // including the delete click listener, still runs.
                return false;
            });
        } else {
            if (topTagContainer.getCarouselCardTopNormalTagView() == null) {
                return;
            }

            infoFlowView.enableDeleteClickListener(topTagContainer.getCarouselCardTopNormalTagView(), infoFlowRecord,
                    true);

            topTagContainer.getCarouselCardTopNormalTagView().setOnTouchListener((view, event) -> {
                if (onAdTagTouchListener != null) {
                    onAdTagTouchListener.onAdTagTouch(view, event);
                }
                // Returns false for the same reason as in the ad branch.
                return false;
            });
        }
    }

    /**
     * 更新角标
     *
     * @param infoFlowRecord 首页资讯对象
     */
    private void updateCornerTag(@Nullable InfoFlowRecord infoFlowRecord, int cardType) {
        // A null record or a missing `maskImageView` leaves the corner untouched. Otherwise the
        // first matching case wins, in this order: an ad with a tag or a style-"3" operation tag,
        // then a card logo URL, then the "today" item, and finally hidden.
        if (infoFlowRecord == null) {
            Logger.w(TAG, "updateCornerTag,infoFlowRecord is null");
            return;
        }

        if (maskImageView == null) {
            Logger.e(TAG, "updateCornerTag, maskImageView is null");
            return;
        }
        Logger.i(TAG, "updateCornerTag position = " + infoFlowRecord.getAcInnerPos());
        // 优先处理：如果是带标签的广告或有顶部运营标签，使用顶部标签
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)
                || InfoFlowRecordUtils.getOpTagByStyle(infoFlowRecord.getOpTags(),
                "3", true) != null) {


            // The top tag container binds the tag and gets its touch listener. The mask image is
            // hidden whether or not the container exists, because the top tag replaces it.
            Optional.ofNullable(carouselCardTopTagContainer)
                    .ifPresent(topTagContainer -> {
                        topTagContainer.bindTag(infoFlowRecord, cardType, false);
                        setTagViewTouchListener(infoFlowRecord, topTagContainer);
                    });

            maskImageView.setVisibility(GONE);
            return;
        }

        // Hides every top tag view, so a tag from an earlier bind does not stay visible under a
        // logo or a seal.
        Optional.ofNullable(carouselCardTopTagContainer).ifPresent(CarouselCardTopTagContainer::setAllViewGone);

        // 渠道号角标处理逻辑：只要有角标就显示，渲染失败也不兜底下载角标
        String cardLogoUrl = infoFlowRecord.getCardLogoUrl();
        // The mask is made visible before loading starts. Both callbacks return false, so Glide
        // handles the target as usual. The method returns right after, so a failed load shows no
        // seal in its place.
        if (StringUtils.isNotEmpty(cardLogoUrl)) {
            maskImageView.setVisibility(VISIBLE);
            NewsFeedImageLoaderFacade.loadCardLogoImage(getContext(), maskImageView, cardLogoUrl,
                    new RequestListener<Drawable>() {
                        // load失败：仅记录日志
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            Logger.w(TAG, "load cardLogoUrl failed: " + ((e == null) ? "" : e.getMessage()));
                            return false;
                        }

                        // load成功：展示角标
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    });
            return;
        }

        // 今日焦点
        if (isBriefling(infoFlowRecord)) {
            // The display type string is parsed to an int. A "today" item with a W4H3 display gets
            // no seal.
            if (InfoFlowRecordUtils.isW4H3Pic(ParseUtil.parseInt(infoFlowRecord.getDisplayType()))) {
                // W4H3样式不显示角标
                maskImageView.setVisibility(GONE);
                return;
            }
            maskImageView.setVisibility(VISIBLE);
            maskImageView.setImageDrawable(ResUtils.getDrawable(getContext(), R.drawable.feedskit_tag_today_seal));
            return;
        }

        // Reached only when no tag, logo or "today" case applies.
        maskImageView.setVisibility(GONE);
    }

    /**
     * Only refreshes the corner tag. A null record logs a warning and leaves whatever the previous
     * bind showed.
     */
    public void bindData(@Nullable InfoFlowRecord infoFlowRecord, int cardType) {
        // 更新角标
        updateCornerTag(infoFlowRecord, cardType);
    }

    @Nullable
    @Override
    public Animatable getAnimateDrawable() {
        // Returns null when there is no image view, no drawable, or a drawable that does not
        // implement `Animatable`.
        return (Animatable) Optional.ofNullable(this.mNewsImage)
                .map(ImageView::getDrawable)
                .filter(drawable -> drawable instanceof Animatable)
                .orElse(null);
    }

    @Nullable
    public CharSequence getCardDescription() {
        // Returns null unless the footer view is a `CarouselCardFooterView`.
        return ClassCastUtils.castOpt(mCarsouelFootView, CarouselCardFooterView.class)
            .map(CarouselCardFooterView::getFooterDescription)
            .orElse(null);
    }

    @NonNull
    public Optional<CarouselVideoCardView> getCarouselVideoCardView() {
        // Returns empty for non-video items or when `infoFlowView` is not a
        // `CarouselVideoCardView`.
        if (!isVideo) {
            return Optional.empty();
        }

        return ClassCastUtils.castOpt(infoFlowView, CarouselVideoCardView.class);
    }

    @NonNull
    public Optional<CarouselVideoView> getCarouselVideoView() {
        if (!isVideo) {
            return Optional.empty();
        }

        // Same checks as above. It then maps to the card's video view, which may itself be null
        // and gives empty.
        return ClassCastUtils.castOpt(infoFlowView, CarouselVideoCardView.class)
            .map(CarouselVideoCardView::getCarouselVideoView);
    }

    @Nullable
    public View getFootView() {
        return mCarsouelFootView;
    }

    @Nullable
    public View getImageView() {
        return mNewsImage;
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        if (infoFlowView == null) {
            return null;
        }

        return infoFlowView.getInfoFlowRecord();
    }

    @Nullable
    public InfoFlowView getInfoFlowView() {
        return infoFlowView;
    }

    @Nullable
    public SupportAdAppView getSupportAdAppView() {
        return ClassCastUtils.cast(infoFlowView, SupportAdAppView.class);
    }

    @NonNull
    public Optional<VideoPlayerControllerWrapper> getVideoPlayerViewController() {
        if (!isVideo) {
            return Optional.empty();
        }

        // Uses `flatMap` because the card's getter already returns an `Optional`, and that is
        // empty when the card has no video view.
        return ClassCastUtils.castOpt(infoFlowView, CarouselVideoCardView.class)
                .flatMap(CarouselVideoCardView::getVideoPlayerViewController);

    }

    /**
     * Call once, before any binding. The layout is inflated with this view as its attached parent,
     * so the found views are its descendants. A layout missing an id leaves that field null.
     */
    public void init(int cardType, boolean isVideo) {
        this.isVideo = isVideo;
        CarouselLayoutType layoutType = CarouselLayoutType.of(cardType);
        Logger.i(TAG, "init: is video + " + isVideo + ", cardType:" + cardType + ", layoutType:" + layoutType);
        int layoutId = layoutType.getLayoutId(isVideo);
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        infoFlowView = findViewById(R.id.carousel_item_layout);
        mNewsImage = findViewById(R.id.news_item_image);
        mCarsouelFootView = findViewById(R.id.carousel_card_footer_layout);
        maskImageView = findViewById(R.id.news_item_water_mask);
        // Created after inflation, so the container sees the inflated child views.
        carouselCardTopTagContainer = new CarouselCardTopTagContainer(this);
    }

    /**
     * The three scroll-state callbacks behave the same: for video items they each re-run
     * `controlVideoPlay`.
     */
    @Override
    public void onDragging() {
        Logger.i(TAG, "onDragging");
        if (isVideo) {
            controlVideoPlay();
        }
    }

    @Override
    public void onIdle() {
        Logger.i(TAG, "onIdle");
        if (isVideo) {
            controlVideoPlay();
        }
    }

    @Override
    public void onScrolling() {
        Logger.i(TAG, "onScrolling");
        if (isVideo) {
            controlVideoPlay();
        }
    }

    /**
     * Read inside the tag touch listeners each time a touch arrives. Null means touches are
     * ignored.
     */
    @Nullable
    private OnAdTagTouchListener onAdTagTouchListener;

    public void setOnAdTagTouchListener(@Nullable OnAdTagTouchListener onAdTagTouchListener) {
        this.onAdTagTouchListener = onAdTagTouchListener;
    }

    public interface OnAdTagTouchListener {
        void onAdTagTouch(View view, MotionEvent motionEvent);
    }
}
