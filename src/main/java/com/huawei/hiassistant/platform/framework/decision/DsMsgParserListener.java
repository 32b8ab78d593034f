package com.huawei.hiassistant.platform.framework.decision;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.util.Optional;

public interface DsMsgParserListener {
    void onEvent(Optional<HeaderPayload> arg0);
}
