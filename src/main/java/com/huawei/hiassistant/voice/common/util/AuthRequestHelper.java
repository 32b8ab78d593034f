package com.huawei.hiassistant.voice.common.util;
import android.content.Context;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;

public class AuthRequestHelper {
    public static void saveUid(Context arg0, String arg1) {
    }
    public static DialogRequestParam createDialogRequestParam(Session arg0) {
        return null;
    }
    public static Object getSceneParams(DialogRequestParam arg0) {
        return null;
    }
    public static Session buildRequestSession(Session arg0) {
        return null;
    }
    public static int getDefaultSpeaker() {
        return 0;
    }
    public static Object getSession() {
        return null;
    }
    public static Session prepareSession(Session arg0) {
        return null;
    }
    private static final Session CREATE_SESSION_INSTANCE = new Session();
    public static Session createSession() {
        return CREATE_SESSION_INSTANCE;
    }
    public static AuthRequest buildAuthRequest(Object arg0) {
        return null;
    }
    public static AuthRequest createAuthRequest(Object arg0) {
        return null;
    }
}
