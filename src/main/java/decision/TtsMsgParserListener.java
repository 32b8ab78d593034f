/*
 * Turns a parsed TtsBroadcastPayload into TTS messages on the framework bus, each sent from the
 * voice kit service to the assistant controller. onEvent type-checks the data; handlePayload then
 * validates the instance id and package name and builds the caller info, and sendSpeak reads the
 * tone before handing off to handleEvent. handleEvent branches on the event value: 1 sends an init
 * message (210002) and then a speak message (210003), and 2 sends 210004 with the caller info.
 * Validation failures and unknown events are reported through a TtsAbilityCallback as -1001, -1002
 * or -1003. The class keeps no state between calls.
 */
package decision;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo;
import com.huawei.hiassistant.platform.base.bean.decision.DsEventTtsInfo;
import com.huawei.hiassistant.platform.base.bean.decision.TtsBroadcastPayload;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NumberUtil;
import com.huawei.hiassistant.platform.base.util.TtsUtils;
import com.huawei.hiassistant.platform.framework.abilityconnector.TtsAbilityCallback;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.decision.DsMsgParserListener;

import java.util.Optional;

/**
 * TTS消息监听器
 */
public class TtsMsgParserListener implements DsMsgParserListener {
    private TtsAbilityInterface.Callback createCallback(String packageName, String instanceId) {
        // A new callback is created on each use; nothing is cached.
        return new TtsAbilityCallback(packageName, instanceId);
    }

    private void reportTtsError(int errorCode) {
        // Errors are addressed to this app's own package with instance id "-1", not to the caller
        // named in the payload.
        String packageName = IAssistantConfig.getInstance().getAppContext().getPackageName();
        TtsAbilityInterface.Callback callback = createCallback(packageName, String.valueOf(-1));
        callback.onTtsError(errorCode, null, null);
    }

    private static void sendSpeakEvent(int toneColor, DsEventCallerAppinfo callerAppInfo, Intent speakIntent) {
        // toSpeakIntent sets no tone, so this is the only toneColor the speak message carries.
        speakIntent.putExtra("toneColor", toneColor);
        DsEventTtsInfo ttsInfo = new DsEventTtsInfo(speakIntent, callerAppInfo);
        FrameworkBus.msg().sendMsg(PlatformModule.VOICE_KIT_SERVICE, PlatformModule.ASSISTANT_CONTROLLER, 210003,
                ttsInfo);
    }

    private void handleEvent(int tone, TtsBroadcastPayload.TtsConfig ttsResource,
                             DsEventCallerAppinfo callerAppInfo) {
        // The tone must be stored first, because sendInitMessage reads it back with getTtsTone to
        // build the init intent.
        callerAppInfo.setTtsTone(tone);
        // -1 is the fallback passed for parsing; it matches neither branch, so it ends in error
        // -1003.
        int event = NumberUtil.parseInt(ttsResource.getEvent(),
                -1, "TtsMsgParserListenerImpl");
        if (event == 1) {
            // send init message
            sendInitMessage(callerAppInfo);
            // send speak event
            DecisionDonateUtil.toSpeakIntent(ttsResource).ifPresent(speakIntent ->
                    sendSpeakEvent(tone, callerAppInfo, speakIntent));
        } else if (event == 2) {
            // send stop and release message
            FrameworkBus.msg().sendMsg(PlatformModule.VOICE_KIT_SERVICE, PlatformModule.ASSISTANT_CONTROLLER,
                    210004, callerAppInfo);
        } else {
            KitLog.error("TtsMsgParserListenerImpl", "event is illegal ");
            reportTtsError(-1003);
        }
    }

    private void sendInitMessage(DsEventCallerAppinfo callerAppInfo) {
        KitLog.info("TtsMsgParserListenerImpl", "init message ");
        Intent initIntent = DecisionDonateUtil.buildTtsIntent(callerAppInfo.getTtsTone());
        DsEventTtsInfo initInfo = new DsEventTtsInfo(initIntent, callerAppInfo);
        FrameworkBus.msg().sendMsg(PlatformModule.VOICE_KIT_SERVICE, PlatformModule.ASSISTANT_CONTROLLER,
                210002, initInfo);
    }

