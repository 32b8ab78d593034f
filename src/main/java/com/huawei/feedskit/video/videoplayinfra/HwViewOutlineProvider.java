package com.huawei.feedskit.video.videoplayinfra;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view as a rectangle with rounded corners of the given radius (pixels); set it with
 * clipping to round the view's corners.
 */
public class HwViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public HwViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
