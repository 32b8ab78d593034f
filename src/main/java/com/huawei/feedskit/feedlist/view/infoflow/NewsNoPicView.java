/*
 * Text-only news card. When bound it shows the bottom bar and clears that bar's vertical padding.
 * For "joke" cards it uses the summary as an unlimited-line title. A refresh rebinds the data
 * before the base refresh. removeTopPadding lets a caller drop the title's top padding.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.skinloader.Refreshable;

public class NewsNoPicView extends SupportAdAppView implements Refreshable {

    private static final String TAG = "NewsNoPicView";

    private RelativeLayout mNewsItemBottom;

    public NewsNoPicView(@NonNull Context context) {
        super(context);
    }

    public NewsNoPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsNoPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height becomes WRAP_CONTENT, so the bottom bar wraps its content after the padding
     * change. Left and right padding are forced to 0.
     */
    private void newsItemBottomSetPadding(int top, int bottom) {
        // Both guards log and return, leaving the bottom bar's height and padding unchanged.
        if (mNewsItemBottom == null) {
            Logger.e(TAG, "mNewsItemBottom is null");
            return;
        }
        ViewGroup.LayoutParams params = mNewsItemBottom.getLayoutParams();
        if (params == null) {
            Logger.e(TAG, "mNewsItemBottom.getLayoutParams is null");
            return;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mNewsItemBottom.setLayoutParams(params);

        mNewsItemBottom.setPadding(0, top, 0, bottom);
        mNewsItemBottom.invalidate();
    }

    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        super.bindAcHeadView(infoFlowRecord);
        // Applied after the base head binding so this 12dp top padding on the title is the value
        // that remains.
        setViewPaddingTop(mTitle, R.dimen.feedskit_cs_12_dp);
    }

    @Override
    protected void bindData() {
        super.bindData();
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // Returning here skips showing the bottom bar, so an unbound card keeps its previous
        // bottom bar state.
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }
        // 新闻标题
        if (mTitle == null) {
            Logger.e(TAG, "mTitle is null");
            return;
        }
        ViewUtils.setViewVisibility(mNewsItemBottom, View.VISIBLE);

        // The card type is compared exactly, so any other value, including null, keeps the title
        // set by the base class.
        if ("joke".equals(infoFlowRecord.getCardType())) {
            // 笑话卡片以摘要作为标题，不限行数
            mTitle.setText(infoFlowRecord.getSummary());
            mTitle.setMaxLines(Integer.MAX_VALUE);
        }
        // Runs for every bound card, so the bottom bar always ends with zero top and bottom
        // padding.
        newsItemBottomSetPadding(0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewsItemBottom = findViewById(R.id.news_item_bottom);
    }

    @Override
    public void refresh() {
        // Rebinding comes first so the base refresh works on freshly bound data.
        bindData();
        super.refresh();
    }

    public void removeTopPadding() {
        if (mTitle == null) {
            return;
        }
        // Only the top padding is changed; left, right and bottom padding keep their current
        // values.
        mTitle.setPadding(mTitle.getPaddingLeft(), 0, mTitle.getPaddingRight(), mTitle.getPaddingBottom());
        mTitle.invalidate();
    }

    @Override
    protected boolean isAdvertisement() {
        return false;
    }
}
