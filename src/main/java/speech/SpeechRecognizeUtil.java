/*
 * Picks a speech-recognition language code from a mapping the caller supplies, for a given
 * language and country. resolveAsrLanguage first tries a "language_country" key, then the bare
 * language, and finally getChinaAsrLanguage, which returns the "zh" entry only when
 * ServiceLocationManager allows notification push.
 */
package speech;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Map;

public class SpeechRecognizeUtil {
    private static final String TAG = "SpeechRecognizeUtil";

    @Nullable
    private static String getChinaAsrLanguage(@NonNull Map<String, String> asrLanguageMapping) {
        // The "zh" fallback applies only when ServiceLocationManager allows notification push.
        // Otherwise the result is null.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            String asrLanguage = asrLanguageMapping.get("zh");
            Logger.infoLog(TAG, "china asrLanguage is " + asrLanguage);
            return asrLanguage;
        }
        Logger.infoLog(TAG, "not in China when getChinaAsrLanguage");
        return null;
    }

    @Nullable
    public static String resolveAsrLanguage(@Nullable String language,
                                            String country,
                                            Map<String, String> asrLanguageMapping) {
        // A null or empty mapping ends the search at once with null, so getChinaAsrLanguage never
        // receives a null map.
        if (asrLanguageMapping == null || asrLanguageMapping.isEmpty()) {
            Logger.warnLog(TAG, "asrLanguageMapping is empty!");
            return null;
        }
        // A null language becomes the text "null" here, so null and "CN" give the key "null_CN",
        // while "en" and "GB" give "en_GB".
        String languageWithCountry = language + "_" + country;
        if (asrLanguageMapping.containsKey(languageWithCountry)) {
            String asrLanguage = asrLanguageMapping.get(languageWithCountry);
            Logger.infoLog(TAG, "system languageWithCountry is " + languageWithCountry + "," + "asrLanguage is "
                    + asrLanguage);
            return asrLanguage;
        } else if (!StringUtils.isEmpty(language) && asrLanguageMapping.containsKey(language)) {
            String asrLanguage = asrLanguageMapping.get(language);
            Logger.infoLog(TAG,
                "system language is " + language + ", asrLanguage is " + asrLanguage);
            return asrLanguage;
        } else {
            // Reached only when neither key is present; a key that is present but maps to null
            // returns null from the branches above instead.
            return getChinaAsrLanguage(asrLanguageMapping);
        }
    }
}
