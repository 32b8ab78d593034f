/*
 * Builds the confirmation dialog for deleting only local data: the description string from
 * resources becomes styled text whose tagged part is a clickable, blue, medium-weight link, and
 * the dialog shows a positive and a negative button. buildDescription falls back to the text
 * without any styling when the tags are missing or out of order, so the dialog still shows, just
 * without the link.
 */
package com.huawei.browser.disableservice;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * delete my local data dialog
 */
public class DeleteLocalDataDialog extends BrowserDialog {
    private static final String TAG = "DeleteLocalDataDialog";

    private static final String LINK_START = "<LINK>";
    private static final String LINK_END = "</LINK>";

    public DeleteLocalDataDialog() {
        super(true);
    }

    /**
     * Clickable span for the tagged part of the description; a tap starts CustomActivityUtils with
     * the application context and does nothing if that context is not yet available.
     */
    private static class LinkSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return;
            }
            CustomActivityUtils.start(context, 11);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The link is drawn without an underline; its color comes from the ForegroundColorSpan
            // added in buildDescription.
            ds.setUnderlineText(false);
        }
    }
private SpannableStringBuilder buildDescription(@NonNull BaseActivity activity) {
        final String text = activity.getString(R.string.identity_before_delete);
        // The message must contain both tags; otherwise the raw text, tags included, is shown and
        // an error is logged.
        if (StringUtils.isEmpty(text) || !text.contains(LINK_START) || !text.contains(LINK_END)) {
            Logger.errorLog(TAG, "getSpannableText is invalid");
            return new SpannableStringBuilder(text);
        }

        final SpannableStringBuilder sp = new SpannableStringBuilder(SpannableStringUtils.buildSpannable(text,
                new SpannableStringUtils.SpanTag(LINK_START, LINK_END, new LinkSpan())));
        // Worked example: for "Tap <LINK>here</LINK> now" the start tag is at 4 and the end tag at
        // 14, so endIndex is 8, and indexes 4 to 8 cover "here" once the start tag is gone.
        int startIndex = text.indexOf(LINK_START);
        // shift by the length of the removed start tag "<LINK>"
        int endIndex = text.indexOf(LINK_END) - 6;
        // An empty link text, or an end tag placed before the start tag, gives startIndex >=
        // endIndex; the clickable text is still returned, only without color and typeface.
        if (startIndex >= endIndex) {
            Logger.errorLog(TAG, "spannable index invalid");
            return sp;
        }
        sp.setSpan(new ForegroundColorSpan(ResUtils.getColor(activity, R.color.emui_functional_blue)), startIndex,
                endIndex, 0);
        sp.setSpan(new TypefaceSpan("HwChinese-medium"), startIndex, endIndex, 0);
        return sp;
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        final View clearDialogView = activity.getLayoutInflater().inflate(R.layout.delete_local_data_dialog, null);
        final TextView textView = clearDialogView.findViewById(R.id.delete_note_text);
        if (textView != null) {
            textView.setText(buildDescription(activity));
            // A highlight color of 0 is fully transparent, so pressing the link leaves no colored
            // background.
            textView.setHighlightColor(0);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        setView(clearDialogView);
        setPositive(activity.getString(R.string.disable_service_button));
        setNegative(activity.getString(R.string.disable_service_cancel));
        return super.customShow(activity);
    }
}
