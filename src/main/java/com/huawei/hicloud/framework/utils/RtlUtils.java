/*
 * Answers locale and script questions from the JVM default locale: checks for specific language
 * codes, a layout-direction check, and a Unicode-block test for single characters. Nothing is
 * cached, so each call reflects the current default locale.
 */
package com.huawei.hicloud.framework.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;
import java.util.Optional;

public class RtlUtils {
    private static final String AR_PK = "ar";
    private static final String BO_PK = "bo";
    private static final String FA_PK = "fa";
    private static final String UR_PK = "ur";
    private static final String ZH_CN = "zh";

    private static boolean checkSystemLanguageEqual(@NonNull String beChecked) {
        String systemLanguage = Locale.getDefault().getLanguage();
        return StringUtils.equal(systemLanguage, beChecked);
    }

    /**
     * Returns 0 only when the default language is "ur", and 3 for every other language.
     */
    public static int getSeekBarDirection() {
        if (isUrdo()) {
            return 0;
        } else {
            return 3;
        }
    }

    public static boolean isArabic() {
        return checkSystemLanguageEqual(AR_PK);
    }

    /**
     * Lowercases with Locale.ENGLISH so the comparison ignores locale-specific case rules;
     * isArabic, isFarsi and isUrdo compare the language code as returned.
     */
    public static boolean isBo() {
        return Optional.ofNullable(Locale.getDefault())
                .map(Locale::getLanguage)
                .map(language -> StringUtils.equal(language.toLowerCase(Locale.ENGLISH), BO_PK))
                .orElse(false);

    }

    public static boolean isChineseSimplifiedOrTraditional() {
        return Optional.ofNullable(Locale.getDefault())
                .map(Locale::getLanguage)
                .map(language -> StringUtils.equal(language.toLowerCase(Locale.ENGLISH), ZH_CN))
                .orElse(false);
    }

    public static boolean isFarsi() {
        return checkSystemLanguageEqual(FA_PK);
    }

    /**
     * Asks the platform for the whole locale's layout direction, so it is true for any RTL locale,
     * not only the codes checked here.
     */
    public static boolean isRtl() {
        int directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlCharacterOrSpace(char ch, boolean canContainSpace) {
        if (TextUtils.isEmpty(String.valueOf(ch))) {
            return false;
        }

        // Spaces count only when canContainSpace is true; otherwise ' ' reaches the block test,
        // where BASIC_LATIN is not listed, so the result is false.
        if (canContainSpace && Character.isSpaceChar(ch)) {
            return true;
        }

        // Classification is by Unicode block alone: U+0627 lies in ARABIC and gives true, while
        // RTL letters in blocks not listed below give false.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);

        Character.UnicodeBlock[] blocks =
                new Character.UnicodeBlock[] {
                    Character.UnicodeBlock.ARABIC,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
                    Character.UnicodeBlock.ARABIC_SUPPLEMENT,
                    Character.UnicodeBlock.OLD_PERSIAN,
                    Character.UnicodeBlock.HEBREW
                };
        for (Character.UnicodeBlock unicodeBlock : blocks) {
            if (block == unicodeBlock) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrdo() {
        return StringUtils.equal(Locale.getDefault().getLanguage(), UR_PK);
    }
}
