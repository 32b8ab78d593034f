/*
 * Keeps a bounded, oldest-first list of HistoryEntry records that Gson stores under the key
 * historyList.
 */
package com.huawei.browser.upgrade.history;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HistoryList {
    private static final int MAX_HISTORY_SIZE = 20;
    @SerializedName("historyList")
    @NonNull
    final List<HistoryEntry> histories = new ArrayList<>();

    public void addHistory(@NonNull HistoryEntry history) {
        // Drops the oldest entry at index 0 once the list holds MAX_HISTORY_SIZE, so with 20
        // entries a new one still leaves 20.
        if (histories.size() >= MAX_HISTORY_SIZE) {
            histories.remove(0);
        }

        histories.add(history);
    }

    @NonNull
    @Override
    public String toString() {
        // Joins each entry's label with an arrow, oldest first.
        return StringUtils.join("-->",
            histories.stream().map(HistoryEntry::toString).collect(Collectors.toList()));
    }
}
