/*
 * Scrollable container for omnibox results. Once initListeners has been called, it hides the soft
 * keyboard on any scroll and passes generic motion events to a MouseButtonListener. The static
 * isTouchInsideView hit-tests a window-coordinate point against this layout or the pad search bar.
 */
package com.huawei.browser.omnibox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.browser.widget.MouseButtonListener;

public class OmniboxResultsLayout extends BounceScrollView {
    private static final String TAG = "OmniboxResultsLayout";

    public OmniboxResultsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * touchPoints holds x at index 0 and y at index 1, in window coordinates. They are compared
     * with the view's bounds from getLocationInWindow using strict inequalities, so a point
     * exactly on an edge counts as outside. Null and hidden views return false, as do views that
     * are neither this layout nor the pad search bar.
     */
    public static boolean isTouchInsideView(@Nullable View view, float[] touchPoints) {
        boolean touchInside = false;
        if(view != null && view.isShown()){
            if (view instanceof OmniboxResultsLayout || view.getId() == R.id.pad_search_bar) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();
                if (touchPoints[0] > left && touchPoints[0] < right && touchPoints[1] > top&& touchPoints[1] < bottom) {
                    touchInside = true;
                }
            }
        }
        return touchInside;
    }

    /**
     * The constructor sets no listeners, so this must be called once the view exists for scroll
     * and mouse handling to work.
     */
    public void initListeners() {
        setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                UiUtils.hideKeyboardForView(OmniboxResultsLayout.this);
            }
        });
        setOnGenericMotionListener(new MouseButtonListener());
    }
}
