/*
 * Filters raw decision messages for TTS broadcasts and passes each one to the listener set through
 * setListener, as an Optional TtsBroadcastPayload; parse does nothing until a listener is set.
 */
package decision;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.decision.TtsBroadcastPayload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.decision.DsMsgParserListener;

import java.util.Optional;

/**
 * Tts消息解析类
 */
public class DecisionTtsMsgParser {

    /**
     * Null until setListener is called, and checked again on every parse.
     */
    private DsMsgParserListener listener;

    private static TtsBroadcastPayload toTtsPayload(JsonObject data) {
        return GsonUtils.toBean(data, TtsBroadcastPayload.class);
    }

    private void dispatch(String message, DsMsgParserListener l) {
        if (DecisionDonateUtil.matchesHeaderName("ttsBroadcast", message)) {
            // The listener can receive an empty Optional when the message has no JSON payload.
            l.onEvent(parseTtsPayload(message));
        } else {
            KitLog.error("DecisionTtsMsgParser", "not tts donate data");
        }
    }

    private Optional<TtsBroadcastPayload> parseTtsPayload(String message) {
        return DecisionDonateUtil.parseJsonPayload(message).map(DecisionTtsMsgParser::toTtsPayload);
    }

    /**
     * 设置解析结果的监听器
     *
     * @param listener 监听器
     */
    public void setListener(DsMsgParserListener listener) {
        this.listener = listener;
    }

    /**
     * 解析提供的字符串
     *
     * @param message 要解析的字符串
     */
    public void parse(String message) {
        // Without a listener, the message is dropped silently before any parsing.
        Optional.ofNullable(listener).ifPresent(l -> dispatch(message, l));
    }
}
