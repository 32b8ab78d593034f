/*
 * Shows a web page URL in a URL bar, and shortens it to fit the view width while keeping the full
 * text. When the text is set, it saves the original, removes the protocol, cuts the host part down
 * to its right end if it is too wide, and shows the result. Width changes redo this from the saved
 * original. Visibility changes run an optional action.
 */
package com.huawei.browser.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlBarUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.concurrent.Action0;

/**
 * The url bar for web page.
 */
public class WebPageUrlBar extends UrlBar {
    private static final String TAG = "WebPageUrlBar";

    /**
     * The text last put on screen by this class. It is compared in onTextChanged to tell its own
     * setText calls apart from new input.
     */
    @Nullable
    private String displayText;

    /**
     * The full text before shortening. It is the source for every re-fit.
     */
    @Nullable
    private String originText;

    @Nullable
    private Action0 visibilityChangedAction;

    /**
     * No View visibility constant equals -1, so the first visibility callback always counts as a
     * change.
     */
    private int lastVisibility = -1;

    /**
     * Constructor
     *
     * @param context Context from outside
     * @param attrs Attributes
     */
    public WebPageUrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private String fitUrlToWidth(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return url;
        }
        TextPaint paint = getPaint();
        paint.setTextSize(getTextSize());
        int width = getWidth();
        // Truncating casts mean a URL that fits within a pixel is kept whole.
        if ((int) paint.measureText(url) <= width) {
            return url;
        }

        // The prefix of this length is the part that gets shortened. Out-of-range values leave the
        // URL unchanged.
        int hostStartIndex = UrlBarUtils.getDisplayHostLength(url);
        int end = url.length();
        if (hostStartIndex <= 0 || hostStartIndex > end) {
            return url;
        }
        int hostWidth = (int) paint.measureText(url.substring(0, hostStartIndex));
        if (hostWidth <= width) {
            return url;
        }

        // Grows a suffix of the prefix one character at a time from the right, and returns the
        // longest suffix that fits. The result is always at least one character. For example, if
        // the last 11 characters fit and the last 12 do not, the last 11 are returned. The path,
        // meaning everything after the prefix, is dropped.
        for (int start = hostStartIndex - 1; start >= 0; start--) {
            String text = url.substring(start, hostStartIndex);
            int textWidth = (int) paint.measureText(text);
            if (textWidth == width) {
                return text;
            } else if (textWidth > width && start < hostStartIndex - 1) {
                return url.substring(start + 1, hostStartIndex);
            }
        }
        return url;
    }

    @Nullable
    public String getOriginText() {
        return originText;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Only width changes trigger a re-fit, and only when there is saved original text. A
        // change in height alone does nothing.
        if (w != oldW && !TextUtils.isEmpty(originText)) {
            displayText = fitUrlToWidth(UrlUtils.stripProtocolHeader(originText));
            setText(UrlBarUtils.buildDisplayUrl(displayText));
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // setText below re-enters this method. The check stops that loop (an empty text too) and
        // keeps originText from being overwritten by the shortened text.
        if (TextUtils.equals(displayText, text)) {
            return;
        }

        // A null text is saved as an empty string.
        originText = text == null ? "" : text.toString();
        displayText = fitUrlToWidth(UrlUtils.stripProtocolHeader(originText));
        setText(displayText);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // lastVisibility is updated only while an action is set. Repeated callbacks with the same
        // visibility do not run the action again.
        if (visibilityChangedAction != null && visibility != lastVisibility) {
            Logger.debugLog(TAG, "onVisibilityChanged webPageCurVisibility: " + lastVisibility
                    + ", changed visibility: " + visibility);
            lastVisibility = visibility;
            visibilityChangedAction.call();
        }
    }

    public void setVisibilityChangedAction(Action0 visibilityChangedAction) {
        this.visibilityChangedAction = visibilityChangedAction;
    }
}
