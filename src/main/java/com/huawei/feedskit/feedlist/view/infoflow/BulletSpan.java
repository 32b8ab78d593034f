/*
 * Leading-margin span that draws a filled circle bullet beside the first line of the text it
 * covers. The margin reserves the bullet's diameter plus a gap, and the drawing uses the span's
 * own color.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BulletSpan implements LeadingMarginSpan {
    private final int mColor;
    private final int mGapWidth;
    private final int mBulletRadius;

    public BulletSpan(int gapWidth, @ColorInt int color, int bulletRadius) {
        mGapWidth = gapWidth;
        mBulletRadius = bulletRadius;
        mColor = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Only the first line is indented. Example: radius 4 and gap 8 give a 16 px margin, and
        // later lines get 0.
        return first ? 2 * mBulletRadius + mGapWidth : 0;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int x, int dir, int top,
                                  int baseline, int bottom, @NonNull CharSequence text, int start,
                                  int end, boolean first, @Nullable Layout layout) {

        // The cast assumes the span is attached to Spanned text.
        Spanned spanned = (Spanned) text;

        // The margin callback runs for every line, but only the line where the span begins gets
        // the bullet.
        if ((spanned.getSpanStart(this) == start)) {
            // The paint is shared with text drawing, so its style and color are saved here and
            // restored after the circle is drawn.
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();

            paint.setColor(mColor);
            paint.setStyle(Paint.Style.FILL);

            // dir is -1 for right-to-left paragraphs, so the centre sits one radius inward from x
            // on either side; vertically it is centred between top and bottom.
            canvas.drawCircle((x + dir * mBulletRadius), (top + bottom) / 2.0f, mBulletRadius, paint);

            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    public int getColor() {
        return mColor;
    }
}
