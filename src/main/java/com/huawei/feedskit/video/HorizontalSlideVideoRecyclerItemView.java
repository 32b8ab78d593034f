/*
 * A list item in the info flow that hosts a horizontally sliding video card plus its own close
 * icon. onFinishInflate looks up the card, its container and the icon, then applies margins and
 * rounded corners. bindData, after the superclass binds, tags the view with the record's uuid and
 * gives the card a new video model built from the record. refresh applies the margins and corners
 * again. setDetailBackCallback stores a fade provider and a callback, which preClick passes to the
 * FadeViewManage singleton, while updateExDocList copies the adapter's ex-doc list string into the
 * card's current video model.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.FadeViewManage;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.video.videoplayinfra.HwViewOutlineProvider;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

public class HorizontalSlideVideoRecyclerItemView extends InfoFlowView
        implements ExDocListUpdater {
    private static final String TAG = "HorizontalSlideVideoRecyclerItemView";

    /**
     * Null until onFinishInflate, and still null if the layout has no view with id
     * video_item_card, so every method here that uses it checks for null first.
     */
    @Nullable
    protected HorizontalSlideVideoCardView mVideoCardView;

    private LinearLayout mNewsCardContainer;

    private ImageView horizontalSlideViewDeleteView;

    /**
     * Set only by setDetailBackCallback, so preClick passes null for both fields until that call.
     */
    @Nullable
    private FadeViewManage.FadeViewProvider fadeViewProvider;

    @Nullable
    private Action0 detailBackCallback;

    public HorizontalSlideVideoRecyclerItemView(@NonNull Context context) {
        super(context);
    }

    public HorizontalSlideVideoRecyclerItemView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSlideVideoRecyclerItemView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the card visible and gives it the same corner radius that the container outline uses.
     */
    private void initVideoCardView() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "initVideoCardView, mVideoCardView is null");
            return;
        }
        ViewUtils.setViewVisibility(mVideoCardView, View.VISIBLE);
        mVideoCardView.setRoundCornerPx(getRoundCornerPx());
    }

    /**
     * Card setup runs first, then data binding, then margins; corners are set both inside
     * bindCommonVideoCardView and at the end.
     */
    private void initView() {
        initVideoCardView();
        bindCommonVideoCardView();
        setLayoutBottomMargin(mCardLayout, R.dimen.feedskit_cs_0_dp);
        setLayoutMargin();
        setCornerType();
    }

    /**
     * Clips the container to a rounded outline from getRoundCornerPx; nothing is done while the
     * container is null.
     */
    private void setCardContainerTopCorner() {
        Optional.ofNullable(mNewsCardContainer).ifPresent(container -> {
            container.setOutlineProvider(new HwViewOutlineProvider(getRoundCornerPx()));
            container.setClipToOutline(true);
        });
    }

    private void setCornerType() {
        if (mVideoCardView == null) {
            Logger.e(TAG, "setCornerType, mVideoCardView is null");
            return;
        }
        mVideoCardView.initPilotCompletedViewBg();
        setCardContainerTopCorner();
    }

    private void setLayoutMargin() {
        setLayoutStartMargin(mNewsCardContainer, R.dimen.feedskit_cs_16_dp);
        setLayoutEndMargin(mNewsCardContainer, R.dimen.feedskit_cs_16_dp);
        // The close icon sits flush with the end edge, while the container keeps 16 dp on both
        // sides.
        setLayoutEndMargin(mDeleteButton, R.dimen.feedskit_cs_0_dp);
    }

    /**
     * Bind common video data
     */
    protected void bindCommonVideoCardView() {
        // Runs before the null check; setCornerType has its own check, so a missing card is only
        // logged here.
        setCornerType();
        if (mVideoCardView == null) {
            Logger.e(TAG, "bindCommonVideoCardView, mVideoCardView is null");
            return;
        }
        // A new VideoModel is created from the current record on every bind and passed to the card
        // with the item position.
        VideoModel videoModel =
                VideoModelManager.getInstance().newVideoModel(getInfoFlowRecord());
        mVideoCardView.bindData(videoModel, mPosition);
        mVideoCardView.setDownloadViewEnable(false);
        ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
    }

    @Override
    public void bindData() {
        Logger.d(TAG, "bindData");
        super.bindData();

        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // If the record, adapter or card is missing, the superclass binding has already run but
        // the tag and card setup are skipped.
        if (infoFlowRecord == null || mAdapter == null || mVideoCardView == null) {
            return;
        }
        setTag(infoFlowRecord.getUuid());
        initView();
    }

    @Override
    protected void chooseDeleteButton() {
        // Uses the icon found at video_item_card_feedback in onFinishInflate as the delete button.
        mDeleteButton = horizontalSlideViewDeleteView;
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mVideoCardView = findViewById(R.id.video_item_card);
        mNewsCardContainer = findViewById(R.id.video_item_card_container);
        horizontalSlideViewDeleteView = findViewById(R.id.video_item_card_feedback);
        // Margins and corners are applied right after inflation, before any data is bound.
        setLayoutMargin();
        setCornerType();
    }

    @Override
    protected void preClick() {
        FadeViewManage.instance().setFadeViewProvider(fadeViewProvider, detailBackCallback);
    }

    @Override
    public void refresh() {
        super.refresh();
        setLayoutMargin();
        setCornerType();
    }

    /**
     * setDetailBackCallback
     *
     * @param fadeViewProvider fadeViewProvider
     * @param backCallback callback
     */
    public void setDetailBackCallback(@NonNull FadeViewManage.FadeViewProvider fadeViewProvider,
            @NonNull Action0 backCallback) {
        this.fadeViewProvider = fadeViewProvider;
        detailBackCallback = backCallback;
    }

    @Override
    protected void showDeleteButton() {
        // Sets the skin-managed close drawable, then shows the button and enables its delete
        // click.
        SkinManager.getInstance().setImageDrawable(mDeleteButton,
                R.drawable.feedskit_news_horizontal_video_recycler_view_item_close);
        ViewUtils.setViewVisibility(mDeleteButton, View.VISIBLE);
        enableDeleteClickListener(mDeleteButton, true);
    }

    @Override
    protected boolean isAdvertisement() {
        // This item is never handled as an advertisement.
        return false;
    }

    @Override
    protected boolean isSupportReadStatusUi() {
        // Read-status styling is switched off for this item.
        return false;
    }

    @Override
    public void updateExDocList() {
        // Does nothing if the adapter or card is missing, or if the card has no model yet, as
        // happens before the first bind.
        if (mAdapter == null || mVideoCardView == null) {
            return;
        }
        VideoModel videoModel = mVideoCardView.getVideoModel();
        if (videoModel != null) {
            videoModel.setExDocList(mAdapter.getExDocListStr());
        }
    }
}
