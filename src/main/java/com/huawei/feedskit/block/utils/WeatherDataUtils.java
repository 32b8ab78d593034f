/*
 * Formats a WeatherConfig into display text and spoken accessibility text, sorts page links by
 * their numeric index, and decides whether a weather item may be shown. The display and talkback
 * builders return an empty string as soon as any value they need is null. They pass the rest to
 * string resources through ResUtils. An item counts as valid only when its Weather data is
 * complete and its block carries at least one usable fallback link, and the data is checked first.
 */
package com.huawei.feedskit.block.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.block.Weather;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ObjectUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public class WeatherDataUtils {

    private static final String TAG = "WeatherDataUtils";
    private static final String SINGLE_INTEGER_FORMAT = "%d";

    private WeatherDataUtils() {
    }

    @NonNull
    public static String getDisplayTemperature(@NonNull WeatherConfig weatherConfig) {
        Integer temperature = weatherConfig.getTemperature();
        if (temperature == null) {
            Logger.i(TAG, "temperature is null");
            return "";
        }
        // Formatting with the default locale lets the digits follow the device's numbering system
        // rather than always using Western digits.
        return String.format(Locale.getDefault(), SINGLE_INTEGER_FORMAT, temperature);
    }

    @NonNull
    public static String getDisplayWeatherDesc(@Nullable Context context, @NonNull WeatherConfig weatherConfig) {
        Integer maxTemp = weatherConfig.getMaxTemp();
        Integer minTemp = weatherConfig.getMinTemp();
        String weatherStatus = weatherConfig.getWeatherStatus();
        if (maxTemp == null || minTemp == null || weatherStatus == null) {
            Logger.i(TAG, "any fields is null");
            return "";
        }
        // The resource receives status, max and min in that order, so its placeholders must expect
        // a string and then two integers.
        return ResUtils.getString(context, R.string.weather_description, weatherStatus, maxTemp, minTemp);
    }

    @NonNull
    public static List<PageLink> getSortedPageLinkList(@Nullable List<PageLink> pageLinkList) {
        // Null and empty input both yield an immutable empty list, so callers must not add to the
        // result.
        if (pageLinkList == null || ListUtil.isEmpty(pageLinkList)) {
            Logger.w(TAG, "pageLinkList is empty");
            return Collections.emptyList();
        }
        // Entries that are null, have an empty type or have a non-integer index are dropped first,
        // so the parseInt in the comparator cannot throw. For example, indexes "2", "x", "1" give
        // the "1" link and then the "2" link. Equal indexes keep their input order because sorting
        // an ordered stream is stable.
        return pageLinkList.stream()
                .filter(Objects::nonNull)
                .filter(pageLink -> StringUtils.isNotEmpty(pageLink.getType()) && isIntegerStr(pageLink.getIndex()))
                .sorted(Comparator.comparingInt(pageLink -> Integer.parseInt(pageLink.getIndex())))
                .collect(Collectors.toList());
    }

    @NonNull
    private static String getWeatherTemperatureTalkback(@Nullable Context context, @NonNull Integer temperature) {
        // The temperature is both the plural quantity that picks the form and the number formatted
        // into it.
        return ResUtils.getQuantityString(context, R.plurals.weather_temperature_in_celsius, temperature, temperature);
    }

    @NonNull
    public static String getWeatherWidgetTalkback(@Nullable Context context, @NonNull WeatherConfig weatherConfig) {
        Integer temperature = weatherConfig.getTemperature();
        Integer maxTemp = weatherConfig.getMaxTemp();
        Integer minTemp = weatherConfig.getMinTemp();
        String weatherStatus = weatherConfig.getWeatherStatus();
        if (temperature == null || maxTemp == null || minTemp == null || weatherStatus == null) {
            Logger.i(TAG, "any fields is null");
            return "";
        }
        // Each of the three temperatures goes through its own plural lookup, so each gets the
        // grammatical form that fits its own value.
        return ResUtils.getString(context, R.string.weather_widget_talkback, weatherStatus, getWeatherTemperatureTalkback(context, temperature),
                getWeatherTemperatureTalkback(context, maxTemp), getWeatherTemperatureTalkback(context, minTemp));
    }

    /**
     * Returns true at the first non-null more-link that passes isFallbackPageLink, and false for a
     * null block, a null or empty list, or no match.
     */
    private static boolean hasFallbackLink(@Nullable BlockInstance blockInstance) {
        if (blockInstance == null) {
            Logger.i(TAG, "blockInstance is null");
            return false;
        }
        List<PageLink> pageLinkList = blockInstance.getMoreLink();
        if (pageLinkList == null || ListUtil.isEmpty(pageLinkList)) {
            Logger.i(TAG, "pageLinkList is empty");
            return false;
        }
        for (PageLink pageLink : pageLinkList) {
            if (pageLink == null) {
                continue;
            }
            if (isFallbackPageLink(pageLink)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type "0" needs an LpOpenStyle with a non-empty open URL, and type "1" needs a non-empty url.
     * Any other type, including null, never counts as a fallback.
     */
    static boolean isFallbackPageLink(@NonNull PageLink pageLink) {
        String type = pageLink.getType();
        if (type == null) {
            return false;
        }
        switch (type) {
            case "0":
                LpOpenStyle lpOpenStyle = pageLink.getLpOpenStyle();
                return lpOpenStyle != null && StringUtils.isNotEmpty(lpOpenStyle.getOpenUrl());
            case "1":
                return StringUtils.isNotEmpty(pageLink.getUrl());
            default:
                return false;
        }
    }

    /**
     * parseInt accepts an optional sign, but rejects blanks, spaces, decimals and values outside
     * the int range, so "3000000000" returns false.
     */
    @VisibleForTesting
    static boolean isIntegerStr(@Nullable String data) {
        if (data == null) {
            return false;
        }
        try {
            Integer.parseInt(data);
        } catch (NumberFormatException numberFormatException) {
            Logger.i(TAG, "not integer type");
            return false;
        }
        return true;
    }

    private static boolean isValidWeatherData(@Nullable Weather weatherData) {
        // Besides the ObjectUtils check on the three temperature values, the city code and the
        // weather status must both be non-empty strings.
        return weatherData != null && ObjectUtils.checkNotNull(weatherData.getTemperature(), weatherData.getMinTemp(),
                weatherData.getMaxTemp()) && StringUtils.isNotEmpty(weatherData.getCityCode())
                && StringUtils.isNotEmpty(weatherData.getWeatherStatus());
    }

    public static boolean isValidWeatherItem(@Nullable BlockInstance blockInstance, @Nullable Weather weatherData) {
        // Data is validated before links, so incomplete data returns false without reading the
        // block instance.
        if (!isValidWeatherData(weatherData)) {
            Logger.i(TAG, "weatherData is invalid");
            return false;
        }
        if (!hasFallbackLink(blockInstance)) {
            Logger.i(TAG, "no fallback link is found");
            return false;
        }
        return true;
    }
}
