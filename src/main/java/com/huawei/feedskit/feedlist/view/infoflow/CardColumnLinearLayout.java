/*
 * Linear layout that adds column indentation to its horizontal padding on any device type other
 * than 0, unless a subclass turns column support off. The base left and right padding come from
 * the card-padding style attributes and are read once in the constructor. Each measure rebuilds
 * the padding from those saved values.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class CardColumnLinearLayout extends LinearLayout {

    private int mOriPaddingLeft;
    private int mOriPaddingRight;


    public CardColumnLinearLayout(Context context) {
        this(context, null);
    }

    public CardColumnLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardColumnLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The saved values are the starting point for every later padding update, so the
        // indentation is added fresh on each measure rather than piling onto the current padding.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_CardPadding);
        mOriPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.Feedskit_CardPadding_cardPaddingLeft, 0);
        mOriPaddingRight = typedArray.getDimensionPixelSize(R.styleable.Feedskit_CardPadding_cardPaddingRight, 0);
        typedArray.recycle();
    }

    /**
     * Column type used for indentation; subclasses may override it.
     */
    protected int getColumnType() {
        return 15;
    }

    /**
     * Returns the column width in px. When column indentation applies, twice the indentation is
     * subtracted first; on device type 0, or when columns are turned off, the full width is
     * returned.
     */
    protected int getWidthWithIndentation() {
        int width = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
        if (DeviceUtils.getDeviceType(getContext()) == 0 || !isSupportColumn()) {
            return ViewUtils.dp2px(getContext(), width);
        }
        int imageIndentation = ColumnContainerUtil.getIndentation(width, getColumnType());
        return ViewUtils.dp2px(getContext(), width - imageIndentation * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setColumnPadding();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置适应分栏的Padding值
     */
    protected void setColumnPadding(){
        if (DeviceUtils.getDeviceType(getContext()) != 0 && isSupportColumn()) {
            int width = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
            int imageIndentation = ColumnContainerUtil.getIndentation2px(getContext(), width, getColumnType());
            // In right-to-left layouts the styled left and right values swap sides, so the card's
            // start and end padding stay the same.
            int paddingLeft = RtlUtils.isRtl() ? mOriPaddingRight : mOriPaddingLeft;
            int paddingRight = RtlUtils.isRtl() ? mOriPaddingLeft : mOriPaddingRight;
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Top and bottom keep their current values; only the horizontal sides get the
            // indentation.
            setPadding(paddingLeft + imageIndentation, paddingTop, paddingRight + imageIndentation, paddingBottom);
        }
    }

    /**
     * 是否适配大屏横屏左右缩进
     * @return true 适配
     */
    protected boolean isSupportColumn() {
        // Subclasses return false to keep the styled padding on every device.
        return true;
    }
}
