/*
 * A centred text view that paints a rounded-rectangle background under its text. Its colours come
 * from the DownloadCustomButton styleable attributes, with theme colours as fallbacks. The
 * constructor reads the colours and then builds the paints from them, and onSizeChanged lays out
 * the two rectangles that drawing uses. onDraw paints the background through drawContent and then
 * lets the text view draw the text on top. Subclasses override drawContent and reuse the protected
 * colours, paints, radius and rectangles.
 */
package com.huawei.browser.download.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.browser.R;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 下载页中包含进度的按钮
 *
 */
public class DownloadCustomButton extends HwTextView {
    /**
     * The day and night colour pairs are only read here. A subclass picks one of each pair through
     * its night flag.
     */
    protected int backgroundColorDay;
    protected int backgroundColorNight;
    protected int openColorDay;
    protected int retryColorDay;
    protected Paint progressPaint;
    protected Paint backgroundPaint;
    protected Paint outlinePaint;
    protected int retryColorNight;
    /**
     * Used only by drawBackgroundCover while the view is pressed.
     */
    private Paint pressedPaint;
    protected Paint coverPaint;
    protected int pressedCoverColor;
    protected int pressedBgColor;
    protected int accentColor;
    protected int dayTextColor;
    protected int nightTextColor;
    protected int openColorNight;
    protected int installingColorDay;
    protected int installingColorNight;
    protected int installingStrokeColor;
    /**
     * In pixels; it defaults to 14dp when the attribute is absent.
     */
    protected float cornerRadius;
    /**
     * Set to 1dp by initPaint. Subclasses may change it later, but strokeRect keeps the inset
     * computed at the last size change.
     */
    protected float strokeWidth;
    protected int highlightColor;
    protected int outlineColor;
    /**
     * Covers the whole view and is filled in by onSizeChanged; it stays empty until the first
     * layout.
     */
    protected RectF contentRect = new RectF();
    /**
     * The same bounds as contentRect, inset by half the stroke width.
     */
    protected RectF strokeRect = new RectF();

