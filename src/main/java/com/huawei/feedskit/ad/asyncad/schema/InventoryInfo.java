/*
 * Turns ad inventory, given as a string map or its JSON text, into slotId, slotPos, envFactor and
 * a request offset. Both factories return the shared INVALID instance when the input is empty or
 * has no slotId. Otherwise the constructor keeps the map and parses the offset from it once.
 * Identity in equals, hashCode and toKey uses only slotId, slotPos and envFactor, so neither the
 * offset nor the raw map affects it. The offset is the one mutable field; the two isOffset checks
 * compare it with 0 and -1.
 */
package com.huawei.feedskit.ad.asyncad.schema;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

/**
 * 广告库存信息结构体
 */
public class InventoryInfo {
    /**
     * 空的不符合规则的偏移量
     */
    private static final int OFFSET_REQUEST_NOT_ALLOWED = -1;
    /**
     * 立即请求
     */
    private static final int OFFSET_REQUEST_IMMEDIATELY = 0;
    /**
     * 无效的Inventory信息
     */
    private static final InventoryInfo INVALID = new InventoryInfo(null, null, null, null);
    private static final String TAG = "InventoryInfo";
    private static final String SLOT_ID = "slotId";
    private static final String OFFSET = "offset";
    private static final String SLOT_POS = "slotPos";
    private static final String ENV_FACTOR = "envFactor";
    /**
     * 库存SlotId
     */
    @Nullable
    private final String slotId;
    /**
     * 库存类型
     */
    @Nullable
    private final String slotPos;
    /**
     * 库存对应的envFactor
     */
    @Nullable
    private final String envFactor;
    /**
     * Kept as given, including any keys beyond the named ones, and returned as the same reference
     * by getInventoryInfoObj.
     */
    @Nullable
    private final Map<String, String> inventoryInfoObj;
    /**
     * 库存对应请求延迟的偏移值
     */
    private int offset;

    /**
     * The map must be assigned before the offset is computed, because getOffSetValue reads
     * inventoryInfoObj.
     */
    private InventoryInfo(@Nullable String slotId, @Nullable String slotPos, @Nullable String envFactor,
        @Nullable Map<String, String> inventoryInfoMap) {
        this.slotId = slotId;
        this.slotPos = slotPos;
        this.envFactor = envFactor;
        this.inventoryInfoObj = inventoryInfoMap;
        offset = getOffSetValue();
    }

    /**
     * 获取库存信息中的偏移量
     * @return 库存偏移量
     */
    private int getOffSetValue() {
        // A null or empty map, as in the INVALID instance, gives -1.
        if (inventoryInfoObj == null || inventoryInfoObj.isEmpty()) {
            Logger.e(TAG, "inventoryMap is null or empty!");
            return OFFSET_REQUEST_NOT_ALLOWED;
        }
        String offset = inventoryInfoObj.getOrDefault(OFFSET, null);
        if (StringUtils.isEmpty(offset)) {
            Logger.e(TAG, "slotId is empty!");
            return OFFSET_REQUEST_NOT_ALLOWED;
        }
        // The offset text must contain '-', and only the part after the first '-' is parsed: "x-5"
        // gives 5, while "5" and "x-" give -1.
        int index = offset.indexOf('-');
        if (index < 0) {
            Logger.e(TAG, "Invalid offset format! offset: " + offset);
            return OFFSET_REQUEST_NOT_ALLOWED;
        }
        String offsetStr = offset.substring(index + 1);
        if (StringUtils.isEmpty(offsetStr)) {
            Logger.e(TAG, "Invalid offsetStr format! offsetStr: " + offsetStr);
            return OFFSET_REQUEST_NOT_ALLOWED;
        }
        // Passes -1 as the fallback, so text after the dash that does not parse as an int, such as
        // "b-3" from "a-b-3", also ends as -1.
        return ParseUtil.parseInt(offsetStr, OFFSET_REQUEST_NOT_ALLOWED);
    }

    /**
     * Null maps to 0 so hashCode handles null fields, in line with the null-tolerant
     * StringUtils.equals used in equals.
     */
    private int getStringHashCode(@Nullable String data) {
        return data == null ? 0 : data.hashCode();
    }

