/*
 * Inner carousel used inside ExpandNewsCarouselCombineView, which sets margins and corner clipping
 * on itself. Because of that, this view turns off its own card parameters and margin changes. It
 * resets playback progress the same way as ExpandNewsCarouselView, and takes its measured height
 * directly from the pager.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;

/**
 * Sub carousel News card.
 *
 */
public class ExpandSubNewsCarouselView extends NewsCarouselView{

    private static final String TAG = "ExpandSubNewsCarouselView";

    public ExpandSubNewsCarouselView(Context context) {
        super(context);
    }

    public ExpandSubNewsCarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandSubNewsCarouselView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initCardParams() {

    }

    @Override
    protected void modifyMarginLayoutParam(int topMarginRes, int bottomMarginRes) {

    }

    @Override
    protected void resetPlayProgressFlag(boolean isAppFoldScreenExpand) {
        Logger.i(TAG, "resetPlayProgressFlag isAppFoldScreenExpand = " + isAppFoldScreenExpand);
        // Progress is reset only outside expanded fold mode; true gives false.
        this.resetPlayProgress = !isAppFoldScreenExpand;
    }

    @Override
    protected int getMeasureHeight(@NonNull CarouselViewPager viewPager) {
        // MeasureSpec.getSize keeps only the size bits of the pager's measured height value.
        return MeasureSpec.getSize(viewPager.getMeasuredHeight());
    }
}
