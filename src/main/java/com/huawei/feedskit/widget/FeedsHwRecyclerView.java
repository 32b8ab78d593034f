/*
 * HwRecyclerView whose every constructor runs init. init turns off the scroll-to-top behaviour
 * when ProductDataUtils.isCrossPackage reports a cross-package context, and otherwise leaves the
 * base setting as it is.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public class FeedsHwRecyclerView extends HwRecyclerView {
    public FeedsHwRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedsHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedsHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        // Checked only at construction, so the setting stays fixed unless setScrollTopEnable is
        // called again later.
        if (ProductDataUtils.isCrossPackage(context)) {
            setScrollTopEnable(false);
        }
    }
}
