package com.huawei.browser.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * The interface that all blur algorithm implementations must fulfill.
 */
interface IBlur {

    /**
     * 初始化 RenderScript
     *
     * @param context RenderScript的上下文
     * @param bitmapToBlur 实际执行模糊所需的位图。
     * @param radius 模糊半径(0-25)
     * @return 是否初始化成功
     */
    boolean prepare(Context context, @Nullable Bitmap bitmapToBlur, float radius);

    /**
     * Execute blur with the prepared inputBitmap.
     *
     * @param inputBitmap The bitmap to blur
     * @param outputBitmap An empty bitmap where we copy the blurred output. This has the same
     *                      size as the inputBitmap.
     */
    void blur(Bitmap inputBitmap, Bitmap outputBitmap);

    /**
     * Frees any resources used in the blur algorithm.
     * 例如RenderScript的资源被释放
     */
    void release();
}
