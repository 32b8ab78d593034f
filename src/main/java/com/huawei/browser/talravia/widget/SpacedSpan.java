/*
 * Replacement span that draws its text with its own paint and reserves extra width. getSize
 * returns the measured width plus space, truncated to an int. draw shifts the text right by space
 * unless the span starts at x of 1 or less, so the reserved gap sits before the text.
 */
package com.huawei.browser.talravia.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * SpacedSpan
 */
public class SpacedSpan extends ReplacementSpan {
    private final float space;
    @NonNull
    private final TextPaint paint;

    public SpacedSpan(float space, @NonNull TextPaint paint) {
        this.space = space;
        this.paint = paint;
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        // At x of 1 or less no shift is applied, although getSize still reserved the extra space.
        float drawX = (float) (x > 1 ? x + space : x);
        canvas.drawText(subText.toString(), drawX, y, this.paint);
    }

    @Override
    public int getSize(
            Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subText = text.subSequence(start, end);
        // For example, text measuring 50.6 with space 8 reserves (int) 58.6 = 58.
        return (int) (this.paint.measureText(subText.toString()) + space);
    }
}
