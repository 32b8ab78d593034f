/*
 * Horizontal-scroll video card that shows a cover image for one VideoModel at a given position and
 * sizes itself from the available width. Construction inflates a layout (the default one unless a
 * layout id is passed), looks up the cover, start-state and play-tag views, then creates a
 * VideoCardViewDelegateFacade. bindData passes the new model, position and previous model id to
 * VideoModelManager.isViewRelatedToFullScreenChanged. setData then stores the model and position,
 * forwards the model to the delegate and loads the cover. onMeasure ignores the parent's specs and
 * forces the computed card size.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.imageloader.listeners.ReportParams;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegate;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegateFacade;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.Optional;

/**
 * 水平滑动视频卡片视图
 */
public class HorizontalSlideVideoCardView extends BaseVideoCardView implements IVideoCardView {
    private static final String TAG = "HorizontalSlideVideoCardView";

    /**
     * 当前位置
     */
    protected int mPosition;

    /**
     * 圆角像素
     */
    private int roundCornerPx = DensityUtil.dp2px(4f);

    /**
     * 视频卡片中的视图们
     */
    @NonNull
    protected final VideoCardViewObjs videoCardViewObjs = new VideoCardViewObjs();

    /**
     * 当前model
     */
    @Nullable
    protected VideoModel mVideoModel;

    /**
     * 分片视频卡片视图代理
     */
    @NonNull
    private final VideoCardViewDelegate mVideoCardViewDelegate;

    /**
     * 水平滑视频视图
     *
     * @param context context
     */
    public HorizontalSlideVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Width comes from ColumnContainerWidthHelper in dp. Unfolded fold screens remove 64 dp and
     * divide by 3. Widths under 600 dp remove 24 dp and divide by 1.7. Wider screens remove the
     * indentation on both sides plus 72 dp and divide by 3. Example: a 360 dp phone gives (360 -
     * 24) / 1.7 ≈ 197.6 dp, converted to pixels.
     */
    @NonNull
    public static Pair<Integer, Integer> getCardSize(@NonNull Context context) {
        int viewWidthDp = ColumnContainerWidthHelper.getViewWidthDp(context, true, true);
        int cardWidth;
        // 折叠屏展开模式
        if (DeviceUtils.isAppFoldScreenExpand(ActivityUtils.getActivity(context))) {
            int foldCardPadding = 32 * 2;
            viewWidthDp = viewWidthDp - foldCardPadding;
            cardWidth = DensityUtil.dp2px(viewWidthDp / 3.0f);
        } else if (viewWidthDp < 600) {
            int margin = 12;
            viewWidthDp = viewWidthDp - margin * 2;
            cardWidth = DensityUtil.dp2px(viewWidthDp / 1.7f);
        } else {
            int percent = 7;
            // getIndentation is called with 7, and its result is removed from both sides of the
            // width.
            int indention = ColumnContainerUtil.getIndentation(viewWidthDp, percent);
            int margin = 36 * 2;
            viewWidthDp = (viewWidthDp - indention * 2 - margin);
            cardWidth = DensityUtil.dp2px(viewWidthDp / 3.0f);
        }

        // Height is derived from the pixel width alone with arguments 3 and 4, so every card on
        // the same screen gets the same size.
        int cardHeight = ViewUtils.getImageHeight(cardWidth, 3, 4);
        return Pair.create(cardWidth, cardHeight);
    }

    /**
     * 当前卡片的VideoCardViewType
     *
     * @return VideoCardViewType
     */
    private VideoCardViewType getVideoCardViewType() {
        // Always NORMAL, so the cover placeholder always comes from the NORMAL card type.
        return VideoCardViewType.NORMAL;
    }

    /**
     * Inflates into this view itself, so initView's findViewById calls must run after inflate to
     * find the inflated children.
     */
    private void init(Context context, @LayoutRes int layoutResId) {
        inflate(context, layoutResId, this);
        initView();
    }

    /**
     * init views
     */
    private void initView() {
        // Any id missing from the chosen layout leaves its field null; showVideoCoverImage and
        // setRoundCornerPx check the cover view for null.
        videoCardViewObjs.videoCoverView = findViewById(R.id.video_cover);
        videoCardViewObjs.startState = findViewById(R.id.start_state);
        videoCardViewObjs.tagPlayView = findViewById(R.id.tag_play);
    }

