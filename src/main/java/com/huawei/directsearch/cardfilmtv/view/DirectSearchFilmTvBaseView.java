/*
 * Shared base for film and TV cards that sizes a card's main image from its parent's width. Below
 * a 520 dp parent the image is the parent width minus 48 dp; otherwise it is 60% of the parent.
 * The height always follows 16:9. Subclasses call resizeImage from onMeasure before measuring.
 */
package com.huawei.directsearch.cardfilmtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.directsearch.base.view.DirectSearchBaseView;
import com.huawei.hicloud.framework.utils.UIUtils;

public class DirectSearchFilmTvBaseView extends DirectSearchBaseView {
    private static final String TAG = "DirectSearchFilmTvBaseView";

    /**
     * The width in dp that is taken off a narrow parent to get the image width.
     */
    protected static final int SIDE_PADDING_DP = 48;

    /**
     * The parent width in dp at which sizing switches from full width minus padding to 60% of the
     * parent.
     */
    protected static final int MAX_CARD_WIDTH_DP = 520;

    public DirectSearchFilmTvBaseView(Context context) {
        this(context, null, 0);
    }

    public DirectSearchFilmTvBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectSearchFilmTvBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example at density 3 with a 1080 px parent: 520 dp is 1560 px, so width is 1080 − 144 = 936
     * and height is 936 × 9 / 16 = 526 after integer division. At density 1 a 2000 px parent gives
     * 1200 by 675.
     */
    protected void resizeImage(int parentWidth, @NonNull ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (parentWidth < UIUtils.dp2px(getContext(), MAX_CARD_WIDTH_DP)) {
            layoutParams.width = parentWidth - UIUtils.dp2px(getContext(), SIDE_PADDING_DP);
        } else {
            layoutParams.width = (int) (0.6 * parentWidth); // image takes 0.6 of the parent width
        }
        layoutParams.height = layoutParams.width * 9 / 16; // 16:9 aspect ratio
        // Reassigning the params makes the image view request a new layout with the computed size.
        imageView.setLayoutParams(layoutParams);
    }
}
