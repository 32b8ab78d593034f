/*
 * A video card whose container layout switches between two looks depending on whether the follow
 * header is shown. With no header, the video view and container get rounded corners via an outline
 * provider and clipping. With the header, the container background is cleared and clipping is
 * turned off. The 16dp side margins and the delete icon's zero end margin are reapplied on
 * inflate, bind and refresh, since each of these can follow a header or data change. Title
 * selection is delegated to the parent only while the header is shown.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.video.videoplayinfra.HwViewOutlineProvider;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

public class NewsNonVideoChannelVideoCardNoSourceView extends NewsNonVideoChannelVideoCardView {
    private static final String TAG = "NewsNonVideoChannelVideoCardNoSourceView";
    private LinearLayout mNewsCardContainer;
    @Nullable
    private ImageView ivDelete;

    public NewsNonVideoChannelVideoCardNoSourceView(@NonNull Context context) {
        super(context);
    }

    public NewsNonVideoChannelVideoCardNoSourceView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsNonVideoChannelVideoCardNoSourceView(@NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        // Both views are looked up before setLayoutMargin and setLayoutSelector, which read them;
        // either may be null if the layout lacks the id.
        mNewsCardContainer = findViewById(R.id.news_card_container);
        ivDelete = findViewById(R.id.news_item_delete);
        setLayoutMargin();
        setLayoutSelector();
    }

    @Override
    protected void bindData() {
        Logger.d(TAG, "bindData");
        super.bindData();
        setLayoutMargin();
        setLayoutSelector();
        // The bottom bar margin reset and the compliance layout binding run after super.bindData
        // so they act on freshly bound data.
        resetBottomPartMarginInRasterize(mAdVideoBottomBar);
        bindBottomDownloadComplianceLayout();
    }

    @Override
    protected void initCommonVideoCardViewStyle(@NonNull final AdVideoCardView adVideoCardView) {
        // Corners are set before the parent styles the card; setCornerType logs and returns if
        // mVideoCardView is not yet available.
        setCornerType();
        super.initCommonVideoCardViewStyle(adVideoCardView);
    }

    private void setLayoutMargin() {
        setLayoutStartMargin(mNewsCardContainer, R.dimen.feedskit_cs_16_dp);
        setLayoutEndMargin(mNewsCardContainer, R.dimen.feedskit_cs_16_dp);
        setLayoutEndMargin(ivDelete, R.dimen.feedskit_cs_0_dp);
    }

    private void setLayoutSelector() {
        // Without the follow header, the corners are rounded. With it, the background is cleared
        // and clipping to an outline set earlier is turned off.
        if (!isFollowHeadViewShow()) {
            setCornerType();
            return;
        }
        Optional.ofNullable(mNewsCardContainer).ifPresent(linearLayout -> {
            linearLayout.setBackground(null);
            linearLayout.setClipToOutline(false);
        });
    }

    private void setCornerType() {
        Logger.d(TAG, "setCornerType");
        if (mVideoCardView == null) {
            Logger.e(TAG, "setCornerType, mVideoCardView is null");
            return;
        }
        // The video view gets corner type 3 first, and then the container is clipped to a rounded
        // outline with getRoundCornerPx as radius.
        mVideoCardView.setVideoViewCornerType(3);
        setCardContainerTopCorner();
    }

    private void setCardContainerTopCorner() {
        Optional.ofNullable(mNewsCardContainer)
            .ifPresent(linearLayout -> {
                // A new outline provider is created on each call, so repeated binds replace rather
                // than stack providers.
                HwViewOutlineProvider provider = new HwViewOutlineProvider(getRoundCornerPx());
                linearLayout.setOutlineProvider(provider);
                linearLayout.setClipToOutline(true);
            });
    }

    @Override
    public void refresh() {
        super.refresh();
        setLayoutMargin();
        setLayoutSelector();
    }

    @Override
    protected void selectTitleView() {
        // With no record nothing is selected, and without the follow header the parent's title
        // selection is skipped entirely.
        if (getInfoFlowRecord() == null) {
            return;
        }
        if (isFollowHeadViewShow()) {
            super.selectTitleView();
        }
    }
}
