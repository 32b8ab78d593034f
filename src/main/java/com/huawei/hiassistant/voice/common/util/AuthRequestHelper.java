package com.huawei.hiassistant.voice.common.util;
import android.content.Context;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;

public class AuthRequestHelper {
    public static void saveUid(Context arg0, String arg1) {
    }
    public static DialogRequestParam createDialogRequestParam(com.huawei.hiassistant.platform.base.bean.recognize.Session arg0) {
        return null;
    }
    public static Object getSceneParams(DialogRequestParam arg0) {
        return null;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session buildRequestSession(com.huawei.hiassistant.platform.base.bean.recognize.Session arg0) {
        return null;
    }
    public static int getDefaultSpeaker() {
        return 0;
    }
    private static final com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session GET_SESSION_INSTANCE = new com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session();
    public static com.huawei.hiassistant.voice.common.util.AuthRequestHelper.Session getSession() {
        return GET_SESSION_INSTANCE;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session prepareSession(com.huawei.hiassistant.platform.base.bean.recognize.Session arg0) {
        return null;
    }
    private static final com.huawei.hiassistant.platform.base.bean.recognize.Session CREATE_SESSION_INSTANCE = new com.huawei.hiassistant.platform.base.bean.recognize.Session();
    public static com.huawei.hiassistant.platform.base.bean.recognize.Session createSession() {
        return CREATE_SESSION_INSTANCE;
    }
    public static AuthRequest buildAuthRequest(Object arg0) {
        return null;
    }
    public static AuthRequest createAuthRequest(Object arg0) {
        return null;
    }

    public static class Session {
    }
}
