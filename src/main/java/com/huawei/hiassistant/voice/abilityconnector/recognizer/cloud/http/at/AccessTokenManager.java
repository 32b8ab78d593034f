/*
 * getInstance returns a single instance created when the class loads. updateAccessToken returns
 * false for every request and flag, so any caller that branches on its result always takes the
 * false path.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.at;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;

public class AccessTokenManager {
    private static final com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.at.AccessTokenManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.at.AccessTokenManager();
    public static com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.at.AccessTokenManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public boolean updateAccessToken(AuthRequest authRequest, boolean arg1) {
        return false;
    }
}
