/*
 * Single-method listener that receives an event as an Optional of any type.
 */
package com.huawei.hiassistant.platform.framework.decision;
import java.util.Optional;

public interface DsMsgParserListener {
    void onEvent(Optional<?> arg0);
}
