// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.dataaccess.message;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.util.List;

public class Content {
    private List<HeaderPayload> contentDatas;
    public List<HeaderPayload> getContentDatas() {
        return contentDatas;
    }
}
