package com.huawei.hicloud.sync.service.aidl;

/**
 * One record exchanged with the cloud sync service: its local id (luid), cloud id (guid) and its
 * data as text.
 */
public class SyncData {
    private String luid;

    private String guid;

    private String data;

    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
