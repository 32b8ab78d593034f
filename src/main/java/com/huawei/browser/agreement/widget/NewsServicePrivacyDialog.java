/*
 * Builds a non-cancelable consent dialog for the news feed service privacy text. The text's
 * embedded HTML links become bold, blue, non-underlined spans that all open the same in-app page.
 * Agreeing clears the stored rejection flag and sends an agree sign event. Rejecting sets that
 * flag and sends a reject event. Both paths then pass the choice to the optional callback and
 * clear the sign manager's need-to-show flag. Agreeing while no user is logged in skips all of
 * that. Showing the dialog sends a show event before handing over to the base dialog.
 */
package com.huawei.browser.agreement.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.R;
import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.newsfeed.state.AgreementStateManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * {@link BrowserDialog}subclass,abstracting individual newsFeed Service Privacy dialog.
 */
public class NewsServicePrivacyDialog extends BrowserDialog {
    private static final String TAG4 = "NewsServicePrivacyDialog";

    public NewsServicePrivacyDialog(@NonNull BaseActivity activity, String rejectText,
            @Nullable Action1<Boolean> callback, @Nullable Action0 dismissAction) {
        View content = activity.getLayoutInflater()
                .inflate(R.layout.agreement_dialog_content_news_service_privacy, null);
        Resources resources = activity.getResources();
        // Returning here leaves the dialog with no title, view or buttons, so showing it would
        // present an empty dialog.
        if (resources == null || content == null) {
            Logger.errorLog(TAG4, "resources or content is null");
            return;
        }
        HwTextView textView = content.findViewById(R.id.agreementDetail_1);
        // The early return also happens before any title or button is set.
        if (textView == null) {
            return;
        }
        int id = R.string.personalized_ads_service_dialog_content;
        textView.setText(resources.getString(id));
        // Overwrites the plain text set just above by re-reading the same resource as HTML, so the
        // plain setText has no lasting effect.
        applyAgreementLinks(textView, id);
        setTitle(resources.getString(R.string.personalized_ads_service_dialog_title));
        setView(content);
        setPositive(resources.getString(R.string.user_agreement_dialog_agree));
        setNegative(rejectText);
        setCancelable(false);

        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG4, "positive click");
                // When logged out, the choice is not recorded, the callback is not told, and the
                // need-to-show flag stays as it was, so the dialog can be asked for again.
                if (!BrowserPreferenceManager.getInstance().isUserLoggedIn()) {
                    Logger.warnLog(TAG4, "user has logout, skip this agree.");
                    return super.call();
                }
                // 点击同意后将标记重置成false
                BrowserPreferenceManager.getInstance().setNewsServicePrivacyRejected(false);
                AgreementStateManager.getInstance().sendAgreeSignEvent(activity);
                if (callback != null) {
                    callback.call(true);
                }
                // Cleared only after the callback has run, on both the agree and reject paths.
                NewsFeedAgreementSignMgr.getInstance().setNeedShowSignDialog(false);
                return super.call();
            }
        });
        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG4, "negative click");
                // Unlike the agree path, the rejection is recorded and sent whether or not a user
                // is logged in.
                BrowserPreferenceManager.getInstance().setNewsServicePrivacyRejected(true);
                AgreementStateManager.getInstance().sendRejectSignEvent(activity);
                if (callback != null) {
                    callback.call(false);
                }
                NewsFeedAgreementSignMgr.getInstance().setNeedShowSignDialog(false);
                return super.call();
            }
        });

        // A dismiss hook is registered only when one is given; otherwise the base dialog's default
        // applies.
        if (dismissAction != null) {
            onDismiss(dismissAction);
        }
    }

    /**
     * Each call returns a new span, so every link range gets its own instance. A tap uses the
     * application context rather than the dialog's activity, and does nothing if that context is
     * null.
     */
    private static ClickableSpan createAgreementLinkSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = AppContextHolder.getAppContext();
                if (context == null) {
                    return;
                }
                CustomActivityUtils.start(context, 4);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Parses the string resource as HTML and swaps every URLSpan for the in-app link span plus a
     * blue colour span over the same range. The href value itself is therefore ignored.
     */
    private static void applyAgreementLinks(TextView textView, int id) {
        if (textView == null) {
            return;
        }
        textView.setText("");
        // Without LinkMovementMethod the TextView would not route taps to ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String encodedStr = ResourcesUtil.getString(id);
        CharSequence text = Html.fromHtml(encodedStr);
        // If the parsed text is not Spannable, it is shown as is, with no clickable links.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            // Offsets are read from the parsed text; ssb copies that text unchanged, so the same
            // start and end indices apply to it.
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                ssb.removeSpan(urlSpan);
                // INCLUSIVE_EXCLUSIVE lets the click span grow if text is inserted at its start;
                // the colour span uses EXCLUSIVE_EXCLUSIVE and does not.
                ssb.setSpan(createAgreementLinkSpan(), spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // set href color
                ssb.setSpan(new ForegroundColorSpan(textView.getResources()
                                .getColor(R.color.emui_functional_blue, null)),
                        spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ssb);
        } else {
            textView.setText(text);
        }
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // The show event is sent before the base show runs.
        AgreementStateManager.getInstance().sendShowDialogEvent(activity);
        return super.customShow(activity);
    }
}
