/*
 * Executes the remote directives attached to one VoiceKitMessage. For each directive it copies the
 * message's session ids into the command, shows any display/speak text tied to code 0, and marks
 * "trans" commands as in progress. It then hands the request to the strategy chosen by its
 * execType. The strategy's callback returns through onDistributeResult to handleDistributeResult,
 * which updates execution status. It then either shows the response text matching the result code
 * or posts a DIS_TRANS_RESULT control message to the north interface. Both halves report status
 * through the same sessionController.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.R;
import com.huawei.hiassistant.platform.base.bean.recognize.CmdData;
import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RemoteDirectives;
import com.huawei.hiassistant.platform.base.bean.recognize.RemoteRequest;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import com.huawei.hiassistant.platform.base.bean.ui.UiMessageType;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.util.DirectiveUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.intentionhandler.ExecutionStateProcess;
import com.huawei.hiassistant.platform.framework.intentionhandler.IntentionFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度分发指令
 *
 */
public class RemoteDirectivesProcessor {
    /**
     * Receives every onStatusChanged call made for dispatched and completed directives; it is set
     * once, in the constructor.
     */
    private ExecutionStateProcess sessionController;

    public RemoteDirectivesProcessor(ExecutionStateProcess sessionController) {
        this.sessionController = sessionController;
    }

    /**
     * Sets the message name on the passed session object itself, so the caller's session is
     * changed too. The message carries display then speak directives, and 2 is used for both the
     * directive type and the result source type.
     */
    private VoiceKitMessage buildDisplayAndSpeakMessage(String displayText, String speakText, Session session) {
        final int resultDirective = 2;
        session.setMessageName("postResult");
        HeaderPayload displayTextDirective = DirectiveUtil.buildDisplayTextDirective(displayText);
        HeaderPayload speakDirective = DirectiveUtil.buildSpeakDirective(speakText);
        List<HeaderPayload> directives = new ArrayList<>();
        directives.add(displayTextDirective);
        directives.add(speakDirective);
        VoiceKitMessage message = new VoiceKitMessage();
        message.setDirectives(directives);
        message.setSession(session);
        message.setDirectiveType(resultDirective);
        message.setResultSourceType(resultDirective);
        return message;
    }

