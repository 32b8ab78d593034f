/*
 * Picks one label from a map keyed by locale tags such as "en-US", using the device's default
 * locale. It tries a language-country key first, then any key with the same language, then fixed
 * fallbacks, and returns an empty string when none of these yields a label.
 */
package com.huawei.browser.ui;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class LocaleLabelUtils {
    private static final String SEPARATOR = "-";
    private static final String DEFAULT_LABEL_KEY = "default";

    @NonNull
    private static Pair<String, String> getLocaleLanguageCountry() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Chinese and Burmese are mapped by script, not by the locale's own country. For example,
        // zh with script Hant and country HK gives ("zh","HK"), while zh with script Hant and any
        // other country gives ("zh","TW").
        switch (language) {
            case "zh":
                if ("hans".equalsIgnoreCase(locale.getScript())) {
                    return new Pair<>("zh", "CN");
                } else if ("hant".equalsIgnoreCase(locale.getScript())) {
                    if ("HK".equals(country)) {
                        return new Pair<>("zh", "HK");
                    }
                    return new Pair<>("zh", "TW");
                }
                // Chinese with neither script falls through to the plain language and country.
                break;
            case "my":
                if ("qaag".equalsIgnoreCase(locale.getScript())) {
                    return new Pair<>("my", "ZG");
                }
                // Burmese without the qaag script always maps to MM, whatever the locale's country
                // is.
                return new Pair<>("my", "MM");
            default:
                break;
        }
        return new Pair<>(language, country);
    }

    /**
     * Label info corresponds to multi language config, while default label means
     * fallback when language key not match.
     * @param multiLangLabel multi language label map
     * @return localized label or default if not match
     */
    @NonNull
    public static String getLocalizedLabel(@NonNull Map<String, String> multiLangLabel) {
        Pair<String, String> languageCountry = getLocaleLanguageCountry();
        String language = languageCountry.first;
        String country = languageCountry.second;
        String label = multiLangLabel.get(language + SEPARATOR + country);
        // An empty label counts as a miss, so the lookup goes on to the language-only match.
        if (label != null && !label.isEmpty()) {
            return label;
        }

        // The first key whose part before "-" equals the language, ignoring case, wins. Which key
        // comes first depends on the map's iteration order. A key with no "-" at all, such as
        // "en", also matches.
        Optional<String> firstMatchedLanguageKey = multiLangLabel.keySet().stream().filter(Objects::nonNull)
                .filter(key -> matchesLanguage(language, key)).findFirst();
        if (firstMatchedLanguageKey.isPresent()) {
            label = multiLangLabel.get(firstMatchedLanguageKey.get());
            if (label != null && !label.isEmpty()) {
                return label;
            }
        }

        // Tibetan and Uyghur fall back to the Simplified Chinese label before the generic default
        // is tried.
        if ("bo".equals(language) || "ug".equals(language)) {
            return Optional.ofNullable(multiLangLabel.get("zh" + SEPARATOR + "CN")).orElse("");
        }
        return Optional.ofNullable(multiLangLabel.get(DEFAULT_LABEL_KEY)).orElse("");
    }

    private static boolean matchesLanguage(String language, String key) {
        String[] split = key.split(SEPARATOR);
        return split.length > 0 && language.equalsIgnoreCase(split[0]);
    }
}
