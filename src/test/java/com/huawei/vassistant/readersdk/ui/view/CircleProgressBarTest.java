/*
 * Draws a CircleProgressBar at progress 25 onto a 100 by 100 bitmap. There is no assertion: the
 * test fails only if measuring, layout or drawing throws.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The read-aloud ball's ring shows how far the article has been read.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {
    @Test
    public void drawsItsProgressWithoutGradientColors() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication());
        // Set before measuring and layout, so the draw below uses this value.
        bar.setProgress(25);
        // Exact 100-pixel specs fix the size, and layout gives it bounds, so the draw covers a
        // nonzero area.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        bar.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
