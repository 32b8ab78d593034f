package com.huawei.browser.utils;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

/**
 * check right to left locale
 */
public class LocaleDirectionUtils {

    private static final String URDU_LANGUAGE = "ur";
    private static final String ARABIC_LANGUAGE = "ar";

    /**
     * Get text direction by locale
     * @return text direction
     */
    public static int getTextDirection() {
        // Only Urdu inherits its direction. Every other locale, Arabic included, is forced to LTR.
        if (isUrduLocale()) {
            return View.TEXT_DIRECTION_INHERIT;
        } else {
            return View.TEXT_DIRECTION_LTR;
        }
    }

    /**
     * is Arabic locale
     * @return is Arabic locale
     */
    public static boolean isArabicLocale() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return false;
        }
        String language = locale.getLanguage();
        // Only the language code is compared, so ar-EG and ar-SA both match.
        return StringUtils.equal(language, ARABIC_LANGUAGE);
    }

    /**
     * is RTL direction
     */
    public static boolean isRtlLayoutDirection() {
        // This uses the locale's script direction, so Hebrew or Persian locales are RTL here
        // although isArabicLocale is false for them.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Check character is an Arabic, Old Persian or Hebrew character
     * @param ch character
     * @param keepSpaceChar whether a space character counts as a match
     * @return true if the character is in one of these blocks
     */
    public static boolean isArabicCharacter(char ch, boolean keepSpaceChar) {
        if (TextUtils.isEmpty(String.valueOf(ch))) {
            return false;
        }
        // Spaces count as matches only when keepSpaceChar is set. They must be checked before the
        // block lookup because they fall outside the listed blocks.
        if (keepSpaceChar && Character.isSpaceChar(ch)) {
            return true;
        }
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
        return unicodeBlock == Character.UnicodeBlock.ARABIC ||
                unicodeBlock == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A ||
                unicodeBlock == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B ||
                unicodeBlock == Character.UnicodeBlock.ARABIC_SUPPLEMENT ||
                unicodeBlock == Character.UnicodeBlock.OLD_PERSIAN ||
                unicodeBlock == Character.UnicodeBlock.HEBREW;
    }

    /**
     * is Urdu locale
     * @return is Urdu locale
     */
    public static boolean isUrduLocale() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return StringUtils.equal(language, URDU_LANGUAGE);
    }
}
