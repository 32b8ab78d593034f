/*
 * A handler-thread module that loads an intention-understanding implementation by reflection at
 * init and forwards bus messages to it. The callback registered with that implementation routes
 * results to the intention handler and start events to the assistant controller. processMessage
 * drops every message while no implementation is loaded. Otherwise it starts understanding, passes
 * results on only while the flow state reports recognizing for the message's interaction, and
 * signals the controller when 307112 arrives during INTENTION_UNDERSTAND.
 */
package com.huawei.hiassistant.platform.framework.intentionunderstand;

import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.flow.BusinessFlowState;
import com.huawei.hiassistant.platform.base.module.IntentionUnderstandInterface;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;
import com.huawei.hiassistant.platform.base.msg.MessageSparse;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.msg.HandlerThreadModule;

/**
 * 意图理解功能模块实现
 *
 */
public class IntentionUnderstand extends HandlerThreadModule {
    private static final String TAG = "IntentionUnderstand";

    /**
     * Loaded by name in initInHandler. If the class is absent, or does not implement
     * IntentionUnderstandInterface, the implementation stays null and processMessage ignores all
     * messages.
     */
    private static final String INTENTION_UNDERSTAND_CLASSNAME =
        "com.huawei.hiassistant.voice.intentionunderstand.VoiceIntentionUnderstandImpl";

    // 意图理解实现类针对消息的处理回调接口
    private IntentionUnderstandInterface intentionUnderstandImpl;

    private IntentionUnderstand() {
        super("IntentionUnderstand");
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void initInHandler() {
        KitLog.debug( "IntentionUnderstand",
            "[platform init] init start");

        try {
            // Class.newInstance needs an accessible no-argument constructor; otherwise one of the
            // caught exceptions is logged and init ends.
            Class<?> serviceClass = Class.forName(INTENTION_UNDERSTAND_CLASSNAME);
            Object object = serviceClass.newInstance();
            if (object instanceof IntentionUnderstandInterface) {
                intentionUnderstandImpl = (IntentionUnderstandInterface) object;
                // init receives the routing callback before any message can reach the
                // implementation, because processMessage checks for null first.
                intentionUnderstandImpl.init(createUnderstandCallback());
            }
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            KitLog.error("IntentionUnderstand", "init exception" + e.getMessage());
        }
    }

    /**
     * Used to drop results that arrive after the flow has moved past recognizing for that
     * interaction.
     */
    private boolean isCurrentUnderstandState(InteractionIdInfo interactionIdInfo) {
        return FrameworkBus.flowState().isRecognizing(interactionIdInfo);
    }

    @Override
    protected void processMessage(AssistantMessage<?> message) {
        if (message == null) {
            return;
        }

        int messageType = message.getType();
        KitLog.info( TAG, "handMsg:name->" + MessageSparse.getName(messageType));

        if (intentionUnderstandImpl == null) {
            KitLog.warn( TAG,
                "intentionUnderstandImpl is null");
            return;
        }

        switch (messageType) {
            // Accepted with no action, so it does not fall through to the unexpected-message
            // warning.
            case 108005:
                break;
            case 302102:
            case 302103:
                intentionUnderstandImpl.startIntentionUnderstand(message);
                break;
            case 307105:
                // The interaction info is rebuilt from the incoming message, so a result belonging
                // to an older interaction fails this check and is discarded.
                boolean isCurrentUnderstand = isCurrentUnderstandState(InteractionIdInfo.build(message));
                KitLog.debug( TAG,
                    "receive nlu result, isRecognizing ={}", isCurrentUnderstand);
                if (isCurrentUnderstand) {
                    intentionUnderstandImpl.handleIntentionUnderstandResult(message);
                }
                break;
            case 307112:
                // Only when the flow is still in INTENTION_UNDERSTAND for this interaction is
                // 105001 sent; in any other state the message is dropped.
                BusinessFlowState currentState = FrameworkBus.flowState().getCurrentState(InteractionIdInfo.build(message));
                if (currentState == BusinessFlowState.INTENTION_UNDERSTAND) {
                    FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_UNDERSTAND,
                            PlatformModule.ASSISTANT_CONTROLLER, 105001);
                }
                break;
            default:
                KitLog.warn( TAG,
                    "handleMessage: unexpected message");
                break;
        }
    }

    /**
     * Both events are sent from INTENTION_UNDERSTAND: results go to INTENTION_HANDLER as 303101
     * carrying the message, and start goes to ASSISTANT_CONTROLLER as 103001 with no payload.
     */
    private IntentionUnderstandInterface.CallBack createUnderstandCallback() {
        return new IntentionUnderstandInterface.CallBack() {
            @Override
            public void onResult(AssistantMessage<?> message) {
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_UNDERSTAND,
                        PlatformModule.INTENTION_HANDLER, 303101, message);
            }

            @Override
            public void onStart() {
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_UNDERSTAND,
                        PlatformModule.ASSISTANT_CONTROLLER, 103001);
            }
        };
    }
}
