/*
 * Gson-mapped holder for one delivery result: an inventory slot id, a slot id, a slot position and
 * a list of ProductCreative entries. Each value is stored and returned as is through its getter
 * and setter, and stays null when its JSON key is absent.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnDeliveryObj {
    @SerializedName("inventorySlotId")
    @Nullable
    private String inventorySlotId;

    @SerializedName("productCreativeList")
    @Nullable
    private List<ProductCreative> productCreativeList;
    @SerializedName("slotId")
    @Nullable
    private String slotId;

    @Nullable
    public String getInventorySlotId() {
        return inventorySlotId;
    }

    @Nullable
    public List<ProductCreative> getProductCreativeList() {
        return productCreativeList;
    }

    @Nullable
    public String getSlotId() {
        return slotId;
    }

    @Nullable
    public String getSlotPos() {
        return slotPos;
    }

    @SerializedName("slotPos")
    @Nullable
    private String slotPos;

    public void setInventorySlotId(@Nullable String inventorySlotId) {
        this.inventorySlotId = inventorySlotId;
    }

    public void setProductCreativeList(@Nullable List<ProductCreative> productCreativeList) {
        this.productCreativeList = productCreativeList;
    }

    public void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    public void setSlotPos(@Nullable String slotPos) {
        this.slotPos = slotPos;
    }
}
