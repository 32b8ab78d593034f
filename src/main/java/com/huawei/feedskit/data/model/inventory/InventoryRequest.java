/*
 * Top-level request body for Gson: one shared InventoryRequestContext under "context" plus the
 * list of InventorySlot entries under "inventorySlotList".
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryRequest {
    @Nullable
    @SerializedName("context")
    private InventoryRequestContext context;

    /**
     * Each slot in this list carries its own id and limits, while the context above applies to the
     * whole request; both are null until set.
     */
    @Nullable
    @SerializedName("inventorySlotList")
    private List<InventorySlot> inventorySlotList;

    @Nullable
    public InventoryRequestContext getContext() {
        return context;
    }

    @Nullable
    public List<InventorySlot> getInventorySlotList() {
        return inventorySlotList;
    }

    public void setContext(InventoryRequestContext context) {
        this.context = context;
    }

    public void setInventorySlotList(List<InventorySlot> inventorySlotList) {
        this.inventorySlotList = inventorySlotList;
    }
}
