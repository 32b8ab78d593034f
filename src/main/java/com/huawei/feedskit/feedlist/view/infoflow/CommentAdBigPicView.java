/*
 * Shows a large-picture ad inside comment details, reporting itself as a comment detail ad through
 * isCommentDetailAd. onFinishInflate looks up the item layout, image, bottom bar and ad title.
 * bindData then runs the parent binding, reveals the layout, loads the record's image and installs
 * touch listeners. refresh reloads the image from the URL kept at bind time. Several parent
 * styling hooks are overridden as no-ops, so ad source, read status, app button, ad text size and
 * bottom layout styling are left as inflated.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.AppBtnConfig;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.MarkConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.utils.ImageLoaderFacade;

public class CommentAdBigPicView extends SupportAdAppView implements Refreshable {
    private static final String TAG = "CommentAdBigPicView";

    protected ImageView mNewsImage;

    private FrameLayout mNewsItemLayout;

    private LinearLayout mBottomBar;

    private TextView mAdTitle;

    /**
     * Holds the image URL from the last bindData so refresh can reload it without going back to
     * the record; it stays null before the first successful bind.
     */
    @Nullable
    private String mImageUrl;

    public CommentAdBigPicView(@NonNull Context context) {
        this(context, null);
    }

    public CommentAdBigPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentAdBigPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isCommentDetailAd() {
        return true;
    }

    /**
     * Only changes visibility. If the record or the parent's mTitle or mCardLayout is null, it
     * logs and leaves the bottom bar and item layout at their inflated visibility.
     */
    private void initView() {
        InfoFlowRecord mInfoFlowRecord = getInfoFlowRecord();
        if (mInfoFlowRecord == null || mTitle == null || mCardLayout == null) {
            Logger.e(TAG, "mInfoFlowRecord or mTitle or mCardLayout is null");
            return;
        }
        ViewUtils.setViewVisibility(mBottomBar, View.VISIBLE);
        ViewUtils.setViewVisibility(mNewsItemLayout, View.VISIBLE);
    }

    /**
     * Each listener returns false, so the touch is not consumed and normal click handling still
     * runs after the click location is tagged. A view holds only one touch listener, so rebinding
     * replaces the listener rather than stacking another.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAdTouchListener() {
        if (mNewsImage != null) {
            mNewsImage.setOnTouchListener((view, event) -> {
                setClickLoc("2");
                return false;
            });
        }
        if (mBottomBar != null) {
            mBottomBar.setOnTouchListener((view, event) -> {
                setClickLoc("8");
                return false;
            });
        }
    }

    /**
     * Does nothing when the image view or record is missing. Otherwise it hands the record's
     * channel, content provider and document details to the loader along with the parent's
     * position and corner radius.
     */
    private void showImage(@Nullable String imageUrl) {
        InfoFlowRecord infoFlowData = getInfoFlowRecord();
        if (mNewsImage == null || infoFlowData == null) {
            return;
        }
        ImageLoaderFacade.loadDefaultBgColorImageLoadOnData(getContext(),
            imageUrl,
            mNewsImage,
            true,
            infoFlowData.getChannelId(),
            infoFlowData.getCpId(),
            getDocData(),
            mPosition,
            false,
            mRoundCornerPx,
            3,
            infoFlowData.getSectionType(),
            infoFlowData.getDocExtInfo(),
            infoFlowData.getRealCpId(),
            infoFlowData.getOriDoc(),
            String.valueOf(infoFlowData.getCpCooperationMode()));
    }

    /**
     * The parent binding runs first. The view-specific steps then run only when both a record and
     * an adapter are present.
     */
    @Override
    public void bindData() {
        Logger.d(TAG, "bindData");
        super.bindData();
        InfoFlowRecord infoFlowData = getInfoFlowRecord();
        if (infoFlowData == null || mAdapter == null) {
            return;
        }
        initView();
        // The URL is stored before loading so that a later refresh requests the same image.
        mImageUrl = infoFlowData.getImage();
        showImage(mImageUrl);
        setAdTouchListener();
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mNewsItemLayout = findViewById(R.id.news_item_layout);
        mNewsImage = findViewById(R.id.news_item_image);
        mBottomBar = findViewById(R.id.ad_linearlayout);
        mAdTitle = findViewById(R.id.news_item_ad_title);
    }

    /**
     * Runs the parent refresh, then reloads the cached URL. If the URL is null, or the record or
     * image view is missing, showImage skips the reload.
     */
    @Override
    public void refresh() {
        super.refresh();
        showImage(mImageUrl);
    }

    /**
     * Decides which text view acts as mTitle. The video channel title wins and hides the ad title.
     * Ad or business news uses the ad title instead. Anything else hides the ad title and keeps
     * the current mTitle.
     */
    @Override
    protected void selectTitleView() {
        InfoFlowRecord data = getInfoFlowRecord();
        if (data == null) {
            return;
        }
        if (shouldShowVideoChannelTitle()) {
            mTitle = mVideoChannelTitle;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(mAdTitle, View.GONE);
        } else if (NewsAdUtils.isAdOrBusinessNews(data)) {
            mTitle = mAdTitle;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mAdTitle, View.GONE);
        }
    }

    /**
     * These empty overrides stop the parent from applying its ad source, read status, app button,
     * ad text size and bottom bar styling to this layout.
     */
    @Override
    protected void bindAdSource() {}

    @Override
    protected void updateReadStatus() {}

    @Override
    protected void updateAppBtn(@Nullable View appBtnTv, @Nullable AppBtnConfig appBtnConfig) {}

    @Override
    protected void updateAdTextSize(@NonNull TextView adTv, @Nullable MarkConfig markConfig) {}

    @Override
    public void updateAdBottomLayoutStyle() {}
}
