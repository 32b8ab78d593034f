/*
 * A concrete pager with no behaviour of its own. It passes each constructor's arguments to the
 * abstract base, so it can be inflated from XML and inherits the base's swipe switch.
 */
package com.huawei.litefeedskit.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomTabCustomViewPager extends AbstractCustomTabViewPager
{
    public CustomTabCustomViewPager(@NonNull Context context)
    {
        super(context);
    }

    public CustomTabCustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomTabCustomViewPager(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
