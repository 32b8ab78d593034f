/*
 * Scales its drawable to cover the padded view area and crops it at adjustable horizontal and
 * vertical offsets, recomputing the image matrix on size, frame and offset changes. It also
 * reports a head image show event when the view becomes shown and the head image is expanded.
 * Reports are deduplicated through a hash of the image data. The hash, the expanded flag and the
 * head image height are static, so every instance shares them.
 */
package com.huawei.browser.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.RedirectReport;
import com.huawei.hicloud.framework.utils.DeviceUtils;

/**
 * support crop image view
 *
 */
@SuppressLint("AppCompatCustomView")
public class SupportCropImageView extends ImageView {
    /**
     * Log tag
     */
    public static final String TAG = "SupportCropImageView";

    /**
     * Default height value
     */
    public static final int DEFAULT_HEIGHT = 120;

    /**
     * 0.5 centres the crop horizontally.
     */
    private static final float DEFAULT_HORIZONTAL_OFFSET = 0.5f;
    /**
     * 1 aligns the crop to the bottom of the drawable, so the top is what gets cut.
     */
    private static final float DEFAULT_VERTICAL_OFFSET = 1f;

    /**
     * Hash of the last reported image data, shared across instances; reset to 0 when a view hides
     * or the head image collapses, so the same image is reported again next time.
     */
    private static int lastReportedHash;
    /**
     * Starts true, so reports are allowed until a collapse is signalled.
     */
    private static boolean headImgExpand = true;
    private static int headImgHeight;
    private float horizontalOffset = DEFAULT_HORIZONTAL_OFFSET;
    private float verticalOffset = DEFAULT_VERTICAL_OFFSET;

    public SupportCropImageView(Context context) {
        this(context, null);
    }

