/*
 * Adds a per-type horizontal indentation to the left and right padding of a FrameLayout. The
 * constructor reads column_type and the two avoid flags from XML, and it saves the declared left
 * and right padding as a base. On every onMeasure and every setColumnType call, the indentation is
 * recomputed in dp from the window width that ColumnContainerWidthHelper reports and from the
 * foldable and multi-window state. The value is converted to px, and base plus indentation is
 * written through the superclass setPadding. The overridden padding setters only replace the saved
 * base, so the indentation is added on top of the new base at the next recompute.
 */
package com.huawei.hicloud.widget.column;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.R;

/**
 * The column type values are matched in getIndentation. The value 3 has no case, so like 0 and any
 * unknown value it yields zero indentation.
 */
public class ColumnContainer extends FrameLayout {

    /**
     * 无缩进
     */
    public static final int NO_INDENTATION = 1;

    /**
     * 默认缩进
     */
    public static final int DEFAULT_INDENTATION = 2;

    /**
     * 详情缩进
     */
    public static final int FEEDS_DETAIL_INDENTATION = 4;

    /**
     * 大间距无缩进
     */
    public static final int NO_INDENTATION_LARGE = 5;

    /**
     * 自适应折叠屏
     */
    public static final int FOLDABLE_INDENTATION = 6;

    /**
     * 帖子列表，折叠屏缩进8dp
     */
    public static final int FEEDS_LIST_FOLDABLE_INDENTATION = 7;

    /**
     * 帖子详情，折叠屏缩进8dp
     */
    public static final int FEEDS_DETAIL_FOLDABLE_INDENTATION = 8;

    /**
     * 自适应折叠屏，取消缩进的帖子列表列
     */
    public static final int FEEDS_LIST_FOLDABLE_NO_PADDING = 9;

    /**
     * 自适应折叠屏，取消缩进的帖子详情列
     */
    public static final int FEEDS_DETAIL_FOLDABLE_NO_PADDING = 10;

    /**
     * Harmony 默认缩进类型
     */
    public static final int HARMONY_DEFAULT_INDENTATION = 11;

    /**
     * 折叠屏填充样式
     */
    public static final int ONLY_FOLDABLE_INDENTATION = 12;

    /**
     * 折叠屏填充样式，两侧固定填充8dp
     */
    public static final int PAD_AND_FOLDABLE_PADDING_8DP = 13;

    /**
     * 自适应多窗口，折叠屏缩进8dp
     */
    public static final int MULTI_FOLDABLE_INDENTATION = 14;

    /**
     * 帖子列表，自适应多窗口，折叠屏缩进8dp
     */
    public static final int FEEDS_LIST_MULTI_FOLDABLE_INDENTATION = 15;

    /**
     * 帖子列表，自适应折叠屏，取消缩进
     */
    public static final int FEEDS_LIST_MULTI_FOLDABLE_NO_PADDING = 16;

    /**
     * 无缩进
     */
    public static final int NO_PADDING = 0;

    public static final int DEFAULT_HORIZONTAL_PADDING = 16;

    /**
     * This 8 dp amount is used both as the flat indentation for the narrow foldable case and as
     * the extra added on top of the large-foldable formula.
     */
    public static final int CORRECT_WIDTH_8DP = 8;

    private static final String TAG = "ColumnContainer";

    /**
     * When true, the bookmark column width is subtracted from the window width before the
     * indentation is chosen.
     */
    private boolean avoidRightBookmark;

    /**
     * When true, the registered left navigation bar width is subtracted from the window width
     * before the indentation is chosen.
     */
    private boolean avoidLeftNavigationBar;

    /**
     * These hold the base padding in px that the indentation is added to. They are kept apart from
     * the view's actual padding, so repeated recomputes replace the indentation instead of
     * stacking it.
     */
    private int mInnerLeftPadding; // 用于记录xml文件中用户指定的屏幕左内边距
    private int mInnerRightPadding;// 用于记录xml文件中用户指定的屏幕右内边距

    // 列组件类型，标示根据什么规则设置缩进，默认为无缩进
    private int mColumnType;

    public ColumnContainer(Context context) {
        this(context, null);
    }

