/*
 * A download progress button that differs from DownloadProgressButtonV3 only in the layout id
 * returned by getLayoutId. Each of its four constructors forwards unchanged to the matching
 * superclass constructor, following the usual Android View constructor set used for code and XML
 * inflation.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.nativecard.progressbutton;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.appgallery.agdprosdk.ResourceIds;

public class DownloadButtonBlue extends DownloadProgressButtonV3 {

    public DownloadButtonBlue(Context context) {
        super(context);
    }

    public DownloadButtonBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadButtonBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DownloadButtonBlue(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.agd_progress_install_blue;
    }
}
