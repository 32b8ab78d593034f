package com.huawei.browser.agd.notification;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * AGD notification payload. Each shown "open app" notification is kept as the JSON of one
 * {@link Item} in the "agd_notification_data" string set and sent back with the click intent.
 */
public class NotificationData {
    private static final String TAG = "NotificationData";

    /**
     * One notification: the AGD task and the package it installed.
     */
    public static class Item {
        public String taskId;

        public String packageName;

        /**
         * Parses a stored item.
         *
         * @param json the item's JSON
         * @return the item, or null when the string is not a valid item
         */
        @Nullable
        public static Item parse(@Nullable String json) {
            try {
                return GsonUtils.instance().fromJson(json, Item.class);
            } catch (JsonParseException e) {
                Logger.e(TAG, "parse notification item failed");
                return null;
            }
        }
    }
}
