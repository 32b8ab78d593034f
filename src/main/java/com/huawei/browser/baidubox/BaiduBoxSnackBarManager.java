/*
 * Builds the guide prompt's UI pieces: a snack bar whose display time comes from the cached
 * config, and tip text whose marked number is coloured and set in a medium typeface.
 * buildUseTipsText loads a plural string and finds the segment between <LINK> and </LINK>. It lets
 * SpannableStringUtils build a coloured span from the tagged text, then applies the typeface over
 * the number's range. Malformed markup gives an empty builder, and a string lacking either tag is
 * returned unstyled.
 */
package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.errorLog;
import static com.huawei.browser.log.Logger.warnLog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.widget.snackbar.BaiduBoxGuideTipsSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Baidu box snack bar manager. Used to manage all snack bar related logic of baidu box.
 */
public class BaiduBoxSnackBarManager {
    private static final String TAG = "BaiduBoxSnackBarManager";

    private static final String LINK_START_TAG = "<LINK>";

    private static final String LINK_END_TAG = "</LINK>";

    /**
     * Created eagerly when the class is initialised.
     */
    private static final BaiduBoxSnackBarManager INSTANCE = new BaiduBoxSnackBarManager();

    private BaiduBoxSnackBarManager() {
    }

    public static BaiduBoxSnackBarManager getInstance() {
        return INSTANCE;
    }

    /**
     * Create guide snack bar.
     *
     * @param launchBaiduBoxInterface launchBaiduBoxInterface
     * @param url url
     * @return the guide snack bar
     */
    public BrowserSnackBar createGuideSnackBar(
        @NonNull BaiduBoxGuideTipsSnackBar.LaunchBaiduBoxInterface launchBaiduBoxInterface,
        @NonNull String url) {
        // The data carries an empty first text and the settings menu label.
        SnackBarData snackBarData = new SnackBarData("", ResUtils.getString(
            AppContextHolder.getAppContext(), R.string.actions_menu_settings));
        // The display duration is whatever the cached cloud config currently holds.
        return new BaiduBoxGuideTipsSnackBar(BrowserSnackBar.SnackBarType.BAIDU_BOX, snackBarData,
            BaiduBoxCloudParaManager.getInstance().getDisplayDuration(),
            launchBaiduBoxInterface,
            url);
    }

    /**
     * Build use day tips spannable string builder.
     *
     * @param duration display duration used as the plural quantity
     * @return spannable string builder
     */
    @NonNull
    public SpannableStringBuilder buildUseTipsText(int duration) {
        Context context = AppContextHolder.getAppContext();
        // duration serves both as the plural quantity and as the format argument.
        String useDays = ResUtils.getQuantityString(context, R.plurals.baidu_box_use_tips,
            duration, duration);
        // Both tags must be present; otherwise the text is returned unstyled.
        if (useDays.contains(LINK_START_TAG) && useDays.contains(LINK_END_TAG)) {
            // Example: for "Use <LINK>7</LINK> days", "<LINK>" sits at 4 with length 6, so
            // beginIndex is 10; "</LINK>" is at 11, so num is "7".
            int beginIndex = useDays.indexOf(LINK_START_TAG) + LINK_START_TAG.length();
            int endIndex = useDays.indexOf(LINK_END_TAG);
            // True when the end tag comes before the start tag's end; substring would otherwise
            // throw.
            if (beginIndex > endIndex) {
                warnLog(TAG, "beginIndex is larger than endIndex!");
                return new SpannableStringBuilder("");
            }
            String num = useDays.substring(beginIndex, endIndex);
            // A blank number leaves nothing to style, so an empty builder is returned.
            if (StringUtils.isEmpty(num, true)) {
                errorLog(TAG, "num is empty");
                return new SpannableStringBuilder("");
            }
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(
                ResUtils.getColor(context, R.color.emui_functional_blue));
            CharSequence charSequence = SpannableStringUtils.buildSpannable(useDays,
                new SpannableStringUtils.SpanTag(LINK_START_TAG, LINK_END_TAG, blueSpan));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            // start, the offset of <LINK> in the raw string, is used as the number's start in the
            // built text; in the example the span covers characters 4 to 5.
            int start = useDays.indexOf(LINK_START_TAG);
            // Guards setSpan against a range past the built text, which would throw.
            if (num.length() + start > spannableStringBuilder.length()) {
                errorLog(TAG, "the end of num is beyond the length of builder.");
                return new SpannableStringBuilder("");
            }
            // The flags value 0 is passed as given, with no explicit span-inclusion flag.
            spannableStringBuilder.setSpan(new TypefaceSpan("HwChinese-medium"), start,
                num.length() + start, 0);
            return spannableStringBuilder;
        } else {
            return new SpannableStringBuilder(useDays);
        }
    }
}
