/*
 * Exposes a subscribe method to the JS layer under the action name "QCardSupport.IApi". Each call
 * turns the parameter map into a JSON filter string and passes it to this action's one dispatcher,
 * with the event name, the request id and the inherited targetView.
 */
package com.huawei.qcardsupport.exposed;

import com.huawei.fastapp.quickcard.ability.framework.QuickMethod;
import com.huawei.fastsdk.AbsQuickCardAction;

import java.util.Map;

import org.json.JSONObject;

/**
 * 将订阅接口放入Action以供JS层调用，该类名和命名空间不建议修改
 */
public class ExposedAction extends AbsQuickCardAction {
    public static final String NAME = "QCardSupport.IApi";

    private final ExposedEventDispatcher dispatcher = new ExposedEventDispatcher();

    /**
     * 将map转为JSON字符串，为空或转换失败时返回空串
     * @return String类型的map
     */
    private String toJsonString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(map);
            return object.toString();
        } catch (Exception e) {
            // A failed conversion gives the same empty filter as a null map.
            return "";
        }
    }

    @QuickMethod
    public void subscribe(String eventName, Map<String, Object> param, String requestId) {
        String filter = toJsonString(param);
        dispatcher.subscribe(targetView, eventName, filter, requestId);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
