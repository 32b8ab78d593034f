/*
 * Holds the parsed carousel card settings and an ad footer style map, both supplied as JSON
 * strings through the two update methods, and answers display questions from them with fixed
 * defaults whenever a value is absent. Show durations are returned in milliseconds.
 * getCardShowSecond hands per-record timing to CarouselCardShowSecondStrategy and uses
 * getAlternativeCardShowSecond when there is no record. Content counts, exposing elements and
 * interaction mode come straight from the config or its defaults, and isAppAdFooterEnabled reads
 * the footer map keyed by interaction type.
 */
package com.huawei.feedskit.data.feedstyleconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.feedstyleconfig.carousel.CarouselCardConfig;
import com.huawei.feedskit.data.feedstyleconfig.carousel.CarouselCardShowSecondStrategy;
import com.huawei.feedskit.data.feedstyleconfig.carousel.ContentCount;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CarouselCardConfigManager {

    public static final String CAROUSEL_CARD_CONFIG = "CarouselCardConfig";

    public static final double DEFAULT_CARD_SHOW_SECOND = 5;

    public static final String CAROUSEL_CARD_AD_STYLE = "CarouselCardAdStyle";

    public static final double FOLLOW_VIDEO_DURATION_CARD_SHOW_SECOND = -1d;

    public static final double MAX_CARD_SHOW_SECOND = 99;

    public static final double MIN_CARD_SHOW_SECOND = 1;
    /**
     * Integer division yields 3600 before it is widened to double.
     */
    public static final double NEW_MAX_CARD_SHOW_SECOND = 3600000 / 1000; // 客户端配置上限1小时
    public static final double NEW_MIN_CARD_SHOW_SECOND = 1;

    private static final int DEFAULT_CONTENT_COUNT_MAX = 8;

    private static final int DEFAULT_CONTENT_COUNT_MIN = 3;

    private static final int DEFAULT_INTERACTION_MODE = 1;

    private static final String FOOTER_STYLE_APP_AD = "1";

    /**
     * getExposingElements returns this array itself when the config supplies no list.
     */
    private static final String[] DEFAULT_EXPOSING_ELEMENTS = {"title", "source", "progressBar"};

    public static final String TAG = "CarouselCardConfigManager";

    /**
     * Resolved once per instance, so each parse reuses the same generic Type.
     */
    @NonNull
    private final Type carouselCardAdStyleTypeToken = new CarouselCardAdStyleTypeToken().getType();

    @NonNull
    private final Type carouselCardConfigTypeToken = new CarouselCardConfigTypeToken().getType();

    @Nullable
    private static volatile CarouselCardConfigManager instance;

    @Nullable
    private CarouselCardConfig carouselCardConfig;

    @Nullable
    private Map<String, String> adFooterStyleMap;

    private CarouselCardConfigManager() {
    }

    public static CarouselCardConfigManager instance() {
        if (instance == null) {
            synchronized (CarouselCardConfigManager.class) {
                if (instance == null) {
                    instance = new CarouselCardConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses the configured string as seconds and converts it to milliseconds, accepting only
     * MIN_CARD_SHOW_SECOND..MAX_CARD_SHOW_SECOND inclusive. For example "2.5" gives 2500, while
     * "0.5" or "120" give 5000. A missing config or value also gives 5000, and
     * DEFAULT_CARD_SHOW_SECOND is passed to the parser as its fallback.
     */
    public long getAlternativeCardShowSecond() {
        if (carouselCardConfig == null || carouselCardConfig.getCardShowSecond() == null) {
            return (long) (DEFAULT_CARD_SHOW_SECOND * 1000L);
        }
        double cardShowSecond =
                StringUtils.parseDouble(carouselCardConfig.getCardShowSecond(), DEFAULT_CARD_SHOW_SECOND);
        if (cardShowSecond < MIN_CARD_SHOW_SECOND || cardShowSecond > MAX_CARD_SHOW_SECOND) {
            return (long) (DEFAULT_CARD_SHOW_SECOND * 1000L);
        }
        return (long) (cardShowSecond * 1000L);
    }

    public long getCardShowSecond(@Nullable InfoFlowRecord infoFlowRecord) {
        // With no config the fixed default is returned directly, so the strategy is never called
        // with a null config.
        if (carouselCardConfig == null) {
            Logger.e(TAG, "carouselCardConfig is null");
            return (long) (DEFAULT_CARD_SHOW_SECOND * 1000L);
        }
        // A null record skips the per-record strategy and uses the config's single cardShowSecond
        // value, range-checked.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "getCardShowSecond, infoFlowRecord is null");
            return getAlternativeCardShowSecond();
        }
        return CarouselCardShowSecondStrategy.getCardShowSecond(carouselCardConfig, infoFlowRecord);
    }

    /**
     * A missing config, contentCount or max gives 8, and 8 is also passed to the parser as its
     * fallback.
     */
    public int getContentCountMax() {
        return Optional.ofNullable(carouselCardConfig)
                .map(CarouselCardConfig::getContentCount)
                .map(ContentCount::getMax)
                .map(max -> StringUtils.parseInt(max, DEFAULT_CONTENT_COUNT_MAX))
                .orElse(DEFAULT_CONTENT_COUNT_MAX);
    }

    /**
     * Same chain as getContentCountMax, with 3 as both the missing-value default and the parse
     * fallback.
     */
    public int getContentCountMin() {
        return Optional.ofNullable(carouselCardConfig)
                .map(CarouselCardConfig::getContentCount)
                .map(ContentCount::getMin)
                .map(min -> StringUtils.parseInt(min, DEFAULT_CONTENT_COUNT_MIN))
                .orElse(DEFAULT_CONTENT_COUNT_MIN);
    }

    public String[] getExposingElements() {
        if (carouselCardConfig == null || carouselCardConfig.getExposingElements() == null) {
            return DEFAULT_EXPOSING_ELEMENTS;
        }
        return carouselCardConfig.getExposingElements();
    }

    /**
     * A missing config or field gives 1, and 1 is also the parse fallback.
     */
    public int getInteractionMode() {
        if (carouselCardConfig == null || carouselCardConfig.getInteractionMode() == null) {
            return DEFAULT_INTERACTION_MODE;
        }
        return StringUtils.parseInt(carouselCardConfig.getInteractionMode(), DEFAULT_INTERACTION_MODE);
    }

    /**
     * The interaction type is looked up as its decimal string, so 2 looks up "2". Only a mapped
     * value exactly equal to "1" enables the footer. A null or empty map disables it for every
     * type.
     */
    public boolean isAppAdFooterEnabled(int interactionType) {
        if (adFooterStyleMap != null && adFooterStyleMap.size() > 0) {
            return FOOTER_STYLE_APP_AD.equals(adFooterStyleMap.get(String.valueOf(interactionType)));
        } else {
            Logger.i(TAG, "footer style map is empty");
            return false;
        }
    }

    /**
     * True when the config has no mode or its mode parses to 1.
     */
    public boolean isDefaultInteractionMode() {
        return getInteractionMode() == DEFAULT_INTERACTION_MODE;
    }

    /**
     * Empty input keeps the current map. A null parse result replaces it, which disables app ad
     * footers until a later successful update.
     */
    public void updateCarouselCardAdStyleConfig(@Nullable String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            Logger.i(TAG, CAROUSEL_CARD_AD_STYLE + " is empty");
            return;
        }
        adFooterStyleMap = GsonUtils.instance().fromJson(rawData, carouselCardAdStyleTypeToken);
        if (adFooterStyleMap == null) {
            Logger.e(TAG, CAROUSEL_CARD_AD_STYLE + " parse failed");
        }
    }

    /**
     * Empty input keeps the current config. A null parse result clears it, so every getter returns
     * its default.
     */
    public void updateCarouselCardConfig(@Nullable String carouselCardConfigJsonStr) {
        if (TextUtils.isEmpty(carouselCardConfigJsonStr)) {
            Logger.i(TAG, CAROUSEL_CARD_CONFIG + " is empty");
            return;
        }
        carouselCardConfig = GsonUtils.instance().fromJson(carouselCardConfigJsonStr, carouselCardConfigTypeToken);
        if (carouselCardConfig == null) {
            Logger.e(TAG, CAROUSEL_CARD_CONFIG + " parse failed");
        }
    }

    /**
     * TypeToken subclasses keep the generic type at runtime, which Gson needs because of type
     * erasure.
     */
    private static class CarouselCardConfigTypeToken extends TypeToken<CarouselCardConfig> {
    }

    /**
     * Parses into a String-to-String map whose keys isAppAdFooterEnabled matches against
     * interaction types.
     */
    private static class CarouselCardAdStyleTypeToken extends TypeToken<HashMap<String, String>> {
    }
}
