package com.huawei.feedskit.feedlist.view.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

import java.lang.reflect.Field;

/**
 * The carousel's pager: a HwViewPager whose page-settle scroller can be replaced, so auto-turns
 * settle at a fixed speed.
 */
public class CustomHwViewPager extends HwViewPager {
    private static final String TAG = "CustomHwViewPager";

    private static final String SCROLLER_FIELD = "mScroller";

    public CustomHwViewPager(Context context) {
        super(context);
    }

    public CustomHwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the scroller the pager settles pages with. Does nothing if the pager keeps no
     * scroller field of that name.
     *
     * @param scroller the new scroller.
     */
    public void setScroller(@Nullable Scroller scroller) {
        if (scroller == null) {
            return;
        }
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(SCROLLER_FIELD);
                if (!Scroller.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(this, scroller);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | SecurityException e) {
                Logger.e(TAG, "setScroller failed");
                return;
            }
        }
        Logger.w(TAG, "setScroller: no scroller field");
    }
}
