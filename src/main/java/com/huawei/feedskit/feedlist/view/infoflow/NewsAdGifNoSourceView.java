/*
 * Gives the GIF ad card a layout without a source header. It reuses the parent's binding, image
 * loading and touch handling, and only changes title padding, margins and the card background.
 * Margins and the press selector are recomputed from isFollowHeadViewShow() after inflation, after
 * each bind and on each refresh, so a recycled card follows the current result. The base bindData
 * calls initView, so during binding this class's padding rule runs in place of the base one.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;

import java.util.Optional;

/**
 * 信息流Gif广告样式无来源头样式
 */
public class NewsAdGifNoSourceView extends NewsAdGifView {
    private static final String TAG = "NewsAdGifNoSourceView";
    private LinearLayout mAdGifCardContainer;
    private FrameLayout mImageContent;
    private LinearLayout mBottomLabelLayout;
    /**
     * Nullable because findViewById returns null when the layout has no delete icon. It only
     * receives a margin in the branch where no follow header is shown.
     */
    @Nullable private ImageView ivDelete;

    public NewsAdGifNoSourceView(@NonNull Context context) {
        super(context);
    }

    public NewsAdGifNoSourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAdGifNoSourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean useTopCornerType() {
        return false;
    }

    @Override
    protected void selectTitleView() {

    }

    /**
     * With a follow header shown, the card container loses its end and bottom margins and gets an
     * 8 dp top gap, while the image gets a 16 dp end margin. Without it, the container keeps a 16
     * dp end margin with a 6 dp top gap, and the image and delete icon drop their end margins. The
     * bottom label always starts at 0.
     */
    private void setLayoutMargin() {
        if (isFollowHeadViewShow()) {
            setLayoutEndMargin(mAdGifCardContainer, R.dimen.feedskit_cs_0_dp);
            setLayoutTopMargin(mAdGifCardContainer, R.dimen.feedskit_cs_8_dp);
            setLayoutBottomMargin(mAdGifCardContainer, R.dimen.feedskit_cs_0_dp);
            setLayoutEndMargin(mImageContent, R.dimen.feedskit_cs_16_dp);
            setLayoutStartMargin(mBottomLabelLayout, R.dimen.feedskit_cs_0_dp);
        } else {
            setLayoutEndMargin(mAdGifCardContainer, R.dimen.feedskit_cs_16_dp);
            setLayoutTopMargin(mAdGifCardContainer, R.dimen.feedskit_cs_6_dp);
            setLayoutEndMargin(mImageContent, R.dimen.feedskit_cs_0_dp);
            setLayoutStartMargin(mBottomLabelLayout, R.dimen.feedskit_cs_0_dp);
            setLayoutEndMargin(ivDelete, R.dimen.feedskit_cs_0_dp);
        }
    }

    /**
     * Both branches install the same press selector on the card. When the follow header is shown,
     * the inner container's own background is also cleared, and Optional skips this while the
     * container has not been found.
     */
    private void setLayoutSelector() {
        if (!isFollowHeadViewShow()) {
            ViewUtils.setBackground(mCardLayout, ResourcesUtil
                    .getDrawable(getContext(), R.drawable.feedskit_common_press_selector));
        } else {
            ViewUtils.setBackground(mCardLayout, ResourcesUtil
                    .getDrawable(getContext(), R.drawable.feedskit_common_press_selector));
            Optional.ofNullable(mAdGifCardContainer).ifPresent(view -> view.setBackground(null));
        }
    }

    @Override
    protected void bindData() {
        Logger.i(TAG, "bindData");
        super.bindData();
        setLayoutMargin();
        setLayoutSelector();
        bindBottomDownloadComplianceLayout();
        bindSwipeToLoadView();
    }

    @Override
    protected void initView() {
        // Replaces the base version without its null-title log. The title's top padding becomes 8
        // dp in the video channel and 12 dp elsewhere, the other paddings are kept, and nothing
        // happens while mTitle is null.
        int paddingSize;
        if (mIsVideoChannel) {
            paddingSize = DensityUtil.dp2px(VIDEO_TITLE_PADDING);
        } else {
            paddingSize = DensityUtil.dp2px(PADDING);
        }

        if (null != mTitle) {
            mTitle.setPaddingRelative(mTitle.getPaddingStart(), paddingSize, mTitle.getPaddingEnd(),
                    mTitle.getPaddingBottom());
        }
    }

    @Override
    protected void onFinishInflate() {
        Logger.i(TAG, "onFinishInflate");
        super.onFinishInflate();
        mAdGifCardContainer = findViewById(R.id.ad_gif_card_container);
        mImageContent = findViewById(R.id.gif_image_content);
        mBottomLabelLayout = findViewById(R.id.gif_bottom_container);
        ivDelete = findViewById(R.id.news_item_delete);
        // Runs only after the four lookups above, because the margin and selector helpers act on
        // these references.
        setLayoutMargin();
        setLayoutSelector();
    }

    @Override
    public void refresh() {
        super.refresh();
        setLayoutMargin();
        setLayoutSelector();
    }
}