    /**
     * 通过库存map构建库存信息结构体
     * @param inventoryMap 库存的map
     * @return 库存信息结构体
     */
    @NonNull
    public static InventoryInfo of(@Nullable Map<String, String> inventoryMap) {
        if (inventoryMap == null || inventoryMap.isEmpty()) {
            Logger.e(TAG, "inventoryMap is null or empty!");
            return INVALID;
        }
        // A missing or empty slotId rejects the input, while a missing slotPos or envFactor only
        // logs and defaults to "". Such an instance is still built, but isValid returns false for
        // it.
        String slotId = inventoryMap.getOrDefault(SLOT_ID, null);
        if (StringUtils.isEmpty(slotId)) {
            Logger.e(TAG, "slotId is empty!");
            return INVALID;
        }
        String slotPos = inventoryMap.getOrDefault(SLOT_POS, "");
        if (StringUtils.isEmpty(slotPos)) {
            Logger.i(TAG, "slotPos is empty!");
        }
        String envFactor = inventoryMap.getOrDefault(ENV_FACTOR, "");
        if (StringUtils.isEmpty(envFactor)) {
            Logger.i(TAG, "envFactor is empty!");
        }
        return new InventoryInfo(slotId, slotPos, envFactor, inventoryMap);
    }

    /**
     * 通过库存字符串构建库存信息结构体
     * @param inventoryStr 库存信息字符串
     * @return 库存信息结构体
     */
    @NonNull
    public static InventoryInfo of(@Nullable String inventoryStr) {
        if (StringUtils.isEmpty(inventoryStr)) {
            Logger.e(TAG, "inventory string is empty!");
            return INVALID;
        }
        // The anonymous TypeToken subclass captures the generic Map<String, String> type for Gson.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> inventoryInfoMap = GsonUtils.instance().fromJson(inventoryStr, type);
        // A null map from the parse reaches INVALID through the map overload's null check.
        return InventoryInfo.of(inventoryInfoMap);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof InventoryInfo)) {
            return false;
        }
        InventoryInfo anotherInventory = (InventoryInfo) obj;
        // Offset and raw map are left out, so two inventories that differ only in offset compare
        // equal and share a key.
        return StringUtils.equals(this.slotId, anotherInventory.slotId)
            && StringUtils.equals(this.slotPos, anotherInventory.slotPos)
            && StringUtils.equals(this.envFactor, anotherInventory.envFactor);
    }

    /**
     * 库存envFactor
     * @return envFactor
     */
    @Nullable
    public String getEnvFactor() {
        return envFactor;
    }

    @Nullable
    public Map<String, String> getInventoryInfoObj() {
        return inventoryInfoObj;
    }

    public int getOffSet() {
        return offset;
    }

    /**
     * 获取库存SlotId
     * @return slotId
     */
    @Nullable
    public String getSlotId() {
        return slotId;
    }

    /**
     * 对应业务库存类型
     */
    @Nullable
    public String getSlotPos() {
        return slotPos;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, in slotId, slotPos, envFactor order, keeping
        // it consistent with equals; all three null gives 0.
        return (getStringHashCode(this.slotId) * 31 + getStringHashCode(this.slotPos)) * 31 + getStringHashCode(
            this.envFactor);
    }

    /**
     * 偏移量为0时即时请求
     * @return 是否为即时请求
     */
    public boolean isOffsetRequestImmediately() {
        return offset == OFFSET_REQUEST_IMMEDIATELY;
    }

    /**
     * 库存本身不允许做延迟请求
     * @return 是否不允许延迟请求
     */
    public boolean isOffsetRequestNotAllowed() {
        return offset == OFFSET_REQUEST_NOT_ALLOWED;
    }

    /**
     * 判断广告库存信息是否有效
     */
    public boolean isValid() {
        // True only when all three fields are non-empty, so INVALID and instances built without
        // slotPos or envFactor are invalid.
        return FuncUtil.and(StringUtils.isNotEmpty(slotId), StringUtils.isNotEmpty(slotPos),
            StringUtils.isNotEmpty(envFactor));
    }

    /**
     * 设置偏移量
     * @param offset 偏移量
     */
    public void setOffSet(int offset) {
        // Changing the offset changes what isOffsetRequestImmediately and
        // isOffsetRequestNotAllowed return, but not equals, hashCode or toKey.
        this.offset = offset;
    }

    /**
     * 把库存信息拼接成字符串
     * @return 拼接后的字符串
     */
    public String toKey() {
        // Joins the three identity fields with no separator; a null field is printed as the text
        // null.
        return String.format(Locale.ENGLISH, "%s%s%s", this.slotId, this.slotPos, this.envFactor);
    }

    @Override
    @NonNull
    public String toString() {
        return String.format(Locale.ENGLISH, "slotId: %s, slotPos: %s, envFactor: %s", slotId, slotPos, envFactor);
    }
}
