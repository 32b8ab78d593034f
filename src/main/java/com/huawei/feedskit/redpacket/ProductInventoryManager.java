/*
 * Keeps one shared red-packet inventory, read from ProductInventoryRedPacketCache, and exposes
 * fields of the first product creative of its first delivery object. getInventory reuses the
 * stored list while it is non-empty and not older than its own expiredMinute. Otherwise it
 * invalidates the cache and starts at most one asynchronous fetch, whose result
 * onGetInventoryFromCloud validates before saving frequency and suppression settings to
 * preferences. Each accessor walks an Optional chain from returnDeliveryObjList down to Creative,
 * DisplayControl or ClickSequence, falling back to null or a default when any link is missing, so
 * all of them depend on that field having been set first.
 */
package com.huawei.feedskit.redpacket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.data.cache.ProductInventoryRedPacketCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.ClickSequence;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.DataCollectParam;
import com.huawei.feedskit.data.model.inventory.DisplayControl;
import com.huawei.feedskit.data.model.inventory.DisplayScenario;
import com.huawei.feedskit.data.model.inventory.Frequency;
import com.huawei.feedskit.data.model.inventory.InventoryResponse;
import com.huawei.feedskit.data.model.inventory.Link;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.ReturnDeliveryObj;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInventoryManager {
    private static final String TAG = "ProductInventoryManager";

    /**
     * Inclusive upper bound for the Frequency days that isRedPacketValid accepts.
     */
    private static final int MAX_DISPLAY_DAYS = 7;

    /**
     * Inclusive upper bound for the Frequency count in isRedPacketValid, and also the capacity of
     * RecordTimeList.
     */
    public static final int MAX_DISPLAY_COUNTS = 99;

    /**
     * Fallback in milliseconds returned by getMinEffectiveShowTime when the expose parameters give
     * no usable value.
     */
    public static final long DEFAULT_MIN_EFFECTIVE_SHOW_TIME = 1000L;

    /**
     * Defaults for the three suppression durations, each in minutes, used when the frequency
     * control map has no accepted numeric value under the matching key.
     */
    public static final int EXPIRED_SUPPRESSED_MINUTE_DEFAULT = 10080; // 7 * 24 * 60

    public static final int CLICK_SUPPRESSED_MINUTE_DEFAULT = 720; // 12 * 60

    public static final int CLOSE_SUPPRESSED_MINUTE_DEFAULT = 1440; // 24 * 60

    public static final int DEFAULT_EXPIRED_MINUTE = 0;

    private static final ProductInventoryManager INSTANCE = new ProductInventoryManager();

    /**
     * Keys looked up in the frequency control map; the maxDisplayTimes value is itself a JSON
     * string that is parsed into Frequency.
     */
    private static final String KEY_MAX_DISPLAY_TIMES = "maxDisplayTimes";

    private static final String KEY_MIN_EFFECTIVE_SHOW_TIME = "minEffectiveShowTime";

    private static final String KEY_EXPIRED_SUPPRESSED_MINUTE = "expiredSuppressedMinute";

    private static final String KEY_CLICK_SUPPRESSED_MINUTE = "clickSuppressedMinute";

    private static final String KEY_CLOSE_SUPPRESSED_MINUTE = "closeSuppressedMinute";

    /**
     * The current inventory, read by every accessor; it is set from an external response, from the
     * cache or from a fetch result, and reset to null when a fetched result is missing or fails
     * validation.
     */
    @Nullable
    private List<ReturnDeliveryObj> returnDeliveryObjList;

    /**
     * True while no fetch is pending; getInventory flips it to false before fetching and
     * onGetInventoryFromCloud sets it back, so overlapping calls start only one fetch.
     */
    private final AtomicBoolean canRequest = new AtomicBoolean(true);

    private ProductInventoryManager() {
    }

    public static ProductInventoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the shared list with the response's list; a null response leaves the current list
     * untouched.
     */
    public void setReturnDeliveryObjList(InventoryResponse result) {
        if (result != null) {
            this.returnDeliveryObjList = result.getReturnDeliveryObjList();
        }
    }

    /**
     * Reports true through the callback when the stored inventory is still fresh; otherwise
     * fetches a new one and reports whether it passed validation.
     */
    public void getInventory(@NonNull Action1<Boolean> inventoryCallback) {
        Logger.i(TAG, "getInventory");
        if (!isCacheInventoryValid()) {
            // The cache is invalidated before the duplicate check, so even a call that is turned
            // away drops the stale entry.
            clearProductInventory();
            // If a fetch is already pending, this call returns without ever invoking its callback;
            // only the caller that started the fetch is answered.
            if (!canRequest.compareAndSet(true, false)) {
                Logger.i(TAG, "no need request duplicate");
                return;
            }
            ProductInventoryRedPacketCache.instance()
                .getAsync()
                .thenAccept(result -> onGetInventoryFromCloud(result, inventoryCallback));
        } else {
            Logger.i(TAG, "return cache inventory");
            inventoryCallback.call(true);
        }
    }

    /**
     * Besides answering, this reloads returnDeliveryObjList from the cache when the field is
     * empty, so later accessors read the cached inventory.
     */
    public boolean isCacheInventoryValid() {
        returnDeliveryObjList = getCurrentInventory();
        if (ListUtil.isEmpty(returnDeliveryObjList)) {
            Logger.i(TAG, "returnDeliveryObjList is empty");
            return false;
        }
        long lastUpdateTime = getProductInventoryLastUpdate();
        // The expiry period comes from the inventory just loaded; when it has no expiredMinute,
        // getExpiredMinute returns 0 for the comparison.
        boolean isCacheInventoryExpired =
                System.currentTimeMillis() - lastUpdateTime > TimeUtils.convertMinToMs(getExpiredMinute());
        Logger.i(TAG, "isCacheInventoryExpired: " + isCacheInventoryExpired);
        return !isCacheInventoryExpired;
    }

    public void clearProductInventory() {
        Logger.i(TAG, "clearProductInventory");
        ProductInventoryRedPacketCache.instance().invalidate();
    }

    private Optional<CreativeData> getCreativeData() {
        return getProductCreative().map(ProductCreative::getCreativeData);
    }

    private Optional<Creative> getCreative() {
        return getCreativeData().map(CreativeData::getCreative);
    }

    /**
     * Only the first delivery object and its first product creative are considered; any later
     * entries in either list are ignored.
     */
    private Optional<ProductCreative> getProductCreative() {
        if (ListUtil.isEmpty(returnDeliveryObjList)) {
            Logger.w(TAG, "returnDeliveryObjList is empty");
            return Optional.empty();
        }
        return Optional.ofNullable(returnDeliveryObjList)
            .flatMap(list -> list
                .stream()
                .findFirst()
                .map(ReturnDeliveryObj::getProductCreativeList)
                .flatMap(productCreativeList -> productCreativeList.stream().findFirst()));
    }

    /**
     * Nullable counterpart of getProductCreative for callers outside this class.
     */
    public ProductCreative getProductCreativeObj() {
        return getProductCreative().orElseGet(() -> {
            Logger.i(TAG, "value ProductCreative not found, return null");
            return null;
        });
    }

    private Optional<DisplayControl> getDisplayControl() {
        return getCreative().map(Creative::getDisplayControl);
    }

    /**
     * First click sequence of the creative; getLinkIdList and getClickSequenceLocation read from
     * it.
     */
    private Optional<ClickSequence> getClickSequence() {
        return getCreative().map(Creative::getClickSequenceList).flatMap(clickSequenceList -> clickSequenceList.stream().findFirst());
    }

    private Optional<DataCollectParam> getExposeDataCollectParam() {
        // type 1 marks the expose parameters
        return getCreative().map(Creative::getDataCollectParams).flatMap(dataCollectParamList -> dataCollectParamList.stream()
                .filter(param -> param != null && 1 == SafeUnbox.unbox(param.getType()))
                .findFirst());
    }

    /**
     * String map from DisplayControl holding the max-display-times JSON and the three suppression
     * durations.
     */
    private Optional<Map<String, String>> getFrequencyControl() {
        return getDisplayControl().map(DisplayControl::getFrequencyControl);
    }

    /**
     * Runs when the cache's asynchronous fetch completes; canRequest is reset first so that a null
     * or invalid result still lets the next getInventory fetch again.
     */
    private void onGetInventoryFromCloud(@NonNull Promise.Result<InventoryResponse> result,
            @NonNull Action1<Boolean> inventoryCallback) {
        Logger.i(TAG, "onGetInventoryFromCloud");
        canRequest.set(true);
        if (result.getResult() == null) {
            Logger.i(TAG, "inventory result is null.");
            returnDeliveryObjList = null;
            inventoryCallback.call(false);
            return;
        }
        // The field is assigned before validation because isRedPacketValid reads everything but
        // emptiness through the accessors, which use this field rather than their argument.
        returnDeliveryObjList = result.getResult().getReturnDeliveryObjList();
        if (!isRedPacketValid(returnDeliveryObjList)) {
            Logger.i(TAG, "red packet is invalid.");
            returnDeliveryObjList = null;
            // An invalid inventory is also removed from the cache so isCacheInventoryValid cannot
            // pick it up later.
            clearProductInventory();
            inventoryCallback.call(false);
            return;
        }
        Logger.i(TAG, "get valid red packet.");
        // Frequency and the click and close suppression settings are persisted only for a valid
        // inventory.
        storeFrequencyControl();
        inventoryCallback.call(true);
    }

    /**
     * Rules: a non-empty list, an image, click sequences with link ids, a positive expiredMinute,
     * data type 4, and a Frequency with days 1 to 7 and count 1 to 99; the resultList and the
     * shared field must hold the same list.
     */
    private boolean isRedPacketValid(@Nullable List<ReturnDeliveryObj> resultList) {
        Logger.i(TAG, "isRedPacketValid");
        if (ListUtil.isEmpty(resultList)) {
            Logger.i(TAG, "resultList is empty");
            return false;
        }
        if (StringUtils.isEmpty(getImg())) {
            Logger.i(TAG, "Img is empty");
            return false;
        }
        if (ListUtil.isEmpty(getClickSequenceList())) {
            Logger.i(TAG, "ClickSequenceList is empty");
            return false;
        }
        if (ListUtil.isEmpty(getLinkIdList())) {
            Logger.i(TAG, "LinkIdList is empty");
            return false;
        }
        if (getExpiredMinute() <= 0) {
            Logger.i(TAG, "ExpiredMinute is invalid");
            return false;
        }
        if (getDataType() != 4) {
            Logger.i(TAG, "dataType is not supported");
            return false;
        }
        Frequency frequency = getFrequency();
        if (frequency == null) {
            Logger.i(TAG, "frequency is null");
            return false;
        }
        // For example, days 7 with count 99 pass, while days 0 or 8 fail.
        if (frequency.getDays() <= 0 || frequency.getDays() > MAX_DISPLAY_DAYS) {
            Logger.i(TAG, "Days is invalid");
            return false;
        }
        if (frequency.getCount() <= 0 || frequency.getCount() > MAX_DISPLAY_COUNTS) {
            Logger.i(TAG, "Count is invalid");
            return false;
        }
        return true;
    }

    private void storeFrequencyControl() {
        Logger.i(TAG, "storeFrequencyControl");
        // Frequency is stored as Gson JSON; the expired suppression minute is not persisted here,
        // only the click and close values.
        NewsFeedPreferenceManager.getInstance().setRedPacketFrequency(GsonUtils.instance().toJson(getFrequency()));
        NewsFeedPreferenceManager.getInstance().setClickSuppressedMinute(getClickSuppressedMinute());
        NewsFeedPreferenceManager.getInstance().setCloseSuppressedMinute(getCloseSuppressedMinute());
    }

    /**
     * Prefers the in-memory list; a null or empty field falls back to the cache's response, and
     * the result is null when the cache holds no response.
     */
    @Nullable
    private List<ReturnDeliveryObj> getCurrentInventory() {
        if (!ListUtil.isEmpty(returnDeliveryObjList)) {
            return returnDeliveryObjList;
        }
        return Optional.ofNullable(ProductInventoryRedPacketCache.instance().getCache())
            .map(InventoryResponse::getReturnDeliveryObjList)
            .orElseGet(() -> {
                Logger.i(TAG, "inventoryResponse cache is null");
                return null;
            });
    }

    public long getProductInventoryLastUpdate() {
        return ProductInventoryRedPacketCache.instance().getLastUpdate();
    }

    /**
     * Yields 4 only when the creative data says so; any other or missing type becomes 0, which
     * isRedPacketValid rejects.
     */
    public int getDataType() {
        return getCreativeData().map(CreativeData::getDataType).filter(type -> type == 4).orElseGet(() -> {
            Logger.i(TAG, "value dataType not found, return default");
            return 0;
        });
    }

    /**
     * Returns 0 when no display control value exists, which makes isRedPacketValid reject the
     * inventory.
     */
    public int getExpiredMinute() {
        return getDisplayControl().map(DisplayControl::getExpiredMinute).orElseGet(() -> {
            Logger.i(TAG, "value expiredMinute not found, return default");
            return 0;
        });
    }

    public String getDeliveryObjUd() {
        return getProductCreative().map(ProductCreative::getDeliveryObjUd).orElseGet(() -> {
            Logger.i(TAG, "value deliveryObjUd not found, return null");
            return null;
        });
    }

    /**
     * The card's data source is a JSON object whose img field holds the image.
     */
    @Nullable
    public String getImg() {
        return getCreative().map(Creative::getCard).map(Card::getDataSource).map(this::getImgFromJsonString).orElseGet(() -> {
            Logger.i(TAG, "value img not found, return null");
            return null;
        });
    }

    @Nullable
    @VisibleForTesting
    public String getClickSequenceLocation() {
        // Falls back to "DEFAULT" when there is no click sequence or it has no location.
        return getClickSequence().map(ClickSequence::getLocation).orElse("DEFAULT");
    }

    /**
     * Returns null when the text is not valid JSON; a missing img key gives optString's empty
     * fallback, which isRedPacketValid also rejects.
     */
    @Nullable
    private String getImgFromJsonString(@NonNull String dataSource) {
        String img = null;
        try {
            JSONObject jsonObject = new JSONObject(dataSource);
            img = jsonObject.optString("img");
        } catch (JSONException e) {
            Logger.e(TAG, "getImgFromJsonString JSONException.");
        }
        return img;
    }

    @Nullable
    private List<ClickSequence> getClickSequenceList() {
        return getCreative().map(Creative::getClickSequenceList).orElseGet(() -> {
            Logger.i(TAG, "ClickSequenceList is null");
            return null;
        });
    }

    /**
     * Link ids of the first click sequence; isRedPacketValid requires at least one.
     */
    @Nullable
    public List<String> getLinkIdList() {
        return getClickSequence().map(ClickSequence::getLinkIdList).orElseGet(() -> {
            Logger.i(TAG, "value linkIdList not found, return null");
            return null;
        });
    }

    @Nullable
    public List<Monitor> getMonitorList() {
        return getProductCreative().map(ProductCreative::getMonitorObj).map(MonitorObj::getMonitors).orElseGet(() -> {
            Logger.i(TAG, "Monitor list not found, return null");
            return null;
        });
    }

    /**
     * Returns the first non-null link whose id matches linkId by StringUtils.equals, or null when
     * none matches or the creative has no link list.
     */
    @Nullable
    public Link getLink(String linkId) {
        return getCreative().map(Creative::getLinkList).flatMap(list -> list.stream()
                .filter(link -> link != null && StringUtils.equals(linkId, link.getLinkId()))
                .findFirst()).orElseGet(() -> {
                    Logger.i(TAG, "type Link not found, return null");
                    return null;
                });
    }

    @Nullable
    public List<DisplayScenario> getDisplayScenarioList() {
        return getDisplayControl().map(DisplayControl::getDisplayScenarioList).orElseGet(() -> {
           Logger.i(TAG, "DisplayScenario link not found, return null");
           return null;
        });
    }

    /**
     * The maxDisplayTimes entry is a JSON string parsed by Gson into Frequency; a missing or empty
     * entry gives null.
     */
    @Nullable
    public Frequency getFrequency() {
        return getFrequencyControl().map(map -> map.get(KEY_MAX_DISPLAY_TIMES))
            .filter(frequencyStr -> !StringUtils.isEmpty(frequencyStr))
            .map(frequencyStr -> GsonUtils.instance().fromJson(frequencyStr, Frequency.class))
            .orElseGet(() -> {
                Logger.i(TAG, "type Frequency not found, return null");
                return null;
            });
    }

    /**
     * Reads minEffectiveShowTime from the type 1 expose parameters; a missing entry or one
     * rejected by isNotEffectiveNumeric returns DEFAULT_MIN_EFFECTIVE_SHOW_TIME, which parseLong
     * also receives as its own fallback.
     */
    public long getMinEffectiveShowTime() {
        return getExposeDataCollectParam().map(DataCollectParam::getParam)
                .map(paramMap -> paramMap.get(KEY_MIN_EFFECTIVE_SHOW_TIME))
                .filter(time -> !StringUtils.isNotEffectiveNumeric(time))
                .map(time -> StringUtils.parseLong(time, DEFAULT_MIN_EFFECTIVE_SHOW_TIME))
                .orElseGet(() -> {
                    Logger.i(TAG, "value minEffectiveShowTime not found, return default");
                    return DEFAULT_MIN_EFFECTIVE_SHOW_TIME;
                });
    }

    /**
     * Same lookup as the click and close variants below: the string under the key is parsed as an
     * int, and a missing or rejected value yields the matching default.
     */
    public int getExpiredSuppressedMinute() {
        return getFrequencyControl().map(map -> map.get(KEY_EXPIRED_SUPPRESSED_MINUTE))
                .filter(suppressedMinute -> !StringUtils.isNotEffectiveNumeric(suppressedMinute))
                .map(suppressedMinute -> StringUtils.parseInt(suppressedMinute, EXPIRED_SUPPRESSED_MINUTE_DEFAULT))
                .orElseGet(() -> {
                    Logger.i(TAG, "value " + KEY_EXPIRED_SUPPRESSED_MINUTE + " not found, return default");
                    return EXPIRED_SUPPRESSED_MINUTE_DEFAULT;
                });
    }

    /**
     * Persisted by storeFrequencyControl together with the close value.
     */
    public int getClickSuppressedMinute() {
        return getFrequencyControl().map(map -> map.get(KEY_CLICK_SUPPRESSED_MINUTE))
                .filter(suppressedMinute -> !StringUtils.isNotEffectiveNumeric(suppressedMinute))
                .map(suppressedMinute -> StringUtils.parseInt(suppressedMinute, CLICK_SUPPRESSED_MINUTE_DEFAULT))
                .orElseGet(() -> {
                    Logger.i(TAG, "value " + KEY_CLICK_SUPPRESSED_MINUTE + " not found, return default");
                    return CLICK_SUPPRESSED_MINUTE_DEFAULT;
                });
    }

    public int getCloseSuppressedMinute() {
        return getFrequencyControl().map(map -> map.get(KEY_CLOSE_SUPPRESSED_MINUTE))
                .filter(suppressedMinute -> !StringUtils.isNotEffectiveNumeric(suppressedMinute))
                .map(suppressedMinute -> StringUtils.parseInt(suppressedMinute, CLOSE_SUPPRESSED_MINUTE_DEFAULT))
                .orElseGet(() -> {
                    Logger.i(TAG, "value " + KEY_CLOSE_SUPPRESSED_MINUTE + " not found, return default");
                    return CLOSE_SUPPRESSED_MINUTE_DEFAULT;
                });
    }

}
