/*
 * Custom View that carries out every badge operation by forwarding it to a BadgeViewUtil helper,
 * built in the constructor from this view, its context and its attributes. Drawing and size
 * changes go to the helper too, so the helper holds all the badge state. Two static data-binding
 * adapters let layouts set the count and the colors with night mode.
 */
package com.huawei.feedskit.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.log.Logger;

public class BadgeView extends View implements Badge {
    private static final String TAG = "BadgeView";

    @NonNull
    BadgeViewUtil mBadgeView;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, which the three-argument constructor hands straight to the
        // View superclass.
        this(context, attrs, -1);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is built right after super(), and every other method depends on this field
        // being non-null.
        mBadgeView = new BadgeViewUtil(this, context, attrs);
    }

    @BindingAdapter("badge_count")
    public static void setBadgeCount(BadgeView badgeView, Integer count) {
        // A null bound value resets the badge to a count of zero instead of unboxing and throwing.
        if (count == null) {
            Logger.d(TAG, "badge count is null.");
            badgeView.setBadgeCount(0);
            return;
        }
        Logger.d(TAG, "set badge count: " + count);
        badgeView.setBadgeCount(count.intValue());
    }

    /**
     * Because requireAll is false, any attribute left unset arrives as 0 for the color resources
     * and false for the night-mode flag.
     */
    @BindingAdapter(requireAll = false, value = {"badgeTextColor", "badgeColor", "badgeNightMode"})
    public static void setNightMode(BadgeView view,
                                    @ColorRes int badgeTextColor,
                                    @ColorRes int badgeColor,
                                    boolean badgeNightMode) {
        view.setNightMode(badgeTextColor, badgeColor, badgeNightMode);
    }

    private void setNightMode(@ColorRes int badgeTextColor, @ColorRes int badgeColor, boolean badgeNightMode) {
        mBadgeView.setNightMode(badgeTextColor, badgeColor, badgeNightMode);
    }

    @Override
    public void setBadgeColor(int color) {
        mBadgeView.setBackgroundColor(color);
    }

    @Override
    public void setBadgeCount(int count) {
        mBadgeView.setCount(count);
    }

    @Override
    public void setBadgeShown(boolean shown) {
        mBadgeView.setShown(shown);
    }

    public void setBadgeTextColor(@ColorRes int color) {
        mBadgeView.setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBadgeView.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Drops the old sizes and always passes true along with the new width and height.
        mBadgeView.onSizeChanged(w, h, true);
    }

    @Override
    public void setmDefaultRightPadding(int rightPadding) {
        mBadgeView.setmDefaultRightPadding(rightPadding);
    }

    @Override
    public void setmDefaultTopPadding(int topPadding) {
        mBadgeView.setmDefaultTopPadding(topPadding);
    }
}
