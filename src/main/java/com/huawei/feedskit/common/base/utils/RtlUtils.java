package com.huawei.feedskit.common.base.utils;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.Character.UnicodeBlock;
import java.util.Locale;

/**
 * RtlUtils.
 */

public class RtlUtils {
    private static final String AR_PK = "ar";
    private static final String UR_PK = "ur";
    private static final String ZH_CN = "zh";

    /**
     * is RTL.
     *
     * @return {@code true}  : is RTL.
     *         {@code false} : is not RTL.
     */
    public static boolean isRtl() {
        // Uses the default locale, not the layout direction of any view.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * is Arab.
     *
     * @return isAr.
     */
    public static boolean isArab() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return false;
        } else {
            // Only the language is compared, so any Arabic region matches.
            return StringUtils.equal(locale.getLanguage(), AR_PK);
        }
    }

    /**
     * is chinese simplified or traditional.
     *
     * @return Judge the simplified Chinese and Traditional Chinese.
     */
    public static boolean isChineseSimplifiedOrTraditional() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return false;
        } else {
            // Language "zh" covers both simplified and traditional, since script and region are
            // ignored.
            return StringUtils.equal(locale.getLanguage(), ZH_CN);
        }
    }

    /**
     * is RTL character.
     *
     * @param string arabic.
     * @return RTL Language.
     */
    public static boolean stringStartIsRtlCharacter(String string) {
        if (StringUtils.isEmpty(string)) {
            return false;
        }
        char cr = string.charAt(0);
        // Only the first char is checked. A string that starts with a digit, space or punctuation
        // returns false even if RTL text follows.
        UnicodeBlock unicodeBlock = UnicodeBlock.of(cr);
        // Only the first character's Unicode block is checked
        return unicodeBlock == UnicodeBlock.ARABIC || unicodeBlock == UnicodeBlock.ARABIC_PRESENTATION_FORMS_A
                || unicodeBlock == UnicodeBlock.ARABIC_PRESENTATION_FORMS_B
                || unicodeBlock == UnicodeBlock.ARABIC_SUPPLEMENT || unicodeBlock == UnicodeBlock.OLD_PERSIAN
                || unicodeBlock == UnicodeBlock.HEBREW;
    }

    /**
     * is Urdo.
     *
     * @return isUr.
     */
    public static boolean isUrdo() {
        return StringUtils.equal(Locale.getDefault().getLanguage(), UR_PK);
    }

    /**
     * Seek bar direction.
     *
     * @return direction of seekbar, 0 for Urdu, 3 otherwise.
     */
    public static int getSeekBarDirection() {
        // Only Urdu gets 0. Arabic and other RTL languages get 3.
        return isUrdo() ? 0 : 3;
    }
}
