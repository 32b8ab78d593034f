/*
 * Shows a tip string followed by a button string as one line of text, with the button part drawn
 * in the functional blue color and a medium typeface. Each time refresh() from the Refreshable
 * interface runs, the text is built again, so the color is read from resources anew.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Customized text display control, showing a tip followed by highlighted button text.
 *
 */
public class RecentDockTextView extends HwTextView implements Refreshable {
    private static final String TAG = "RecentDockTextView";

    public RecentDockTextView(Context context) {
        super(context);
    }

    public RecentDockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecentDockTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refresh() {
        Logger.i(TAG, "refresh");
        setRecentDockTextView();
    }

    /**
     * methed of set recent docker text view.
     */
    public void setRecentDockTextView() {
        String tempStringOne = ContextUtils.getApplicationContext().getString(
                R.string.feedskit_recent_read_refresh_tips);
        String tempStringTwo = ContextUtils.getApplicationContext().getString(
                R.string.feedskit_recent_read_refresh_button);
        // The text is left unchanged only when both strings are empty. If just the tip is empty,
        // the span covers the whole text, so all of it is highlighted.
        if (TextUtils.isEmpty(tempStringOne) && TextUtils.isEmpty(tempStringTwo)) {
            Logger.w(TAG, "InfoFlowRecord.TYPE_LAST_DOCKER:content string is invalidate !");
        } else {
            String mOtherText = tempStringOne + tempStringTwo;
            SpannableString span = new SpannableString(mOtherText);
            // The color is looked up on every call rather than cached, which is what lets
            // refresh() pick up the current resource value.
            int textColor = ResourcesUtil.getColor(ContextUtils.getApplicationContext(),
                    R.color.emui_functional_blue);
            // Both spans run from the end of the tip to the end of the joined text, so only the
            // button part is styled. For example, a 5-char tip and a 3-char button give the range
            // [5, 8). EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
            span.setSpan(
                    new ForegroundColorSpan(textColor),
                    tempStringOne.length(),
                    mOtherText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(
                    new TypefaceSpan("HwChinese-medium"),
                    tempStringOne.length(),
                    mOtherText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(span);
        }
    }
}
