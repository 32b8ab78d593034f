package com.huawei.hiassistant.platform.framework.bus;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.flow.BusinessFlowState;
import com.huawei.hiassistant.platform.base.interrupt.InterruptInfo;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class FrameworkBus {
    private static final com.huawei.hiassistant.platform.framework.bus.FrameworkBus.MessageSender MSG_INSTANCE = new com.huawei.hiassistant.platform.framework.bus.FrameworkBus.MessageSender();
    public static com.huawei.hiassistant.platform.framework.bus.FrameworkBus.MessageSender msg() {
        return MSG_INSTANCE;
    }
    private static final com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowState FLOW_STATE_INSTANCE = new com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowState();
    public static com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowState flowState() {
        return FLOW_STATE_INSTANCE;
    }
    private static final com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowFlag FLOW_FLAG_INSTANCE = new com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowFlag();
    public static com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowFlag flowFlag() {
        return FLOW_FLAG_INSTANCE;
    }

    public static class FlowFlag {
        private boolean timeoutNotified;
        public com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowFlag setTimeoutNotified(boolean arg0) {
            timeoutNotified = arg0;
            return this;
        }
    }

    public static class FlowState {
        public boolean isRecognizing(InteractionIdInfo arg0) {
            return false;
        }
        public BusinessFlowState getCurrentState(InteractionIdInfo arg0) {
            return null;
        }
        public InterruptInfo getInterruptInfo(InteractionIdInfo arg0) {
            return new InterruptInfo();
        }
    }

    public static class MessageSender {
        public void sendMsg(PlatformModule arg0, PlatformModule arg1, int arg2) {
            sendMsg(arg0, arg1, arg2, null);
        }
        public void sendMsg(PlatformModule arg0, PlatformModule arg1, int arg2, Object arg3) {
            // No module registers a receiver on this bus in this build: the message is only logged.
            KitLog.debug("FrameworkBus", "sendMsg {} -> {} type {}", arg0, arg1, arg2);
        }
    }
}
