package com.huawei.appgallery.agdprosdk.internal.framework.nativecard.progressbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Install button of a native card: a frame that inflates the layout subclasses name in
 * getLayoutId.
 */
public abstract class DownloadProgressButtonV3 extends FrameLayout {
    public DownloadProgressButtonV3(Context context) {
        this(context, null);
    }

    public DownloadProgressButtonV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButtonV3(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadProgressButtonV3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /**
     * Layout of the button's content.
     */
    public abstract int getLayoutId();
}
