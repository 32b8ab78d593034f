/*
 * Banner container that derives its height from its width and runs a bound action each time the
 * inherited exposure logic reports it exposed. Data binding sets both the pad flag and the action
 * through the two static adapters.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;

/**
 * Personal Center Banner Container
 *
 **/
public class PersonalCenterBannerContainer extends LinearLayoutWithDisplayExpose {
    private static final String TAG = "PersonalCenterBannerContainer";

    @Nullable
    private Action0 exposeAction;

    /**
     * Chooses the ratio used in onMeasure: image height is a ninth of the width when true and a
     * fifth otherwise.
     */
    private boolean padFacade;

    public PersonalCenterBannerContainer(Context context) {
        this(context, null);
    }

    public PersonalCenterBannerContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterBannerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("isPadFacade")
    public static void setBannerImage(PersonalCenterBannerContainer bannerImage, boolean isPadFacade) {
        bannerImage.setPadFacade(isPadFacade);
    }

    @BindingAdapter("exposeAction")
    public static void setBannerImage(PersonalCenterBannerContainer bannerImage, Action0 expose) {
        bannerImage.setExposeAction(expose);
    }

    @Override
    protected void onExpose() {
        Logger.debugLog(TAG, "onExposed: ");
        if (exposeAction != null) {
            exposeAction.call();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored. Image width is the measured width minus horizontal
        // padding, and the height is that width divided by 9 or 5 with integer division, plus
        // bottom padding only. For example, 1080 wide with 24 px start and end padding gives 1032,
        // so the height is 114 on pad or 206 otherwise, plus bottom padding.
        int imageWidth = widthSize - getPaddingStart() - getPaddingEnd();
        int imageHeight = padFacade ? imageWidth / 9 : imageWidth / 5;
        int heightSpec = View.MeasureSpec.makeMeasureSpec(imageHeight + getPaddingBottom(),
                View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
        Logger.debugLog(TAG,
                new StringBuilder().append("onMeasure: widthSize:").append(widthSize)
                        .append(" , heightMeasureSpec:").append(heightSpec)
                        .append("  ,isPadFacade:").append(padFacade).append(" ,imageWidth: ").append(imageWidth)
                        .append(" ,imageHeight: ").append(imageHeight).toString());
    }

    public void setExposeAction(Action0 exposeAction) {
        this.exposeAction = exposeAction;
    }

    public void setPadFacade(boolean padFacade) {
        this.padFacade = padFacade;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }
}
