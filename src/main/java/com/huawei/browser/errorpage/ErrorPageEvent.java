/*
 * Holds one error-page report as an object for Gson, with three parts: a client descriptor, an
 * event type and a nested url and error-code pair, each written under the JSON key named in its
 * @SerializedName. The constructor fills all three and sets the type to 1; setEventType can
 * overwrite it afterwards.
 */
package com.huawei.browser.errorpage;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class ErrorPageEvent {
    private static final int DEFAULT_EVENT_TYPE = 1;

    @SerializedName("client")
    private Client mClient;

    @SerializedName("eventType")
    private int eventType;

    @SerializedName("eventAttr")
    private EventAttr mEventAttr;

    /**
     * Nested value written under eventAttr. Neither the constructor nor the setters check their
     * input, so a null url or error code is stored as given.
     */
    static class EventAttr {
        @SerializedName("url")
        private String url;
        @SerializedName("errorCode")
        private String mErrorCode;

        public EventAttr(String url, String errorCode) {
            this.url = url;
            this.mErrorCode = errorCode;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getUrl() {
            return url;
        }

        public void setErrorCode(String errorCode) {
            this.mErrorCode = errorCode;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Always builds a fresh EventAttr, so two events never share one attribute object unless
     * setEventAttr passes the same one in.
     */
    public ErrorPageEvent(Client client, String url, String errorCode) {
        mClient = client;
        eventType = DEFAULT_EVENT_TYPE;
        mEventAttr = new EventAttr(url, errorCode);
    }

    public Client getClient() { return mClient; }

    public EventAttr getEventAttr() { return mEventAttr; }

    public int getEventType() { return eventType; }

    public void setClient(Client client) { this.mClient = client; }

    public void setEventAttr(EventAttr eventAttr) { this.mEventAttr = eventAttr; }

    public void setEventType(int eventType) { this.eventType = eventType; }
}
