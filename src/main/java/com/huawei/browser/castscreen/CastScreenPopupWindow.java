/*
 * Shows a caller-supplied view in a full-screen, non-focusable PopupWindow anchored to the bottom
 * of the activity's decor view, and adds a colored FrameLayout overlay to the activity's content
 * root beneath it. The constructor registers an activity status listener so that activity
 * destruction triggers dismiss. dismiss unregisters that listener, removes the overlay and then
 * closes the popup. show is called after construction and returns without effect when activity is
 * null.
 */
package com.huawei.browser.castscreen;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class CastScreenPopupWindow extends PopupWindow {
    private static final String TAG = "CastScreenPopupWindow";

    /**
     * Registered in the constructor and removed in dismiss; when the activity reports onDestroy
     * the popup dismisses itself, so neither the overlay nor the window outlives the activity.
     */
    private final BaseActivity.OnActivityStatusListener statusListener = new BaseActivity.OnActivityStatusListener() {
        @Override
        public void onDestroy() {
            super.onDestroy();
            Logger.debugLog(TAG, String.valueOf(this) + " "
                    + "Trigger dismiss onDestroy listener");
            CastScreenPopupWindow.this.dismiss();
        }
    };

    @Nullable
    private FrameLayout overlayView;

    private BaseActivity activity;

    public CastScreenPopupWindow(@NonNull BaseActivity activity, View view) {
        super(activity);
        this.activity = activity;
        activity.addStatusListener(statusListener);
        setContentView(view);
        setupPopupWindow();
    }

    /**
     * Returns early when no overlay exists, so a second dismiss removes nothing.
     */
    private void removeOverlay() {
        if (overlayView == null) {
            return;
        }
        ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        rootViewGroup.removeView(overlayView);
        overlayView = null;
    }

    private void setupPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        // Not focusable, so focus stays with the activity window; because it is also outside
        // touchable, the popup is still told about touches outside its bounds.
        setFocusable(false);
        setOutsideTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes the event before PopupWindow's default
        // handling, which would otherwise dismiss the popup on an outside touch; every other
        // action returns false and is handled normally.
        setTouchInterceptor((view, event) -> isOutsideTouchEvent(view, event));
    }

    private static boolean isOutsideTouchEvent(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }

        return false;
    }

    private void addOverlay() {
        // This guard means repeated show calls on one window add only a single overlay to the
        // content root.
        if (overlayView != null) {
            return;
        }
        overlayView = new FrameLayout(activity);
        FrameLayout.LayoutParams overlayParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(overlayParam);
        overlayView.setBackgroundColor(activity.getColor(R.color.castscreen_background_color));
        overlayView.setVisibility(View.VISIBLE);
        ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        rootViewGroup.addView(overlayView);
    }

    @Override
    public void dismiss() {
        Logger.debugLog(TAG, this + " dismiss on " + activity + ", mStatusListener=" + statusListener);
        if (statusListener != null && activity != null) {
            activity.removeStatusListener(statusListener);
        }
        removeOverlay();
        super.dismiss();
    }

    public void show() {
        Logger.debugLog(TAG, this + " show on " + activity);
        if (activity == null)  {
            return;
        }
        addOverlay();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
