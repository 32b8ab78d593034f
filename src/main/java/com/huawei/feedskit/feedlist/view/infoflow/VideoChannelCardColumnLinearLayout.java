/*
 * A column layout whose only difference from its parent is the column type it returns; all
 * constructors chain to the three-argument parent constructor.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class VideoChannelCardColumnLinearLayout extends CardColumnLinearLayout {
    public VideoChannelCardColumnLinearLayout(Context context) {
        this(context, null);
    }

    public VideoChannelCardColumnLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChannelCardColumnLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fixed column type for this variant, returned as a literal.
     */
    @Override
    protected int getColumnType() {
        return 9;
    }
}
