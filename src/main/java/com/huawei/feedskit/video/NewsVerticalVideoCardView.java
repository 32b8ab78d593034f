/*
 * Styles a feed card that shows a vertical video beside its title. When the base class asks for
 * the common video card style, it sizes the video at a portrait ratio, zeroes its corners, then
 * pads and aligns the title, narrows the delete button and raises the start_state view. The
 * title's line limit depends on the title's final height, so a one-shot global layout listener
 * computes it after layout. onSizeChanged repeats the title step, so padding, gravity and the line
 * limit follow each resize.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class NewsVerticalVideoCardView extends NewsNonVideoChannelVideoCardNoSourceView {
    /**
     * Bottom margin for the start_state view, in dp; dp2px converts it to pixels when it is
     * applied.
     */
    private static final int        COLUMN_VALUE_BOTTOM_MARGIN = 11;
    /**
     * When more title lines fit than this, one line is dropped: for example, 8 lines that fit
     * become a limit of 7.
     */
    private static final int        MAX_LINES_THRESHOLD = 7;
    private static final String     TAG = "NewsVerticalVideoCardView";

    public NewsVerticalVideoCardView(@NonNull Context context) {
        super(context);
    }

    private void updateColumnValueStyle(@NonNull final AdVideoCardView adVideoCardView, final Context context) {
        View view = adVideoCardView.findViewById(R.id.start_state);
        if (view == null) {
            return;
        }
        // Only FrameLayout params are changed; with any other params type the view keeps its
        // current margin.
        ClassCastUtils.castOpt(view.getLayoutParams(), FrameLayout.LayoutParams.class)
            .ifPresent(params -> {
                params.bottomMargin = ViewUtils.dp2px(context, COLUMN_VALUE_BOTTOM_MARGIN);
                view.setLayoutParams(params);
            });
    }

    private void updateDeleteViewStyle(final Context context) {
        View view = findViewById(R.id.news_item_delete);
        if (view == null) {
            return;
        }
        int uprightLeftRight = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_2_dp);
        int unticker = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_6_dp);
        // In right-to-left layouts the two horizontal paddings swap, so each stays on the same
        // side relative to reading direction; top and bottom padding are kept.
        if (RtlUtils.isRtl()) {
            view.setPadding(unticker, view.getPaddingTop(), uprightLeftRight, view.getPaddingBottom());
        } else {
            view.setPadding(uprightLeftRight, view.getPaddingTop(), unticker, view.getPaddingBottom());
        }
        // The width is set only when the params are LinearLayout params.
        ClassCastUtils.castOpt(view.getLayoutParams(), LinearLayout.LayoutParams.class)
            .ifPresent(params -> {
                params.width = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_28_dp);
                view.setLayoutParams(params);
        });
        // This line is reached only when the delete view exists, so on a card without one the app
        // progress button layout is left as it is.
        ViewUtils.setViewVisibility(findViewById(R.id.app_progress_btn_layout), View.GONE);
    }

    private void updateTitleGravity(final Context context) {
        TextView title = mTitle;
        if (title == null) {
            return;
        }
        // The listener removes itself on every exit path, so each call runs the line calculation
        // once. That run happens on the next layout pass, after the padding set below has taken
        // effect.
        title.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int maxLines;
                    int lineHeight = title.getLineHeight();
                    // A line height of zero would cause a division by zero, so the listener just
                    // detaches and leaves the title unchanged.
                    if (lineHeight <= 0) {
                        title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    TextPaint paint = title.getPaint();
                    // Usable height is the title height minus vertical padding and one font line
                    // spacing, divided by the line height with truncation. For example, height
                    // 300, padding 12 and 60, spacing 20 and line height 40 give 208 / 40 = 5
                    // lines.
                    int fontMetrics = paint != null ? paint.getFontMetricsInt(null) : 0;
                    // 除去FontMetrics和获去行高的误差
                    maxLines = (title.getHeight()
                        - title.getPaddingTop()
                        - title.getPaddingBottom()
                        - fontMetrics) / lineHeight;
                    if (maxLines > MAX_LINES_THRESHOLD) {
                        maxLines--;
                        Logger.i(TAG, "maxLine is over threshold");
                    }
                    if (Logger.isDebuggable()) {
                        Logger.i(TAG, "maxLines is " + maxLines);
                    }
                    // Zero or fewer lines means no full line fits, so the existing max lines
                    // setting stays.
                    if (maxLines <= 0) {
                        title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    title.setMaxLines(maxLines);
                    title.postInvalidate();
                }
            });

        // The bottom layout's measured height becomes the title's bottom padding, so the text
        // stops above that layout. It is 0 when the layout is missing or not yet measured.
        View bottomLayout = findViewById(R.id.non_video_channel_bottom);
        int bottomLayoutHeight = 0;
        if (bottomLayout != null) {
            bottomLayoutHeight = bottomLayout.getMeasuredHeight();
        }
        int titleBottomHeight = bottomLayoutHeight;
        int paddingLeftRight = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_12_dp);
        int paddingTop = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_12_dp);
        // Below 600 dp the title gets a fixed top padding and sits at the top. At 600 dp or wider
        // it is centered vertically, with the same top and bottom padding taken from the bottom
        // layout.
        if (ColumnContainerWidthHelper.getViewWidthDp(context, true, true)
            < 600) {
            title.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, titleBottomHeight);
            // 窄宽度下标题靠上
            title.setGravity(Gravity.TOP | Gravity.START);
        } else {
            title.setPadding(paddingLeftRight, titleBottomHeight, paddingLeftRight, titleBottomHeight);
            title.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void updateVertical3Plus4LayoutParam(@NonNull Context context, @NonNull AdVideoCardView adVideoCardView,
        int appWindowWidth) {
        ClassCastUtils.castOpt(adVideoCardView.getLayoutParams(), LinearLayout.LayoutParams.class)
            .ifPresent(params -> {
                int viewWidth = ColumnContainerWidthHelper.getViewWidthDp(context, true, true);
                if (viewWidth < 600) {
                    // Narrow case: appWindowWidth 1080 gives a height of 1080 * 9 / 16 = 607, and
                    // the width then follows from that height at 3:4.
                    params.height = appWindowWidth * 9 / 16;
                    // 根据视频布局高度height和比例计算宽度width
                    params.width = ViewUtils.calImageWidthByHeight(params.height, 3, 4);
                } else {
                    // 横向布局间隔dp值
                    final int columnSpacing = 4;
                    // Wide case: with appWindowWidth 1000 and 4 dp = 12 px, width is 988 / 3 = 329
                    // and height is 329 * 4 / 3 = 438.
                    params.width = (appWindowWidth - ViewUtils.dp2px(context, columnSpacing)) / 3;
                    // 高度是宽度的4/3
                    params.height = params.width * 4 / 3;
                }
                if (Logger.isDebuggable()) {
                    Logger.d(TAG, "updateVertical3Plus4LayoutParam appWindowWidth "
                        + viewWidth + ", params.width " + params.width);
                }
                params.gravity = Gravity.START;
                adVideoCardView.setLayoutParams(params);
            });
    }

    @Override
    protected void initCommonVideoCardViewStyle(@NonNull AdVideoCardView adVideoCardView) {
        adVideoCardView.setRoundCornerPx(0);
        adVideoCardView.setVideoViewCornerType(0);
        Context context = adVideoCardView.getContext();
        // The window width both size branches scale from comes from ViewUtils.getImageWidth
        // applied to the card width with indentation.
        updateVertical3Plus4LayoutParam(context, adVideoCardView,
            ViewUtils.getImageWidth(32,1, getWidthWithIndentation()));
        adVideoCardView.updateVerticalLayout();
        updateTitleGravity(context);
        updateDeleteViewStyle(context);
        updateColumnValueStyle(adVideoCardView, context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size drives both the 600 dp branch and the title height the listener measures.
        // So the title step runs again, registering another one-shot listener.
        updateTitleGravity(getContext());
    }

    public NewsVerticalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVerticalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
