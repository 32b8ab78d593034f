/*
 * Mutable holder for a reading list's per-item ReadStatus entries and the id of the item being
 * read now; the status list starts empty and setStatusList replaces it by reference.
 */
package com.huawei.vassistant.readersdk.data.bean;

import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前的阅读状态列表
 *
 */
public class ReadListStatus {
    private String currentId;
    private List<ReadStatus> statusList = new ArrayList<>();

    public ReadListStatus() {

    }

    public String getCurrentId() {
        return currentId;
    }

    public List<ReadStatus> getStatusList() {
        return statusList;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setStatusList(List<ReadStatus> statusList) {
        this.statusList = statusList;
    }
}
