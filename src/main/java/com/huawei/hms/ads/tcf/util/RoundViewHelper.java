/*
 * Gives a view a clipping outline shaped as a circle, a plain rectangle, or a rectangle rounded on
 * all corners or on one side only. It installs a ViewOutlineProvider that rebuilds the shape from
 * the view's current size each time the outline is requested. Clipping is switched on only when
 * the shape differs from the plain bounds, and the view is then invalidated.
 */
package com.huawei.hms.ads.tcf.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundViewHelper {

    public enum OutlineShape {
        CIRCLE, ROUND_ALL, ROUND_LEFT, ROUND_TOP, ROUND_RIGHT, ROUND_BOTTOM
    }

    public static void applyOutline(View view, final int radius, final OutlineShape shape) {
        // Outline providers and outline clipping exist only from Lollipop on, so on earlier
        // versions the view is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void getOutline(View view, Outline outline) {
                Log.i("RoundViewHelper", "getOutline");
                int width = view.getWidth();
                int height = view.getHeight();
                int topLeftX = 0;
                int topLeftY = 0;
                // A zero-sized view, such as one not yet laid out, gets no outline from this call.
                if (width == 0 || height == 0) {
                    return;
                }
                if (shape == OutlineShape.CIRCLE) {
                    // The circle uses the shorter side and sits at the top-left, so a 200x100 view
                    // gets a 100x100 circle over its left part.
                    int diameter = Math.min(width, height);
                    outline.setOval(0, 0, diameter, diameter);
                } else {
                    if (radius <= 0) {
                        outline.setRect(topLeftX, topLeftY, width, height);
                        return;
                    }
                    // Push the unrounded side's corners outside the view so only one side shows rounded corners
                    switch (shape) {
                        case ROUND_LEFT:
                            // Example: radius 20 on a 100x50 view gives a round rect 120 wide, so
                            // the right corners fall outside the view and only the left ones show.
                            width += radius;
                            break;
                        case ROUND_TOP:
                            height += radius;
                            break;
                        case ROUND_RIGHT:
                            topLeftX -= radius;
                            break;
                        case ROUND_BOTTOM:
                            topLeftY -= radius;
                            break;
                        default:
                            break;
                    }

                    outline.setRoundRect(topLeftX, topLeftY, width, height, radius);
                }
            }
        });
        // With radius <= 0 and a non-circle shape the outline is just the view bounds, so clipping
        // is left off.
        if (radius > 0 || shape == OutlineShape.CIRCLE) {
            view.setClipToOutline(true);
        }
        view.invalidate();
    }
}
