package com.huawei.ads.adsrec;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads recalled for one slot, with the status code of the recall (200, or 204 when empty).
 */
public class RecallResult {
    private List<?> records = new ArrayList<>();

    private int statusCode;

    public void setRecords(List<?> records) {
        this.records = records == null ? new ArrayList<>() : records;
    }

    public boolean isEmpty() {
        return records.isEmpty();
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
