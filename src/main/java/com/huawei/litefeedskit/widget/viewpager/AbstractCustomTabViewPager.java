/*
 * A pager whose user swiping can be switched off. While the flag is false, both touch hooks return
 * false before reaching the base class, so the pager neither intercepts nor handles touches.
 */
package com.huawei.litefeedskit.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.hwviewpager.widget.HwViewPager;

public abstract class AbstractCustomTabViewPager extends HwViewPager
{
    /**
     * True by default, so a new pager swipes normally until setManualScrollEnabled(false) is
     * called.
     */
    private boolean isManualScrollEnabled = true;

    public AbstractCustomTabViewPager(@NonNull Context context)
    {
        super(context);
    }

    public AbstractCustomTabViewPager(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AbstractCustomTabViewPager(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public boolean isManualScrollEnabled()
    {
        return isManualScrollEnabled;
    }

    /**
     * Only touch input is gated, and the flag is read on each event, so a change takes effect on
     * the next touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (!isManualScrollEnabled)
        {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!isManualScrollEnabled)
        {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setManualScrollEnabled(boolean manualScrollEnabled)
    {
        this.isManualScrollEnabled = manualScrollEnabled;
    }
}
