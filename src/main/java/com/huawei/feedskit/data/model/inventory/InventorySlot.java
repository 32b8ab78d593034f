/*
 * Describes one slot asked for in an InventoryRequest: its required id, how many items it may
 * take, which layouts and delivery object types it accepts, a string map of slot context and an
 * optional target condition. Built in code through the one-argument constructor, then filled via
 * setters before Gson writes it out.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class InventorySlot {

    @SerializedName("availableCreativeLayoutList")
    @Nullable
    private List<String> availableCreativeLayoutList;

    @SerializedName("availableDeliveryObjTypeList")
    @Nullable
    private List<String> availableDeliveryObjTypeList;

    @SerializedName("inventorySlotId")
    private String inventorySlotId;

    /**
     * Defaults to 1 only when built through the constructor; Gson cannot use that constructor
     * because it takes an argument, so unless an InstanceCreator is registered, parsing allocates
     * the object without running field initializers and a missing "maxCount" key leaves this null.
     */
    @SerializedName("maxCount")
    private Integer maxCount = 1;

    @SerializedName("slotContext")
    @Nullable
    private Map<String, String> slotContext;

    @SerializedName("slotPos")
    @Nullable
    private String slotPos;

    @SerializedName("targetCondition")
    @Nullable
    private TargetCondition targetCondition;

    public InventorySlot(String inventorySlotId) {
        this.inventorySlotId = inventorySlotId;
    }

    @Nullable
    public List<String> getAvailableCreativeLayoutList() {
        return availableCreativeLayoutList;
    }

    @Nullable
    public List<String> getAvailableDeliveryObjTypeList() {
        return availableDeliveryObjTypeList;
    }

    public String getInventorySlotId() {
        return inventorySlotId;
    }

    /**
     * Returns a boxed Integer, so a caller unboxing it to int gets a NullPointerException if
     * setMaxCount(null) was called.
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    @Nullable
    public Map<String, String> getSlotContext() {
        return slotContext;
    }

    @Nullable
    public String getSlotPos() {
        return slotPos;
    }

    @Nullable
    public TargetCondition getTargetCondition() {
        return targetCondition;
    }

    public void setAvailableCreativeLayoutList(List<String> availableCreativeLayoutList) {
        this.availableCreativeLayoutList = availableCreativeLayoutList;
    }

    public void setAvailableDeliveryObjTypeList(List<String> availableDeliveryObjTypeList) {
        this.availableDeliveryObjTypeList = availableDeliveryObjTypeList;
    }

    public void setInventorySlotId(String inventorySlotId) {
        this.inventorySlotId = inventorySlotId;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setSlotContext(Map<String, String> slotContext) {
        this.slotContext = slotContext;
    }

    public void setSlotPos(String slotPos) {
        this.slotPos = slotPos;
    }

    public void setTargetCondition(TargetCondition targetCondition) {
        this.targetCondition = targetCondition;
    }
}
