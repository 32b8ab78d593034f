/*
 * Navigation card variant without a source line, which uses the card title view directly as the
 * title. It caches the bottom bar view when inflation finishes. After the normal navigation
 * binding, it passes that bar to resetBottomPartMarginInRasterize.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;

import java.util.Optional;

public class NewsNavigationNoSourceView extends NewsNavigationView {

    private static final String TAG = "NewsNavigationNoSourceView";

    private View naviBottomBar;

    public NewsNavigationNoSourceView(@NonNull Context context) {
        super(context);
    }

    public NewsNavigationNoSourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsNavigationNoSourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData() {
        super.bindData();
        // naviBottomBar is only assigned in onFinishInflate, so a bind before inflation completes
        // passes null here.
        resetBottomPartMarginInRasterize(naviBottomBar);
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        naviBottomBar = findViewById(R.id.navi_bottom_bar);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void selectTitleView() {
        // With no record bound, mTitle is left untouched, so the base class keeps whatever title
        // view it had.
        if (getInfoFlowRecord() == null) {
            return;
        }

        // When the layout has no news_item_title view, mTitle keeps its previous value instead of
        // being set to null.
        Optional.ofNullable(mCardTitle).ifPresent(mTextView -> {
            mTitle = mTextView;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
        });
    }
}
