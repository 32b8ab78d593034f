/*
 * Big-picture card variant whose end margins switch between two sets depending on
 * isFollowHeadViewShow, and which carries an optional NewsSearchView. Views are looked up in
 * onFinishInflate. Padding and margins are applied there and again on each bind, and refresh
 * reapplies the margins. The search view, when present, is bound after the base bind and reports
 * its exposure right after the card's own exposure.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.Optional;

public class NewsBigPicNoSourceView extends NewsBigPicView {
    private static final String TAG = "NewsBigPicNoSourceView";

    private LinearLayout mBigPicBottomLabel;
    private FrameLayout mNewsItemPicLayout;
    @Nullable
    private ImageView ivDelete;
    @Nullable
    private NewsSearchView mNewsSearchView;

    public NewsBigPicNoSourceView(@NonNull Context context) {
        super(context);
    }

    public NewsBigPicNoSourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsBigPicNoSourceView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCornerType() {
        return 3;
    }

    @Override
    public void bindData() {
        Logger.d(TAG, "bindData");
        // The base binding runs first. The layout values are then reapplied for the current
        // follow-head state, followed by the search view, the download compliance row and the
        // swipe-to-load view.
        super.bindData();
        setLayoutPadding();
        setLayoutMargin();
        resetBottomPartMarginInRasterize(mBigPicBottomLabel);

        Optional.ofNullable(mNewsSearchView)
                .ifPresent(p -> p.bindData(mAdapter, getInfoFlowRecord()));
        bindBottomDownloadComplianceLayout();
        bindSwipeToLoadView();
    }

    @Override
    protected void exposeInfoFlow(@NonNull InfoFlowRecord record) {
        super.exposeInfoFlow(record);
        // The search view's exposure report follows the card's own exposure.
        Optional.ofNullable(mNewsSearchView)
                .ifPresent(NewsSearchView::doExposeReport);
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mBigPicBottomLabel = findViewById(R.id.bigpic_bottom_label);
        mNewsItemPicLayout = findViewById(R.id.news_item_pic_layout);
        // The delete icon and the search view may be missing from the inflated layout, so both are
        // nullable.
        ivDelete = findViewById(R.id.news_item_delete);
        mNewsSearchView = findViewById(R.id.news_search_view);
        setLayoutPadding();
        setLayoutMargin();
    }

    private void setLayoutMargin() {
        // With the follow head shown, the 16dp end margin moves from the picture container to the
        // inner picture layout and the title. Without it, the container gets 16dp and the others,
        // plus the delete icon, get 0.
        if (isFollowHeadViewShow()) {
            setLayoutEndMargin(mNewsItemPicContainer, R.dimen.feedskit_cs_0_dp);
            setLayoutEndMargin(mNewsItemPicLayout, R.dimen.feedskit_cs_16_dp);
            setLayoutEndMargin(mNewsTitle, R.dimen.feedskit_cs_16_dp);
        } else {
            setLayoutEndMargin(mNewsItemPicContainer, R.dimen.feedskit_cs_16_dp);
            setLayoutEndMargin(mNewsItemPicLayout, R.dimen.feedskit_cs_0_dp);
            setLayoutEndMargin(mNewsTitle, R.dimen.feedskit_cs_0_dp);
            setLayoutEndMargin(ivDelete, R.dimen.feedskit_cs_0_dp);
        }
    }

    private void setLayoutPadding() {
        // The title and the bottom label start flush with the card, with no horizontal inset.
        setLayoutHorizontalPadding(mNewsTitle, R.dimen.feedskit_cs_0_dp);
        setLayoutStartPadding(mBigPicBottomLabel, R.dimen.feedskit_cs_0_dp);
    }

    @Override
    public void refresh() {
        super.refresh();
        setLayoutMargin();
    }

    @Override
    protected void selectTitleView() {
        super.selectTitleView();
        // With the follow head shown, the base choice stands. Otherwise a visible ad title is
        // swapped out: mTitle points to the news title, which is shown while the ad title is
        // hidden.
        if (isFollowHeadViewShow()) {
            return;
        }
        if (ViewUtils.isViewVisible(this.mAdTitle)) {
            this.mTitle = this.mNewsTitle;
            ViewUtils.setViewVisibility(this.mTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(this.mAdTitle, View.GONE);
        }
    }
}
