// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.dataaccess.message;
import com.google.gson.Gson;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.util.List;

public class Content {
    private List<HeaderPayload> contentDatas;
    private String contentVersion;
    public List<HeaderPayload> getContentDatas() {
        return contentDatas;
    }
    public void setContentVersion(String arg0) {
        contentVersion = arg0;
    }
    public void setContentDatas(List<ContentData> arg0) {
    }
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
