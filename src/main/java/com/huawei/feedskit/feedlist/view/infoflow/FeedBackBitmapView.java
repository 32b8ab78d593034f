/*
 * A frame layout that switches the text of its feedback tip between an ad complaint message and an
 * article complaint message, depending on whether the reported item is an ad. It depends on child
 * views with the ids feedback_bitmap and feedback_bitmap_title already being present in its own
 * hierarchy.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;

/**
 * The feedback view class.
 */
public class FeedBackBitmapView extends FrameLayout {
    private static final String TAG = "FeedBackBitmapView";

    public FeedBackBitmapView(@NonNull Context context) {
        super(context);
    }

    public FeedBackBitmapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackBitmapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedBackBitmapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置类型.
     *
     * @param isAd 是否广告
     */
    public void setType(boolean isAd){
        Logger.i(TAG, "isAd : " + isAd);
        View tipLayout = findViewById(R.id.feedback_bitmap);
        TextView tipMsg = (TextView) findViewById(R.id.feedback_bitmap_title);
        // If either child cannot be found, for example because the layout is not yet inflated, the
        // call only logs; tipLayout is checked here but never changed.
        if (tipLayout == null || tipMsg == null) {
            return;
        }
        if (isAd) {
            tipMsg.setText(R.string.feedskit_submit_complaint_ad_toast_msg);
        } else {
            tipMsg.setText(R.string.feedskit_submit_complaint_article_toast_msg);
        }
    }
}
