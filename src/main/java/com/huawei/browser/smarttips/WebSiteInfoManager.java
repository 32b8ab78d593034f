/*
 * Builds the text and controls of a website security info panel: a colored URL, a title and body
 * chosen by the tab's website type, a tappable detail link that opens a certificate dialog,
 * clipboard copy, and a fold/expand toggle for the URL text on pad layouts. The fold toggle keeps
 * its state in the instance field isSpan, which updateFoldIcon reads and flips and both click
 * listeners read. setupFoldView must run after the URL text is built; it waits for the first
 * global layout so the text view has a Layout to measure before deciding whether to show the
 * toggle icon. The link debounce uses a static timestamp, so one window covers every instance and
 * span.
 */
package com.huawei.browser.smarttips;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.OnNonRepeatClickListener;
import com.huawei.browser.widget.SecurityCertificateDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Manage web site info logic.
 *
 */
public class WebSiteInfoManager {
    private static final String TAG = "WebSiteInfoManager";

    /**
     * String const: link start.
     */
    private static final String LINK_START = "<LINK>";

    /**
     * String const: link end.
     */
    private static final String LINK_END = "</LINK>";

    /**
     * Separator between the url scheme and the host.
     */
    private static final String URL_SCHEME_SEPARATOR = "://";

    /**
     * Label of the clip data copied to the clipboard.
     */
    private static final String CURRENT_URL_CLIP_LABEL = "currentUrl_content";

    /**
     * max fold lines of websiteinfo url's window
     */
    private static final int MAX_FOLD_LINES = 2;

    /**
     * Time of the last accepted detail-link click, in wall-clock milliseconds. It is static, so a
     * click on any span created by any instance blocks the others for the debounce window.
     */
    private static long lastClickTime = 0L;

    /**
     * Clicks on the detail link that come less than this many milliseconds after the last accepted
     * one are ignored.
     */
    private static final long CLICK_INTERVAL_MS = 500L;

    /**
     * Fold state. True means the next updateFoldIcon call measures whether the text is cut off at
     * the line limit. False means the text is cut off with the open icon shown, so the next click
     * expands it.
     */
    private boolean isSpan = true;

