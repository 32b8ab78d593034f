/*
 * A LinearLayout header whose height and top padding switch between two fixed sizes, depending on
 * whether the status bar is shown.
 */
package com.huawei.browser.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.browser.R;
import com.huawei.browser.utils.StatusBarUtil;

/**
 * site middle header
 */
public class MoreSiteHeaderLayout extends LinearLayout {
    private static final String TAG = "MoreSiteHeaderLayout";

    public MoreSiteHeaderLayout(Context context) {
        super(context);
    }

    public MoreSiteHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSiteHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MoreSiteHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * change the height of the header app bar
     *
     */
    public void setAppBarHeight(boolean isShowStatusBar) {

        // With the status bar shown, the header is 72 dp tall and padded at the top by the status
        // bar height, so its children sit below the bar. Otherwise it is 48 dp with no top
        // padding.
        int statusBarHeight = 0;

        // The layout params are changed in place, so they must already exist when this is called.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (isShowStatusBar) {
            statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getContext());
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.cs_72_dp);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.cs_48_dp);
        }

        setLayoutParams(layoutParams);
        // Only the top padding is replaced, with 0 when the bar is hidden; the other three are
        // kept.
        setPadding(getPaddingStart(), statusBarHeight, getPaddingEnd(), getPaddingBottom());
    }
}
