/*
 * Builds two web page addresses from a service base address plus country and language values. It
 * also fills a TextView from an HTML string resource so that tapped links open an in-app page
 * instead of following their href. setHtmlTextWithLinks parses the HTML and replaces each URLSpan
 * with a ClickableSpan from createClickSpan, then adds blue color and typeface spans over the same
 * range. The click type passed in chooses the page number that CustomActivityUtils.start receives
 * on tap. All members are static and no state is kept.
 */
package com.huawei.browser.personalizedcontent;

import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.R;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * 个性化内容设置工具类
 */
public class PersonalizedSettingUtils {
    private static final String LOG_TAG = "PersonalizedSettingUtils";
    public static final int CLICK_TYPE_FIRST = 1;
    public static final int CLICK_TYPE_SECOND = 2;
    public static final int CLICK_TYPE_THIRD = 3;
    private static final String FONT_FAMILY = "HwChinese-medium";
    private static final String RECOMMENDATION_ALGORITHM_PATH = "/cch5/Browser/realgo/recommendation-algorithm.htm";
    private static final String AD_PERSONALIZED_PATH = "/cch5/PPS/ads/ad-personalized.htm";
    private static final String PARAM_COUNTRY = "country";
    private static final String PARAM_LANGUAGE = "language";
    private static final String PARAM_VERSION = "version";
    private static final String VERSION_LATEST = "latest";

    /**
     * The click type is mapped to a page number only when the link is tapped: 1 gives 14, 2 gives
     * 11 and 3 gives 15. Any other value, such as 0, only logs and opens nothing.
     */
    private static ClickableSpan createClickSpan(int clickType) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                int pageType;
                if (clickType == CLICK_TYPE_FIRST) {
                    pageType = 14;
                } else if (clickType == CLICK_TYPE_SECOND) {
                    pageType = 11;
                } else if (clickType == CLICK_TYPE_THIRD) {
                    pageType = 15;
                } else {
                    Logger.infoLog(LOG_TAG, "page type is invalid");
                    return;
                }
                CustomActivityUtils.start(AppContextHolder.getAppContext(), pageType);
            }

            // The base method is not called, so neither link color nor underline is applied here;
            // the color comes from the ForegroundColorSpan added in setHtmlTextWithLinks.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 不加下划线
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 构建广告个性化Url
     *
     * @return String 广告个性化Url
     */
    public static String buildAdPersonalizedUrl() {
        // encodedPath replaces any path the base address has, and appendQueryParameter encodes
        // each value, giving the base scheme and host, the fixed path, then country, language and
        // version=latest in that order.
        return Uri.parse(ServiceLocationManager.getInstance().getServiceCodeL())
            .buildUpon()
            .encodedPath(AD_PERSONALIZED_PATH)
            .appendQueryParameter(PARAM_COUNTRY, AgreementUtil.getCountry2())
            .appendQueryParameter(PARAM_LANGUAGE, AgreementUtil.getLanguage2())
            .appendQueryParameter(PARAM_VERSION, VERSION_LATEST)
            .toString();
    }

    /**
     * 构建推荐算法Url
     *
     * @return String 推荐算法Url
     */
    public static String buildRecommendationAlgorithmUrl() {
        // Same construction as buildAdPersonalizedUrl, but with the algorithm path and no version
        // parameter.
        return Uri.parse(ServiceLocationManager.getInstance().getServiceCodeL())
            .buildUpon()
            .encodedPath(RECOMMENDATION_ALGORITHM_PATH)
            .appendQueryParameter(PARAM_COUNTRY, AgreementUtil.getCountry2())
            .appendQueryParameter(PARAM_LANGUAGE, AgreementUtil.getLanguage2())
            .toString();
    }

    /**
     * 设置个性化内容页面HTML文本
     *
     * @param textView    TextView文本框
     * @param stringId    R.string.xxx
     * @param clickType   CLICK_TYPE_FIRST/CLICK_TYPE_SECOND/CLICK_TYPE_THIRD
     */
    public static void setHtmlTextWithLinks(TextView textView, int stringId, int clickType) {
        if (null == textView) {
            Logger.warnLog(LOG_TAG, "textView is null");
            return;
        }
        textView.setText("");
        // Taps only reach the ClickableSpans set below because of LinkMovementMethod; without it
        // the links are drawn but do not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence spanned = Html.fromHtml(AppContextHolder.getAppContext().getString(stringId), Html.FROM_HTML_MODE_LEGACY);
        // If the parsed text cannot carry spans, it is shown as is and its links are left
        // unchanged.
        if (!(spanned instanceof Spannable)) {
            textView.setText(spanned);
            return;
        }
        Spannable spannableString = (Spannable) spanned;
        URLSpan[] urlSpans = spannableString.getSpans(0, spanned.length(), URLSpan.class);
        // The builder copies the text along with the same span objects, so each URLSpan found on
        // the original can be removed from the copy, and its original range still matches the
        // copy.
        SpannableStringBuilder style = new SpannableStringBuilder(spanned);
        for (URLSpan urlSpan : urlSpans) {
            // Every link in the string gets the same clickType, so all of them open the same page.
            if (null != urlSpan) {
                // Removing the URLSpan stops a tap from also acting on its href.
                style.removeSpan(urlSpan);
                style.setSpan(createClickSpan(clickType), spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.emui_functional_blue,
                        null)), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new TypefaceSpan(FONT_FAMILY), spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(style);
    }
}
