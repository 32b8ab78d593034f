/*
 * Draws a rounded, colored tag with centered text in place of the spanned characters, such as a
 * label before a feed title. The constructor resolves the sizes and colors and measures the tag.
 * getSize reserves the tag width plus a right margin in the line, and draw paints the background
 * rectangle and then the text. If the context is null, the text is empty or the color id is 0, the
 * paints are never created, so draw paints nothing.
 */
package com.huawei.feedskit.feedlist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public class TagAndTitleSpan extends ReplacementSpan {
    private static final String TAG = "TagAndTitleSpan";

    /**
     * Pixels added below the baseline to extend the tag's bottom edge; 0 when the context is null.
     */
    protected final int positionError;

    private Context mContext;

    private Paint mBgPaint;
    private Paint mTextPaint;

    private int mTextColorResId;
    private int mBgColorResId;

    private String mText;

    private float mRadius;
    private float mTextSize;
    private float mRightMargin;
    private float mBgWidth;

    private int mRtlPaddingStart;

    public TagAndTitleSpan(Context context, int colorResId, String text) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            // The final field must be assigned before this early return.
            positionError = 0;
            return;
        }

        mContext = context;

        positionError = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_2_dp);

        if (StringUtils.isEmpty(text)) {
            Logger.e(TAG, "text is null");
            return;
        }

        if (colorResId == 0) {
            Logger.i(TAG, "bgColorResId is 0");
            return;
        }

        initDefaultValue(colorResId, text);
        // Must run after initDefaultValue, because the measurement uses mTextSize.
        mBgWidth = caculateBgWidth(text);
        mRtlPaddingStart = ResUtils.getDimensionPixelSize(mContext, R.dimen.feedskit_cs_8_dp);

        initPaint();
    }

    /**
     * Width is the text's tight bounds plus 4dp of padding on each side, e.g. 40px of text plus 2
     * × 8px gives 56px.
     */
    private float caculateBgWidth(String text) {
        Rect bounds = new Rect();
        int width;
        Paint paint = new Paint();
        paint.setTextSize(mTextSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        width = bounds.width();
        float margin = 0;
        if (mContext != null) {
            margin = ResUtils.getDimensionPixelSize(mContext, R.dimen.feedskit_cs_4_dp);
        }

        return width + margin * 2;
    }

    private void initDefaultValue(int bgColorResId, String text) {
        mBgColorResId = bgColorResId;
        mText = text;

        if (mContext != null) {
            mRightMargin = ResUtils.getDimensionPixelSize(mContext, R.dimen.feedskit_cs_8_dp);
            mRadius = ResUtils.getDimensionPixelSize(mContext, R.dimen.emui_corner_radius_xsmal);
            mTextSize = ResUtils.getDimensionPixelSize(mContext, R.dimen.emui_text_size_caption1);
        }
        mTextColorResId = R.color.feedskit_ntp_news_tag_color;
    }

    private void initPaint() {
        mBgPaint = new Paint();
        if (mContext != null) {
            mBgPaint.setColor(ResourcesUtil.getColor(mContext, mBgColorResId));
        }
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        if (mContext != null) {
            mTextPaint.setColor(ResourcesUtil.getColor(mContext, mTextColorResId));
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, @NonNull Paint paint) {
        if (mBgPaint == null || mTextPaint == null || mText == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();

        float y2 = y + positionError;
        float startPoint;
        float endPoint;
        // The RTL offset moves both edges by the same amount, so the tag keeps its width.
        if (RtlUtils.isRtl()) {
            // RTL 环境下起止点加上部分偏移，防止画的背景贴边
            startPoint = x + mRtlPaddingStart;
            endPoint = x + mBgWidth + mRtlPaddingStart;
        } else {
            endPoint = x + mBgWidth;
            startPoint = x;
        }
        // The line's paint metrics, not mTextPaint's, set the tag height.
        RectF rectF = getBgRect(startPoint, endPoint, y, fm, y2, bottom);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mBgPaint);

        // Baseline of the text: half the font height minus fm.bottom minus 2px, offset to the
        // rectangle's center; e.g. top -20 and bottom 5 give 12.5 - 5 - 2 = 5.5 below centerY.
        float drawTextY = fm.bottom - fm.top;
        drawTextY = drawTextY / 2 - fm.bottom - 2;
        drawTextY += rectF.centerY();
        canvas.drawText(mText, rectF.centerX(), drawTextY, mTextPaint);
    }

    protected RectF getBgRect(float startPoint, float endPoint,
            int y, Paint.FontMetrics fm, float y2, float bottom) {
        // The top sits one text height (descent minus ascent) above the baseline, and the bottom
        // sits positionError below it.
        return new RectF(startPoint, y - (fm.descent - fm.ascent), endPoint, y2);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        // The cast truncates the fractional width. fm is left unchanged, so the host paint sets
        // the line height.
        return (int) (mBgWidth + mRightMargin);
    }

    public float getTagWidth() {
        return mBgWidth + mRightMargin;
    }

    public void setRightMarginDpValue(int dpValue) {
        // Takes effect only when the span is measured again, for example at the next layout.
        mRightMargin = DensityUtil.dp2px(dpValue);
    }
}
