/*
 * A recycler view that, in each constructor, turns off scroll-to-top when ProductDataUtils reports
 * the context as cross-package. Otherwise it behaves exactly as HwRecyclerView.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ProductDataUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public class BaseHwRecyclerView extends HwRecyclerView {

    public BaseHwRecyclerView( @NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs after the super constructor, so the base view is set up before scroll-to-top is
     * switched off.
     */
    private void init(Context context) {
        if (ProductDataUtils.isCrossPackage(context)) {
            setScrollTopEnable(false);
        }
    }

    public BaseHwRecyclerView( @NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHwRecyclerView( @NonNull Context context,
            @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


}