    public ColumnContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnContainer);
        if (typeArray == null) {
            Logger.e(TAG, "typeArray is null!");
            return;
        }
        // When column_type is absent this defaults to NO_PADDING, so no indentation is added.
        mColumnType = typeArray.getInt(R.styleable.ColumnContainer_column_type, NO_PADDING);
        avoidRightBookmark = typeArray.getBoolean(R.styleable.ColumnContainer_avoid_right_bookmark, false);
        avoidLeftNavigationBar = typeArray.getBoolean(R.styleable.ColumnContainer_avoid_left_navigationBar, false);
        typeArray.recycle();
        // 利用成员变量记录用户在xml中配置的内边距
        mInnerLeftPadding = getPaddingLeft();
        // These are read after super() has applied the XML padding attributes, so the declared
        // values become the base.
        mInnerRightPadding = getPaddingRight();
    }

    /**
     * 获取缩进的大小（dp），折叠屏与多窗口状态由 activity 判断。
     */
    @Deprecated
    public static int getIndentation(int type, int width, @Nullable Activity activity) {
        // The result of DeviceUtils.isFoldableScreenExpandLayout is passed as the foldable flag,
        // along with the activity's multi-window state. The overload it calls takes the type as
        // its last argument.
        return getIndentation(width, DeviceUtils.isFoldableScreenExpandLayout(width, activity),
            MultiWindowUtils.isInMultiWindowMode(activity), type);
    }

    /**
     * 获取缩进的大小（dp）；如果 type 为非法值或 NO_PADDING，则返回 0。
     */
    public static int getIndentation(int width, boolean isFoldableNotExpanded, boolean isMultiWindow, int type) {
        // Each case picks a width-tier rule, with width and result both in dp. For example,
        // DEFAULT_INDENTATION at width 1000 gives 1000 / 6 + 12 = 178.
        int padding;
        switch (type) {
            case NO_INDENTATION:
                padding = getPaddingWithNoIndentation(width);
                break;
            case DEFAULT_INDENTATION:
                padding = getPaddingWithDefaultIndentation(width);
                break;
            case NO_INDENTATION_LARGE:
                padding = getPaddingWithNoIndentationLarge(width);
                break;
            case FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInFold(width, isFoldableNotExpanded);
                break;
            case FEEDS_LIST_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInFoldFeedsList(width, isFoldableNotExpanded);
                break;
            case FEEDS_DETAIL_INDENTATION:
                padding = getPaddingWithIndentationInFeedsDetail(width);
                break;
            case FEEDS_DETAIL_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInFoldFeedsDetail(width, isFoldableNotExpanded);
                break;
            case FEEDS_LIST_FOLDABLE_NO_PADDING:
                padding = getPaddingInFoldFeedsList(width, isFoldableNotExpanded);
                break;
            case FEEDS_DETAIL_FOLDABLE_NO_PADDING:
                padding = getPaddingInFoldFeedsDetail(width, isFoldableNotExpanded);
                break;
            case HARMONY_DEFAULT_INDENTATION:
                padding = getPaddingWithIndentationInHarmony(width);
                break;
            case ONLY_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationOnlyInFoldable(isFoldableNotExpanded);
                break;
            case PAD_AND_FOLDABLE_PADDING_8DP:
                padding = getPadAndFoldPadding();
                break;
            case MULTI_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInMultiFold(width, isFoldableNotExpanded);
                break;
            case FEEDS_LIST_MULTI_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInMultiFoldFeedsList(width, isFoldableNotExpanded, isMultiWindow);
                break;
            case FEEDS_LIST_MULTI_FOLDABLE_NO_PADDING:
                padding = getPaddingInMultiFoldFeedsList(width, isFoldableNotExpanded);
                break;
            default:
                // This default covers NO_PADDING, the unused value 3 and any unknown type.
                padding = 0;
                Logger.i(TAG, "unexpected type!");
                break;
        }
        return padding;
    }

    /**
     * The tier bounds are half-open: width 599 gives 0, 600 gives 8, 839 gives 8 and 840 gives 24.
     */
    private static int getPaddingWithNoIndentation(int width) {
        int padding;
        if (width < 600) {
            // 收窄状态缩进0dp
            padding = 0;
        } else if (width < 840) {
            // 小屏幕缩进8dp
            padding = 8;
        } else {
            // 大中屏幕缩进24dp
            padding = 24;
        }
        return padding;
    }

    /**
     * Integer division truncates. Width 700 gives 700 / 8 + 3 = 87 + 3 = 90, and width 840 gives
     * 140 + 12 = 152.
     */
    private static int getPaddingWithDefaultIndentation(int width) {
        int padding;
        if (width < 600) {
            // 收窄状态缩进0dp
            padding = 0;
        } else if (width < 840) {
            // 小屏幕缩进width/8 + 3dp
            padding = width / 8 + 3;
        } else {
            // 大中屏幕缩进width/6 + 12dp
            padding = width / 6 + 12;
        }
        return padding;
    }

    /**
     * This uses the same 600 and 840 tier bounds as getPaddingWithNoIndentation, but with fixed
     * values of 16 and 32 dp.
     */
    private static int getPaddingWithNoIndentationLarge(int width) {
        int padding;
        if (width < 600) {
            // 收窄状态缩进0dp
            padding = 0;
        } else if (width < 840) {
            // 小屏幕缩进16dp
            padding = 16;
        } else {
            // 大中屏幕缩进32dp
            padding = 32;
        }
        return padding;
    }

    /**
     * Width 700 gives 87 + 11 = 98, and width 1000 gives 166 + 20 = 186. The feeds-detail rule
     * below uses the same bounds and formulas.
     */
    private static int getPaddingWithIndentationInFeedsList(int width) {
        int padding;
        if (width < 600) {
            // 收窄状态缩进0dp
            padding = 0;
        } else if (width < 840) {
            // 小屏幕缩进width/8 + 11dp
            padding = width / 8 + 11;
        } else {
            // 大中屏幕缩进width/6 + 20dp
            padding = width / 6 + 20;
        }
        return padding;
    }

    private static int getPaddingWithIndentationInFeedsDetail(int width) {
        int padding;
        if (width < 600) {
            // 收窄状态缩进0dp
            padding = 0;
        } else if (width < 840) {
            // 小屏幕缩进width/8 + 11dp
            padding = width / 8 + 11;
        } else {
            // 大中屏幕缩进width/6 + 20dp
            padding = width / 6 + 20;
        }
        return padding;
    }

    /**
     * When the foldable flag is set, a flat 8 dp is used at any width; otherwise the default width
     * rule applies.
     */
    private static int getPaddingWithIndentationInFold(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            padding = 8;
        } else {
            padding = getPaddingWithDefaultIndentation(width);
        }
        return padding;
    }

    /**
     * When the foldable flag is set this gives 8 dp; otherwise the feeds-list width rule applies.
     */
    private static int getPaddingWithIndentationInFoldFeedsList(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            padding = 8;
        } else {
            padding = getPaddingWithIndentationInFeedsList(width);
        }
        return padding;
    }

    /**
     * Unlike the other width rules, this one never returns 0 and splits at 480 instead of 600.
     * Width 1200 gives 1200 / 12 + 22 = 122.
     */
    private static int getPaddingWithIndentationInHarmony(int width) {
        int padding;
        if (width < 480) {
            // 收窄状态缩进16dp
            padding = 16;
        } else if (width < 840) {
            // 中小屏幕缩进24dp
            padding = 24;
        } else {
            // 大屏幕缩进width/12 + 22dp
            padding = width / 12 + 22;
        }
        return padding;
    }

    /**
     * Width is ignored here: the result is 8 dp when the foldable flag is set and 0 otherwise.
     */
    private static int getPaddingWithIndentationOnlyInFoldable(boolean isFoldableNotExpanded) {
        int padding = 0;
        if (isFoldableNotExpanded) {
            padding = 8;
        }
        return padding;
    }

    /**
     * This matches the feeds-list rule when the flag is clear, but gives 0 instead of 8 when the
     * foldable flag is set.
     */
    private static int getPaddingInFoldFeedsList(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            padding = 0;
        } else {
            padding = getPaddingWithIndentationInFeedsList(width);
        }
        return padding;
    }

    /**
     * This matches the feeds-detail rule when the flag is clear, but gives 0 when the foldable
     * flag is set.
     */
    private static int getPaddingInFoldFeedsDetail(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            padding = 0;
        } else {
            padding = getPaddingWithIndentationInFeedsDetail(width);
        }
        return padding;
    }

    private static int getPaddingWithIndentationInFoldFeedsDetail(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            padding = 8;
        } else {
            padding = getPaddingWithIndentationInFeedsDetail(width);
        }
        return padding;
    }

    /**
     * The result is a constant 8 dp for every width and device state.
     */
    private static int getPadAndFoldPadding() {
        return 8;
    }

    private static int getPaddingWithIndentationInMultiFold(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            // With the foldable flag set, the flat 8 dp is used only when the width is under 840
            // and no navigation bar width is registered. A registered bar or a width of 840 or
            // more switches to the large-foldable formula.
            if (width < 840 && ColumnContainerWidthHelper.getLeftNavigationBarWidthDp() <= 0) {
                padding = CORRECT_WIDTH_8DP;
            } else {
                padding = getPaddingInLargeFoldScreen(width);
            }
        } else {
            padding = getPaddingWithDefaultIndentation(width);
        }
        return padding;
    }

    private static int getPaddingInLargeFoldScreen(int windowWidthDp) {
        // For width 900, (900 - 312) / 12 + 24 = 49 + 24 = 73, and adding 8 returns 81. Division
        // truncates toward zero, so widths below 312 reduce the base of 24; width 300 gives 23 + 8
        // = 31.
        int contentPaddingDp = (windowWidthDp - 312) / 12 + 24;
        return contentPaddingDp + CORRECT_WIDTH_8DP;
    }

    private static int getPaddingWithIndentationInMultiFoldFeedsList(int width, boolean isFoldableNotExpanded, boolean isMultiWindow) {
        int padding;
        // Multi-window is checked before the foldable flag and always yields 0.
        if (isMultiWindow) {
            padding = 0;
        } else if (isFoldableNotExpanded) {
            if (width < 840 && ColumnContainerWidthHelper.getLeftNavigationBarWidthDp() <= 0) {
                padding = 8;
            } else {
                padding = getPaddingInLargeFoldScreen(width);
            }
        } else {
            padding = getPaddingWithIndentationInFeedsList(width);
        }
        return padding;
    }

    private static int getPaddingInMultiFoldFeedsList(int width, boolean isFoldableNotExpanded) {
        int padding;
        if (isFoldableNotExpanded) {
            if (width < 840 && ColumnContainerWidthHelper.getLeftNavigationBarWidthDp() <= 0) {
                padding = 0;
            } else {
                // This removes the 8 dp that getPaddingInLargeFoldScreen adds; for example, width
                // 900 gives 81 - 8 = 73.
                padding = getPaddingInLargeFoldScreen(width) - CORRECT_WIDTH_8DP;
            }
        } else {
            padding = getPaddingWithIndentationInFeedsList(width);
        }
        return padding;
    }

    /**
     * Indentation is applied only when DeviceUtils reports a device type other than 0. Subclasses
     * can override this to change that gate.
     */
    protected boolean checkIndentCondition() {
        return DeviceUtils.getDeviceType(getContext()) != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The padding is recomputed before each measure, so children are measured against padding
        // that matches the current window width.
        setPaddingByColumnType();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置 ColumnContainer 的 column_type。
     */
    public void setColumnType(int columnType) {
        this.mColumnType = columnType;
        // The new type takes effect immediately instead of waiting for the next measure.
        setPaddingByColumnType();
    }

    private void setPaddingByColumnType() {
        // When the gate fails, the padding is left as it currently is.
        if (!checkIndentCondition()) {
            return;
        }

        int indentation = 0;
        // NO_PADDING skips the width lookup and the dp conversion, but the base padding is still
        // written back.
        if (mColumnType == NO_PADDING) {
            indentation = 0;
        } else {
            // calculatePadding returns dp, and dp2px converts it to px so it can be added to the
            // px base values.
            indentation = UIUtils.dp2px(this.getContext(), calculatePadding(mColumnType));
        }

        // The superclass setPadding is called directly so the override below does not save the
        // indented values as the new base. Top and bottom keep their current values.
        super.setPadding(mInnerLeftPadding + indentation, getPaddingTop(), indentation + mInnerRightPadding, getPaddingBottom());
    }

    int calculatePadding(int columnType) {
        // The width is the window width in dp, minus the navigation bar and bookmark widths when
        // the avoid flags ask for it. The context cast to Activity feeds the foldable and
        // multi-window checks of the deprecated overload.
        return getIndentation(columnType, ColumnContainerWidthHelper.getViewWidthDp(getContext(),
            avoidLeftNavigationBar, avoidRightBookmark), ClassCastUtils.cast(getContext(), Activity.class));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The given left and right become the new base, and the next recompute adds the
        // indentation to them. Callers should therefore pass padding without the indentation.
        super.setPadding(left, top, right, bottom);
        mInnerLeftPadding = left;
        mInnerRightPadding = right;
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        // Start and end are mapped to left and right by the current layout direction, so the base
        // matches the side the padding lands on.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            mInnerLeftPadding = end;
            mInnerRightPadding = start;
        } else {
            mInnerLeftPadding = start;
            mInnerRightPadding = end;
        }
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param padding setPadding
     */
    @BindingAdapter("android:padding")
    public static void setPadding(ColumnContainer container, float padding) {
        // Binding expressions on the padding attributes resolve to these adapters, which leave the
        // padding unchanged.
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingLeft setPaddingLeft
     */
    @BindingAdapter("android:paddingLeft")
    public static void setPaddingLeft(ColumnContainer container, float paddingLeft) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingTop setPaddingTop
     */
    @BindingAdapter("android:paddingTop")
    public static void setPaddingTop(ColumnContainer container, float paddingTop) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingRight setPaddingRight
     */
    @BindingAdapter("android:paddingRight")
    public static void setPaddingRight(ColumnContainer container, float paddingRight) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingBottom setPaddingBottom
     */
    @BindingAdapter("android:paddingBottom")
    public static void setPaddingBottom(ColumnContainer container, float paddingBottom) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingStart setPaddingStart
     */
    @BindingAdapter("android:paddingStart")
    public static void setPaddingStart(ColumnContainer container, float paddingStart) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }

    /**
     * 不支持通过数据绑定设置内边距，仅输出警告日志。
     *
     * @param container ColumnContainer
     * @param paddingEnd setPaddingEnd
     */
    @BindingAdapter("android:paddingEnd")
    public static void setPaddingEnd(ColumnContainer container, float paddingEnd) {
        Logger.w(TAG, "ColumnContainer does not support setting padding by liveData");
    }
}
