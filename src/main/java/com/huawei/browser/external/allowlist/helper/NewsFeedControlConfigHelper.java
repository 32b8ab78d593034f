/*
 * Turns whitelist configuration into lists of domains. A remote config arrives as a JSON string
 * and is parsed into PushDomainWhiteList. The preset config is read from a JSON asset into
 * DomainWhiteListConfig and, once read, is cached in a static field for later calls. Both paths
 * pass their semicolon-separated domain string to splitDomains, which trims the entries and drops
 * blank ones. The list getters return null when the config or its field is missing, so callers can
 * tell "no source" apart from an empty list.
 */
package com.huawei.browser.external.allowlist.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import domain.whitelist.DomainWhiteListConfig;
import domain.whitelist.PushDomainWhiteList;

/**
 * 信息流管控配置相关helper
 *
 */
public final class NewsFeedControlConfigHelper {

    /**
     * This is the separator handed to String.split. ";" is not a regex metacharacter, so it splits
     * literally.
     */
    private static final String DOMAIN_SEPARATOR = Normalizer.normalize(";", Normalizer.Form.NFKC);

    private static final String TAG = "NewsFeedControlConfigHelper";

    private static final String PRESET_CONFIG_FILE = "preset_news_feed_control_config.json";

    /**
     * Set only after a parse returns a config; while it is null, each call tries to read the asset
     * again.
     */
    @Nullable
    private static volatile DomainWhiteListConfig cachedPresetConfig;

    @NonNull
    public static Map<String, String> getPresetMap(
            @Nullable Context context) {
        DomainWhiteListConfig newsFeedPresetConfig = loadPresetConfig(context);
        // Both a missing config and a missing map give a new empty map instead of null.
        if (newsFeedPresetConfig == null) {
            Logger.i(TAG, "newsFeedPresetConfig is null.");
            return new HashMap<>();
        }

        Map<String, String> map = newsFeedPresetConfig.getHwbrPluginDomainWhiteList();
        if (map == null) {
            Logger.i(TAG, "getPluginDomainWhiteList is null and fail to parse");
            return new HashMap<>();
        }

        return map;
    }

    /**
     * @param context
     * @return the result of get preset config
     */
    @Nullable
    private static DomainWhiteListConfig loadPresetConfig(@Nullable Context context) {
        // A cached config is returned even when context is null; the context is needed only until
        // a read succeeds.
        if (cachedPresetConfig != null) {
            return cachedPresetConfig;
        }
        if (context == null) {
            Logger.i(TAG, "context is null");
            return null;
        }
        // try-with-resources closes the reader and the stream whether parsing succeeds or throws,
        // and the asset is decoded as UTF-8.
        try (InputStream inputStream = context.getAssets().open(PRESET_CONFIG_FILE);
                InputStreamReader inputStreamReader = new InputStreamReader(
                        inputStream, StandardCharsets.UTF_8)) {
            cachedPresetConfig = GsonUtils.instance()
                    .fromJson(inputStreamReader, DomainWhiteListConfig.class);
        } catch (IOException ioException) {
            Logger.e(TAG, "fail to read preset config file because of ioException");
        } catch (RuntimeException runtimeException) {
            Logger.e(TAG, "fail to read preset config file because of runtimeException");
        } catch (Exception e) {
            Logger.e(TAG, "fail to read preset config file because of unknown exception");
        }

        // After any caught failure this is still null, so the next call reads the file again.
        return cachedPresetConfig;
    }

    /**
     * @param context
     * @return the result of get plugin preset white list
     */
    @Nullable
    public static List<String> getPresetWhiteList(Context context) {
        DomainWhiteListConfig newsFeedPresetConfig = loadPresetConfig(context);
        if (newsFeedPresetConfig == null) {
            Logger.i(TAG, "newsFeedPresetConfig is null.");
            return null;
        }

        String pluginConfig = newsFeedPresetConfig.getPluginDomainWhiteList();
        if (pluginConfig == null) {
            Logger.i(TAG, "getPluginDomainWhiteList is null and fail to parse");
            return null;
        }

        return splitDomains(pluginConfig);
    }

    /**
     * 只解析出推送配置，域名拆解由{@link #splitDomains}完成
     *
     * @param newsFeedControlConfigStr, 配置的json串
     * @return 推送白名单域名列表
     */
    @Nullable
    public static List<String> parseRemoteWhiteList(
            @Nullable String newsFeedControlConfigStr) {
        // Null or empty input means there is no remote config, and PushAllowListManager then falls
        // back to the preset.
        if (StringUtils.isEmpty(newsFeedControlConfigStr)) {
            Logger.i(TAG, "newsFeedControlConfigStr is empty and fail to parse");
            return null;
        }
        PushDomainWhiteList newsFeedControlConfig = GsonUtils.instance()
                .fromJson(newsFeedControlConfigStr, PushDomainWhiteList.class);
        if (newsFeedControlConfig == null) {
            Logger.i(TAG, "newsFeedControlConfig is null.");
            return null;
        }

        String pushWhiteListConfig = newsFeedControlConfig.getPushDomainWhiteList();
        if (pushWhiteListConfig == null) {
            Logger.i(TAG, "pushDomainWhiteListStr is null and fail to parse");
            return null;
        }

        // Once the field is present the result is never null, though it may be empty.
        return splitDomains(pushWhiteListConfig);
    }

    /**
     * @return 预置的推送白名单域名列表
     */
    @Nullable
    public static List<String> getPresetPushWhiteList(Context context) {
        DomainWhiteListConfig newsFeedPresetConfig = loadPresetConfig(context);
        if (newsFeedPresetConfig == null) {
            Logger.i(TAG, "newsFeedPresetConfig is null.");
            return null;
        }

        String pushWhiteListConfig = newsFeedPresetConfig.getPushDomainWhiteList();
        if (pushWhiteListConfig == null) {
            Logger.i(TAG, "pushDomainWhiteListStr is null and fail to parse");
            return null;
        }

        return splitDomains(pushWhiteListConfig);
    }

    /**
     * 解析白名单字符串，拆分包含;分隔符的多条域名字符片段
     *
     * @param domainWhiteListStr,白名单配置的多条域名组成的串
     * @return 域名列表
     */
    @NonNull
    public static List<String> splitDomains(@NonNull String domainWhiteListStr) {
        List<String> domainWhiteList = new ArrayList<>();
        // Example: " a.com ; ;b.com" splits into [" a.com ", " ", "b.com"] and ends as ["a.com",
        // "b.com"]. split drops trailing empty pieces, so ";;" yields a zero-length array.
        String[] domainWhiteListArr = domainWhiteListStr.split(DOMAIN_SEPARATOR);
        if (ArrayUtils.isEmpty(domainWhiteListArr)) {
            Logger.i(TAG, "value of domainWhiteListArr is empty but succeed");
            return domainWhiteList;
        }
        for (String domainUrl : domainWhiteListArr) {
            if (domainUrl == null) {
                Logger.i(TAG, "domainUrl is null");
                continue;
            }
            String trimmedDomainUrl = domainUrl.trim();
            // Skips blank pieces such as the middle one in the example. Duplicates are kept and
            // input order is preserved.
            if (StringUtils.isEmpty(trimmedDomainUrl)) {
                Logger.i(TAG, "trimmedDomainUrl is empty");
                continue;
            }
            domainWhiteList.add(trimmedDomainUrl);
        }
        return domainWhiteList;
    }
}
