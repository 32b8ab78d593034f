/*
 * Measures article images so the bitmap keeps its aspect ratio at the measured width, with the
 * height capped at the width. Only bitmap drawables with a positive intrinsic width are rescaled;
 * any other drawable keeps the default ImageView measurement.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.vassistant.readersdk.R;

/**
 * 新闻正文图片显示，根据图片长宽等比例绘制
 *
 */
public class ArticleImageView extends ImageView {
    public ArticleImageView(Context context) {
        this(context, null);
    }

    public ArticleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleImageView(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArticleImageView);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }

        int bitWidth = ((BitmapDrawable) drawable).getIntrinsicWidth();
        if (bitWidth <= 0) {
            return;
        }

        // Height follows the bitmap's aspect ratio: a 1000-pixel-wide view with an 800x400 bitmap
        // gets 1000 * 400 / 800 = 500, with integer division truncating.
        int height = width * ((BitmapDrawable) drawable).getIntrinsicHeight() / bitWidth;
        // Images taller than wide are clamped to a square: an 800x1600 bitmap would give 2000 at
        // width 1000, so the view measures 1000x1000.
        if (height <= width) {
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, width);
        }
    }
}
