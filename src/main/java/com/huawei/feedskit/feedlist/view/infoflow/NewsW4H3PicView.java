/*
 * Big-picture card that shows one image for an info-flow record, with ad handling inherited from
 * its parent view. bindData runs the parent bind and, given a record and an adapter, hooks touches
 * to record the click location, then loads the record's image through an ImageLoaderFacadeConfig.
 * Animated images are stopped when the adapter's feed is not the one being displayed. refresh
 * rebinds first and then calls the parent refresh.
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

/**
 * 信息流卡片 宽4窄3 大图卡片
 *
 */
public class NewsW4H3PicView extends SupportAdAppView implements Refreshable {
    private static final String TAG = "NewsW4H3PicView";

    /**
     * Corner radius in dp; showImage converts it with dp2px.
     */
    private static final int ROUND_CORNERS = 8;
    private ImageView mNewsImage;
    @Nullable
    private String mImageUrl;

    public NewsW4H3PicView(@NonNull Context context) {
        super(context);
    }

    public NewsW4H3PicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsW4H3PicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when the display type parses to 39; a missing or non-numeric value falls back to 0
     * and yields false.
     */
    private boolean isVideoW4H3Pic(@NonNull InfoFlowRecord record) {
        int type = StringUtils.parseInt(record.getDisplayType(), 0);
        return type == 39;
    }

    /**
     * 不在当前资讯频道停止动图播放
     *
     * @param resource 动图动画
     * @return 动图请求回调是否拦截，false不拦截
     */
    private boolean onResourceReadyInner(Animatable resource) {
        InfoFlowAdapterDelegate adapter = getNewsAdapter();
        // Stops playback when this feed is not on screen; the method always returns false, so the
        // loader's own handling still runs.
        if (adapter != null && resource != null && !adapter.isCurrentInfoFlowDisplaying()) {
            // 当前 InfoFlowAdapter 不在显示，停止动图播放
            Logger.i(TAG, "not in current channel InfoFlow, need to stop animation");
            resource.stop();
        }
        // 动图是否拦截：false不拦截
        return false;
    }

    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        super.bindAcHeadView(infoFlowRecord);
        // Applied after the parent bind, so this top padding overrides whatever the parent set.
        setViewPaddingTop(mCardLayout, R.dimen.feedskit_cs_12_dp);
    }

    @Override
    protected void bindData() {
        super.bindData();
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // A missing title stops the bind only for records that are neither carousel cards nor
        // display type 39.
        if (mTitle == null && !isCarouselCard() && !isVideoW4H3Pic(record)) {
            Logger.e(TAG, "mTitle is null");
            return;
        }
        if (mNewsImage != null) {
            // Returning false lets the touch continue to click handling, with the click location
            // already set to "2".
            mNewsImage.setOnTouchListener((v, event) -> {
                setClickLoc("2");
                return false;
            });
        }
        mImageUrl = record.getImage();
        showImage(mImageUrl);
    }

    @Override
    protected boolean isAdvertisement() {
        return NewsAdUtils.isAdvertisement(mAdType);
    }

    @Override
    protected boolean isReservedAppAd() {
        return NewsAdUtils.isReservedAppAd(mAdType);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewsImage = findViewById(R.id.news_item_image);
    }

    @Override
    public void refresh() {
        // bindData runs before the parent refresh.
        bindData();
        super.refresh();
    }

    @Override
    protected void saveAdType() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        // The stored ad type drives isAdvertisement and isReservedAppAd.
        mAdType = NewsAdUtils.getAdType(record);
    }

    @Override
    protected boolean isSupportReadStatus() {
        return false;
    }

    @Override
    protected boolean isSupportRecommReason(SectionInfo sectionInfo) {
        return false;
    }

    private void showImage(@Nullable String imageUrl) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        Context context = getContext();
        if (mNewsImage == null || infoFlowRecord == null || mAdapter == null || context == null) {
            return;
        }

        boolean isVideoChannel = mAdapter.getIsVideoChannel();
        // Square corners for video channels, carousel cards and display type 39; otherwise 8 dp,
        // e.g. an ordinary news record outside a video channel gets dp2px(8).
        int cornerRadius = isVideoChannel || isCarouselCard() || isVideoW4H3Pic(infoFlowRecord) ? 0
                : ROUND_CORNERS;
        ImageLoaderFacadeConfig config = new ImageLoaderFacadeConfig(context).setImgUrl(imageUrl)
                .setImageview(mNewsImage)
                .setBigPicCard(true)
                .setChannelId(infoFlowRecord.getChannelId())
                .setCpId(infoFlowRecord.getCpId())
                .setDocData(getDocData())
                .setPosition(mPosition)
                .setVideoChannel(isVideoChannel)
                .setRoundCorners(cornerRadius == 0 ? 0 : DensityUtil.dp2px(cornerRadius))
                .setCornerType(3)
                .setSectionType(infoFlowRecord.getSectionType())
                .setDocExtInfo(infoFlowRecord.getDocExtInfo())
                .setOriCpId(infoFlowRecord.getRealCpId())
                .setOriDoc(infoFlowRecord.getOriDoc())
                .setCpMode(String.valueOf(infoFlowRecord.getCpCooperationMode()))
                .setExAnimatableRequestListenerCallback(animatable -> onResourceReadyInner(animatable))
                .setBgWithOutRoundCorner(
                        false); // false 默认带圆角背景 true 不带圆角 伸展
        // A new facade instance is created for each load.
        ImageLoaderFacade imageLoaderFacade = new ImageLoaderFacade();
        imageLoaderFacade.loadDefaultBgImageLoadOnDataV2(config);
    }
}
