/*
 * Lists the launch sources, each tied to a fixed string code, and converts a code back to its
 * constant through a map built once when the enum loads. A lookup that finds no match yields
 * FROM_DEFAULT rather than null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Launch source
 *
 */
public enum FromType {
    FROM_DEFAULT("fromDefault"),
    FROM_PUSH("fromPush"),
    FROM_INTERNAL_PUSH("fromTalraVia"),
    FROM_FAVORITE("fromFavorite"),
    FROM_HOT_INFO("fromHotInfo"),
    FROM_FA("fromFa"),
    FROM_DIRECT_SEARCH("fromDirectSearch"),
    FROM_BOOK_SHELF("fromBookshelf"),
    FROM_DEEPLINK("fromDeeplink"),
    FROM_SHARE_TO_DETAIL("fromShareToDetail");

    @NonNull
    private static final Map<String, FromType> FROM_TYPE_MAP = new HashMap<>();

    static {
        // Each constant is keyed by its own code; the ten codes are distinct, so no entry replaces
        // another.
        FROM_TYPE_MAP.put(FROM_DEFAULT.getValue(), FROM_DEFAULT);
        FROM_TYPE_MAP.put(FROM_PUSH.getValue(), FROM_PUSH);
        FROM_TYPE_MAP.put(FROM_INTERNAL_PUSH.getValue(), FROM_INTERNAL_PUSH);
        FROM_TYPE_MAP.put(FROM_FAVORITE.getValue(), FROM_FAVORITE);
        FROM_TYPE_MAP.put(FROM_HOT_INFO.getValue(), FROM_HOT_INFO);
        FROM_TYPE_MAP.put(FROM_FA.getValue(), FROM_FA);
        FROM_TYPE_MAP.put(FROM_DIRECT_SEARCH.getValue(), FROM_DIRECT_SEARCH);
        FROM_TYPE_MAP.put(FROM_BOOK_SHELF.getValue(), FROM_BOOK_SHELF);
        FROM_TYPE_MAP.put(FROM_DEEPLINK.getValue(), FROM_DEEPLINK);
        FROM_TYPE_MAP.put(FROM_SHARE_TO_DETAIL.getValue(), FROM_SHARE_TO_DETAIL);
    }

    final String value;

    FromType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive. "fromPush" gives FROM_PUSH, while "FromPush", an
     * unknown code or null all give FROM_DEFAULT, since a HashMap accepts a lookup with a null
     * key.
     */
    public static FromType getFromTypeByValue(@Nullable String value) {
        return FROM_TYPE_MAP.getOrDefault(value, FROM_DEFAULT);
    }

    public String getValue() {
        return value;
    }
}
