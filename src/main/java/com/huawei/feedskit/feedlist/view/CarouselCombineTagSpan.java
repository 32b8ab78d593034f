/*
 * Draws a tag background centred on the height of the span's content, measured once at the
 * carousel title text size, by overriding getBgRect.
 */
package com.huawei.feedskit.feedlist.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * 继承TagAndTitleSpan，重写getBgRect方法
 * 将tag和大图中的title的文字高度调整成一致
 */
public class CarouselCombineTagSpan extends TagAndTitleSpan {
    private final int titleHeight;
    private final float defalutTopPadding;

    public CarouselCombineTagSpan(Context context, int resID, String content) {
        super(context, resID, content);

        float textSize = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_expand_carousel_title_height);
        Rect text = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(content, 0, content.length(), text);
        titleHeight = text.height();

        // Starts from 4.5dp and scales by the system font scale, so the background moves down as
        // fonts grow.
        defalutTopPadding = DensityUtil.dp2px(4.5f) * Resources.getSystem().getConfiguration().fontScale;
    }

    @Override
    protected RectF getBgRect(float left, float right, int top, Paint.FontMetrics fm, float descent, float bottom) {
        // Example: titleHeight 40, background height 30 and padding 9 give top 9 + (40 - 30) / 2 =
        // 14 and bottom 44. A background taller than the title starts above the padding.
        float textBgHeight = descent - top + (fm.descent - fm.ascent);
        float textBgTop = defalutTopPadding + (titleHeight - textBgHeight) / 2;
        return new RectF(left, textBgTop, right, textBgTop + textBgHeight);
    }
}
