package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authorization result holding the code, ticket, risks and state.
 */
public class AuthCodeInfo {
    private String ticket;

    /**
     * Stays false until parseFrom finds a non-empty ticket.
     */
    private boolean valid;

    private String code;

    private String risks;

    private String state;

    /**
     * Parse authCodeInfo
     *
     * @param jsonObject retrieved jsonObject
     * @return parsed AuthCodeInfo
     * @throws JSONException parse fail
     */
    public static AuthCodeInfo parse(JSONObject jsonObject) throws JSONException {
        // Each call returns a new instance filled only from the given object.
        AuthCodeInfo authCodeInfo = new AuthCodeInfo();
        authCodeInfo.parseFrom(jsonObject);
        return authCodeInfo;
    }

    /**
     * Parse From JSONObject
     *
     * @param jsonObject retrieved jsonObject
     */
    protected void parseFrom(JSONObject jsonObject) throws JSONException {
        // Missing keys stay null rather than becoming empty strings.
        ticket = jsonObject.optString("ticket", null);
        code = jsonObject.optString("code", null);
        risks = jsonObject.optString("risks", null);
        state = jsonObject.optString("state", null);
        // Validity depends only on the ticket, so a valid result may still have a null code, risks
        // or state.
        if (!TextUtils.isEmpty(ticket)) {
            valid = true;
        }
    }

    /**
     * Obtains the authorization code.
     *
     * @return authorization code
     */
    public String getCode() {
        return code;
    }

    /**
     * Checks whether a ticket was returned.
     *
     * @return true if the ticket is not empty; false otherwise.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Obtains potential risk information of a user.
     *
     * @return risk information
     */
    public String getRisks() {
        return risks;
    }

    /**
     * Obtains the state parameter returned by the intent.
     *
     * @return state parameter returned by the intent
     */
    public String getState() {
        return state;
    }

    /**
     * Obtains the ticket returned in the response.
     *
     * @return ticket
     */
    public String getTicket() {
        return ticket;
    }
}
