/*
 * Account header row that reports, as its animator distance, where the lower of its avatar and
 * name views ends within its parent. Child bottoms are relative to this layout, so adding getTop()
 * gives the offset in the parent; for example, top 40 px with avatar bottom 120 and name bottom 96
 * gives 160.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.R;

/**
 * LinearLayout for the personal account view.
 * Provides the lower bottom of its avatar and name as animator distance.
 *
 **/
public class PersonalAccountViewLayout extends LinearLayout
        implements PersonalCenterCoordinatorLayout.AnimatorDistanceProvider {
    private ImageView avatarView;
    private TextView nameView;

    public PersonalAccountViewLayout(Context context) {
        super(context);
    }

    public PersonalAccountViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalAccountViewLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDistance() {
        if (avatarView != null && nameView != null) {
            return getTop() + Math.max(avatarView.getBottom(), nameView.getBottom());
        }
        // Before inflation finishes, or if either view is missing from the layout, the distance is
        // 0.
        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (ImageView) findViewById(R.id.account_avatar);
        nameView = (TextView) findViewById(R.id.account_name);
    }
}
