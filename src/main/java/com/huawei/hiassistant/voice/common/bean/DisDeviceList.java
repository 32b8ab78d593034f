package com.huawei.hiassistant.voice.common.bean;
import java.util.ArrayList;
import java.util.List;

public class DisDeviceList {
    private List<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> deviceList;
    private ArrayList<Object> nearDevices;
    private int timeMillis;
    private String wifiSsid;
    public List<com.huawei.hiassistant.voice.common.bean.DisDeviceList.DeviceInfo> getDeviceList() {
        return deviceList;
    }
    public void setDeviceList(ArrayList<Object> arg0) {
    }
    public void setTimeMillis(long arg0) {
    }
    public void setWifiSsid(String arg0) {
        wifiSsid = arg0;
    }
    public int getTimeMillis() {
        return timeMillis;
    }
    public String getWifiSsid() {
        return wifiSsid;
    }
    public ArrayList<Object> getNearDevices() {
        return nearDevices;
    }

    public static class DeviceInfo {
    }
}
