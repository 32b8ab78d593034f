package com.huawei.feedskit.feedlist.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An image span drawn centred on the text of its line (between the font's ascent and descent)
 * instead of on the baseline or the line bottom, so a small icon lines up with the words beside
 * it.
 */
public class TopImageSpan extends ImageSpan {
    public TopImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public TopImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
        @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            int center = textMetrics.ascent + textHeight / 2;
            int half = bounds.height() / 2;
            fm.ascent = Math.min(textMetrics.ascent, center - half);
            fm.descent = Math.max(textMetrics.descent, center + half);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
        int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
