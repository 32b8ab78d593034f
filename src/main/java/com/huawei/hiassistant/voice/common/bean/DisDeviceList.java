/*
 * Holds a device list with a time in milliseconds and a Wi-Fi SSID, filled by chained setters. A
 * second list, nearDevices, has only a getter. DeviceInfo compares two entries by their serialised
 * JSON form.
 */
package com.huawei.hiassistant.voice.common.bean;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import java.util.ArrayList;
import java.util.List;

public class DisDeviceList {
    private List<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> deviceList;
    private ArrayList<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> nearDevices;
    private long timeMillis;
    private String wifiSsid;
    public List<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> getDeviceList() {
        return deviceList;
    }
    /**
     * Takes an ArrayList even though the field and getDeviceList use List. The list is stored by
     * reference, not copied.
     */
    public com.huawei.hiassistant.voice.common.bean.DisDeviceList setDeviceList(ArrayList<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> deviceList) {
        this.deviceList = deviceList;
        return this;
    }
    public com.huawei.hiassistant.voice.common.bean.DisDeviceList setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        return this;
    }
    public com.huawei.hiassistant.voice.common.bean.DisDeviceList setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
        return this;
    }
    public long getTimeMillis() {
        return timeMillis;
    }
    public String getWifiSsid() {
        return wifiSsid;
    }
    /**
     * No code in this class assigns nearDevices, so this returns null unless the object is filled
     * from outside.
     */
    public ArrayList<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> getNearDevices() {
        return nearDevices;
    }

    public static class DeviceInfo {
        /**
         * Compares the two GsonUtils.toJson strings, so equality follows whatever that
         * serialisation includes. A null argument returns false through the short-circuit, before
         * anything is serialised.
         */
        public boolean isSameDeviceInfo(com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo other) {
            return other != null && GsonUtils.toJson(this).equals(GsonUtils.toJson(other));
        }
    }
}
