/*
 * Receives parsed decision data and, when it is a HeaderPayload, wraps it as the single entry of
 * an "events" array. It then sends that JSON over the framework bus from the voice kit service to
 * the assistant controller with message code 210007. Empty Optionals are ignored, and values of
 * any other type are only logged.
 */
package decision;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.decision.DsMsgParserListener;

import java.util.Optional;

/**
 * 机器人消息解析监听器
 */
public class RobotMsgParserListener implements DsMsgParserListener {
    private void sendRobotData(HeaderPayload headerPayload) {
        KitLog.info("RobotMsgParserListenerImpl", "handle robot data");
        if (headerPayload == null) {
            KitLog.error("RobotMsgParserListenerImpl", "invalid robot data");
            return;
        }
        // Standard event data
        JsonArray events = new JsonArray();
        // The whole HeaderPayload, header included, becomes one JSON element, so the message looks
        // like {"events":[{...}]}.
        events.add(GsonUtils.toJsonElement(headerPayload));
        JsonObject responseJson = new JsonObject();
        responseJson.add("events", events);
        FrameworkBus.msg().sendMsg(PlatformModule.VOICE_KIT_SERVICE, PlatformModule.ASSISTANT_CONTROLLER, 210007,
                GsonUtils.toJson(responseJson));
    }

    private void dispatchData(Object data) {
        // onEvent takes a raw Optional with no element type, so the type is checked here before
        // the cast.
        if (data instanceof HeaderPayload) {
            HeaderPayload payloadData = (HeaderPayload) data;
            sendRobotData(payloadData);
        } else {
            KitLog.error("RobotMsgParserListenerImpl", "invalid donate data");
        }
    }

    /**
     * 处理解析出的机器人数据
     *
     * @param data 解析后的数据
     */
    @Override
    public void onEvent(Optional data) {
        data.ifPresent(this::dispatchData);
    }
}
