/*
 * Stacks a bubble image and a caller-supplied content view vertically, as described by a
 * BubbleStrategy. Each constructor creates the image view and makes the layout vertical. setBubble
 * then clears the layout and adds both children again, with the image before or after the content,
 * so it can be called more than once.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.hicloud.framework.popupwindow.BubbleStrategy;
import com.huawei.hicloud.framework.utils.RtlUtils;

public class BubbleLayout extends LinearLayout {
    private AppCompatImageView bubbleView;

    public BubbleLayout(Context context) {
        super(context);
        initView(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        bubbleView = new AppCompatImageView(context);
        // Vertical orientation puts the image above or below the content rather than beside it.
        if (getOrientation() != LinearLayout.VERTICAL) {
            setOrientation(VERTICAL);
        }
    }

    public void setBubble(@NonNull BubbleStrategy bubbleStrategy) {
        if (bubbleView == null) {
            return;
        }
        View contentView = bubbleStrategy.getContentView();
        if (contentView == null) {
            return;
        }
        // Clearing the old children first means repeated calls do not add the reused image view or
        // the content view twice.
        removeAllViews();
        bubbleView.setImageResource(bubbleStrategy.getImageResource());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // When RtlUtils reports right-to-left, the start margin goes on the right, so the image
        // keeps the same distance from the start edge.
        if (RtlUtils.isRtl()) {
            layoutParams.rightMargin = bubbleStrategy.getMarginStart();
        } else {
            layoutParams.leftMargin = bubbleStrategy.getMarginStart();
        }
        bubbleView.setLayoutParams(layoutParams);
        // The image is placed first and left unrotated when it sits above the content. Otherwise
        // it is turned 180 degrees and added after the content.
        if (bubbleStrategy.aboveContentView()) {
            bubbleView.setRotation(0);
            addView(bubbleView);
            addView(contentView);
        } else {
            bubbleView.setRotation(180);
            addView(contentView);
            addView(bubbleView);
        }
    }
}