    /**
     * 获取背景色，根据系统高亮色设置透明度后设置
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initDefaultColor(Context context, @Nullable AttributeSet attrs) {
        // With a null context nothing is read and every colour field keeps its default of 0.
        if (context == null) {
            return;
        }
        TypedValue highLightAlphaValue = new TypedValue();
        // Passing true resolves references, so the dimen resolves to the float alpha factor used
        // for the highlight and accent defaults below.
        this.getResources().getValue(R.dimen.emui_highlight_bg_alpha, highLightAlphaValue, true);
        float highLightAlpha = highLightAlphaValue.getFloat();

        // An alpha of 0 makes the default outline fully transparent, so no outline shows unless
        // the layout sets outlineColor.
        int defOutlineColor = ColorUtil
                .withAlpha(ContextCompat.getColor(context, R.color.emui_black), 0f);
        int defHighlightColor = ColorUtil
                .withAlpha(ContextCompat.getColor(context, R.color.emui_accent), highLightAlpha);
        // The default accent is the same value as the default highlight: the accent colour at the
        // highlight alpha.
        int defAccentColor = ColorUtil
                .withAlpha(ContextCompat.getColor(context, R.color.emui_accent), highLightAlpha);
        int primaryTextColor = ContextCompat
                .getColor(context, R.color.emui_color_text_primary);
        int defDayTextColor = ContextCompat
                .getColor(context, R.color.emui_functional_blue);
        int installingColor = ColorUtil.withAlpha(ContextCompat
                .getColor(context, R.color.emui_functional_blue), 0.4f);

        // attrs may be null, and each getColor and getDimension call below then returns its
        // fallback.
        TypedArray attr = context
                .obtainStyledAttributes(attrs, R.styleable.DownloadCustomButton);

        pressedBgColor = attr.getColor(R.styleable.DownloadCustomButton_pressedBgColor,
                ContextCompat.getColor(context, R.color.download_button_pressed_bg));
        backgroundColorDay = attr.getColor(R.styleable.DownloadCustomButton_buttonBgColorDay,
                ContextCompat.getColor(context, R.color.download_button_bg));
        backgroundColorNight = attr.getColor(R.styleable.DownloadCustomButton_buttonBgColorNight,
                ContextCompat.getColor(context, R.color.download_button_bg_night));
        // The fallback is built from backgroundColorDay, so the day background must be read above
        // this line.
        installingStrokeColor = attr.getColor(R.styleable.DownloadCustomButton_installingStrokeColor,
                ColorUtil.withAlpha(backgroundColorDay, 0.4f));
        // This reads the same pressedBgColor attribute as pressedBgColor above. When the layout
        // sets it, both fields get that value; otherwise this one falls back to white at 30%
        // alpha.
        pressedCoverColor = attr.getColor(R.styleable.DownloadCustomButton_pressedBgColor,
                ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.const_white),
                        0.3f));
        // The 14dp fallback is converted by dp2px; at a density of 3 it becomes 42px.
        cornerRadius = attr.getDimension(R.styleable.DownloadCustomButton_cornerRadius, dp2px(14));
        highlightColor = attr.getColor(R.styleable.DownloadCustomButton_highlight_color,
                defHighlightColor);
        outlineColor = attr.getColor(R.styleable.DownloadCustomButton_outlineColor, defOutlineColor);
        accentColor = attr.getColor(R.styleable.DownloadCustomButton_accentColor, defAccentColor);
        openColorDay =
                attr.getColor(R.styleable.DownloadCustomButton_openColorDay, primaryTextColor);
        retryColorDay = attr.getColor(R.styleable.DownloadCustomButton_retryColorDay, primaryTextColor);
        dayTextColor = attr
                .getColor(R.styleable.DownloadCustomButton_dayTextColor, defDayTextColor);
        openColorNight =
                attr.getColor(R.styleable.DownloadCustomButton_openColorNight, primaryTextColor);
        retryColorNight = attr.getColor(R.styleable.DownloadCustomButton_retryColorNight, primaryTextColor);
        nightTextColor = attr
                .getColor(R.styleable.DownloadCustomButton_nightTextColor, defDayTextColor);
        installingColorDay =
                attr.getColor(R.styleable.DownloadCustomButton_installingColorDay, installingColor);
        installingColorNight =
                attr.getColor(R.styleable.DownloadCustomButton_installingColorNight, installingColor);
        // The TypedArray must not be read after recycle, so every attribute is read before this
        // call.
        attr.recycle();

    }

    /**
     * 初始化各绘制画笔
     */
    private void initPaint() {
        // Runs from the constructor after the colours are read, so buttons made in code have
        // paints too, and again from onFinishInflate. Every draw path uses the paints.
        strokeWidth = dp2px(1);
        // The outline is the only stroke-style paint; it draws a border rather than a fill.
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(outlineColor);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(accentColor);
        // The copy constructor carries over anti-aliasing from progressPaint. Only the colour
        // changes for the background, pressed and cover paints, so all of them fill.
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(backgroundColorDay);
        pressedPaint = new Paint(progressPaint);
        pressedPaint.setColor(pressedBgColor);
        coverPaint = new Paint(progressPaint);
        coverPaint.setColor(pressedCoverColor);
        // The text starts in the day colour; subclasses change it later.
        setTextColor(dayTextColor);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A redraw is needed so that drawBackgroundCover switches between the pressed and normal
        // paint when the pressed state changes.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so that the text is painted over it.
        drawContent(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The paints are rebuilt after inflation. Colours set earlier on the old paint objects are
        // replaced by the field values.
        setGravity(Gravity.CENTER);
        initPaint();
    }

    /**
     * 绘制静态背景
     *
     * @param canvas
     */
    protected void drawContent(Canvas canvas) {
        drawBackgroundCover(canvas);
    }

    protected float dp2px(int dp) {
        // This uses the system display metrics, not the view's context. For example, 1dp at a
        // density of 2.75 gives 2.75px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is centred on its path, so an inset of half the width keeps the whole line
        // inside the view. With a 3px stroke and w = 300, left is 1.5 and right is 298.5.
        float halfStrokeWidth = strokeWidth / 2;
        strokeRect.left = halfStrokeWidth;
        strokeRect.right = w - halfStrokeWidth;
        strokeRect.top = halfStrokeWidth;
        strokeRect.bottom = h - halfStrokeWidth;

        contentRect.left = 0;
        contentRect.right = w;
        contentRect.top = 0;
        contentRect.bottom = h;
    }

    protected void drawBackgroundCover(Canvas canvas) {
        // The pressed state chooses between the pressed paint and the day background paint.
        if (isPressed()) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, pressedPaint);
        } else {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint);
        }
    }

    public DownloadCustomButton(Context context) {
        // Passing null attrs makes every colour and the radius take their fallback.
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public DownloadCustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The colours must be read before initPaint, because the paints copy these fields.
        initDefaultColor(context, attrs);
        setGravity(Gravity.CENTER);
        initPaint();
    }
}
