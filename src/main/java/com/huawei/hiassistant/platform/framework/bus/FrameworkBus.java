/*
 * Keeps the framework's process-wide messaging state in three shared singletons reached through
 * msg(), flowState() and flowFlag(). init loads two handler-thread modules and the commander's
 * listeners by class name, then registers and initializes each module under its PlatformModule
 * key. sendMsg tells every listener the message type and posts an AssistantMessage to the target
 * module. release destroys the modules and empties both collections so init can run again, and the
 * flow state holder answers fixed values for every interaction.
 */
package com.huawei.hiassistant.platform.framework.bus;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.flow.BusinessFlowState;
import com.huawei.hiassistant.platform.base.interrupt.InterruptInfo;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.msg.MessageListenerInterface;
import com.huawei.hiassistant.platform.framework.msg.HandlerThreadModule;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message bus of the voice framework: each message goes to the module registered for its target,
 * and every listener (the commander's trace listeners) sees its type.
 */
public class FrameworkBus {
    private static final String TAG = "FrameworkBus";

    /**
     * The framework's handler-thread modules present in this tree (the others have no class here),
     * built by reflection as their constructors are private.
     */
    private static final String INTENTION_UNDERSTAND_MODULE =
            "com.huawei.hiassistant.platform.framework.intentionunderstand.IntentionUnderstand";

    private static final String VOICE_KIT_SERVICE_MODULE =
            "com.huawei.hiassistant.platform.framework.service.handle.VoiceKitServiceHandler";

    private static final String[] COMMANDER_LISTENERS = {
        "com.huawei.hiassistant.platform.framework.commander.trace.TraceMsgListener",
        "com.huawei.hiassistant.platform.framework.commander.trace.DelayMsgListener"
    };

    /**
     * Built when the class loads; its started flag, module map and listener list are the state
     * that init, release and sendMsg share.
     */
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

    /**
     * Framework init: starts the modules and the commander's listeners once; later calls do nothing.
     */
    public static synchronized void init() {
        // started is read and written only under the class lock held by init and release, so
        // concurrent init calls start the modules once.
        if (MSG_INSTANCE.started) {
            return;
        }
        // Set before the modules are built, so a failed module load is not retried by a later
        // init; the module stays missing until release resets the flag.
        MSG_INSTANCE.started = true;
        // newInstance returns null when a class can't be loaded or built; register then skips it,
        // so messages to that target are only logged.
        MSG_INSTANCE.register(PlatformModule.INTENTION_UNDERSTAND, newInstance(INTENTION_UNDERSTAND_MODULE));
        MSG_INSTANCE.register(PlatformModule.VOICE_KIT_SERVICE, newInstance(VOICE_KIT_SERVICE_MODULE));
        for (String listener : COMMANDER_LISTENERS) {
            Object object = newInstance(listener);
            if (object instanceof MessageListenerInterface) {
                MSG_INSTANCE.listeners.add((MessageListenerInterface) object);
            }
        }
    }

    /**
     * Framework release: stops the modules and drops the listeners.
     */
    public static synchronized void release() {
        // Each module is destroyed before the map is cleared; release also works when init never
        // ran, and then only resets empty collections.
        for (HandlerThreadModule module : MSG_INSTANCE.modules.values()) {
            module.destroy();
        }
        MSG_INSTANCE.modules.clear();
        MSG_INSTANCE.listeners.clear();
        MSG_INSTANCE.started = false;
    }

    private static Object newInstance(String className) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            KitLog.error(TAG, "create module failed: " + className);
            return null;
        }
    }

    public static class FlowFlag {
        private boolean timeoutNotified;
        public com.huawei.hiassistant.platform.framework.bus.FrameworkBus.FlowFlag setTimeoutNotified(boolean timeoutNotified) {
            this.timeoutNotified = timeoutNotified;
            return this;
        }
    }

    /**
     * Every query ignores its argument: not recognizing, a null current state, and a fresh
     * InterruptInfo on each call, so callers never share the returned object.
     */
    public static class FlowState {
        public boolean isRecognizing(InteractionIdInfo interactionIdInfo) {
            return false;
        }
        public BusinessFlowState getCurrentState(InteractionIdInfo interactionIdInfo) {
            return null;
        }
        public InterruptInfo getInterruptInfo(InteractionIdInfo interactionIdInfo) {
            return new InterruptInfo();
        }
    }

    public static class MessageSender {
        /**
         * EnumMap keyed by target: one module per target, and registering a target again replaces
         * the earlier entry.
         */
        private final Map<PlatformModule, HandlerThreadModule> modules = new EnumMap<>(PlatformModule.class);

        /**
         * Copy-on-write, so sendMsg can iterate without locking while init or release change the
         * list; each send sees a snapshot.
         */
        private final List<MessageListenerInterface> listeners = new CopyOnWriteArrayList<>();

        private boolean started;

        /**
         * Only HandlerThreadModule instances are stored and initialized, and anything else, null
         * included, is ignored; init runs after the put, with the lock held.
         */
        private synchronized void register(PlatformModule target, Object module) {
            if (module instanceof HandlerThreadModule) {
                HandlerThreadModule handlerModule = (HandlerThreadModule) module;
                modules.put(target, handlerModule);
                handlerModule.init();
            }
        }

        public void sendMsg(PlatformModule from, PlatformModule to, int type) {
            sendMsg(from, to, type, null);
        }

        /**
         * Listeners see the type first; the message, with the session its body carries, then goes
         * to the target module's thread. A target with no module here is only logged.
         */
        public void sendMsg(PlatformModule from, PlatformModule to, int type, Object body) {
            KitLog.debug(TAG, "sendMsg {} -> {} type {}", from, to, type);
            // Listeners run on the caller's thread before the module lookup, so they see the type
            // even when no module is registered for the target.
            for (MessageListenerInterface listener : listeners) {
                listener.onReceive(type);
            }
            HandlerThreadModule module;
            // The lookup is synchronized with register, but sendMessage runs outside the lock, so
            // a slow module cannot block registration.
            synchronized (this) {
                module = modules.get(to);
            }
            if (module == null) {
                KitLog.debug(TAG, "no module for {}", to);
                return;
            }
            module.sendMessage(AssistantMessage.builder(body, sessionOf(body)).setType(type).build());
        }

        /**
         * Checks Session, then VoiceKitMessage, then AssistantMessage: a VoiceKitMessage gives its
         * own session and an AssistantMessage its header, while any other body, or null, gives
         * null.
         */
        private static Session sessionOf(Object body) {
            if (body instanceof Session) {
                return (Session) body;
            }
            if (body instanceof VoiceKitMessage) {
                return ((VoiceKitMessage) body).getSession();
            }
            if (body instanceof AssistantMessage) {
                return ((AssistantMessage<?>) body).getHeader();
            }
            return null;
        }
    }
}
