/*
 * Binds a feed card built around one large image and supports ad cards through its base class.
 * bindData runs the base binding and then loads the record's image through ImageLoaderFacade. It
 * also tags touches on the image with click location "2". Corners are rounded by 8 dp except in
 * video channels, carousel cards and cards whose display type is 24. When an animated image
 * becomes ready while this adapter's feed is not the one on screen, the animation is stopped. Read
 * status and recommendation reasons are turned off for this card, and the ad type comes from
 * NewsAdUtils.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.ImageLoaderFacadeConfig;
import com.huawei.hicloud.base.utils.StringUtils;

public class NewsSquarePicView extends SupportAdAppView implements Refreshable {
    private static final String TAG = "NewsSquarePicView";

    private static final int ROUND_CORNERS = 8;

    private ImageView mNewsImage;

    @Nullable
    private String mImageUrl;

    public NewsSquarePicView(@NonNull Context context) {
        super(context);
    }

    public NewsSquarePicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsSquarePicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An unparsable display type counts as 0, so such records are not treated as video square
     * pictures.
     */
    private boolean isVideoSquarePic(@NonNull InfoFlowRecord infoFlowRecord) {
        return StringUtils.parseInt(infoFlowRecord.getDisplayType(), 0) == 24;
    }

    /**
     * Called through the image loader config once an animatable resource is ready. It returns
     * false on every path and only has a side effect when both the adapter and the animatable
     * exist.
     */
    private boolean onResourceReadyInner(Animatable animatable) {
        InfoFlowAdapterDelegate adapter = getNewsAdapter();
        if (adapter == null || animatable == null) {
            return false;
        }
        if (!adapter.isCurrentInfoFlowDisplaying()) {
            Logger.i(TAG, "not in current channel InfoFlow, need to stop animation");
            animatable.stop();
        }
        return false;
    }

    /**
     * Needs the image view, record, adapter and context; if any is missing, nothing is loaded.
     */
    private void showImage(@Nullable String imageUrl) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        Context context = getContext();
        if (mNewsImage == null || infoFlowRecord == null || mAdapter == null || context == null) {
            return;
        }
        boolean isVideoChannel = mAdapter.getIsVideoChannel();
        int roundCorners = 0;
        boolean needRoundCorners = !isVideoChannel && !isCarouselCard() && !isVideoSquarePic(infoFlowRecord);
        if (needRoundCorners) {
            // For example, 8 dp becomes 8 × density pixels, so 24 px on a density-3 screen. Cards
            // without rounding pass 0.
            roundCorners = DensityUtil.dp2px(ROUND_CORNERS);
        }

        ImageLoaderFacadeConfig config = new ImageLoaderFacadeConfig(context)
            .setImgUrl(imageUrl)
            .setImageview(mNewsImage)
            .setBigPicCard(true)
            .setChannelId(infoFlowRecord.getChannelId())
            .setCpId(infoFlowRecord.getCpId())
            .setDocData(getDocData())
            .setPosition(mPosition)
            .setVideoChannel(isVideoChannel)
            .setRoundCorners(roundCorners)
            .setCornerType(3)
            .setSectionType(infoFlowRecord.getSectionType())
            .setDocExtInfo(infoFlowRecord.getDocExtInfo())
            .setOriCpId(infoFlowRecord.getRealCpId())
            .setOriDoc(infoFlowRecord.getOriDoc())
            .setCpMode(String.valueOf(infoFlowRecord.getCpCooperationMode()))
            .setExAnimatableRequestListenerCallback(this::onResourceReadyInner)
            .setBgWithOutRoundCorner(false);
        ImageLoaderFacade imageLoader = new ImageLoaderFacade();
        imageLoader.loadDefaultBgImageLoadOnDataV2(config);
    }

    @Override
    protected boolean isSupportReadStatus() {
        return false;
    }

    @Override
    protected boolean isSupportRecommReason(SectionInfo sectionInfo) {
        return false;
    }

    @Override
    protected boolean isReservedAppAd() {
        return NewsAdUtils.isReservedAppAd(mAdType);
    }

    @Override
    protected boolean isAdvertisement() {
        return NewsAdUtils.isAdvertisement(mAdType);
    }

    @Override
    protected void saveAdType() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        // Stored in mAdType, which isReservedAppAd and isAdvertisement then read; a null record
        // leaves the previous value in place.
        mAdType = NewsAdUtils.getAdType(infoFlowRecord);
    }

    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        super.bindAcHeadView(infoFlowRecord);
        // Re-applies the card layout's top padding after the base header binding.
        setViewPaddingTop(mCardLayout, R.dimen.feedskit_cs_12_dp);
    }

    @Override
    protected void bindData() {
        super.bindData();
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }

        // A missing title only stops binding for ordinary cards; carousel and display-type-24
        // cards load their image without one.
        if (mTitle == null && !isCarouselCard() && !isVideoSquarePic(infoFlowRecord)) {
            Logger.e(TAG, "mTitle is null");
            return;
        }
        if (mNewsImage != null) {
            // Returns false so the touch still reaches normal click handling; it only records that
            // the image area was touched.
            mNewsImage.setOnTouchListener((v, event) -> {
                setClickLoc("2");
                return false;
            });
        }
        // Kept in mImageUrl and reloaded on each bind, so a recycled view shows the current
        // record's image.
        mImageUrl = infoFlowRecord.getImage();
        showImage(mImageUrl);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewsImage = findViewById(R.id.news_item_image);
    }

    @Override
    public void refresh() {
        // Re-binds first, so the image and ad state are reloaded before the base refresh runs.
        bindData();
        super.refresh();
    }
}
