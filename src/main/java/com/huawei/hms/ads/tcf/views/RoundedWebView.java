/*
 * Rounds the WebView's corners with a 20 dp radius. From API 21 on, onSizeChanged applies a
 * rounded outline through RoundViewHelper, and onDraw returns right after normal drawing. On older
 * versions, onDraw instead paints over the corners with a clearing paint, using the size cached by
 * onSizeChanged.
 */
package com.huawei.hms.ads.tcf.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.webkit.WebView;

import com.huawei.hms.ads.tcf.util.DensityUtil;
import com.huawei.hms.ads.tcf.util.RoundViewHelper;

public class RoundedWebView extends WebView
{
    private int height;

    private int width;
    /**
     * Radius in dp, converted to pixels each time it is used.
     */
    private int cornerRadius = 20;

    public RoundedWebView(Context context)
    {
        super(context);
    }

    private Paint createClipPaint()
    {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return;
        }
        int radius = DensityUtil.dp2px(getContext(), this.cornerRadius);
        Path path = new Path();
        // Inverse fill makes the path cover everything outside the rounded rectangle, so the CLEAR
        // paint erases only the corners.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // The canvas is translated by the scroll position, so the rectangle is offset by it to
        // keep the corners on the visible area as the page scrolls.
        RectF scrollingRect = new RectF(getScrollX(), getScrollY(), getScrollX() + this.width, getScrollY() + this.height);
        float cornerRadius = radius;
        path.addRoundRect(scrollingRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, createClipPaint());
    }

    @Override
    protected void onSizeChanged(int width, int heigh, int oldWidth, int oldHeigh)
    {
        super.onSizeChanged(width, heigh, oldWidth, oldHeigh);
        this.width = width;
        this.height = heigh;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            RoundViewHelper.applyOutline(this, DensityUtil.dp2px(getContext(), this.cornerRadius), RoundViewHelper.OutlineShape.ROUND_ALL);
        }
    }
}
