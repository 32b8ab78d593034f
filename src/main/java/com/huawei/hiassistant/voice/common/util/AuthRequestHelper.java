/*
 * Builds request sessions and auth requests. buildRequestSession and prepareSession pass a
 * non-null session back untouched and replace null with createSession, which reads the four ids
 * from the BusinessFlowId singleton at call time. buildAuthRequest reads the authAk and authSk
 * strings from the SDK context.
 */
package com.huawei.hiassistant.voice.common.util;
import android.content.Context;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;

public class AuthRequestHelper {
    public static void saveUid(Context context, String uid) {
    }
    public static DialogRequestParam createDialogRequestParam(com.huawei.hiassistant.platform.base.bean.recognize.Session session) {
        return new DialogRequestParam(session);
    }
    public static Object getSceneParams(DialogRequestParam dialogRequestParam) {
        return null;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session buildRequestSession(com.huawei.hiassistant.platform.base.bean.recognize.Session session) {
        return session != null ? session : createSession();
    }
    public static int getDefaultSpeaker() {
        return 0;
    }
    /**
     * Created once at class load and shared, so getSession returns the same object on every call.
     * It is this class's own empty nested Session, not the platform Session used by the other
     * methods.
     */
    private static final com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session GET_SESSION_INSTANCE = new com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session();
    public static com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session getSession() {
        return GET_SESSION_INSTANCE;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session prepareSession(com.huawei.hiassistant.platform.base.bean.recognize.Session session) {
        return session != null ? session : createSession();
    }
    /**
     * A session of the current business flow (its session, dialog, interaction and message ids).
     */
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session createSession() {
        // The ids are read at call time, so two calls made across a change of flow give sessions
        // with different ids.
        BusinessFlowId flowId = BusinessFlowId.getInstance();
        return new com.huawei.hiassistant.platform.base.bean.recognize.Session()
                .setSessionId(flowId.getSessionId())
                .setDialogId(flowId.getDialogId())
                .setInteractionId(flowId.getInteractionId())
                .setMessageId(flowId.getMessageId());
    }
    /**
     * The app's AK/SK as handed to the kit (authAk, authSk).
     */
    public static AuthRequest buildAuthRequest(VoiceKitSdkContext sdkContext) {
        AuthRequest request = new AuthRequest();
        // With a null context, neither key is set. A missing key becomes null through
        // orElse(null), so a context without authSk still gives a request, with setSk(null).
        if (sdkContext != null) {
            request.setAk(sdkContext.get("authAk", String.class).orElse(null))
                    .setSk(sdkContext.get("authSk", String.class).orElse(null));
        }
        return request;
    }
    public static AuthRequest createAuthRequest(VoiceKitSdkContext sdkContext) {
        return buildAuthRequest(sdkContext);
    }

    /**
     * An empty type returned by getSession. Because it shares its name with the platform Session,
     * this file spells out the full name for each.
     */
    public static class Session {
    }
}
