/*
 * Loads the list of info-flow languages from the config server, turns each language/country pair
 * into a localized display name, and remembers which "lang_country" code each name came from so a
 * picked name can be mapped back. loadSwitchLangListAsync runs the load on the network executor;
 * that task submits the server request to the same executor and blocks on its result before
 * building the list. Each load records whether the server answered usably and fills
 * displayNameToLangMap, which getLangFromDisplayName reads. Selections are kept as "lang_country"
 * strings and are turned back into display names on demand.
 */
package com.huawei.browser.setting;

import android.icu.util.ULocale;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SwitchLangListResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SwitchLangListManager {
    private static final String TAG = "SwitchLangListManager";

    public static final String DEFAULT_LANG = "default";

    @Nullable
    private static volatile SwitchLangListManager instance;

    /**
     * Stays false until a non-null response arrives; after that it reflects the most recent one,
     * and a 204 also counts as valid.
     */
    private boolean hasValidResponse = false;

    /**
     * Maps display name to "lang_country". Entries are added on each load; a repeated display name
     * overwrites the earlier code.
     */
    private Map<String, String> displayNameToLangMap = new HashMap<>();

    /**
     * Valid only with code 200, a non-null body and a non-empty info-flow list.
     */
    private boolean isResponseValid(@NonNull BasicConfigServer.ConfigResult<SwitchLangListResponse> response) {
        if (response.getCode() != 200) {
            Logger.infoLog(TAG, "querySwitchLangList fail, error code is " + response.getCode());
            return false;
        }
        SwitchLangListResponse body = response.getBody();
        if (body == null) {
            Logger.infoLog(TAG, "querySwitchLangList getBody is null");
            return false;
        }

        if (ListUtil.isEmpty(body.getInfoFlowLangList())) {
            Logger.infoLog(TAG, "querySwitchLangList getInfoFlowLangList is Empty");
            return false;
        }
        return true;
    }

    @Nullable
    private String resolveDisplayName(@NonNull String lang, @NonNull String country) {
        String formattedDisplayName = lang + "-" + country;
        Class localeHelperEx = ReflectSdkClass.getInterface().getLocaleHelperEx();
        if (localeHelperEx == null) {
            return getDisplayNameFallback(formattedDisplayName);
        }

        Method method = Reflect.getDeclaredMethod(localeHelperEx, "getDisplayName", Locale.class, Locale.class, boolean.class);
        if (method == null) {
            return getDisplayNameFallback(formattedDisplayName);
        }

        return invokeLocaleDisplayName(localeHelperEx, method, formattedDisplayName);
    }

    @Nullable
    private String invokeLocaleDisplayName(@NonNull Class<?> className, @NonNull Method method,
                                           @NonNull String formattedDisplayName) {
        // Names are rendered in the first locale of the app's current configuration, so they
        // follow the device language.
        Locale locale = AppContextHolder.getAppContext().getResources().getConfiguration().getLocales().get(0);
        // Returns null when the reflected call gives something that is not a String; callers skip
        // or propagate that null.
        return ClassCastUtils.cast(Reflect.invoke(className, method,
                Locale.forLanguageTag(formattedDisplayName), locale, true), String.class);
    }

    private String getDisplayNameFallback(@NonNull String formattedDisplayName) {
        // ICU renders the tag in the UI locale, e.g. "en-US" under an English UI gives "English
        // (United States)".
        return ULocale.getDisplayName(formattedDisplayName,
                ULocale.forLocale(AppContextHolder.getAppContext().getResources()
                        .getConfiguration().getLocales().get(0)));
    }

    private List<String> buildDisplayNameList(BasicConfigServer.ConfigResult<SwitchLangListResponse> response) {
        if (response == null) {
            Logger.errorLog(TAG, "response is null");
            return Collections.emptyList();
        }

        boolean isResponseValid = isResponseValid(response);
        boolean isSwitchServer = response.getCode() == 204;
        // A 204 marks the list as valid yet yields an empty list.
        hasValidResponse = isResponseValid || isSwitchServer;
        if (!isResponseValid || isSwitchServer) {
            Logger.infoLog(TAG, "response is not valid");
            return Collections.emptyList();
        }
        SwitchLangListResponse switchLangListResponse = response.getBody();
        if (switchLangListResponse == null || switchLangListResponse.getInfoFlowLangList() == null) {
            Logger.infoLog(TAG, "list is null");
            return Collections.emptyList();
        }
        List<String> displayNameList = new ArrayList<>();
        for (SwitchLangListResponse.Item item : switchLangListResponse.getInfoFlowLangList()) {
            // Items missing a language or a country are skipped, as are items whose display name
            // resolves to null, so the list can be shorter than the server's list.
            if (TextUtils.isEmpty(item.getCountry()) || TextUtils.isEmpty(item.getLang())) {
                continue;
            }
            String displayName = resolveDisplayName(item.getLang(), item.getCountry());
            if (displayName == null) {
                Logger.infoLog(TAG, "displayName is null");
                continue;
            }
            displayNameList.add(displayName);
            displayNameToLangMap.put(displayName, item.getLang() + "_" + item.getCountry());
        }
        Logger.debugLog(TAG, "displayNameList = " + displayNameList);
        return displayNameList;
    }

    /**
     * Get: instance
     *
     * @return Instance of {@link SwitchLangListManager}
     */
    public static SwitchLangListManager getInstance() {
        if (instance == null) {
            synchronized (SwitchLangListManager.class) {
                if (instance == null) {
                    instance = new SwitchLangListManager();
                }
            }
        }
        return instance;
    }

    private List loadSwitchLangList() throws Exception {
        return fetchDisplayNameList();
    }

    private static BasicConfigServer.ConfigResult requestSwitchLangList() throws Exception {
        return ConfigServerClient.getInstance().querySwitchLangList(AppContextHolder.getAppContext());
    }

    private List<String> fetchDisplayNameList() {
        // Blocks the calling thread until the request finishes.
        BasicConfigServer.ConfigResult<SwitchLangListResponse> languageListResponse =
                (BasicConfigServer.ConfigResult<SwitchLangListResponse>)AppExecutors.getInstance().getNetworkIo()
                        .promise(() -> requestSwitchLangList()).getFinalResult();
        return buildDisplayNameList(languageListResponse);
    }

    /**
     * Get Selected Language
     *
     * @return language and region
     */
    public String getSelectedLanguage() {
        String languageAndRegion = BrowserPreferenceManager.getInstance().getLanguageAndRegion();
        if (StringUtils.isEmpty(languageAndRegion)) {
            languageAndRegion = DEFAULT_LANG;
        }
        return languageAndRegion;
    }

    /**
     * Get Display Name
     *
     * @return display name
     */
    @Nullable
    public String getDisplayName(@Nullable String infoFlowLang) {
        // Null or empty input gives "". Input without "_", such as DEFAULT_LANG, is returned
        // unchanged.
        if (infoFlowLang == null || StringUtils.isEmpty(infoFlowLang)) {
            Logger.infoLog(TAG, "infoFlowLang is Empty");
            return "";
        }
        if (!infoFlowLang.contains("_")) {
            Logger.infoLog(TAG, "infoFlowLang is not contains _");
            return infoFlowLang;
        }

        // split drops trailing empty strings, so "en_" gives one part and is returned as is;
        // "a_b_c" gives three parts and is also returned unchanged.
        String[] parts = infoFlowLang.split("_");
        if (parts.length != 2) {
            Logger.infoLog(TAG, "infoFlowLang format is not valid");
            return infoFlowLang;
        }

        return resolveDisplayName(parts[0], parts[1]);
    }

    @Nullable
    public String getLangFromDisplayName(@Nullable String displayName) {
        // Only finds names added by a completed load; anything else, including null, gives null.
        return displayNameToLangMap.get(displayName);
    }

    @Nullable
    public String getCurrentDisplayName() {
        return getDisplayName(BrowserPreferenceManager.getInstance().getLanguageAndRegion());
    }

    /**
     * Has Valid Language List
     *
     * @return has valid language list
     */
    public boolean hasValidLangList() {
        return hasValidResponse;
    }

    /**
     * Is InfoFlow Language Switch Available
     *
     * @return isInfoFlowLangSwitch
     */
    public boolean isInfoFlowLangSwitchAvailable() {
        // True only when isNotificationPushAllowed() is false and the info flow is shown.
        return !ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
    }

    /**
     * Load Switch Lang List Async
     *
     */
    @SuppressWarnings("unchecked")
    public Promise<List<String>> loadSwitchLangListAsync() {
        // Resolves with an empty list when the response is missing or invalid rather than failing.
        return AppExecutors.getInstance().getNetworkIo()
                .promise(this::loadSwitchLangList);
    }
}
