/*
 * Extends the top news card with an optional search view that is bound and exposed along with the
 * card, and sets the card's padding from its list position. The search view is looked up after
 * inflation; if the layout lacks it, binding and exposure simply skip it.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

public class SuperFontScaleNewsView extends NewsTopView {
    private static final String TAG = "SuperFontScaleNewsView";

    @Nullable
    private NewsSearchView mNewsSearchView;

    public SuperFontScaleNewsView(@NonNull Context context) {
        super(context);
    }

    public SuperFontScaleNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperFontScaleNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewsSearchView = findViewById(R.id.news_search_view);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The search view gets the same adapter and record after the card's own binding.
        Optional.ofNullable(mNewsSearchView).ifPresent((view) -> view.bindData(mAdapter, getInfoFlowRecord()));
    }

    @Override
    protected void exposeInfoFlow(@NonNull InfoFlowRecord infoFlowRecord) {
        super.exposeInfoFlow(infoFlowRecord);
        // The search view's expose report is sent after the card's own exposure.
        Optional.ofNullable(mNewsSearchView).ifPresent(NewsSearchView::doExposeReport);
    }

    @Override
    protected void initCard() {
        // Without an adapter the next item cannot be checked, so the current padding is left
        // unchanged.
        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null");
            return;
        }

        // Padding depends on whether this is the first card or the next item is a top item
        int cardPadding = DensityUtil.dp2px(4);
        int nextPosition = mPosition + 1;
        // Position 0 wins even when item 1 is a top item: 12dp above and 4dp below. At position 3
        // with item 4 on top, the padding is 0 above and 4dp below; otherwise it is 0 above and
        // 12dp below.
        if (mPosition == 0) {
            int topPadding = DensityUtil.dp2px(12.0F);
            setPaddingRelative(getPaddingStart(), topPadding, getPaddingEnd(), cardPadding);
        } else if (mAdapter.getItemIsTop(nextPosition)) {
            setPaddingRelative(getPaddingStart(), 0, getPaddingEnd(), cardPadding);
        } else {
            int bottomPadding = DensityUtil.dp2px(12.0F);
            setPaddingRelative(getPaddingStart(), 0, getPaddingEnd(), bottomPadding);
        }
    }
}
