/*
 * Shows a pinned card in the home info flow: a pin icon drawn as an image span in its own text
 * view beside the title, with spacing set by where the card sits. On bind, initCard checks whether
 * this is the first item and whether the next item is also pinned. initParams then sets this
 * view's margins and passes the chosen values on to the card layout. The title and the icon both
 * dim to half opacity once the item is read.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.feedlist.view.TopImageSpan;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 首页信息流的置顶卡片UI
 *
 */
public class NewsTopView extends InfoFlowView implements Refreshable {

    /**
     * Two of these make up the icon text. The span covers only the first blank, so the second
     * leaves a gap after the icon.
     */
    private static final String BLANK = " ";

    /**
     * Log tag
     */
    private static final String TAG = "NewsTopView";

    /**
     * ImageSpan view
     */
    @Nullable
    private HwTextView mTopImageSpan;
    protected static final int PADDING_TOP = 12;

    protected static final int PADDING_BOTTOM = 0;

    protected static final int PADDING_TOP_BOTTOM = PADDING_TOP + PADDING_BOTTOM;

    protected static final int PADDING_MIDDLE = 4;

    /**
     * Extra dp margin used only for the card at position 0.
     */
    private static final int MARGIN_TOP = 12;
    private static final int NON_GRID_LAYOUT_MARGIN_LEFT_RIGHT = 0;

    public NewsTopView(@NonNull Context context) {
        super(context);
    }

    public NewsTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsTopView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initCardLayout(int paddingBottom, int paddingTop) {
        if (mCardLayout == null) {
            Logger.i(TAG, "mCardLayout is null");
            return;
        }
        ViewUtils.setMarginLayoutParams(mCardLayout,
                NON_GRID_LAYOUT_MARGIN_LEFT_RIGHT, paddingBottom,
                NON_GRID_LAYOUT_MARGIN_LEFT_RIGHT, paddingTop);
    }

    private void initParams(int marginBottom, int marginTop, boolean needToAddAdvance) {
        if (mTitle == null) {
            Logger.e(TAG, "initParams, mTitle is null");
            return;
        }
        int paddingRightLeft = DensityUtil.dp2px(NON_GRID_LAYOUT_MARGIN_LEFT_RIGHT);
        mTitle.setMaxLines(3);
        // Only the first card gets the MARGIN_TOP value on this view; every other card gets zero
        // in that slot.
        if (needToAddAdvance) {
            ViewUtils.setMarginLayoutParams(this, paddingRightLeft,
                    DensityUtil.dp2px(MARGIN_TOP), paddingRightLeft, 0);
        } else {
            ViewUtils.setMarginLayoutParams(this, paddingRightLeft, 0, paddingRightLeft, 0);
        }
        initCardLayout(marginBottom, marginTop);
    }

    /**
     * Pinned cards are never treated as ads.
     */
    @Override
    protected boolean isAdvertisement() {
        return false;
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (getInfoFlowRecord() == null || mAdapter == null) {
            return;
        }

        /*
         * Bind Top Title
         */
        if (mTitle == null) {
            Logger.e(TAG, "mTitle is null");
            return;
        }

        initCard();
    }

    @Override
    protected void bindTopTitle(@Nullable String topTitle, boolean isRead) {
        // A null or empty title returns before anything is set, so the previous text, icon and
        // alpha stay as they were.
        if (topTitle == null || TextUtils.isEmpty(topTitle) || mTitle == null) {
            Logger.e(TAG, "infoFlowRecord title or mTitle is null");
            return;
        }
        try {
            SpannableString spanString = new SpannableString(BLANK + BLANK);
            Drawable drawable = ResourcesUtil.getDrawable(getContext(),
                    R.drawable.feedskit_ic_stickytopic);
            // If the drawable can't be loaded, the blanks are still set, just without an icon.
            if (null != drawable) {
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                TopImageSpan span = new TopImageSpan(drawable);
                spanString.setSpan(span, 0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (isRead) {
                ViewUtils.setAlpha(mTitle, 0.5F);
                ViewUtils.setAlpha(mTopImageSpan, 0.5F);
            } else {
                ViewUtils.setAlpha(mTitle, 1.0F);
                ViewUtils.setAlpha(mTopImageSpan, 1.0F);
            }
            ViewUtils.setText(mTopImageSpan, spanString, TextView.BufferType.NORMAL);
            ViewUtils.setText(mTitle, topTitle);
        } catch (RuntimeException e) {
            Logger.e(TAG, "bindTopTitle RuntimeException");
        } catch (Exception e) {
            Logger.e(TAG, "bindTopTitle is error");
        }
    }

    protected void initCard() {
        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null");
            return;
        }

        int paddingMiddle = DensityUtil.dp2px(PADDING_MIDDLE);
        // Adapter position of the next item, used to ask whether it is also pinned.
        int current = mPosition + 1;

        // Four cases from first item and next item pinned. Position 0 with an unpinned next item
        // gets the 12dp extra margin and no card gap. Position 3 with a pinned next item gets no
        // extra margin and a 4dp card gap.
        if ((mPosition == 0) && !mAdapter.getItemIsTop(current)) {
            //第一个卡片，下一个不是置顶卡片
            initParams(0, DensityUtil.dp2px(0), true);
        } else if (mPosition == 0) {
            //第一个卡片，下一个是置顶卡片
            initParams(0, paddingMiddle, true);
        } else if (mAdapter.getItemIsTop(current)) {
            //非第一个卡片，下一个是置顶卡片
            initParams(0, paddingMiddle, false);
        } else {
            //非第一个卡片，下一个不是置顶卡片
            initParams(0, DensityUtil.dp2px(0), false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopImageSpan = findViewById(R.id.top_image_span);
    }

    @Override
    public void refresh() {
        // bindData runs before super.refresh, so margins are recomputed and the record's views
        // rebound first.
        bindData();
        super.refresh();
    }
}