    private void handlePayload(TtsBroadcastPayload ttsBroadcastPayload) {
        // Validate payload fields
        if (ttsBroadcastPayload == null) {
            // A null payload is error -1001, and a missing instance id or package name is -1002;
            // the checks run in that order, and each one ends handling.
            KitLog.error("TtsMsgParserListenerImpl", "ttsBroadcastPayload is null");
            reportTtsError(-1001);
            return;
        } else if (TextUtils.isEmpty(ttsBroadcastPayload.getInstanceId())) {
            KitLog.error("TtsMsgParserListenerImpl", "instanceId is missing");
            reportTtsError(-1002);
            return;
        } else if (TextUtils.isEmpty(ttsBroadcastPayload.getPackageName())) {
            KitLog.error("TtsMsgParserListenerImpl", "packageName is missing");
            reportTtsError(-1002);
            return;
        }
        // After these checks both ids are non-empty, so the task name is non-empty and the filter
        // passes; the TTS config is checked separately in sendSpeak.
        sendSpeak(buildAppInfo(ttsBroadcastPayload).filter(TtsMsgParserListener::isValidAppInfo),
                ttsBroadcastPayload.getTtsResource());
    }

    private void dispatchPayload(Object data) {
        if (data instanceof TtsBroadcastPayload) {
            TtsBroadcastPayload ttsBroadcastPayload = (TtsBroadcastPayload) data;
            handlePayload(ttsBroadcastPayload);
        } else {
            KitLog.error("TtsMsgParserListenerImpl", "invalid donate data");
        }
    }

    private void sendSpeak(Optional<DsEventCallerAppinfo> optionalCallerAppInfo,
                           TtsBroadcastPayload.TtsConfig ttsResource) {
        KitLog.info("TtsMsgParserListenerImpl", "event message ");
        // A missing TTS config is reported as -1001, the same code as a null payload.
        if (ttsResource == null) {
            KitLog.error("TtsMsgParserListenerImpl", "speak intent is null ");
            reportTtsError(-1001);
            return;
        }
        // The TtsUtils default tone is the fallback passed for parsing the config's tone.
        int tone = NumberUtil.parseInt(ttsResource.getTone(),
                TtsUtils.getDefaultTtsTone(), "TtsMsgParserListenerImpl");
        // Parsing event type
        optionalCallerAppInfo.ifPresent(callerAppInfo -> handleEvent(tone, ttsResource, callerAppInfo));
    }

    private Optional<DsEventCallerAppinfo> buildAppInfo(TtsBroadcastPayload ttsBroadcastPayload) {
        if (ttsBroadcastPayload == null) {
            return Optional.empty();
        }
        // taskName joins the package name and the instance id, so "com.demo" and "12" give
        // "com.demo12"; if either is empty it is "", which isValidAppInfo rejects.
        DsEventCallerAppinfo callerAppInfo = new DsEventCallerAppinfo()
                .setPackageName(ttsBroadcastPayload.getPackageName())
                .setInstanceId(ttsBroadcastPayload.getInstanceId())
                .setTaskName(TextUtils.isEmpty(ttsBroadcastPayload.getPackageName())
                        || TextUtils.isEmpty(ttsBroadcastPayload.getInstanceId())
                        ? "" : ttsBroadcastPayload.getPackageName() + ttsBroadcastPayload.getInstanceId());
        return Optional.ofNullable(callerAppInfo);
    }

    private static boolean isValidAppInfo(DsEventCallerAppinfo appInfo) {
        return !TextUtils.isEmpty(appInfo.getTaskName()) && !TextUtils.isEmpty(appInfo.getPackageName());
    }

    /**
     * 处理解析出的tts播报数据
     *
     * @param data 数据
     */
    @Override
    public void onEvent(Optional data) {
        // Empty Optionals are ignored; values that are not a TtsBroadcastPayload are logged and
        // dropped in dispatchPayload.
        data.ifPresent(this::dispatchPayload);
    }
}
