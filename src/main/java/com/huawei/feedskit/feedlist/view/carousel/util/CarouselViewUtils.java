/*
 * Adjusts the margin layout params of feed card views and tells which card types need smaller
 * margins. The three-argument overload derives one horizontal indent from the column container
 * width and uses it for both sides. It then delegates to the five-argument overload, which reads
 * top and bottom margins from dimension resources and writes only positive values before
 * reapplying the params.
 */
package com.huawei.feedskit.feedlist.view.carousel.util;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.FinancialRealTimeDataView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsletterView;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class CarouselViewUtils {
    private static final String TAG = "CarouselUtils";

    public static void modifyMarginLayoutParam(@Nullable ViewGroup view, int marginTopId, int marginBottomId) {
        if (view == null) {
            return;
        }
        // The indent is the column indentation for the current width, using 15, plus 16dp,
        // converted to pixels. For example, an indentation of 0 gives 16dp on each side.
        final int feedskitNormalWidthDp =
                ColumnContainerWidthHelper.getViewWidthDp(view.getContext(), true, true);
        final int indent = ViewUtils.dp2px(view.getContext(),
                ColumnContainerUtil.getIndentation(feedskitNormalWidthDp, 15) + 16);
        modifyMarginLayoutParam(view, marginTopId, marginBottomId, indent, indent);
    }

    public static boolean needToDecreaseMargin(@NonNull InfoFlowBaseView infoFlowBaseView) {
        // True only for financial real-time data and newsletter cards; the caller decides how the
        // margin is reduced.
        return infoFlowBaseView instanceof FinancialRealTimeDataView
                || infoFlowBaseView instanceof NewsletterView;
    }

    public static void modifyMarginLayoutParam(@Nullable ViewGroup view, int marginTopId, int marginBottomId,
        int marginStart, int marginEnd) {
        if (view == null) {
            return;
        }

        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views with no params, or with params that carry no margins, are left unchanged.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        final ViewGroup.MarginLayoutParams rowLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        // An id of 0 or below means "keep the current value". Resource ids are positive, so 0
        // works as the skip marker.
        if (marginTopId > 0) {
            final int topMargin = ResUtils.getDimensionPixelSize(view.getContext(), marginTopId);
            Logger.d(TAG, "Update marginTop to " + topMargin);
            rowLayoutParams.topMargin = topMargin;
        }
        if (marginBottomId > 0) {
            final int bottomMargin = ResUtils.getDimensionPixelSize(view.getContext(), marginBottomId);
            Logger.d(TAG, "Update marginBottom to " + bottomMargin);
            rowLayoutParams.bottomMargin = bottomMargin;
        }

        // Start and end are written to the left and right margins, and only when positive, so 0
        // keeps whatever margin was there.
        if (marginStart > 0) {
            rowLayoutParams.leftMargin = marginStart;
        }

        if (marginEnd > 0) {
            rowLayoutParams.rightMargin = marginEnd;
        }

        // Setting the params again is what makes the view request a new layout with the changed
        // margins.
        view.setLayoutParams(rowLayoutParams);
    }
}