    /**
     * get the folding/unfolding icon by calculating the "...".
     * get the maxLines of the textView by layout's lineCount and ellipsis record.
     */
    private void updateFoldIcon(HwTextView textView, SpannableStringBuilder url, int espMaxLines,
        ImageView foldOrExpandIcon, boolean isPadFacade) {
        Logger.i(TAG, "addFoldIconForContent : maxLines = " + espMaxLines + "| isSpan = " + isSpan);
        // Only pad layouts get folding. Every other layout shows the whole URL with no icon.
        if (isPadFacade) {
            textView.setMaxLines(espMaxLines);
            textView.setText(url);
            // A false isSpan means this call is the expand step. It shows the fold icon and sets
            // the flag back to true, so the next click collapses the text to MAX_FOLD_LINES and
            // measures again.
            if (!isSpan) {
                foldOrExpandIcon.setImageResource(
                        NightModeUtils.isNightModeEnabled() ? R.drawable.ic_list_arrow_flod_night
                            : R.drawable.ic_list_arrow_flod);
                foldOrExpandIcon.setVisibility(View.VISIBLE);
                isSpan = true;
                return;
            }
            // getLayout returns null until the view has been laid out. In that case the icon is
            // left as it is and the flag is not changed.
            Layout layout = textView.getLayout();
            if (layout == null) {
                Logger.e(TAG, "addFoldIconForContent : the layout of textView is null!");
                return;
            }
            int layoutLineCount = layout.getLineCount();
            int ellipsisCount = 0;
            // Guards against a layout with zero lines, where lineCount - 1 would be -1 and not a
            // valid line index.
            if (layoutLineCount > 0) {
                ellipsisCount = layout.getEllipsisCount(layoutLineCount - 1);
            }
            Logger.i(TAG, " : layoutLineCount = " + layoutLineCount + ", ellipsisCount = "
                    + ellipsisCount);
            // A nonzero ellipsis count on the last line means the text was cut at maxLines. The
            // open icon is shown and isSpan becomes false, so the next click expands. If the count
            // is zero, the URL fits and the icon is hidden.
            if (ellipsisCount > 0) {
                foldOrExpandIcon.setImageResource(
                        NightModeUtils.isNightModeEnabled() ? R.drawable.ic_list_arrow_open_night
                            : R.drawable.ic_list_arrow_open);
                isSpan = false;
                foldOrExpandIcon.setVisibility(View.VISIBLE);
                return;
            }
            foldOrExpandIcon.setVisibility(View.GONE);
        } else {
            // Non-pad layouts have no line limit, so the full URL always shows and no toggle is
            // offered.
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(url);
            foldOrExpandIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickListener(View clickView, HwTextView textView, SpannableStringBuilder url,
        ImageView foldOrExpandIcon, boolean isPadFacade) {
        if (clickView == null) {
            Logger.e(TAG, "clickView is null");
            return;
        }
        // On non-pad layouts any earlier click listener is removed, so tapping the view does
        // nothing.
        if (!isPadFacade) {
            clickView.setOnClickListener(null);
            return;
        }
        clickView.setOnClickListener(new OnNonRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "WebLinkView is clicked");
                // The click chooses the line limit from isSpan. True collapses to MAX_FOLD_LINES
                // and measures. False passes Integer.MAX_VALUE and takes the expand branch of
                // updateFoldIcon.
                if (isSpan) {
                    updateFoldIcon(textView, url, MAX_FOLD_LINES, foldOrExpandIcon, true);
                } else {
                    updateFoldIcon(textView, url, Integer.MAX_VALUE, foldOrExpandIcon, true);
                }
            }
        });
    }

    /**
     * Show security dialog.
     *
     * @param activity   the base activity
     * @param currentTab the current tab
     */
    private void showSecurityDialog(@NonNull BaseActivity activity, @NonNull Tab currentTab) {
        // The dialog gets the tab's URL and the tab itself. Its positive button only dismisses it,
        // and it is shown through the tab, not the activity.
        SecurityCertificateDialog dialog = new SecurityCertificateDialog(activity,
                currentTab.getUrl(), currentTab);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                dialog.dismiss();
                return false;
            }
        });
        currentTab.showDialog(dialog);
    }

    @Nullable
    private SpannableStringBuilder buildSecurityInfoText(@NonNull BaseActivity activity,
        @StringRes int resId, @NonNull Tab tab, boolean isNightMode, Action0 callback) {
        // Reads the resource text. If either LINK tag is missing, it returns the text as it is,
        // with no link or styling.
        String contentStr = ResUtils.getString(activity, resId);
        if (!contentStr.contains(LINK_START) || !contentStr.contains(LINK_END)) {
            return new SpannableStringBuilder(contentStr);
        }
        // The link text lies between the first LINK_START and the first LINK_END. A blank result
        // makes the method return null, and showWebSecurityInfo then leaves the view unchanged.
        String detailLink = contentStr.substring(contentStr.indexOf(LINK_START) + LINK_START
                .length(), contentStr.indexOf(LINK_END));
        if (StringUtils.isEmpty(detailLink, true)) {
            Logger.e(TAG, "detailLink is empty");
            return null;
        }
        contentStr = contentStr + " ";
        int spanColor = ResUtils.getColor(activity,
            isNightMode ? R.color.emui_functional_blue_night : R.color.emui_functional_blue);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(spanColor);
        SpannableStringBuilder builder = new SpannableStringBuilder(SpannableStringUtils
                .buildSpannable(contentStr,
                        new SpannableStringUtils.SpanTag(LINK_START, LINK_END, foregroundColorSpan)));
        // startIndex and detailLink.length() are measured on contentStr, which still has its tags.
        // The check below only makes sure the link's end offset does not go past the builder's
        // length before the spans are applied.
        int startIndex = contentStr.indexOf(LINK_START);
        if (startIndex + detailLink.length() > builder.length()) {
            Logger.e(TAG, "the end of detailLink is beyond the length of builder.");
            return null;
        }
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Debounce: a click within CLICK_INTERVAL_MS of the last accepted one is dropped.
                // Math.abs also drops clicks if the clock has moved backwards by less than the
                // window.
                if (Math.abs(System.currentTimeMillis() - lastClickTime) < CLICK_INTERVAL_MS) {
                    return;
                }
                // The callback runs before the dialog opens, and the timestamp is set after the
                // callback returns.
                if (callback != null) {
                    callback.call();
                }
                lastClickTime = System.currentTimeMillis();
                showSecurityDialog(activity, tab);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes ClickableSpan's default underline, so the link is marked only by the
                // color and medium typeface.
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span, startIndex, startIndex + detailLink.length(), 0);
        // Text before the link gets the regular typeface and the link gets the medium one. Text
        // after the link has no typeface span.
        builder.setSpan(new TypefaceSpan("HwChinese-regular"), 0, startIndex, 0);
        builder.setSpan(new TypefaceSpan("HwChinese-medium"), startIndex,
                startIndex + detailLink.length(), 0);
        return builder;
    }

    /**
     * Get security title.
     *
     * @param context     Context
     * @param websiteInfo website info string
     * @return secruity title.
     */
    public String getSecurityTitle(Context context, @Nullable String websiteInfo) {
        // Maps the website type string to a title. Null or any unlisted type gives an empty
        // string. offline_website has a title here but no body in showWebSecurityInfo.
        if (TextUtils.equals(websiteInfo, "https_website")) {
            return ResUtils.getString(context, R.string.https_website_security_info_title);
        } else if (TextUtils.equals(websiteInfo, "http_website")) {
            return ResUtils.getString(context, R.string.http_website_security_info_title);
        } else if (TextUtils.equals(websiteInfo, "offline_website")) {
            return ResUtils.getString(context, R.string.offline_website_security_info_title);
        } else if (TextUtils.equals(websiteInfo, "malicious_or_ssl_website")) {
            return ResUtils.getString(context, R.string.malicious_website_security_info_title);
        } else if (TextUtils.equals(websiteInfo, "mix_content_website")) {
            return ResUtils.getString(context, R.string.mix_content_website_security_info_title);
        } else {
            return "";
        }
    }

    /**
     * Get spannable string of the current url.
     *
     * @param context Context.
     * @param url     the current url.
     * @return SpannableStringBuilder
     */
    @Nullable
    public SpannableStringBuilder getSpannableUrl(Context context, @Nullable String url,
            @Nullable String websiteInfo, boolean isNightMode) {
        // A null context or an empty URL gives null. So does a URL with no host below.
        if (context == null || StringUtils.isEmpty(url)) {
            return null;
        }
        // The builder holds the fixed-up URL, but the span offsets are computed from the raw url.
        // If an offset falls outside the builder, setSpan throws a RuntimeException, and the catch
        // returns the raw url with no colors.
        String formatUrlStr = UrlUtils.fixupUrl(url);
        SpannableStringBuilder builder = new SpannableStringBuilder(formatUrlStr);

        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            return null;
        }
        try {
            if (url != null && TextUtils.equals(websiteInfo, "https_website")) {
                int spanColor = ResUtils.getColor(context,
                    isNightMode ? R.color.emui_color_connected_night
                        : R.color.emui_color_connected);
                final ForegroundColorSpan fgcSpan = new ForegroundColorSpan(spanColor);
                builder.setSpan(fgcSpan, 0, url.indexOf(URL_SCHEME_SEPARATOR) + 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (url == null) {
                Logger.e(TAG, "getSpannableUrl, currentUrl == null");
                return null;
            }
            int colorBlue = ResUtils.getColor(context,
                isNightMode ? R.color.emui_color_primary_night
                    : R.color.emui_color_primary);
            final ForegroundColorSpan blueSpan = new ForegroundColorSpan(colorBlue);
            int urlSchemeSeparatorIndex = url.indexOf(URL_SCHEME_SEPARATOR);
            // The host is colored from just past "://". In the example above, host example.com
            // gives the range 8..19.
            builder.setSpan(blueSpan, urlSchemeSeparatorIndex + 3,
                    urlSchemeSeparatorIndex + 3 + host.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (RuntimeException e) {
            Logger.e(TAG, "getSpannableUrl failed.");
            return new SpannableStringBuilder(url);
        }
        return builder;
    }

    /**
     * Copy the url to the system clipboard.
     */
    public void copyUrlToClipboard(Context context, String url) {
        // An empty URL or a missing clipboard service returns without copying. The toast is shown
        // only after the clip is set.
        if (StringUtils.isEmpty(url)) {
            Logger.e(TAG, "url is empty");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            Logger.e(TAG, "ClipboardManager get failed.");
            return;
        }
        ClipData clip = ClipData.newPlainText(CURRENT_URL_CLIP_LABEL, url);
        // Set it as primary clip data to copy text to system clipboard.
        clipboard.setPrimaryClip(clip);
        ToastUtils.toastShortMsg(context, R.string.copied_to_clipboard);
    }

    /**
     * Lets callers reset the fold state. updateFoldIcon measures and may show the open icon only
     * while this is true.
     */
    public void setIsSpan(boolean value) {
        isSpan = value;
    }

    /**
     * Show website security info on the view.
     *
     * @param activity            base activity.
     * @param webSecurityInfoView show web security info on this view.
     * @param currentTab          current tab
     * @param onDownActionClosure action called when the detail link is clicked
     */
    public void showWebSecurityInfo(BaseActivity activity, HwTextView webSecurityInfoView,
        @NonNull Tab currentTab, boolean isNightMode, Action0 onDownActionClosure) {
        if (currentTab == null) {
            Logger.e(TAG, "currentTab is null");
            return;
        }
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return;
        }

        String websiteInfo = currentTab.getWebsiteInfoType();
        // -1 marks that no body text exists for the type. offline_website, null and unknown types
        // clear the view. mix_content_website uses the same body as http_website.
        @StringRes int resId = -1;
        if (TextUtils.equals(websiteInfo, "https_website")) {
            resId = R.string.https_website_security_info_content;
        } else if (TextUtils.equals(websiteInfo, "http_website")) {
            resId = R.string.http_website_security_info_content;
        } else if (TextUtils.equals(websiteInfo, "malicious_or_ssl_website")) {
            resId = R.string.malicious_website_security_info_content;
        } else if (TextUtils.equals(websiteInfo, "mix_content_website")) {
            resId = R.string.http_website_security_info_content;
        }
        if (resId == -1) {
            Logger.e(TAG, "no security info content for this website type");
            webSecurityInfoView.setText("");
            return;
        }
        SpannableStringBuilder spannableStringBuilderOfWebSecurity = buildSecurityInfoText(activity,
                resId, currentTab, isNightMode, onDownActionClosure);
        // If the builder returns null, the view keeps whatever text it already had.
        if (spannableStringBuilderOfWebSecurity == null) {
            Logger.e(TAG, "Create spannableStringBuilderOfWebSecurity failed.");
            return;
        }
        webSecurityInfoView.setText(spannableStringBuilderOfWebSecurity);
        // LinkMovementMethod is what sends taps to the ClickableSpan. The transparent highlight
        // color hides the tap highlight on the link.
        webSecurityInfoView.setHighlightColor(Color.TRANSPARENT);
        webSecurityInfoView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * set onclick controller for fold icon and textview.
     */
    public void setupFoldView(HwTextView textView, ImageView foldOrExpandIcon,
        SpannableStringBuilder url, boolean isPadFacade) {
        // A null URL or a null text view leaves the views untouched, with no listeners added.
        if (url == null) {
            Logger.e(TAG, "webInfoUrl is null");
            return;
        }
        if (textView != null && textView.getViewTreeObserver() != null) {
            // This listener removes itself after its first call, so the measuring at
            // MAX_FOLD_LINES runs once, when a Layout exists. Later updates come only from clicks.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            updateFoldIcon(textView, url, MAX_FOLD_LINES, foldOrExpandIcon,
                                isPadFacade);
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            // The text and the icon both get the same toggle listener, so tapping either one folds
            // or expands the URL.
            bindClickListener(textView, textView, url, foldOrExpandIcon, isPadFacade);
            bindClickListener(foldOrExpandIcon, textView, url, foldOrExpandIcon, isPadFacade);
        }
    }
}
