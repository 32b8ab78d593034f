/*
 * Mutable pair of a device identifier string and an int type code; the three constants give the
 * codes 0, 1 and 2. The no-argument constructor starts with an empty string and UDID_TYPE.
 * setUdidType accepts any int.
 */
package com.huawei.hicloud.report.entity;

/**
 * UDID 实体类
 */
public class UDIDItem {
    public static final int UDID_TYPE = 0;

    public static final int IMEI_TYPE = 1;

    public static final int UUID_TYPE = 2;

    public UDIDItem() {
        this("", UDID_TYPE);
    }

    public UDIDItem(String realValue, int type) {
        udid = realValue;
        udidType = type;
    }

    private String udid;

    private int udidType;

    public String getUdid() {
        return udid;
    }

    public int getUdidType() {
        return udidType;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUdidType(int udidType) {
        this.udidType = udidType;
    }
}
