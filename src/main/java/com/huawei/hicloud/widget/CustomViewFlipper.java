/*
 * Extends ViewFlipper so that data binding can set the flip interval, the interval can be read
 * back on any API level, a detach that throws IllegalArgumentException is handled, and
 * startFlipping gets a second try. For that try it reads ViewFlipper's private mRunning, and if it
 * is false it sets mUserPresent to true and calls the superclass again.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;

/**
 * Custom ViewFlipper Component
 *
 */
public class CustomViewFlipper extends ViewFlipper {
    private static final String TAG = "CustomViewFlipper";
    private static final int DEFAULT_INTERVAL = 3000;
    /**
     * Every value passed to setFlipInterval is copied here so getFlipInterval can answer below
     * Android Q.
     */
    private int mFlipInterval = DEFAULT_INTERVAL;

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * BindingAdapter of mFlipInterval class member
     *
     * @param view view
     * @param interval interval  time
     */
    @BindingAdapter(value = {"flipInterval"})
    public static void setFlipInterval(CustomViewFlipper view, int interval) {
        view.setFlipInterval(interval);
    }

    @Override
    public int getFlipInterval() {
        // From Android Q the superclass getter is used, and earlier levels read the local copy.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? super.getFlipInterval() : mFlipInterval;
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "onDetachedFromWindow exception: " + e.getMessage());
            stopFlipping();
        }
    }

    @Override
    public void setFlipInterval(int milliseconds) {
        mFlipInterval = milliseconds;
        super.setFlipInterval(milliseconds);
    }

    /**
     *  if startFlipping failed, set mUserPresent true and try again
     */
    @Override
    public void startFlipping() {
        super.startFlipping();
        try {
            Field mRunningField = Reflect.getDeclaredField(ViewFlipper.class, "mRunning");
            if (mRunningField == null) {
                Logger.e(TAG, "mRunning is null");
                return;
            }
            // If the first call already set mRunning to true, no retry is needed.
            if (SafeUnbox.unbox((Boolean) mRunningField.get(this))) {
                return;
            }
            Logger.i(TAG, "startFlipping failed, set mUserPresent true and try again");
            Field mUserPresentField = Reflect.getDeclaredField(ViewFlipper.class, "mUserPresent");
            if (mUserPresentField == null) {
                Logger.i(TAG, "mUserPresent is null");
                return;
            }
            // Once the user is marked present, the second superclass call can start flipping. If a
            // field lookup above fails, the method ends with whatever state the first call left.
            mUserPresentField.set(this, true);
            super.startFlipping();
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "startFlipping exception: " + e.getMessage());
        }
    }
}