    /**
     * Order matters here. Status is set to (2, 2) when the upload flag is set or the code is 0,
     * and upload requests stop right after that. Otherwise, a message matched by IntentionFilter
     * gets its result text with isIntentionUnderstand true. The success text was already shown by
     * processDirectives, so a code-0 result does not repeat it.
     */
    private void handleDistributeResult(int resultCode, RemoteRequest request, VoiceKitMessage message) {
        KitLog.error("RemoteDirectivesProcessor", "resultCode -> " + resultCode);
        // 上传关键数据或指令执行成功时更新执行状态
        if (request.isUploadFlag() || resultCode == 0) {
            sessionController.onStatusChanged(message.getSession(), 2, 2);
        }

        // 上传关键数据时无需再处理分发结果,直接退出
        if (request.isUploadFlag()) {
            return;
        }

        if (IntentionFilter.getInstance().matchesIntent(message)) {
            sendDisplayAndTtsText(resultCode, request.getResponses(), message.getSession(), true);
        } else {
            // Unmatched messages get no spoken text; the raw code is forwarded instead, e.g.
            // {"resultCode":-10} after a timeout.
            final UiPayload uiPayload = new UiPayload();
            uiPayload.setContent("DIS_TRANS_RESULT");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resultCode", resultCode);
            uiPayload.setJsonObject(jsonObject);
            VoiceKitMessage uiMessage = VoiceKitMessage.buildUiMessage(UiMessageType.CONTROL, uiPayload);
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_HANDLER, PlatformModule.NORTH_INTERFACE,
                    205005, uiMessage);
        }
    }

    /**
     * A code of -100 short-circuits: the full_scene_busy string is used for both display and
     * speech, and responses are not looked at. Otherwise the first non-null response whose
     * resultCode string equals the code is used; for example, code 5 matches "5". If nothing
     * matches, nothing is sent.
     */
    private void sendDisplayAndTtsText(int resultCode, List<Response> responses, Session session, boolean isIntentionUnderstand) {
        KitLog.info("RemoteDirectivesProcessor", "sendDisplayAndTtsText");
        if (resultCode == -100) {
            String displayText = IAssistantConfig.getInstance().getAppContext().getString(R.string.full_scene_busy);
            String speakText = IAssistantConfig.getInstance().getAppContext().getString(R.string.full_scene_busy);
            VoiceKitMessage disTransRemoteBusyMsg = buildDisplayAndSpeakMessage(displayText, speakText, session);
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_HANDLER, PlatformModule.INTENTION_EXECUTOR,
                    304101, disTransRemoteBusyMsg);
            return;
        }
        if (responses == null) {
            KitLog.error("RemoteDirectivesProcessor", "response is null");
            return;
        }
        for (Response response : responses) {
            if (response == null) {
                KitLog.info("RemoteDirectivesProcessor", "response is null");
                continue;
            }
            // A response with a null resultCode never matches, because the code is always compared
            // against a non-null String.valueOf result.
            if (!TextUtils.equals(response.getResultCode(), String.valueOf(resultCode))) {
                continue;
            }
            if (resultCode == 0 && isIntentionUnderstand) {
                KitLog.info("RemoteDirectivesProcessor", "ignore success display and tts text");
            } else {
                KitLog.debug("RemoteDirectivesProcessor", "response is {}", GsonUtils.toJson(response));
                String displayText = "";
                // A missing display or speak part becomes an empty string, so one directive can be
                // empty while the other still carries text.
                if (response.getCommandUserInteractionDisplayText() != null) {
                    displayText = response.getCommandUserInteractionDisplayText().getText();
                }
                String speakText = "";
                if (response.getCommandUserInteractionSpeak() != null) {
                    speakText = response.getCommandUserInteractionSpeak().getText();
                }
                KitLog.info("RemoteDirectivesProcessor", "create speak directive and execute");
                VoiceKitMessage message = buildDisplayAndSpeakMessage(displayText, speakText, session);
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_HANDLER, PlatformModule.INTENTION_EXECUTOR,
                        304101, message);
            }
            // Only the first matching response is ever used, even when its text was skipped for a
            // code-0 intention result.
            break;
        } // 遍历查找tts,display的具体值end
    }

    private void onDistributeResult(RemoteRequest request, VoiceKitMessage message, int resultCode) {
        handleDistributeResult(resultCode, request, message);
    }

    // 用消息的session信息填充指令中的session
    private void fillSessionFromMessage(VoiceKitMessage message, CommandData commandData) {
        CmdData cmdData = commandData.getCmdData();
        if (cmdData == null) {
            KitLog.warn("RemoteDirectivesProcessor", "cmdData invalid");
            return;
        }

        Session cmdDataSession = cmdData.getSession();
        if (cmdDataSession == null) {
            KitLog.warn("RemoteDirectivesProcessor", "cmdDataSession invalid");
            return;
        }

        // Overwrites the sender with "APP" and copies the interaction and dialog ids, so the
        // remote command carries the same ids as the local message. message.getSession() must be
        // non-null at this point.
        cmdDataSession.setSender("APP");
        Session session = message.getSession();
        cmdDataSession.setInteractionId(session.getInteractionId());
        cmdDataSession.setDialogId(session.getDialogId());
    }

    /**
     * 处理多设备指令
     *
     * @param message           VoiceKitMessage
     * @param directivesHeaders RemoteDirectives
     */
    public void processDirectives(VoiceKitMessage message, List<RemoteDirectives> directivesHeaders) {
        // 循环处理分发指令
        for (RemoteDirectives directivesHeader : directivesHeaders) {
            // A directive missing execType or command data ends the loop, and an empty command
            // returns. Either way, all later directives in the list are left unprocessed.
            RemoteRequest request = directivesHeader.getRequest();
            String execType = request.getExecType();
            CommandData remoteCommandData = request.getCommandData();
            if (execType == null || remoteCommandData == null) {
                KitLog.error("RemoteDirectivesProcessor", "execType or remoteCommandData is null");
                break;
            }

            fillSessionFromMessage(message, remoteCommandData);

            // 指令为空则直接退出
            if ("{}".equals(GsonUtils.toJson(remoteCommandData))) {
                KitLog.error("RemoteDirectivesProcessor", "remoteCommandData is empty");
                return;
            }

            // Passing code 0 with isIntentionUnderstand false shows the success text up front,
            // before the remote side has answered.
            sendDisplayAndTtsText(0, request.getResponses(), message.getSession(),
                    false);
            // Only "trans" commands are marked (1, 2) before dispatch; the completion status (2,
            // 2) comes later, from handleDistributeResult.
            if (TextUtils.equals(execType, "trans")) {
                sessionController.onStatusChanged(message.getSession(), 1, 2);
            }
            // The lambda captures this directive's request and message, so each result is handled
            // against its own request. For an unknown execType the fallback strategy never calls
            // back, so no result handling follows.
            DistributeStrategyFactory.createStrategy(execType).distribute(request, (resultCode -> onDistributeResult(request, message, resultCode)));
        }
    }
}
