// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.dataaccess.message;
import org.json.JSONObject;

public class ContentData {
    public void setHeader(String arg0, String arg1) {
    }
    public void setPayload(String arg0, JSONObject arg1) {
    }
}
