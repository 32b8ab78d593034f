/*
 * Describes the result of a remote request: a result code, a success flag, an untyped code, and
 * user-interaction content. That content is display text, spoken text, a card and card data. The
 * nested HwCard, HwCardData and TextContent classes hold those pieces. HwCardData and TextContent
 * expose their values both as public fields and through getters.
 */
package com.huawei.hiassistant.platform.base.bean.recognize.common;
import com.google.gson.JsonObject;

public class Response<T> {
    /**
     * Public as well as read through getResultCode, so it can be assigned directly without a
     * setter.
     */
    public String resultCode;
    private Object code;
    private com.huawei.hiassistant.platform.base.bean.recognize.common.Response.HwCard commandUserInteractionDisplayHWCard;
    private com.huawei.hiassistant.platform.base.bean.recognize.common.Response.HwCardData commandUserInteractionDisplayHWCardData;
    private com.huawei.hiassistant.platform.base.bean.recognize.common.Response.TextContent commandUserInteractionDisplayText;
    private com.huawei.hiassistant.platform.base.bean.recognize.common.Response.TextContent commandUserInteractionSpeak;
    /**
     * Defaults to false, so a response whose flag was never set reads as unsuccessful.
     */
    private boolean successful;
    public com.huawei.hiassistant.platform.base.bean.recognize.common.Response.TextContent getCommandUserInteractionDisplayText() {
        return commandUserInteractionDisplayText;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.common.Response.TextContent getCommandUserInteractionSpeak() {
        return commandUserInteractionSpeak;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.common.Response.HwCard getCommandUserInteractionDisplayHWCard() {
        return commandUserInteractionDisplayHWCard;
    }
    public boolean isSuccessful() {
        return successful;
    }
    /**
     * Returns null regardless of the instance's fields.
     */
    public Object getBody() {
        return null;
    }
    public Object getCode() {
        return code;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.common.Response.HwCardData getCommandUserInteractionDisplayHWCardData() {
        return commandUserInteractionDisplayHWCardData;
    }
    public String getResultCode() {
        return resultCode;
    }

    public static class HwCard {
        /**
         * Both getters return null whatever the instance holds.
         */
        public Object getOhosAbilityForms() {
            return null;
        }
        public Object getOhosAbilityForm() {
            return null;
        }
    }

    public static class HwCardData {
        /**
         * Public and also returned as the same object by getCardParams, so edits through either
         * path change the same card parameters.
         */
        public JsonObject cardParams;
        public JsonObject getCardParams() {
            return cardParams;
        }
    }

    public static class TextContent {
        /**
         * Public and also returned by getText; null until assigned.
         */
        public String text;
        public String getText() {
            return text;
        }
    }
}
