/*
 * Gson maps the returnDeliveryObjList key of an inventory answer onto one list, which callers read
 * back through the getter.
 */
package com.huawei.feedskit.data.model.inventory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of an inventory (operation slot) request: the objects to deliver.
 */
public class InventoryResponse {
    @SerializedName("returnDeliveryObjList")
    private List<ReturnDeliveryObj> returnDeliveryObjList;

    /**
     * Null when the answer has no such key, because the field has no default, so check before
     * iterating.
     */
    public List<ReturnDeliveryObj> getReturnDeliveryObjList() {
        return returnDeliveryObjList;
    }

    public void setReturnDeliveryObjList(List<ReturnDeliveryObj> returnDeliveryObjList) {
        this.returnDeliveryObjList = returnDeliveryObjList;
    }
}