    /**
     * Nothing is loaded when no model is set or the layout has no cover view. The report
     * parameters carry mPosition, so setData assigns the position before calling this.
     */
    private void showVideoCoverImage() {
        VideoModel videoModel = this.mVideoModel;
        if (videoModel == null) {
            Logger.w(TAG, "showVideoCoverImage VideoModel is null");
            return;
        }
        DocData docData = VideoCardViewHelper.getDocData(videoModel);
        String url = videoModel.getCoverUrl();
        if (videoCardViewObjs.videoCoverView != null) {
            ReportParams reportParams =
                    new ReportParams()
                            .setSectionType(mVideoModel.getSectionType())
                            .setChannelId(mVideoModel.getChannelId())
                            .setCpId(mVideoModel.getCpId())
                            .setDocData(docData)
                            .setPosition(mPosition)
                            .setVideoChannel(false)
                            .setDocExtInfo(mVideoModel.getDocExtInfo())
                            .setOriCpId(mVideoModel.getOriCp())
                            .setOriDoc(mVideoModel.getOriDoc())
                            .setCpMode(mVideoModel.getCpMode());
            VideoCardViewType videoCardViewType = getVideoCardViewType();
            // The delegate decides whether the cover is cropped; setData hands it the current
            // model just before this runs.
            boolean isNeedCut = mVideoCardViewDelegate.isNeedCoverNeedCrop();
            NewsFeedImageLoaderFacade.loadNewsListVideoCoverImage(
                    getContext(),
                    videoCardViewObjs.videoCoverView,
                    url,
                    videoCardViewType.getDefResId(roundCornerPx),
                    reportParams,
                    isNeedCut);
        }
    }

    /**
     * bindData，继承时使用
     *
     * @param videoModel VideoModel
     * @param position   position
     */
    public void bindData(@Nullable VideoModel videoModel, int position) {
        // The previous model's id (empty if none) is read before setData replaces mVideoModel;
        // reversing the order would pass the new id instead.
        String originalId = Optional.ofNullable(mVideoModel).map(VideoModel::getId).orElse("");
        VideoModelManager.getInstance().isViewRelatedToFullScreenChanged(videoModel, position, originalId, this);
        setData(videoModel, position);
    }

    @Override
    public boolean compare(IVideoCardView videoCardView) {
        // Equal only when both views have a model and their ids match by TextUtils.equals. A null
        // view, model or id on the other side gives false, as does a missing model here.
        return Optional.ofNullable(videoCardView)
                .map(IVideoCardView::getVideoModel)
                .map(VideoModel::getId)
                .map(
                        id ->
                                TextUtils.equals(
                                        id, (Optional.ofNullable(mVideoModel).map(VideoModel::getId).orElse(null))))
                .orElse(Boolean.FALSE);
    }

    @Nullable
    @Override
    public VideoModel getVideoModel() {
        return mVideoModel;
    }

    /**
     * init pilot background cover view
     */
    protected void initPilotCompletedViewBg() {
        videoCardViewObjs.initPilotCompletedViewBg(getContext(), 3, roundCornerPx);
    }

    @Override
    public boolean isInDetailPage() {
        // False when no model is bound.
        return Optional.ofNullable(mVideoModel).map(VideoModel::isInDetailPage).orElse(Boolean.FALSE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The exact size from getCardSize replaces whatever the parent asked for, so the card
        // keeps its computed size inside any container.
        Pair<Integer, Integer> size = getCardSize(getContext());
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(SafeUnbox.unbox(size.first), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(SafeUnbox.unbox(size.second), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only in multi-window mode does a visibility change force a new layout, which reruns
        // onMeasure and picks up the current width.
        if (MultiWindowManager.getInstance().isInMultiWindowMode()) {
            // 多窗口模式下重新布局
            requestLayout();
        }
    }

    /**
     * 复位为初始状态
     */
    protected void reset() {
        // Only the mute state is restored; the model, position and cover are left as they are.
        initMuteMode(); // 重置静音状态
    }

    /**
     * 设置数据
     *
     * @param videoModel VideoModel
     * @param position   position
     */
    public void setData(@Nullable VideoModel videoModel, int position) {
        Logger.i(TAG, "set data to HorizontalSlideVideoCardView, pos " + position + ", and current pos is " + mPosition);
        mVideoModel = videoModel;
        // The model reaches the delegate before the cover load, so the crop decision uses the new
        // model.
        mVideoCardViewDelegate.setVideoModel(videoModel);
        mPosition = position;
        showVideoCoverImage();
    }

    /**
     * 设置圆角半径
     *
     * @param px 像素
     */
    public void setRoundCornerPx(int px) {
        // Stored first so later cover loads pass the same radius to the placeholder lookup; an
        // absent cover view is skipped.
        this.roundCornerPx = px;
        Optional.ofNullable(videoCardViewObjs.videoCoverView)
                .ifPresent(coverView -> coverView.setCornerRadius(roundCornerPx));
    }

    /**
     * 水平滑视频视图
     *
     * @param context context
     * @param attrs   属性集合
     */
    public HorizontalSlideVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 水平滑视频视图
     *
     * @param context  context
     * @param attrs    属性集合
     * @param defStyle style
     */
    public HorizontalSlideVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, R.layout.feedskit_news_horizontal_video_card);
    }

    /**
     * 水平滑视频视图
     *
     * @param context  context
     * @param attrs    属性集合
     * @param defStyle style
     * @param layoutId layout id
     */
    public HorizontalSlideVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, @LayoutRes int layoutId) {
        // Inflation runs before the delegate is assigned, so nothing reached from init may use
        // mVideoCardViewDelegate.
        super(context, attrs, defStyle);
        init(context, layoutId);
        mVideoCardViewDelegate = new VideoCardViewDelegateFacade();
    }
}
