/*
 * Frame layout that sizes itself as one of three image cells across the column. It measures once
 * normally, then, depending on region and device type, measures again with exact sizes taken from
 * the column width minus twice the indentation. Device type 0 outside China keeps the first,
 * normal measurement.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class CardColumnImageLayout extends FrameLayout {

    private final static int CARD_PADDING = 16;
    private final static int IMAGE_PADDING = 2;
    private final static int TOP_BOTTOM_PADDING = 12;

    public CardColumnImageLayout(Context context) {
        super(context);
    }

    public CardColumnImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardColumnImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Marks the view for remeasuring so the next layout pass picks up the new column width.
        forceLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass gives the result that is kept when neither branch below applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ServiceLocationManager.getInstance().isInChina()) {
            int columnWidth = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
            int indentation = ColumnContainerUtil.getIndentation(columnWidth, 15);
            // Column width minus both indentations, card padding and two 2 dp gaps, split three
            // ways. Example: column 400 dp and indentation 12 dp give 340 dp, which is 1020 px at
            // density 3, so each cell is 340 px wide.
            int viewWidth = ViewUtils.dp2px(getContext(), columnWidth - indentation * 2 - CARD_PADDING * 2 - 2 * 2) / 3;
            // On an expanded fold with a column of at least 840 dp, only 24 dp is subtracted
            // besides the indentation.
            if (MultiWindowManager.getInstance().isAppFoldScreenExpand() && columnWidth >= 840) {
                viewWidth = ViewUtils.dp2px(getContext(), columnWidth - indentation * 2 - 24) / 3;
            }
            // Integer division happens before the multiply, giving a 4:3 image plus 12 dp above
            // and below. Example: 340 px wide gives 340/4*3 = 255, plus 2 × 36 = 327 px at density
            // 3.
            int height = viewWidth / 4 * 3 + ViewUtils.dp2px(getContext(), (float) TOP_BOTTOM_PADDING) * 2;
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            return;
        }
        if(DeviceUtils.getDeviceType(getContext()) == 0){
            return;
        }
        int deviceWidth = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
        int indentation = ColumnContainerUtil.getIndentation(deviceWidth, 15);
        int paddingLeftRight = deviceWidth - indentation * 2;
        // Width of one of three images with 40 passed as the spacing argument, over the indented
        // column width converted to px.
        int width = ViewUtils.getImageWidth(40, 3, ViewUtils.dp2px(getContext(), paddingLeftRight));
        // This path records the size in the layout params and measures at that size directly,
        // without requesting another layout pass.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewUtils.getImageHeight(width, 3, 2) + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp) * 2;
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY));
    }
}