    public SupportCropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportCropImageView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matrix scale type is required; otherwise the matrix set in updateImageMatrix would not
        // be applied to the drawing.
        setScaleType(ScaleType.MATRIX);
    }

    private void updateImageMatrix() {
        Matrix matrix = getImageMatrix();
        int viewWidth =
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight =
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = 0;
        int drawableHeight = 0;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
        }
        // A missing drawable, or one with a zero intrinsic size, leaves the current matrix
        // untouched.
        if (drawableHeight == 0 || drawableWidth == 0) {
            Logger.infoLog(TAG, "drawable width or height = 0");
            return;
        }
        float widthScale = 0;
        float heightScale = 0;
        // Chooses the larger scale so the drawable covers the view; for example, drawable 200x100
        // in a 100x100 view gives 20000 > 10000, so scale = 100/100 = 1.
        float scale = drawableWidth * viewHeight > drawableHeight * viewWidth
                ? (float) viewHeight / (float) drawableHeight
                : (float) viewWidth / (float) drawableWidth;
        float tempWidth = viewWidth / scale;
        // Continuing the example, the visible width is 100/1 = 100, so deltaX = 0.5 * (200 - 100)
        // = 50, and the source rect is (50, 0, 150, 100): the middle of the image.
        float deltaX = horizontalOffset * (drawableWidth - tempWidth);
        float tempHeight = viewHeight / scale;
        float deltaY = verticalOffset * (drawableHeight - tempHeight);
        tempWidth += deltaX;
        tempHeight += deltaY;
        RectF srcRect = new RectF(deltaX, deltaY, tempWidth, tempHeight);
        // The destination starts at 0,0 because both of its first values are 0, and it spans the
        // padded width and height.
        RectF desRect = new RectF(widthScale, heightScale, viewWidth, viewHeight);
        matrix.setRectToRect(srcRect, desRect, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
    }

    private int computeImageHash(@Nullable String imageUrl, @Nullable String resourceUrlType,
            @Nullable String isRedirect, @Nullable String redirectUrl) {
        // The parts are concatenated without a separator, and null parts contribute the text
        // "null".
        String imageUrlValue = imageUrl + resourceUrlType + isRedirect + redirectUrl;
        return imageUrlValue.hashCode();
    }

    /**
     * Reporting also requires the config to report both a big image resource and head image
     * enabled.
     */
    private void reportIfEligible() {
        // report image info
        if (HeadImageManager.getConfigProvider().isBigImageResource()
                && HeadImageManager.getConfigProvider().isHeadImageEnable()) {
            reportHeadImageShow();
        }
    }

    private void resetImageHash() {
        Logger.infoLog(TAG, "resetImageHashcode");
        lastReportedHash = 0;
    }

    /**
     * getHeadImgHeight
     *
     * @return the height of headImg
     */
    public static int getHeadImgHeight() {
        return headImgHeight;
    }

    /**
     * setHeadImgHeight
     *
     * @param height height of headImg
     */
    public static void setHeadImgHeight(int height) {
        headImgHeight = height;
    }

    /**
     * setIsHeadImgExpand
     *
     * @param isExpand isExpand
     */
    public static void setIsHeadImgExpand(boolean isExpand) {
        headImgExpand = isExpand;
    }

    public void onExpandStateChanged(boolean isExpand) {
        Logger.infoLog(TAG, "dealWithExpandStateChange,isExpand:" + isExpand);
        // The hash is cleared before the same-state check, so a repeated collapse still allows a
        // fresh report after the next expand.
        if (!isExpand) {
            resetImageHash();
        }
        if (headImgExpand == isExpand) {
            Logger.infoLog(TAG, "dealWithExpandStateChange, expand state same");
            return;
        }
        headImgExpand = isExpand;
        boolean isShowing = isShown();
        Logger.infoLog(TAG, "dealWithExpandStateChange, isExpand:" + isExpand + ", isShown:" + isShowing);
        // Only a change to expanded while the view is shown triggers a report; expanding while
        // hidden waits for onVisibilityChanged.
        if (isExpand && isShowing) {
            reportIfEligible();
        }
    }

    /**
     * report head image show in home page
     */
    public void reportHeadImageShow() {
        if (!headImgExpand) {
            Logger.infoLog(TAG, "dealWithReport.sIsHeadImgExpand: " + headImgExpand);
            return;
        }
        String redirectUrl = HeadImageManager.getConfigProvider().getRedirectUrl();
        String imageUrl;
        // Device type 0 selects the normal screen image URL; any other type selects the foldable
        // screen URL.
        if (DeviceUtils.getDeviceType(getContext()) == 0) {
            imageUrl = HeadImageManager.getConfigProvider().getNormalScreenImageUrl();
        } else {
            imageUrl = HeadImageManager.getConfigProvider().getFoldableScreenImageUrl();
        }

        // Both flags are turned into fixed strings, so they feed the hash and the report in the
        // same form.
        String isRedirect = HeadImageManager.getConfigProvider().isCanRedirect() ? "True" : "False";
        String resourceUrlType =
                HeadImageManager.getConfigProvider().getResourceType() == 0
                        ? "0" : "1";
        int newMagicValue = computeImageHash(imageUrl, resourceUrlType, isRedirect, redirectUrl);
        // The same combination of URL, type, redirect flag and redirect URL is reported only once
        // until the hash is reset.
        if (lastReportedHash == newMagicValue) {
            Logger.infoLog(TAG, "this image has reported!");
            return;
        }
        Logger.infoLog(TAG, "headImageShowReport");
        // Stored before sending the event, so a repeat call during the report is already treated
        // as a duplicate.
        lastReportedHash = newMagicValue;
        EventReporter.getInstance().reportEvent(696,
                new RedirectReport.RedirectUrlData(imageUrl, resourceUrlType, isRedirect, redirectUrl));
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        updateImageMatrix();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.infoLog(TAG, "onVisibilityChanged visibility=" + visibility);
        // isShown also checks ancestors, so a report happens only when the whole chain is visible;
        // any hide resets the hash.
        if (isShown()) {
            reportIfEligible();
        } else {
            resetImageHash();
        }
    }

    /**
     * set crop offset
     *
     * @param horizontalOffset The horizontal offset is a float between 0.0 and 1.0 for
     * cropping the image
     * @param verticalOffset The vertical offset is a float between 0.0 and 1.0 for
     * cropping the image
     */
    public void setCropOffset(float horizontalOffset, float verticalOffset) {
        // Values outside 0 to 1 are ignored and the previous offsets are kept; for example, (0, 0)
        // shows the top left corner of the scaled image.
        if (horizontalOffset < 0 || verticalOffset < 0 || horizontalOffset > 1 || verticalOffset > 1) {
            Logger.infoLog(TAG, "Offset values must be a float between 0.0 and 1.0");
            return;
        }

        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // The matrix is recomputed from the measured size before the frame is applied, so the crop
        // follows each layout pass.
        updateImageMatrix();
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }
}
