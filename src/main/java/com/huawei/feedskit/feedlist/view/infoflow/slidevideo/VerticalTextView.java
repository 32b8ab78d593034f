/*
 * A text view that paints its string itself, one character per row, as a vertical column centered
 * on the view's baseline and placed after the left compound icon. setVerticalText switches the
 * string between two resources according to SeeMoreType. Switching to RELEASE plays a 14 to 16 to
 * 14 dip text-size pulse. Each onDraw copies the TextView's current size, color and typeface into
 * its own paint, so the animated setTextSize calls show up in the column. super.onDraw still runs
 * after the characters are drawn.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Optional;

/**
 * 自定义竖向线性布局文字
 */
public class VerticalTextView extends HwTextView {
    /**
     * Text sizes in dip, used only as the endpoints of the scale animation.
     */
    private static final float NORMAL_TEXT_SIZE = 14.0f;
    private static final float SCALE_TEXT_SIZE = 16.0f;

    @Nullable
    private String content;
    private TextPaint paint;
    @NonNull
    private final Rect textBounds = new Rect();
    // 字符间距
    private int charVerticalMarginPx;
    /**
     * Starts as LEFT_MOVE, which matches the string init loads.
     */
    private int seeMoreType = SeeMoreType.LEFT_MOVE;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VerticalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The paint starts at the TextView's current text size, and the content and its accessibility
     * description both start as the left-move string.
     */
    private void init() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());

        // 设置固定的字符间距
        charVerticalMarginPx = DensityUtil.dp2px(6.0f);

        // 初始化竖线文字
        content = ResUtils.getString(getContext(), R.string.feedskit_left_move_see_more);

        setContentDescription(content);
    }

    private void startScaleAnim() {
        // 14 - 16 - 14
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(NORMAL_TEXT_SIZE, SCALE_TEXT_SIZE);
        // Two 150 ms animators played one after the other take 300 ms in all; each frame calls
        // setTextSize in dip.
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(valueUpdate -> setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                (Float) valueUpdate.getAnimatedValue()));
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(SCALE_TEXT_SIZE, NORMAL_TEXT_SIZE);
        valueAnimator1.setDuration(150);
        valueAnimator1.addUpdateListener(valueUpdate -> setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                (Float) valueUpdate.getAnimatedValue()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator1).after(valueAnimator);
        animatorSet.start();
    }

    public int getSeeMoreType() {
        return seeMoreType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 同步当前文字属性
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setTypeface(getTypeface());

        // With no content, only the normal TextView drawing happens.
        if (content == null || StringUtils.isEmpty(content)) {
            super.onDraw(canvas);
            return;
        }
        paint.getTextBounds(content, 0, content.length(), textBounds);
        // The x position is the left edge of the layout's first line plus the start padding, or 0
        // before a layout exists.
        float rightMargin = Optional.ofNullable(getLayout()).map(l -> l.getLineLeft(0) + getPaddingStart())
            .orElse(0f);
        // 加上左侧图标宽度及间距
        Drawable icon = getCompoundDrawables()[0];
        if (icon != null) {
            Rect iconBound = icon.getBounds();
            rightMargin += iconBound.right - iconBound.left + getCompoundDrawablePadding();
        }

        // 计算baseline和每个字符的起始位置
        float startY = getBaseline();
        // Every row uses the bounds of the whole string plus the 6dp gap, so rows are evenly
        // spaced.
        int textHeight = textBounds.bottom - textBounds.top + charVerticalMarginPx;
        // 使用baseline校准起始绘制时文字中心恒定不变
        startY = startY - (content.length() - 1) * textHeight / 2f;

        for (int i = 0; i < content.length(); i++) {
            float realY = startY + i * textHeight;
            char realWord = content.charAt(i);
            canvas.drawText(String.valueOf(realWord), rightMargin, realY, paint);
        }
        super.onDraw(canvas);
    }

    public void setVerticalText(int type) {
        // Returns without work when the type is unchanged; any type other than LEFT_MOVE selects
        // the release string.
        if (seeMoreType == type) {
            return;
        }
        // 先invalidate拿当前字符串，再赋值
        seeMoreType = type;
        String newContent = (seeMoreType == SeeMoreType.LEFT_MOVE)
                ? ResUtils.getString(getContext(), R.string.feedskit_left_move_see_more)
                : ResUtils.getString(getContext(), R.string.feedskit_release_see_more);
        // Nothing is redrawn if the new string equals the current one.
        if (StringUtils.equal(content, newContent)) {
            return;
        }
        invalidate();
        content = newContent;
        setContentDescription(newContent);

        // The pulse plays only on switching to RELEASE, not on switching back to LEFT_MOVE.
        if (type == SeeMoreType.RELEASE) {
            startScaleAnim();
        }
    }

    /**
     * Source-retention annotation that holds the int values accepted by setVerticalText and
     * returned by getSeeMoreType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeeMoreType {
        int LEFT_MOVE = 0;
        int RELEASE = 1;
    }
}
