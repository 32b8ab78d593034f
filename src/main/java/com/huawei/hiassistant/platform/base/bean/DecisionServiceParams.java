/*
 * Parameters for a decision service request: event name, data id and extras, plus a callback and
 * timeout. Setters return this so calls chain, e.g. new
 * DecisionServiceParams().setEventName(name).setDataId(id); the callback and timeout have no
 * setters, so they stay null and 0.
 */
package com.huawei.hiassistant.platform.base.bean;
import com.huawei.hiassistant.platform.base.module.ability.DecisionCallbackAdapter;
import java.util.Map;

public class DecisionServiceParams {
    private DecisionCallbackAdapter callback;
    private String dataId;
    private String eventName;
    private Map<String, Object> extras;
    private long timeout;
    public String getEventName() {
        return eventName;
    }
    public String getDataId() {
        return dataId;
    }
    public Map<String, Object> getExtras() {
        return extras;
    }
    public DecisionCallbackAdapter getCallback() {
        return callback;
    }
    public long getTimeout() {
        return timeout;
    }
    public com.huawei.hiassistant.platform.base.bean.DecisionServiceParams setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.DecisionServiceParams setDataId(String dataId) {
        this.dataId = dataId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.DecisionServiceParams setExtras(Map<String,Object> extras) {
        // Stores the caller's map itself, so later changes to it show through getExtras.
        this.extras = extras;
        return this;
    }
}
