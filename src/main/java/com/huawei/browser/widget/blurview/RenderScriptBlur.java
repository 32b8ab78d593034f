/*
 * Wraps RenderScript's ScriptIntrinsicBlur. prepare creates the RenderScript context and intrinsic
 * once, sets the radius, and rebuilds the input and output allocations for the given bitmap. blur
 * copies the pixels in, runs the intrinsic and copies the result out, doing nothing until prepare
 * has succeeded. release destroys everything, and the next prepare starts over.
 */
package com.huawei.browser.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.Nullable;

public class RenderScriptBlur implements IBlur {
    private RenderScript renderScript;
    private ScriptIntrinsicBlur intrinsicBlur;
    private Allocation inputAllocation;
    private Allocation outputAllocation;

    @Override
    public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {
        // Allocations exist only after a successful prepare, and the bitmaps must match the size
        // of the bitmap given to it.
        if (null != inputAllocation && null != intrinsicBlur && null != outputAllocation) {
            inputAllocation.copyFrom(inputBitmap);
            intrinsicBlur.setInput(inputAllocation);
            intrinsicBlur.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);
        }
    }

    @Override
    public boolean prepare(Context context, @Nullable Bitmap bitmapToBlur, float radius) {
        // Creation failure destroys any partial state and reports false, so the caller falls back
        // to not blurring.
        if (null == renderScript) {
            try {
                renderScript = RenderScript.create(context);
                intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                release();
                return false;
            }
        }
        if (null != intrinsicBlur) {
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; BlurView clamps the radius to 25
            // before calling here.
            intrinsicBlur.setRadius(radius);
        }
        // Old allocations are destroyed on every prepare, because a new bitmap may have a
        // different size.
        if (null != inputAllocation) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (null != outputAllocation) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        // With a null bitmap, prepare returns false and leaves no allocations, so blur does
        // nothing until a later prepare succeeds.
        if (null == bitmapToBlur) {
            return false;
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmapToBlur,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation copies the input's type, so both have the same size and element
        // format.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        if (null != inputAllocation) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (null != outputAllocation) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (null != intrinsicBlur) {
            intrinsicBlur.destroy();
            intrinsicBlur = null;
        }
        if (null != renderScript) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
