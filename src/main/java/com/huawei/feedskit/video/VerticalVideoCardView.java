/*
 * Defines the vertical-style video card. Its four constructors pass their arguments straight to
 * AdVideoCardView, and the only override fixes the card type it reports as
 * VideoCardViewType.VERTICAL. All layout and playback behavior is inherited from the parent as is.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 竖向样式的视频卡片view
 */
public class VerticalVideoCardView extends AdVideoCardView {
    public VerticalVideoCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public VideoCardViewType getVideoCardViewType() {
        return VideoCardViewType.VERTICAL;
    }

    public VerticalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int layoutId) {
        super(context, attrs, defStyleAttr, layoutId);
    }
}
