/*
 * Storage bean that holds either explicit groups or a flat ReadInfo list. generateGroupList turns
 * the flat list into one group on demand and keeps that group in readGroupInfoList, so later calls
 * return the same list.
 */
package com.huawei.vassistant.readersdk.data.bean;

import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * reader sdk db storage
 *
 */
public class ReadStorageBean {
    private List<ReadGroupInfo> readGroupInfoList = new ArrayList<>();
    private List<ReadInfo> readInfoList;

    /**
     * get read group info list
     *
     * @return group read info
     */
    public List<ReadGroupInfo> generateGroupList() {
        // Stored groups win, so a flat list set after the first call is ignored; e.g. groups [A]
        // plus infos [x] returns [A].
        if (!readGroupInfoList.isEmpty()) {
            return readGroupInfoList;
        }
        if (readInfoList == null || readInfoList.isEmpty()) {
            return readGroupInfoList;
        }
        // The whole flat list is wrapped in one new group whose group id is not set here.
        ReadGroupInfo rearGrouInfo = new ReadGroupInfo();
        rearGrouInfo.setReadInfoList(readInfoList);
        readGroupInfoList.add(rearGrouInfo);
        return readGroupInfoList;
    }

    public List<ReadGroupInfo> getReadGroupInfoList() {
        return readGroupInfoList;
    }

    public List<ReadInfo> getReadInfoList() {
        return readInfoList;
    }

    public void setReadGroupInfoList(List<ReadGroupInfo> readGroupInfoList) {
        this.readGroupInfoList = readGroupInfoList;
    }

    public void setReadInfoList(List<ReadInfo> readInfoList) {
        this.readInfoList = readInfoList;
    }
}
