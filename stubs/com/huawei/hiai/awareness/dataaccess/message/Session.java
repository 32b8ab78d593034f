// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.dataaccess.message;
import com.google.gson.Gson;

public class Session {
    private String deviceCategory;
    private String deviceModel;
    private String deviceName;
    private String messageId;
    private String messageName;
    public void setMessageName(String arg0) {
        messageName = arg0;
    }
    public void setMessageId(String arg0) {
        messageId = arg0;
    }
    public void setDeviceModel(String arg0) {
        deviceModel = arg0;
    }
    public void setDeviceCategory(String arg0) {
        deviceCategory = arg0;
    }
    public void setDeviceName(String arg0) {
        deviceName = arg0;
    }
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
